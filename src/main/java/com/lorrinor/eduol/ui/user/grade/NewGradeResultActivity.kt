/*
 * Shows the user's course scores in three tabs chosen with a RadioGroup. initData fetches the
 * records once and sorts them into listOne, listTwo and listThree by courseType. showCheck then
 * renders whichever list matches checkType. Switching tabs re-renders from these cached lists
 * without a new request. Tapping a cell in the fourth column opens HistoryGradeActivity for that
 * row's sub-course. The entryFeature(3) call in initViews is paired with exitFeature(3) in
 * onDestroy.
 */
package com.lorrinor.eduol.ui.user.grade

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.RadioGroup

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.MyLog
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.format.bg.BaseBackgroundFormat
import com.bin.david.form.data.style.FontStyle
import com.bin.david.form.data.style.LineStyle
import com.bin.david.form.listener.OnColumnItemClickListener

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * reason：考情页面
 */
class NewGradeResultActivity : RxBaseActivity() {
    //0为理论，1为实践，2为模考
    private var checkType = 0

    /**
     * Holds the last response; the three lists below hold its records split by courseType 1, 2 and
     * 3.
     */
    private var list: List<GxScoreBean> = ArrayList()

    private var listOne=ArrayList<GxScoreBean>()
    private var listTwo=ArrayList<GxScoreBean>()
    private var listThree=ArrayList<GxScoreBean>()

    override fun initViews(savedInstanceState: Bundle?) {
        // initView calls setStatusView before initData runs, because initData's callbacks use
        // statusLayoutManager.
        initView()
        initData()
        EduolGetUtil.entryFeature(3)
    }

    private fun initView() {

        setStatusView(findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new))

