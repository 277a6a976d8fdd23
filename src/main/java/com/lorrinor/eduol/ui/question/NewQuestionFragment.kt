/*
 * Builds a pager under a tab strip, with one detail page per cached subject of the current course.
 * It rebuilds the pager when the course-change event arrives. Each page receives its subject as
 * the serializable DATA argument.
 */
package com.lorrinor.eduol.ui.question

import android.os.Bundle

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.EduolGetUtil

import kotlinx.android.synthetic.main.fragment_new_question.*

/**
 * Question bank tab for signed-in students: one NewQuestionDetailFragment page per subject of the
 * selected course, under a tab strip. The pages are rebuilt when the course changes.
 */
class NewQuestionFragment : RxLazyFragment() {

    private var pagerAdapter: CommonPagerAdapter? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_question
    }

    override fun finishCreateView(state: Bundle?) {
        initViewPager()
    }

    override fun onVisible() {
        super.onVisible()
        EduolGetUtil.switchMenuHttp(3)
    }

    private fun initViewPager() {
        // Calls removeFragments on the previous adapter before replacing it. On the first build
        // the adapter is null and nothing is removed.
        pagerAdapter?.removeFragments()
        // With no cached subjects the pager is built empty rather than failing.
        val subCourses = ACacheUtils.getInstance().subCourseList.orEmpty()
        pagerAdapter = CommonPagerAdapter(childFragmentManager, subCourses.map { it.name },
                subCourses.map { NewQuestionDetailFragment().apply { arguments = Bundle().apply { putSerializable("DATA", it) } } })
        vpNewQuestion.adapter = pagerAdapter
        tlNewQuestion.setViewPager(vpNewQuestion)
    }

    override fun onEventBus(message: EventMessage<*>?) {
        super.onEventBus(message)
        if (message?.action == "SELECT_CORUSE_CHANGE") {
            initViewPager()
        }
    }
}
