/*
 * Shows one course's details and starts a purchase of it. initData reads the
 * ChangeSubCourseByCourseIdDataBean argument, requests the course detail with an encrypted map of
 * dlId, courseId and itemsId, and hands the reply to initView. The open button calls
 * generateCourseNo, which requests an order for the same item. On reply, it opens
 * CourseConfirmOrderActivity with one line item built from data and the returned payNo.
 */
package com.lorrinor.eduol.ui.course

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.course.model.ChangeSubCourseByCourseIdDataBean
import com.lorrinor.eduol.ui.course.model.CourseInfoDetail
import com.lorrinor.eduol.ui.course.model.OpenSeniorItemsDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class CourseInfoDetailZGZFragment : RxLazyFragment() {

    /**
     * Set by initData. initView and generateCourseNo both read it, so neither may run before
     * initData.
     */
    private lateinit var data: ChangeSubCourseByCourseIdDataBean
    override fun getLayoutResId(): Int = R.layout.fragment_course_info_detail_layout

    override fun finishCreateView(state: Bundle?) {
        initData()
    }

    private fun initView(t: CourseInfoDetail) {
        Glide.with(requireActivity()).load(t.picUrl).into(requireView().findViewById<ImageView>(R.id.imageView))
        requireView().findViewById<TextView>(R.id.classNameTextView).text = t.kcname
        requireView().findViewById<TextView>(R.id.classInfoTextView).text = "${5}学分"+"   老师:${t.teacherName}"+"   课时:${t.keshi}h"
        requireView().findViewById<TextView>(R.id.priceTextView).text = "￥${t.disPrice}"
        requireView().findViewById<TextView>(R.id.price2TextView).apply {
            text = "${t.price}"
            // OR-ing in the strike-through flag keeps the paint's other flags, so the list price
            // is drawn crossed out next to the discounted price.
            paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        //点击开通
        requireView().findViewById<RTextView>(R.id.openTextView).setOnClickListener {
            generateCourseNo()
        }
        //已开通则隐藏开通按钮
        if (data.openState == 1) {
            requireView().findViewById<RTextView>(R.id.openTextView).visibility = View.GONE
        }

        requireView().findViewById<WebView>(R.id.webView).apply {
            loadUrl(t.descriptionUrl)
        }

    }


    private fun initData() {
        // The cast throws if the argument is absent or of another type. CourseInfoActivity
        // supplies this bean under "data" for type 2.
        data = requireArguments().getSerializable("data") as ChangeSubCourseByCourseIdDataBean
        val map:HashMap<String,Any?> = HashMap()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["courseId"] = BaseApplication.getCourseId()
        map["itemsId"] = data.itemsId

        // The reply is delivered to the Observer below. Errors are only logged, so on failure the
        // views keep their layout defaults.
        RetrofitHelper.getApi().getCourseDetail(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object :Observer<CourseInfoDetail>{
                    override fun onComplete() {
                        MyLog.Logd("getCourseDetail onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getCourseDetail onSubscribe")
                    }

                    override fun onNext(t: CourseInfoDetail) {
                        MyLog.Logd("getCourseDetail onNext is "+ Gson().toJson(t))
                        // The reply can arrive after the fragment's view is gone. Returning here
                        // keeps requireView() in initView from throwing.
                        if (view == null) return
                        initView(t)
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getCourseDetail onError is "+ Gson().toJson(e))
                    }

                })
    }

    private fun generateCourseNo() {
        //创建订单
        val map:HashMap<String,Any?> = HashMap()
        map["dlId"] = BaseApplication.getInstance().dlId
        map["courseId"] = BaseApplication.getCourseId()
        // The order request sends the item id as a string under "itemIds", while the detail
        // request sends it unconverted under "itemsId".
        map["itemIds"] = data.itemsId.toString()

        RetrofitHelper.getApi().OpenSeniorItems(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object :Observer<OpenSeniorItemsDataBean>{
                    override fun onComplete() {
                        MyLog.Logd("OpenSeniorItems onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("OpenSeniorItems onSubscribe")
                    }

                    override fun onNext(t: OpenSeniorItemsDataBean) {
                        MyLog.Logd("OpenSeniorItems onNext is "+ Gson().toJson(t))

                        // Both the item text and the total use data.price with a currency prefix,
                        // while the pay parameters get the bare number. For example, a price of
                        // 199 gives "￥199" in both places and "199" for payment.
                        val payItems = arrayListOf<PayCourseitemDataBean>(PayCourseitemDataBean(data.picUrl?:"",data.subCourseName?:"","","￥${data.price}",""))
                        val totalFee = "￥${data.price}"
                        val service = PayParamDataBean(null,t.payNo?:"", data.price.toString(),0)
                        // If the fragment is detached when the reply arrives, the elvis return
                        // skips navigation.
                        CourseConfirmOrderActivity.startActivity(activity ?: return,payItems,totalFee,service)
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("OpenSeniorItems onError is "+ Gson().toJson(e))
                        // The same guard skips the toast when the fragment is detached.
                        Toast.makeText(activity ?: return,e.message,Toast.LENGTH_SHORT).show()
                    }

                })
    }
}
