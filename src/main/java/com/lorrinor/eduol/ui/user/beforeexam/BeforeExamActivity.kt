/*
 * Shows a two-tab screen: a ViewPager holds a BeforeExamFragment under "考前确认" and a
 * ComiteRecordFragment under "提交记录", and the tab layout is bound to it. Selecting a tab calls
 * initData on that tab's fragment. EduolGetUtil.entryFeature(2) when the views are built is paired
 * with exitFeature(2) in onDestroy.
 */
package com.lorrinor.eduol.ui.user.beforeexam

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.OnTabSelectListener
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.user.beforeexam.fragment.BeforeExamFragment
import com.lorrinor.eduol.ui.user.beforeexam.fragment.ComiteRecordFragment
import com.lorrinor.eduol.utils.EduolGetUtil

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_before_exam.*

class BeforeExamActivity : RxBaseActivity() {


    private val fragments = ArrayList<Fragment>()
    private val tabNames = ArrayList<String>()

    override fun initViews(savedInstanceState: Bundle?) {

        initView()
        EduolGetUtil.entryFeature(2)
    }


    private fun initView() {
        val recorde = ComiteRecordFragment()
        val before = BeforeExamFragment()

        // Add fragments in the same order as tabNames, because the tab listener maps position 0 to
        // before and position 1 to recorde.
        fragments.add(before)
        fragments.add(recorde)
        tabNames.add("考前确认")
        tabNames.add("提交记录")

        val adapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        vp_before.adapter = adapter
        // The adapter is set on vp_before first, so the tab layout can read its pages when it
        // binds.
        tl_before.setViewPager(vp_before)
        tl_before.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                if (position == 1) {
                    recorde.initData()
                } else if (position == 0) {
                    before.initData()
                }
            }

            // Selecting the tab that is already selected does not call initData.
            override fun onTabReselect(position: Int) {}
        })
        iv_message_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun getLayoutId() = R.layout.activity_before_exam
    override fun onDestroy() {
        // Closes the feature opened with the same id in initViews, before the base class tears
        // down.
        EduolGetUtil.exitFeature(2)

        super.onDestroy()
    }


}
