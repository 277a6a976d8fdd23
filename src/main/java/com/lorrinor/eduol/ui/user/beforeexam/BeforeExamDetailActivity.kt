/*
 * Shows the sub-courses of one exam record passed in the intent and lets the student either
 * confirm attendance or apply for deferral on a chosen subset. Each action button works in two
 * steps. The first tap with nothing checked switches the list into checkbox mode. A later tap with
 * at least one item checked asks the server for a fee quote in getExchang, popShow asks for
 * confirmation, and commit submits the choice. The cClick and hClick flags, the type and reason
 * fields and each SubCourse's showCheck and ischeckBox flags carry state between these steps, and
 * hite resets all of them.
 */
package com.lorrinor.eduol.ui.user.beforeexam

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.ErrorHandle
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.BeforeExamPop
import com.lorrinor.eduol.pop.BeforeExamPop2
import com.lorrinor.eduol.ui.user.beforeexam.adapter.BeforeExamDetailAdapter
import com.lorrinor.eduol.ui.user.beforeexam.bean.BeforeExamBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.ConfirmDataToTotalMoneyBean
import com.lorrinor.eduol.ui.user.beforeexam.bean.SubCourse
import com.lorrinor.eduol.ui.user.beforeexam.bean.SubCourseBean
import com.lorrinor.eduol.ui.user.onlinepayment.PayMentActivity
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.DateUtil
import com.lorrinor.eduol.utils.EventBusUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_before_exam_detail.*

import org.greenrobot.eventbus.EventBus

class BeforeExamDetailActivity : RxBaseActivity() {
    /**
     * Backing list shared with the adapter; the ischeckBox and showCheck flags on its items hold
     * the selection state read by check, getExchang and commit.
     */
    private val dataList = ArrayList<SubCourse>()
    private lateinit var beforeExam: BeforeExamBean
    private var detailAdapter: BeforeExamDetailAdapter? = null
    /**
     * Fee quote from the latest getExchang call, forwarded to PayMentActivity under the "course"
     * extra when commit gets a payment URL.
     */
    var totalMoney: ConfirmDataToTotalMoneyBean? = null
    override fun getLayoutId(): Int = R.layout.activity_before_exam_detail

    /**
     * Request type sent by commit: popShow sets 1 for attending and 2 for deferral, and hite sets
     * 0.
     */
    var type: Int = 1
    /**
     * Deferral reason entered in the first deferral popup; commit sends it only when type is 2.
     */
    var reason: String = ""
    override fun initViews(savedInstanceState: Bundle?) {
        // The cast throws if the "detail" extra is missing or of another type, and every later
        // step depends on beforeExam being set here.
        beforeExam = intent.getSerializableExtra("detail") as BeforeExamBean
        // The adapter is created only when the record has sub-courses, so with an empty list
        // detailAdapter stays null and the later null-safe notify calls do nothing.
        if (beforeExam.subCourseList.size > 0) {
            dataList.addAll(beforeExam.subCourseList)
            getAdapter().setNewData(dataList)
        }
        initView()

    }

    /**
     * Creates the adapter on first use and binds it to rv_detail with a vertical layout, so the
     * RecyclerView is configured once.
     */
    private fun getAdapter(): BeforeExamDetailAdapter {
        if (null == detailAdapter) {
            detailAdapter = BeforeExamDetailAdapter(R.layout.item_before_exam_detail, dataList)
            rv_detail.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            rv_detail.adapter = detailAdapter
            // Item taps show opinions only outside both selection modes, and only the first
            // student entry of the tapped sub-course is examined.
            detailAdapter!!.setOnItemClickListener { adapter, view, i ->
                if (cClick && hClick) {
                    if (null != (detailAdapter!!.getItem(i) as SubCourse).studentList) {
                        if ((detailAdapter!!.getItem(i) as SubCourse).studentList.size > 0) {
                            // For example, unitState 2 shows unitOpinions; unitState 1 with state
                            // 2 shows opinions; any other combination shows nothing.
                            if ((detailAdapter!!.getItem(i) as SubCourse).studentList[0].unitState==2) {

                                    show((detailAdapter!!.getItem(i) as SubCourse).studentList[0].unitOpinions)
                            } else {
                                if ((detailAdapter!!.getItem(i) as SubCourse).studentList[0].unitState==1
                                        &&(detailAdapter!!.getItem(i) as SubCourse).studentList[0].state== 2) {
                                    show((detailAdapter!!.getItem(i) as SubCourse).studentList[0].opinions)
                                }
                            }
                        }
                    }
                }
            }
            // The adapter gets the application end time once, when it is created.
            detailAdapter!!.time = beforeExam.applyEndTime
        }
        return detailAdapter!!
    }

