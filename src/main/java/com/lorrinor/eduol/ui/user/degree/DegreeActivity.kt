/*
 * Loads the current user's degree application, then builds a three-tab pager of apply,
 * submit-materials and submit-record fragments. The tabs are built only after the degree request
 * returns: on success the fetched bean goes to all three fragments, and on failure they get no
 * arguments. A separate config request runs at the same time and, when `needPaperCheckLw` is 1,
 * shows a tip whose button closes the screen. An event-bus action of "submite" moves the pager to
 * the submit-materials tab.
 */
package com.lorrinor.eduol.ui.user.degree

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.user.ConfigPaperCheckBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.pop.BaseTipsPop
import com.lorrinor.eduol.ui.user.degree.bean.GxApplyDegreeBean
import com.lorrinor.eduol.ui.user.degree.fragment.DegreeApplyFragment
import com.lorrinor.eduol.ui.user.degree.fragment.SubmitRecordFragment
import com.lorrinor.eduol.ui.user.degree.fragment.SubmiteResourceFragment
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_degree_layout.*

/**
 * 学位申请界面
 */
class DegreeActivity : RxBaseActivity() {
    // Filled only by init(), in tab order, and matched index for index with tabNames.
    private val fragments = ArrayList<Fragment>()
    private val tabNames = ArrayList<String>()
    // Stays null until getDegree emits, and init() reads it to decide whether the fragments
    // receive arguments.
    private var applyDegreeBean: GxApplyDegreeBean? = null


    // Both requests start together, so the config tip may appear before or after the tabs are
    // built.
    override fun initViews(savedInstanceState: Bundle?) {
        apply()
        initData()
    }

    // Called from both onNext and onError of the degree request, so the pager stays empty until
    // that request answers.
    private fun init() {
        var applyFragment: Fragment
        val submitResourceFragment = SubmiteResourceFragment()
        val submitRecordFragment = SubmitRecordFragment()
        applyFragment = DegreeApplyFragment()
        // On a failed request this is null and every fragment is created without arguments.
        if (applyDegreeBean != null) {
            val bundle = Bundle()
            // The same Bundle instance becomes the arguments of all three fragments under the key
            // "degree".
            bundle.putSerializable("degree", applyDegreeBean)
            applyFragment.arguments = bundle
            submitResourceFragment.arguments = bundle
            submitRecordFragment.arguments = bundle
        }
        tabNames.add("学位申请")
        tabNames.add("提交材料")
        tabNames.add("提交记录")
        fragments.add(applyFragment)
        fragments.add(submitResourceFragment)
        fragments.add(submitRecordFragment)
        // Index 0 is apply, 1 is submit materials and 2 is submit record; onEventBus relies on
        // index 1.
        val mAdapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        vp_degree!!.adapter = mAdapter
        tl_degree!!.setViewPager(vp_degree)
        // With three pages and a limit of 2, ViewPager keeps every page alive from any position,
        // so switching tabs does not rebuild fragments.
        vp_degree!!.offscreenPageLimit = 2
        iv_degree_back!!.setOnClickListener { finish() }
    }

    // Sends the login's dlId and, when a user manager exists on the sign-in bean, its majorId.
    private fun apply() {
        val manager = BaseApplication.getInstance().signBean?.userManager
        val map = HashMap<String, String>()
        map["dlId"] = BaseApplication.getInstance().dlId.toString() + ""
        // Without a sign-in bean or user manager, majorId is simply left out of the request.
        if (manager != null) {
            map["majorId"] = manager.majorId.toString()
        }
        val api = RetrofitHelper.getApi()
        val observable = api.getDegree(map)
        // The result is bound to the activity lifecycle through bindToLifecycle().
        observable.compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<GxApplyDegreeBean?> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
                    }

                    override fun onNext(applyDegree: GxApplyDegreeBean) {
                        MyLog.Logd("getGxThesisMaterial  next is " + Gson().toJson(applyDegree))
                        // Stored before init() so the fragments are given this bean.
                        applyDegreeBean = applyDegree
                        init()
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisMaterial  onError is " + e.toString())
                        // A failed request still builds the tabs, only without degree data.
                        init()
                    }

                    override fun onComplete() {
                        MyLog.Logd("getGxThesisMaterial  onComplete ")
                    }
                })
    }

    private fun initData() {
        val map = HashMap<String, String>()
        map["dlId"] = BaseApplication.getInstance().dlId.toString() + ""
        val api = RetrofitHelper.getApi()
        // Uses only dlId to fetch the paper-check configuration.
        val observable = api.config(map)
        observable.compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<ConfigPaperCheckBean?> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("config  onSubscribe ")
                    }

                    override fun onComplete() {
                        MyLog.Logd("config  onComplete ")
                    }

                    override fun onNext(configBean: ConfigPaperCheckBean) {
                        MyLog.Logd("config  next is " + Gson().toJson(configBean))
                        // 需要在PC端申请时提示并关闭页面
                        if (configBean.needPaperCheckLw == 1) {
                            // Touching outside does not close this tip, and its button listener
                            // finishes the activity.
                            XPopup.Builder(mContext).dismissOnTouchOutside(false).asCustom(BaseTipsPop(mContext, true,
                                    "APP暂不支持该操作,请到pc电脑端进行学位申请",
                                    View.OnClickListener { finish() })).show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // A failed config request is only logged, and the screen stays open.
                        MyLog.Logd("config  onError is " + Gson().toJson(e))
                    }
                })
    }

    override fun getLayoutId(): Int =
        R.layout.activity_degree_layout

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // A null message throws here because of the non-null assertion.
        val action = eventMessage!!.action
        if (action == "submite"){
            // Index 1 is the submit-materials tab built in init().
            vp_degree.currentItem = 1
        }
    }


}
