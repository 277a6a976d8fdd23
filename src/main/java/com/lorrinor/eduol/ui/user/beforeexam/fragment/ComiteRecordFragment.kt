/*
 * Lists the signed-in student's application records, using the same layout and rv_exam list as the
 * exam-batch screen. finishCreateView attaches the status layout and calls initData. initData
 * sends the encrypted dlId and studentId map to getApplicationRecord and, on a non-empty result,
 * refills dataList and builds the adapter through getAdapter. Empty results and errors show the
 * empty layout, and tapping it or a "refresh" event repeats the request. Rows have no click
 * handling.
 */
package com.lorrinor.eduol.ui.user.beforeexam.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.beforeexam.adapter.CommiteRecordAdapter
import com.lorrinor.eduol.ui.user.beforeexam.bean.RecordListBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_before_exam.*

class ComiteRecordFragment : RxLazyFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_before_exam
    }

    // Stays null until the first non-empty response calls getAdapter.
    private var commiteRecordAdapter: CommiteRecordAdapter? = null
    private var dataList: ArrayList<RecordListBean> = ArrayList()

    override fun finishCreateView(state: Bundle?) {
        setStatusView(rv_exam)
        initData()
    }

    /*提交记录列表*/
    private fun getAdapter(): CommiteRecordAdapter {
        // Builds the adapter and attaches it with a vertical layout manager only once; later calls
        // reuse it.
        if (commiteRecordAdapter == null) {
            commiteRecordAdapter = CommiteRecordAdapter(R.layout.item_exam_commite_record, dataList)
            rv_exam.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
            rv_exam.adapter = commiteRecordAdapter
        }
        return commiteRecordAdapter!!
    }

    fun initData() {
        val signBean = BaseApplication.getInstance().signBean
        val map: MutableMap<String, Any?> = HashMap()
        // Without a signBean the request goes out with an empty map.
        if (signBean != null) {
            map["dlId"] = signBean.dlId
            map["studentId"] = signBean.gxStuId
        }
        RetrofitHelper.getApi().getApplicationRecord(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : Observer<List<RecordListBean>> {
                override fun onComplete() {
                    MyLog.Logd("getApplicationRecord onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getApplicationRecord onSubscribe")
                }

                override fun onNext(t: List<RecordListBean>) {
                    MyLog.Logd("getApplicationRecord onNext is " + Gson().toJson(t))
                    // An empty list switches to the empty layout but keeps any rows shown from an
                    // earlier load.
                    if (t.size > 0) {
                        // Clearing both lists before addAll keeps a reload from duplicating
                        // earlier records.
                        if (dataList!!.size > 0) {
                            dataList!!.clear()
                            getAdapter().data.clear()
                        }
                        dataList!!.addAll(t)
                        getAdapter().setNewData(dataList)
                        statusLayoutManager.showSuccessLayout()
                    } else {
                        statusLayoutManager.showEmptyLayout()
                    }
                }

                // A failure is shown the same way as an empty result; onEmptyClick turns a tap on
                // it into a retry.
                override fun onError(e: Throwable) {
                    MyLog.Logd("getConfirmData onError is " + Gson().toJson(e))
                    statusLayoutManager.showEmptyLayout()
                }
            })

    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    // Only the "refresh" action reloads the records; any other action is ignored.
    override fun onEventBus(eventMessage: EventMessage<*>?) {
        when (eventMessage!!.action) {
            "refresh" -> {
                initData()
            }
        }
    }
}
