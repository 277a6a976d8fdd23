/*
 * Shows a list of book orders in a RecyclerView, one row per OrderListDataBean, with a status
 * label, picture, order number, name, time, total price and up to three action buttons. setData
 * fills the list held in mDataList. onBindViewHolder first attaches default click handlers to the
 * row and its three buttons, then takes the branch for the order's state, whose helper changes
 * button text, visibility and handlers. Every click goes to the shared OnItemViewClickListener
 * with an integer action code, the row position and that row's bean, so the caller decides what
 * each code does.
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
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean

/**
 * 描    述：书籍订单列表
 */
class BookListRecycleViewAdapter(val context: Context, private val itemChildClickListener: OnItemViewClickListener<OrderListDataBean>) :
    RecyclerView.Adapter<BookListRecycleViewAdapter.BookListRecycleViewAdapterViewHolder>() {

    /**
     * Backing list for every row; it is only changed through setData, and every position passed to
     * a handler indexes into it.
     */
    private var mDataList: ArrayList<OrderListDataBean> = ArrayList()

    /**
     * 设置数据
     */
    fun setData(isClear: Boolean, data: ArrayList<OrderListDataBean>) {
        // With isClear true the new data replaces the rows, as for a refresh; with false it is
        // appended, as for loading the next page. Either way the whole list is redrawn.
        if (isClear) mDataList.clear()
        mDataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BookListRecycleViewAdapterViewHolder {
        // Inflated against parent but not attached, so the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.itemview_book_order_list_layout, parent, false)
        return BookListRecycleViewAdapterViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onBindViewHolder(
        holder: BookListRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Default handlers, by action code: row 6, left 8, middle 2, right 7. The state helpers
        // below replace some of these, so this must run before the when block. Each handler keeps
        // the position given at bind time and reads mDataList only when tapped.
        holder.rootView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(6, position, mDataList[position])
            }
        })

        holder.leftTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(8, position, mDataList[position])
            }
        })

        holder.middleTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(2, position, mDataList[position])
            }
        })

        holder.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(7, position, mDataList[position])
            }
        })

        // Holders are reused across rows, so left and right visibility hidden by an earlier
        // binding is reset here; the middle button's visibility is set by each state branch
        // instead.
        holder.leftTextView.visibility = View.VISIBLE
        holder.rightTextView.visibility = View.VISIBLE
        when (mDataList[position].state) {
            // Pending payment keeps the default handlers and restores the layout's own button
            // labels, which a helper may have replaced on a row reused from another state.
            0 -> {
                holder.orderStateTextView.text = "待付款"
                holder.leftTextView.text = holder.leftDefaultText
                holder.rightTextView.text = holder.rightDefaultText
                holder.middleTextView.visibility = View.GONE
            }
            1 -> {
                holder.orderStateTextView.text = "待发货"
                bindDropShipping(holder, position)
            }
            2 -> {
                holder.orderStateTextView.text = "待收货"
                bindWaitForReceiving(holder, position)
            }
            // Cancelled orders show no buttons, so only the row tap with code 6 stays active.
            3 -> {
                holder.orderStateTextView.text = "已取消"
                holder.leftTextView.visibility = View.GONE
                holder.middleTextView.visibility = View.GONE
                holder.rightTextView.visibility = View.GONE
            }
            4 -> {
                holder.orderStateTextView.text = "待评价"
                bindEvaluate(holder, position)
            }
            5 -> {
                holder.orderStateTextView.text = "已完成"
                bindComplete(holder, position)
            }
        }
        // Glide loads the picture into the image view on every bind, so a reused row shows the
        // current order's picture.
        Glide.with(context).load(mDataList[position].picUrl).into(holder.imageView)
        holder.orderIdTextView.text = "订单号：${mDataList[position].orderNo}"
        holder.orderNameTextView.text = mDataList[position].kcname.toString()
        holder.orderTimeTextView.text = "下单时间：${mDataList[position].recordTime}"
        // The total is inserted by string templating after the currency sign, so no formatting or
        // rounding is applied here.
        holder.orderPriceTextView.text = "￥${mDataList[position].priceSum}"
    }

    /**
     * Looks up each child view once, when the row is inflated, so binding does not repeat the
     * searches.
     */
    inner class BookListRecycleViewAdapterViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rootView = itemView
        val orderIdTextView = itemView.findViewById<TextView>(R.id.orderIdTextView)
        val orderStateTextView = itemView.findViewById<TextView>(R.id.orderStateTextView)
        val imageView = itemView.findViewById<ImageView>(R.id.imageView)
        val orderNameTextView = itemView.findViewById<TextView>(R.id.orderNameTextView)
        val orderNumTextView = itemView.findViewById<TextView>(R.id.orderNumTextView)
        val orderTimeTextView = itemView.findViewById<TextView>(R.id.orderTimeTextView)
        val orderPriceTextView = itemView.findViewById<TextView>(R.id.orderPriceTextView)
        val leftTextView = itemView.findViewById<RTextView>(R.id.leftTextView)
        val middleTextView = itemView.findViewById<RTextView>(R.id.middleTextView)
        val rightTextView = itemView.findViewById<RTextView>(R.id.rightTextView)
        /**
         * Read right after inflation, before any binding, so these keep the labels from the layout
         * for state 0 to put back.
         */
        val leftDefaultText: CharSequence = leftTextView.text
        val rightDefaultText: CharSequence = rightTextView.text
    }

    /**
     * 绑定状态为“待收货”的订单
     */
    fun bindWaitForReceiving(
        holder: BookListRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Waiting for receipt: left becomes contact service with code 1, middle view logistics
        // with code 2, and right confirm receipt with code 3. For example, tapping the right
        // button on a state 2 row at position 4 calls onItemViewClick(3, 4, bean).
        holder.leftTextView.visibility = View.VISIBLE
        holder.leftTextView.text = "联系客服"
        holder.leftTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(1, position, mDataList[position])
            }
        })

        holder.middleTextView.visibility = View.VISIBLE
        holder.middleTextView.text = "查看物流"
        holder.middleTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(2, position, mDataList[position])
            }
        })

        holder.rightTextView.text = "确认收货"
        holder.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(3, position, mDataList[position])
            }
        })
    }
    /**
     * 绑定状态为“待发货”的订单
     */
    fun bindDropShipping(
        holder: BookListRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Waiting for shipment: only the right button remains, relabelled contact service and
        // sending code 1 instead of the default 7.
        holder.leftTextView.visibility = View.GONE
        holder.middleTextView.visibility = View.GONE
        holder.rightTextView.text = "联系客服"
        holder.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(1, position, mDataList[position])
            }
        })
    }
    /**
     * 绑定状态为“待评价”的订单
     */
    fun bindEvaluate(
        holder: BookListRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Awaiting review: the left button is hidden, the middle becomes review with code 4 and
        // the right becomes buy again with code 5.
        holder.leftTextView.visibility = View.GONE
        holder.middleTextView.visibility = View.VISIBLE
        holder.middleTextView.text = "评价"
        holder.middleTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(4, position, mDataList[position])
            }
        })

        holder.rightTextView.text = "再次购买"
        holder.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(5, position, mDataList[position])
            }
        })
    }

    /**
     * 绑定状态为“已完成”的订单
     */
    fun bindComplete(
        holder: BookListRecycleViewAdapterViewHolder,
        position: Int
    ) {
        // Completed: the same layout and code as waiting for shipment, a single right button
        // sending code 1.
        holder.leftTextView.visibility = View.GONE
        holder.middleTextView.visibility = View.GONE
        holder.rightTextView.text = "联系客服"
        holder.rightTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                itemChildClickListener.onItemViewClick(1, position, mDataList[position])
            }
        })
    }
}
