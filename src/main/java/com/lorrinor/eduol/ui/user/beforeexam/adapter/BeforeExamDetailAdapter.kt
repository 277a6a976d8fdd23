/*
 * Binds each SubCourse to a selectable row whose look depends on the item and on two adapter-wide
 * fields, time and applyCheck. The owner sets those fields, and they take effect on the next bind.
 * Visibility is settled in passes. showCheck first sets the checkbox and the margin. The exam type
 * and applyCheck then refine that. Finally confirmState and state may swap the checkbox for the
 * static iv_check image and grey the background. A checked-change listener, attached last, writes
 * the user's choice back into item.ischeckBox, so the selection lives in the data list rather than
 * in recycled views.
 */
package com.lorrinor.eduol.ui.user.beforeexam.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorrinor.eduol.R
import com.lorrinor.eduol.ui.user.beforeexam.bean.SubCourse
import com.lorrinor.eduol.utils.DateUtil
import com.lorrinor.eduol.widget.DeleteRMBBean

class BeforeExamDetailAdapter(layoutResId: Int, data: List<SubCourse>) : BaseQuickAdapter<SubCourse, BaseViewHolder>(layoutResId, data) {
    /**
     * Used only for unconfirmed rows (confirmState 0). While it is empty, no unconfirmed badge
     * appears and the row stays white. Otherwise it is passed with the current time to
     * DateUtil.timeCompares.
     */
    var time: String = ""
    /**
     * Read only for examType 2 rows. When it is true, rows whose delayedExamState is 0 show
     * iv_check instead of the checkbox.
     */
    var applyCheck = false

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: SubCourse) {

        val iv_passState: ImageView = helper.getView(R.id.iv_passState)
        val cb_check: CheckBox = helper.getView(R.id.selectCheckBox)
        val cl_bgs: ConstraintLayout = helper.getView(R.id.cl_bgs)
        val iv_check: ImageView = helper.getView(R.id.iv_check)

        // The cast requires cl_bgs to sit inside a LinearLayout in the item layout, or it throws
        // ClassCastException. A visible checkbox puts the card flush left, and a hidden one leaves
        // a 30-pixel left margin in its place.
        if (item.showCheck) {
            val layoutParams2 = cl_bgs.layoutParams as LinearLayout.LayoutParams
            layoutParams2.leftMargin = 0
            cl_bgs.layoutParams = layoutParams2
            cb_check.visibility = View.VISIBLE
        } else {
            val layoutParams2 = cl_bgs.layoutParams as LinearLayout.LayoutParams
            layoutParams2.leftMargin = 30
            cl_bgs.layoutParams = layoutParams2
            cb_check.visibility = View.GONE
        }
        // Detach the listener of the previously bound item before restoring the checked state
        cb_check.setOnCheckedChangeListener(null)
        if (item.ischeckBox) {
            cb_check.isChecked = true
            // isSelected is kept in step with isChecked, so drawables keyed on either state agree.
            cb_check.isSelected = true
        } else {
            cb_check.isChecked = false
            cb_check.isSelected = false
        }
        helper.setText(R.id.tv_subCourseName,
                item.subCourseName.toString())
        helper.setText(R.id.tv_times,
                "${item.bTime} 至\n${item.eTime}"
        )
        // A negative score clears the grade and pass texts. The score is trimmed by
        // DeleteRMBZero before the suffix is added.
        if (item.score >= 0) {
            helper.setText(R.id.tv_grade, "课程最高分" + DeleteRMBBean.DeleteRMBZero(item.score.toString())
                    + "分")
            // Only passState 1 counts as passed; every other value shows the not-passed text.
            if (item.passState == 1) {
                helper.setText(R.id.tvpassState, "通过")
            } else {
                helper.setText(R.id.tvpassState, "未通过")
            }
        } else {
            helper.setText(R.id.tv_grade, "")
            helper.setText(R.id.tvpassState, "")
        }
        // tv_type is set only for examType 1 and 2. The applyCheck logic below applies only to
        // examType 2.
        if (item.examType == 1) {
            helper.setText(R.id.tv_type, "正考")
        } else if (item.examType == 2) {
            helper.setText(R.id.tv_type, "补考")


            if (applyCheck) {


                // Example: applyCheck true, delayedExamState 0 and showCheck true give iv_check
                // visible with the checkbox gone, so this row cannot be toggled. Any other
                // delayedExamState falls back to the plain showCheck rule.
                if (item.delayedExamState == 0) {
                    if (item.showCheck) {
                        cb_check.visibility = View.GONE
                        iv_check.visibility = View.VISIBLE
                    } else {
                        cb_check.visibility = View.GONE
                        iv_check.visibility = View.GONE
                    }
                } else {
                    if (item.showCheck) {
                        cb_check.visibility = View.VISIBLE
                        iv_check.visibility = View.GONE

                    } else {
                        cb_check.visibility = View.GONE
                        iv_check.visibility = View.GONE
                    }
                }


            } else {

                if (item.showCheck) {
                    cb_check.visibility = View.VISIBLE
                    iv_check.visibility = View.GONE
                } else {
                    cb_check.visibility = View.GONE
                    iv_check.visibility = View.GONE
                }
            }
        }
        // confirmState: 0 unconfirmed, 1 exam confirmed, 2 deferral requested, 4 absent
        when (item.confirmState) {
            // The status branches run after the exam-type block and override its checkbox choice
            // wherever they set cb_check or iv_check. For confirmState values outside 0, 1, 2 and
            // 4, neither iv_passState nor the background is set.
            0 -> {
                if (!TextUtils.isEmpty(time)) {
                    // Example: time is non-empty, timeCompares returns false and state is 0, which
                    // gives the badge, a grey card and locked selection. If state is 1 or
                    // timeCompares returns true, the row stays white with no badge.
                    if (!DateUtil.timeCompares(time, DateUtil.currentTimes()) && item.state != 1) {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_wei_que_ren)
                        if (item.showCheck) {
                            iv_check.visibility = View.VISIBLE
                            cb_check.visibility = View.GONE
                        } else {
                            iv_check.visibility = View.GONE
                            cb_check.visibility = View.GONE
                        }
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
                    } else {
                        iv_passState.visibility = View.GONE
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_white_r3)
                    }
                } else {
                    iv_passState.visibility = View.GONE
                    cl_bgs.setBackgroundResource(R.drawable.bg_common_white_r3)
                }
            }
            1 -> {
                // States 0 and 1 grey the card and lock selection behind iv_check when showCheck
                // is set. State 2 keeps it white and leaves the checkbox decided above. Other
                // states set nothing here.
                when (item.state) {
                    0 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_auditing)
                        if (item.showCheck) {
                            iv_check.visibility = View.VISIBLE
                            cb_check.visibility = View.GONE
                        } else {
                            iv_check.visibility = View.GONE
                            cb_check.visibility = View.GONE
                        }
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
                    }
                    1 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_add_kaoshi)
                        if (item.showCheck) {
                            iv_check.visibility = View.VISIBLE
                            cb_check.visibility = View.GONE
                        } else {
                            iv_check.visibility = View.GONE
                            cb_check.visibility = View.GONE
                        }
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
                    }
                    2 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_ture_kaoshi_no_pass)
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_white_r3)
                    }
                }
            }
            2 -> {
                // Follows the same pattern as confirmState 1: states 0 and 1 lock and grey the
                // card, and state 2 stays white and selectable.
                when (item.state) {
                    0 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_apply_delayed_examing)
                        if (item.showCheck) {
                            iv_check.visibility = View.VISIBLE
                            cb_check.visibility = View.GONE
                        } else {
                            iv_check.visibility = View.GONE
                            cb_check.visibility = View.GONE
                        }
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
                    }
                    1 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_delayed_exam_yi)
                        if (item.showCheck) {
                            iv_check.visibility = View.VISIBLE
                            cb_check.visibility = View.GONE
                        } else {
                            iv_check.visibility = View.GONE
                            cb_check.visibility = View.GONE
                        }
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
                    }
                    2 -> {
                        iv_passState.visibility = View.VISIBLE
                        iv_passState.setImageResource(R.mipmap.icon_apply_delayed_exam_no_pass)
                        cl_bgs.setBackgroundResource(R.drawable.bg_common_white_r3)
                    }
                }
            }
            // Absence is treated as final: the card turns grey, and if showCheck is set the
            // checkbox is replaced by iv_check.
            4 -> {
                iv_passState.visibility = View.VISIBLE
                iv_passState.setImageResource(R.mipmap.icon_que_kaoshi)
                if (item.showCheck) {
                    iv_check.visibility = View.VISIBLE
                    cb_check.visibility = View.GONE
                } else {
                    iv_check.visibility = View.GONE
                    cb_check.visibility = View.GONE
                }
                cl_bgs.setBackgroundResource(R.drawable.bg_common_grey_r3)
            }
        }

        // Attached only after isChecked is restored above, so that restore does not fire it.
        // Storing the value on the item keeps selection correct when the row is recycled, and lets
        // the owner collect checked courses from the data list.
        cb_check.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isChecked) {
                item.ischeckBox = true
            } else {
                item.ischeckBox = false
            }
        }
    }
}
