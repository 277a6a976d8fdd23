/*
 * Shows an order confirmation screen for one book order and starts payment by WeChat or Alipay.
 * The order comes from the Serializable "data" extra in one of three forms: a shop book, whose
 * order is then loaded through BookOrderViewModel, an order detail, or an order list item. setData
 * fills the address block, prices and cover image, and builds payParamDataBean. The confirm button
 * needs exactly one payment choice, the pay bean and an address. When an address was picked on
 * PostageAddressActivity, the address is first sent through the view model, and payment starts
 * once updataResult reports 1.
 */
package com.lorrinor.eduol.ui.bookshop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.paymodule.AliPayTypeFactory
import com.lorrinor.eduol.paymodule.WechatPayTypeFactory
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.bookshop.dialog.DeleteAddressDialog
import com.lorrinor.eduol.ui.bookshop.dialog.DialogType
import com.lorrinor.eduol.ui.bookshop.model.BookListDataBean
import com.lorrinor.eduol.ui.bookshop.model.BookOrderDataBean
import com.lorrinor.eduol.ui.bookshop.viewmodel.BookOrderViewModel
import com.lorrinor.eduol.ui.user.order.model.BookDetailDataBean
import com.lorrinor.eduol.ui.user.order.model.OrderListDataBean
import com.lorrinor.eduol.utils.MyLog
import kotlinx.android.synthetic.main.activity_order_comfirm.*

/**
 * 订单确认界面
 */
class OrderComfirmActivity : RxBaseActivity() {

    /**
     * 书城图书数据，订单信息需向服务端获取
     */
    private lateinit var bookInfo: BookListDataBean

    /**
     * 订单明细数据
     */
    private lateinit var orderDetail: BookDetailDataBean

    /**
     * 订单列表数据
     */
    private lateinit var orderListItem: OrderListDataBean


