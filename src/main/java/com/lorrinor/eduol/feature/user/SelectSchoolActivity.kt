/*
 * Shows a list of colleges handed in through the launching intent, and when one is tapped it makes
 * that college the current selection. The click stores the college's dlId and logo on
 * BaseApplication and copies its exercise flags into the cached user info. It then broadcasts a
 * course-change event, posts the choice to the server, and fetches sub-courses from one of two
 * endpoints depending on the "courseId" extra. Each fetch writes the full sub-course list and a
 * one-item default collection to ACacheUtils, sets the selected course on BaseApplication, opens
 * MainActivity on the requested page and closes this screen. Both fetch subscriptions share
 * courseDisposables, which is disposed when the activity is destroyed.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean
import com.lorrinor.eduol.data.model.user.CourseDetailsDataDean
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean
import com.lorrinor.eduol.data.model.user.UserRsBean
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.MainActivity
import com.lorrinor.eduol.feature.user.adapter.SelectSchoolActivityRecycleViewAdapter
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * currentPage and id come from the intent in init and are reused later, when MainActivity is
 * started and when the course fetches are called.
 */
class SelectSchoolActivity : RxBaseActivity() {
    /**
     * Assigned once in init; reading it before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectSchoolActivityRecycleViewAdapter: SelectSchoolActivityRecycleViewAdapter<UserCourseDetailsDataDean.GxCollegeResultBean>
    override fun getLayoutId(): Int {
        return R.layout.activity_select_school
    }

    /**
     * init runs first, so the list and adapter are bound to the recycler view before the toolbar
     * and status view are set up on it.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        init()
        initView()
    }

    private fun initView() {
        findViewById<CustomToolBar>(R.id.toolbar).setShow(true, false)
        // Tapping the toolbar just closes the screen, with no college chosen and no result
        // returned.
        findViewById<CustomToolBar>(R.id.toolbar).setOnClickListener(object :OnClickLinear<String>{
            override fun onClick(data: String) {
                finish()
            }

        })
        // The recycler view is handed to setStatusView; the fetch methods below later switch
        // statusLayoutManager between its loading and success layouts.
        setStatusView(findViewById<RecyclerView>(R.id.content_recycler_view))

    }
    private fun init() {
        // Missing extras fall back to 0, so a missing "id" sends 0 as the majorId of both course
        // requests.
        currentPage =intent.getIntExtra("currentPage",0)
        id =intent.getIntExtra("id",0)
        // Precondition: the caller must put a serializable ArrayList under this key, because the
        // cast is to a non-null type and fails if the extra is absent.
        list = intent.getSerializableExtra("GxCollegeResultBean") as ArrayList<UserCourseDetailsDataDean.GxCollegeResultBean>
        selectSchoolActivityRecycleViewAdapter = SelectSchoolActivityRecycleViewAdapter<UserCourseDetailsDataDean.GxCollegeResultBean>(this, list,object : OnItemViewClickListener<UserCourseDetailsDataDean.GxCollegeResultBean>{
            // The position-only overload is left empty; a selection is acted on only through the
            // overload that also receives the item.
            override fun onItemViewClick(position: Int) {

            }

            // Order matters here: dlId and the logo URL are stored on BaseApplication before
            // saveUserManager runs, because saveUserManager reads both of them back from
            // BaseApplication.
            override fun onItemViewClick(position: Int, data: UserCourseDetailsDataDean.GxCollegeResultBean) {
                MyLog.Logd("SelectSchoolActivityRecycleViewAdapter" + " courseid is " + intent.getIntExtra("courseId", 0) + " position is " + position + "  data is " + Gson().toJson(data));
                BaseApplication.getInstance().setDlId( data.getDlId());
                // A null logo is replaced with a fixed non-null string, so BaseApplication never
                // holds a null logo URL.
                if (data.getLogo() == null) {
                    BaseApplication.setLogoUrl("wutupian");
                } else {
                    BaseApplication.setLogoUrl(data.getLogo());
                }
                val userInfo = ACacheUtils.getInstance().getUserInfo()
                // Runs only when both the cached user and the tapped college carry exercise
                // settings; the three flags are copied onto the cached user and written back, so
                // later reads of ACacheUtils see the selected college's values.
                if (userInfo.getData().getGxShowExercise() != null && data.getShowExercise() != null) {
                    val latestUserInfo = ACacheUtils.getInstance().userInfo
                    latestUserInfo.data.gxShowExercise.isChangeProject = data.showExercise.isChangeProject
                    latestUserInfo.data.gxShowExercise.isPraxisApplyFor = data.showExercise.isPraxisApplyFor
                    latestUserInfo.data.gxShowExercise.isThesisApplyFor = data.showExercise.isThesisApplyFor
                    ACacheUtils.getInstance().setUserInfo(latestUserInfo)
                }
                // Sent before the server save and the sub-course fetch are started.
                EventBusUtils.sendEvent(EventMessage("SELECT_CORUSE_CHANGE"))
                // The save is fire-and-forget: nothing waits on it, and its outcome doesn't affect
                // the fetch or the navigation below.
                saveUserManager(data.getId(), id)
                // Chooses the fetch from the "courseId" extra. A value of 491 calls getZKCourse
                // with the college's dlId, any other non-zero value such as 7 calls getZGZCourse,
                // and 0 (including a missing extra) starts no fetch, so the screen stays open.
                if (intent.getIntExtra("courseId", 0) == 491) {
                    getZKCourse(data.getName(), id, id, data.getDlId())
                } else if (intent.getIntExtra("courseId", 0) != 0) {
                    getZGZCourse(data.getName(), id, id)
                }
            }
        })
        val linearLayoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        findViewById<RecyclerView>(R.id.content_recycler_view).apply {
            adapter = selectSchoolActivityRecycleViewAdapter
            layoutManager = linearLayoutManager
            // This anonymous decoration overrides nothing, so it adds no offsets and draws
            // nothing.
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
    }
    private lateinit var list: ArrayList<UserCourseDetailsDataDean.GxCollegeResultBean>
    var currentPage = 0
    var id = 0
    /**
     * Holds the subscriptions of both course fetches so onDestroy can cancel them, which stops
     * their callbacks from opening MainActivity after the screen is gone.
     */
    private val courseDisposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposal happens before super.onDestroy, so pending fetch callbacks are cut off while
        // the activity is being torn down.
        courseDisposables.dispose()
        super.onDestroy()
    }

    /**
     * Posts the encrypted dlId and majorId and turns the returned courses into the cached
     * sub-course list. subCourseName and subCourseId are used only to build the selected
     * CoursesBean stored on BaseApplication.
     */
    fun getZKCourse(subCourseName: String, subCourseId: Int, majorId: Int, dlId: Int) {
        statusLayoutManager.showLoadingLayout()
        val hashMap = HashMap<String, Any>()
        hashMap["dlId"] = dlId
        hashMap["majorId"] = majorId
        RetrofitHelper.getStudyService().getThreeGxCourseByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer<List<CourseDetailsDataDean>>())
                .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                    override fun onSubscribe(d: Disposable) {
                        courseDisposables.add(d)
                    }

                    override fun onNext(CourseDetailsDataDeans: List<CourseDetailsDataDean>) {
                        MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onNext " + Gson().toJson(CourseDetailsDataDeans));
                        statusLayoutManager.showSuccessLayout()
                        // For a response of [A, B, C], subCourseList receives three entries, each
                        // built from name, id and courseProperty, and the default collection
                        // receives only [A].
                        if (CourseDetailsDataDeans.isNotEmpty()) {
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            for (DataBean in CourseDetailsDataDeans) {
                                subCourseLocalBeans.add(SubCourseLocalBean(DataBean.name, DataBean.id, DataBean.courseProperty))
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val subCourseDefault = ArrayList<SubCourseLocalBean>()
                            subCourseDefault.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.name = subCourseName
                            coursesBean.id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            MyLog.Logd("onNext moren data is " + Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                            MyLog.Logd("onNext quanbu data is " + Gson().toJson(ACacheUtils.getInstance().subCourseList))
                            startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                        } else {
                            // An empty response stores a single placeholder entry with id -1, so
                            // neither cache key is left empty, and navigation still goes ahead.
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val subCourseDefault = ArrayList<SubCourseLocalBean>()
                            subCourseDefault.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.name = subCourseName
                            coursesBean.id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            statusLayoutManager.showSuccessLayout()
                            MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onNext isNotEmpty " + Gson().toJson(CourseDetailsDataDeans))
                            startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                        }
                        // Called on both branches, so going back from MainActivity doesn't return
                        // to this picker.
                        finish()
                    }

                    // The loading layout is cleared first. Only a ServiceError whose errorCode is
                    // 0 stores the placeholder sub-course and opens MainActivity; any other error
                    // closes the screen without navigating.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + Gson().toJson(e));
                        statusLayoutManager.showSuccessLayout()
                        if (e is ErrorHandle.ServiceError) {
                            if (e.errorCode == 0) {
                                val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                                subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                                ACacheUtils.getInstance().subCourseList = subCourseLocalBeans
                                val subCourseDefault = ArrayList<SubCourseLocalBean>()
                                subCourseDefault.add(subCourseLocalBeans[0])
                                ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                                val coursesBean = UserRsBean.DataBean.CoursesBean()
                                coursesBean.name = subCourseName
                                coursesBean.id = subCourseId
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                                MyLog.Logd("onError moren data is " + Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()))
                                MyLog.Logd("onError quanbu data is " + Gson().toJson(ACacheUtils.getInstance().subCourseList))
                                startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                            }
                        }
                        finish()
                    }

                    // Left empty because all the work happens in onNext or onError.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * Works like getZKCourse but sends only majorId under the "id" key, and builds each sub-course
     * with an empty courseProperty plus the openCourseState from the response.
     */
    fun getZGZCourse(subCourseName: String, subCourseId: Int, majorId: Int) {
        statusLayoutManager.showLoadingLayout()
        val hashMap = HashMap<String, Any>()
        hashMap["id"] = majorId
        RetrofitHelper.getStudyService().getThreeGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer<List<CourseDetailsDataDean>>())
                .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                    override fun onSubscribe(d: Disposable) {
                        courseDisposables.add(d)
                    }

                    override fun onNext(resourceBeans: List<CourseDetailsDataDean>) {
                        MyLog.Logd("getThreeGxCourseNoLogin onNext " + Gson().toJson(resourceBeans));
                        // The success layout is shown inside each branch here, rather than once
                        // before the branch as in getZKCourse.
                        if (resourceBeans.isNotEmpty()) {
                            statusLayoutManager.showSuccessLayout()
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            for (DataBean in resourceBeans) {
                                subCourseLocalBeans.add(SubCourseLocalBean(DataBean.name, DataBean.id, "", DataBean.openCourseState))
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val subCourseDefault = ArrayList<SubCourseLocalBean>()
                            subCourseDefault.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.name = subCourseName
                            coursesBean.id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                        } else {
                            // Same placeholder rule as the empty case in getZKCourse: a single
                            // entry with id -1 in both the list and the default collection.
                            val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                            subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                            ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                            val subCourseDefault = ArrayList<SubCourseLocalBean>()
                            subCourseDefault.add(subCourseLocalBeans[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                            val coursesBean = UserRsBean.DataBean.CoursesBean()
                            coursesBean.name = subCourseName
                            coursesBean.id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                            statusLayoutManager.showSuccessLayout()
                            MyLog.Logd("getThreeGxCourseNoLogin onNext isNotEmpty " + Gson().toJson(resourceBeans))
                            startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                        }
                        finish()
                    }

                    // Same error rule as getZKCourse: a ServiceError with errorCode 0 leads to the
                    // placeholder and MainActivity, and any other failure only closes the screen.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getThreeGxCourseNoLogin onError  " + Gson().toJson(e));
                        statusLayoutManager.showSuccessLayout()
                        if (e is ErrorHandle.ServiceError) {
                            if (e.errorCode == 0) {
                                val subCourseLocalBeans = ArrayList<SubCourseLocalBean>()
                                subCourseLocalBeans.add(SubCourseLocalBean(" ", -1, " "))
                                ACacheUtils.getInstance().setSubCourseList(subCourseLocalBeans)
                                val subCourseDefault = ArrayList<SubCourseLocalBean>()
                                subCourseDefault.add(subCourseLocalBeans[0])
                                ACacheUtils.getInstance().defaultSubCourseCollection = subCourseDefault
                                val coursesBean = UserRsBean.DataBean.CoursesBean()
                                coursesBean.name = subCourseName
                                coursesBean.id = subCourseId
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean)
                                MyLog.Logd("onError moren data is " + Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                                MyLog.Logd("onError quanbu data is " + Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                                startActivity(Intent(this@SelectSchoolActivity, MainActivity::class.java).putExtra("currentPage", currentPage))
                            }
                        }
                        finish()
                    }

                    // Left empty because all the work happens in onNext or onError.
                    override fun onComplete() {

                    }
                })
    }

    /**
     * Builds the save request from values stored on BaseApplication plus collegeId. When getIsZGZ
     * is true, courseId is the application's course id and majorId is 0. Otherwise courseId is
     * fixed at 491 and the application's course id goes into majorId. For example, a course id of
     * 12 with getIsZGZ false sends courseId 491 and majorId 12.
     */
    private fun saveUserManager(collegeId: String, majorId: Int) {
        val courseId: Int
        val subMajorId: Int
        if (BaseApplication.getIsZGZ()) {
            courseId = BaseApplication.getCourseId()
            subMajorId = 0
        } else {
            courseId = 491
            subMajorId = BaseApplication.getCourseId()
        }
        val hashMap = HashMap<String, Any>()
        hashMap["name"] = BaseApplication.getSelectCourseName()
        // These values were stored on BaseApplication by the click handler just before this call,
        // so they reflect the college that was tapped.
        hashMap["logo"] = BaseApplication.getLogoUrl()
        hashMap["dlId"] = BaseApplication.getInstance().dlId
        hashMap["collegeId"] = collegeId
        hashMap["courseId"] = courseId
        hashMap["majorId"] = subMajorId
        // All four observer callbacks are empty, so the response and any error are ignored. This
        // subscription is not added to courseDisposables, so onDestroy does not cancel it.
        RetrofitHelper.getStudyService().saveUserManager(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })

    }
}
