/*
 * Shows the preparation screen for a mock exam paper. The paper arrives as an intent extra, a
 * countdown runs for the paper's minutes, and the paper's questions are fetched from the question
 * service. The questions are then grouped by type into rows for a RecyclerView. The start button
 * puts the paper into the ACacheUtils singleton and opens ExaminationActivity. When that screen
 * returns, answered counts are read from a Gson-encoded cache entry keyed "QuesitionAnswerResult"
 * plus the paper id, and merged into the rows. initData must run first, because every other step
 * reads the lateinit paper bean. onDestroy cancels the timer and removes that cache entry.
 */
package com.lorrinor.eduol.ui.question

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.AnswerResultLocalBean
import com.lorrinor.eduol.data.model.question.ReadyQuesitionSimulationBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.question.ExaminationActivity
import com.lorrinor.eduol.feature.question.QuesitionSimulationReadyChange
import com.lorrinor.eduol.feature.question.QuesitionTimePop
import com.lorrinor.eduol.feature.question.QuestionChildFragment
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.TextColorSizeHelper
import com.lorrinor.eduol.utils.TextColorSizeHelper.SpanInfo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_simulation_ready.*

class SimulationReadyActivity : RxBaseActivity() {
    // Stays null until the readyAdapter getter first builds it. After that, the getter returns
    // this same instance.
    private var quesitionSimulationReadyChange: QuesitionSimulationReadyChange? = null
    // The per-type totals below are filled by changeData and reused by changeDidData as the total
    // in each row. They are keyed by questionTypeId values 1, 2, 3, 4, 5, 8 and 9.
    private var singCount = 0
    private var multipleCount = 0
    private var JudgeCount = 0
    private var UncertainCount = 0
    private var FillBlankCount = 0
    private var CalculationCount = 0
    private var ShortCount = 0
    // Read from the "subCourseId" extra, with 0 as the default, and forwarded to
    // ExaminationActivity as "SUB_COURSE_ID".
    private var subCourseId = 0
    var timer: CountDownTimer? = null
    // Assigned in initData. Any read before that throws UninitializedPropertyAccessException.
    private lateinit var questionAboutLocalBean: QuestionAboutLocalBean
    override fun getLayoutId(): Int {
        return R.layout.activity_simulation_ready
    }

    // The order matters. initView and simulationTopics both read the bean that initData sets.
    // Reading the simulationTopics property is what sends the network request.
    override fun initViews(savedInstanceState: Bundle?) {
        initData()
        initView()
        simulationTopics
        EduolGetUtil.entryFeature(15)
    }

    private fun initView() {
        // fontContent colours only the second argument inside the first. For example, with
        // didUserCount 120, only "120人" in "考试人数：120人" is highlighted.
        numTextView.text = fontContent("考试人数：${questionAboutLocalBean.didUserCount}人", "${questionAboutLocalBean.didUserCount}人")
        timeTextView.text = fontContent("考试时间：${questionAboutLocalBean.time}分钟", "${questionAboutLocalBean.time}分钟")
        passTextView.text = fontContent("合格标准：${questionAboutLocalBean.passingScore}分及格", "${questionAboutLocalBean.passingScore}分及格")
        tvpaperName.text = questionAboutLocalBean.paperName
        // The bean is cached before the checks run. A non-null but empty question list starts
        // nothing and shows no toast. Only a null list reaches the toast. Request code 1001 is the
        // one onActivityResult matches.
        startTextView.setOnClickListener {
            ACacheUtils.getInstance().questionAboutLocalBean = questionAboutLocalBean
            if (questionAboutLocalBean != null && questionAboutLocalBean.questionListBeans != null) {
                if (questionAboutLocalBean.questionListBeans.size > 0) {
                    val intent2 = Intent(this@SimulationReadyActivity, ExaminationActivity::class.java)
                    intent2.putExtra("TYPE", 1)
                    intent2.putExtra("IS_ANALYSIS", false)
                    intent2.putExtra("SUB_COURSE_ID", subCourseId)
                    intent2.putExtra("mockTest", true)
                    intent2.putExtra("time", questionAboutLocalBean.time)
                    startActivityForResult(intent2, 1001)
                }
            } else {
                Toast.makeText(this@SimulationReadyActivity, "暂无做题数据", Toast.LENGTH_SHORT).show()
            }
        }
        // The back arrow does not finish the activity directly. finish runs only when the popup's
        // listener fires.
        ivBackbar.setOnClickListener {
            val pop = QuesitionTimePop(mContext)
            pop.setTypeQuesition(1)
            pop.setOnClickTimeListener(object : QuesitionTimePop.OnClickTimeListener {
                override fun onClickTimeListener() {
                    finish()
                }
            })
            XPopup.Builder(mContext).asCustom(pop).show()
        }

    }

