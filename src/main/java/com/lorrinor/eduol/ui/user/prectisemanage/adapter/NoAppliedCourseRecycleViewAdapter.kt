/*
 * Binds a list of PracticeNoApplyDataBean into rows that show a rounded course image, the
 * sub-course name, an exam-month label and an apply button. The owner supplies both the list and a
 * click listener. Because data is a var, the list can be swapped, after which the owner must
 * notify the adapter. A tap on the apply button reports the row's position and bean to the
 * listener.
 */
package com.lorrinor.eduol.ui.user.prectisemanage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeNoApplyDataBean

class NoAppliedCourseRecycleViewAdapter(
    val context: Context,
    var data: List<PracticeNoApplyDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<PracticeNoApplyDataBean>
) : RecyclerView.Adapter<NoAppliedCourseRecycleViewAdapter.NoAppliedCourseRecycleViewAdapterViewHolder>() {


    /**
     * Looks up the four row views once, when the holder is created, so each bind only writes to
     * them.
     */
    inner class NoAppliedCourseRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =
            itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView: TextView =
            itemView.findViewById(R.id.nameView)
        var infoTextView: TextView =
            itemView.findViewById(R.id.infoTextView)
        var applyTextView: TextView =
            itemView.findViewById(R.id.applyTextView)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoAppliedCourseRecycleViewAdapterViewHolder {
        val v: View
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        v = LayoutInflater.from(context)
            .inflate(R.layout.itemview_no_applied_course_adapter_layout, parent, false)
        return NoAppliedCourseRecycleViewAdapterViewHolder(v)
    }

    override fun getItemCount(): Int {

        return data.size
    }

    override fun onBindViewHolder(
        holder: NoAppliedCourseRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // RoundedCorners(20) rounds the loaded image with a 20-pixel corner radius.
        Glide.with(context).load(data[position].subCourseUrl).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(
            holder.imageView
        )
        holder.nameTextView.text = data[position].subCourseName
        // The exam time label is written when examMonth is not null, and cleared otherwise.
        if (data[position].examMonth != null) {
            holder.infoTextView.text = "考试时间：" + data[position].examMonth
        } else {
            holder.infoTextView.text = ""
        }
        // The listener is replaced on every bind, so a recycled row reports the position and bean
        // it was last bound to.
        holder.applyTextView.setOnClickListener {
            itemChildClickListener.onItemViewClick(
                position,
                data[position]
            )
        }
    }


}
