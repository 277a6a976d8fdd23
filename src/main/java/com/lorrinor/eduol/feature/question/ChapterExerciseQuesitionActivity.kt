/*
 * Shows the chapter exercise papers of one sub-course and opens the exam screen for a chosen
 * chapter. initData reads the sub-course id and name from the intent, requests the list, and fills
 * the adapter, which is built lazily on first access. The list is reloaded on return from any
 * started activity, on a "questionUpdata" event, and on taps on the empty or error layout. Tapping
 * start on a row either opens ExaminationActivity directly with that row's own questions or, when
 * the row's isContinue is 1, first shows a popup whose answer picks between those questions and a
 * set fetched by initContinue. Each path writes a QuestionAboutLocalBean into the ACacheUtils
 * singleton before starting the exam, and all subscriptions share one CompositeDisposable that is
 * cleared in onDestroy.
 */
package com.lorrinor.eduol.feature.question

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.ChapterExerciseQuesitionBean
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean.DataBean.QuestionListBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.question.adapter.ChapterExerciseQuesitionAdapter
import com.lorrinor.eduol.ui.question.QuestionRecodeActivity
import com.lorrinor.eduol.ui.question.QuestionTypeTipPop
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class ChapterExerciseQuesitionActivity : RxBaseActivity() {
    /**
     * Set from the SUBCOURSENAME extra in initData and passed to the record screen as "name".
     */
    var subcourseName = ""//科目名称
    private var chapterExerciseQuesitionAdapter: ChapterExerciseQuesitionAdapter? = null
    /**
     * On first access the getter creates the adapter, binds it to the RecyclerView with a vertical
     * LinearLayoutManager and attaches the child-click handler; later calls return the same
     * instance, so this wiring happens only once.
     */
    val chapterAdapter: ChapterExerciseQuesitionAdapter?
        get() {
            if (chapterExerciseQuesitionAdapter == null) {
                chapterExerciseQuesitionAdapter = ChapterExerciseQuesitionAdapter(R.layout.item_chapter_exercise_quesition, ArrayList())
                val rvChapterQuesition = findViewById<RecyclerView>(R.id.rv_chapter_quesition)
                rvChapterQuesition.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                rvChapterQuesition.adapter = chapterExerciseQuesitionAdapter
                // Receives taps on child views inside a row, where i is that row's index in the
                // adapter.
                chapterExerciseQuesitionAdapter!!.setOnItemChildClickListener { adapter, view, i ->

                        if (!MyUtils.isValidClick()) return@setOnItemChildClickListener
                        // Kept in a field because the popup callback and initContinue's response
                        // run later and look up the row through currentPosition, not through i.
                        currentPosition = i
                        when (view.id) {
                            //开始章节仿真题
                            R.id.start_quesition -> {
                                val item = chapterAdapter?.getItem(i)
                                // An isContinue value of 1 selects the popup path; any other value
                                // opens the exam at once with the row's own questions.
                                if (item!!.isContinue==1){
                                    // The popup is built with dismissOnTouchOutside(false), and
                                    // its callback reports a position that chooses the path.
                                    XPopup.Builder(this)
                                            .dismissOnTouchOutside(false)
                                            .asCustom(QuestionTypeTipPop(this,2, object : OnItemViewClickListener<Int> {
                                                override fun onItemViewClick(position: Int) {
                                                    // Position 1 reuses the questions already held by
                                                    // the row item; any other position calls
                                                    // initContinue with the row's id to fetch a new set
                                                    // from the server.
                                                    if (position==1){
                                                        // The question list goes to the exam through the
                                                        // ACacheUtils singleton, while the intent carries
                                                        // only TYPE 13, IS_SHOWANSWERED and the row's pid as
                                                        // SUB_COURSE_ID.
                                                        val localBean = QuestionAboutLocalBean()
                                                        localBean.id =  chapterAdapter?.getItem(currentPosition)!!.id
                                                        localBean.questionListBeans = chapterAdapter?.getItem(currentPosition)!!.questions
                                                        ACacheUtils.getInstance().questionAboutLocalBean = localBean
                                                        // Request code 1000; onActivityResult reloads the
                                                        // list no matter which code or result comes back.
                                                        startActivityForResult(Intent(this@ChapterExerciseQuesitionActivity, ExaminationActivity::class.java)
                                                                .putExtra("TYPE", 13)
                                                                .putExtra("IS_SHOWANSWERED", true)
                                                                .putExtra("SUB_COURSE_ID", chapterAdapter?.getItem(currentPosition)!!.pid), 1000)
                                                    }else{
                                                        initContinue(chapterAdapter?.getItem(currentPosition)!!.id)
                                                    }
                                                }
                                            }))
                                            .show()
                                }else {
                                    // This branch stores the same bean and starts the same exam as
                                    // the popup's position 1 branch.
                                    val localBean = QuestionAboutLocalBean()
                                    localBean.id = chapterAdapter?.getItem(currentPosition)!!.id
                                    localBean.questionListBeans = chapterAdapter?.getItem(currentPosition)!!.questions
                                    ACacheUtils.getInstance().questionAboutLocalBean = localBean
                                    startActivityForResult(Intent(this, ExaminationActivity::class.java)
                                            .putExtra("TYPE", 13)
                                            .putExtra("IS_SHOWANSWERED", true)
                                            .putExtra("SUB_COURSE_ID", chapterAdapter?.getItem(currentPosition)!!.pid), 1000)
                                }
                            }

                            //做题记录
                            R.id.tvRecodeQuesition -> startActivity(Intent(this, QuestionRecodeActivity::class.java)
                                    .putExtra("id", chapterAdapter?.getItem(currentPosition)!!.id)
                                    .putExtra("name", subcourseName)
                                    .putExtra("type", true))
                        }

                }
            }
            return chapterExerciseQuesitionAdapter
        }

    override fun getLayoutId(): Int {
        return R.layout.activity_chapter_exercise_quesition
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Called before initData, which switches statusLayoutManager between its loading, success
        // and error layouts.
        setStatusView(findViewById<RecyclerView>(R.id.rv_chapter_quesition))
        initData()

    }

    var currentPosition = 0
    /**
     * Holds every subscription made by initData and initContinue, so onDestroy can dispose all of
     * them at once.
     */
    private val disposables = CompositeDisposable()
    private fun initData() {
        // The string template turns a missing extra into the text "null" instead of a null value.
        subcourseName = """${intent.getStringExtra("SUBCOURSENAME")}"""
        // A missing SUB_COURSE_ID defaults to 0, and that value is still sent as subCourseId.
        val subCourseId = intent.getIntExtra("SUB_COURSE_ID", 0)
        // Each reload starts on the loading layout; onNext then switches to the success layout and
        // onError to the error layout.
        statusLayoutManager.showLoadingLayout()
        // The raw map holds only subCourseId and passes through
        // CommonEncryptionUtils.getEncryptionMap before the call.
        val parms: MutableMap<String?, Any?> = HashMap()
        parms["subCourseId"] = subCourseId
        val api = RetrofitHelper.getQuestionService()
                .getFreeZJPaperListBySubCourseId(CommonEncryptionUtils.getEncryptionMap(parms))
                .compose(RetrofitHelper.transformer())
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // layout and adapter updates happen on the UI thread.
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<ChapterExerciseQuesitionBean>> {
                    override fun onError(e: Throwable) {
                        statusLayoutManager.showErrorLayout()
                    }

                    override fun onComplete() {}
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                    // An empty list still shows the success layout, and setNewData replaces all
                    // rows; reading chapterAdapter here builds the adapter on the first load.
                    override fun onNext(chapterExerciseQuesitionBeans: List<ChapterExerciseQuesitionBean>) {
                        statusLayoutManager.showSuccessLayout()
                        chapterAdapter!!.setNewData(chapterExerciseQuesitionBeans)
                    }
                })
    }

    //获取继续练习的题目 走考试
    fun initContinue(id: Int) {
        // Fetches the continuation questions for the chapter id sent as courseId; the progress bar
        // shown here is hidden in both onNext and onError.
        showProgressBar("正在出题...")
        val parms: MutableMap<String?, Any?> = HashMap()
        parms["courseId"] = id
        val api = RetrofitHelper.getQuestionService()
                .getFreeZJPaperListBySubCourseIdToQuestion(CommonEncryptionUtils.getEncryptionMap(parms))
                .compose(RetrofitHelper.transformer())
        api.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<QuestionListBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                    override fun onNext(questionListBeans: List<QuestionListBean>) {
                        hideProgressBar()
                        val localBean = QuestionAboutLocalBean()
                        // The bean's id and the SUB_COURSE_ID extra come from the row at
                        // currentPosition, the same row whose id was passed to this method.
                        localBean.id = chapterAdapter!!.getItem(currentPosition)!!.id
                        localBean.questionListBeans = questionListBeans
                        ACacheUtils.getInstance().questionAboutLocalBean = localBean
                        startActivityForResult(Intent(this@ChapterExerciseQuesitionActivity, ExaminationActivity::class.java)
                                .putExtra("TYPE", 13)
                                .putExtra("IS_SHOWANSWERED", true)
                                .putExtra("SUB_COURSE_ID", chapterAdapter!!.getItem(currentPosition)!!.pid), 1000)
                    }

                    // On failure only the progress bar is hidden, so no exam starts and the list
                    // stays as it was.
                    override fun onError(e: Throwable) {
                        hideProgressBar()
                    }

                    override fun onComplete() {}
                })
    }

    override fun onDestroy() {
        // Clearing the disposables drops pending responses, so their callbacks do not touch the
        // views after destruction.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * Any returning activity reloads the chapter list, whatever its request code or result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        initData()
    }

    override fun onEventBus(eventMessage: EventMessage<Any>?) {
        super.onEventBus(eventMessage)
        // Only the "questionUpdata" action triggers a reload; other events go no further than the
        // base class.
        if (eventMessage!!.action == "questionUpdata") {
            initData()
        }
    }

    /**
     * A tap on the empty layout retries the same request as the first load.
     */
    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    /**
     * A tap on the error layout also reruns initData, which shows the loading layout again.
     */
    override fun onErrorClick() {
        super.onErrorClick()
        initData()
    }
}
