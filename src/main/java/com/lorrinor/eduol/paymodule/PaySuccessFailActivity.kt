/*
 * Shows the result of a payment based on the intent extras. A type of 1 shows the success image,
 * text and buttons, and any other value shows the failure layout. The state extra, the simple
 * class name of the activity that started the payment, picks thesis or practice wording and the
 * event the submit button sends. Every button closes the screen, and the order button first opens
 * OrderListActivity.
 */
package com.lorrinor.eduol.paymodule

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.ui.user.order.OrderListActivity
import com.lorrinor.eduol.utils.EventBusUtils

class PaySuccessFailActivity : RxBaseActivity() {
    override fun getLayoutId(): Int =R.layout.activity_pay_success_fial

    override fun initViews(savedInstanceState: Bundle?) {
        var state =intent.getStringExtra("state")

        // A missing extra defaults to 1, so a screen opened without a type shows success.
        type = intent.getIntExtra("type",1)

        if (type == 1){
            Glide.with(applicationContext).load(R.mipmap.icon_pay_success).into(findViewById<ImageView>(R.id.ivPayState))
            findViewById<TextView>(R.id.tvPayState).text = "恭喜您支付成功"
            findViewById<RTextView>(R.id.submitSuccess).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvSuccessBut).visibility = View.VISIBLE
            findViewById<RTextView>(R.id.tvLookOrder).visibility = View.VISIBLE
        }else{
            Glide.with(applicationContext).load(R.mipmap.icon_pay_fial).into(findViewById<ImageView>(R.id.ivPayState))
            findViewById<TextView>(R.id.tvPayState).text = "支付失败"
            findViewById<RTextView>(R.id.TvGiva).visibility = View.VISIBLE
            findViewById<RTextView>(R.id.Tvsubmit).visibility = View.VISIBLE
            findViewById<RTextView>(R.id.tvLookOrder).visibility = View.GONE
        }
        // A null state or any other name keeps the layout's own button texts.
        if (state == "ThesisAppliedActivity" || state == "ThesisNoAppliedFragment") {
            findViewById<RTextView>(R.id.submitSuccess).text = "提交论文"
            findViewById<TextView>(R.id.tvSuccessBut).text = "点击下面按钮可进行论文提交"
        } else if (state == "PrectiseAppliedActivity" || state == "PrectiseNoAppliedFragment") {
            findViewById<RTextView>(R.id.submitSuccess).text = "提交实践"
            findViewById<TextView>(R.id.tvSuccessBut).text = "点击下面按钮可进行实践提交"
        }



        findViewById<RTextView>(R.id.submitSuccess).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                // With any other state no event is sent, but the screen still closes.
                if (state == "ThesisAppliedActivity" || state == "ThesisNoAppliedFragment") {
                    EventBusUtils.sendEvent(EventMessage("ThesisSubmit"))
                } else if (state == "PrectiseAppliedActivity" || state == "PrectiseNoAppliedFragment") {
                    EventBusUtils.sendEvent(EventMessage("PrectiseSubmit"))
                }
                finish()
            }
        })

        findViewById<RTextView>(R.id.TvGiva).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RTextView>(R.id.Tvsubmit).setOnClickListener(object:
            View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<RTextView>(R.id.tvLookOrder).setOnClickListener(object:View.OnClickListener{

            override fun onClick(v: View?) {
                startActivity(Intent(mContext, OrderListActivity::class.java))
                finish()
            }
        })
    }
    /**
     * After initViews this is 0 only if the caller passed 0 as type. The refresh event in
     * onDestroy depends on that.
     */
    var type:Int = 0
    override fun onDestroy() {
        super.onDestroy()
        // AliPay only sends type 1 or 2, so screens opened by it never post this event.
        if (type ==0) {
            EventBusUtils.sendEvent(EventMessage("THESIS_REFRUSH"))
        }
    }
}
