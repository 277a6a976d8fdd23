/*
 * Shows a static help page made of six question-and-answer panels, plus two cards: one opens a
 * customer-service popup and the other opens FeedBackActivity. The base class supplies the layout
 * through getLayoutId and calls initViews. initViews runs initView and then initData. initData has
 * no body, so all view setup happens in initView.
 */
package com.lorrinor.eduol.ui.user.feedback

import android.content.Intent
import android.os.Bundle
import androidx.cardview.widget.CardView
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.bookshop.dialog.KefuDialog

class BackFeedActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_back_feed
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        // Each PollLayout takes a question string and an answer string. The ids q1 to q6 must all
        // exist in activity_back_feed for these lookups to find their views.
        findViewById<PollLayout>(R.id.q1).setData("支持哪些设备上课？", "答：青禾教育在线直播课目前支持安卓手机，安卓Pad，iphone，ipad等多种设备上课。" )
        findViewById<PollLayout>(R.id.q2).setData("课程内容是否与教材同步？", "答：青禾教育课程顾问老师会根据孩子的学习教材为孩子匹配当地教材进行推荐线上教学课程。" )
        findViewById<PollLayout>(R.id.q3).setData("上课时间如何安排？", "答：青禾教育课程顾问老师会在开课前与学生进行沟通联系，根据学生的时间制定对应的授课时间安排。" )
        findViewById<PollLayout>(R.id.q4).setData("课程价格是如何制定的？", "答：青禾教育教学团队按照学科对应的课程服务进行价格的定制，购买后会有课程顾问老师联系具体课程事宜，课程价格根据年级，科目不同会有所差别，具体课程详情可咨询课程顾问老师。" )
        findViewById<PollLayout>(R.id.q5).setData("课程不满意可以退款吗？", "答：承诺不满意全额退款，付款一周内，听课不超过3节，可申请全额退款。" )
        findViewById<PollLayout>(R.id.q6).setData("是否支持分期付款？", "答：付款方式根据需要选择分期付款，分期付款方式为支付宝花呗，银联分期付等方式。" )
        // The popup is built with dismissOnTouchOutside(false), so a tap outside it does not close
        // it.
        findViewById<CardView>(R.id.kefuCardView).setOnClickListener { v ->
            XPopup.Builder(this).dismissOnTouchOutside(false)
                    .asCustom(KefuDialog(this, object : OnItemViewClickListener<Any> {
                        // The two data callbacks only forward to the interface defaults, and the
                        // index-only callback below does nothing.
                        override fun onItemViewClick(position: Int, data: Any) {
                            super.onItemViewClick(position, data)
                        }

                        override fun onItemViewClick(position: Int, index: Int, data: Any) {
                            super.onItemViewClick(position, index, data)
                        }

                        override fun onItemViewClick(index: Int) {}
                    }))
                    .show()
        }
        // Starts the separate feedback form screen without passing any extras.
        findViewById<CardView>(R.id.yijianCardView).setOnClickListener {
            startActivity(Intent(this, FeedBackActivity::class.java))
        }
    }

    private fun initData() {

    }
}
