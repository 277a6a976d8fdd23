/*
 * Shows the details of one order, taken from the PayRecordDataBean passed in the "data" extra.
 * initViews runs initView, which reads that bean and fills in the image, name, credit, price,
 * status, order number, times and pay method. initData is empty.
 */
package com.lorrinor.eduol.ui.user.payrecord

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.user.payrecord.model.PayRecordDataBean

class OrderDetailActivity : RxBaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        val bean = intent.getSerializableExtra("data") as PayRecordDataBean
        if (bean != null) {
            // Glide loads the item image into the ImageView with its corners rounded to a 20 pixel
            // radius.
            Glide.with(this).load(bean.itemImg).apply(RequestOptions.bitmapTransform(RoundedCorners(20))).into(findViewById<ImageView>(R.id.imageView))
            findViewById<TextView>(R.id.nameTextView).text = bean.kcname
            findViewById<TextView>(R.id.gradeTextView).text = "${bean.credit}学分"
            findViewById<TextView>(R.id.priceTextView).text = "￥${bean.price}"

            // Only state 0 and state -1 set a status text. Any other state leaves whatever text
            // the layout gives statusTextView.
            if (bean.state == 0) findViewById<TextView>(R.id.statusTextView).text = "已支付"
            else if (bean.state == -1) findViewById<TextView>(R.id.statusTextView).text = "已取消"

            findViewById<TextView>(R.id.orderIdTextView).text = "订单编号：${bean.orderID}"
            findViewById<TextView>(R.id.orderCreateTimeTextView).text = "下单时间：${bean.btime}"

            // Unknown pay states leave the pay name text untouched
            val payName = when(bean.payState) {
                0 -> { "后台开课" }
                1 -> { "支付宝支付" }
                2 -> { "微信支付" }
                3 -> { "微信小程序" }
                else -> { null }
            }
            if (payName != null) findViewById<TextView>(R.id.orderPayNameTextView).text = "支付方式：${payName}"
            // The pay time shows btime, which is the same value shown as the create time above.
            findViewById<TextView>(R.id.orderPayTimeTextView).text = "支付时间：${bean.btime}"

        }
    }

    private fun initData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_detail
    }

}
