/*
 * Binds a list of PayCourseitemDataBean into rows with a rounded course image loaded through Glide
 * and the course name, info and price text. The owner passes in the list. Because data is a var, a
 * new list can be assigned, followed by a notify call from the owner. The adapter has no click
 * handling.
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
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean

class PrectiseAppliedRecycleViewAdapter(
    val context: Context,
    var data: List<PayCourseitemDataBean>
) : RecyclerView.Adapter<PrectiseAppliedRecycleViewAdapter.PrectiseAppliedRecycleViewAdapterViewHolder>() {


    /**
     * Row views are looked up once per holder, so binding does not search the layout again.
     */
    inner class PrectiseAppliedRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =
            itemView.findViewById(R.id.imageView)
        var nameTextView: TextView =
            itemView.findViewById(R.id.nameView)
        var examTimeTextView: TextView =
            itemView.findViewById(R.id.examTimeTextView)
        var priceTextView: TextView =
            itemView.findViewById(R.id.priceTextView)
        var infoTextView: TextView =
            itemView.findViewById(R.id.infoTextView)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PrectiseAppliedRecycleViewAdapterViewHolder {
        val v: View
        v = LayoutInflater.from(context)
            .inflate(R.layout.itemview_prectise_applied_adapter_layout, parent, false)
        return PrectiseAppliedRecycleViewAdapterViewHolder(v)
    }

    override fun getItemCount(): Int {

        // The row count tracks whatever list data currently holds.
        return data.size
    }

    override fun onBindViewHolder(
        holder: PrectiseAppliedRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // The image gets a 20-pixel corner radius through RoundedCorners(20).
        Glide.with(context).load(data[position].courseUrl).apply(RequestOptions.bitmapTransform(
            RoundedCorners(20))).into(
            holder.imageView
        )

        // Every bind writes all three text fields, so a recycled row does not keep text from the
        // bean it showed before.
        holder.infoTextView.text = data[position].courseInfo
        holder.nameTextView.text = data[position].courseName
        holder.priceTextView.text= data[position].coursePrice

    }


}
