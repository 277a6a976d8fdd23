/*
 * Shows rows of text with an optional icon and reports row taps to the supplied
 * OnItemViewClickListener. T is generic, but onBindViewHolder casts every element to
 * UserCourseDetailsDataDean, so the list must hold that type or binding throws ClassCastException.
 * Each view holder looks up its views once, when its row is inflated. Each bind then resets the
 * text, the icon and the click listener, so a recycled row never keeps another item's data.
 */
package com.lorrinor.eduol.feature.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean

class ContentRecyclerViewAdapter<T>(val context: Context, var list: List<T>, private val onItemViewClickListener: OnItemViewClickListener<T>) : RecyclerView.Adapter<ContentRecyclerViewAdapter.ContentRecyclerViewItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecyclerViewItem {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_content, parent, false)
        return ContentRecyclerViewItem(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ContentRecyclerViewItem, position: Int) {
        // Each name, icon and click is read from list[position] at bind time. Replacing list needs
        // a notify call before rows show the new data.
        holder.contentTextView.text = (list[position] as UserCourseDetailsDataDean).name//显示文本
        // An empty iconUrl skips the Glide load and clears the image view.
        if ((list[position] as UserCourseDetailsDataDean).iconUrl != "") {
            Glide.with(context).load((list[position] as UserCourseDetailsDataDean).iconUrl).into(holder.image)
        } else {
            // Clearing cancels any load still pending for a recycled row, so an earlier item's
            // icon cannot arrive later and overwrite this blank state.
            Glide.with(context).clear(holder.image)
            holder.image.setImageDrawable(null)
        }
        holder.parentView.setOnClickListener {

            // The position and item are the ones captured when this row was last bound.
            onItemViewClickListener.onItemViewClick(position, list[position])
        }
    }

    class ContentRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The whole inflated row is the tap target, not just the text or image.
         */
        var parentView = itemView
        var contentTextView: TextView = itemView.findViewById(R.id.contentTextView)

        var image: ImageView = itemView.findViewById(R.id.imageView)
    }

}
