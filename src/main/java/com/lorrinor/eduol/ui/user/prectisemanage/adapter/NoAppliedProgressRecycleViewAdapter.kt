/*
 * Draws a vertical list of progress steps, each row with a name, an icon loaded through Glide, and
 * connector lines above and below. The isTop and isBottom flags of each bean decide which
 * connector lines are hidden, so the chain appears to start and end at the marked rows. The
 * adapter takes no click listener and only reads the data list it is given.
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
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.prectisemanage.model.NoAppliedProgressDataBean

class NoAppliedProgressRecycleViewAdapter(
    val context: Context,
    var data: List<NoAppliedProgressDataBean>
) : RecyclerView.Adapter<NoAppliedProgressRecycleViewAdapter.NoAppliedProgressRecycleViewAdapterViewHolder>() {


    inner class NoAppliedProgressRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView =
            itemView.findViewById<ImageView>(R.id.imageView)
        var nameTextView: TextView =
            itemView.findViewById(R.id.nameView)
        var topLine: View =
            itemView.findViewById(R.id.view1)
        var bottomLine: View =
            itemView.findViewById(R.id.view2)

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): NoAppliedProgressRecycleViewAdapterViewHolder {
        val v: View
        v = LayoutInflater.from(context)
            .inflate(R.layout.itemview_no_applied_progress_adapter_layout, parent, false)
        return NoAppliedProgressRecycleViewAdapterViewHolder(v)
    }

    override fun getItemCount(): Int {

        return data.size
    }

    override fun onBindViewHolder(
        holder: NoAppliedProgressRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Both branches set visibility because recycled rows keep their old state, and INVISIBLE
        // rather than GONE keeps the space the line takes in the layout. With three beans where
        // only the first has isTop and only the last has isBottom, the first row loses its top
        // line, the last row loses its bottom line, and the middle row keeps both.
        if(data[position].isTop){
            holder.topLine.visibility = View.INVISIBLE
        } else {
            holder.topLine.visibility = View.VISIBLE
        }
        if(data[position].isBottom){
            holder.bottomLine.visibility = View.INVISIBLE
        } else {
            holder.bottomLine.visibility = View.VISIBLE
        }
        holder.nameTextView.text = data[position].name
        // The bean's iconResId field is the source Glide loads into the row icon.
        Glide.with(context).load(data[position].iconResId).into(
            holder.imageView
        )
    }


}
