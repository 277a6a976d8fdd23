/*
 * Shows a user's study statistics, taken from the starting Intent, as four summary values and two
 * date line charts: correct rate and watch time. initViews runs initData before initView. initData
 * needs the "data" extra to be an AccuracyDataBean. The toolbar's click handler closes the screen.
 */
package com.lorrinor.eduol.feature.user

import android.os.Bundle
import android.widget.TextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.model.user.AccuracyDataBean
import com.lorrinor.eduol.data.model.user.CorrectRate
import com.lorrinor.eduol.data.model.user.Time
import com.lorrinor.eduol.feature.filedownload.DateLineChartDataBean
import com.lorrinor.eduol.feature.filedownload.LineChartView
import com.lorrinor.eduol.widget.CustomToolBar

class AccuracyActivity : RxBaseActivity() {
    private lateinit var accuracyDataBean: AccuracyDataBean
    override fun getLayoutId() = R.layout.activity_accuracy
    override fun initViews(savedInstanceState: Bundle?) {
        initData()
        initView()
    }

    private fun initData() {
        // A missing or differently typed extra makes this cast throw, so the activity fails before
        // any view is filled.
        accuracyDataBean = intent.getSerializableExtra("data") as AccuracyDataBean
        findViewById<TextView>(R.id.studyDayNumTextView).text = accuracyDataBean.learnDay.toString() + "天"
        findViewById<TextView>(R.id.answerNumTextView).text = accuracyDataBean.allQuestionNum.toString()
        findViewById<TextView>(R.id.accuracyTextView).text = accuracyDataBean.totalCorrect.toString() + "%"
        findViewById<TextView>(R.id.studyTimeTextView).text = accuracyDataBean.totalTime.toString() + "小时"

        val timeList = ArrayList<DateLineChartDataBean>()
        val correctRateList = ArrayList<DateLineChartDataBean>()
        // Inside apply, this.correctRateList and this.timeList are the bean's lists. The bare
        // names refer to the local ArrayLists above, because locals take priority over the
        // receiver's members.
        accuracyDataBean.apply {
            this.correctRateList.forEach { rate: CorrectRate ->
                correctRateList.add(DateLineChartDataBean(rate.date, rate.correctRate))

            }
            this.timeList.forEach { time: Time ->
                timeList.add(DateLineChartDataBean(time.date, time.watchTimes))

            }
        }
        // The second argument is the unit text drawn with that chart's values.
        findViewById<LineChartView>(R.id.accuracyLineChartView).setData(correctRateList, "%")
        findViewById<LineChartView>(R.id.timeLineChartView).setData(timeList, "h")
    }

    private fun initView() {
        findViewById<CustomToolBar>(R.id.toolbar).apply {
            setShow(true, false)
            // Any click the toolbar reports finishes the activity, whatever string it passes.
            setOnClickListener(object : OnClickLinear<String> {
                override fun onClick(data: String) {
                    finish()
                }
            })
            setLeftImg(R.mipmap.back_white)
        }
    }
}