    private fun initData() {
        // The caller must supply a QuestionAboutLocalBean under "data". A null extra makes this
        // non-null cast throw.
        questionAboutLocalBean = intent.getSerializableExtra("data") as QuestionAboutLocalBean
        subCourseId = intent.getIntExtra("subCourseId", 0)
        // The attempt line ("第 n 次 / 剩余 m 次") is shown for every dlId except 9241.
        if(BaseApplication.getInstance().dlId != 9241){
            tvztcishu.visibility = View.VISIBLE
            tvztcishu.text = "当前有效做题次数：第 ${questionAboutLocalBean.nextCount} 次   剩余 ${questionAboutLocalBean.validCount} 次"
        }else{
            tvztcishu.visibility = View.GONE
        }
        // Minutes are converted to milliseconds, ticking once per second. For example, a time of
        // 90 gives 90*60*1000 = 5,400,000 ms. The minutes also go to the timer as a string for its
        // expiry popup.
        timer = MyCountDownTimer(questionAboutLocalBean.time.toLong()*60*1000, 1000.toLong(), mContext, questionAboutLocalBean.time.toString() + "", txtvTitleBars)
        timer?.start()
    }

    /**
     * 设置适配器的数据
     */
    private fun changeData() {
        // The header shows every question. Rows are made only for types 1, 2, 3, 4, 9, 8 and 5, in
        // that order, each with 0 answered. For example, types [1,1,2,6] give the header "4道" and
        // the rows (1, count 2) and (2, count 1). Type 6 is counted in the header but gets no row.
        if (questionAboutLocalBean != null) {
            if (questionAboutLocalBean.questionListBeans != null) {
                val list = ArrayList<ReadyQuesitionSimulationBean>()
                tvQuesition_num.text = fontContent("题目数量：${questionAboutLocalBean.questionListBeans.size}道", "${questionAboutLocalBean.questionListBeans.size}道")
                if (questionAboutLocalBean.questionListBeans.size > 0) {
                    for (Bean in questionAboutLocalBean.questionListBeans) {
                        when (Bean.questionTypeId) {
                            1 -> singCount++
                            2 -> multipleCount++
                            3 -> JudgeCount++
                            4 -> UncertainCount++
                            5 -> ShortCount++
                            8 -> CalculationCount++
                            9 -> FillBlankCount++
                        }
                    }
                    if (singCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(1, "单项选择题", 0, singCount))
                    }
                    if (multipleCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(2, "多项选择题", 0, multipleCount))
                    }
                    if (JudgeCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(3, "判断题", 0, JudgeCount))
                    }
                    if (UncertainCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(4, "不定项选择题", 0, UncertainCount))
                    }
                    if (FillBlankCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(9, "填空题", 0, FillBlankCount))
                    }
                    if (CalculationCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(8, "计算题", 0, CalculationCount))
                    }
                    if (ShortCount > 0) {
                        list.add(ReadyQuesitionSimulationBean(5, "简答题", 0, ShortCount))
                    }
                    readyAdapter.setNewData(list)
                }
            }
        }

    }

    // This is a getter with side effects, so each read shows the progress bar and sends a new
    // request. The paper id is sent as a string inside the encrypted parameter map.
    private val simulationTopics: Unit
        get() {
            showProgressBar("正在出题...")
            val map = HashMap<String, Any>()
            map["paperId"] = questionAboutLocalBean.id.toString() + ""
            RetrofitHelper.getQuestionService().getSimulationTopics(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ data ->
                        hideProgressBar()
                        // The data is applied only for code "1" with a non-empty list. Any other
                        // code just dismisses the progress bar. changeData must run before
                        // changeDidData, because changeDidData builds its rows from the totals
                        // changeData sets. The bean is also published to QuestionChildFragment's
                        // static field.
                        when (data.code) {
                            "1" -> if (data.data.questionList != null) {
                                if (data.data.questionList.size != 0) {
                                    questionAboutLocalBean.questionListBeans = data.data.questionList
                                    QuestionChildFragment.anwserQuestionAboutLocalBean = questionAboutLocalBean
                                    changeData()
                                    changeDidData()
                                }
                            }
                        }

                    }
                    ) { throwable ->
                        hideProgressBar()
                        // On failure the progress bar is dismissed and a message is shown; the
                        // screen keeps its header values without rows.
                        throwable?.printStackTrace()
                        Toast.makeText(this@SimulationReadyActivity, "出题失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
        }

    // The second argument is drawn in #1F2175 by TextColorSizeHelper. Its ClickableSpan does
    // nothing when tapped.
    private fun fontContent(content: String, content1: String): SpannableStringBuilder {
        val textSpan: SpannableStringBuilder
        val mSpanBeens: MutableList<SpanInfo> = ArrayList()
        mSpanBeens.add(SpanInfo(content1, -1, Color.parseColor("#1F2175"), object : ClickableSpan() {
            override fun onClick(view: View) {
            }
        }, false, true))
        textSpan = TextColorSizeHelper.getTextSpan(mContext, content, mSpanBeens)
        return textSpan
    }

    // Built lazily on first access, the adapter is attached to rv_quesition with a vertical
    // LinearLayoutManager. Tapping an item only re-caches the paper bean.
    private val readyAdapter: QuesitionSimulationReadyChange
        get() {
            if (quesitionSimulationReadyChange == null) {
                quesitionSimulationReadyChange = QuesitionSimulationReadyChange(R.layout.layout_ready_change_quesition, ArrayList<ReadyQuesitionSimulationBean>())
                rv_quesition!!.layoutManager = LinearLayoutManager(this@SimulationReadyActivity, RecyclerView.VERTICAL, false)
                rv_quesition!!.adapter = quesitionSimulationReadyChange
                quesitionSimulationReadyChange!!.setOnItemClickListener { adapter, view, position ->
                    ACacheUtils.getInstance().questionAboutLocalBean = questionAboutLocalBean
                }
            }
            return quesitionSimulationReadyChange!!
        }

    fun onback() {
        finish()
    }

    // Cancelling the timer keeps onFinish from showing its popup after the activity is gone.
    // Clearing the cache entry means the next visit starts with no answered counts for this paper.
    override fun onDestroy() {
        super.onDestroy()
        if (timer != null) {
            timer!!.cancel()
        }
        ACacheUtils.getInstance().clear("QuesitionAnswerResult${questionAboutLocalBean.id}")
    }

    // Answered counts are refreshed after any return from request 1001. A result code of 250 also
    // closes this screen.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) {
            changeDidData()
            if (resultCode == 250) {
                finish()
            }
        }
    }

    private fun changeDidData() {
        // A missing or empty cache value leaves the current rows untouched.
        val value = ACacheUtils.getInstance().getValue("QuesitionAnswerResult${questionAboutLocalBean.id}")
        val list = ArrayList<ReadyQuesitionSimulationBean>()
        if (!TextUtils.isEmpty(value)) {
            val answerResultLocalBeen = Gson().fromJson<List<AnswerResultLocalBean>>(value, object : TypeToken<List<AnswerResultLocalBean>>() {

            }.type)
            // The elvis operator binds tighter than >, so a null parse result counts as size 0 and
            // the rows are left as they are.
            if (answerResultLocalBeen?.size ?: 0 > 0) {
                var singCountdid = 0
                var multipleCountdid = 0
                var JudgeCountdid = 0
                var UncertainCountdid = 0
                var ShortCountdid = 0
                var CalculationCountdid = 0
                var FillBlankCountdid = 0
                for (Bean in answerResultLocalBeen) {
                    when (Bean.questionTypeId) {
                        1 -> singCountdid++
                        2 -> multipleCountdid++
                        3 -> JudgeCountdid++
                        4 -> UncertainCountdid++
                        5 -> ShortCountdid++
                        8 -> CalculationCountdid++
                        9 -> FillBlankCountdid++
                    }
                }
                // Each row pairs the answered count with the total from changeData. For example,
                // 20 single-choice questions with 12 answered give the row (1, "单项选择题", 12, 20). A
                // type with answers but a zero total gets no row.
                if (singCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(1, "单项选择题", singCountdid, singCount))
                }
                if (multipleCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(2, "多项选择题", multipleCountdid, multipleCount))
                }
                if (JudgeCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(3, "判断题", JudgeCountdid, JudgeCount))
                }
                if (UncertainCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(4, "不定项选择题", UncertainCountdid, UncertainCount))
                }
                if (FillBlankCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(9, "填空题", FillBlankCountdid, FillBlankCount))
                }
                if (CalculationCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(8, "计算题", CalculationCountdid, CalculationCount))
                }
                if (ShortCount > 0) {
                    list.add(ReadyQuesitionSimulationBean(5, "简答题", ShortCountdid, ShortCount))
                }
                readyAdapter.setNewData(list)
            }
        }
    }

    // Declared inner so that finish() in onFinish closes the enclosing activity.
    inner class MyCountDownTimer(millisInFuture: Long, countDownInterval: Long, var context: Context, var time: String, var textview: TextView) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Values are shown without zero padding. For example, 5,399,000 ms becomes 5399 s: 5399 %
         * 60 = 59, 5399 / 60 % 60 = 29, and 5399 / 3600 = 1, so the text is "1:29:59". A value
         * such as 3903 s displays as "1:5:3".
         */
        override fun onTick(millisUntilFinished: Long) {
            val second = millisUntilFinished / 1000
            val ss = second % 60
            val mm = second / 60 % 60
            val hh = second / 3600
            textview.text = "$hh:$mm:$ss"
        }

        /**
         * When time runs out, a popup shows the paper's minutes. The activity finishes only when
         * that popup's listener fires.
         */
        override fun onFinish() {
            val pop = QuesitionTimePop(context)
            pop.setMinites(time)
            pop.setOnClickTimeListener(object : QuesitionTimePop.OnClickTimeListener {
                override fun onClickTimeListener() {
                    finish()
                }
            })
            XPopup.Builder(context).asCustom(pop).show()
        }

    }
}
