/*
 * Builds the question-practice screen for one sub-course. The screen has a four-column grid of
 * practice entries, a vertical list of mock papers and a grade chart. finishCreateView runs
 * initView first, which reads the SubCourseLocalBean from the "DATA" argument and wires both
 * adapters. It then runs initData, which fires four independent encrypted requests: three of them
 * fill the grid, the paper list and the chart as their responses arrive, and the fourth only logs.
 * Grid taps require a logged-in user and route by entry name to activities or popups, while paper
 * taps pass through validity checks before reaching SimulationReadyActivity.
 */
package com.lorrinor.eduol.ui.question

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean
import com.lorrinor.eduol.data.model.question.TopicRsBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.filedownload.LoginTipPop
import com.lorrinor.eduol.feature.question.ChapterExerciseQuesitionActivity
import com.lorrinor.eduol.feature.question.ExaminationActivity
import com.lorrinor.eduol.feature.question.HighQuesitionActivity
import com.lorrinor.eduol.feature.question.QuestionAboutActivity
import com.lorrinor.eduol.feature.question.QuestionChildFragment
import com.lorrinor.eduol.pop.PopWarn
import com.lorrinor.eduol.pop.QuesitionLiveStudyPop
import com.lorrinor.eduol.ui.question.adapter.NewQuestionDetailSimulationRecycleViewAdapter
import com.lorrinor.eduol.ui.question.adapter.NewQuestionDetailTypeRecycleViewAdapter
import com.lorrinor.eduol.ui.question.model.GradeDataBean
import com.lorrinor.eduol.ui.question.model.GradeScoreBean
import com.lorrinor.eduol.ui.question.model.QuestionTypeDataBean
import com.lorrinor.eduol.ui.question.model.QuestionTypeDataBeann
import com.lorrinor.eduol.ui.user.esignsk.UserManager
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.GradeView

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal

class NewQuestionDetailFragment : RxLazyFragment() {

    /**
     * Set once from the "DATA" argument in initView; every later subCourseLocalBean!! depends on
     * that having run.
     */
    var subCourseLocalBean: SubCourseLocalBean? = null

    /**
     * Both adapters are lateinit, so any access before initView assigns them throws.
     */
    private lateinit var newQuestionDetailTypeRecycleViewAdapter: NewQuestionDetailTypeRecycleViewAdapter
    private lateinit var newQuestionDetailSimulationRecycleViewAdapter: NewQuestionDetailSimulationRecycleViewAdapter

    private var questionTypeList = ArrayList<QuestionTypeDataBean>()
    /**
     * Replaced, not just cleared, on each successful paper response; the adapter is re-pointed at
     * the new instance each time.
     */
    private var simulationTypeList = ArrayList<QuestionAboutLocalBean>()
    private var questionTypeLists = ArrayList<QuestionTypeDataBeann>()

