/*
 * Loads the score history of one sub-course, whose id arrives in the "id" intent extra, and shows
 * it in a SmartTable. initData sends the request, and its observer either shows the empty layout
 * or passes the records to showData, which builds the rows and styles the table. setStatusView
 * runs before initData because the callbacks switch views through statusLayoutManager.
 * onEmptyClick re-runs the request, so the empty view also serves as the retry view.
 */
package com.lorrinor.eduol.ui.user.grade

import android.graphics.Color
import android.os.Bundle

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB
import com.lorrinor.eduol.utils.MyLog
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.style.LineStyle

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * reason：历史成绩页面
 */
class HistoryGradeActivity : RxBaseActivity() {

    private var list: List<GxScoreBean> = ArrayList()

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new))
        initData()
    }

    private fun initData() {
        // If the extra is absent, getStringExtra returns null, and the toString() below turns it
        // into the text "null" rather than throwing.
        val subCourseId = intent.getStringExtra("id")
        val base = HashMap<String?, Any>()
        base["subCourseId"] = subCourseId.toString()
        // The lifecycle binding is composed before the shared transformer, so results are tied to
        // this activity's lifecycle.
        RetrofitHelper.getUserService()
            .getGxScorefinal(CommonEncryptionUtilsOB.getEncryptionMap(base))
            .compose(this.bindToLifecycle())
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<List<GxScoreBean>> {
                override fun onNext(t: List<GxScoreBean>) {
                    MyLog.Logd("NewGradeResultActivity onErroronErroronError ${Gson().toJson(t)}")
                    list=t
                    // An empty list and a failed request both end on the empty layout, so the user
                    // gets the same retry view either way.
                    if(list.isNotEmpty()){
                        statusLayoutManager.showSuccessLayout()

                        showData(list)
                    }else{
                        statusLayoutManager.showEmptyLayout()

                    }
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("NewGradeResultActivity onErroronErroronError $e")

                    // The error is only logged, and the empty layout stands in as the error state.
                    statusLayoutManager.showEmptyLayout()


                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {


                }

            })
    }

    private fun showData(t: List<GxScoreBean>) {
        val itemList = ArrayList<HistoryGradeBean>()

        for(item in t){
            // Only pass == 1 counts as passed; 0 or any other value gets the failed label.
            var pass = if (item.pass == 1) {
                "通过"
            } else {
                "不通过"
            }
            // A courseProperty of 1 gives the theory label and 2 the practice label; any other
            // value leaves the cell blank.
            var courseProperty=""
            if (item.courseProperty == 1) {
                courseProperty="理论"
            } else if (item.courseProperty == 2) {
                courseProperty="实践"
            }
            // The argument order must follow the HistoryGradeBean constructor parameters.
            var bean= HistoryGradeBean(
                item.examBatchKcName.toString() ?: "",
                item.subCourseKcName.toString() ?: "",
                pass,
                item.totalScore.toString() ?: "",
                item.onlineScore.toString() ?: "",
                item.offlineScore.toString() ?: "",
                item.finalTestScore.toString() ?: "",
                item.simulationPracticeScore.toString() ?: "",
                item.knowledgeScore.toString() ?: "",
                item.videoScore.toString() ?: "",
                item.videoLiveScore.toString() ?: "",
                courseProperty

            )

            itemList.add(bean)

        }

        val historyGradeResult = findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new)
        historyGradeResult.setData(itemList)

        // The data is set first, then the row and column sequence headers and the table title are
        // hidden, leaving only the column headers and score rows.
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config.showXSequence = false
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config.showYSequence = false
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config.showTableTitle = false

        // Header text is size 32 on a light background with 40 vertical padding. Body text is also
        // size 32, with grid lines of width 0.1.
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config!!.columnTitleStyle =
            FontStyle(32, Color.parseColor("#1F2175"))
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config!!.columnTitleBackground =
            BaseBackgroundFormat(Color.parseColor("#E9E9F3"))
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config!!.columnTitleVerticalPadding =
            40

        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config!!.contentStyle =
            FontStyle(32, Color.parseColor("#333333"))
        findViewById<SmartTable<HistoryGradeBean>>(R.id.historyGradeResult_new).config!!.contentGridStyle =
            LineStyle(0.1f, Color.parseColor("#ffffff"))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_history_grade
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // Re-sends the same request with the same intent extra.
        initData()
    }

}