        // Each button only sets checkType and re-renders. courseType 1, 2 and 3 map to checkType
        // 0, 1 and 2, so rbTwo (checkType 1) shows the records whose courseType is 2.
        findViewById<RadioGroup>(R.id.rgType).setOnCheckedChangeListener { radioGroup, i ->

            when (i) {
                R.id.rbone -> {
                    checkType = 0
                    showCheck()
                }
                R.id.rbTwo -> {
                    checkType = 1
                    showCheck()
                }
                R.id.rbThree -> {
                    checkType = 2
                    showCheck()

                }
            }


        }
    }

    private fun initData() {
        val base = HashMap<String?, Any>()
        // The request carries an empty subCourseId rather than one course's id.
        base["subCourseId"] = ""
        RetrofitHelper.getUserService()
            .getGxScorefinal(base)
            .compose(this.bindToLifecycle())
            .compose(RetrofitHelper.transformer())
            .subscribe(object : Observer<List<GxScoreBean>> {
                override fun onNext(t: List<GxScoreBean>) {
                    MyLog.Logd("NewGradeResultActivity onErroronErroronError ${Gson().toJson(t)}")
                    //清空上一次界面的数据
                    if(listOne.size>0){
                        // Clearing before refilling keeps a retry through onEmptyClick from
                        // appending a second copy of the records.
                        listOne.clear()
                    }
                    if(listTwo.size>0){
                        listTwo.clear()
                    }
                    if(listThree.size>0){
                        listThree.clear()
                    }
                    //取出这个界面每条数据courseType有几种类型,1为理论，2为实践，3为模考
                    list=t
                    if(list.isNotEmpty()){

                        for(item in list){
                            // A record whose courseType is not 1, 2 or 3 goes into no list and is
                            // never shown.
                            if(item.courseType==1){
                                listOne.add(item)
                            }else if(item.courseType==2){
                                listTwo.add(item)
                            }else if(item.courseType==3){
                                listThree.add(item)
                            }
                        }

                    }
                    // This runs even for an empty response, so the current tab then shows the
                    // empty layout.
                    showCheck()
                }

                override fun onError(e: Throwable) {
                    MyLog.Logd("NewGradeResultActivity onErroronErroronError ${e}")

                    // On failure the three lists keep what the last successful load put in them;
                    // only the layout changes.
                    statusLayoutManager.showEmptyLayout()
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }

    /**
     * A tab with no records shows the empty layout. Tapping it re-fetches all records through
     * onEmptyClick, not just that tab's.
     */
    private fun showCheck(){
        when(checkType){
            0->{
                if(listOne.size>0){
                    statusLayoutManager.showSuccessLayout()
                    showData(listOne)
                }else{
                    statusLayoutManager.showEmptyLayout()

                }
            }
            1->{
                if(listTwo.size>0){
                    statusLayoutManager.showSuccessLayout()
                    showData(listTwo)
                }else{
                    statusLayoutManager.showEmptyLayout()

                }
            }
            2->{
                if(listThree.size>0){
                    statusLayoutManager.showSuccessLayout()
                    showData(listThree )
                }else{
                    statusLayoutManager.showEmptyLayout()

                }
            }
        }
    }

    /**
     * Builds a fresh row list from t on every call, so the table gets new data whenever the tab
     * changes.
     */
    private fun showData(t: List<GxScoreBean>) {
        var listData=ArrayList<GxScoreBean>()

        if(listData.size>0){
            listData.clear()
        }
        // listData holds t in the same order as the rows, so a clicked row's position finds the
        // matching GxScoreBean.
        listData.addAll(t)


        val itemList = ArrayList<GradeResultBean>()

        for(item in t){
            // Only pass == 1 shows as passed; every other value shows as failed.
            var pass = if (item.pass == 1) {
                "通过"
            } else {
                "不通过"
            }
            // The arguments follow the GradeResultBean constructor: course name, online, offline
            // and total score, then the pass label.
            var bean= GradeResultBean(
                item.subCourseKcName.toString() ?: "",
                item.onlineScore.toString() ?: "",
                item.offlineScore.toString() ?: "",
                item.totalScore.toString() ?: "",
                pass

            )

            itemList.add(bean)

        }

        val stGradeResult = findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new)
        stGradeResult.setData(itemList)

        // Hides the sequence headers and the title, then applies the same header and body styling
        // as HistoryGradeActivity.
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config.showXSequence = false
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config.showYSequence = false
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config.showTableTitle = false

        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config!!.columnTitleStyle =
            FontStyle(32, Color.parseColor("#1F2175"))
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config!!.columnTitleBackground =
            BaseBackgroundFormat(Color.parseColor("#E9E9F3"))
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config!!.columnTitleVerticalPadding =
            40

        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config!!.contentStyle =
            FontStyle(32, Color.parseColor("#333333"))
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).config!!.contentGridStyle =
            LineStyle(0.1f, Color.parseColor("#ffffff"))

        //课程历史成绩点击事件
        var stColumnTitle=findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).tableData.columns[3]
        // Only the column at index 3 is tinted and clickable, which marks it as the link to a
        // course's history.
        stColumnTitle.setTextColor(Color.parseColor("#3891FF"))
        findViewById<SmartTable<GradeResultBean>>(R.id.stGradeResult_new).tableData.columns[3].setOnColumnItemClickListener(object : OnColumnItemClickListener<Any> {
            override fun onClick(column: Column<Any>?, value: String?, t: Any?, position: Int) {
                // position is the data row index. Its subCourseId becomes the "id" extra that
                // HistoryGradeActivity reads in its initData.
                var subCourseId=listData[position].subCourseId
                startActivity(Intent(this@NewGradeResultActivity,HistoryGradeActivity::class.java).putExtra("id",subCourseId.toString()))
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_grade_result_new
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        // Retries the full request, which refills all three lists and redraws the current tab.
        initData()
    }

    override fun onDestroy() {
        // Uses the same feature id 3 as entryFeature in initViews, and runs before
        // super.onDestroy.
        EduolGetUtil.exitFeature(3)

        super.onDestroy()
    }
}
