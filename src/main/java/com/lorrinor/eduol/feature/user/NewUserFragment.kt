/*
 * Shows the user tab: the user's name, avatar and learning statistics, plus a grid of service
 * entries, and sends the user to other screens or a login popup depending on login state.
 * finishCreateView wires the click listeners and builds the grid, then initData fills the header
 * and requests learning time and accuracy. onResume runs both steps again so changes to login or
 * cached user info show up. The network result is stored in accuracyDataBean and drawn by setData.
 * Grid clicks are routed by label text, so the labels added in initRecycleView must match the when
 * branches in gotoOtherActicity character for character.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.user.AccuracyDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.filedownload.DateLineChartDataBean
import com.lorrinor.eduol.feature.filedownload.LoginTipPop
import com.lorrinor.eduol.feature.filedownload.VideoCacheActivity
import com.lorrinor.eduol.ui.bookshop.BookShopActivity
import com.lorrinor.eduol.ui.user.adapter.MyServiceRecycleViewAdapter
import com.lorrinor.eduol.ui.user.baokao.RegisterExamActivity
import com.lorrinor.eduol.ui.user.beforeexam.BeforeExamActivity
import com.lorrinor.eduol.ui.user.degree.DegreeActivity
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.ui.user.feedback.BackFeedActivity
import com.lorrinor.eduol.ui.user.grade.NewGradeResultActivity
import com.lorrinor.eduol.ui.user.jiaowu.JiaowuManagerActivity
import com.lorrinor.eduol.ui.user.majorplan.MajorPlanActivity
import com.lorrinor.eduol.ui.user.model.MyServiceDataBean
import com.lorrinor.eduol.ui.user.order.OrderListActivity
import com.lorrinor.eduol.ui.user.prectisemanage.PrectiseManageActivity
import com.lorrinor.eduol.ui.user.studyplan.StudyPlanActivity
import com.lorrinor.eduol.ui.user.thesiscenter.ThesisActivity
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_new_user.*

class NewUserFragment : RxLazyFragment() {

    // Set only in the onNext of initData's request, so it stays uninitialized until the first
    // successful response; the accuracy click handlers check isInitialized before reading it.
    private lateinit var accuracyDataBean: AccuracyDataBean
    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_user
    }

    // initView runs first so the listeners and grid exist before initData fills the header and
    // starts the request.
    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    override fun onVisible() {
        super.onVisible()
        // Runs each time the fragment becomes visible, not only on first creation.
        EduolGetUtil.switchMenuHttp(4)
    }

    private fun initView() {
        userInfoLinearLayout.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, UserInfoActivity::class.java))
            } else {
                showLoginTip()
            }
        }

        gotoMyCourseTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, MyCourseActivity::class.java))
            } else {
                showLoginTip()
            }
        }

        gotoCacheVideoTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, VideoCacheActivity::class.java))
            } else {
                showLoginTip()
            }
        }

        // textView3 and view3 share this logic. A logged-in user with loaded data opens
        // AccuracyActivity with the bean as the "data" extra. A logged-in user whose data has not
        // arrived yet gets no response. A logged-out user gets the login popup.
        textView3.setOnClickListener {
            if (BaseApplication.isLogin() && ::accuracyDataBean.isInitialized)
                startActivity(Intent(activity, AccuracyActivity::class.java).putExtra("data", accuracyDataBean))
            else if (!BaseApplication.isLogin())
                showLoginTip()
        }

        view3.setOnClickListener {
            if (BaseApplication.isLogin() && ::accuracyDataBean.isInitialized)
                startActivity(Intent(activity, AccuracyActivity::class.java).putExtra("data", accuracyDataBean))
            else if (!BaseApplication.isLogin())
                showLoginTip()
        }
        gotoSettingCenterTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, UserSettingActivity::class.java))
            } else {
                showLoginTip()
            }
        }
        gotoMassageCenterTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, MessageActivity::class.java))
            } else {
                showLoginTip()
            }
        }
        gotoConsultTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, BackFeedActivity::class.java))
            } else {
                showLoginTip()
            }
        }
        gotoFeedbackTextView.setOnClickListener {
            if (BaseApplication.isLogin()) {
                startActivity(Intent(activity, BookShopActivity::class.java))
            } else {
                showLoginTip()
            }
        }
        initRecycleView()
    }

    private fun initRecycleView() {
        val myServiceDataList = ArrayList<MyServiceDataBean>()
        // Both views are hidden first because this runs again on every resume. After a logout, or
        // when gxShowExercise is null, the header and grid stay hidden instead of keeping an old
        // list.
        textView.visibility = View.GONE
        recyclerView.visibility = View.GONE
        if (!BaseApplication.isLogin()) {
            return
        }
        val userBean = ACacheUtils.getInstance().userInfo
        // Both !! throw if the login flag is set but the cached user info or its data is missing.
        if (userBean!!.data!!.gxShowExercise != null) {
            textView.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            // Five entries are always present once gxShowExercise is set. When getIsZGZ() is
            // false, four more are added unconditionally and up to three conditional ones, so the
            // grid holds 5 entries for ZGZ or 9 to 12 otherwise.
            myServiceDataList.add(MyServiceDataBean("专业计划", R.mipmap.icon_user_major_plan))
            myServiceDataList.add(MyServiceDataBean("学习进度", R.mipmap.five_fragment_jindu_icon))
            myServiceDataList.add(MyServiceDataBean("我的订单", R.mipmap.five_fragment_zhifu_icon))
            myServiceDataList.add(MyServiceDataBean("线下报考", R.mipmap.five_fragment_jindu_icon))
            myServiceDataList.add(MyServiceDataBean("教务管理", R.mipmap.five_fragment_zhifu_icon))
            if (!BaseApplication.getIsZGZ()) {
                myServiceDataList.add(MyServiceDataBean("教学计划", R.mipmap.five_fragment_jiaoxue_icon))
                val signBean: SignBean? = BaseApplication.getInstance().signBean
                myServiceDataList.add(MyServiceDataBean("成绩查询", R.mipmap.five_fragment_chengji_icon))
                if (null != signBean)
                    // Any exception while reading signBean's fields is printed and only the 选课中心
                    // entry is skipped; the rest of the list is still built.
                    try {
                        if (signBean.gxShowExercise.isChangeProject == 1 && signBean.exType == 1)
                            myServiceDataList.add(MyServiceDataBean("选课中心", R.mipmap.five_fragment_xuanke_icon))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                // Each of these two entries is added only when its flag in the cached user info
                // equals exactly 1.
                if (ACacheUtils.getInstance().userInfo!!.data!!.gxShowExercise.isPraxisApplyFor == 1)
                    myServiceDataList.add(MyServiceDataBean("实践管理", R.mipmap.five_fragment_shijian_icon))
                if (ACacheUtils.getInstance().userInfo!!.data!!.gxShowExercise.isThesisApplyFor == 1)
                    myServiceDataList.add(MyServiceDataBean("论文中心", R.mipmap.five_fragment_runwen_icon))
                myServiceDataList.add(MyServiceDataBean("学位申请", R.mipmap.icon_degree))
                myServiceDataList.add(MyServiceDataBean("考前确认", R.mipmap.icon_before_exam_one))
            }
        }
        // activity!! throws if the fragment is detached. Each tapped item is forwarded to
        // gotoOtherActicity with its bean.
        val adapter = MyServiceRecycleViewAdapter(activity!!, myServiceDataList, object : OnItemViewClickListener<MyServiceDataBean> {
            override fun onItemViewClick(position: Int, data: MyServiceDataBean) {
                gotoOtherActicity(data)
            }
        })
        recyclerView.adapter = adapter
        // The grid has four columns, so nine entries fill two full rows and one more cell.
        recyclerView.layoutManager = GridLayoutManager(activity!!, 4)
    }

    // Login is checked again at click time. A label with no matching branch falls into the empty
    // else and does nothing.
    private fun gotoOtherActicity(data: MyServiceDataBean) {
        if (BaseApplication.isLogin()) {
            when (data.name) {
                "实践管理" -> {
                    EduolGetUtil.entryFeature(16)
                    startActivity(Intent(activity, PrectiseManageActivity::class.java))
                }
                "论文中心" -> {
                    startActivity(Intent(activity, ThesisActivity::class.java))
                }
                "选课中心" -> EventBusUtils.sendEvent(EventMessage<String>("SELECT_CORUSE"))
                "成绩查询" -> {
                    // A selfExamState of 0 opens NewGradeResultActivity. Any other value, for
                    // example 2, or missing data opens GradeONActivity.
                    if (ACacheUtils.getInstance().userInfo!!.data != null) {
                        if (ACacheUtils.getInstance().userInfo!!.data!!.selfExamState == 0) {
                            startActivity(Intent(activity, NewGradeResultActivity::class.java))
                        } else {
                            startActivity(Intent(activity, GradeONActivity::class.java))
                        }
                    } else {
                        startActivity(Intent(activity, GradeONActivity::class.java))
                    }
                }
                "学位申请" -> {
                    startActivity(Intent(activity, DegreeActivity::class.java))
                }
                "学习进度" -> {
                    startActivity(Intent(activity, StudyScheduleActivity::class.java))
                }
                "专业计划" -> startActivity(Intent(activity, MajorPlanActivity::class.java))
                "我的订单" -> {
                    if (BaseApplication.isLogin()) {
                        startActivity(Intent(activity, OrderListActivity::class.java))
                    } else {
                        showLoginTip()
                    }
                }
                "教务管理" -> {
                    startActivity(Intent(activity, JiaowuManagerActivity::class.java))
                }
                "教学计划" -> {
                    startActivity(Intent(activity, StudyPlanActivity::class.java))
                }
                "线下报考" -> {
                    startActivity(Intent(activity, RegisterExamActivity::class.java))
                }
                "考前确认" -> {
                    startActivity(Intent(activity, BeforeExamActivity::class.java))
                }
                else -> {
                }
            }
        } else {
            showLoginTip()
        }
    }

    // Because touching outside is disabled, the popup can only be closed through its own controls.
    private fun showLoginTip() {
        XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(LoginTipPop(context))
                .show()
    }


    // Rebuilding the grid and reloading data here refreshes the screen when the user comes back
    // from login or settings. It also sends a new network request on every resume.
    override fun onResume() {
        super.onResume()
        initRecycleView()
        initData()
    }

    private fun initData() {
        // The red dot is only changed when the cached VERSION_CODE for this account is above 87.
        // For example, 90 with VERSION_CODE_TYPE 1 hides it, and 90 with any other type shows it.
        // At 87 or below, visibility is left as it was.
        if (ACacheUtils.getInstance().getValueInt("VERSION_CODE" + BaseApplication.getAccount()) > 87) {
            if (ACacheUtils.getInstance().getValueInt("VERSION_CODE_TYPE" + BaseApplication.getAccount()) == 1) {
                tvRedD.visibility = View.GONE
            } else {
                tvRedD.visibility = View.VISIBLE
            }
        }
        val userBean = ACacheUtils.getInstance().userInfo
        // A logged-out user gets the register/login text, and the method returns before the
        // request. Stats already on screen are not cleared here.
        if (!BaseApplication.isLogin()) {
            nameTextView.text = "注册/登录"
            return
        }
        nameTextView.text = MyUtils.setHintText(userBean!!.data!!.fullName)
        // The avatar changes only for sex 1 or 2; any other value keeps the current image.
        if (BaseApplication.getSex() == 1) {
            userPicImageView.setImageResource(R.mipmap.icon_user_deflute_idcard_men)
        } else if (BaseApplication.getSex() == 2) {
            userPicImageView.setImageResource(R.mipmap.icon_user_deflute_idcard_women)
        }
        infoTextView.visibility = View.GONE
        val signBean: SignBean? = BaseApplication.getInstance().signBean
        val map = HashMap<String, Any>()
        // studentId is sent only when signBean exists; otherwise the encrypted map carries no
        // student id.
        signBean?.let { map["studentId"] = it.gxStuId }
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so a late response is
        // dropped instead of touching views after teardown.
        RetrofitHelper.getUserService().getLearnTimeAndCorrect(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<AccuracyDataBean> {
                    override fun onNext(t: AccuracyDataBean) {
                        accuracyDataBean = t
                        setData()
                    }

                    // Errors are only printed; the previous bean and the stats on screen stay as
                    // they were.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * 退出，清除缓存
     */
    private fun clean() {
        SPUtils.getInstance().clear()
        ACacheUtils.getInstance().clear()
        // This is written after the full clear so that this one preference survives the wipe.
        SPUtils.getInstance().put("IS_AGREE_PROTECT", true)
        BaseApplication.getInstance().reLogin()
        // These two keys are cleared again after reLogin.
        ACacheUtils.getInstance().clear("userInfo")
        ACacheUtils.getInstance().clear("userId")
        // The stat views and name are reset to their logged-out state to match the cleared cache.
        studyDayNumTextView.text = ""
        answerNumTextView.text = ""
        accuracyTextView.text = ""
        studyTimeTextView.text = ""
        nameTextView.text = "注册/登录"
    }

    // Each value is shown with its unit, for example an allLearnDay of 12 appears as "12天" and an
    // allTotalCorrect of 85 as "85%". The chart gets one point per correctRateList entry, in list
    // order.
    fun setData() {
        studyDayNumTextView.text = "${accuracyDataBean.allLearnDay}天"
        answerNumTextView.text = accuracyDataBean.allTotalQuestionNum.toString()
        accuracyTextView.text = "${accuracyDataBean.allTotalCorrect}%"
        studyTimeTextView.text = "${accuracyDataBean.totalAllTime}小时"
        val dateList = ArrayList<DateLineChartDataBean>()
        accuracyDataBean.correctRateList.forEach {
            dateList.add(DateLineChartDataBean(it.date, it.correctRate))
        }
        view3.setData(dateList, "%", false)
    }
}
