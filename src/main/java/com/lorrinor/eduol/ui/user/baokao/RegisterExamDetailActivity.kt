/*
 * Shows a three-tab pager of exam lists for one batch, taking the batch id from the launching
 * intent's "batchId" extra. initView gets the activity's ViewModel and then builds the pager. Each
 * tab gets a RegisterExamDetailFragment with type 1, 2 or 3 and the same batch id, matched by
 * index to the titles in tabNames. CommonPagerAdapter receives both lists, and the
 * SlidingTabLayout is bound to the same ViewPager so tabs and pages stay in step.
 */
package com.lorrinor.eduol.ui.user.baokao

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.user.baokao.viewmodel.RegisterExamDetailViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity

class RegisterExamDetailActivity : ViewModelActivity() {
    private lateinit var mRegisterExamDetailViewModel: RegisterExamDetailViewModel
    /**
     * Parallel to tabNames: the fragment at index i is titled by tabNames[i], so both lists must
     * be filled in the same order.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private val tabNames: ArrayList<String> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_register_exam_detail
    }

    override fun initView() {
        mRegisterExamDetailViewModel = ViewModelProviders.of(this).get(RegisterExamDetailViewModel::class.java)
        initViewPager()
    }

    override fun initData() {

    }

    private fun initViewPager() {
        // A missing extra yields -1; then no fragments are added and the ViewPager gets no
        // adapter, so no tabs appear.
        var batchId = intent.getIntExtra("batchId", -1)
        if (batchId == -1) {
            return
        }
        fragments.add(RegisterExamDetailFragment(1, batchId))
        fragments.add(RegisterExamDetailFragment(2, batchId))
        fragments.add(RegisterExamDetailFragment(3, batchId))
        tabNames.add("待开考")
        tabNames.add("已开考")
        tabNames.add("已结束")
        val viewPageAdapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        findViewById<ViewPager>(R.id.viewPager).adapter = viewPageAdapter
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    private fun initViewPager2() {
        // Builds tabs from ready lists instead of a batch id; all three LiveData must already hold
        // values, since each !! throws on null.
        fragments.add(RegisterExamDetailFragment(mRegisterExamDetailViewModel.waitRegisterExamData.value!!))
        fragments.add(RegisterExamDetailFragment(mRegisterExamDetailViewModel.startRegisterExamData.value!!))
        fragments.add(RegisterExamDetailFragment(mRegisterExamDetailViewModel.endRegisterExamData.value!!))
        tabNames.add("待开考")
        tabNames.add("已开考")
        tabNames.add("已结束")
        val viewPageAdapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        findViewById<ViewPager>(R.id.viewPager).adapter = viewPageAdapter
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
    }

    /**
     * Returns the activity-scoped ViewModel, which exists only after initView has assigned it.
     */
    fun getRegisterExamDetailViewModel(): RegisterExamDetailViewModel {
        return mRegisterExamDetailViewModel;
    }
}