    private fun showBut() {
        if (beforeExam.buttonState == 1) {
            if (cClick && hClick) {
                showCanKao()// 更改样式
            }
        }
    }

    /**
     * Opens BeforeExamPop in mode 1 with the given text; its callback does nothing.
     */
    private fun show(content: String) {
        XPopup.Builder(mContext)
                .asCustom(BeforeExamPop(mContext, object : BeforeExamPop.OnClickLiser {
                    override fun onClickLister(content: String) {

                    }
                }, 1, content))
                .show()
    }

    /**
     * True until showCanKao enters attend-selection mode; hite sets it back. hClick does the same
     * for deferral mode, and item taps need both to be true.
     */
    private var cClick: Boolean = true
    private var hClick: Boolean = true

    private fun initView() {
        // With an empty end time the layout's own visibility of ll_but_show is kept; otherwise
        // DateUtil.timeCompares of the end time against the current time decides it.
        if (!TextUtils.isEmpty(beforeExam.applyEndTime)) {
            if (DateUtil.timeCompares(beforeExam.applyEndTime, DateUtil.currentTimes())) {
                ll_but_show.visibility = View.VISIBLE
            }else{
                ll_but_show.visibility = View.GONE
            }
        }
        tv_true.setOnClickListener {
            // With nothing checked, the first tap enters attend-selection mode. Once in that mode,
            // a tap with nothing checked only shows a toast.
            if (!check()) {
                if (cClick) {
                    showCanKao()// 更改样式
                } else {
                    ToastUtils.showShort("请选择参加科目")
                }
                return@setOnClickListener
            }
            // Reached only when at least one item is checked, so the quote request always carries
            // a jsonStr.
            getExchang(false)


        }

        tv_apply.setOnClickListener {
            if (!check()) {
                // Mirrors the attend button: the first tap enters deferral-selection mode, and
                // later empty taps only show a toast.
                if (hClick) {
                    showHuanKao()// 更改样式
                } else {
                    ToastUtils.showShort("请选择缓考科目")
                }

                return@setOnClickListener
            }
            getExchang(true)
        }

        tv_true_canle.setOnClickListener {

            hite()
        }

        tv_apply_canle.setOnClickListener {
            hite()
        }
        iv_message_back.setOnClickListener { finish() }
    }

    /**
     * For deferral, BeforeExamPop in mode 0 collects the reason, then BeforeExamPop2 in mode 3
     * confirms, and moneyType is not used. For attending, BeforeExamPop2 gets moneyType directly.
     * Each confirmation sets type (and reason for deferral) before commit reads them.
     */
    private fun popShow(moneyType: Int, apply: Boolean) {
        if (apply) {
            XPopup.Builder(mContext)
                    .asCustom(BeforeExamPop(mContext, object : BeforeExamPop.OnClickLiser {
                        override fun onClickLister(content: String) {
                            XPopup.Builder(mContext)
                                    .asCustom(BeforeExamPop2(mContext, 3, object : BeforeExamPop2.OnClickLiser {
                                        override fun onClickLister() {
                                            type = 2
                                            reason = content
                                            commit()
                                        }
                                    })).show()
                        }
                    }, 0, ""))
                    .show()
        } else {
            XPopup.Builder(mContext)
                    .asCustom(BeforeExamPop2(mContext, moneyType, object : BeforeExamPop2.OnClickLiser {
                        override fun onClickLister() {
                            type = 1
                            commit()
                        }
                    })).show()
        }

    }