    /**
     * Order matters: initView sets subCourseLocalBean and the adapters that initData's parameter
     * maps and response callbacks dereference.
     */
    override fun finishCreateView(state: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {
        setStatusView(view!!.findViewById(R.id.questionRecycleView))
        // Throws if arguments are absent or "DATA" is not a SubCourseLocalBean.
        subCourseLocalBean = arguments!!.getSerializable("DATA") as SubCourseLocalBean
        newQuestionDetailTypeRecycleViewAdapter = NewQuestionDetailTypeRecycleViewAdapter(activity!!, questionTypeList, object : OnItemViewClickListener<QuestionTypeDataBean> {
            override fun onItemViewClick(position: Int, data: QuestionTypeDataBean) {
                // The login gate covers every grid entry, including the live-study popup.
                if (!BaseApplication.isLogin()) {
                    showLoginTip()
                } else {
                    // Matches the display names created in generateQuestionTypeData, so "错题本" here
                    // is what the server's "我的错题" becomes; a name with no branch is ignored
                    // silently.
                    when (data.name) {
                        "知识点测评" -> {
                            EduolGetUtil.entryFeature(11)
                            startActivity(Intent(activity!!, KnowledgePointEvaluationActivity::class.java).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id))
                        }
                        "错题本" -> {
                            EduolGetUtil.entryFeature(13)
                            // QuestionAboutActivity is shared by several entries and told apart
                            // only by the TYPE extra (4 here, then 3, 5, 2 and 6 below); only some
                            // branches also pass the sub-course name.
                            startActivity(Intent(activity!!, QuestionAboutActivity::class.java).putExtra("TYPE", 4).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id))
                        }
                        "历年真题" -> {
                            EduolGetUtil.entryFeature(12)
                            startActivity(Intent(activity!!, QuestionAboutActivity::class.java).putExtra("TYPE", 3).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id).putExtra("name", subCourseLocalBean!!.name))
                        }
                        "单项练习" -> {
                            startActivity(Intent(activity!!, QuestionAboutActivity::class.java).putExtra("TYPE", 5).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id).putExtra("name", subCourseLocalBean!!.name))
                        }
                        "直播学习" -> {
                            // The live-study popup receives the whole sub-course bean rather than
                            // just its id.
                            XPopup.Builder(activity!!).asCustom(QuesitionLiveStudyPop(activity!!, subCourseLocalBean!!)).show()
                        }
                        "章节练习" -> {
                            startActivity(Intent(activity!!, ChapterExerciseQuesitionActivity::class.java).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id).putExtra("SUBCOURSENAME", subCourseLocalBean!!.name))
                        }
                        "综合测验" -> {
                            startActivity(Intent(activity!!, QuestionAboutActivity::class.java).putExtra("TYPE", 2).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id).putExtra("name", subCourseLocalBean!!.name))
                        }
                        "阶段测验" -> {
                            startActivity(Intent(activity!!, QuestionAboutActivity::class.java).putExtra("TYPE", 6).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id).putExtra("name", subCourseLocalBean!!.name))
                        }
                        "高频题库" -> {
                            startActivity(Intent(activity!!, HighQuesitionActivity::class.java).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id))
                        }
                    }
                }
            }
        })
        view!!.findViewById<RecyclerView>(R.id.questionTypeRecycleView).apply {
            adapter = newQuestionDetailTypeRecycleViewAdapter
            // Four entries per row.
            layoutManager = GridLayoutManager(activity!!, 4)
        }
        newQuestionDetailSimulationRecycleViewAdapter = NewQuestionDetailSimulationRecycleViewAdapter(activity!!, simulationTypeList, object : OnItemViewClickListener<QuestionAboutLocalBean> {
            override fun onItemViewClick(position: Int, data: QuestionAboutLocalBean) {
                // Papers whose validStartTime equals this fixed string skip every check below and
                // open directly; no branch of this list checks login.
                if ("1900-01-01 00:00:00" == data.validStartTime) {
                    startActivity(Intent(activity!!, SimulationReadyActivity::class.java).putExtra("data", data).putExtra("subCourseId", subCourseLocalBean!!.id))
                } else {
                    // When dlId is 9241, the validity popups are bypassed and the paper opens
                    // directly through the final else.
                    if (BaseApplication.getInstance().dlId != 9241) {
                        // validstate 1 with validCount above zero shows a count warning;
                        // validstate 1 with none left shows PopWarn type 3; any other validstate
                        // shows type 4. The confirm callback of each popup opens the same
                        // SimulationReadyActivity.
                        if (data.validstate == 1) {
                            if (data.validCount > 0) {
                                // The PopWarn type comes from ruleId: 2 gives 5, and anything
                                // else, including 1, gives 1. For example, ruleId 3 with
                                // validCount 2 shows a type 1 popup whose number is set to 2.
                                val type = if (data.ruleId != 1) {
                                    if (data.ruleId == 2) {
                                        5
                                    } else {
                                        1
                                    }
                                } else {
                                    1
                                }
                                var popWarn = PopWarn(context!!, type, object : PopWarn.OnClickLiser {
                                    override fun onClickLister(type: Int) {
                                        startActivity(Intent(activity!!, SimulationReadyActivity::class.java).putExtra("data", data).putExtra("subCourseId", subCourseLocalBean!!.id))
                                    }
                                })
                                // Only ruleId 2 papers carry their mnMsg text into the popup.
                                if (data.ruleId == 2) {
                                    popWarn.setCotent(data.mnMsg)
                                }

                                popWarn.setNum(data.validCount)
                                XPopup.Builder(context).asCustom(popWarn).show()
                            } else {

                                var popWarn = PopWarn(context!!, 3, object : PopWarn.OnClickLiser {
                                    override fun onClickLister(type: Int) {
                                        startActivity(Intent(activity!!, SimulationReadyActivity::class.java).putExtra("data", data).putExtra("subCourseId", subCourseLocalBean!!.id))
                                    }
                                })
                                // As above, count is passed to the popup only for ruleId 2.
                                if (data.ruleId == 2) {
                                    popWarn.setCount(data.count)
                                }
                                XPopup.Builder(context).asCustom(popWarn).show()

                            }
                        } else {
                            XPopup.Builder(context).asCustom(PopWarn(context!!, 4, object : PopWarn.OnClickLiser {
                                override fun onClickLister(type: Int) {
                                    startActivity(Intent(activity!!, SimulationReadyActivity::class.java).putExtra("data", data).putExtra("subCourseId", subCourseLocalBean!!.id))
                                }
                            })).show()
                        }
                    } else {
                        startActivity(Intent(activity!!, SimulationReadyActivity::class.java).putExtra("data", data).putExtra("subCourseId", subCourseLocalBean!!.id))
                    }
                }
            }
        }).apply {
            subName(subCourseLocalBean!!.name)
        }
        view!!.findViewById<RecyclerView>(R.id.questionRecycleView).apply {
            adapter = newQuestionDetailSimulationRecycleViewAdapter
            layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_new_question_detail_layout
    }

    /**
     * Appends one QuestionTypeDataBean per recognized server name, in server order, each paired
     * with its icon; unrecognized names are dropped. questionTypeList is not cleared first, so a
     * second call would append the entries again.
     */
    private fun generateQuestionTypeData(t: ArrayList<QuestionTypeDataBeann>) {
        for (i in t) {
            when (i.name) {
                "知识点测评" -> {
                    questionTypeList.add(QuestionTypeDataBean("知识点测评", R.mipmap.question_1_icon))
                }
                "历年真题" -> {
                    questionTypeList.add(QuestionTypeDataBean("历年真题", R.mipmap.question_5_icon))

                }
                "单项练习" -> {
                    questionTypeList.add(QuestionTypeDataBean("单项练习", R.mipmap.question_2_icon))

                }
                "综合测验" -> {

                    questionTypeList.add(QuestionTypeDataBean("综合测验", R.mipmap.question_4_icon))

                }
                "阶段测验" -> {
                    questionTypeList.add(QuestionTypeDataBean("阶段测验", R.mipmap.question_3_icon))

                }
                "我的错题" -> {
                    // The server's "我的错题" is renamed here so that it matches the "错题本" branch of
                    // the click handler.
                    questionTypeList.add(QuestionTypeDataBean("错题本", R.mipmap.question_7_icon))
                }
                "直播学习" -> {
                    questionTypeList.add(QuestionTypeDataBean("直播学习", R.mipmap.icon_quesition_live_study))
                }
                "章节练习" -> {
                    questionTypeList.add(QuestionTypeDataBean("章节练习", R.mipmap.icon_quesition_chapter_exercise))
                }
                "高频题库" -> {
                    questionTypeList.add(QuestionTypeDataBean("高频题库", R.mipmap.icon_hight_quesition))
                }
            }
        }
        // Assigns the same list instance the adapter was built with, then refreshes the grid.
        newQuestionDetailTypeRecycleViewAdapter.data = questionTypeList
        newQuestionDetailTypeRecycleViewAdapter.notifyDataSetChanged()

    }


    private fun initData() {
        // majorId is added only when both the sign bean and its userManager exist; otherwise the
        // request is sent without it.
        val signBean = BaseApplication.getInstance().signBean
        var signUserManager: UserManager? = null
        signBean?.apply {
            signUserManager = this.userManager
        }

        val paramsMap = HashMap<String, Any?>().apply {
            // subCourseId is sent as a string here but as the raw id in the later maps.
            put("subCourseId", subCourseLocalBean!!.id.toString())
            put("dlId", BaseApplication.getInstance().dlId)
            signUserManager?.apply {
                put("majorId", signUserManager!!.majorId)
            }
        }
        Log.d("TAG", "initDatadbc: $paramsMap")
        // Bound to the fragment lifecycle, fetched on the io scheduler and delivered on the main
        // thread, so onNext can touch the adapter and the status layout.
        RetrofitHelper.getQuestionService().getFreeMNPaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<QuestionAboutRsBean> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(data: QuestionAboutRsBean) {
                        when (data.code) {
                            "1" -> {
                                // Code "1" with null or empty data changes nothing: the status
                                // layout stays as it was and the list keeps its old contents.
                                if (data.data != null && data.data.size != 0) {
                                    statusLayoutManager.showSuccessLayout()
                                    simulationTypeList.clear()
                                    // filterData returns a fresh list; the next line points the
                                    // adapter at it, so the cleared old instance no longer backs
                                    // the view.
                                    simulationTypeList = filterData(data)
                                    newQuestionDetailSimulationRecycleViewAdapter.data = simulationTypeList
                                    newQuestionDetailSimulationRecycleViewAdapter.notifyDataSetChanged()
                                }
                            }
                            "2000" -> {
                                // The "2000" branch and every other non-"1" code both fall back to
                                // the empty layout.
                                statusLayoutManager.showEmptyLayout()
                            }
                            else -> {
                                statusLayoutManager.showEmptyLayout()
                            }
                        }
                    }

                    // A failed request leaves the status layout and the list unchanged.
                    override fun onError(e: Throwable) {
                        Log.e("","")
                    }

                    override fun onComplete() {

                    }

                })


        val chapter = HashMap<String, Any?>().apply {
            put("dlId", BaseApplication.getInstance().dlId)
            put("majorId", BaseApplication.getCourseId())
            put("subCourseId", subCourseLocalBean!!.id)
        }
        // Unlike the first request, which takes majorId from the signed user's manager, this one
        // takes majorId from BaseApplication.getCourseId().
        RetrofitHelper.getApi().getResultWeightBySubCourseId(CommonEncryptionUtils.getEncryptionMap(chapter))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<GradeDataBean> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getResultWeightBySubCourseId onSubscribe ")
                    }

                    override fun onNext(t: GradeDataBean) {
                        MyLog.Logd("getResultWeightBySubCourseId onNext is ${Gson().toJson(t)}")
                        // The weight response drives the GradeView through convertData.
                        convertData(t)
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getResultWeightBySubCourseId onError is ${Gson().toJson(e)}")

                    }

                    override fun onComplete() {
                        MyLog.Logd("getResultWeightBySubCourseId onComplete ")
                    }
                })



        var mHashMap = HashMap<String, Any?>().apply {
            put("dlId", BaseApplication.getInstance().dlId)
        }

        //获取考试类型
        RetrofitHelper.getApi().getExaminationType(CommonEncryptionUtils.getEncryptionMap(mHashMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<QuestionTypeDataBeann>> {
                    override fun onNext(t: ArrayList<QuestionTypeDataBeann>) {
                        // The exam-type response builds the grid entries.
                        generateQuestionTypeData(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {

                    }
                })

        val hashMap = HashMap<String, Any?>().apply {
            put("dlId", BaseApplication.getInstance().dlId)
            put("majorId", BaseApplication.getCourseId())
            put("subCourseId", subCourseLocalBean!!.id)
        }
        RetrofitHelper.getApi().getScoreOnlineByStudentId(CommonEncryptionUtils.getEncryptionMap(hashMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<GradeScoreBean> {
                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getResultWeightBySubCourseId onSubscribe ")
                    }

                    // The score response is only logged as JSON; nothing on screen uses it.
                    override fun onNext(t: GradeScoreBean) {
                        MyLog.Logd("getResultWeightBySubCourseId onNext is ${Gson().toJson(t)}")
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("getResultWeightBySubCourseId onError is ${Gson().toJson(e)}")

                    }

                    override fun onComplete() {
                        MyLog.Logd("getResultWeightBySubCourseId onComplete ")
                    }
                })
    }

    /**
     * Flattens the open functions into five parallel lists, where index i in each list describes
     * the same chart segment, then passes them to GradeView and installs its click handlers.
     * Closed functions are skipped, so chart positions count only open entries. For example,
     * functions [A open, B closed, C open] give lists of size 2, with C at position 1.
     */
    private fun convertData(data: GradeDataBean) {
        val weightList = arrayListOf<Int>()
        val scoreList = arrayListOf<Float>()
        val nameList = arrayListOf<String>()
        val colorList = arrayListOf<Int>()
        val examLogStateList = arrayListOf<Int>()
        try {
            for (items in data.functions) {
                if (!items.open) {
                    continue
                }
                weightList.add(items.percent)
                scoreList.add(items.functionScore)
                nameList.add(items.name)
                // Color.parseColor throws on a malformed color string; the catch below then drops
                // the whole update, leaving the chart without data or listeners.
                colorList.add(Color.parseColor(items.color))
                examLogStateList.add(items.examLogState)
            }
            view!!.findViewById<GradeView>(R.id.gradeView)
                    .setData(weightList, scoreList, nameList, colorList, examLogStateList)


            view!!.findViewById<GradeView>(R.id.gradeView).setClickViewListener(object : GradeView.OnClickViewListener {
                // This overload shows the being-graded toast for any position.
                override fun onClickViewListener(position: Int, touchx: Float, touchY: Float) {
                    //正在批改中
                    ToastUtils.showShort("当前成绩正在批改中,批改完成后显示最终成绩")
                }

                // position indexes nameList, which lines up with the chart because both come from
                // the same filtered loop; a tap on a "直播学习" segment opens the live-study popup.
                override fun onClickViewListener(position: Int, bText: Boolean) {
                    //直播学习
                    if (nameList.size > 0) {
                        if ("直播学习" == nameList[position]) {
                            XPopup.Builder(context).asCustom(QuesitionLiveStudyPop(activity!!, subCourseLocalBean!!)).show()
                        }
                    }
                }

            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rounds half-up to the given number of decimal places. The BigDecimal is built from the exact
     * binary value of the double, so 1.25 with decimal 1 gives 1.3.
     */
    private fun roundHalfUp(number: Double, decimal: Int): Double {
        BigDecimal(number).apply {
            return this.setScale(decimal, BigDecimal.ROUND_HALF_UP).toDouble()
        }
    }

    private fun parseNumber(number: String): Int {
        val n = number.split("\\.")
        return n[0].length
    }

    /**
     * Copies each server paper into a QuestionAboutLocalBean field by field, keeping server order;
     * answerTime becomes time and questionList becomes questionListBeans. An empty data list
     * yields an empty result.
     */
    private fun filterData(questionCollectionRsBean: QuestionAboutRsBean): ArrayList<QuestionAboutLocalBean> {
        val result = ArrayList<QuestionAboutLocalBean>()
        for (i in questionCollectionRsBean.data) {
            val questionAboutLocalBean = QuestionAboutLocalBean().apply {
                this.id = i.id
                this.paperName = i.paperName
                this.isWrited = i.isWrited
                this.isSeeResolution = i.isSeeResolution
                this.allScore = i.allScore
                this.passingScore = i.passingScore
                this.didUserCount = i.didUserCount
                this.questionListBeans = i.questionList
                this.time = i.answerTime
                this.validCount = i.validCount
                this.validstate = i.validstate
                this.validStartTime = i.validStartTime
                this.validEndTime = i.validEndTime


                this.ruleId = i.ruleId
                this.mnMsg = i.mnMsg
                this.count = i.count
                this.nextCount = i.nextCount
            }
            result.add(questionAboutLocalBean)
        }
        return result
    }

    /**
     * The progress bar is hidden on both the success path and the error path.
     */
    private fun getSimulationTopics(questionAboutLocalBean: QuestionAboutLocalBean) {
        showProgressBar("正在出题...")
        val map = HashMap<String, Any?>()
        map["paperId"] = questionAboutLocalBean.id.toString()
        RetrofitHelper.getQuestionService().getSimulationTopics(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<TopicRsBean> {
                    override fun accept(data: TopicRsBean) {
                        hideProgressBar()
                        when (data.code) {
                            "1" -> {
                                // On code "1" with questions, the paper is stored both in
                                // QuestionChildFragment's static field and in ACacheUtils before
                                // ExaminationActivity starts with TYPE 1 and IS_ANALYSIS false.
                                // Any other code, or an empty question list, only hides the
                                // progress bar.
                                if (data.data.questionList != null && data.data.questionList.size != 0) {
                                    questionAboutLocalBean.questionListBeans = data.data.questionList
                                    QuestionChildFragment.anwserQuestionAboutLocalBean = questionAboutLocalBean
                                    ACacheUtils.getInstance().setQuestionAboutLocalBean(questionAboutLocalBean)
                                    startActivity(Intent(activity!!, ExaminationActivity::class.java).putExtra("TYPE", 1).putExtra("IS_ANALYSIS", false).putExtra("SUB_COURSE_ID", subCourseLocalBean!!.id))
                                }
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        hideProgressBar()
                        t.printStackTrace()
                    }

                })
    }


    private fun showLoginTip() {
        // The login tip cannot be dismissed by tapping outside it.
        XPopup.Builder(activity).dismissOnTouchOutside(false).asCustom(LoginTipPop(context)).show()
    }

}
