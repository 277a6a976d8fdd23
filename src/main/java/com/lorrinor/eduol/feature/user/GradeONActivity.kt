/*
 * Hosts two tabs over a ViewPager, each holding an ExaminationGradeFragment. The first runs in
 * default mode and lists exam score entries; the second has setShow(true) and lists course score
 * records.
 */
package com.lorrinor.eduol.feature.user

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.CommonPagerAdapter

class GradeONActivity : RxBaseActivity() {
    private var tapName: ArrayList<String> = ArrayList()
    private var fragment = ArrayList<Fragment>()
    override fun getLayoutId(): Int {
        return R.layout.activity_grade_on
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        //顶部
        tapName.add("考试成绩录入")
        tapName.add("课程成绩记录")

        //中部
        val examinationGradeFragment = ExaminationGradeFragment()
        // This must be set before the pager creates the fragment's view, because isShow is read
        // only in finishCreateView.
        examinationGradeFragment.setShow(true)

        fragment.add(ExaminationGradeFragment())
        fragment.add(examinationGradeFragment)
        // Titles and fragments are paired by index, so tapName and fragment must stay in the same
        // order.
        val gradeReadAdapter = CommonPagerAdapter(supportFragmentManager, tapName, fragment)

        findViewById<ViewPager>(R.id.vpage).adapter = gradeReadAdapter

        //绑定viewpager
        findViewById<SlidingTabLayout>(R.id.tlayout).setViewPager(findViewById<ViewPager>(R.id.vpage))
    }

}
