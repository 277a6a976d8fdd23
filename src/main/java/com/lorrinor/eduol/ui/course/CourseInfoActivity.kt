/*
 * Builds a three-tab course screen from intent extras: the integer "type" decides which
 * serializable bean is read from "data" and which detail fragment is shown. Both accepted types
 * give the same tab order (catalog, detail, PPT). The catalog fragment receives the bean's
 * subCourseId as a "courseId" string argument. The fragment list and tab names then feed a
 * CommonPagerAdapter on the ViewPager, and the SlidingTabLayout is linked to that pager.
 */
package com.lorrinor.eduol.ui.course

import android.os.Bundle
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.course.model.ChangeSubCourseByCourseIdDataBean
import com.lorrinor.eduol.ui.course.model.SubCourseByProjectIdDataBean

class CourseInfoActivity : RxBaseActivity() {

    /**
     * fragments and tabNames are paired by index, so the order of the fragment adds must match the
     * order of the tab names added after the when block.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabNames = ArrayList<String>()

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {

        findViewById<ImageView>(R.id.backImageView).setOnClickListener { finish() }
        // The value is -1 when the extra is absent. Any value other than 1 or 2 returns early, so
        // the pager gets no adapter and the tabs stay unlinked.
        val type = intent.getIntExtra("type",-1)
        when(type){
            1->{
                val bundle = Bundle()
                // The cast throws if the extra is missing or holds another bean type, so type 1
                // must be sent with a SubCourseByProjectIdDataBean.
                val data = intent.getSerializableExtra("data") as SubCourseByProjectIdDataBean
                bundle.putSerializable("data",data)
                val courseInfoDetailZKFragment = CourseInfoDetailZKFragment().apply { arguments = bundle }
                //课程目录fragment
                val courseCatalogFragment = CourseCatalogFragment();
                val bundle2 = Bundle()
                bundle2.putString("courseId",data.subCourseId.toString())
                courseCatalogFragment.arguments = bundle2
                fragments.add(courseCatalogFragment)

                fragments.add(courseInfoDetailZKFragment)
                //PPTfragment
                fragments.add(CoursePPTFragment())
            }
            2->{
                // Type 2 likewise requires a ChangeSubCourseByCourseIdDataBean under "data", or
                // the cast throws.
                val data = intent.getSerializableExtra("data") as ChangeSubCourseByCourseIdDataBean
                val bundle = Bundle()
                bundle.putSerializable("data",data)
                val courseInfoDetailZGZFragment = CourseInfoDetailZGZFragment().apply { arguments = bundle }
                //课程目录fragment
                val courseCatalogFragment = CourseCatalogFragment()
                val bundle2 = Bundle()
                bundle2.putString("courseId",data.subCourseId.toString())
                courseCatalogFragment.arguments = bundle2
                fragments.add(courseCatalogFragment)

                fragments.add(courseInfoDetailZGZFragment)
                //PPTfragment
                fragments.add(CoursePPTFragment())
            }
            else -> return
        }
        tabNames.add("目录")
        tabNames.add("详情")
        tabNames.add("PPT")
        val adapter = CommonPagerAdapter(supportFragmentManager,tabNames,fragments)
        // The adapter is assigned before the tab layout is linked below, because the tab layout
        // builds its tabs from the pager's adapter.
        findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        //设置关联
        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(findViewById(R.id.viewPager))

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_course_info
    }
}
