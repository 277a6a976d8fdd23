/*
 * Lists college names and reports a tapped row's position and item to OnItemViewClickListener.
 * Each element is cast to UserCourseDetailsDataDean.GxCollegeResultBean when bound, so the list
 * must hold that type. It works like ContentRecyclerViewAdapter but shows text only and inflates
 * its own row layout.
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
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean

class SelectSchoolActivityRecycleViewAdapter<T>(val context: Context, var list: List<T>, private val onItemViewClickListener: OnItemViewClickListener<T>) : RecyclerView.Adapter<SelectSchoolActivityRecycleViewAdapter.ContentRecyclerViewItem>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecyclerViewItem {
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_content_select_school_activity, parent, false)
        return ContentRecyclerViewItem(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ContentRecyclerViewItem, position: Int) {
        // A list element of any other type makes this cast throw ClassCastException.
        holder.contentTextView.text = (list[position] as UserCourseDetailsDataDean.GxCollegeResultBean).name//显示文本
        holder.parentView.setOnClickListener {
            // The position and item reported are the ones captured when the row was bound.
            onItemViewClickListener.onItemViewClick(position, list[position])
        }
    }

    class ContentRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The whole row is the tap target.
         */
        var parentView = itemView
        var contentTextView: TextView = itemView.findViewById(R.id.contentTextView)
    }

}
