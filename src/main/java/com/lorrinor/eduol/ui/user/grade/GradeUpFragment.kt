/*
 * Loads the student's online score summary once and shows it in a SmartTable, one row per
 * sub-course. The request is bound to the fragment lifecycle, runs on an io thread and is observed
 * on the main thread. filterData both builds the rows and configures the table. On an error the
 * stack trace is only printed, and an empty result returns early, so the table keeps what it
 * showed before.
 */
package com.lorrinor.eduol.ui.user.grade

import android.os.Bundle
import android.text.TextUtils
import com.bin.david.form.core.SmartTable
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.style.FontStyle
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.GradeResultLocalBean
import com.lorrinor.eduol.data.model.user.StuScoreOnlineDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.MyUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_grade_up.*

class GradeUpFragment : RxLazyFragment() {

    override fun getLayoutResId(): Int {
        return R.layout.fragment_grade_up
    }

    override fun finishCreateView(state: Bundle?) {
        getGradeResultXianShang()
    }

    // No parameters are sent, and the table is filled only from the success callback.
    private fun getGradeResultXianShang() {
        RetrofitHelper.getUserService()
                .stuScoreOnline
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    filterData(it)
                }, {
                    it.printStackTrace()
                })
    }

    // Builds one row per scoreOnlinelist entry: numeric scores are converted with toString, while
    // videoScore goes through MyUtils.setNoNullText.
    private fun filterData(data: StuScoreOnlineDataBean) {
        var list = arrayListOf<GradeResultLocalBean>()
        for (dataBean in data.data) {
            for (sublistBean in dataBean.scoreOnlinelist) {
                var left="0"
                var right=""
                // The name is split by digit count: "12Math" becomes left "12" and right "Math";
                // an empty name or one without digits leaves left "0" and right empty.
                if(!TextUtils.isEmpty(sublistBean.subCourseName)){
                    val digits = sublistBean.subCourseName.replace("[^0-9]".toRegex(), "")//常用的使用Pattern也可以。
                    if(!TextUtils.isEmpty(digits)){
                        left=sublistBean.subCourseName.substring(0,digits.length)
                        right=sublistBean.subCourseName.substring(digits.length,sublistBean.subCourseName.length)
                    }
                }

                list.add(GradeResultLocalBean(left, right,
                        sublistBean.phaseTestScore.toString(),
                        sublistBean.finalTestScore.toString(),
                        sublistBean.knowledgeScore.toString(),
                        sublistBean.simulationPracticeScore.toString(),
                        sublistBean.pacificShowScore.toString(),
                        MyUtils.setNoNullText(sublistBean.videoScore),
                        sublistBean.score.toString()))
            }
        }
        // An empty list leaves the table untouched rather than clearing it.
        if (list.size == 0) {
            return
        }
        // The first column is fixed only after setData, because the columns are built from the
        // list just set.
        val fontStyle = FontStyle()
        fontStyle.setTextColor(resources.getColor(R.color.appBlack))
        stGradeDownResult.getConfig()
                .setShowTableTitle(false)
                .setShowXSequence(false)
                .setShowYSequence(false)
                .setColumnTitleVerticalPadding(40)//列头垂直填充距离
                .setColumnTitleStyle(fontStyle)
        (stGradeDownResult as SmartTable<GradeResultLocalBean>).setData(list)
        (stGradeDownResult.tableData.columns[0] as Column<*>).setFixed(true);
    }

}
