/*
 * Lists the courses in an order being confirmed, one row per PayCourseitemDataBean, with no click
 * handling. onCreateViewHolder inflates the row layout and the holder finds its image and four
 * text views once. onBindViewHolder then copies the entry's image URL, name, xuefen, price and
 * course info into those views.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean

class CourseConfirmOrderRecycleViewAdapter(
    val context: Context,
    var data: List<PayCourseitemDataBean>
) : RecyclerView.Adapter<CourseConfirmOrderRecycleViewAdapter.CourseConfirmOrderRecycleViewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseConfirmOrderRecycleViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.itemview_course_confirm_order_adapter_layout, parent, false)
        return CourseConfirmOrderRecycleViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CourseConfirmOrderRecycleViewAdapterViewHolder, position: Int) {
        // Glide loads the course image from its URL and crops it to rounded corners of radius 20
        // pixels before showing it in the thumbnail.
        Glide.with(context)
            .load(data[position].courseUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(holder.imageView)
        holder.nameTextView.text = data[position].courseName
        // xuefen goes through toString before display, while the price and info fields are set as
        // given.
        holder.examTimeTextView.text = data[position].xuefen.toString()
        holder.priceTextView.text = data[position].coursePrice
        holder.majorTextView.text = data[position].courseInfo

    }

    /**
     * Inner holder class for the row's views; each findViewById runs once per holder rather than
     * on every bind.
     */
    inner class CourseConfirmOrderRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView = itemView.findViewById<ImageView>(R.id.fileThumbnailImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.titleLabel)
        var examTimeTextView = itemView.findViewById<TextView>(R.id.examTimeTextView)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
        var majorTextView = itemView.findViewById<TextView>(R.id.majorTextView)
    }




}
