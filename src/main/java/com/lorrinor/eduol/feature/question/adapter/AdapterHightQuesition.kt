/*
 * Binds one HighQuesitionBean per quick-adapter row. The title comes from paperName, and four stat
 * lines are each built as a label plus a value and unit, then passed through text to colour the
 * value. The two mode buttons report their clicks through the adapter's child-click callback.
 */
package com.lorrinor.eduol.feature.question.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.question.HighQuesitionBean

class AdapterHightQuesition(layoutResId: Int, data: List<HighQuesitionBean>) : BaseQuickAdapter<HighQuesitionBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HighQuesitionBean) {
        helper.setText(R.id.title, item.paperName)
        val examinationNumber = helper.getView<View>(R.id.examination_Number) as TextView
        // For example, a didUserCount of 120 gives "考试人数：120人", and "120人" is the coloured part.
        text(examinationNumber, "考试人数："+"${item.didUserCount}"+"人", "${item.didUserCount}"+"人")
        val Acceptancestandard = helper.getView<View>(R.id.Acceptance_standard) as TextView
        text(Acceptancestandard, "合格标准："+"${item.passingScore}"+"分及格", "${item.passingScore}"+"分及格")
        val examinationTime = helper.getView<View>(R.id.examination_Time) as TextView
        text(examinationTime, "考试时间："+"${item.answerTime}"+"分钟", "${item.answerTime}"+"分钟")
        val tv_quesitionNum = helper.getView<View>(R.id.tvQuesitionNum) as TextView
        text(tv_quesitionNum, "题目数量："+"${item.questionList.size}"+"道", "${item.questionList.size}"+"道")
        // The host tells these two buttons apart by view id in its child-click listener.
        helper.addOnClickListener(R.id.chapter_modle)
        helper.addOnClickListener(R.id.kaos_modle)
    }

    /**
     * Every caller's content opens with a four-character label and a full-width colon, so start
     * index 5 colours exactly the value and unit, through to the end of the string.
     */
    private fun text(mTextView: TextView, content: String, tag: String) {
        //创建一个 SpannableString对象
        val sp = SpannableString(content)
        //设置高亮样式一
        sp.setSpan(ForegroundColorSpan(Color.parseColor("#1F2175")), 5, content.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        mTextView.text = sp
    }

}
