/*
 * Binds each Data in the shared list to a grid cell that shows its icon, loaded with Glide, and
 * its name. A tap on a cell sends that cell's position to the OnItemViewClickLinear, which the
 * popup uses to look up the item. The adapter never changes the list; its owner refills it and
 * notifies the adapter.
 */
package com.lorrinor.eduol.feature.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickLinear
import com.lorrinor.eduol.data.model.common.Data

class SwitchCoursePopAdapter(
    private val context: Context,
    private val list: List<Data>,
    private val onItemViewClickLinear: OnItemViewClickLinear
) : RecyclerView.Adapter<SwitchCoursePopAdapter.SwitchCoursePopAdapterViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwitchCoursePopAdapterViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.itemview_switch_course_pop_adapter_viewholder, parent, false)

        return SwitchCoursePopAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: SwitchCoursePopAdapterViewHolder, position: Int) {

        Glide.with(context).load(list[position].iconUrl).into(holder.image)
        holder.name.text = list[position].name

        // The listener captures the position at bind time, and a new listener replaces it each
        // time the holder is rebound.
        holder.itemView.setOnClickListener {
            onItemViewClickLinear.onItemViewClick(position)
        }
    }

    inner class SwitchCoursePopAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var name: TextView
        lateinit var image: ImageView

        init {
            image = itemView.findViewById(R.id.image)
            name = itemView.findViewById(R.id.name)
        }
    }
}
