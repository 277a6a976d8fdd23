/*
 * Shows pay records in a RecyclerView: onCreateViewHolder inflates one item layout per holder, the
 * holder looks up its five child views once, and onBindViewHolder fills them from the record at
 * that position and loads its image with rounded corners through Glide. Tapping an item's root
 * view hands the position and record to the listener given in the constructor.
 */
package com.lorrinor.eduol.ui.user.payrecord.adapter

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
import com.lorrinor.eduol.ui.user.payrecord.model.PayRecordDataBean

class PayRecordRecycleViewAdapter constructor(
    val context: Context,
    var data: List<PayRecordDataBean>,
    private val itemChildClickListener: OnItemViewClickListener<PayRecordDataBean>
) : RecyclerView.Adapter<PayRecordRecycleViewAdapter.PayRecordRecycleViewAdapterViewHolder>() {

    inner class PayRecordRecycleViewAdapterViewHolder constructor(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var rootView: View = itemView
        var imageView = itemView.findViewById<ImageView>(R.id.item_img)
        var nameTextView = itemView.findViewById<TextView>(R.id.tv_name)
        var gradeTextView = itemView.findViewById<TextView>(R.id.tv_grade)
        var priceTextView = itemView.findViewById<TextView>(R.id.tv_price)
        var statusTextView = itemView.findViewById<TextView>(R.id.tv_state)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayRecordRecycleViewAdapterViewHolder {
        // Passing false for attachToRoot lets RecyclerView attach the view itself while the parent
        // still supplies its layout params.
        var view = LayoutInflater.from(context).inflate(R.layout.itemview_payrecord_adapter_layout,parent,false)
        return PayRecordRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: PayRecordRecycleViewAdapterViewHolder, position: Int) {
        // The corner radius of 20 is in pixels, and these options are rebuilt on every bind.
        var options = RequestOptions.bitmapTransform(RoundedCorners(20))
        Glide.with(context).load(data[position].itemImg).apply(options).into(holder.imageView)
        holder.nameTextView.text = data[position].kcname
        holder.gradeTextView.text = "${data[position].credit}学分"
        holder.priceTextView.text = "￥${data[position].price}"
        // Only states 0 and -1 set a label; any other state clears the text view.
        if (data[position].state == 0) {
            holder.statusTextView.text = "已支付"
        } else if (data[position].state == -1) {
            holder.statusTextView.text = "已取消"
        } else {
            holder.statusTextView.text = ""
        }

        // The lambda captures the position of this bind, so the listener reports that index and
        // the record at it.
        holder.rootView.setOnClickListener {
            itemChildClickListener.onItemViewClick(position,data[position])
        }
    }
}
