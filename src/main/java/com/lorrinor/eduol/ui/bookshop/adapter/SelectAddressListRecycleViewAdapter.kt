/*
 * Shows a sectioned address list where beans flagged isHead render as header titles and the rest
 * as clickable name rows. setData fills the list, getItemViewType maps each isHead flag to
 * LIST_HEAD or LIST_CONTENT, and onCreateViewHolder inflates the matching layout, so
 * onBindViewHolder can tell rows apart by holder class. Clicking a content row passes its position
 * and bean to the listener given at construction. The adapter keeps the RecyclerView it is
 * attached to, which moveToSelectText needs in order to scroll to a row by its name.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.bookshop.model.CityCodeDataBean

class SelectAddressListRecycleViewAdapter(
    val mContent: Context,
    val mOnItemViewClickListener: OnItemViewClickListener<CityCodeDataBean>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; they only
     * need to differ from each other.
     */
    private val LIST_HEAD = 1
    private val LIST_CONTENT = 2

    /**
     * Set in onAttachedToRecyclerView; before that it is uninitialized, which moveToSelectText
     * checks before scrolling.
     */
    private lateinit var mRecycleView: RecyclerView

    private var mDataList: ArrayList<CityCodeDataBean> = arrayListOf()

    /**
     * With isClear true the list is replaced, otherwise appended: 10 rows plus 4 new gives 4 or
     * 14, and the full refresh rebinds every row.
     */
    fun setData(isClear: Boolean, data: ArrayList<CityCodeDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == LIST_HEAD) {
            val view = LayoutInflater.from(mContent)
                .inflate(R.layout.itemview_select_address_head_layout, parent, false)
            SelectAddressHeadViewHander(view)
        } else if (viewType == LIST_CONTENT) {
            val view = LayoutInflater.from(mContent)
                .inflate(R.layout.itemview_select_address_content_layout, parent, false)
            SelectAddressContentViewHander(view)
        } else {
            val view = LayoutInflater.from(mContent)
                .inflate(R.layout.itemview_bookcomment_item_layout, parent, false)
            SelectAddressContentViewHander(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class rather than the row's flag decides what is bound, and header rows get
        // no click listener.
        if (holder is SelectAddressHeadViewHander) {
            holder.titleTextView.text = mDataList[position].name
        } else if (holder is SelectAddressContentViewHander) {
            holder.nameTextView.text = mDataList[position].name
            // The listener is set again on every bind, so a recycled holder reports the position
            // and bean it is currently showing.
            holder.rootView.setOnClickListener {
                mOnItemViewClickListener.onItemViewClick(position, mDataList[position])
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mDataList[position].isHead) {
            LIST_HEAD
        } else {
            LIST_CONTENT
        }
    }


    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecycleView = recyclerView
    }

    class SelectAddressHeadViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)

    }

    class SelectAddressContentViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameTextView: TextView = itemView.findViewById(R.id.nameTextView)
        val rootView: View = itemView
    }

    /**
     * 定位显示首字母
     * @param title     要定位到指定title
     *
     * 超过一个也只能找到其中一个
     *
     */
    fun moveToSelectText(title: String) {
        val size = mDataList.size
        for(i in 0 until size){
            // Names are compared exactly and each match scrolls, so with matches at positions 3
            // and 40 the list ends at 40; nothing scrolls if no name matches or the adapter is not
            // yet attached.
            if( mDataList[i].name == title && this::mRecycleView.isInitialized){
                mRecycleView.layoutManager!!.scrollToPosition(i)
            }
        }
    }
}
