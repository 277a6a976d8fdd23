/*
 * Lists the sub-courses of a course that the user may buy, showing each one's picture, name, price
 * and open state. onCreateViewHolder inflates the row layout, the holder finds its views once, and
 * onBindViewHolder fills them and wires two click paths to the one listener. Here the first
 * argument to onItemViewClick is not the row position but an action code: 1 for the buy label and
 * 2 for the whole row. The entry itself is passed as the second argument.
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
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.course.model.ChangeSubCourseByCourseIdDataBean

class CourseNoBuyRecycleViewAdapter(
    val context: Context,
    var data: List<ChangeSubCourseByCourseIdDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<ChangeSubCourseByCourseIdDataBean>
) : RecyclerView.Adapter<CourseNoBuyRecycleViewAdapter.CourseNoBuyRecycleViewAdapterViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseNoBuyRecycleViewAdapterViewHolder {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.itemview_no_buy_course_adapter_layout, parent, false)
        return CourseNoBuyRecycleViewAdapterViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: CourseNoBuyRecycleViewAdapterViewHolder, position: Int) {
        Glide.with(context)
            .load(data[position].picUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
            .into(holder.imageView)

        holder.nameTextView.text = data[position].subCourseName
        // The price gets a currency-sign prefix, so a price of 99 shows as ￥99.
        holder.priceTextView.text = "￥${data[position].price}"


        // openState 0 shows the label in white on the bg_buy background and makes it clickable
        // with code 1. openState 1 shows the label in color_F78666 on a white background and adds
        // no listener to it.
        when (data[position].openState) {
            0 -> {
                holder.buyTextView.text = "购买"
                holder.buyTextView.setTextColor(holder.buyTextView.context.resources.getColor(R.color.white))
                holder.buyTextView.setBackgroundResource(R.drawable.bg_buy)

                holder.buyTextView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        itemChildClickListener.onItemViewClick(1, data[position])
                    }
                })

            }
            1 -> {
                holder.buyTextView.text = "已开通"
                holder.buyTextView.setTextColor(holder.buyTextView.context.resources.getColor(R.color.color_F78666))
                holder.buyTextView.setBackgroundColor(holder.buyTextView.context.resources.getColor(R.color.white))


            }
        }

        // A tap anywhere on the row reports code 2, along with the entry at the position captured
        // at this bind.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(2, data[position])
            }
        })
    }

    inner class CourseNoBuyRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.fileThumbnailImageView)
        var nameTextView = itemView.findViewById<TextView>(R.id.titleLabel)
        var priceTextView = itemView.findViewById<TextView>(R.id.priceTextView)
        var buyTextView = itemView.findViewById<TextView>(R.id.buyTextView)

    }

}
