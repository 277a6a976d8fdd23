/*
 * Shows the checkout screen for a confirmed order. init reads two Serializable extras, fills in
 * the price, major name and course count, and lists each course through PayMentAdapter. If the
 * order data has seconds remaining, a CountDownTimer shows the time left. When it ends, the timer
 * rows are hidden and a popup that only closes the screen is shown. The pay button opens
 * LklWebViewActivity at the order's counter_url and finishes this activity, and onDestroy cancels
 * the timer.
 */
package com.lorrinor.eduol.ui.user.onlinepayment

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.LklWebViewActivity
import com.lorrinor.eduol.ui.user.beforeexam.BeforeExamWrronPop
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataToTotalMoneyBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ListBean

class PayMentActivity : RxBaseActivity() {
    private var countDownTimer: CountDownTimer? = null
    private var totalMoney: ConfirmDataToTotalMoneyBean? = null
    private var confirmData: ConfirmDataBean? = null
    private var dataList: ArrayList<ListBean> = ArrayList()
    private var payMentAdapter: PayMentAdapter? = null
    override fun initViews(savedInstanceState: Bundle?) {
        init()

    }

    private fun init() {
        findViewById<TextView>(R.id.tv_course_num).visibility = View.VISIBLE
        // Both extras are read with a plain cast to a non-null type, so each must be present in
        // the launching intent.
        totalMoney = intent.getSerializableExtra("course") as ConfirmDataToTotalMoneyBean
        confirmData = intent.getSerializableExtra("ConfirmData") as ConfirmDataBean
        if (totalMoney != null) {
            // The total and the commodity price show the same totalMoney value, prefixed with the
            // yuan sign.
            findViewById<TextView>(R.id.tv_total_price).text = "￥" + totalMoney!!.totalMoney
            findViewById<TextView>(R.id.tv_commodity_price).text = "￥" + totalMoney!!.totalMoney

            findViewById<TextView>(R.id.tv_commodity_name).text = "专业:" + totalMoney!!.majorName
            findViewById<ImageView>(R.id.iv_commodity).setImageResource(R.mipmap.icon_ks_pay)

            findViewById<TextView>(R.id.tv_course_num).text = "课程数量：" + totalMoney!!.list.size
            dataList.addAll(totalMoney!!.list)
            // The first read of adapter builds the adapter over this same dataList and attaches it
            // to the RecyclerView.
            adapter.setNewData(dataList)

        }

        // A countdown runs only when the order data exists and remaining is above zero; with zero
        // or less, no timer is created and the timeout views keep their layout state.
        confirmData?.apply {
            if (confirmData!!.data != null) {
                if (confirmData!!.data.remaining > 0) {
                    // countDownOrderTime only builds the timer, so start must follow it; the
                    // non-null assertion relies on that assignment having just happened.
                    countDownOrderTime(confirmData!!.data.remaining)
                    countDownTimer!!.start()
                }

            }
        }
        findViewById<RTextView>(R.id.tv_pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (confirmData != null) {
                    if (confirmData!!.data != null) {
                        // Finishing after launching the web page means returning from it does not
                        // show this screen again.
                        var intent: Intent = Intent(this@PayMentActivity, LklWebViewActivity::class.java)
                        intent.putExtra("url", confirmData!!.data.counter_url)
                        startActivity(intent)
                        finish()
                    }
                }
            }
        })
    }

    /**
     * Set false on every tick and true once the countdown finishes.
     */
    private var payTimeOut: Boolean = false
    private fun countDownOrderTime(drucation: Int) {
        // Seconds become milliseconds with a one-second tick; 900 remaining gives 900000 ms. The
        // multiplication is done in Int before toLong.
        countDownTimer = object : CountDownTimer((drucation * 1000).toLong(), 1000) {

            override fun onTick(l: Long) {
                payTimeOut = false
                findViewById<LinearLayout>(R.id.ll1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_refresh_ts).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_refresh_one).visibility = View.GONE
                // l is in milliseconds; 125000 gives totalSec 125, minute 2, second 5, shown as
                // "02 分 05 秒".
                val totalSec = l.toInt() / 1000
                var minute = totalSec / 60
                var second = totalSec % 60
                var sminute = if (minute < 10) "0$minute" else "" + minute
                var sSecond = if (second < 10) "0$second" else "" + second
                if (findViewById<TextView>(R.id.tv_timeout) != null)
                    findViewById<TextView>(R.id.tv_timeout).text =
                        "$sminute 分 $sSecond 秒"


            }

            override fun onFinish() {
                if (findViewById<TextView>(R.id.tv_timeout) != null)
                    findViewById<TextView>(R.id.tv_timeout).text =
                        "00 分 00 秒"
                payTimeOut = true
                findViewById<LinearLayout>(R.id.ll1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_refresh_ts).visibility = View.GONE
                findViewById<TextView>(R.id.tv_refresh_one).visibility = View.VISIBLE
                // dismissOnTouchOutside(false) leaves the popup's callback, which finishes the
                // activity, as the way out.
                XPopup.Builder(mContext)
                        .dismissOnTouchOutside(false)
                        .asCustom(
                                BeforeExamWrronPop(mContext, "订单已超时", object : BeforeExamWrronPop.OnClickLiser {
                                    override fun onClickLister() {
                                        finish()
                                    }

                                })
                        ).show()


            }


        }

    }

    /**
     * Lazily creates the adapter with a vertical LinearLayoutManager on recyclerView; every later
     * read returns the same instance.
     */
    private val adapter: PayMentAdapter
        get() {
            if (null == payMentAdapter) {
                payMentAdapter = PayMentAdapter(R.layout.item_online_payment, dataList)
                var linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
                findViewById<RecyclerView>(R.id.recyclerView).adapter = payMentAdapter
            }
            return payMentAdapter!!
        }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching views or showing the popup after the
        // activity is destroyed.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ment_pay
    }


}
