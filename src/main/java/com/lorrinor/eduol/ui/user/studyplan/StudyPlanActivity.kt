/*
 * Fetches a course list once, while the views are set up, and turns it into a tabbed pager. Each
 * course gives a tab title from its name and a StudyPlanFragment built from the course itself. The
 * tab strip is attached only after the adapter exists. A failed request leaves the screen without
 * tabs.
 */
package com.lorrinor.eduol.ui.user.studyplan

import android.os.Bundle
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.ui.user.studyplan.model.GxCourseByMajorIdDataBean
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Teaching plans: one tab per course of the student's major, each a StudyPlanFragment listing
 * that course's plans.
 */
class StudyPlanActivity : RxBaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_study_plan
    }

    override fun initViews(savedInstanceState: Bundle?) {
        findViewById<CustomToolBar>(R.id.customToolBar).setCustomTitle("教学计划")
        RetrofitHelper.getApi().getGxCourseByMajorId()
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<ArrayList<GxCourseByMajorIdDataBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(courses: ArrayList<GxCourseByMajorIdDataBean>) {
                        val titles = ArrayList<String>()
                        val fragments = ArrayList<Fragment>()
                        // Titles and fragments are filled in the same loop, so tab i always labels
                        // fragment i. An empty list gives a pager with no pages and no tabs.
                        courses.forEach {
                            titles.add(it.name)
                            fragments.add(StudyPlanFragment(it))
                        }
                        val viewPager = findViewById<ViewPager>(R.id.viewPager)
                        // The adapter must be set before setViewPager, because the tab layout
                        // builds its tabs from the pager's adapter.
                        viewPager.adapter = CommonPagerAdapter(supportFragmentManager, titles, fragments)
                        findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(viewPager)
                    }

                    // There is no retry. The toast is the only feedback, and the tabs stay empty
                    // until the screen is opened again.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        Toast.makeText(this@StudyPlanActivity, "课程加载失败，请检查网络后重试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                    }
                })
    }
}