    /**
     * Returns true if any item in dataList is checked; an empty list gives false.
     */
    private fun check(): Boolean {
        var checks = false
        if (dataList.size > 0) {
            for (sub in dataList) {
                if (sub.ischeckBox) {
                    checks = true
                }
            }
        }
        return checks
    }

    /**
     * Enters attend-selection mode: every row shows its checkbox and the deferral button is
     * hidden.
     */
    private fun showCanKao() {//参加
        cClick = false
        for (sub in dataList) {
            sub.showCheck = true
        }
        detailAdapter?.notifyDataSetChanged()

        tv_true.visibility = View.VISIBLE
        tv_true_canle.visibility = View.VISIBLE
        tv_apply.visibility = View.GONE
    }

    /**
     * Enters deferral-selection mode: the attend button is hidden, and the deferral button is
     * recolored to filled and told to the adapter through applyCheck.
     */
    private fun showHuanKao() { //缓考
        hClick = false
        for (sub in dataList) {
            sub.showCheck = true
        }
        detailAdapter?.notifyDataSetChanged()
        tv_true.visibility = View.GONE
        tv_apply.visibility = View.VISIBLE
        tv_apply_canle.visibility = View.VISIBLE
        tv_apply.setBackgroundColorNormal(Color.parseColor("#1C2385"))
        tv_apply.setTextColor(Color.parseColor("#FFFFFF"))
        if (detailAdapter != null) {
            detailAdapter!!.applyCheck = true
        }
    }

    /**
     * Leaves both selection modes. It unchecks every row, restores both buttons and the deferral
     * button's outlined colors, and sets type to 0 so that no earlier choice carries over.
     */
    private fun hite() {
        for (sub in dataList) {
            sub.showCheck = false
            sub.ischeckBox = false
        }
        detailAdapter?.notifyDataSetChanged()

        tv_true.visibility = View.VISIBLE
        tv_true_canle.visibility = View.GONE
        tv_apply.visibility = View.VISIBLE
        tv_apply_canle.visibility = View.GONE
        tv_apply.setBackgroundColorNormal(Color.parseColor("#ffffff"))
        tv_apply.setTextColor(Color.parseColor("#1C2385"))
        if (detailAdapter != null) {
            detailAdapter!!.applyCheck = false
        }
        type = 0
        cClick = true
        hClick = true
    }

