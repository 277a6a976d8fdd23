/*
 * Shows a four-tab pager for the thesis flow (not applied, awaiting payment, submit material,
 * grade), linked to a SlidingTabLayout, with a back button that closes the screen. initViews
 * builds the default tabs from the selected course name. initViewPager instead builds them from a
 * fetched GxThesisMaterialDataBean, and picks the third tab's fragment from how many student
 * materials there are and the pass flag of the last one. fragments and tabNames are shared lists
 * that both builders append to, and CommonPagerAdapter reads them side by side. Event-bus messages
 * can jump to the submit tab, show a blocking tip that ends the activity, or set
 * isGradeEvaluation.
 */
package com.lorrinor.eduol.ui.user.thesiscenter

import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.CommonPagerAdapter
import com.lorrinor.eduol.pop.BaseTipsPop
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisGradeFragment
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisNoAppliedFragment
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisNoPayFragment
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisSubmitMaterialFragment1
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisSubmitMaterialFragment2
import com.lorrinor.eduol.ui.user.thesiscenter.fragment.ThesisSubmitMaterialFragment3
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisMaterialDataBean
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 学论文界面
 */
class ThesisActivity : RxBaseActivity() {
    /**
     * Pages handed to CommonPagerAdapter, in tab order; each index must line up with the title at
     * the same index in tabNames.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Tab titles, parallel to fragments; the four titles are added in the same order as the four
     * pages.
     */
    private val tabNames = ArrayList<String>()
    /**
     * Starts at 0 and is set to 1 only when a "GradeShow" event arrives.
     */
    var isGradeEvaluation = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_message
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Wires the back button first, then builds the pager from local data without waiting for
        // any network response.
        initView()
        initDefaultViewPager()
    }

    /**
     * init view
     */
    private fun initView() {
        findViewById<ImageView>(R.id.iv_message_back).setOnClickListener { _ -> finish() }
    }

    /**
     * init data
     */
    private fun initData() {
        // Requests the student's thesis material. The subscription is bound to this activity's
        // lifecycle. On success the pager is built from the response; on error it falls back to
        // the default tabs.
        RetrofitHelper.getApi()
                .getGxThesisMaterial()
                .compose(RetrofitHelper.transformer())
                .compose(this.bindToLifecycle())
                .subscribe(object : Observer<GxThesisMaterialDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("getGxThesisMaterial  onComplete ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
                    }

                    override fun onNext(gxThesisMaterialDataBean: GxThesisMaterialDataBean) {
                        MyLog.Logd("getGxThesisMaterial  next is " + Gson().toJson(gxThesisMaterialDataBean))
                        initViewPager(gxThesisMaterialDataBean)
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisMaterial  onError is " + Gson().toJson(e))
                        initDefaultViewPager()
                    }
                })
    }

    private fun initDefaultViewPager() {
        var bundle = Bundle()
        // The first tab gets the course name chosen elsewhere in the app under the "name" key, the
        // same key initViewPager fills with majorName.
        bundle.putString("name", BaseApplication.getSelectCourseName())
        val frag = ThesisNoAppliedFragment()
        frag.arguments = bundle
        fragments.add(frag)
        fragments.add(ThesisNoPayFragment())
        // With no server data, the submit tab is always ThesisSubmitMaterialFragment3 with no
        // arguments.
        fragments.add(ThesisSubmitMaterialFragment3())
        fragments.add(ThesisGradeFragment())
        tabNames.add("未申请")
        tabNames.add("待缴费")
        tabNames.add("提交材料")
        tabNames.add("成绩")
        val adapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        findViewById<ViewPager>(R.id.vp_message).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tl_message).setViewPager(findViewById<ViewPager>(R.id.vp_message))
        // There are four pages, so at most three are ever off screen; a limit of 4 keeps every
        // page alive when switching tabs.
        findViewById<ViewPager>(R.id.vp_message).offscreenPageLimit = 4
    }

    private fun initViewPager(gxThesisMaterialDataBean: GxThesisMaterialDataBean) {
        var bundle = Bundle()
        bundle.putString("name", gxThesisMaterialDataBean.majorName)
        val frag = ThesisNoAppliedFragment()
        frag.arguments = bundle
        fragments.add(frag)
        fragments.add(ThesisNoPayFragment())
        // Copies majorName onto every material before the list is put into bundle1, so the submit
        // fragments receive materials that carry the major name.
        if (gxThesisMaterialDataBean.studentMaterials != null)
            for (studentMaterial in gxThesisMaterialDataBean.studentMaterials)
                studentMaterial.name = gxThesisMaterialDataBean.majorName

        val bundle1 = Bundle()
        // No material list is treated like the first upload: ThesisSubmitMaterialFragment3 gets
        // the major name and the bean's id as managerId.
        if (gxThesisMaterialDataBean.studentMaterials == null) {
            bundle1.putString("name", gxThesisMaterialDataBean.majorName)
            bundle1.putString("managerId", gxThesisMaterialDataBean.id)
            val thesisSubmit3 = ThesisSubmitMaterialFragment3()
            thesisSubmit3.arguments = bundle1
            fragments.add(thesisSubmit3)
        } else
            when (gxThesisMaterialDataBean.studentMaterials.size) {
                1 -> {
                    // A single material that has not passed shows the same first-upload form as
                    // the null case, with name and managerId.
                    if (gxThesisMaterialDataBean.studentMaterials[0].pass == 0) {
                        bundle1.putString("name", gxThesisMaterialDataBean.majorName)
                        bundle1.putString("managerId", gxThesisMaterialDataBean.id)
                        val thesisSubmit3 = ThesisSubmitMaterialFragment3()
                        thesisSubmit3.arguments = bundle1
                        fragments.add(thesisSubmit3)
                    } else if (gxThesisMaterialDataBean.studentMaterials[0].pass == 1) {
                        bundle1.putInt("type", 2)
                        // The whole list is passed; as an ArrayList it is already Serializable.
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment1 = ThesisSubmitMaterialFragment1()
                        thesisSubmitMaterialFragment1.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment1)
                    }
                }
                2 -> {
                    // From two materials on, a last material that has not passed shows
                    // ThesisSubmitMaterialFragment2 with the whole list and no type.
                    if (gxThesisMaterialDataBean.studentMaterials[1].pass == 0) {
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment2 = ThesisSubmitMaterialFragment2()
                        thesisSubmitMaterialFragment2.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment2)
                    } else if (gxThesisMaterialDataBean.studentMaterials[1].pass == 1) {
                        bundle1.putInt("type", 3)
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment1 = ThesisSubmitMaterialFragment1()
                        thesisSubmitMaterialFragment1.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment1)
                    }
                }
                3 -> {
                    if (gxThesisMaterialDataBean.studentMaterials[2].pass == 0) {
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment2 = ThesisSubmitMaterialFragment2()
                        thesisSubmitMaterialFragment2.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment2)
                    } else if (gxThesisMaterialDataBean.studentMaterials[2].pass == 1) {
                        bundle1.putInt("type", 4)
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment1 = ThesisSubmitMaterialFragment1()
                        thesisSubmitMaterialFragment1.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment1)
                    }
                }
                4 -> {
                    if (gxThesisMaterialDataBean.studentMaterials[3].pass == 0) {
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment2 = ThesisSubmitMaterialFragment2()
                        thesisSubmitMaterialFragment2.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment2)
                    } else if (gxThesisMaterialDataBean.studentMaterials[3].pass == 1) {
                        bundle1.putInt("type", 5)
                        bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                        val thesisSubmitMaterialFragment1 = ThesisSubmitMaterialFragment1()
                        thesisSubmitMaterialFragment1.arguments = bundle1
                        fragments.add(thesisSubmitMaterialFragment1)
                    }
                }
                // With five materials, the pass flag is not checked and
                // ThesisSubmitMaterialFragment2 is always shown.
                5 -> {
                    bundle1.putSerializable("data", gxThesisMaterialDataBean.studentMaterials)
                    val thesisSubmitMaterialFragment2 = ThesisSubmitMaterialFragment2()
                    thesisSubmitMaterialFragment2.arguments = bundle1
                    fragments.add(thesisSubmitMaterialFragment2)
                }
            }
        // The grade page is always appended last, whichever branch ran above.
        fragments.add(ThesisGradeFragment())
        tabNames.add("未申请")
        tabNames.add("待缴费")
        tabNames.add("提交材料")
        tabNames.add("成绩")
        // Unlike the default pager, this path leaves offscreenPageLimit at the ViewPager's own
        // default.
        val adapter = CommonPagerAdapter(supportFragmentManager, tabNames, fragments)
        findViewById<ViewPager>(R.id.vp_message).adapter = adapter
        findViewById<SlidingTabLayout>(R.id.tl_message).setViewPager(findViewById<ViewPager>(R.id.vp_message))
    }

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // A null message throws through the !! operator. "ThesisSubmit" jumps to index 2, the
        // submit-material tab.
        if (eventMessage!!.action == "ThesisSubmit") {
            findViewById<ViewPager>(R.id.vp_message).currentItem = 2
        } else if (eventMessage.action == "THESIS_POPWROR") {
            pop()
        } else if (eventMessage.action == "GradeShow") {
            isGradeEvaluation = 1
        }
    }

    private fun pop() {
        // The tip cannot be dismissed by tapping outside it; its callback closes the activity, so
        // the user can only leave this screen.
        XPopup.Builder(mContext).dismissOnTouchOutside(false)
                .asCustom(BaseTipsPop(mContext, true, "APP暂不支持该操作,请到pc电脑端进行学论文申请") {
                    finish()
                }).show()
    }
}
