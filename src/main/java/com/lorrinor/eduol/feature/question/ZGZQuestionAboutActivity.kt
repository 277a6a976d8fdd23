/*
 * Shows the practice sets of one sub-course for a mode chosen by the TYPE extra, and opens an exam
 * screen for the set the user taps. initViews builds the list in initView before loading in
 * initData, because the loader is picked from type, which initView reads. Each loader sends an
 * encrypted parameter map through RetrofitHelper. It switches the status layout to success, empty
 * or error by the response code, and fills lists, the list the adapter shows. A tap checks for a
 * logged-in account, then fetches that row's questions and starts ExaminationActivity, also
 * storing them in QuestionChildFragment's static field.
 */
package com.lorrinor.eduol.feature.question

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickLinear
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.ChapterListBySubCourseIdDataBean
import com.lorrinor.eduol.data.model.question.Data
import com.lorrinor.eduol.data.model.question.QuestionAboutRsBean
import com.lorrinor.eduol.data.model.question.QuestionListDataBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.question.adapter.ZGZQuestionAboutActivityAdtpter
import com.lorrinor.eduol.feature.user.login.LoginActivity
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_z_g_z_question_about.*

class ZGZQuestionAboutActivity : RxBaseActivity(), OnItemViewClickLinear {
    // Mode read from the TYPE extra in initView, with 0 when it is absent. Only 5 to 9 have a
    // loader in initData and only 5 to 8 have a tap action, so other values load nothing and taps
    // on mode 9 rows do nothing.
    private var type = -1
    // Read from SUB_COURSE_ID in initData, -1 when absent; it is sent in every request map and
    // forwarded to ExaminationActivity.
    private var subCourseId = -1
    private lateinit var adapter: ZGZQuestionAboutActivityAdtpter
    private lateinit var layoutManager: LinearLayoutManager
    // Raw paper response, set only by convertData for modes 7 and 8; onItemViewClick reads paper
    // ids from it by row position.
    private var data: QuestionAboutRsBean? = null
    // The same list object is handed to the adapter, so rows change by mutating it and calling
    // notifyDataSetChanged; it is assigned only once, in initView.
    lateinit var lists: ArrayList<Data>
    override fun getLayoutId(): Int =
        R.layout.activity_z_g_z_question_about

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(recyclerView)
        initView()
        initData()
    }

    private fun initView() {
        // Must be set before the adapter is built and before initData runs, since both depend on
        // type.
        type = intent.getIntExtra("TYPE", 0)
        lists = ArrayList()
        adapter = ZGZQuestionAboutActivityAdtpter(this, type, lists, this)
        layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.adapter = adapter
        recyclerView.layoutManager = layoutManager
    }

    private fun initData() {
        // Read again on every call, including retries from onEmptyClick and onErrorClick.
        subCourseId = intent.getIntExtra("SUB_COURSE_ID", -1)
        // 5: chapter practice, 6: daily practice, 7: past papers, 8: mock practice, 9: wrong answers
        when (type) {
            // Modes 8 and 7 load papers with paperType 1 and 4, modes 6 and 5 load chapters with
            // type 1 and 2, and mode 9 loads wrong answers. Any type outside 5 to 9 sets no title
            // and sends no request.
            8 -> {
                tb_question_about.setCustomTitle("模拟练习")
                getAll_year_questions(1)
            }
            6 -> {
                tb_question_about.setCustomTitle("每日一练")
                getChapter_practice(1)
            }
            7 -> {
                tb_question_about.setCustomTitle("历年真题")
                getAll_year_questions(4)
            }
            5 -> {
                tb_question_about.setCustomTitle("章节练习")
                getChapter_practice(2)
            }
            9 -> {
                tb_question_about.setCustomTitle("错题本")
                getWrong_questions()
            }
        }
    }

    private fun getWrong_questions() {
        // Unlike the paper and chapter loaders, this request also carries dlId from
        // BaseApplication alongside subCourseId.
        val appZgzMap: MutableMap<String, Any> = HashMap()
        appZgzMap["subCourseId"] = subCourseId
        appZgzMap["dlId"] = BaseApplication.getInstance().dlId
        RetrofitHelper.getQuestionService()
            .getAppZgzWrongListBySubCourseId(CommonEncryptionUtils.getEncryptionMap(appZgzMap))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ChapterListBySubCourseIdDataBean ->
                when (data.code) {
                    "1" -> {
                        // Code "1" with a non-empty list is the only success path. Code "1" with a
                        // null or empty list, and code "2000", both show the empty layout, while
                        // any other code or a thrown error shows the error layout; the other two
                        // loaders follow the same rule.
                        if (data.data != null && data.data.size != 0) {
                            statusLayoutManager.showSuccessLayout()
                            // Clearing first means a retry replaces the earlier rows instead of
                            // adding to them.
                            lists.clear()
                            lists.addAll(data.data)
                            adapter.notifyDataSetChanged()
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }
                    "2000" -> {
                        statusLayoutManager.showEmptyLayout()
                    }
                    else -> {
                        statusLayoutManager.showErrorLayout()
                    }
                }
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                statusLayoutManager.showErrorLayout()
            })
    }

    private fun getAll_year_questions(paperType: Int) {
        val appZgzMap: MutableMap<String, Any> = HashMap()
        appZgzMap["subCourseId"] = subCourseId
        // Paper items are QuestionAboutRsBean entries rather than Data rows, so the response goes
        // through convertData instead of straight into lists.
        appZgzMap["paperType"] = paperType
        RetrofitHelper.getQuestionService()
            .getFreePaperListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(appZgzMap))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ datas: QuestionAboutRsBean ->
                when (datas.code) {
                    "1" -> {
                        if (datas.data != null && datas.data.size != 0) {
                            statusLayoutManager.showSuccessLayout()
                            convertData(datas)
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }
                    "2000" -> {
                        statusLayoutManager.showEmptyLayout()
                    }
                    else -> {
                        statusLayoutManager.showErrorLayout()
                    }
                }
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                statusLayoutManager.showErrorLayout()
            })
    }

    /**
     * Keeps the raw response, because tapping a paper row reads data.data[position]. Rows are
     * appended in response order so positions line up. paperName becomes name and didUserCount
     * goes into collectNum; writed and isOpen are copied as they are.
     */
    private fun convertData(datas: QuestionAboutRsBean) {
        data = datas
        datas.data.forEach {
            val list_item = Data()
            list_item.name = it.paperName
            list_item.collectNum = it.didUserCount
            list_item.writed = it.isWrited
            list_item.isOpen = it.isOpen
            lists.add(list_item)
        }
        adapter.notifyDataSetChanged()
    }

    private fun getChapter_practice(chapterType: Int) {
        val appZgzMap: MutableMap<String, Any> = HashMap()
        appZgzMap["subCourseId"] = subCourseId
        // Chapter response items are already Data rows, so they are appended to lists directly;
        // each row's questions are used later when it is tapped.
        appZgzMap["type"] = chapterType
        RetrofitHelper.getQuestionService()
            .getFreeChapterListBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(appZgzMap))
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data: ChapterListBySubCourseIdDataBean ->
                when (data.code) {
                    "1" -> {
                        if (data.data != null && data.data.size != 0) {
                            statusLayoutManager.showSuccessLayout()
                            lists.addAll(data.data)
                            adapter.notifyDataSetChanged()
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }
                    "2000" -> {
                        statusLayoutManager.showEmptyLayout()
                    }
                    else -> {
                        statusLayoutManager.showErrorLayout()
                    }
                }
            }, { throwable: Throwable ->
                throwable.printStackTrace()
                statusLayoutManager.showErrorLayout()
            })
    }

    override fun onEmptyClick() {
        // A retry reruns the whole load for the current type, setting the title and sending the
        // request again.
        initData()
    }

    override fun onErrorClick() {
        initData()
    }

    override fun onItemViewClick(position: Int) {
        // Every tap first needs a logged-in account. A null or empty account opens LoginActivity,
        // and the tap is dropped rather than resumed after login.
        if (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "") {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        when (type) {
            8, 7 -> {
                // The paper is looked up by position in data. This matches the tapped row because
                // convertData appends rows in response order.
                showProgressBar("正在出题...")
                val appZgzMap: MutableMap<String, Any> = HashMap()
                appZgzMap["subCourseId"] = subCourseId
                appZgzMap["paperId"] = data!!.data[position].id
                RetrofitHelper.getQuestionService().getPaperQuestionByPaperId(CommonEncryptionUtils.getEncryptionMap(appZgzMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bean: QuestionListDataBean ->
                        hideProgressBar()
                        // Here code is compared as the number 1, while the list loaders compare
                        // the string "1". A failed or empty result only hides the progress bar and
                        // opens nothing.
                        if (bean.code == 1 && bean.data != null && !bean.data.isEmpty()) {
                            val anwserQuestionAboutLocalBean = QuestionAboutLocalBean()
                            anwserQuestionAboutLocalBean.questionListBeans = bean.data
                            anwserQuestionAboutLocalBean.id = data!!.data[position].id
                            // The fetched set is handed over both through this static field and as
                            // the DATA extra.
                            QuestionChildFragment.anwserQuestionAboutLocalBean = (anwserQuestionAboutLocalBean)
                            startActivity(Intent(this, ExaminationActivity::class.java)
                                .putExtra("TYPE", type)
                                .putExtra("DATA", anwserQuestionAboutLocalBean)
                                .putExtra("IS_ANALYSIS", false)
                                .putExtra("IS_ZGZ", true)
                                .putExtra("SUB_COURSE_ID", subCourseId))
                        }
                    }, { throwable: Throwable ->
                        hideProgressBar()
                        // Request failures here only hide the progress bar and print the stack
                        // trace; the list stays as it is and no exam opens.
                        throwable.printStackTrace()
                    })
            }
            6, 5 -> {
                // A chapter row with no questions opens nothing and sends no request.
                if (lists[position].questions!!.isEmpty()) {
                    return
                }
                // Joins the row's question ids with commas and drops the trailing one; for
                // example, ids 11, 12 and 13 give "11,12,13".
                val questionIds = StringBuilder()
                for (x in lists[position].questions!!) {
                    questionIds.append(x.id).append(",")
                }
                if (questionIds.endsWith(",")) {
                    questionIds.deleteCharAt(questionIds.length - 1)
                }
                // Logs the whole of lists as JSON on every chapter tap.
                MyLog.Logd("-------------->>>>>>" + Gson().toJson(lists))
                showProgressBar("正在出题...")
                val appZgzMap: MutableMap<String, Any> = HashMap()
                appZgzMap["subCourseId"] = subCourseId
                // The chapter id is taken from the first question and used for the whole row, both
                // in this request and in the extras below.
                appZgzMap["chapterId"] = lists[position].questions!![0].chapterId
                appZgzMap["questionIds"] = questionIds.toString()
                RetrofitHelper.getQuestionService()
                    .getChapterQuestionByIds(CommonEncryptionUtils.getEncryptionMap(appZgzMap))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ bean: QuestionListDataBean ->
                        hideProgressBar()
                        if (bean.code == 1 && bean.data != null && !bean.data.isEmpty()) {
                            val anwserQuestionAboutLocalBean = QuestionAboutLocalBean()
                            anwserQuestionAboutLocalBean.questionListBeans = bean.data
                            anwserQuestionAboutLocalBean.id = lists[position].questions!![0].chapterId
                            QuestionChildFragment.anwserQuestionAboutLocalBean = (anwserQuestionAboutLocalBean)
                            // Large question sets are loaded lazily instead of being passed in the intent
                            if (anwserQuestionAboutLocalBean.questionListBeans.size > 200) {
                                // Past the threshold, for example with 201 questions, DATA is left
                                // out and ExaminationActivity gets only chapterId and questionIds.
                                // QuestionChildFragment's static field still holds the full set
                                // fetched above.
                                startActivity(Intent(this, ExaminationActivity::class.java)
                                    .putExtra("TYPE", type)
                                    .putExtra("IS_ANALYSIS", false)
                                    .putExtra("IS_ZGZ", true)
                                    .putExtra("isLazyLoad",true)
                                    .putExtra("chapterId", lists[position].questions!![0].chapterId)
                                    .putExtra("questionIds", questionIds.toString())
                                    .putExtra("SUB_COURSE_ID", subCourseId))
                            } else {
                                // With 200 or fewer questions, the fetched set goes in as DATA,
                                // and chapterId and questionIds are still passed with isLazyLoad
                                // false.
                                startActivity(Intent(this, ExaminationActivity::class.java)
                                    .putExtra("TYPE", type)
                                    .putExtra("DATA", anwserQuestionAboutLocalBean)
                                    .putExtra("IS_ANALYSIS", false)
                                    .putExtra("IS_ZGZ", true)
                                    .putExtra("isLazyLoad",false)
                                    .putExtra("chapterId", lists[position].questions!![0].chapterId)
                                    .putExtra("questionIds", questionIds.toString())
                                    .putExtra("SUB_COURSE_ID", subCourseId))
                            }
                        }
                    }, { throwable: Throwable ->
                        hideProgressBar()
                        // Failure handling matches the paper branch: the progress bar is hidden,
                        // the error is printed and nothing else changes.
                        throwable.printStackTrace()
                    })
            }
        }
    }
}
