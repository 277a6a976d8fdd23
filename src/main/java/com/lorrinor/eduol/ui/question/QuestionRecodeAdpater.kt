/*
 * Binds each QuestionRecodeBean into a list row, filling in the paper name, the score, and either
 * a correct-answer count or an elapsed time, depending on the adapter's type flag. The
 * adapter-level state and type are set from outside through their setters and are read only inside
 * convert, so a change shows up on rows bound afterwards. In time mode, the record's own state
 * chooses between a muted style and a red style with the ivShou icon shown. Tapping that icon
 * opens a CountPop anchored to it, and the record's ruleId picks the popup variant.
 */
package com.lorrinor.eduol.ui.question

import android.content.Context
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.data.model.question.QuestionRecodeBean
import com.lorrinor.eduol.pop.CountPop
import com.lorrinor.eduol.utils.MyUtils

class QuestionRecodeAdpater(var context: Context,
                            layoutResId: Int,
                            data: List<QuestionRecodeBean>) : BaseQuickAdapter<QuestionRecodeBean, BaseViewHolder>(layoutResId, data) {


    private var state = 0
    private var type = false

    fun setState(state: Int) {
        this.state = state
    }

    fun setType(type: Boolean) {
        this.type = type
    }


    override fun convert(helper: BaseViewHolder, item: QuestionRecodeBean) {
        item.let { item ->
            val ivshow = helper.getView<ImageView>(R.id.ivShou)
            helper.setText(R.id.tvNext, item.paperName)
            // The score is the number followed by 分, e.g. totalScore 85 gives 85分.
            helper.setText(R.id.tvFen, item.totalScore.toString() + "分")
            if (type) {
                helper.setText(R.id.tvTimeShi, "答对" + item.answerCorrectNum + "题")
                helper.setText(R.id.tvTime, "记录时间：" + item.recordTime)
            } else {
                // realTime goes through MyUtils.secondsToHMS, so it is read as a count of seconds.
                helper.setText(R.id.tvTimeShi, MyUtils.secondsToHMS(item.realTime).toString())
                helper.setText(R.id.tvTime, item.recordTime)
                if (item.state == 1) {
                    helper.setGone(R.id.tvShixiao, false)
                    ivshow.setVisibility(View.GONE)
                    helper.setTextColor(R.id.tvNext, mContext.getResources().getColor(R.color.text_333333))
                    helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.text_999999))
                    helper.setTextColor(R.id.tvFen, mContext.getResources().getColor(R.color.text_333333))
                } else {
                    // When the adapter state is nonzero this branch sets nothing, so the row keeps
                    // whatever visibility and colours its views already had.
                    if (state == 0) {
                        helper.setGone(R.id.tvShixiao, true)
                        ivshow.setVisibility(View.VISIBLE)
                        helper.setTextColor(R.id.tvNext, mContext.getResources().getColor(R.color.text_EF1010))
                        helper.setTextColor(R.id.tvTime, mContext.getResources().getColor(R.color.text_EF1010))
                        helper.setTextColor(R.id.tvFen, mContext.getResources().getColor(R.color.text_EF1010))
                    }
                }
            }

            // A new listener is attached on every bind and replaces the one from the row's
            // previous item; ruleId values other than 1 and 2 make the tap do nothing.
            ivshow.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (item.ruleId == 1) {
                        XPopup.Builder(context)
                                .atView(ivshow)
                                .asCustom(CountPop(context, 1)).show()
                    } else if (item.ruleId == 2) {
                        XPopup.Builder(context)
                                .atView(ivshow)
                                .asCustom(CountPop(context, 7)).show()
                    }
                }
            })
        }


    }

}
