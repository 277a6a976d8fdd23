/*
 * Shows the detail of one sub-course passed in the fragment arguments and lets the user open it by
 * placing an order. When the view is created, the sub-course bean is read, its detail is fetched
 * with an encrypted parameter map, and the reply fills the image, texts, price and web view.
 * Tapping the open button builds a one-item order list and totals from the same bean, asks the
 * server for a pay number, then starts the confirm-order screen with it.
 */
package com.lorrinor.eduol.ui.course

import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.course.model.CourseInfoDetail
import com.lorrinor.eduol.ui.course.model.SubCourseByProjectIdDataBean
import com.lorrinor.eduol.ui.course.model.ZKOrderDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_course_info_detail_layout.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 描述 课程详情
 */
class CourseInfoDetailZKFragment : RxLazyFragment() {
    /**
     * Assigned only in initData; initView and generateCoursePayNo read it, so both depend on
     * initData having run first.
     */
    private lateinit var data: SubCourseByProjectIdDataBean

    override fun getLayoutResId(): Int {
        return R.layout.fragment_course_info_detail_layout
    }

    override fun finishCreateView(state: Bundle?) {
        initData()
    }

    private fun initView(t: CourseInfoDetail) {
        Glide.with(activity!!).load(t.picUrl).into(imageView)
        classNameTextView.text = t.kcname
        classInfoTextView.text = "5学分" + "   老师:" + t.teacherName + "   课时:" + t.keshi + "h"
        priceTextView.text = "￥" + data.price.toString()
        openTextView.setOnClickListener {
            //订单计算
            generateCoursePayNo()
        }

        // When open is 1 the button is hidden, so no order can be started from this screen.
        if (data.open == 1) {
            openTextView.visibility = View.GONE
        }
        webView.loadUrl(t.descriptionUrl)
    }

    private fun initData() {
        // The force-unwrap throws if the fragment has no arguments, and the cast fails if "data"
        // holds another type.
        data = arguments!!.getSerializable("data") as SubCourseByProjectIdDataBean
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        // Both requests send the fixed courseId 491.
        map["courseId"] = 491
        map["subCourseId"] = data.subCourseId
        RetrofitHelper.getApi().getCourseDetail(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<CourseInfoDetail> {
            override fun onComplete() {
                MyLog.Logd("getCourseDetail onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                MyLog.Logd("getCourseDetail onSubscribe")
            }

            override fun onNext(t: CourseInfoDetail) {
                MyLog.Logd("getCourseDetail onNext is ${Gson().toJson(t)}")
                // The reply can arrive after the fragment is detached or its view destroyed; the
                // synthetic view references used by initView would then fail.
                if (activity == null || view == null) return
                initView(t)
            }

            override fun onError(e: Throwable) {
                // Failures are only logged, so the screen stays unfilled.
                MyLog.Logd("getCourseDetail onError is ${Gson().toJson(e)}")
            }
        })
    }

    private fun generateCoursePayNo() {
        // Both totals start at zero and take in only this one sub-course, so with price 99.5 and
        // credit 5 the total text becomes "合计：￥99.5  5学分".
        var passTotal = 0
        var moneyTotal = 0.00f


        val postList = ArrayList<PayCourseitemDataBean>()
        passTotal += data.credit
        moneyTotal += data.price.toFloat()
        var ids = ""
        // With subCourseId 12 the value sent is "12,".
        ids += data.subCourseId.toString() + ","

        postList.add(PayCourseitemDataBean(data.pigUrl, data.subCourseName, "考试时间：", "￥" + data.price.toString(), "所属专业：" + "xxx", "${data.credit}学分"))

        val length = ids.length
        ids = ids.substring(0, length)
        val map = HashMap<String, Any>()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["courseId"] = 491
        //majorId传专业id
        map["majorId"] = BaseApplication.getCourseId()
        map["passTotal"] = passTotal
        // Read from shared state on CourseSelectFragment.
        map["projectId"] = CourseSelectFragment.project
        map["subCourseIds"] = ids
        RetrofitHelper.getApi().zkOpenItems(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribe(object : Observer<ZKOrderDataBean> {
            override fun onComplete() {
                MyLog.Logd("zkOpenItems onComplete")
            }

            override fun onSubscribe(d: Disposable) {
                MyLog.Logd("zkOpenItems onSubscribe")
            }

            override fun onNext(t: ZKOrderDataBean) {
                MyLog.Logd("zkOpenItems onNext is ${Gson().toJson(t)}")
                val totalText = "合计：" + "￥" + moneyTotal + "  " + passTotal + "学分"
                // Skips navigation if the fragment is no longer attached.
                val act = activity ?: return
                // The amount passed on is the locally computed moneyTotal; only the pay number
                // comes from the server.
                CourseConfirmOrderActivity.startActivity(act, postList, totalText, PayParamDataBean(null, t.payNo, moneyTotal.toString(), 0))
            }

            override fun onError(e: Throwable) {
                MyLog.Logd("zkOpenItems onError is ${Gson().toJson(e)}")
                // The force-unwrap throws if the error arrives after the fragment is detached.
                Toast.makeText(activity!!, e.message, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
