/*
 * Hosts a tabbed ViewPager of four order lists, built according to its "state" argument: 1 fills
 * it with CourseOrderListFragment pages and 2 with BookOrderListFragment pages. Each page gets its
 * own "state" argument of -1, 0, 1 or 3, matching the tabs 全部, 待付款, 已付款 and 已取消 in that order.
 * fragments and tabNames are kept as parallel lists and handed together to CommonPagerAdapter. The
 * SlidingTabLayout then follows that adapter through the ViewPager.
 */
package com.lorrinor.eduol.ui.user.order

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import java.util.ArrayList

/**
 * 我的订单页面
 */
class OrderFragment : RxLazyFragment() {
    /**
     * Parallel to tabNames: the page at index i is labelled by tabNames[i], so both lists must be
     * appended in the same order.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabNames =
        ArrayList<String>()
    private lateinit var commonPagerAdapter: CommonPagerAdapter
    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_order_layout
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // Both lists are cleared first, so that calling initData again does not append a second
        // set of four pages and tabs.
        fragments.clear()
        tabNames.clear()
        // arguments may be null here. A null, or any value other than 1 or 2, matches neither
        // branch, and the ViewPager is left with no adapter.
        val state = arguments?.getInt("state")
        when (state) {
            1 -> {
                initCourseViewPager()
            }
            2 -> {
                initBookViewPager()
            }
        }

    }

    private fun initCourseViewPager() {
        val allCourseOrderListFragment = CourseOrderListFragment()
        val waitPayCourseOrderListFragment = CourseOrderListFragment()
        val paidCourseOrderListFragment = CourseOrderListFragment()
        val cancelledCourseOrderListFragment = CourseOrderListFragment()
        allCourseOrderListFragment.arguments = Bundle().apply { putInt("state",-1) }
        waitPayCourseOrderListFragment.arguments = Bundle().apply { putInt("state",0) }
        paidCourseOrderListFragment.arguments = Bundle().apply { putInt("state",1) }
        cancelledCourseOrderListFragment.arguments = Bundle().apply { putInt("state",3) }

        fragments.add(allCourseOrderListFragment)
        fragments.add(waitPayCourseOrderListFragment)
        fragments.add(paidCourseOrderListFragment)
        fragments.add(cancelledCourseOrderListFragment)
        tabNames.add("全部")
        tabNames.add("待付款")
        tabNames.add("已付款")
        tabNames.add("已取消")
        // childFragmentManager is used because the pages are nested inside this fragment rather
        // than attached directly to the activity.
        commonPagerAdapter = CommonPagerAdapter(
            childFragmentManager,
            tabNames,
            fragments
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = commonPagerAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
        // Keeps two pages on each side of the current one alive. With four tabs, pages 1 and 2
        // stay loaded while the first tab is showing, and only the last page is dropped.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 2

    }

    private fun initBookViewPager() {
        val allBookOrderListFragment = BookOrderListFragment()
        val waitPayBookOrderListFragment = BookOrderListFragment()
        val paidBookOrderListFragment = BookOrderListFragment()
        val cancelledBookOrderListFragment = BookOrderListFragment()
        allBookOrderListFragment.arguments = Bundle().apply { putInt("state",-1) }
        waitPayBookOrderListFragment.arguments = Bundle().apply { putInt("state",0) }
        paidBookOrderListFragment.arguments = Bundle().apply { putInt("state",1) }
        cancelledBookOrderListFragment.arguments = Bundle().apply { putInt("state",3) }

        fragments.add(allBookOrderListFragment)
        fragments.add(waitPayBookOrderListFragment)
        fragments.add(paidBookOrderListFragment)
        fragments.add(cancelledBookOrderListFragment)
        tabNames.add("全部")
        tabNames.add("待付款")
        tabNames.add("已付款")
        tabNames.add("已取消")
        commonPagerAdapter = CommonPagerAdapter(
            childFragmentManager,
            tabNames,
            fragments
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = commonPagerAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout)
            .setViewPager(requireView().findViewById<ViewPager>(R.id.viewPager))
    }

    private fun initView() {

    }

}
