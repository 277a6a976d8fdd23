/*
 * Renders the flattened chapter list as two row kinds chosen by videoDownloadId. Rows marked -2
 * become chapter headers with a running chapter number, and other rows become video rows. Taps on
 * a video title are passed to the caller's OnItemChildClickListener. The data list is read on
 * every bind, so its markers must already be set when it is handed in.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bratatia.filedownload.model.VideoInfo
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemChildClickListener

class CourseClassifyRecycleViewAdapter(val context: Context, var data:List<VideoInfo>, private val itemChildClickListener:OnItemChildClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Chapter number shown on the first header. Later headers count up from it, once per
     * chapter in data.
     */
    var chapter  = 1

    /**
     * viewType comes from getItemViewType: 2 inflates the header layout, and any other value
     * inflates the video layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            1 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_courseclassify_content_recycleview_adapter,parent,false)
                CourseClassifyContentRecycleViewAdapterViewHolder(view)
            }
            2 ->{
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_courseclassify_title_recycleview_adapter,parent,false)
                CourseClassifyTitleRecycleViewAdapterViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(context).inflate(R.layout.item_view_courseclassify_content_recycleview_adapter,parent,false)
                CourseClassifyContentRecycleViewAdapterViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding branches on the marker directly: -1 rows are video rows, and every other
            // value is treated as a header.
            when(data[position].videoDownloadId){
                -1 ->{
                    (holder as CourseClassifyContentRecycleViewAdapterViewHolder).apply {
                        studyVideoTitleTextView.text = data[position].classsName
                        // The completion TextView shows the item's id.
                        studyCompleteTextView.text = data[position].id.toString()
                        Glide.with(context).load(R.mipmap.checkpoint).into(pointImageView)
                        this.studyVideoTitleTextView.setOnClickListener(object :View.OnClickListener{
                            override fun onClick(v: View?) {
                                // position is captured at bind time. The item id is passed as the
                                // first argument and the row position as the second.
                                itemChildClickListener.onItemChildClick(data[position].id, position)
                            }
                        })
                    }
                }
                else ->{
                    (holder as CourseClassifyTitleRecycleViewAdapterViewHolder).apply {
                        chapterNameTextView.text= data[position].chapterName
                        // Counts the non-video rows before this one, which are the earlier
                        // headers. For header A, a1, a2, header B with chapter = 1, A shows 1 and
                        // B shows 1 + 1 = 2. The count rescans the prefix on each bind.
                        chapterTextView.text = (chapter + data.subList(0, position).count { it.videoDownloadId != -1 }).toString()
                    }
                }
            }
    }

    /**
     * Only -2 marks a header, and all other values, including -1, map to the video type.
     */
    override fun getItemViewType(position: Int): Int {
        return if (data[position].videoDownloadId == -2) {
            2
        }else {
            1
        }
    }

    //viewType = 1
    inner class CourseClassifyContentRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The views are looked up once per holder so that later binds reuse them.
         */
        var studyCompleteTextView: TextView //完成率TextView
        var pointImageView: ImageView      //圆点
        var studyVideoTitleTextView: TextView
        init {
            studyCompleteTextView = itemView.findViewById(R.id.studyCompleteTextView)
            pointImageView = itemView.findViewById(R.id.pointImageView)
            studyVideoTitleTextView = itemView.findViewById(R.id.studyVideoTitleTextView)
        }
    }
    //viewType = 2
    inner class CourseClassifyTitleRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var chapterTextView:TextView  //章节
        var chapterNameTextView:TextView //章节名字
        init {
            chapterTextView = itemView.findViewById(R.id.chapterTextView)
            chapterNameTextView = itemView.findViewById(R.id.chapterNameTextView)
        }
    }
}
