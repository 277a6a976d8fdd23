/*
 * Lets the user pick a course without being logged in, using a list of top-level courses loaded
 * from the server and a two-column grid of the selected course's children. initViews sets up the
 * toolbar and status view, then builds both adapters over lists this activity owns, then starts
 * the request that fills them. Tapping a title swaps the grid's contents in place. Tapping a grid
 * item stores the choice in BaseApplication, reports it through saveUserManager, and either
 * resolves a matching college with getSchool or calls getZKCourse or getZGZCourse directly. Those
 * two fetch sub-courses, cache them in ACacheUtils with the first as the default, open
 * MainActivity and finish this screen.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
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
import com.lorrinor.eduol.data.model.user.SaveUserDataBean
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean
import com.lorrinor.eduol.data.model.user.UserRsBean
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.MainActivity
import com.lorrinor.eduol.feature.user.adapter.ContentRecyclerViewAdapter
import com.lorrinor.eduol.feature.user.adapter.TitleRecyclerViewAdapter
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Overrides three RxBaseActivity hooks: getLayoutId supplies the layout, initViews runs all setup,
 * and onEmptyClick reloads the course list.
 */
class SelectCourseActivity : RxBaseActivity() {
    /**
     * The same list instance is handed to the title adapter in initOther. It is only cleared and
     * refilled, never reassigned, so notifyDataSetChanged on the adapter shows the new contents.
     */
    lateinit var titleLists: ArrayList<UserRsBean.DataBean.CoursesBean>
    /**
     * Backs the content grid in the same way. Each title click replaces its items with the chosen
     * course's childrens.
     */
    lateinit var contentList: ArrayList<UserCourseDetailsDataDean>
    lateinit var titleRecyclerViewAdapter: TitleRecyclerViewAdapter<UserRsBean.DataBean.CoursesBean>
    lateinit var contentRecyclerViewAdapter: ContentRecyclerViewAdapter<UserCourseDetailsDataDean>
    /**
     * The top-level course whose children fill the grid. It is assigned in the same steps that
     * fill contentList, on first load and on each title click, so it is set before any grid item
     * can be tapped. Direct grid taps compare its id with 491 to choose between getZKCourse and
     * getZGZCourse.
     */
    lateinit var courseBean: UserRsBean.DataBean.CoursesBean
    /**
     * Read from the launching intent, defaulting to 0, and passed unchanged as the currentPage
     * extra of every MainActivity launch.
     */
    var currentPage=0
    /**
     * Order matters here. initView registers the grid with setStatusView before initData uses
     * statusLayoutManager. initOther creates the lateinit lists and adapters before initData's
     * callback writes to them.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initOther()
        initData()
    }

    /**
     * Requests the top-level courses for the app's current dlId. The dlId is sent as a string
     * inside a map encrypted by CommonEncryptionUtils. onEmptyClick runs this again.
     */
    private fun initData() {
        statusLayoutManager.showLoadingLayout()
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId.toString()
        RetrofitHelper.getUserService().getGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<List<UserRsBean.DataBean.CoursesBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    MyLog.Logd("gxCourseNoLogingxCourseNoLogin onError  "+Gson().toJson(e))
                    // A ServiceError shows the empty layout, from which onEmptyClick retries. Any
                    // other failure shows the error layout.
                    if(e is ErrorHandle.ServiceError){
                        statusLayoutManager.showEmptyLayout()
                    }else{
                        statusLayoutManager.showErrorLayout()
                    }
                }
                override fun onComplete() {}
                override fun onNext(t: List<UserRsBean.DataBean.CoursesBean>) {
                    MyLog.Logd("gxCourseNoLogingxCourseNoLogin onNext "+Gson().toJson(t))
                    // For a non-empty result, the first course becomes the selection: its
                    // childrens fill the grid, its name heads the grid, and the full list is
                    // cached with setUserInfo. An empty list shows the empty layout instead.
                    if (t.isNotEmpty()) {
                        statusLayoutManager.showSuccessLayout()
                        titleLists.clear()
                        titleLists.addAll(t)
                        contentList.addAll(titleLists[0].childrens)
                        titleRecyclerViewAdapter.notifyDataSetChanged()
                        contentRecyclerViewAdapter.notifyDataSetChanged()
                        findViewById<TextView>(R.id.contentNameTextView).text = t[0].name
                        courseBean = t[0]
                        ACacheUtils.getInstance().setUserInfo(t)
                    }else{
                        statusLayoutManager.showEmptyLayout()
                    }
                }
            })
    }

    private fun initView() {
        // When canBack is true, the toolbar is shown with a back icon and its click finishes this
        // screen. Otherwise setShow(false,false) is applied and no click handler is attached.
        if(intent.getBooleanExtra("canBack",false)){
            findViewById<CustomToolBar>(R.id.toolbar).apply {
                setShow(true,false)
                setOnClickListener(object :OnClickLinear<String>{
                    override fun onClick(data: String) {
                        finish()
                    }
                })
                setLeftImg(R.mipmap.back_white)
            }
        }else{
            findViewById<CustomToolBar>(R.id.toolbar).setShow(false,false)
        }

        // Registers the content grid with setStatusView, which must happen before initData shows
        // the loading layout.
        setStatusView(findViewById(R.id.content_recycler_view))
    }

    /**
     * Builds the title list and content grid, with their click handling, over the shared lists. It
     * creates titleLists and contentList here, so it must run before initData.
     */
    private fun initOther() {
        currentPage = intent.getIntExtra("currentPage", 0)
        titleLists = ArrayList()
        contentList = ArrayList()
        titleRecyclerViewAdapter = TitleRecyclerViewAdapter(
            this,
            titleLists,
            object : OnItemViewClickListener<UserRsBean.DataBean.CoursesBean> {
                override fun onItemViewClick(position: Int) {}
                // Title tap: marks the row as selected, refreshes the titles, swaps the grid items
                // for that course's childrens, updates the heading and courseBean, then refreshes
                // the grid.
                override fun onItemViewClick(
                    position: Int,
                    data: UserRsBean.DataBean.CoursesBean
                ) {
                    MyLog.Logd("titleRecyclerViewAdapter position is $position  data is ${Gson().toJson(data)}")
                    titleRecyclerViewAdapter.selectPosition = position
                    titleRecyclerViewAdapter.notifyDataSetChanged()
                    contentList.clear()
                    contentList.addAll(titleLists[position].childrens)
                    findViewById<TextView>(R.id.contentNameTextView).text =
                        titleLists[position].name
                    courseBean = titleLists[position]
                    contentRecyclerViewAdapter.notifyDataSetChanged()
                }
            })
        contentRecyclerViewAdapter = ContentRecyclerViewAdapter(
            this,
            contentList,
            object : OnItemViewClickListener<UserCourseDetailsDataDean> {
                override fun onItemViewClick(position: Int) {}
                // Grid tap: records the chosen course name and id in BaseApplication, then
                // finishes the choice by one of two paths depending on gxCollegeResult.
                override fun onItemViewClick(
                    position: Int,
                    data: UserCourseDetailsDataDean
                ) {
                    MyLog.Logd("ContentRecyclerViewAdapter position is $position  data is ${Gson().toJson(data)}")
                    MyLog.Logd("ContentRecyclerViewAdapter ACacheUtils.getInstance().coursesMap  data is ${Gson().toJson(ACacheUtils.getInstance().coursesMap)}")
                    // A non-null gxCollegeResult means the course has colleges attached, so the
                    // choice is finished through getSchool. Otherwise the course's own dlId and
                    // logo are stored and the sub-course fetch starts from here.
                    if (data.gxCollegeResult != null) {
                        BaseApplication.setSelectCourseName(data.name)
                        if (data.courseId == 0) {
                            BaseApplication.setCourseId(data.id)
                            if(data.gxCollegeResult != null && data.gxCollegeResult.size>0){
                                // Only the first college whose dlId equals the app's dlId is used.
                                // With no match, getSchool is never called and nothing further is
                                // fetched.
                                for (child in data.gxCollegeResult){
                                    if(BaseApplication.getInstance().dlId == child.dlId){
                                        getSchool(child,data.id)
                                        break
                                    }
                                }
                            }
                        } else {
                            BaseApplication.setCourseId(data.id)
                            if(data.gxCollegeResult != null && data.gxCollegeResult.size>0){
                                for (child in data.gxCollegeResult){
                                    if(BaseApplication.getInstance().dlId == child.dlId){
                                        getSchool(child,data.id)
                                        break
                                    }
                                }
                            }
                        }
                        // Finishes whether or not a matching college was found.
                        finish()

                    } else {//直接跳转到主页了
                        BaseApplication.setSelectCourseName(data.name)
                        BaseApplication.setCourseId(data.id)
                        // Adopts the course's dlId, so saveUserManager's dlId field and later
                        // requests use it.
                        BaseApplication.getInstance().dlId = data.dlId
                        // A null logo is replaced with the fixed string "wutupian"; getSchool does
                        // the same.
                        if (data.logo == null) {
                            BaseApplication.setLogoUrl("wutupian")
                        } else {
                            BaseApplication.setLogoUrl(data.logo)
                        }
                        // Passes an empty collegeId because no college is involved. It runs after
                        // name, id and logo are stored, because saveUserManager reads them back
                        // from BaseApplication.
                        saveUserManager("", data.id)
                        // For course 491, getZKCourse queries by dlId plus major id. Every other
                        // course goes to getZGZCourse, which queries by id alone. The grid item's
                        // id is passed for both id arguments.
                        if(courseBean.id == 491){
                            getZKCourse(data.name,data.id,data.id,data.dlId)
                        }else{
                            getZGZCourse(data.name,data.id,data.id)
                        }
                    }
                }
            })
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The grid has two columns, so the item decoration below tells columns apart by adapter
        // position parity.
        val gridLayoutManager = GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.title_recycler_view).adapter = titleRecyclerViewAdapter
        findViewById<RecyclerView>(R.id.title_recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.content_recycler_view).apply {
            adapter = contentRecyclerViewAdapter
            layoutManager = gridLayoutManager
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    MyLog.Logd("SelectSchoolActivityRecycleViewAdapter position is ")
                    super.getItemOffsets(outRect, view, parent, state)
                    // Even positions sit in the left column and get a 50px left and 25px right
                    // gap; odd positions mirror this. Example: position 3 gives 3 % 2 = 1, so
                    // (25,25,50,25). The two inner 25px gaps add up to the 50px outer margin. For
                    // NO_POSITION (-1), -1 % 2 is -1 in Kotlin, so neither branch runs and the
                    // offsets stay as super set them.
                    when (parent.getChildViewHolder(view).adapterPosition % 2) {
                        0 -> {
                            outRect.set(50, 25, 25, 25)
                        }
                        1 -> {
                            outRect.set(25, 25, 50, 25)
                        }
                    }

                }
            })
        }
    }

    /**
     * Applies the chosen college: stores its logo, copies its exercise flags into the cached user
     * info, posts SELECT_CORUSE_CHANGE, and saves the selection with the college id. It may then
     * start the sub-course fetch, using the college's name and, for 491, its dlId.
     */
    private fun getSchool(data: UserCourseDetailsDataDean.GxCollegeResultBean,courseId:Int) {
        if (data.logo == null) {
            BaseApplication.setLogoUrl("wutupian")
        } else {
            BaseApplication.setLogoUrl(data.logo)
        }
        //把该院校的实操和论文信息写入缓存的用户信息
        val userInfo = ACacheUtils.getInstance().userInfo
        // Copies the flags only when both the cached gxShowExercise and the college's showExercise
        // exist. The modified userInfo is written back so the cache holds the change.
        if (userInfo.data.gxShowExercise != null && data.showExercise != null) {
            userInfo.data.gxShowExercise.isChangeProject = data.showExercise.isChangeProject
            userInfo.data.gxShowExercise.isPraxisApplyFor = data.showExercise.isPraxisApplyFor
            userInfo.data.gxShowExercise.isThesisApplyFor = data.showExercise.isThesisApplyFor
            ACacheUtils.getInstance().userInfo = userInfo
        }
        EventBusUtils.sendEvent(EventMessage<Any>("SELECT_CORUSE_CHANGE"))
        saveUserManager(data.id, courseId)
        // Branches on the launching intent's courseId extra, not on courseBean. A value of 491
        // goes to getZKCourse and any other non-zero value goes to getZGZCourse. A value of 0,
        // also the default when the extra is absent, fetches nothing.
        if(getIntent().getIntExtra("courseId",0) == 491){
            getZKCourse(data.name,courseId,courseId,data.dlId)
        }else if(getIntent().getIntExtra("courseId",0) != 0){
            getZGZCourse(data.name,courseId,courseId)
        }
    }

    /**
     * 获取当前三级目录的课程
     */
    fun getZKCourse(subCourseName:String,subCourseId:Int, majorId: Int,dlId:Int) {
        // Requests the sub-courses for a dlId and major id from getThreeGxCourseByMajorIdNoLogin.
        // The result is saved to ACacheUtils as subCourseList, plus defaultSubCourseCollection
        // holding its first entry. The selected CoursesBean is set from subCourseName and
        // subCourseId, then MainActivity opens.
        val map = java.util.HashMap<String, Any>()
        map["dlId"] = dlId
        map["majorId"] = majorId
        RetrofitHelper.getStudyService().getThreeGxCourseByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + Gson().toJson(e))
                    if(e is ErrorHandle.ServiceError){
                        // Only a ServiceError with errorCode 0 is treated as "no sub-courses". It
                        // gets the same single-entry data as an empty result and also posts
                        // SELECT_CORUSE_CHANGE. Every other error caches nothing, opens nothing
                        // and just finishes.
                        if(e.errorCode == 0){
                            val data = arrayListOf<SubCourseLocalBean>().apply {
                                // The one entry has id -1 and blank names. It is both the full
                                // list and the default, so the cache never holds an empty list.
                                add(SubCourseLocalBean(" ",-1," "))
                            }
                            ACacheUtils.getInstance().subCourseList = data
                            arrayListOf<SubCourseLocalBean>().apply {
                                add(data[0])
                                ACacheUtils.getInstance().defaultSubCourseCollection = this
                            }
                            UserRsBean.DataBean.CoursesBean().apply {
                                name = subCourseName
                                id = subCourseId
                                BaseApplication.setCorrentSelectCoursesBean(this)
                            }
                            MyLog.Logd("onError moren data is "+Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                            MyLog.Logd("onError quanbu data is "+Gson().toJson(ACacheUtils.getInstance().subCourseList))
                            startActivity(
                                Intent(
                                    this@SelectCourseActivity,
                                    MainActivity::class.java
                                ).putExtra("currentPage",currentPage)
                            )
                            EventBusUtils.sendEvent(EventMessage<Any>("SELECT_CORUSE_CHANGE"))
                        }
                    }
                    // Runs for every error, so the screen closes even when nothing was cached or
                    // opened.
                    finish()
                }
                override fun onComplete() {}
                override fun onNext(t: List<CourseDetailsDataDean>) {
                    MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onNext "+Gson().toJson(t))
                    // Each server course becomes a SubCourseLocalBean carrying name, id,
                    // courseProperty and openCourseState, in server order.
                    if (t.size != 0) {
                        arrayListOf<SubCourseLocalBean>().apply {
                            t.forEach {
                                add(SubCourseLocalBean(it.name,it.id,it.courseProperty,it.openCourseState))
                            }
                            //这里所有科目都存一份
                            ACacheUtils.getInstance().subCourseList = this
                            //这里默认存第一份
                            arrayListOf(this[0]).apply {
                                // A new one-element list holding the first sub-course. Example:
                                // for results [A, B, C], subCourseList is [A, B, C] and
                                // defaultSubCourseCollection is [A].
                                ACacheUtils.getInstance().defaultSubCourseCollection = this
                            }
                            UserRsBean.DataBean.CoursesBean().apply {
                                name = subCourseName
                                id = subCourseId
                                BaseApplication.setCorrentSelectCoursesBean(this)
                            }
                            MyLog.Logd("onNext moren data is "+Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                            MyLog.Logd("onNext quanbu data is "+Gson().toJson(ACacheUtils.getInstance().subCourseList))
                            // Unlike the errorCode 0 path, this success path posts no
                            // SELECT_CORUSE_CHANGE event.
                            startActivity(
                                Intent(
                                    this@SelectCourseActivity,
                                    MainActivity::class.java
                                ).putExtra("currentPage",currentPage)
                            )
                        }
                    } else {//这里就是没有科目，只能使用父目录代替
                        // Uses the same single blank entry as the errorCode 0 branch, but without
                        // posting the event.
                        val data = arrayListOf<SubCourseLocalBean>().apply {
                            add(SubCourseLocalBean(" ",-1," "))
                        }
                        ACacheUtils.getInstance().subCourseList = data
                        arrayListOf<SubCourseLocalBean>().apply {
                            add(data[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = this
                        }
                        UserRsBean.DataBean.CoursesBean().apply {
                            name = subCourseName
                            id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(this)
                        }
                        MyLog.Logd("getThreeGxCourseByMajorIdNoLogin onNext isNotEmpty "+Gson().toJson(t))
                        startActivity(
                            Intent(
                                this@SelectCourseActivity,
                                MainActivity::class.java
                            ).putExtra("currentPage",currentPage)
                        )
                    }
                    // Finishes after either branch, once MainActivity has been started.
                    finish()
                }
            })
    }
    /**
     * 获取当前所在二级目录下的课程
     */
    fun getZGZCourse(subCourseName:String,subCourseId:Int,collageId:Int) {
        // Same flow as getZKCourse, but queries getThreeGxCourseNoLogin with a single "id"
        // parameter instead of dlId and majorId.
        val map = java.util.HashMap<String, Any>()
        map["id"] = collageId
        RetrofitHelper.getStudyService().getThreeGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<List<CourseDetailsDataDean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {
                    MyLog.Logd("getThreeGxCourseNoLogin onError  " + Gson().toJson(e))
                    if(e is ErrorHandle.ServiceError){
                            // Only errorCode 0 builds the blank fallback, opens MainActivity and
                            // posts the event. Any other error just finishes.
                            if(e.errorCode == 0){
                                val data = arrayListOf<SubCourseLocalBean>().apply {
                                    add(SubCourseLocalBean(" ",-1," "))
                                }
                                ACacheUtils.getInstance().subCourseList = data
                                arrayListOf<SubCourseLocalBean>().apply {
                                    add(data[0])
                                    ACacheUtils.getInstance().defaultSubCourseCollection = this
                                }
                                UserRsBean.DataBean.CoursesBean().apply {
                                    name = subCourseName
                                    id = subCourseId
                                    BaseApplication.setCorrentSelectCoursesBean(this)
                                }
                                MyLog.Logd("onError moren data is "+Gson().toJson(ACacheUtils.getInstance().defaultSubCourseCollection))
                                MyLog.Logd("onError quanbu data is "+Gson().toJson(ACacheUtils.getInstance().subCourseList))
                                startActivity(
                                    Intent(
                                        this@SelectCourseActivity,
                                        MainActivity::class.java
                                    ).putExtra("currentPage",currentPage)
                                )
                                EventBusUtils.sendEvent(EventMessage<Any>("SELECT_CORUSE_CHANGE"))

                            }
                    }
                    finish()
                }
                override fun onComplete() {}
                override fun onNext(t: List<CourseDetailsDataDean>) {
                    MyLog.Logd("getThreeGxCourseNoLogin onNext "+Gson().toJson(t))
                    if (t.isNotEmpty()) {
                        arrayListOf<SubCourseLocalBean>().apply {
                            t.forEach {
                                // Stores an empty string where getZKCourse stores each course's
                                // courseProperty.
                                add(SubCourseLocalBean(it.name,it.id,"",it.openCourseState))
                            }
                            ACacheUtils.getInstance().subCourseList = this
                            // As in getZKCourse, the default collection holds only the first
                            // sub-course.
                            arrayListOf(this[0]).apply {
                                ACacheUtils.getInstance().defaultSubCourseCollection = this
                            }
                            UserRsBean.DataBean.CoursesBean().apply {
                                name = subCourseName
                                id = subCourseId
                                BaseApplication.setCorrentSelectCoursesBean(this)
                            }
                            startActivity(
                                Intent(
                                    this@SelectCourseActivity,
                                    MainActivity::class.java
                                ).putExtra("currentPage",currentPage)
                            )
                        }
                    } else {
                        // An empty result falls back to the single blank entry with id -1, without
                        // posting an event.
                        val data = arrayListOf<SubCourseLocalBean>().apply {
                            add(SubCourseLocalBean(" ",-1," "))
                        }
                        ACacheUtils.getInstance().subCourseList = data
                        arrayListOf<SubCourseLocalBean>().apply {
                            add(data[0])
                            ACacheUtils.getInstance().defaultSubCourseCollection = this
                        }
                        UserRsBean.DataBean.CoursesBean().apply {
                            name = subCourseName
                            id = subCourseId
                            BaseApplication.setCorrentSelectCoursesBean(this)
                        }
                        MyLog.Logd("getThreeGxCourseNoLogin onNext isNotEmpty "+Gson().toJson(t))
                        startActivity(
                            Intent(
                                this@SelectCourseActivity,
                                MainActivity::class.java
                            ).putExtra("currentPage",currentPage)
                        )
                    }
                    // Finishes after either branch.
                    finish()
                }
            })
    }

    /**
     * Reports the current selection to the server. It reads name, logo, dlId and course id from
     * BaseApplication, so callers must store those first. The majorId parameter is not read; the
     * major field comes from BaseApplication instead.
     */
    private fun saveUserManager(collegeId: String, majorId: Int) {
        val courseId: Int
        val subMajorId: Int
        // When getIsZGZ is true, the stored course id is sent as courseId with majorId 0.
        // Otherwise courseId is fixed at 491 and the stored id goes in majorId. Example: with
        // getIsZGZ false and stored id 1200, the request carries courseId 491 and majorId 1200.
        if (BaseApplication.getIsZGZ()){
            courseId=BaseApplication.getCourseId()
            subMajorId = 0
        }else{
            courseId=491
            subMajorId = BaseApplication.getCourseId()
        }
        val map = HashMap<String, Any>()
        map["name"] = BaseApplication.getSelectCourseName()
        map["logo"] = BaseApplication.getLogoUrl()
        map["dlId"] = BaseApplication.getInstance().dlId
        // An empty string on direct grid taps; the college's id when called from getSchool.
        map["collegeId"] = collegeId  //院校id
        map["courseId"] = courseId //父课程id
        map["majorId"] = subMajorId
        RetrofitHelper.getStudyService().saveUserManager(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<SaveUserDataBean> {
                // The response and any failure are only logged. Navigation does not wait for this
                // request or depend on its result.
                override fun onError(e: Throwable) {
                    MyLog.Logd("saveUserManager onError is "+ Gson().toJson(e))
                }
                override fun onComplete() {
                    MyLog.Logd("saveUserManager onComplete")
                }
                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("saveUserManager onSubscribe")
                }
                override fun onNext(t: SaveUserDataBean) {
                    MyLog.Logd("saveUserManager onNext is "+t)
                }
            })
    }

    /**
     * Retries the course list load from the empty layout shown by initData.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_select_course
    }
    
}
