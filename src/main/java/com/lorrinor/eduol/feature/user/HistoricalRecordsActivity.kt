/*
 * Lists the past score records of one sub-course, whose id comes from the launching intent's
 * "subCourseId" extra. initViews attaches the status layout to the RecyclerView and starts a
 * single request to selfExamScoreLogApp. The adapter is created lazily on the first non-empty
 * response and bound to dataList.
 */
package com.lorrinor.eduol.feature.user

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.model.user.ExanScoreBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.user.adapter.HistoricalRecordsAdapter
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HistoricalRecordsActivity : RxBaseActivity() {

    /**
     * Only ever appended to; load runs once from initViews, so nothing is cleared before adding.
     */
    private var dataList: ArrayList<ExanScoreBean> = ArrayList()
    private var historicalRecordsAdapter: HistoricalRecordsAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_historical_records
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(findViewById<RecyclerView>(R.id.recyclerview))
        load()
    }

    /**
     * 历史成績
     */
    private fun getHistoricalRecordsAdapter(): HistoricalRecordsAdapter {
        // The adapter is built once and reused. The RecyclerView gets its adapter and vertical
        // layout manager only at that point, so an empty response leaves the list without an
        // adapter.
        if (historicalRecordsAdapter == null) {
            historicalRecordsAdapter = HistoricalRecordsAdapter(dataList)
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
            recyclerView.adapter = historicalRecordsAdapter
            recyclerView.layoutManager = LinearLayoutManager(mContext!!, LinearLayoutManager.VERTICAL, false)
        }
        return historicalRecordsAdapter!!
    }

    private fun load() {
        statusLayoutManager.showLoadingLayout()
        val map = HashMap<String, Any?>()
        val signBean: SignBean? = BaseApplication.getInstance().signBean
        // subCourseId is added only alongside the student ids, so with no SignBean the request
        // carries an empty map; a missing extra sends 0.
        if (signBean != null) {
            map["studentId"] = signBean.gxStuId
            map["dlId"] = signBean.dlId
            map["subCourseId"] = intent.getIntExtra("subCourseId",0)

        }
        // The map goes through getEncryptionMap, and bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        RetrofitHelper.getUserService().selfExamScoreLogApp(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<List<ExanScoreBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<ExanScoreBean>) {
                        statusLayoutManager.showSuccessLayout()
                        if (t.isNotEmpty()) {
                            dataList.addAll(t)
                            val hAdapter = getHistoricalRecordsAdapter()
                            hAdapter.setNewData(dataList)
                        } else {
                            // An empty list replaces the success layout shown just above with the
                            // empty layout.
                            statusLayoutManager.showEmptyLayout()
                        }

                    }

                    // A failure prints the stack trace and shows the error layout.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        statusLayoutManager.showErrorLayout()
                    }

                    override fun onComplete() {
                    }
                })
    }


}
