/*
 * Lists practice courses not yet applied for above a fixed eight-step progress guide, and turns a
 * tap on a course into an application followed by a payment order. finishCreateView builds both
 * RecyclerViews before initData fetches the courses, because the fetch callback writes into
 * courseAdapter. A course click runs practiceApply, whose success chains into generatePayNo and a
 * reload. generatePayNo then opens PrectiseAppliedActivity with a one-item course summary and the
 * returned pay number, and a PrectiseSubmit event also reloads the list.
 */
package com.lorrinor.eduol.ui.user.prectisemanage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.paymodule.service.PayParamDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.NoAppliedCourseRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.adapter.NoAppliedProgressRecycleViewAdapter
import com.lorrinor.eduol.ui.user.prectisemanage.model.NoAppliedProgressDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PayCourseitemDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticeNoApplyDataBean
import com.lorrinor.eduol.ui.user.prectisemanage.model.PracticePayNoDataBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class PrectiseNoAppliedFragment : RxLazyFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_prectise_no_applied_layout;
    }

    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {

        initCourseRecyleView()
        initProgressRecycleView()
    }


    private lateinit var courseAdapter: NoAppliedCourseRecycleViewAdapter
    /**
     * Starts empty so the adapter can be created before any data arrives; initData later swaps in
     * the fetched list.
     */
    private var dataList = ArrayList<PracticeNoApplyDataBean>()
    private fun initCourseRecyleView() {
        // Of the three click overloads, only the two-argument one acts; the other two just defer
        // to the interface defaults.
        courseAdapter = NoAppliedCourseRecycleViewAdapter(activity!!,
                dataList,
                object : OnItemViewClickListener<PracticeNoApplyDataBean> {
                    override fun onItemViewClick(position: Int) {
                        super.onItemViewClick(position)
                    }

                    override fun onItemViewClick(index: Int, position: Int, data: PracticeNoApplyDataBean) {
                        super.onItemViewClick(index, position, data)
                    }

                    override fun onItemViewClick(position: Int, data: PracticeNoApplyDataBean) {
                        practiceApply(data)
                    }
                })
        val courseRecycleView = view!!.findViewById<RecyclerView>(R.id.courseRecycleView)
        courseRecycleView.adapter = courseAdapter
        courseRecycleView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
    }

    private fun initProgressRecycleView() {
        // Local list, separate from the dataList field; these eight steps are fixed and never
        // refreshed from the server.
        var dataList = ArrayList<NoAppliedProgressDataBean>()
        dataList.add(NoAppliedProgressDataBean("提交申请", R.mipmap.prectise_p1_icon,true))
        dataList.add(NoAppliedProgressDataBean("系统汇总名单", R.mipmap.prectise_p2_icon))
        dataList.add(NoAppliedProgressDataBean("学校任命老师", R.mipmap.prectise_p3_icon))
        dataList.add(NoAppliedProgressDataBean("外部建群练习", R.mipmap.prectise_p4_icon))
        dataList.add(NoAppliedProgressDataBean("群内老师发布作业，需按要求完成", R.mipmap.prectise_p5_icon))
        dataList.add(NoAppliedProgressDataBean("上传电子版", R.mipmap.prectise_p6_icon))
        dataList.add(NoAppliedProgressDataBean("老师批改汇总成绩", R.mipmap.prectise_p7_icon))
        // Only the first and last steps pass extra flags; the other six keep the constructor
        // defaults.
        dataList.add(NoAppliedProgressDataBean("上传成绩", R.mipmap.prectise_p8_icon,false,true))

        val progressAdapter = NoAppliedProgressRecycleViewAdapter(activity!!,dataList)

        val progressRecycleView = view!!.findViewById<RecyclerView>(R.id.progressRecycleView)
        progressRecycleView.adapter = progressAdapter
        progressRecycleView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
    }

    private fun initData() {
        RetrofitHelper.getApi().getGxPracticeApply()
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<ArrayList<PracticeNoApplyDataBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: ArrayList<PracticeNoApplyDataBean>) {
                        // Replaces the field rather than filling the old list, so the adapter has
                        // to be handed the new reference before it is notified.
                        dataList = t
                        courseAdapter.data = dataList

                        courseAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // On failure the list keeps whatever it showed before; the error is only
                        // logged.
                        MyLog.Logd("" + e.message)
                    }
                })
    }

    private fun practiceApply(data: PracticeNoApplyDataBean) {
        // Keys follow the server's parameter names; the map is passed through
        // CommonEncryptionUtils before sending.
        var map = HashMap<String, Any?>()
        map["gxOrderId"] = data.gxOrderId
        map["practiceApplyId"] = data.practiceApplyId

        // Unlike initData, this call has no bindToLifecycle, so its callbacks can arrive after the
        // fragment has left the screen.
        RetrofitHelper.getApi()
                .addGxPracticeManager(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<String> {
                    override fun onComplete() {
                        MyLog.Logd("addGxPracticeManager onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("addGxPracticeManager onSubscribe")
                    }

                    override fun onNext(t: String) {
                        MyLog.Logd("addGxPracticeManager onNext is " + Gson().toJson(t))
                        // A payment order is requested only after the application succeeds; the
                        // list is reloaded on both success and error so it matches the server
                        // after the attempt.
                        generatePayNo(data)
                        initData()
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("addGxPracticeManager onError is " + Gson().toJson(e))
                        initData()
                    }
                })
    }

    /**
     * 保存练习支付单号
     */
    private fun generatePayNo(data: PracticeNoApplyDataBean) {
        var map = HashMap<String, Any?>()
        map["id"] = data.id
        // The amount is sent as text built from expenses, not as a number.
        map["payAmount"] = "${data.expenses}"
        RetrofitHelper.getApi()
                .savePracticePayNo(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<PracticePayNoDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("savePracticePayNo onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("savePracticePayNo onSubscribe")
                    }

                    override fun onNext(t: PracticePayNoDataBean) {
                        MyLog.Logd("savePracticePayNo onNext is " + Gson().toJson(t))
                        var list = ArrayList<PayCourseitemDataBean>()
                        // One summary row for the tapped course; appending an empty string turns
                        // the URL and name into text.
                        list.add(PayCourseitemDataBean(data.subCourseUrl + "", data.subCourseName + "", "考试时间：" + data.examMonth, "￥" + data.expenses, "所属专业：" + data.majorName))
                        // The total shown uses the price the server returned, not the local
                        // expenses value.
                        var sumPrice = "￥" + t.price

                        // activity is null once the fragment is detached, and then no screen
                        // opens. The pay parameters carry the new payNo and the price, with the
                        // first argument null and a final 1.
                        activity?.let { PrectiseAppliedActivity.startActivity(it, list, sumPrice, PayParamDataBean(null, t.payNo, "${t.price}", 1)) }
                    }

                    override fun onError(e: Throwable) {
                        // On failure nothing opens, although practiceApply has already started a
                        // reload.
                        MyLog.Logd("savePracticePayNo onError is " + Gson().toJson(e))
                    }
                })
    }

    override fun onEventBus(eventMessage: EventMessage<Any>?) {
        super.onEventBus(eventMessage)
        // Same action the activity uses to switch to the materials tab; here it refreshes the
        // course list. A null message throws.
        when (eventMessage!!.action) {
            "PrectiseSubmit" -> {
                initData()
            }
        }
    }
}
