/*
 * Shows one personal notice received as the "data" extra, filling title, time and content, and for
 * message types 1 and 2 adds a tappable line that opens a follow-up screen.
 */
package com.lorrinor.eduol.ui.user.message

import android.content.Intent
import com.lorrinor.eduol.R
import com.lorrinor.eduol.feature.common.CommonWebActivity
import com.lorrinor.eduol.ui.user.baokao.RegisterExamActivity
import com.lorrinor.eduol.ui.user.message.model.PersonalNoticeDataBean
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_message_detail.*

class MessageDetailActivity : ViewModelActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_message_detail
    }

    override fun initView() {

    }

    override fun initData() {
        // The extra must be present and be a PersonalNoticeDataBean; otherwise this cast throws
        // and the screen fails to open.
        val data = intent.getSerializableExtra("data") as PersonalNoticeDataBean
        // Type 1 opens exam registration, and type 2 opens appContent in CommonWebActivity; any
        // other type keeps the layout's default text and gets no click handler.
        if (data.mesType == 1) {
            typeTextView.text = "报考页面："
            typeDetailTextView.text = "点击此处进入考试批次内科目报考页面"
            typeDetailTextView.setOnClickListener {

                startActivity(Intent(this,RegisterExamActivity::class.java))
            }
        } else if (data.mesType == 2) {
            typeTextView.text = "座次分配："
            typeDetailTextView.text = "点击此处查看考试座次分配表"
            typeDetailTextView.setOnClickListener {
                MyLog.Logd("appContent is " + data.appContent)
                startActivity(CommonWebActivity.getIntent(this, data.appContent, "考试座次表"))
            }
        }
        titleTextView.text = data.title
        timeTextView.text = data.recordTime
        contentTextView.text = data.content
    }
}
