/*
 * Lists CommonDialogDataBean rows as a name plus an info line, inflated from
 * itemview_cancel_baokao_recycleview. setData loads rows into the adapter's own list and triggers
 * a full redraw. onBindViewHolder then reads the row at each position and writes its title and
 * content into the two text views that the holder found when it was created.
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

class CancelBaokaoRecycleViewAdapter(val context : Context) :
    RecyclerView.Adapter<CancelBaokaoRecycleViewAdapter.CancelBaokaoRecycleViewAdapterViewHolder>() {

    /**
     * Filled only through setData. Its size is what getItemCount reports, so it bounds the
     * positions passed to onBindViewHolder.
     */
    private var mDataList:ArrayList<CommonDialogDataBean> = ArrayList()


    /**
     * isClear decides between replace and append. Passing false with the same list twice shows
     * every row twice, because addAll does not check for duplicates.
     */
    fun setData(isClear:Boolean,data:ArrayList<CommonDialogDataBean>){
        if(isClear){
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }
 
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CancelBaokaoRecycleViewAdapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_cancel_baokao_recycleview, parent, false)
        return CancelBaokaoRecycleViewAdapterViewHolder(view)
    }
 
    override fun onBindViewHolder(holder: CancelBaokaoRecycleViewAdapterViewHolder, position: Int) {
        holder.nameTextView.text = mDataList[position].title
        // Only non-empty content is written. Otherwise infoTextView is cleared.
        if(mDataList[position].content.length > 0)
            holder.infoTextView.text = mDataList[position].content
        else
            holder.infoTextView.text = ""
    }
 
    override fun getItemCount(): Int {
        return mDataList.size
    }
 
    /**
     * The holder caches the name and info views so that binding does no view lookups.
     */
    inner class CancelBaokaoRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var rootview : View = itemView
        var nameTextView : TextView = itemView.findViewById(R.id.tvNazvanie)
        var infoTextView : TextView = itemView.findViewById(R.id.tvCoupomInfo)
    }
}
