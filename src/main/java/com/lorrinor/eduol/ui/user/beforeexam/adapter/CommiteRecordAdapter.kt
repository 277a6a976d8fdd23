/*
 * Binds each submission record to a row showing its batch, course, exam type, score, payment state
 * and review outcome. The outcome depends first on unitState and, only when unitState is 1, on
 * state. The rejection reason comes from whichever stage rejected. show() turns the same codes
 * into a coloured badge.
 */
package com.lorrinor.eduol.ui.user.beforeexam.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.beforeexam.bean.RecordListBean
import com.lorrinor.eduol.widget.DeleteRMBBean

class CommiteRecordAdapter(layoutResId: Int, data: List<RecordListBean>) : BaseQuickAdapter<RecordListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: RecordListBean) {
        val statusTextView: RTextView = helper.getView(R.id.rtv_status)
        val applyStateView: TextView = helper.getView(R.id.tv_apply_state)
        // On the first bind, the layout's default text colours are cached on the view under its
        // own id. Pending rows can then restore them after a recycled row was coloured for pass or
        // reject.
        if (applyStateView.getTag(R.id.tv_apply_state) == null) applyStateView.setTag(R.id.tv_apply_state, applyStateView.textColors)
        val pendingColors = applyStateView.getTag(R.id.tv_apply_state) as ColorStateList
        helper.setText(R.id.tv_examBatchName,
                item.examBatchName.toString())
        // Any confirmState other than 1, 2 or 4 uses the fallback label.
        val applyName = when (item.confirmState) {
            1 -> "确认考试"
            2 -> "申请缓考"
            4 -> "缺考"
            else -> "未确认"
        }
        // A payState outside 0 to 6 leaves tv_payState with whatever text it already had.
        when (item.payState) {
            0 -> helper.setText(R.id.tv_payState, "未支付")
            1 -> helper.setText(R.id.tv_payState, "已缴费")
            2 -> helper.setText(R.id.tv_payState, "支付异常")
            3 -> helper.setText(R.id.tv_payState, "已退款")
            4 -> helper.setText(R.id.tv_payState, "无需缴费")
            5 -> helper.setText(R.id.tv_payState, "订单超时")
            6 -> helper.setText(R.id.tv_payState, "退款异常")
        }
        helper.setText(R.id.tv_apply_name, applyName)
        helper.setText(R.id.tv_project_name, item.subCourseName.toString())
        // reason starts empty, so rows that were not rejected clear tv_apply_reject.
        var reason = ""
        helper.setText(R.id.tv_apply_postpone_project,
                if (item.examType == 1) "正考" else if (item.examType == 2) "补考" else "")
        // A negative score clears the pass and score texts (a recycled row may hold another record's).
        if (item.score >= 0) {
            helper.setText(R.id.tv_pass, if (item.passState == 1) "通过" else "未通过")
            helper.setText(R.id.tv_total_number, "课程最高分" + DeleteRMBBean.DeleteRMBZero(item.score.toString())
                    + "分")
        } else {
            helper.setText(R.id.tv_pass, "")
            helper.setText(R.id.tv_total_number, "")
        }
        // Example: unitState 1 with state 2 shows the rejected text and takes the reason from
        // opinions. unitState 2 takes it from unitOpinions whatever state is. Other unitState
        // values leave the text, colour and badge unchanged.
        when (item.unitState) {
            0 -> {
                helper.setText(R.id.tv_apply_state, "待审核")
                show(statusTextView, item.unitState)
                applyStateView.setTextColor(pendingColors)
            }
            1 -> {
                when (item.state) {
                    0 -> {
                        helper.setText(R.id.tv_apply_state, "待审核")
                        show(statusTextView, item.state)
                        applyStateView.setTextColor(pendingColors)
                    }
                    1 -> {
                        helper.setText(R.id.tv_apply_state, "通过")
                        show(statusTextView, item.state)
                        helper.setTextColor(R.id.tv_apply_state, Color.parseColor("#28C445"))
                    }
                    2 -> {
                        reason = item.opinions.toString()
                        helper.setText(R.id.tv_apply_state, "未通过")
                        helper.setTextColor(R.id.tv_apply_state, Color.parseColor("#DA3A24"))
                        show(statusTextView, item.state)
                    }
                }
            }
            2 -> {
                reason = item.unitOpinions.toString()
                helper.setText(R.id.tv_apply_state, "未通过")
                helper.setTextColor(R.id.tv_apply_state, Color.parseColor("#DA3A24"))
                show(statusTextView, item.unitState)
            }
        }
        helper.setText(R.id.tv_apply_reject, reason)
        helper.setText(R.id.tv_apply_time, item.applyTime.toString())
    }

    // 1 = passed, 2 = rejected, anything else hides the badge
    private fun show(statusTextView: RTextView, pass: Int) {
        // Callers pass 0 for pending rows, which hides the badge.
        if (pass == 1) {
            statusTextView.text = "通过"
            statusTextView.setTextColor(Color.parseColor("#28C445"))
            statusTextView.setBackgroundColorNormal(Color.parseColor("#D4F3DA"))
            statusTextView.visibility = View.VISIBLE
        } else if (pass == 2) {
            statusTextView.text = "未通过"
            statusTextView.setBackgroundColorNormal(Color.parseColor("#F8D8D3"))
            statusTextView.setTextColor(Color.parseColor("#DA3A24"))
            statusTextView.visibility = View.VISIBLE
        } else {
            statusTextView.visibility = View.GONE
        }
    }
}