    // Its bookOrder LiveData drives setData, and its updataResult LiveData gates payment after an
    // address update.
    private lateinit var mBookOrderViewModel: BookOrderViewModel
    // Order number of the order on screen, set by setData. onActivityResult copies it into the
    // edited bookOrder so the address update targets this order.
    private var orderID: String = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_order_comfirm
    }

    // initView must run first, because initData calls the view model that initView assigns.
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        mBookOrderViewModel = ViewModelProviders.of(this).get(BookOrderViewModel::class.java)
        // Every new bookOrder value redraws the screen, including the value that onActivityResult
        // writes after an address is picked.
        mBookOrderViewModel.bookOrder.observe(this, Observer { setData(it) })

        // Only the value 1 continues to payment; null or any other value leaves the user on the
        // screen.
        mBookOrderViewModel.updataResult.observe(this, Observer {
            if (it != null && it == 1) {
                realPayAction()
            }
        })

        // 两种支付方式互斥
        selectCheckBox1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectCheckBox2.isChecked = false
            }
        }
        selectCheckBox2.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectCheckBox1.isChecked = false
            }
        }

        /*
        * 点击确认按钮
        * */
        confirmTextView.setOnClickListener {

            // The two listeners above uncheck each other, so both boxes checked is only ignored
            // here without a message.
            if (selectCheckBox1.isChecked && selectCheckBox2.isChecked) {
                return@setOnClickListener
            } else if (!selectCheckBox1.isChecked && !selectCheckBox2.isChecked) {
                Toast.makeText(this, "请选择其中一种支付方式", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // setData is the only place that assigns the pay bean, so tapping before order data
            // arrives stops here with a toast.
            if (!this::payParamDataBean.isInitialized) {
                Toast.makeText(this, "订单生成错误，请联系客服", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The message is only overwritten when the box has text, so an empty box leaves the
            // bean's message as it was.
            messageEditText.text.let {
                if (it.isNotEmpty()) {
                    payParamDataBean.message = messageEditText.text.toString()
                }
            }

            //如果没有收件人或者电话或者地址 弹出提示框
            if (nameTextView.text.isEmpty() || addressInfoLinearLayout.visibility == View.GONE) {
                // The dialog cannot be closed by touching outside it. Position 1 opens the address
                // picker with request code 10086, and any other position does nothing here.
                val confirmPopupView = XPopup.Builder(this@OrderComfirmActivity)
                        .dismissOnTouchOutside(false)
                        .asCustom(DeleteAddressDialog(this, DialogType.NEW_ADDRESS, object : OnItemViewClickListener<Any> {
                            override fun onItemViewClick(position: Int) {
                                if (position == 1) {
                                    startActivityForResult(Intent(this@OrderComfirmActivity, PostageAddressActivity::class.java), 10086)
                                }
                            }

                        }))
                confirmPopupView.show()
            } else {
                // After a newly picked address, payment waits for the server update to report
                // success through updataResult instead of paying right away.
                if (updataPostageAddress) {
                    mBookOrderViewModel.updateBookOrderAddress()
                } else {
                    realPayAction()
                }
            }
        }
    }


    // The runtime type of the extra selects the mode, and the checks exclude each other, so at
    // most one of the three lateinit fields is set. A shop book waits for the view model to
    // deliver its order, while the other two draw at once with a null order.
    private fun initData() {
        val any = intent.getSerializableExtra("data")
        if (any != null && any is BookListDataBean) {
            bookInfo = any
            mBookOrderViewModel.getData(bookInfo.id)
        }

        if (any != null && any is BookDetailDataBean) {
            orderDetail = any
            setData(null)
        }

        if (any != null && any is OrderListDataBean) {
            orderListItem = any
            setData(null)
        }
    }

    private lateinit var payParamDataBean: PayParamDataBean

    // Checkbox 1 means WeChat and checkbox 2 means Alipay. The exclusive listeners leave at most
    // one checked, so one payment call at most is made, using the bean built by setData.
    fun realPayAction() {
        if (selectCheckBox1.isChecked) {
            WechatPayTypeFactory().getPayType().pay(payParamDataBean)
        }
        if (selectCheckBox2.isChecked) {
            AliPayTypeFactory().getPayType().pay(payParamDataBean)
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setData(it: BookOrderDataBean?) {

        MyLog.Logd("最后再判断一1 " + nameTextView.text + "   " + addressTextView.text)

        addAddressInfoTextView.visibility = View.GONE
        addressInfoLinearLayout.visibility = View.GONE


        addAddressInfoTextView.setOnClickListener {
            startActivityForResult(Intent(this@OrderComfirmActivity, PostageAddressActivity::class.java), 10086)
        }

        addressInfoLinearLayout.setOnClickListener {
            startActivityForResult(Intent(this@OrderComfirmActivity, PostageAddressActivity::class.java), 10086)
        }
        try {
            it!!
            if (it.address.isEmpty()) {
                MyLog.Logd("111111")
                addAddressInfoTextView.visibility = View.VISIBLE
                addAddressInfoTextView.setOnClickListener {
                    startActivityForResult(Intent(this@OrderComfirmActivity, PostageAddressActivity::class.java), 10086)
                }
            } else {
                MyLog.Logd("222222")
                addressInfoLinearLayout.visibility = View.VISIBLE
                addressInfoLinearLayout.setOnClickListener {
                    startActivityForResult(Intent(this@OrderComfirmActivity, PostageAddressActivity::class.java), 10086)
                }
                nameTextView.text = it.recipientName + " " + it.recipientPhone
                addressTextView.text = it.address
            }

            Glide.with(this)
                    .load(it.bookPhotoUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(bookImageView)

            // This bean is rebuilt on every new bookOrder value, from the order's own number and
            // paymoney. The branches below replace it for intent-supplied orders.
            payParamDataBean = PayParamDataBean(this, it.orderID, it.paymoney.toString(), 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }



        // The branch is chosen by which field initData set. The shop book's discount price fills
        // all four price labels.
        if (this::bookInfo.isInitialized) {
            bookNameTextView.text = bookInfo.name
            bookInfoTextView.text = bookInfo.briefIntroduction
            bookPriceTextView.text = "￥" + bookInfo.discountPrice
            goodsPriceTextView.text = "￥" + bookInfo.discountPrice
            allPriceTextView.text = "￥" + bookInfo.discountPrice
            payInfoTextView.text = "合计： ￥" + bookInfo.discountPrice
            orderID = it!!.orderID
        } else if (this::orderDetail.isInitialized) {

            MyLog.Logd("22  " + orderDetail.recipientName + "  " + orderDetail.recipientPhone + "  " + orderDetail.address + "  ")
            // The address is shown only when name, phone and address are all non-null. Otherwise
            // the add-address prompt appears.
            if (orderDetail.recipientName != null && orderDetail.recipientPhone != null && orderDetail.address != null) {
                addressInfoLinearLayout.visibility = View.VISIBLE
                nameTextView.text = orderDetail.recipientName + " " + orderDetail.recipientPhone
                addressTextView.text = orderDetail.address
            } else {
                addAddressInfoTextView.visibility = View.VISIBLE
            }
            // This shows the prompt even when the address is filled; the final check at the end of
            // setData hides it again when name and address text exist.
            addAddressInfoTextView.visibility = View.VISIBLE
            bookNameTextView.text = orderDetail.kcname
            bookInfoTextView.text = ""
            bookPriceTextView.text = "￥" + orderDetail.priceSum.toString()
            goodsPriceTextView.text = "￥" + orderDetail.priceSum.toString()
            allPriceTextView.text = "￥" + orderDetail.priceSum.toString()
            payInfoTextView.text = "合计： ￥" + orderDetail.priceSum.toString()
            Glide.with(this)
                    .load(orderDetail.picUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(bookImageView)
            // This uses the order detail's number and priceSum, replacing any bean built from a
            // server order in the try block.
            payParamDataBean = PayParamDataBean(this, orderDetail.orderNo, orderDetail.priceSum.toString(), 2)
            orderID = orderDetail.orderNo

        } else if (this::orderListItem.isInitialized) {

            MyLog.Logd("22  " + orderListItem.recipientName + "  " + orderListItem.recipientPhone + "  " + orderListItem.address + "  ")
            // Same rule as the order detail branch: all three recipient fields must be non-null
            // for the address block to show.
            if (orderListItem.recipientName != null && orderListItem.recipientPhone != null && orderListItem.address != null) {
                addressInfoLinearLayout.visibility = View.VISIBLE
                nameTextView.text = orderListItem.recipientName + " " + orderListItem.recipientPhone
                addressTextView.text = orderListItem.address
            } else {
                addAddressInfoTextView.visibility = View.VISIBLE
            }

            bookNameTextView.text = orderListItem.kcname
            bookInfoTextView.text = ""
            bookPriceTextView.text = "￥" + orderListItem.priceSum.toString()
            goodsPriceTextView.text = "￥" + orderListItem.priceSum.toString()
            allPriceTextView.text = "￥" + orderListItem.priceSum.toString()
            payInfoTextView.text = "合计： ￥" + orderListItem.priceSum.toString()
            Glide.with(this)
                    .load(orderListItem.picUrl)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                    .into(bookImageView)
            // The order list item supplies the pay bean's order number and amount, just as the
            // detail branch does.
            payParamDataBean = PayParamDataBean(this, orderListItem.orderNo, orderListItem.priceSum.toString(), 2)
            orderID = orderListItem.orderNo
        }


        if (nameTextView.text.isNotEmpty() && addressTextView.text.isNotEmpty()) {
            MyLog.Logd("最后再判断一次 " + nameTextView.text + "   " + addressTextView.text)
            addAddressInfoTextView.visibility = View.GONE
        }
    }

    // Set once an address comes back from the picker and never cleared, so every later confirm
    // sends the address update before paying.
    private var updataPostageAddress: Boolean = false


    // Only request 10086 with RESULT_OK is handled; a cancelled picker changes nothing.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        MyLog.Logd("requestCode is " + requestCode + "  resultCode is " + resultCode)
        if (requestCode == 10086 && resultCode == Activity.RESULT_OK) {
            data!!
            MyLog.Logd("22  " + data.getStringExtra("name") + "  " + data.getStringExtra("phone") + "  " + data.getStringExtra("address") + "  ")
            // The picked address is merged into the current order, or into a new bean when none
            // was loaded yet. A missing extra becomes the text "null" through toString.
            val bookOrderDataBean = mBookOrderViewModel.bookOrder.value ?: BookOrderDataBean()

            bookOrderDataBean.apply {
                address = data.getStringExtra("address").toString()
                recipientName = data.getStringExtra("name").toString()
                recipientPhone = data.getStringExtra("phone").toString()
                orderID = this@OrderComfirmActivity.orderID
            }
            // Assigning the value fires the bookOrder observer, so setData redraws the address and
            // rebuilds the pay bean right away.
            mBookOrderViewModel.bookOrder.value = bookOrderDataBean

            updataPostageAddress = true
        }
    }

}
