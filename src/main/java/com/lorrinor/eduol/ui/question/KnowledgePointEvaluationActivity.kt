/*
 * Lists the chapters of a sub-course and, when one is tapped, asks in a popup for a question type,
 * fetches that chapter's questions, caches them and opens the exam screen. initData requests the
 * chapter list and swaps it into the adapter that initView built. A tap stores the chapter in
 * clickData, and getExam later reads it for both the request and the cache tag, so getExam depends
 * on a tap having come first. Both requests send dlId and subCourseId through the encryption map,
 * and a "questionUpdata" event reruns the chapter fetch.
 */
package com.lorrinor.eduol.ui.question

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean
import com.lorrinor.eduol.data.model.question.SigPracticeData
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.question.ExaminationActivity
import com.lorrinor.eduol.ui.question.adapter.KnowledgePointEvaluationRecycleViewAdapter
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_knowledge_point_evaluation.*

import java.util.Collections

class KnowledgePointEvaluationActivity : RxBaseActivity() {

    /**
     * Starts empty so the adapter can be built before any reply arrives; onNext replaces this
     * reference rather than filling it.
     */
    private var dataList: ArrayList<SigPracticeData> = ArrayList()
    private lateinit var knowledgePointEvaluationRecycleViewAdapter: KnowledgePointEvaluationRecycleViewAdapter
    /**
     * Chapter chosen by the last tap; set by the item listener just before the popup opens, and
     * read by getExam.
     */
    private var clickData: SigPracticeData? = null

    /**
     * Stays 0 when neither intent key below supplies a value; it is sent unchanged in both
     * requests and passed on to the exam screen.
     */
    private var subCourseId = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_point_evaluation
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        setStatusView(recyclerView)
        // The adapter is built here with the still-empty list; every tap goes through this
        // listener, which records the chapter and opens the type popup.
        knowledgePointEvaluationRecycleViewAdapter = KnowledgePointEvaluationRecycleViewAdapter(this, dataList, object : OnItemViewClickListener<SigPracticeData> {
            override fun onItemViewClick(position: Int, data: SigPracticeData) {
                clickData = data
                showTip()
            }

        })
        recyclerView.adapter = knowledgePointEvaluationRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }

    private fun initData() {
        // Two extra names are accepted: "subCourseId" is tried first, then "SUB_COURSE_ID" if the
        // first gave 0. For example, a caller that passes only SUB_COURSE_ID=7 ends with 7.
        subCourseId = intent.getIntExtra("subCourseId", 0)
        if (subCourseId == 0) {
            subCourseId = intent.getIntExtra("SUB_COURSE_ID", 0)
        }
        // The loading layout stays until onNext or onError replaces it.
        getStatusLayoutManager().showLoadingLayout()
        val paramsMap = HashMap<String, Any>()
        paramsMap["dlId"] = BaseApplication.getInstance().dlId
        paramsMap["subCourseId"] = subCourseId
        RetrofitHelper.getApi().getChapterBySubcourse(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<SigPracticeData>> {
                    override fun onComplete() {

                    }

                    override fun onNext(t: ArrayList<SigPracticeData>) {
                        getStatusLayoutManager().showSuccessLayout()
                        // dataList now points at the reply's list, so the adapter's data is
                        // reassigned on the next line as well; without that, the adapter would
                        // keep the old list.
                        dataList = t
                        knowledgePointEvaluationRecycleViewAdapter.data = dataList
                        knowledgePointEvaluationRecycleViewAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        // Any failure of the chapter request shows the empty layout instead of the
                        // list.
                        getStatusLayoutManager().showEmptyLayout()
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    private fun showTip() {
        // The position reported by QuestionTypeTipPop is passed on as the "type" parameter of
        // getExam.
        XPopup.Builder(this)
                .dismissOnTouchOutside(false) //点击空白处是否取消弹窗
                .asCustom(QuestionTypeTipPop(this, 1, object : OnItemViewClickListener<Int> {
                    override fun onItemViewClick(position: Int) {
                        getExam(position)
                    }
                }))
                .show()
    }

    private fun getExam(type: Int) {
        val paramsMap = HashMap<String, Any>()
        paramsMap["dlId"] = BaseApplication.getInstance().dlId
        // Uses the chapter from the tap that opened the popup; the !! throws if clickData was
        // never set.
        paramsMap["chapterId"] = clickData!!.id
        paramsMap["type"] = type
        paramsMap["subCourseId"] = subCourseId
        RetrofitHelper.getApi().getKnowledgeQuestions(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<ArrayList<QuestionAboutRsBean.DataBean.QuestionListBean>> {
                    override fun onComplete() {

                    }

                    override fun onNext(t: ArrayList<QuestionAboutRsBean.DataBean.QuestionListBean>) {
                        // Order the questions by question type
                        if (t.size > 0) {
                            // Sorts in place by ascending questionTypeId, so type ids 3, 1, 2 come
                            // out as 1, 2, 3.
                            Collections.sort(t) { o1, o2 ->
                                o1.questionTypeId - o2.questionTypeId
                            }
                        }
                        val questionsData = QuestionAboutLocalBean()
                        questionsData.questionListBeans = t
                        // The cached bean is tagged with the chapter id.
                        questionsData.id = clickData!!.id

                        // The questions reach ExaminationActivity through this cache, not through
                        // the intent, so the cache is written before the activity starts.
                        ACacheUtils.getInstance().setQuestionAboutLocalBean(questionsData)

                        // subCourseId is passed on under the SUB_COURSE_ID key, which is also the
                        // fallback key that initData reads.
                        startActivity(Intent(this@KnowledgePointEvaluationActivity, ExaminationActivity::class.java)
                                .putExtra("TYPE", -10)
                                .putExtra("IS_ANALYSIS", false)
                                .putExtra("SUB_COURSE_ID", subCourseId))
                    }

                    override fun onError(e: Throwable) {
                        // A failed question fetch also swaps the chapter list for the empty
                        // layout.
                        getStatusLayoutManager().showEmptyLayout()
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                })
    }

    override fun onEventBus(eventMessage: EventMessage<*>?) {
        super.onEventBus(eventMessage)
        // The !! throws on a null message. Only the "questionUpdata" action reloads, and the
        // reload reruns the whole chapter request, including the loading layout.
        if ("questionUpdata" == eventMessage!!.action) {
            initData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EduolGetUtil.exitFeature(11)
    }
}
