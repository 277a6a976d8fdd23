/*
 * Shows the outcome of a payment started from OrderActivity, choosing between a success layout and
 * a failure layout from the integer payResult extra. initView sets up the toolbar back action and
 * the button to the main screen, then initData fills the icon, title, message and action button.
 * On success the action button opens the order list; on failure it closes this screen and returns
 * to the activity beneath it.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.MainActivity
import com.lorrinor.eduol.ui.user.order.OrderListActivity
import com.lorrinor.eduol.widget.CustomToolBar

class PayResultActivity :RxBaseActivity(){

    override fun getLayoutId() = R.layout.activity_pay_result

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {

        findViewById<CustomToolBar>(R.id.toolbar).run {
            setShow(true, false)
            // A toolbar click, delivered as a string, simply closes this screen.
            setOnClickListener(object : OnClickLinear<String> {
                override fun onClick(t: String) {
                    finish()
                }

            })
            setLeftImg(R.mipmap.back_white)
        }

        findViewById<TextView>(R.id.gotoMainTextView).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Opens MainActivity without finishing this screen.
                startActivity(Intent(this@PayResultActivity, MainActivity::class.java))
            }
        })

    }

    private fun initData() {
        // Only 1 counts as success. A value of -1, a missing extra (default 0) or any other value
        // all get the failure layout.
        if (intent.getIntExtra("payResult", 0) == 1) {
            initPaySuccessLayout()
        } else if (intent.getIntExtra("payResult", 0) == -1) {
            initPayFailLayout()
        } else {
            initPayFailLayout()
        }
    }

    private fun initPaySuccessLayout() {
        // Glide loads the local mipmap resource into the result icon view.
        Glide.with(this@PayResultActivity).load(R.mipmap.paysuccessicon).into(findViewById<ImageView>(R.id.payIconResultImageView))
        findViewById<TextView>(R.id.payTitleResultTextView).text = "支付成功"
        findViewById<TextView>(R.id.payContentResultTextView).text = "恭喜您支付成功，点击下面按钮可以查\n看您的订单！"
        findViewById<TextView>(R.id.aboutPayTextView).run {
            text = "查看订单"
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // Opens the order list so the user can see the paid order.
                    startActivity(Intent(this@PayResultActivity, OrderListActivity::class.java))

                }
            })
        }
    }

    private fun initPayFailLayout() {

        Glide.with(this@PayResultActivity).load(R.mipmap.payfailicon).into(findViewById<ImageView>(R.id.payIconResultImageView))

        findViewById<TextView>(R.id.payTitleResultTextView).text = "支付失败"

        findViewById<TextView>(R.id.payContentResultTextView).text = "订单支付失败，返回查看订单或者继续\n支付订单"
        findViewById<TextView>(R.id.aboutPayTextView).run {
            text = "继续支付"
            setOnClickListener(object : View.OnClickListener{
                override fun onClick(p0: View?) {
                    // finish returns to the screen beneath this one, which is OrderActivity when
                    // it launched this screen, so the user can choose a payment method again.
                    finish()
                }
            })
        }
    }

}
