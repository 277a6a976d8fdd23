/*
 * Binds a list of StudentMaterial entries to RecyclerView rows, each with an info text and upload
 * and download icons. The entry's type picks the text and which icons are hidden, and for types 2
 * to 5 a pass value of 1 also hides the upload icon. Each holder looks up its views once in init,
 * and onBindViewHolder fills them every time a row is shown or reused. Tapping either icon only
 * shows a toast.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.thesiscenter.model.StudentMaterial

/**
 * getItemCount and onBindViewHolder read data directly, so changing the list or replacing it needs
 * a notify call on the adapter before the rows refresh.
 */
class ThesisSubmitMaterialRecycleViewAdapter(val context: Context
                                             , var data:MutableList<StudentMaterial>
                                             , private val itemChildClickListener: OnItemViewClickListener<StudentMaterial>
)
    : RecyclerView.Adapter<ThesisSubmitMaterialRecycleViewAdapter.ThesisSubmitMaterialRecycleViewAdapterViewHolder>() {

    // 加载ViewHolder自定义
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThesisSubmitMaterialRecycleViewAdapter.ThesisSubmitMaterialRecycleViewAdapterViewHolder {
        // Passing parent with false uses the parent's layout params without attaching the view,
        // because RecyclerView attaches rows itself.
        val view = LayoutInflater.from(context)
                .inflate(R.layout.itemview_thesis_submit_material_adapter_layout, parent, false) // 渲染布局
        return ThesisSubmitMaterialRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list shows no rows.
        return data.size
    }

    // 绘制ViewHolder操作
    override fun onBindViewHolder(holder:
                                  ThesisSubmitMaterialRecycleViewAdapter.ThesisSubmitMaterialRecycleViewAdapterViewHolder
                                  , position: Int) {
        var info = ""
        // The type picks both the text and which icons are hidden. A type outside 1 to 5 leaves info
        // empty, so the info text is cleared.
        holder.downloadImageView!!.visibility = View.VISIBLE
        // Both icons are reset to visible on every bind because holders are recycled. Without
        // this, a row reused from a type 1 or passed entry would keep its hidden icons.
        holder.uploadImageView!!.visibility = View.VISIBLE
        when(data[position].type){
            1->{
                // Type 1 hides both icons and shows materialUrl as the thesis title, with
                // recordTime.
                holder.downloadImageView!!.visibility = View.INVISIBLE
                holder.uploadImageView!!.visibility = View.INVISIBLE
                info = "论文题目：" + data[position].materialUrl + "\n 确定时间：" + data[position].recordTime
            }
            2->{
                // For types 2 to 5, only a pass of exactly 1 hides the upload icon. The download
                // icon stays visible.
                if (data[position].pass == 1){
                    //已经通过不能上传
                    holder.uploadImageView!!.visibility = View.INVISIBLE
                }
                // For example, name "A", recordTime "t1" and passTime "t2" give "开题报告：A开题报告名称\n
                // 提交时间：t1\n 确定时间：t2".
                info = "开题报告：" + data[position].name + "开题报告名称\n 提交时间：" + data[position].recordTime + "\n 确定时间：" + data[position].passTime

            }
            3->{
                if (data[position].pass == 1){
                    //已经通过不能上传
                    holder.uploadImageView!!.visibility = View.INVISIBLE
                }
                info = "初稿：" + data[position].name + "论文初稿 \n提价时间：" + data[position].recordTime +
                        " \n确定时间：" + data[position].passTime
            }
            4->{
                if (data[position].pass == 1){
                    //已经通过不能上传
                    holder.uploadImageView!!.visibility = View.INVISIBLE
                }
                info = "修改稿：" + data[position].name + "论文修改稿 " + "\n" + "提交时间：" + data[position].recordTime + " \n" + "确定时间：" + data[position].passTime
            }
            5->{
                if (data[position].pass == 1){
                    //已经通过不能上传
                    holder.uploadImageView!!.visibility = View.INVISIBLE
                }
                // Type 5 shows recordTime but not passTime.
                info = "最终稿：" + data[position].name + "论文最终稿 " + "\n" + "提交时间：" + data[position].recordTime
            }
        }
        holder.infoTextView!!.text = info

        // A new listener is set on each bind and replaces the one from the row's earlier use.
        holder.uploadImageView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                Toast.makeText(context, "请在PC端操作", Toast.LENGTH_SHORT).show()
            }
        })

        holder.downloadImageView!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Toast.makeText(context, "请在PC端操作", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // ViewHolder操作
    inner class ThesisSubmitMaterialRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * These fields stay null until init runs. The !! in onBindViewHolder throws if the layout
         * lacks any of these IDs.
         */
        var infoTextView: TextView? = null
        var uploadImageView: ImageView? = null
        var downloadImageView: ImageView? = null

        init {
            infoTextView = itemView.findViewById(R.id.textView_info)
            uploadImageView = itemView.findViewById(R.id.uploadImageView)
            downloadImageView = itemView.findViewById(R.id.downloadImageView)
        }
    }
}
