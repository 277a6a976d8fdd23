/*
 * Shows one teaching plan in detail. initViews reads the Row passed as the "detail" extra and
 * fills the name, time, credit and assessment texts. It then labels two course-type tags from
 * courseProperty and renders the plan details as rich text. The extra must be present, because
 * casting a missing extra to the non-null Row type throws.
 */
package com.lorrinor.eduol.ui.user.studyplan

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.ui.user.studyplan.model.Row
import com.lorrinor.eduol.widget.XRichText

class StudyPlanDetailActivity : RxBaseActivity() {
    private lateinit var bean: Row
    override fun getLayoutId(): Int {
        return R.layout.activity_study_plan_detail;
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_custom_tool_bar_title).text = "教学计划详情"
        findViewById<TextView>(R.id.tv_custom_tool_bar_right).visibility = View.GONE
        bean = intent.getSerializableExtra("detail") as Row

        findViewById<TextView>(R.id.tv_name).text =
            (if (bean.courseName == null) "" else bean.teacherPlan ?: "").toString()
        // Each nullable field falls back to an empty string, so a missing value shows as a blank
        // text rather than the word null.
        findViewById<TextView>(R.id.tv_time).text = (bean.recordTime ?: "").toString()
        findViewById<TextView>(R.id.tv_creditRecognition).text =
            (bean.creditRecognition ?: "").toString()
        findViewById<TextView>(R.id.tv_processAssessment).text =
            (bean.processAssessment ?: "").toString()


        // For this tag, courseProperty 0 hides it and 1 or 2 set its text; any other value leaves
        // the tag with the text and visibility it has in the layout.
        when (bean.courseProperty) {
            0 -> {
                findViewById<RTextView>(R.id.tv_course_ype).visibility = View.GONE
            }
            1-> {
                findViewById<RTextView>(R.id.tv_course_ype).text = "理论"
            }
            2 -> {
                findViewById<RTextView>(R.id.tv_course_ype).text = "实践"
            }
        }


        when (bean.courseProperty) {
            0 -> {
                findViewById<RTextView>(R.id.tv_course_ype1).visibility = View.GONE
            }
            1-> {
                findViewById<RTextView>(R.id.tv_course_ype1).text = "公共基础课程"
            }
            2 -> {
                findViewById<RTextView>(R.id.tv_course_ype1).text = "核心课程"
            }
            3 -> {
                findViewById<RTextView>(R.id.tv_course_ype1).text = "选修课程"
            }
        }



        // s starts empty, so a null details still yields an empty font span. Otherwise every <p>
        // and </p> is stripped first, and the text is then wrapped in a single font tag with a
        // fixed colour.
        var s: String = ""
        if (bean.details != null) {
           s = bean.details!!.replace(Regex("\\<p>|</p>"), "")

        }
        findViewById<XRichText>(R.id.tv_details).text(" <font color=\"#666666\">" + s + "</font>");



        // The toolbar back arrow only closes this activity and returns to the list.
        findViewById<ImageView>(R.id.iv_custom_tool_bar_back).setOnClickListener { finish() }



    }
}
