/*
 * Draws one row for each VideoInfo, showing its name, its duration and a state icon. A row shows
 * the playing icon when its id is 1 and the normal icon otherwise. A tap on a row passes its
 * position and item to the listener given by the activity, and that listener changes the ids and
 * asks for rows to be redrawn.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bratatia.filedownload.model.VideoInfo
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener

class CourseVideoRecycleViewAdapter (
        val context: Context,
        var data: List<VideoInfo>,
        private val itemChildClickListener: OnItemViewClickListener<VideoInfo>
):RecyclerView.Adapter<CourseVideoRecycleViewAdapter.CourseVideoRecycleViewAdapterViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVideoRecycleViewAdapterViewHolder {
        return CourseVideoRecycleViewAdapterViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_recorded_broadcast,parent,false)
        )
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: CourseVideoRecycleViewAdapterViewHolder, position: Int) {
        holder.tv_item_recorded_title.text = data.get(position).videoName
        // The listener keeps the position from the time of binding. notifyItemChanged and
        // notifyDataSetChanged rebind the row, which installs a new listener.
        holder.itemview.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(position,data.get(position))
            }
        })
        // An empty videoTime shows a placeholder instead of leaving the duration blank.
        if (data.get(position).videoTime.length > 0){
            holder.study_all_time.text = "时长："+data.get(position).videoTime
        }else{
            holder.study_all_time.text = "时长：-:-"
        }
        // Any id other than 1, not only 0, shows the normal icon.
        if (data.get(position).id == 1){
            holder.iv_item_recorded_state.setImageResource(R.mipmap.icon_video_or_review_playing)
        }else{
            holder.iv_item_recorded_state.setImageResource(R.mipmap.icon_video_or_review_normal)
        }
    }


    /**
     * Looks up each child view once when the row is created, so binding only sets values on them.
     */
    inner class CourseVideoRecycleViewAdapterViewHolder(itemView: View) :RecyclerView.ViewHolder(itemView){
        var itemview = itemView
        var tv_item_recorded_title: TextView = itemView.findViewById(R.id.tv_item_recorded_title)
        var study_time_percentage: TextView = itemView.findViewById(R.id.study_time_percentage)
        var study_all_time: TextView = itemView.findViewById(R.id.study_all_time)
        var iv_item_recorded_state: ImageView = itemView.findViewById(R.id.iv_item_recorded_state)
        var canPlayerImageView: ImageView = itemView.findViewById(R.id.canPlayerImageView)
    }
}