    private fun getExchang(apply: Boolean) {
        // Copies each checked SubCourse field by field into a SubCourseBean; getExchang and commit
        // build the same list.
        val mList: MutableList<SubCourseBean> = ArrayList()
        for (sub in dataList) {
            if (sub.ischeckBox) {
                mList.add(SubCourseBean(sub.bTime, sub.confirmExamApplyId, sub.confirmState, sub.dlId, sub.eTime, sub.examType, sub.id, sub.passState, sub.pickType, sub.recordTime, sub.state, sub.studentList, sub.subCourseId, sub.subCourseName,sub.score))
            }
        }
        val params: MutableMap<String, Any> = HashMap()
        if (mList.size > 0) {
            params["jsonStr"] = Gson().toJson(mList)
        }

        // The request goes through RetrofitHelper.transformer(). onError only logs, so a failed
        // quote leaves the screen in selection mode with no popup.
        RetrofitHelper.getApi().getConfirmDataToTotalMoney(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RetrofitHelper.transformer()).compose(bindToLifecycle())
                .subscribe(object : Observer<ConfirmDataToTotalMoneyBean> {
                    override fun onComplete() {
                        MyLog.Logd("getConfirmDataToTotalMoney onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getConfirmDataToTotalMoney onComplete")
                    }

                    override fun onNext(t: ConfirmDataToTotalMoneyBean) {
                        MyLog.Logd("getConfirmDataToTotalMoney onComplete")
                        totalMoney = t
                        // A quote of 0 gives moneyType 1, and any positive total gives 2; the
                        // deferral path ignores this value.
                        if(t.totalMoney>0){
                            popShow(2, apply)
                        }else{
                            popShow(1, apply)
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getConfirmDataToTotalMoney $e")
                    }

                })
    }

    /**
     * Submits the checked sub-courses with type and paySource 2, then branches on the response
     * code and data.
     */
    internal fun commit() {
        var mList: MutableList<SubCourseBean> = ArrayList()
        for (sub in dataList) {
            if (sub.ischeckBox) {
                mList.add(SubCourseBean(sub.bTime, sub.confirmExamApplyId, sub.confirmState, sub.dlId, sub.eTime, sub.examType, sub.id, sub.passState, sub.pickType, sub.recordTime, sub.state, sub.studentList, sub.subCourseId, sub.subCourseName,sub.score))
            }
        }
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        if (type == 2) {
            params["reason"] = reason
        }
        if (mList.size > 0) {
            params["jsonStr"] = Gson().toJson(mList)
        }
        params["paySource"] = 2
        // Unlike the other requests, this one is not composed with RetrofitHelper.transformer();
        // it sets its own schedulers and inspects code in onNext.
        RetrofitHelper.getApi().updateConfirmDataAnd2(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ConfirmDataBean> {
                    override fun onComplete() {
                        MyLog.Logd("getConfirmData onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getConfirmData onSubscribe")
                    }

                    override fun onNext(t: ConfirmDataBean) {
                        MyLog.Logd("getConfirmData onNext is ${Gson().toJson(t)}")
                        // Code "1" with data and a counter_url opens the payment screen; with data
                        // but no URL, an error popup is shown; with null data, the submission
                        // counts as done, a refresh event is sent and the screen closes.
                        if ("1" == t.code) {
                            if (t.data != null) {
                                if (!TextUtils.isEmpty(t.data.counter_url)) {
                                    startActivity(Intent(mContext, PayMentActivity::class.java)
                                            .putExtra("ConfirmData", t).putExtra("course",totalMoney))
                                } else {
                                    XPopup.Builder(mContext)
                                            .asCustom(BeforeExamWrronPop(mContext, t.message, object : BeforeExamWrronPop.OnClickLiser {
                                                override fun onClickLister() {
                                                    // Closing the popup cancels the pending order, but
                                                    // only when the response carries an out_order_no.
                                                    if (t.data != null && !TextUtils.isEmpty(t.data.out_order_no)) {
                                                        closeOrder(t.data.out_order_no)
                                                    }
                                                }
                                            }))
                                            .show()
                                }
                            } else {
                                //网报成功
                                ToastUtils.showShort("上传成功")
                                EventBusUtils.sendEvent(EventMessage("refresh"))
                                finish()
                            }

                        } else {
                            // Any code other than "1" shows the message, with the same optional
                            // order closing as above.
                            XPopup.Builder(mContext)
                                    .asCustom(BeforeExamWrronPop(mContext, t.message, object : BeforeExamWrronPop.OnClickLiser {
                                        override fun onClickLister() {
                                            if (t.data != null && !TextUtils.isEmpty(t.data.out_order_no)) {
                                                closeOrder(t.data.out_order_no)
                                            }
                                        }
                                    }))
                                    .show()
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getConfirmData onError is $e")
                        // A ServiceError with errorCode 1 is handled like the null-data success
                        // path, and -1 shows its message. Other errors and error codes are only
                        // logged.
                        if (e is ErrorHandle.ServiceError) {
                            if (e.errorCode == 1) {
                                ToastUtils.showShort("上传成功")
                                EventBusUtils.sendEvent(EventMessage("refresh"))
                                finish()
                            } else if (e.errorCode == -1) {
                                ToastUtils.showShort("${e.errorMsg}")
                            }

                        }
                    }
                })
    }

    /**
     * Sends the order number as outOrderNo; the result and any error are only logged.
     */
    internal fun closeOrder(orderNo: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["outOrderNo"] = orderNo
        RetrofitHelper.getApi().closeOrderNoLogin(CommonEncryptionUtils.getEncryptionMap(params)).compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                        MyLog.Logd("getConfirmDataToTotalMoney onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getConfirmDataToTotalMoney onComplete")
                    }

                    override fun onNext(t: Any) {
                        MyLog.Logd("getConfirmDataToTotalMoney onNext is ${Gson().toJson(t)}")
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getConfirmDataToTotalMoney $e")
                    }
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posts a refresh event on every exit from this screen, including the back button.
        EventBus.getDefault().post(EventMessage<Any>("refresh"))
    }
}
