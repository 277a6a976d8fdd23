/*
 * Shows one textbook order's details and offers the action that fits its state. initViews builds
 * the view model, its observers and the list adapter, then asks the view model to load the order
 * whose id came in the launching intent. Each detail the view model publishes goes through
 * setData, which fills the common fields and hands off to one per-state helper that sets
 * visibility, labels and the two bottom buttons. The button handlers read the loaded detail back
 * from the view model to cancel, pay, confirm receipt, track delivery or comment. Messages from
 * order state changes are shown as toasts.
 */
package com.lorrinor.eduol.ui.bookshop

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.adapter.BookOrderListRecycleViewAdapter
import com.lorrinor.eduol.ui.bookshop.dialog.DeleteAddressDialog
import com.lorrinor.eduol.ui.bookshop.dialog.DialogType
import com.lorrinor.eduol.ui.bookshop.model.BookLocalDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookOrderDetailViewModel
import com.lorrinor.eduol.ui.user.order.model.BookDetailDataBean

import kotlinx.android.synthetic.main.activity_book_order_detail.*

class BookOrderDetailActivity : RxBaseActivity() {

    // Assigned in initView before any data is requested; every later call goes through it,
    // including the button handlers that read the cached order detail.
    private lateinit var mBookOrderDetailViewModel: BookOrderDetailViewModel
    // Created in initView after the observers are registered, but the detail observer uses it, so
    // it must be assigned before the first detail is delivered.
    private lateinit var mBookOrderListRecycleViewAdapter: BookOrderListRecycleViewAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_book_order_detail
    }

    // The order matters: initData calls the view model, which initView must create first.
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        mBookOrderDetailViewModel = ViewModelProviders.of(this).get(BookOrderDetailViewModel::class.java)
        // The non-null assertion means a null detail published by the view model would crash here
        // rather than clear the page.
        mBookOrderDetailViewModel.bookOrderDetail.observe(this, Observer {
            setData(it!!)
            val temp = ArrayList<BookLocalDataBean>()
            // The list always gets a single row built from the course name, picture and total
            // price, which matches the fixed "contains 1 textbook" text set in setData.
            temp.add(BookLocalDataBean(it.kcname, it.picUrl, it.priceSum.toString()))
            mBookOrderListRecycleViewAdapter.setData(true, temp)
        })
        // Any text the view model posts here, such as the result of cancel or confirm-receipt, is
        // shown as a short toast.
        mBookOrderDetailViewModel.bookStateChange.observe(this, Observer {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        })
        mBookOrderListRecycleViewAdapter = BookOrderListRecycleViewAdapter(this)
        recyclerView.adapter = mBookOrderListRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun initData() {
        // If the extra is missing, nothing is loaded and the page keeps its layout defaults.
        val orderId = intent.getStringExtra("orderId")
        orderId?.let {
            mBookOrderDetailViewModel.getData(it)
        }
    }

    private fun setData(data: BookDetailDataBean) {
        // States 0 to 4 each pick a helper; any other value skips them, so only the price and
        // recipient lines below are filled and the buttons keep their layout state.
        when (data.state) {
            0 -> { // 待付款
                orderStateTextView.text = "订单未付款"
                orderStateInfoTextView.text = "此订单包含1门教材"
                detailStateTextView.text = "未付款"
                orderReadyPay(data)
            }
            1 -> {//已付款待发货
                orderStateTextView.text = "支付成功"
                orderStateInfoTextView.text = "此订单包含1门教材"
                detailStateTextView.text = "待发货"
                orderPay(data)
            }
            2 -> {//待收货
                orderStateTextView.text = "支付成功"
                orderStateInfoTextView.text = "此订单包含1门教材"
                detailStateTextView.text = "待收货"
                orderDeliverGoods(data)
            }
            3 -> {//已取消
                orderStateTextView.text = "订单已取消"
                orderStateInfoTextView.text = "未在付款时间内支付，订单自动取消"
                detailStateTextView.text = "已取消"
                orderCancel(data)
            }
            4 -> {//已完成
                orderStateTextView.text = "支付成功"
                orderStateInfoTextView.text = "此订单包含1门教材"
                detailStateTextView.text = "已完成"
                orderRecriveGoods(data)
            }
        }
        // The total is appended with its default string form, so no rounding or fixed number of
        // decimals is applied.
        allPriceTextView.text = "￥" + data.priceSum
        realPriceTextView.text = "实付金额：" + data.priceSum
        nameTextView.text = "收货人：" + data.recipientName
        phoneTextView.text = "联系方式：" + data.recipientPhone
        addressTextView.text = "地址：" + data.address
    }

    // The whole button row is hidden. The cancellation-time line is filled from payTime, since
    // this bean is read for no other time here.
    private fun orderCancel(data: BookDetailDataBean) {
        orderButtonLinearLayout.visibility = View.GONE
        payTypeTextView.visibility = View.GONE
        payTimeTextView.visibility = View.GONE
        orderCancleTimeTextView.visibility = View.VISIBLE
        orderIdTextView.visibility = View.GONE
        goodsTimeTextView.visibility = View.GONE
        orderNumTextView.text = "订单编号:" + data.orderNo
        orderState2TextView.text = "订单状态：已取消"
        orderTimeTextView.text = "下单时间：" + data.recordTime
        orderCancleTimeTextView.text = "取消时间：" + data.payTime
        // Only null becomes "none"; an empty remark string shows the label with nothing after it.
        if (data.remarks == null) {
            remarkTextView.text = "备注：无"
        } else {
            remarkTextView.text = "备注：" + data.remarks
        }
    }

    // Like the paid state, it hides the buttons and shows payment type and time, but it also sets
    // the postage line to pay-on-delivery.
    private fun orderPostagePayOnDelivery(data: BookDetailDataBean) {
        orderButtonLinearLayout.visibility = View.GONE
        postageInfoTextView.text = "运费到付"
        payTypeTextView.visibility = View.VISIBLE
        payTimeTextView.visibility = View.VISIBLE
        orderCancleTimeTextView.visibility = View.GONE
    }

    // The buttons keep the text and colors from the layout; only their click actions are set, left
    // to cancel and right to pay.
    private fun orderReadyPay(data: BookDetailDataBean) {
        leftTextView.setOnClickListener {
            cancelOrder()
        }
        rightTextView.setOnClickListener {
            gotoPay()
        }
        payTypeTextView.visibility = View.GONE
        payTimeTextView.visibility = View.GONE
        orderCancleTimeTextView.visibility = View.GONE
        orderIdTextView.visibility = View.GONE
        goodsTimeTextView.visibility = View.GONE
        orderNumTextView.text = "订单编号:" + data.orderNo
        orderState2TextView.text = "订单状态：待支付"
        orderTimeTextView.text = "下单时间：" + data.recordTime
        if (data.remarks == null) {
            remarkTextView.text = "备注：无"
        } else {
            remarkTextView.text = "备注：" + data.remarks
        }
    }

    // Paid but not yet shipped: no buttons, payment details shown, and tracking number and
    // shipping time hidden.
    private fun orderPay(data: BookDetailDataBean) {
        orderButtonLinearLayout.visibility = View.GONE
        payTypeTextView.visibility = View.VISIBLE
        payTimeTextView.visibility = View.VISIBLE
        orderCancleTimeTextView.visibility = View.GONE
        goodsTimeTextView.visibility = View.GONE
        orderIdTextView.visibility = View.GONE
        orderNumTextView.text = "订单编号:" + data.orderNo
        orderState2TextView.text = "订单状态：已付款"
        orderTimeTextView.text = "下单时间：" + data.recordTime
        payTimeTextView.text = "支付时间：" + data.payTime
        payTypeTextView.text = "支付方式：" + data.pay
        if (data.remarks == null) {
            remarkTextView.text = "备注：无"
        } else {
            remarkTextView.text = "备注：" + data.remarks
        }
    }

    // The left button is restyled to track logistics and the right one to confirm receipt. The
    // tracking number and shipping time stay visible.
    private fun orderDeliverGoods(data: BookDetailDataBean) {
        leftTextView.setBorderColorNormal(leftTextView.resources.getColor(R.color.colorPrimary))
        leftTextView.setTextColor(leftTextView.resources.getColor(R.color.colorPrimary))
        leftTextView.text = "查看物流"
        leftTextView.setOnClickListener {
            gotoPostage(data)
        }
        rightTextView.setBackgroundColorNormal(rightTextView.resources.getColor(R.color.red))
        rightTextView.setTextColor(rightTextView.resources.getColor(R.color.white))
        rightTextView.text = "确认收货"
        rightTextView.setOnClickListener {
            gotoReceiveGoods()
        }
        payTypeTextView.visibility = View.VISIBLE
        payTimeTextView.visibility = View.VISIBLE
        orderCancleTimeTextView.visibility = View.GONE
        orderNumTextView.text = "订单编号:" + data.orderNo
        orderState2TextView.text = "订单状态：已付款"
        orderTimeTextView.text = "下单时间：" + data.recordTime
        payTimeTextView.text = "支付时间：" + data.payTime
        payTypeTextView.text = "支付方式：" + data.pay
        if (data.remarks == null) {
            remarkTextView.text = "备注：无"
        } else {
            remarkTextView.text = "备注：" + data.remarks
        }
        orderIdTextView.text = "货运单号：" + data.expressNum
        goodsTimeTextView.text = "发货时间：" + data.receivingTime
    }

    // Same layout as the shipped state, but the right button opens the comment page instead of
    // confirming receipt.
    private fun orderRecriveGoods(data: BookDetailDataBean) {
        leftTextView.setBorderColorNormal(leftTextView.resources.getColor(R.color.colorPrimary))
        leftTextView.setTextColor(leftTextView.resources.getColor(R.color.colorPrimary))
        leftTextView.text = "查看物流"
        leftTextView.setOnClickListener {
            gotoPostage(data)
        }
        rightTextView.setBackgroundColorNormal(rightTextView.resources.getColor(R.color.red))
        rightTextView.setTextColor(rightTextView.resources.getColor(R.color.white))
        rightTextView.text = "评论书籍"
        rightTextView.setOnClickListener {
            gotoComment(data)
        }
        payTypeTextView.visibility = View.VISIBLE
        payTimeTextView.visibility = View.VISIBLE
        orderCancleTimeTextView.visibility = View.GONE
        orderNumTextView.text = "订单编号:" + data.orderNo
        orderState2TextView.text = "订单状态：已付款"
        orderTimeTextView.text = "下单时间：" + data.recordTime
        payTimeTextView.text = "支付时间：" + data.payTime
        payTypeTextView.text = "支付方式：" + data.pay
        if (data.remarks == null) {
            remarkTextView.text = "备注：无"
        } else {
            remarkTextView.text = "备注：" + data.remarks
        }
        orderIdTextView.text = "货运单号：" + data.expressNum
        goodsTimeTextView.text = "发货时间：" + data.receivingTime
    }

    // The delivery page gets the book name, picture URL and tracking number under the keys "name",
    // "url" and "no".
    private fun gotoPostage(data: BookDetailDataBean) {
        val intent = Intent(this, DeliveryActivity::class.java)
        intent.putExtra("name", data.kcname)
        intent.putExtra("url", data.picUrl)
        intent.putExtra("no", data.expressNum)
        startActivity(intent)
    }

    private fun gotoComment(data: BookDetailDataBean) {
        val intent = Intent(this, BookCommentActivity::class.java)
        // The order number is sent under the key "orderId".
        intent.putExtra("orderId", data.orderNo)
        startActivity(intent)

    }

    private fun gotoReceiveGoods() {
        // Tapping outside cannot close the dialog, so the user must pick an option in it.
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(DeleteAddressDialog(this@BookOrderDetailActivity, DialogType.CONFIRM_RECEIPT, object : OnItemViewClickListener<Any> {
            override fun onItemViewClick(type: Int, action: Int, obj: Any) {
                super.onItemViewClick(type, action, obj)
            }

            override fun onItemViewClick(type: Int, obj: Any) {
                super.onItemViewClick(type, obj)
            }

            // Only type 1 confirms receipt; any other type just lets the dialog close. The value!!
            // assumes a detail has loaded, which holds because this button is wired only from
            // setData.
            override fun onItemViewClick(type: Int) {
                when (type) {
                    1 -> {
                        mBookOrderDetailViewModel.comfirmReceipt(mBookOrderDetailViewModel.bookOrderDetail.value!!.orderNo)
                    }
                }
            }
        })).show()
    }

    private fun cancelOrder() {
        // The outcome comes back through bookStateChange as a toast. As with the other handlers,
        // the cached detail must already be loaded.
        mBookOrderDetailViewModel.cancelOrder(mBookOrderDetailViewModel.bookOrderDetail.value!!.orderNo)
    }

    private fun gotoPay() {
        val intent = Intent(this@BookOrderDetailActivity, OrderComfirmActivity::class.java)
        // The whole detail bean goes to the confirm page under "data", so the bean must be
        // Serializable or Parcelable for this putExtra to compile.
        intent.putExtra("data", mBookOrderDetailViewModel.bookOrderDetail.value!!)
        startActivity(intent)
    }
}
