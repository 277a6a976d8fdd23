/*
 * Shows MyServiceDataBean entries in a RecyclerView. Each row inflates one layout, loads the
 * entry's url into an image with Glide, puts its name in a text view and forwards taps on the row
 * to the supplied OnItemViewClickListener. Rows read the public data property at bind time, so a
 * new list only shows once the adapter is notified of the change.
 */
package com.lorrinor.eduol.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.model.MyServiceDataBean

class MyServiceRecycleViewAdapter(val context: Context, var data: List<MyServiceDataBean>, private val itemChildClickListener: OnItemViewClickListener<MyServiceDataBean>) : RecyclerView.Adapter<MyServiceRecycleViewAdapter.MyServiceRecycleViewAdapterViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyServiceRecycleViewAdapterViewHolder {
        // Passing the parent with attachToRoot false lets the inflated row take the parent's
        // layout params, while the RecyclerView itself attaches the row.
        val view = LayoutInflater.from(context).inflate(R.layout.itemview_my_service_recycleview_layout, parent, false)
        return MyServiceRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MyServiceRecycleViewAdapterViewHolder, position: Int) {
        // url holds a drawable resource id.
        Glide.with(context).load(data[position].url).into(holder.imageView)
        holder.textView.text = data[position].name
        holder.rootView.setOnClickListener(View.OnClickListener {
            // Hands the listener both the bound position and its item, so the caller does not need
            // to look the item up in data.
            itemChildClickListener.onItemViewClick(position,data[position])
        })
    }

    inner class MyServiceRecycleViewAdapterViewHolder : RecyclerView.ViewHolder {
        val rootView:View
        val imageView: ImageView
        val textView: TextView

        /**
         * The three views are looked up once per holder, and each later bind reuses them instead
         * of searching the view tree again.
         */
        constructor(itemView: View) : super(itemView) {
            rootView = itemView
            imageView = itemView.findViewById(R.id.my_service_item_layout_image)
            textView = itemView.findViewById(R.id.my_service_item_layout_navigation_name)
        }
    }
}
