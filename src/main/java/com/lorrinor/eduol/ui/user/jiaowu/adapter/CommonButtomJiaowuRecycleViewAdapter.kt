/*
 * Lists CommonDialogDataBean rows with a title, an optional content line and, in multi-select
 * mode, a check box per row. The constructor flags fix the mode for the whole adapter. isMutable
 * chooses check-box selection, tracked as positions in mSelectData and read back through
 * getSelectData, instead of a row tap that reports its position to itemChildClickListener.
 * isHaveContent shows or hides the content text, and contentRetract set to false changes its
 * margins. onBindViewHolder runs commonAction to apply these flags before filling in the texts.
 */
package com.lorrinor.eduol.ui.user.jiaowu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean
import com.lorrinor.eduol.utils.dp2px

class CommonButtomJiaowuRecycleViewAdapter(val context : Context,
                                           val itemChildClickListener:OnItemViewClickListener<ArrayList<Int>>,
                                           val isMutable:Boolean = false,
                                           val isHaveContent:Boolean = false,
                                           val contentRetract:Boolean = true) :
    RecyclerView.Adapter<CommonButtomJiaowuRecycleViewAdapter.CommonButtomJiaowuRecycleViewAdapterViewHolder>() {

    private var mDataList:ArrayList<CommonDialogDataBean> = ArrayList()
    /**
     * Holds the adapter positions of checked rows, not their data. setData does not clear it, so
     * after a replace the same positions still show as checked.
     */
    private var mSelectData:HashSet<Int> = HashSet()

    /**
     * Returns the live set, so the caller sees later check changes, and any change the caller
     * makes alters which boxes show checked on the next bind.
     */
    fun getSelectData():HashSet<Int>
    {
        return mSelectData
    }

    fun setData(isClear:Boolean,data:ArrayList<CommonDialogDataBean>){
        if(isClear){
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonButtomJiaowuRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_common_buttom_jiaowu_recycleview, parent, false)
        return CommonButtomJiaowuRecycleViewAdapterViewHolder(view)
    }
 
    override fun onBindViewHolder(holder: CommonButtomJiaowuRecycleViewAdapterViewHolder, position: Int) {
        commonAction(holder,position)
        holder.titleTextView.text = mDataList[position].title
        holder.contentTextView.text = mDataList[position].content
    }

    private fun commonAction(holder: CommonButtomJiaowuRecycleViewAdapterViewHolder,position: Int){
        if(isHaveContent){
            holder.contentTextView.visibility = View.VISIBLE
            // When contentRetract is false, the left margin becomes 15dp and the bottom margin
            // 10dp through dp2px, with top and right at 0. Because the flag is fixed per adapter,
            // every holder gets the same margins.
            if(!contentRetract){
                val params = holder.contentTextView.layoutParams as ConstraintLayout.LayoutParams
                params.setMargins(dp2px(15,context),0,0,dp2px(10,context))
                holder.contentTextView.layoutParams = params
            }
        }else{
            holder.contentTextView.visibility = View.GONE
        }
        if(isMutable){
            holder.selectCheckBox.visibility = View.VISIBLE
            // The old listener is removed before isChecked is restored. Otherwise restoring a
            // recycled box's state would fire the previous row's listener and add or remove that
            // row's position.
            holder.selectCheckBox.setOnCheckedChangeListener(null)
            holder.selectCheckBox.isChecked = mSelectData.contains(position)
            // The lambda captures the position from this bind. A later bind of the same holder
            // replaces it.
            holder.selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
                if(isChecked){
                    mSelectData.add(position)
                }else{
                    mSelectData.remove(position)
                }
            }
        }else{
            holder.selectCheckBox.visibility = View.GONE
            // In single mode no check state is kept. A tap on the whole row only reports the bound
            // position.
            holder.rootview.setOnClickListener{
                itemChildClickListener.onItemViewClick(position)
            }
        }
    }
 
    override fun getItemCount(): Int {
        return mDataList.size
    }
 
    inner class CommonButtomJiaowuRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var rootview : View = itemView
        var selectCheckBox : CheckBox = itemView.findViewById(R.id.checkbox)
        var titleTextView : TextView = itemView.findViewById(R.id.tvTitle)
        var contentTextView : TextView = itemView.findViewById(R.id.tvContent)
    }
}
