package com.lorrinor.eduol.ui.question

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.utils.ACacheUtils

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

    private fun initViewPager() {
        pagerAdapter?.removeFragments()
        val titles = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        ACacheUtils.getInstance().subCourseList?.forEach {
            titles.add(it.name)
            fragments.add(NewQuestionDetailFragment().apply {
                arguments = Bundle().apply { putSerializable("DATA", it) }
            })
        }
        val adapter = CommonPagerAdapter(childFragmentManager, titles, fragments)
        pagerAdapter = adapter
        val viewPager = requireView().findViewById<ViewPager>(R.id.vpNewQuestion)
        viewPager.adapter = adapter
        requireView().findViewById<SlidingTabLayout>(R.id.tlNewQuestion).setViewPager(viewPager)
    }

    override fun onEventBus(message: EventMessage<*>?) {
        super.onEventBus(message)
        if (message?.action == "SELECT_CORUSE_CHANGE" && view != null) {
            initViewPager()
        }
    }
}
