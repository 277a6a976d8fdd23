/*
 * Binds each QuesitionLiveStudyData into a row showing title, teacher, a participation label
 * derived from score, and the raw score, hiding the divider on the final row.
 */
package com.lorrinor.eduol.pop.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.model.QuesitionLiveStudyData

class QuesitionLiveStudyAdapter(data: List<QuesitionLiveStudyData>) :
    BaseQuickAdapter<QuesitionLiveStudyData, BaseViewHolder>(R.layout.item_quesition_live_study, data) {
    override fun convert(helper: BaseViewHolder, item: QuesitionLiveStudyData) {
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(R.id.tvTeacherName, item.teacherName)
        // An empty score shows 未参加; otherwise it is parsed as a float, so "85" shows 已参加 and "0"
        // shows 未参加.
        if (!TextUtils.isEmpty(item.score)) {
            if (item.score.toFloat() > 0) {
                helper.setText(R.id.tvScoreState, "已参加")
            } else {
                helper.setText(R.id.tvScoreState, "未参加")
            }
        } else {
            helper.setText(R.id.tvScoreState, "未参加")
        }
        helper.setText(R.id.tvScore, item.score)

        // Compares against the data size, so only the last row hides v_line.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(R.id.v_line, true)
        }
    }
}
