/*
 * Lists personal notices in a RecyclerView, one row per item showing its record time and title.
 * setData fills or extends the internal list, binding reads that list by position, and a tap on a
 * row's detail text sends the position and item to the listener given at construction.
 */
package com.lorrinor.eduol.ui.user.message.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.message.model.PersonalNoticeDataBean

class MessageListRecycleViewAdapter(
        val context: Context,
        val itemChildClickListener: OnItemViewClickListener<PersonalNoticeDataBean>
) : RecyclerView.Adapter<MessageListRecycleViewAdapter.MessageListRecycleViewAdapterViewHolder>() {
    /**
     * Owned by the adapter and starts empty, so getItemCount returns 0 until setData is first
     * called.
     */
    private var mDataList: ArrayList<PersonalNoticeDataBean> = ArrayList()
    /**
     * With isClear true the list is replaced, otherwise items are appended: holding 10 and calling
     * setData(false, five items) gives 15 rows. notifyDataSetChanged then redraws every row either
     * way.
     */
    fun setData(isClear: Boolean, data: java.util.ArrayList<PersonalNoticeDataBean>) {
        if (isClear) mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageListRecycleViewAdapterViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_message_detail, parent, false)
        return MessageListRecycleViewAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: MessageListRecycleViewAdapterViewHolder, position: Int) {
        holder.timeTextView.text = mDataList[position].recordTime
        holder.titleTextView.text = mDataList[position].title
        holder.detailTextView.setOnClickListener { itemChildClickListener.onItemViewClick(position, mDataList[position]) }
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    inner class MessageListRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootview: View = itemView
        /**
         * The three text views are looked up once per holder, so rebinding a recycled row does not
         * repeat findViewById.
         */
        var timeTextView = itemView.findViewById<TextView>(R.id.itemview_message_time)
        var titleTextView = itemView.findViewById<TextView>(R.id.itemview_message_title)
        var detailTextView = itemView.findViewById<TextView>(R.id.itemview_message_detail)
    }
}
