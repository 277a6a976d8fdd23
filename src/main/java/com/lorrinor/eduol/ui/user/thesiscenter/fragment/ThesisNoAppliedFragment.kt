/*
 * Fragment for the graduation thesis defence application screen, which shows a title, a status
 * button and a vertical list of process steps. When the view is created, initData starts two
 * independent requests: one for the student's thesis application records and one for a
 * configuration flag. The first record is stored in data, which controls the button colour and
 * label, adds an optional grade-evaluation step and triggers event bus broadcasts. A click on the
 * button can start thesisApply, which posts the application and then calls generatePayNo;
 * generatePayNo creates a payment order and opens ThesisAppliedActivity. generatePayNo reads data
 * unchecked, so it depends on thesisApply having returned early when data was never set.
 */
package com.lorrinor.eduol.ui.user.thesiscenter.fragment

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.user.ConfigPaperCheckBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.NoAppliedProgressRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.NoAppliedProgressDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.ThesisAppliedActivity
import com.lorrinor.eduol.ui.user.thesiscenter.model.GxThesisApplyDataBean
import com.lorrinor.eduol.ui.user.thesiscenter.model.ThesisPayNoDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import android.os.Bundle
import kotlinx.android.synthetic.main.fragment_thesis_no_applied_layout.*

class ThesisNoAppliedFragment : RxLazyFragment() {

    // Set only in the onNext of getGxThesisApply, and only when the list is non-empty. It is
    // replaced on every later initData call, so any code that can run before the first response
    // must check isInitialized.
    private lateinit var data: GxThesisApplyDataBean


    override fun getLayoutResId(): Int {
        return R.layout.fragment_thesis_no_applied_layout
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        nameTextView.text = BaseApplication.getSelectCourseName() + "毕业论文答辩申请"
        // When applyState has any value other than 0, for example 1 after showButton(false) has
        // marked the button as applied, a click does nothing.
        statusTextView.setOnClickListener {
            // 未取到申请数据时交给 thesisApply 提示
            if (!this::data.isInitialized || data.applyState == 0){
                thesisApply()
            }
        }
    }

    // Called only from onNext, so a failed request builds no list. Each call creates a new adapter
    // that replaces the previous one. The list has 9 entries, or 10 when isGradeEvaluation is 1;
    // the extra entry goes between the paper report review and the defence. Only the first entry
    // passes true as its third argument, and only the last passes isBottom = true.
    private fun initProgressRecycleView() {
        val dataList = ArrayList<NoAppliedProgressDataBean>()
        dataList.add(NoAppliedProgressDataBean("提交申请", R.mipmap.thesis_p1_icon, true))
        dataList.add(NoAppliedProgressDataBean("系统汇总名单", R.mipmap.thesis_p2_icon))
        dataList.add(NoAppliedProgressDataBean("学校任命老师", R.mipmap.thesis_p3_icon))
        dataList.add(NoAppliedProgressDataBean("外部建群练习", R.mipmap.thesis_p4_icon))
        dataList.add(NoAppliedProgressDataBean("选题-审核", R.mipmap.thesis_p5_icon))
        dataList.add(NoAppliedProgressDataBean("开题报告-审核", R.mipmap.thesis_p7_icon))
        dataList.add(NoAppliedProgressDataBean("论文报告-审核", R.mipmap.thesis_p8_icon))
        if (this::data.isInitialized && data.isGradeEvaluation ==1){
            dataList.add(NoAppliedProgressDataBean("成绩评定表-审核", R.mipmap.thesis_p12_icon_new))
        }
        dataList.add(NoAppliedProgressDataBean("论文答辩(需准备PPT)", R.mipmap.thesis_p9_icon))
        dataList.add(NoAppliedProgressDataBean("老师上传成绩", R.mipmap.thesis_p11_icon, isBottom = true))
        val noAppliedProgressRecycleViewAdapter = NoAppliedProgressRecycleViewAdapter(activity!!, dataList)
        progressRecycleView.adapter = noAppliedProgressRecycleViewAdapter
        progressRecycleView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
    }

