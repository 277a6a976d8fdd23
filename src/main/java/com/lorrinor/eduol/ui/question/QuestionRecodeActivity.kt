/*
 * Shows a subject's exam records, loaded by one of two requests chosen by the boolean "type"
 * extra. One is a course log that sends the "id" extra as courseId; the other is a paper log that
 * sends the same extra as paperId, together with dlId and the signed-in student's gxStuId. Both
 * paths append their results to the shared list and pass it to an adapter that is created lazily
 * on the first non-empty reply. Because the adapter takes state and type at creation, initViews
 * reads both values from the intent before starting either request.
 */
package com.lorrinor.eduol.ui.question

import android.os.Bundle
import android.util.Log

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.model.question.QuestionRecodeBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.EduolGetUtil

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_question_recode.*

class QuestionRecodeActivity : RxBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_question_recode
    }

    // Creates the adapter and binds it to the list on first access
    private val adpater: QuestionRecodeAdpater
        get() {
            // state and type are copied in only here, so changing them after the first non-empty
            // reply does not reach the existing adapter.
            if (null == recodeAdpater) {
                recodeAdpater = QuestionRecodeAdpater(mContext, R.layout.item_question_recode, list)
                recodeAdpater!!.setState(state)
                recodeAdpater!!.setType(type)
                rvRecode.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
                rvRecode.adapter = recodeAdpater
            }
            return recodeAdpater as QuestionRecodeAdpater
        }

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(rvRecode)
        val name = intent.getStringExtra("name")
        // Read before either request starts, so the adapter created on the first reply gets the
        // intent's values.
        state = intent.getIntExtra("state", 0)
        tvCorseName.text = "科目：$name"
        type = intent.getBooleanExtra("type", false)
        // true loads by course through chapterData; false, which is also the result when the extra
        // is missing, loads by paper through initData.
        if (type) {
            chapterData()
        } else {
            initData()
        }
    }

    private var state = 0
    private fun chapterData() {
        statusLayoutManager.showLoadingLayout()
        val paramsMap = HashMap<String, Any>()
        // The same "id" extra is a course id here and a paper id in initData; it becomes 0 when
        // absent.
        paramsMap["courseId"] = intent.getIntExtra("id", 0)
        RetrofitHelper.getQuestionService().getStudentExamLog(CommonEncryptionUtils.getEncryptionMap(paramsMap))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<QuestionRecodeBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(data: List<QuestionRecodeBean>) {
                    // An empty reply shows the empty layout and never touches adpater, so no
                    // adapter or layout manager is attached.
                    if (data.size > 0) {
                        statusLayoutManager.showSuccessLayout()
                        // Appends rather than replaces, so the list holds every record received so
                        // far.
                        list.addAll(data)
                        adpater.setNewData(list)
                    } else {
                        statusLayoutManager.showEmptyLayout()
                    }
                }

                override fun onError(e: Throwable) {
                    statusLayoutManager.showEmptyLayout()
                    Log.e("", "")
                }

                override fun onComplete() {}
            })
    }

    // Shared by both loaders and the adapter, and filled only in onNext.
    private var list: ArrayList<QuestionRecodeBean> = ArrayList()
    private fun initData() {
        statusLayoutManager.showLoadingLayout()
        val paramsMap = HashMap<String, Any>()
        val paperId = intent.getIntExtra("id", 0)
        // The student id comes from the application's signBean, not from the intent.
        val signBean = BaseApplication.getInstance().signBean
        paramsMap["paperId"] = paperId
        paramsMap["dlId"] = BaseApplication.getInstance().dlId
        paramsMap["studentId"] = signBean.gxStuId
        RetrofitHelper.getQuestionService().getGxStudentExamlog(CommonEncryptionUtils.getEncryptionMap(paramsMap))
            .compose(RetrofitHelper.transformer())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<List<QuestionRecodeBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(data: List<QuestionRecodeBean>) {
                    if (data.size > 0) {
                        statusLayoutManager.showSuccessLayout()
                        list.addAll(data)
                        adpater.setNewData(list)
                    } else {
                        statusLayoutManager.showEmptyLayout()
                    }
                }

                override fun onError(e: Throwable) {
                    statusLayoutManager.showEmptyLayout()
                    Log.e("", "")
                }

                override fun onComplete() {}
            })
    }

    var type: Boolean = false
    // Backing field for adpater; it stays null until the first non-empty reply.
    private var recodeAdpater: QuestionRecodeAdpater? = null
    override fun onDestroy() {
        super.onDestroy()
        EduolGetUtil.exitFeature(14)
    }
}
