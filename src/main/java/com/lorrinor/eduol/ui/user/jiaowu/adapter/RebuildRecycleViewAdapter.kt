/*
 * Shows a list of CommonDialogDataBean rows, each a name and a score, using the
 * itemview_rebuild_recycleview layout. setData replaces or extends the adapter's list and redraws
 * every row. onBindViewHolder writes the title into the name view and, when present, writes the
 * content into the score view, colored black.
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

class RebuildRecycleViewAdapter(val context : Context) :
    RecyclerView.Adapter<RebuildRecycleViewAdapter.RebuildRecycleViewAdapterViewHolder>() {

    /**
     * The adapter's own copy of the rows. getItemCount reports its size, and every bind indexes
     * into it by position.
     */
    private var mDataList:ArrayList<CommonDialogDataBean> = ArrayList()


    /**
     * With isClear true, the old rows are dropped before the new ones are added; with false, the
     * new rows are appended after the existing ones. Either way notifyDataSetChanged rebinds
     * everything.
     */
    fun setData(isClear:Boolean,data:ArrayList<CommonDialogDataBean>){
        if(isClear){
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RebuildRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_rebuild_recycleview, parent, false)
        return RebuildRecycleViewAdapterViewHolder(view)
    }
 
    override fun onBindViewHolder(holder: RebuildRecycleViewAdapterViewHolder, position: Int) {
        holder.nameTextView.text = mDataList[position].title
        // With empty content, scoreTextView is cleared. Only a non-empty
        // score is written, and it is turned black.
        if(mDataList[position].content.length > 0)
            // The text color is set only in this branch. A recycled holder that once showed a
            // score keeps black text after being cleared by the else branch.
            holder.scoreTextView.apply {
                text = mDataList[position].content.toString()
                setTextColor(context.resources.getColor(R.color.black))
            }
        else
            holder.scoreTextView.text = ""
    }
 
    override fun getItemCount(): Int {
        return mDataList.size
    }
 
    /**
     * The name and score views are looked up once here and reused on every bind.
     */
    inner class RebuildRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var rootview : View = itemView
        var nameTextView : TextView = itemView.findViewById(R.id.tvNazvanie)
        var scoreTextView : TextView = itemView.findViewById(R.id.tvSum)
    }
}
