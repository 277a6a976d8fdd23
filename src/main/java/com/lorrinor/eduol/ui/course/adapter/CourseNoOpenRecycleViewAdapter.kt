/*
 * Shows courses that are not yet open as a list of selectable cards with an image, name, credits
 * and price. Each row's checkbox writes its state to two places: the bean's isCheck flag and the
 * selectData set of row positions. Both are then reported to the listener. selectAll and
 * unSelectAll change both stores for every row, but they do not redraw anything, so the checkboxes
 * on screen only change once the list is bound again. Tapping a row outside the checkbox passes
 * its position and bean to the same listener.
 */
package com.lorrinor.eduol.ui.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.course.model.SubCourseByProjectIdDataBean

/**
 * 未开通课程
 */
class CourseNoOpenRecycleViewAdapter(
    val context: Context,
    var data: MutableList<SubCourseByProjectIdDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<SubCourseByProjectIdDataBean>
) : RecyclerView.Adapter<CourseNoOpenRecycleViewAdapter.CourseNoOpenRecycleViewAdapterViewHolder>() {
    /**
     * Holds adapter positions, not course ids, so it stays correct only while data keeps its order
     * and size; for example, with three items selectAll gives {0,1,2}, and unchecking row 1 then
     * leaves {0,2}.
     */
    var selectData : HashSet<Int> = hashSetOf()

    //选中全部位置
    fun selectAll() {
        selectData.clear()
        for(i in data.indices){
            selectData.add(i)
            data[i].isCheck = true
        }
    }

    //清空选中
    fun unSelectAll() {
        selectData.clear()
        for(item in data){
            item.isCheck = false
        }
    }

    /**
     * Returns the adapter's own set rather than a copy, so any change a caller makes to it also
     * changes the selection.
     */
    fun getSelect(): HashSet<Int> {
        return selectData
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseNoOpenRecycleViewAdapterViewHolder {
        return CourseNoOpenRecycleViewAdapterViewHolder(
            LayoutInflater.from(
                context
            ).inflate(R.layout.itemview_no_open_course_adapter_layout, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CourseNoOpenRecycleViewAdapterViewHolder, position: Int) {
        //设置图片
        Glide.with(context).load(data[position].pigUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(holder.imageView)
        //设置名称
        holder.nameTextView.text = data[position].subCourseName
        //设置学分
        holder.gradeTextView.text = "${data[position].credit}学分"
        //设置价格
        holder.priceTextView.text = "￥${data[position].price}"
        // Only open == 1 shows the buy label; INVISIBLE keeps its space in the layout so the rows
        // stay aligned.
        if(data[position].open==1){
            holder.buyyTextView.visibility = View.VISIBLE
        }else{
            holder.buyyTextView.visibility = View.INVISIBLE
        }
        // Detaching first stops the next line from firing a listener left over from a recycled
        // row, which would change selectData for that old position and report a click the user
        // never made.
        holder.selectCheckBox.setOnCheckedChangeListener(null)
        holder.selectCheckBox.isChecked = data[position].isCheck
        // The lambda captures the position at bind time, and the toggle reports through the
        // one-argument onItemViewClick, unlike the row tap below.
        holder.selectCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            data[position].isCheck = isChecked
            if(isChecked){
                selectData.add(position)
            }else{
                selectData.remove(position)
            }
            itemChildClickListener.onItemViewClick(position)
        }

        holder.rootView.setOnClickListener {
            itemChildClickListener.onItemViewClick(position,data[position])
        }
    }

    /**
     * Looks up each child view once per holder, so binding does not search the layout again.
     */
    inner class CourseNoOpenRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView = itemView
        var selectCheckBox = itemView.findViewById<CheckBox>(R.id.selectCheckBox)
        var imageView = itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.nameTextView)
        var gradeTextView = itemView.findViewById<TextView>(R.id.gradeTextView)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
        var buyyTextView = itemView.findViewById<TextView>(R.id.buyyTextView)
    }
}