    // The two requests run in parallel and are bound to the fragment lifecycle. Besides the call
    // at view creation, this runs again after the apply request and after the pay-order request
    // return, which refreshes data, the button and the step list.
    private fun initData() {
        // 获取毕业论文申请状态及详情
        RetrofitHelper.getApi().getGxThesisApply()
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<ArrayList<GxThesisApplyDataBean>> {
                    override fun onComplete() {
                        MyLog.Logd("getGxThesisApply onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisApply onSubscribe")
                    }

                    override fun onNext(t: ArrayList<GxThesisApplyDataBean>) {
                        MyLog.Logd("getGxThesisApply onNext is " + Gson().toJson(t))
                        // An empty list leaves data unchanged (still unset on the first load) and
                        // leaves the button alone. The step list is still built, without the grade
                        // step.
                        if (t.size > 0) {
                            data = t[0]
                            if (data.isGradeEvaluation == 1){
                                EventBusUtils.sendEvent(EventMessage("GradeShow"))
                            }
                            // Only applyState 1 gives the grey "已申请" state. showButton(true)
                            // changes only the background, so once the label has been set, a later
                            // refresh does not restore the original text.
                            if (data.applyState == 1){
                                showButton(false)
                            }else{
                                showButton(true)
                            }
                        }
                        initProgressRecycleView()
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisApply onError is " + Gson().toJson(e))
                        // A failed status request leaves the button in its active colour. If data
                        // stays unset, a click still reaches the toast in thesisApply.
                        showButton(true)
                    }

                })
        // 每次进入此页面请求此接口，查询是否要弹论文提交提醒框
        val paramMap = HashMap<String, String>()
        // The dlId of the application instance, converted to a string, is the only request
        // parameter.
        paramMap["dlId"] = BaseApplication.getInstance().dlId.toString()
        RetrofitHelper.getApi().config(paramMap)
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<ConfigPaperCheckBean> {
                    override fun onComplete() {
                        MyLog.Logd("config  onComplete ")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("config  onSubscribe ")
                    }

                    override fun onNext(t: ConfigPaperCheckBean) {
                        MyLog.Logd("config  next is " + Gson().toJson(t))
                        // The event is sent only when needPaperCheckLw is exactly 1. Any other
                        // value, or a failed request, sends nothing.
                        if (t.needPaperCheckLw == 1) {
                            EventBusUtils.sendEvent(EventMessage("THESIS_POPWROR"))
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("config  onError is " + Gson().toJson(e))
                    }

                })
    }

    // With true, only the theme background is set. With false, the background, text and text
    // colour are all changed.
    private fun showButton(show:Boolean){
        if (show){
            statusTextView.setBackgroundColorNormal(resources.getColor(R.color.themeColor))
        }else{
            statusTextView.setBackgroundColorNormal(resources.getColor(R.color.text_AAAAAA))
            statusTextView.text ="已申请"
            statusTextView.setTextColor(resources.getColor(R.color.text_FFFFFF))
        }
    }

    /**
     * 为毕业论文进行申请
     */
    private fun thesisApply() {
        if (!this::data.isInitialized) {
            Toast.makeText(activity!!, "没有论文可申请", Toast.LENGTH_SHORT).show()
            return
        }
        // The student id and application id from the stored record go through
        // CommonEncryptionUtils.getEncryptionMap before they are sent. Unlike the requests in
        // initData, this one is not composed with bindToLifecycle.
        val map = HashMap<String, Any?>()
        map["studentId"] = data.studentId
        map["applyId"] = data.thesisApplyId
        RetrofitHelper.getApi().addGxThesisManager(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        MyLog.Logd("addGxThesisManager onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("addGxThesisManager onSubscribe")
                    }

                    // Success and failure both lead to a data refresh and a pay-order request. On
                    // success the refresh starts first; on failure the pay order starts first.
                    // Both calls are asynchronous, so this only sets the order in which the
                    // requests begin.
                    override fun onNext(t: String) {
                        MyLog.Logd("addGxThesisManager onNext is " + Gson().toJson(t))
                        initData()
                        // 毕业论文-生成支付订单号
                        generatePayNo()
                    }

                    // Only the failure path broadcasts THESIS_REFRUSH.
                    override fun onError(e: Throwable) {
                        EventBusUtils.sendEvent(EventMessage("THESIS_REFRUSH"))
                        MyLog.Logd("addGxThesisManager onError is " + Gson().toJson(e))
                        generatePayNo()
                        initData()
                    }

                })
    }

    /**
     * 毕业论文-生成支付订单号
     */
    private fun generatePayNo() {
        // Reads data without an isInitialized check. It is reached only from thesisApply, after
        // that method's guard. payAmount sends the record's expenses as a string.
        val map = HashMap<String, Any?>()
        map["id"] = data.studentId
        map["payAmount"] = data.expenses.toString()
        RetrofitHelper.getApi().saveThesisPayNo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ThesisPayNoDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("saveThesisPayNo onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("saveThesisPayNo onSubscribe")
                    }

                    override fun onNext(t: ThesisPayNoDataBean) {
                        MyLog.Logd("saveThesisPayNo onNext is " + Gson().toJson(t))
                        // If the fragment has no activity when the response arrives, the method
                        // returns before refreshing or navigating.
                        val act = activity ?: return
                        initData()
                        val courseInfoList = ArrayList<PayCourseitemDataBean>()
                        // A single course item is built from the stored record. Its price text
                        // comes from the record's expenses, while realPayAmount below comes from
                        // the server's price, so the two can differ.
                        courseInfoList.add(PayCourseitemDataBean(
                                "" + data.subCourseUrl,
                                "" + data.majorName,
                                "考试时间：" + data.examMonth,
                                "￥" + data.expenses.toString(),
                                "所属专业：" + data.majorName))
                        // For a price whose toString is 300.0, the text becomes ￥300.0.
                        val realPayAmount = "￥" + t.price.toString()
                        // Carries the order number and price returned by saveThesisPayNo, with
                        // null as the first argument and 1 as the last.
                        val params = PayParamDataBean(null, t.payNo, t.price.toString(), 1)
                        ThesisAppliedActivity.startActivity(act, courseInfoList, realPayAmount, params)
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("saveThesisPayNo onError is " + Gson().toJson(e))
                    }

                })
    }
}
