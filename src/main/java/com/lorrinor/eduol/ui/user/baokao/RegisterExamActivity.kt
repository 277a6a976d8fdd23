/*
 * Shows two tabs of exam batches in a ViewPager linked to a sliding tab strip, and each tab is a
 * RegisterExamFragment built with a different number. initView also gets a RegisterExamViewModel
 * scoped to this activity before it builds the pager.
 */
package com.lorrinor.eduol.ui.user.baokao

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.lorrinor.eduol.R
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.user.baokao.viewmodel.RegisterExamViewModel
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_register_exam.*
import java.util.ArrayList

class RegisterExamActivity : ViewModelActivity() {

    private lateinit var mRegisterExamViewModel: RegisterExamViewModel

    private val fragments: MutableList<Fragment> = ArrayList()
    private val tabNames: MutableList<String> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_register_exam
    }

    override fun initView() {
        mRegisterExamViewModel = ViewModelProviders.of(this).get(RegisterExamViewModel::class.java)
        initViewPager()
    }

    private fun initViewPager() {
        // Fragments and tab names are added in matching order, so fragment 1 pairs with the first
        // tab name and fragment 2 with the second when both lists go to CommonPagerAdapter.
        fragments.add(RegisterExamFragment(1))
        fragments.add(RegisterExamFragment(2))
        tabNames.add("可报考批次")
        tabNames.add("已报考批次")
        val questionPagerAdapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        viewPager.adapter = questionPagerAdapter
        slidingTabLayout.setViewPager(viewPager)
    }

    override fun initData() {

    }
}
