/*
 * Requests grade results for an exam type and shows them in a SmartTable, one row per sub-course.
 * finishCreateView loads type 1, then reloads whenever the radio group changes. Each request is
 * bound to the fragment lifecycle, runs on an io thread and is observed on the main thread.
 * filterData flattens the response into rows, and showGrades configures the table and replaces its
 * data. An empty response gets a single default row, so the table is always redrawn.
 */
package com.lorrinor.eduol.ui.user.grade

import android.os.Bundle
import android.text.TextUtils
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.style.FontStyle
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.GradeResultLocalXianShangBean
import com.lorrinor.eduol.data.model.user.GradeResultRsBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_grade_down.*

class GradeDownFragment : RxLazyFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_grade_down
    }

    // Each switch starts a new request whose result replaces the whole table; checked ids other
    // than the three buttons are ignored.
    override fun finishCreateView(state: Bundle?) {
        //默认类型1
        getGradeResultXianXian(1)
        //切换展示
        rgType.setOnCheckedChangeListener { _, id ->
            when (id) {
                R.id.rbone -> {
                    getGradeResultXianXian(1)
                }
                R.id.rbTwo -> {
                    getGradeResultXianXian(2)
                }
                R.id.rbThree -> {
                    getGradeResultXianXian(3)
                }
            }
        }
    }

    // examType is the only request parameter; observing on the main thread is required because
    // both callbacks update views.
    private fun getGradeResultXianXian(examType: Int) {
        val req=HashMap<String, Any>()
        req["examType"] = examType
        RetrofitHelper.getUserService()
                .getGradeResult(req)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Any code other than "1" still draws one default row, so the table does not
                    // keep the previous type's rows. On a network error the trace is printed
                    // and the table is also reset to one default row.
                    if ("1" == it.code) {
                        filterData(it.data)
                    } else {
                        var list= arrayListOf<GradeResultLocalXianShangBean>()
                        list.add(GradeResultLocalXianShangBean())
                        showGrades(list)
                    }
                }, {
                    it.printStackTrace()
                    val list = arrayListOf<GradeResultLocalXianShangBean>()
                    list.add(GradeResultLocalXianShangBean())
                    showGrades(list)
                })
    }

    // Rows keep response order, DataBean by DataBean; a null or empty list becomes one default
    // row.
    private fun filterData(data: MutableList<GradeResultRsBean.DataBean>?) {
        var list = arrayListOf<GradeResultLocalXianShangBean>()
        if (data != null && data.size>0) {
            MyLog.Logd("============"+Gson().toJson(data))
            if (list.size > 0) {
                list.clear()
            }
            for (dataBean in data) {
                for (sublistBean in dataBean.sublist) {
                    var before="0"
                    var after=""
                    if(!TextUtils.isEmpty(sublistBean.subCourseName)){
                        // The name is cut at its digit count: "12Math" has digits "12", so before
                        // is "12" and after is "Math"; without digits, before stays "0" and after
                        // empty.
                        val digits = sublistBean.subCourseName.replace("[^0-9]".toRegex(), "")//常用的使用Pattern也可以。
                        if(!TextUtils.isEmpty(digits)){
                            before=sublistBean.subCourseName.substring(0,digits.length)
                            after=sublistBean.subCourseName.substring(digits.length,sublistBean.subCourseName.length)
                        }
                    }

                    // passState 0 gives the not-passed label and any other value gives the passed
                    // label.
                    list.add(GradeResultLocalXianShangBean(before, after, sublistBean.score.toString(),
                            if (sublistBean.passState == 0) "不通过" else "已通过"))
                }
            }
        }else{
            list.add(GradeResultLocalXianShangBean())
        }
        showGrades(list)
    }

    // Hides the title and both sequence axes, pads the column titles and colours them with
    // appBlack, then replaces the data; the first column is fixed only after setData because
    // tableData's columns come from this list.
    fun showGrades(gradeResultLocalBeans: ArrayList<GradeResultLocalXianShangBean>) {
        val fontStyle = FontStyle()
        fontStyle.setTextColor(resources.getColor(R.color.appBlack))
        stGradeResult1.getConfig()
                .setShowTableTitle(false)
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setColumnTitleVerticalPadding(40)//列头垂直填充距离
                .setColumnTitleStyle(fontStyle)
        (stGradeResult1 as SmartTable<GradeResultLocalXianShangBean>).setData(gradeResultLocalBeans)
        (stGradeResult1.tableData.columns[0] as Column<*>).setFixed(true);
    }

}
