/*
 * Shows the list of submitted-material records for one degree application, fetched from the server
 * when the view is created and again on a refresh event. The "degree" argument and the signed-in
 * user's sign bean supply the request parameters. A non-empty result hides bg_conlayout and fills
 * rv_record through a lazily built adapter. An empty result or an error both go to the empty
 * layout, which showEmpty decorates with an icon and a no-data message.
 */
package com.lorrinor.eduol.ui.user.degree.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.degree.SubmiteRecordAdpater
import com.lorrinor.eduol.ui.user.degree.bean.GxApplyDegreeBean
import com.lorrinor.eduol.ui.user.degree.bean.SubmiteMaterialsInfoBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.fragment_submit_record.*

import java.util.ArrayList
import java.util.HashMap

/**
 * 申请记录
 */
class SubmitRecordFragment : RxLazyFragment() {

    /**
     * Stays null until the first non-empty result, because getAdapter is only called from that
     * branch.
     */
    private var submiteAdapter: SubmiteRecordAdpater? = null

    private var dataList: List<SubmiteMaterialsInfoBean> = ArrayList()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_submit_record
    }

    /**
     * Read from the "degree" argument; its id is sent as degreeApplyId, and the key is omitted
     * while this is null.
     */
    private var applyDegreeBean: GxApplyDegreeBean? = null

    override fun finishCreateView(state: Bundle?) {
        if (arguments != null)
            applyDegreeBean = arguments?.getSerializable("degree") as GxApplyDegreeBean
        setStatusView(bg_conlayout)
        load()
    }

    /**
     * On the first call it creates the adapter and attaches it to rv_record with a vertical
     * LinearLayoutManager; later calls reuse it, so the list is set up only once.
     */
    private fun getAdapter(): SubmiteRecordAdpater {
        if (submiteAdapter == null) {
            submiteAdapter = SubmiteRecordAdpater(R.layout.item_submite_record, dataList)
            rv_record.adapter = submiteAdapter
            rv_record.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        }
        return submiteAdapter!!
    }

    private fun load() {
        val signBean = BaseApplication.getInstance().signBean
        val params: MutableMap<String, Any> = HashMap()
        // Each key is added only when its source is non-null, so a missing sign bean sends the
        // request without studentId and dlId.
        applyDegreeBean?.apply {
            params["degreeApplyId"] = id.toString()
        }
        signBean?.let {
            params["studentId"] = BaseApplication.getInstance().signBean.gxStuId.toString()
            params["dlId"] = signBean.dlId.toString()
        }
        // The params are encrypted into a new map before the call, and bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        RetrofitHelper.getApi()
                .getSubmittedMaterialsInfoLog(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<List<SubmiteMaterialsInfoBean>> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getGxThesisMaterial  onSubscribe ")
                    }

                    override fun onNext(t: List<SubmiteMaterialsInfoBean>) {
                        MyLog.Logd("getGxThesisMaterial  next is ${Gson().toJson(t)}")
                        // An empty list takes the same empty-state path as onError.
                        if (t.size > 0) {
                            bg_conlayout.visibility = View.GONE
                            statusLayoutManager.showSuccessLayout()
                            // setNewData replaces the adapter's contents, so a reload shows only
                            // the latest list instead of appending to it.
                            dataList = t
                            getAdapter().setNewData(dataList)
                        } else {
                            statusLayoutManager.showEmptyLayout()
                            showEmpty()
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getGxThesisMaterial  onError is ${Gson().toJson(e)}")
                        statusLayoutManager.showEmptyLayout()
                        showEmpty()
                    }

                    override fun onComplete() {
                        MyLog.Logd("getGxThesisMaterial  onComplete ")
                    }

                })
    }

    private fun showEmpty() {
        bg_conlayout.visibility = View.VISIBLE
        // Bounds must be set because setCompoundDrawables draws with the drawable's own bounds.
        val drawable = resources.getDrawable(R.mipmap.icon_redree_recorde)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight);
        val tv: TextView = statusLayoutManager.emptyLayout.findViewById(emptyClickViewID)
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.text = "暂无数据"
    }

    override fun onEventBus(msg: EventMessage<*>) {
        super.onEventBus(msg)
        // Only the "refrush" action reloads; other messages are left to the base class.
        if ("refrush" == msg.action) {
            load()
        }
    }
}
