/*
 * Binds exam-score rows in one of two modes chosen by isShowCourse. In course mode a row shows the
 * attempt count and a pass or fail label, plus a history link when there was more than one
 * attempt. Otherwise the row shows whether a grade has been entered, and its grade-entry button is
 * tappable only while no grade has been entered. Taps on registered child views reach the listener
 * set on BaseQuickAdapter. Because isShowCourse is a var, changing it only affects rows bound
 * afterwards.
 */
package com.lorrinor.eduol.feature.user.adapter

import android.graphics.Color
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.user.ExanScoreBean
import com.lorrinor.eduol.utils.MyUtils

class ExaminationGradeAdapter(data: List<ExanScoreBean>, var isShowCourse: Boolean) : BaseQuickAdapter<ExanScoreBean, BaseViewHolder>(R.layout.item_examination_grade, data) {


    override fun convert(helper: BaseViewHolder, item: ExanScoreBean) {
        // The history link is registered on every row, even when it is hidden.
        helper.addOnClickListener(R.id.tvHistoricalrecords)
        // setGone(id, true) shows the view and false removes it, so the grade-entry button and
        // divider appear only outside course mode.
        helper.setGone(R.id.tvGradeLR, !isShowCourse)
        helper.setGone(R.id.vLine, !isShowCourse)
        // For example, examCount 3 in course mode shows the history link, while examCount 1 or any
        // count outside course mode hides it.
        if (item.examCount > 1&&isShowCourse) {
            helper.setGone(R.id.tvHistoricalrecords, true)
        } else {
            helper.setGone(R.id.tvHistoricalrecords, false)
        }
        helper.setGone(R.id.tvExaminationNum, isShowCourse)
        helper.setGone(R.id.tvHistoricalNum, isShowCourse)

        // Concatenating with "" turns the formatted score into a String for setText.
        helper.setText(R.id.tvScore, "" + MyUtils.showPices(item.examScore))
        if (isShowCourse) {
            helper.setText(R.id.tvClass, item.subCourseName)
            helper.setText(R.id.tvTime, item.examDate)
            helper.setText(R.id.tvHistoricalNum, "" + item.examCount)
            // status label
            when (item.examState) {
                0 -> {
                    helper.setText(R.id.tvState, "未通过")
                }
                1 -> {
                    helper.setText(R.id.tvState, "已通过")
                }
            }
        } else {
            helper.setText(R.id.tvClass, item.subCourseName)
            helper.setText(R.id.tvTime, item.examDate)
            when (item.entryState) {
                0 -> {
                    helper.setText(R.id.tvState, "未录入")
                    // The entry button only reports taps for rows whose grade has not been
                    // entered.
                    helper.addOnClickListener(R.id.tvGradeLR)
                    helper.setTextColor(R.id.tvGradeLR, Color.parseColor("#1F2175"))
                }
                1 -> {
                    helper.setText(R.id.tvState, "已录入")
                    // Removing the listener and clickability matters for recycled rows, which may
                    // have been set up for state 0 before.
                    helper.getView<View>(R.id.tvGradeLR).setOnClickListener(null)
                    helper.getView<View>(R.id.tvGradeLR).isClickable = false
                    helper.setTextColor(R.id.tvGradeLR, Color.parseColor("#333333"))
                }
            }
        }
    }
}
