/*
 * Shows a list of courses as selectable rows in a RecyclerView. Each row shows the item's name and
 * is highlighted when its index equals selectPosition. Items are typed as T, but binding casts
 * every element to UserRsBean.DataBean.CoursesBean, so the list must hold only those beans. A
 * click passes the row's position and item to the listener; the adapter never changes
 * selectPosition on its own.
 */
package com.lorrinor.eduol.feature.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.model.user.UserRsBean

class TitleRecyclerViewAdapter<T>(val context: Context, var list: List<T>, private val onItemViewClickListener: OnItemViewClickListener<T>) : RecyclerView.Adapter<TitleRecyclerViewAdapter.TitleRecyclerViewItem>() {
    /**
     * Index of the highlighted row, starting at 0 so the first row is selected. It is a plain var,
     * so a new value shows only after the rows are bound again.
     */
    var selectPosition = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TitleRecyclerViewItem {
        return TitleRecyclerViewItem(LayoutInflater.from(context).inflate(R.layout.itemview_title, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: TitleRecyclerViewItem, position: Int) {
        holder.contentTextView.text = (list[position] as UserRsBean.DataBean.CoursesBean).name
        // Both branches set the background and selected state because holders are recycled, and a
        // reused view would otherwise keep the previous row's look.
        if (selectPosition == position) {
            holder.itemView.setBackgroundResource(R.color.bg)
            holder.bgView.isSelected = true
        } else {
            holder.itemView.setBackgroundResource(R.color.white)
            holder.bgView.isSelected = false
        }
        // The listener captures the position at bind time.
        holder.parentView.setOnClickListener(View.OnClickListener { onItemViewClickListener.onItemViewClick(position, list[position]) })
    }

    /**
     * Looks up the text and background views once, when the holder is created.
     */
    class TitleRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var parentView: View = itemView
        var contentTextView: TextView
        var bgView: View

        init {
            contentTextView = itemView.findViewById(R.id.contentTextView)
            bgView = itemView.findViewById(R.id.view)
        }
    }
}
