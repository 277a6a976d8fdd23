/*
 * Shows a list of order records as rows in a RecyclerView, each with a status label, rounded
 * thumbnail, order number, name, time and price. The caller fills the rows through setData, and
 * every bind reads from that one backing list. Clicks are sent to the injected listener as an
 * integer action code, the row position and the row's item. The bind helpers each set up the row's
 * two action buttons for one order status.
 */
package com.lorrinor.eduol.ui.user.order.adapter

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
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean

class OrderListRecycleViewAdapter(val context: Context, private val itemChildClickListener: OnItemViewClickListener<OrderListDataBean>) : RecyclerView.Adapter<OrderListRecycleViewAdapter.OrderListRecycleViewAdapterViewHolder>() {
    private var mDataList = ArrayList<OrderListDataBean>()
    /**
     * When isClear is true the rows are replaced, and when false the new items are added to the
     * end, as for loading the next page. Either way the whole list is redrawn.
     */
    fun setData(isClear: Boolean, data: ArrayList<OrderListDataBean>) {
        if (isClear) {
            mDataList.clear()
        }
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderListRecycleViewAdapterViewHolder {
        val v: View = LayoutInflater.from(context).inflate(R.layout.itemview_course_order_list_layout, parent, false)
        return OrderListRecycleViewAdapterViewHolder(v)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(holder: OrderListRecycleViewAdapterViewHolder, position: Int) {
        // Types 1 to 3 each pick a label prefix. Every other type, 4 included, gets an empty
        // prefix, so only the status text shows.
        val type: String? = when {
            mDataList[position].type == 1 -> {
                "实践申请"
            }
            mDataList[position].type == 2 -> {
                "论文申请"
            }
            mDataList[position].type == 3 -> {
                "学费"
            }
            else -> {
                if (mDataList[position].type == 4) {

                }
                ""
            }
        }
        // The state picks a suffix that is joined to the type prefix: 0 is one label, 1 and 2
        // share a label, 3 and 4 each have their own.
        when (mDataList[position].state) {
            0 -> holder.orderStateTextView.text = type + "待付款"
            1, 2 -> holder.orderStateTextView.text = type + "已付款"
            3 -> holder.orderStateTextView.text = type + "已取消"
            4 -> holder.orderStateTextView.text = type + "已完成"
        }
        // The picture is cropped with corners of radius 20 pixels before it is shown.
        Glide.with(context).load(mDataList[position].picUrl)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(holder.imageView)
        holder.orderIdTextView.text = "订单号：" + mDataList[position].orderNo
        holder.orderNameTextView.text = mDataList[position].kcname.toString()
        holder.orderTimeTextView.text = "下单时间：" + mDataList[position].recordTime
        // Zero and negative totals both show as zero, so a priceSum of -5 displays as "￥0".
        if (mDataList[position].priceSum > 0) {
            holder.orderPriceTextView.text = "￥" + mDataList[position].priceSum
        } else {
            holder.orderPriceTextView.text = "￥0"
        }
        // The listener is set on every bind but acts only for type 4 rows, with action code 5.
        // Rows of any other type do nothing when tapped.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The position is captured when the row is bound, and the list is read again at
                // click time.
                if (mDataList[position].type == 4) {
                    itemChildClickListener.onItemViewClick(5, position, mDataList[position])
                }
            }
        })

    }

    /**
     * Finds each child view once when the holder is made, so a recycled row does not search its
     * layout again.
     */
    inner class OrderListRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView
        val orderIdTextView: TextView = itemView.findViewById(R.id.order_id_tv)
        val orderStateTextView: TextView = itemView.findViewById(R.id.order_state_tv)
        val imageView: ImageView = itemView.findViewById(R.id.iv)
        val orderNameTextView: TextView = itemView.findViewById(R.id.order_name_tv)
        val orderNumTextView: TextView = itemView.findViewById(R.id.order_num_tv)
        val orderTimeTextView: TextView = itemView.findViewById(R.id.order_time_tv)
        val orderPriceTextView: TextView = itemView.findViewById(R.id.order_price_tv)
        /**
         * The left and right buttons are set up only by the bind helpers below.
         */
        val leftTextView: RTextView = itemView.findViewById(R.id.left)
        val rightTextView: RTextView = itemView.findViewById(R.id.right)
    }

    /**
     * 待付款
     */
    fun bindReadyPay(holder: OrderListRecycleViewAdapterViewHolder, position: Int) {
        holder.leftTextView.apply {
            visibility = View.VISIBLE
            text = "取消订单"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemChildClickListener.onItemViewClick(1, position, mDataList[position])
                }
            })
        }
        holder.rightTextView.apply {
            visibility = View.VISIBLE
            text = "去支付"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemChildClickListener.onItemViewClick(2, position, mDataList[position])
                }
            })
        }
    }

    /**
     * 已付款
     */
    fun bindPay(holder: OrderListRecycleViewAdapterViewHolder, position: Int) {
        holder.leftTextView.apply {
            visibility = View.GONE
        }
        holder.rightTextView.apply {
            visibility = View.VISIBLE
            text = "查看课程"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemChildClickListener.onItemViewClick(3, position, mDataList[position])
                }
            })
        }
    }

    /**
     * 待评价
     */
    fun bindPinjia(holder: OrderListRecycleViewAdapterViewHolder, position: Int) {
        holder.leftTextView.apply {
            visibility = View.GONE
        }
        holder.rightTextView.apply {
            visibility = View.VISIBLE
            text = "去评价"
            setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    itemChildClickListener.onItemViewClick(4, position, mDataList[position])
                }
            })
        }
    }

    /**
     * 取消订单
     */
    fun bindCancel(holder: OrderListRecycleViewAdapterViewHolder, position: Int) {
        holder.leftTextView.apply {
            visibility = View.GONE
        }
        holder.rightTextView.apply {
            visibility = View.GONE
        }
    }



}
