/*
 * Shows the signed-in student's exam batches in a list. When a row is tapped, it fetches a
 * reminder for that batch before opening the batch's detail screen. finishCreateView wires the
 * status layout to rv_exam and calls initData, whose response fills dataList and builds the
 * adapter through getAdapter. A row tap stores the index in positions and calls reminde. The
 * callbacks of reminde either open BeforeExamDetailActivity directly or first show a
 * BeforeCommontPop. initData runs again on an empty-layout tap and on a "refresh" event.
 */
package com.lorrinor.eduol.ui.user.beforeexam.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.SPUtils
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.pop.BeforeCommontPop
import com.lorrinor.eduol.ui.user.beforeexam.BeforeExamDetailActivity
import com.lorrinor.eduol.ui.user.beforeexam.adapter.BeforeExamAdapter
import com.lorrinor.eduol.ui.user.beforeexam.bean.BeforeExamBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_before_exam.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BeforeExamFragment : RxLazyFragment() {
    override fun getLayoutResId(): Int {
        return R.layout.fragment_before_exam
    }

    /**
     * Stays null until getAdapter is first called, which happens on the first non-empty response.
     */
    private var beforeExamAdapter: BeforeExamAdapter? = null
    /**
     * The list handed to the adapter, refilled in place on each non-empty response.
     */
    private var dataList: ArrayList<BeforeExamBean> = ArrayList()
    /**
     * Index of the last tapped row. The reminder request reads the item at this index at tap
     * time, and its callbacks use that item.
     */
    var positions=0;

    override fun finishCreateView(state: Bundle?) {
        setStatusView(rv_exam)
        initData()
    }

    /*考试列表*/
    fun getAdapter(): BeforeExamAdapter {
        // The layout manager, adapter and click listener are attached only on this first call;
        // later calls return the same adapter.
        if (beforeExamAdapter == null) {
            rv_exam.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
            beforeExamAdapter = BeforeExamAdapter(activity!!, R.layout.item_before_exam, dataList)
            rv_exam.adapter = beforeExamAdapter
            beforeExamAdapter!!.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, i: Int ->
                positions=i
                // positions is set on the line above first, so getItem(positions) in reminde and
                // this getItem(i) read the same row; tapping row 2 sends row 2's examBatchId and
                // later opens row 2's detail.
                reminde(getAdapter().getItem(i)!!.examBatchId)
            }
        }
        return beforeExamAdapter!!
    }

    fun initData() {
        // Without a signBean the map stays empty, and the request goes out with no student fields.
        val signBean = BaseApplication.getInstance().signBean
        val map: MutableMap<String, Any?> = HashMap()
        if (signBean != null) {
            map["dlId"] = signBean.dlId
            map["studentId"] = signBean.gxStuId
        }
        // The map passes through getEncryptionMap before sending, and bindToLifecycle ties the
        // subscription to this fragment's lifecycle.
        RetrofitHelper.getApi().getConfirmData(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : Observer<List<BeforeExamBean>> {
                override fun onComplete() {
                    MyLog.Logd("getConfirmData onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getConfirmData onSubscribe")
                }

                override fun onNext(t: List<BeforeExamBean>) {
                    MyLog.Logd("getConfirmData onNext is " + Gson().toJson(t))
                    // An empty list shows the empty layout and leaves any rows already in the
                    // adapter as they were.
                    if (t.size > 0) {
                        // Both the local list and the adapter's data are cleared, so a reload
                        // replaces the earlier rows instead of appending to them.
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

                // A failed request is shown as no data; tapping the empty layout retries through
                // onEmptyClick.
                override fun onError(e: Throwable) {
                    MyLog.Logd("getConfirmData onError is " + Gson().toJson(e))
                    statusLayoutManager.showEmptyLayout()
                }
            })

    }

    /**
     * Tapping the empty layout sends the list request again.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    /**
     * Fetches reminder text for examBatchId and uses the outcome to choose how the detail screen
     * for the tapped item is reached.
     */
    private fun reminde(examBatchId: Int) {
        val item = getAdapter().getItem(positions)
        val map: MutableMap<String, Any?> = HashMap()
        map["examBatchId"] = examBatchId
        RetrofitHelper.getApi().getPayReminder(CommonEncryptionUtils.getEncryptionMap(map))
            .compose(RetrofitHelper.transformer())
            .compose(this.bindToLifecycle())
            .subscribe(object : Observer<Any>{
                override fun onComplete() {
                    MyLog.Logd("getConfirmData onComplete")
                }

                override fun onSubscribe(d: Disposable) {
                    MyLog.Logd("getConfirmData onSubscribe")
                }

                override fun onNext(t: Any) {
                    MyLog.Logd("getConfirmData onNext is " + Gson().toJson(t))
                    // With no stored account, a successful response leads to nothing further.
                    if(!TextUtils.isEmpty(BaseApplication.getAccount())){
                        // The preference key is the account followed by the batch name; for
                        // example, account "abc" and batch "B1" give "abcB1". A stored true opens
                        // the detail screen without a popup.
                        if(SPUtils.getInstance().getBoolean(BaseApplication.getAccount()+item!!.examBatchName,false)){
                            startActivity(Intent(context, BeforeExamDetailActivity::class.java).putExtra("detail",
                                item));
                        }else {
                            // Otherwise the response text from t.toString() appears in a popup
                            // that tapping outside does not close, and its click listener opens
                            // the same detail screen.
                            XPopup.Builder(context)
                                .dismissOnTouchOutside(false)
                                .asCustom(BeforeCommontPop(activity!!, t.toString(), item!!.examBatchName, View.OnClickListener {
                                    startActivity(Intent(context, BeforeExamDetailActivity::class.java).putExtra("detail",
                                        item));
                                }))
                                .show();
                        }
                    }
                }

                // On failure the detail screen opens directly, so a failed reminder request still
                // lets the user reach the batch.
                override fun onError(e: Throwable) {
                    MyLog.Logd("getConfirmData onError is " + Gson().toJson(e))
                    startActivity(Intent(context, BeforeExamDetailActivity::class.java).putExtra("detail",
                        item));
                }
            })
}
    /**
     * Runs on the main thread; only the "refresh" action reloads the list, and other actions are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventBus(eventMessage: EventMessage<Any>?) {
        when (eventMessage!!.action) {
            "refresh" -> {
                initData()
            }
        }
    }


}
