/*
 * Hosts two tabs, "选择课程" (course selection) and "我的课程" (my courses), and opens on the second. When
 * `BaseApplication.getIsZGZ()` is true, the pager is built at once with `CourseSelectFragment2`.
 * Otherwise `initData` first asks the server for a project matching the current major, then builds
 * it with `CourseSelectFragment`, seeded by the first result or by 0 and "" on an empty list or an
 * error. The toolbar shows the selected course and opens `SelectCourseActivity` when its right
 * side is tapped. A "SELECT_CORUSE_CHANGE" event reruns the toolbar and pager setup, and
 * `changeProjectDisposable` ensures only the latest request can rebuild the pager.
 */
package com.lorrinor.eduol.ui.course

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.feature.user.SelectCourseActivity
import com.lorrinor.eduol.ui.course.model.ChangeProjectByMajorIdDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.ArrayList
import java.util.HashMap

/**
 * 首页切换课程
 */
class CourseFragment : RxLazyFragment() {
    /**
     * Pager pages, kept index-aligned with `tabNames`: 0 is course selection and 1 is my courses.
     * Both lists are refilled each time the pager is rebuilt.
     */
    private val fragments = ArrayList<Fragment>()
    private val tabNames = ArrayList<String>()
    private lateinit var commonPagerAdapter: CommonPagerAdapter
    /**
     * The in-flight project request. It is replaced on each new subscription and disposed with the
     * view.
     */
    private var changeProjectDisposable: Disposable? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_layout
    }

    override fun onDestroyView() {
        // Disposing here stops a late response from reaching `initViewPager`, where
        // `requireView()` would throw once the view is gone.
        changeProjectDisposable?.dispose()
        changeProjectDisposable = null
        super.onDestroyView()
    }

    override fun finishCreateView(state: Bundle?) {
        initToolBar()
        if (BaseApplication.getIsZGZ()) {
            initView()
        } else {
            initData()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Runs every time the fragment becomes visible, not just on first creation, always passing
        // 1.
        EduolGetUtil.switchMenuHttp(1)
    }

    private fun initView() {
        initViewPager()
    }

    private fun initData() {
        // Request parameters. `majorPlanId` and `phone` are added only when the sign bean exists
        // and they are non-empty.
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["majorId"] = BaseApplication.getCourseId()
        // Any exception while reading the sign bean is printed, and the request is still sent with
        // whatever keys were already set.
        try {
            val signBean = BaseApplication.getInstance().signBean
            if (signBean != null) {
                if (!TextUtils.isEmpty(signBean.majorPlanId)) {
                    map["majorPlanId"] = signBean.majorPlanId
                }
                if (!TextUtils.isEmpty(signBean.phone)) {
                    map["phone"] = signBean.phone
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RetrofitHelper.getApi().getChangeProjectByMajorId(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<ArrayList<ChangeProjectByMajorIdDataBean>> {
                override fun onSubscribe(d: Disposable) {
                    // Cancels an earlier request still running, for example one started by a
                    // previous course-change event, so an older response cannot overwrite the
                    // newer pager.
                    changeProjectDisposable?.dispose()
                    changeProjectDisposable = d
                }

                override fun onNext(changeProjectByMajorIdDataBean: ArrayList<ChangeProjectByMajorIdDataBean>) {
                    // An empty result still builds the pager, with id 0 and an empty name. With
                    // several results, only the first is used.
                    if (changeProjectByMajorIdDataBean.isEmpty()) {
                        initViewPager(0, "")
                        return
                    }
                    initViewPager(changeProjectByMajorIdDataBean[0].id, changeProjectByMajorIdDataBean[0].name)
                }

                override fun onError(e: Throwable) {
                    // The error is serialized with Gson for the log. The pager is then built with
                    // the same 0 and "" fallback, so the tabs appear even on failure.
                    MyLog.Logd("getChangeProjectByMajorId error is " + Gson().toJson(e))
                    initViewPager(0, "")
                }

                override fun onComplete() {
                }
            })
    }

    private fun initViewPager() {
        MyLog.Logd("initViewPager2")
        fragments.clear()
        tabNames.clear()
        fragments.add(CourseSelectFragment2())
        fragments.add(MyCourseFragment())
        tabNames.add("选择课程")
        tabNames.add("我的课程")
        // The old adapter exists only on a rebuild, so the first build skips `removeFragments`.
        if (this::commonPagerAdapter.isInitialized) {
            commonPagerAdapter.removeFragments()
        }
        commonPagerAdapter = CommonPagerAdapter(childFragmentManager, tabNames, fragments)
        // The adapter is cleared before the new one is set, so the `ViewPager` detaches the
        // previous adapter first.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = null
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = commonPagerAdapter
        // The tab strip is bound again after each adapter change, so its titles come from the new
        // `tabNames`.
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(
            requireView().findViewById<ViewPager>(R.id.viewPager)
        )
        // Index 1 is `MyCourseFragment`, so the screen opens on the my-courses tab.
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1

    }

    /**
     * Same build as the no-argument version, except the first page is `CourseSelectFragment`,
     * seeded with the project id and name chosen in `initData`.
     */
    private fun initViewPager(changeProjectMajorId: Int, changeProjectMajorName: String) {
        MyLog.Logd("initViewPager1")
        fragments.clear()
        tabNames.clear()
        fragments.add(CourseSelectFragment(changeProjectMajorId, changeProjectMajorName))
        fragments.add(MyCourseFragment())
        tabNames.add("选择课程")
        tabNames.add("我的课程")
        if (this::commonPagerAdapter.isInitialized) {
            commonPagerAdapter.removeFragments()
        }
        commonPagerAdapter = CommonPagerAdapter(childFragmentManager, tabNames, fragments)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = null
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = commonPagerAdapter
        requireView().findViewById<SlidingTabLayout>(R.id.slidingTabLayout).setViewPager(
            requireView().findViewById<ViewPager>(R.id.viewPager)
        )
        requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1

    }

    private fun initToolBar() {
        requireView().findViewById<CustomToolBar>(R.id.customtoolBar).setCustomTitle("");
        requireView().findViewById<CustomToolBar>(R.id.customtoolBar).setLeftImg(BaseApplication.getLogoUrl());
        // The right-hand text is set only when a course name exists. Otherwise the call is skipped
        // and the toolbar's existing right text is left as it is.
        if (!TextUtils.isEmpty(BaseApplication.getSelectCourseName())) {
            requireView().findViewById<CustomToolBar>(R.id.customtoolBar).setRightText(
                BaseApplication.getSelectCourseName()
            )
        }
        requireView().findViewById<CustomToolBar>(R.id.customtoolBar).setShow(true, true)
        val drawable = resources.getDrawable(R.mipmap.icon_home_course_qiehuan)
        // The icon's bounds are set from its minimum width and height before it is passed as the
        // third of the four drawable arguments.
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        requireView().findViewById<CustomToolBar>(R.id.customtoolBar)
            .setTextRightImag(null, null, drawable, null, 8)
        requireView().findViewById<CustomToolBar>(R.id.customtoolBar)
            .setOnRightClickListener(object : CustomToolBar.OnRightClickListener {

                override fun onClick() {
                    // Opens course selection with `canBack` set to true and `currentPage` set to
                    // 1.
                    startActivity(
                        Intent(activity, SelectCourseActivity::class.java)
                            .putExtra("canBack", true).putExtra(
                                "currentPage", 1
                            )
                    )
                }

            })

    }

    override fun onEventBus(eventMessage: EventMessage<*>) {
        super.onEventBus(eventMessage);
        when (eventMessage.action) {
            "SELECT_CORUSE_CHANGE" -> {
                initToolBar()
                // Passing null rebuilds the fragment's content through the same `getIsZGZ()`
                // branch used at creation, so the pager reflects the newly selected course.
                finishCreateView(null)
            }
        }
    }

    private fun getData() {
        if (BaseApplication.getIsZGZ()) {
            return
        }
        if (BaseApplication.getIsZGZ()) {
            initView()
        } else {
            initData()
        }
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["majorId"] = BaseApplication.getCourseId()
        try {
            val signBean = BaseApplication.getInstance().signBean
            if (signBean != null) {
                if (!TextUtils.isEmpty(signBean.majorPlanId)) {
                    map["majorPlanId"] = signBean.majorPlanId
                }
                if (!TextUtils.isEmpty(signBean.phone)) {
                    map["phone"] = signBean.phone
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        RetrofitHelper.getApi().getChangeProjectByMajorId(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<ArrayList<ChangeProjectByMajorIdDataBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: ArrayList<ChangeProjectByMajorIdDataBean>) {
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("getChangeProjectByMajorId error is " + Gson().toJson(e))
                }

                override fun onComplete() {
                }
            })
    }

}
