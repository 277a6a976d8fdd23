/*
 * Renders a list of PostageInfoLocalItem rows, each showing the item's month, time and status text
 * in one inflated layout. Callers push data through setData, which either replaces or appends to
 * the backing list and then redraws every row, after which RecyclerView calls getItemCount and
 * onBindViewHolder for each position. The isHead flag hides the holder's `view` and isEnd hides
 * `view2`, so the first and last rows can drop those parts while keeping their space.
 */
package com.lorrinor.eduol.ui.bookshop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.bookshop.model.PostageInfoLocalItem

class PostageInfoListRecycleViewAdapter(private val mContent: Context) :
    RecyclerView.Adapter<PostageInfoListRecycleViewAdapter.PostageInfoLisItemViewHander>() {

    /**
     * Rows are added into this adapter-owned list rather than keeping the caller's ArrayList, so
     * later edits to the caller's list only show after another setData call.
     */
    private var mDataList: ArrayList<PostageInfoLocalItem> = arrayListOf()

    /**
     * With isClear true the old rows are dropped first: 3 existing rows plus 2 new gives 2, while
     * isClear false gives 5; isClear true with an empty list empties the display.
     */
    fun setData(isClear: Boolean, data: ArrayList<PostageInfoLocalItem>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostageInfoLisItemViewHander {
        val view = LayoutInflater.from(mContent)
            .inflate(R.layout.itemview_postage_info_list_item_layout, parent, false)
        return PostageInfoLisItemViewHander(view)
    }

    override fun onBindViewHolder(holder: PostageInfoLisItemViewHander, position: Int) {
        if (mDataList[position].isHead) {
            // INVISIBLE keeps the view's space so the row layout does not shift, and both branches
            // are needed because recycled holders would otherwise keep the previous row's
            // visibility.
            holder.view.visibility = View.INVISIBLE
        } else {
            holder.view.visibility = View.VISIBLE
        }

        if (mDataList[position].isEnd) {
            holder.view2.visibility = View.INVISIBLE
        } else {
            holder.view2.visibility = View.VISIBLE
        }
        holder.dateTextView.text = mDataList[position].month
        holder.timeTextView.text = mDataList[position].time
        holder.contentTextView.text = mDataList[position].status
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    class PostageInfoLisItemViewHander(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var view: View = itemView.findViewById(R.id.view)
        var view2: View = itemView.findViewById(R.id.view2)
        var imageView: ImageView = itemView.findViewById(R.id.imageView)
        var timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
        var dateTextView: TextView = itemView.findViewById(R.id.dateTextView)
        var contentTextView: TextView = itemView.findViewById(R.id.contentTextView)
    }
}
