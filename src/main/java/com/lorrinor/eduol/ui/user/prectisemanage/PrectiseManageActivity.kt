/*
 * Hosts a four-tab practice management screen: a ViewPager filled through CommonPagerAdapter with
 * one fragment per stage, linked to a SlidingTabLayout so tabs and pages move together. Fragments
 * and titles are added in matching order, so each title labels the fragment at the same index. An
 * event with action PrectiseSubmit jumps to the third page, and destroying the screen calls
 * EduolGetUtil.exitFeature.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.utils.EduolGetUtil

class PrectiseManageActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Parallel to titles: index i of both lists describes the same page, because the adapter takes
     * the two lists together.
     */
    private val fragments: MutableList<Fragment> = ArrayList();
    private val titles = arrayListOf<String>()
    private lateinit var commonPagerAdapter: CommonPagerAdapter
    private fun initView() { //返回按钮
        findViewById<ImageView>(R.id.iv_message_back).setOnClickListener { finish() }
        initViewPager()
    }


    private fun initViewPager() {
        fragments.add(PrectiseNoAppliedFragment())
        fragments.add(PrectiseNoPayFragment())
        fragments.add(PrectiseSubmitMaterialFragment())
        fragments.add(PrectiseGradeFragment())

        titles.add("未申请")
        titles.add("待缴费")
        titles.add("提交材料")
        titles.add("成绩")


        commonPagerAdapter = CommonPagerAdapter(supportFragmentManager, titles, fragments)
        findViewById<ViewPager>(R.id.vp_message).adapter = commonPagerAdapter
        val messageTabLayout = findViewById<SlidingTabLayout>(R.id.tl_message)
        // The tab layout builds its tabs from the ViewPager's adapter, so the adapter has to be
        // attached first, as it is just above.
        messageTabLayout.setViewPager(findViewById<ViewPager>(R.id.vp_message))
        // With four pages and a limit of 2, up to two pages on each side of the current one stay
        // alive, so from the first tab the fourth page can be released.
        findViewById<ViewPager>(R.id.vp_message).offscreenPageLimit = 2
    }

    fun selectViewPager(index: Int) {
        findViewById<ViewPager>(R.id.vp_message).setCurrentItem(index, true)
    }

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // A null message throws here. Index 2 is PrectiseSubmitMaterialFragment in the order built
        // in initViewPager.
        when (eventMessage!!.action) {
            "PrectiseSubmit" -> {
                findViewById<ViewPager>(R.id.vp_message).setCurrentItem(2)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EduolGetUtil.exitFeature(16)
    }
}
