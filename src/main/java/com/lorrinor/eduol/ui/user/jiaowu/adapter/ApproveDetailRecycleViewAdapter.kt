/*
 * Shows a list of CommonDialogDataBean entries as title and content rows in a RecyclerView.
 * Callers push rows in through setData, which fills the adapter's own list and then redraws every
 * row. Each holder looks up its two text views once, so onBindViewHolder only copies the title and
 * content of the row at the given position.
 */
package com.lorrinor.eduol.ui.user.jiaowu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.jiaowu.bean.CommonDialogDataBean

class ApproveDetailRecycleViewAdapter(val context : Context) :
    RecyclerView.Adapter<ApproveDetailRecycleViewAdapter.ApproveDetailRecycleViewAdapterViewHolder>() {

    /**
     * Owned by the adapter. setData copies the references in, so adding to or removing from the
     * caller's list later does not change what is shown.
     */
    private var mDataList:ArrayList<CommonDialogDataBean> = ArrayList()


    /**
     * With isClear true, the list is replaced; with false, rows are appended. For example, 3 shown
     * rows plus 2 new ones give 5 rows with false and 2 with true. All rows are rebound either
     * way.
     */
    fun setData(isClear:Boolean,data:ArrayList<CommonDialogDataBean>){
        if(isClear){
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApproveDetailRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_jiaowu_detail, parent, false)
        return ApproveDetailRecycleViewAdapterViewHolder(view)
    }
 
    override fun onBindViewHolder(holder: ApproveDetailRecycleViewAdapterViewHolder, position: Int) {
        holder.titleTextView.text = mDataList[position].title
        // Empty content sets infoTextView's text to an empty string.
        if(mDataList[position].content.length > 0)
            holder.infoTextView.text = mDataList[position].content
        else
            holder.infoTextView.text = ""
    }
 
    override fun getItemCount(): Int {
        return mDataList.size
    }
 
    /**
     * Views are found once per inflated item and reused each time RecyclerView recycles the
     * holder.
     */
    inner class ApproveDetailRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var rootview : View = itemView
        var titleTextView : TextView = itemView.findViewById(R.id.tvGuDongName)
        var infoTextView : TextView = itemView.findViewById(R.id.tvCoupomInfo)
    }
}
