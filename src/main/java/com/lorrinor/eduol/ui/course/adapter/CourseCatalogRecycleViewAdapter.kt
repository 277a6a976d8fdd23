/*
 * Shows a list of recorded course videos, one row per entry in data, with the video title and a
 * status icon. onCreateViewHolder inflates the row layout, the holder looks up the icon and title
 * views once, and onBindViewHolder fills them from the entry at the given position. Tapping the
 * icon passes that position and entry to the caller's listener.
 */
package com.lorrinor.eduol.ui.course.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean

class CourseCatalogRecycleViewAdapter(
    val context: Context,
    var data: List<RecordedBroadcastRsBean.DataBean.VideosBeanX>,
    private val itemChildClickListener: OnItemViewClickListener<RecordedBroadcastRsBean.DataBean.VideosBeanX>
) : RecyclerView.Adapter<CourseCatalogRecycleViewAdapter.CourseCatalogRecycleViewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseCatalogRecycleViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.itemview_course_catalog_layout, parent, false)
        return CourseCatalogRecycleViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CourseCatalogRecycleViewAdapterViewHolder, position: Int) {
        holder.nameTextView.text = data[position].videoTitle

        // An entry with type 0 gets the lock icon; any other type, for example 1, gets the player
        // icon.
        if (data[position].type == 0) {
            Glide.with(BaseApplication.getActivity()).load(R.mipmap.lock).into(holder.imageView)
        } else {
            Glide.with(BaseApplication.getActivity()).load(R.mipmap.icon_video_or_review_player).into(holder.imageView)
        }


        // The callback reuses the position captured at this bind, together with the entry stored
        // there.
        holder.imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener?.onItemViewClick(position, data[position])
            }
        })
    }

    inner class CourseCatalogRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.fileThumbnailImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.titleLabel)

    }

}
