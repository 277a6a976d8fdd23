/*
 * Shows the high-frequency paper list for the sub course given in the intent and opens the exam
 * screen for a chosen paper. initViews wraps the RecyclerView in status layouts and calls
 * initData, which requests the list and fills an adapter that is built, and bound to the
 * RecyclerView, on first use. Tapping a child view of an item records its position and builds a
 * QuestionAboutLocalBean from it. One child view opens the exam at once; the other first fetches
 * video info through initDataVideo, copies it onto every question and then opens the exam. Coming
 * back from the exam, or tapping the empty or error layout, reloads the list.
 */
package com.lorrinor.eduol.feature.question

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean
import com.lorrinor.eduol.data.model.question.HighQuesitionBean
import com.lorrinor.eduol.data.model.question.HightQuesutionVideoBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.question.adapter.AdapterHightQuesition
import com.lorrinor.eduol.utils.ACacheUtils
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 高频考点
 */
class HighQuesitionActivity : RxBaseActivity() {
    /**
     * Bean for the paper whose video is being fetched; initDataVideo sets it and its callbacks
     * read it, so a later click replaces it.
     */
    private var localBean: QuestionAboutLocalBean? = null
    private var adapterHightQuesition: AdapterHightQuesition? = null
    /**
     * Holds the latest video request's subscription so onDestroy can dispose it.
     */
    private var videoDisposable: Disposable? = null
    /**
     * Creates the adapter and binds it to the RecyclerView only on the first call, so the layout
     * from getLayoutId must already be set; later calls return the same instance.
     */
    private fun getAdapterQuesition(): AdapterHightQuesition {
        if (adapterHightQuesition == null) {
            adapterHightQuesition = AdapterHightQuesition(R.layout.item_hight_quesition, ArrayList())
            val recyclerView = findViewById<RecyclerView>(R.id.rv_hight_quesition)
            recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapterHightQuesition
            // The item at position supplies the paper id and question list; which child view was
            // tapped picks the route.
            adapterHightQuesition!!.setOnItemChildClickListener { adapter, view, position ->
                currentPosition = position
                val localBean = QuestionAboutLocalBean()
                localBean.id = (adapter.getItem(position) as HighQuesitionBean).id
                localBean.questionListBeans = (adapter.getItem(position) as HighQuesitionBean).questionList
                when (view.id) {
                    // On this route the exam opens only after the video lookup answers, from
                    // either callback.
                    R.id.chapter_modle ->
                        initDataVideo((adapter.getItem(position) as HighQuesitionBean).id, localBean)
                    R.id.kaos_modle -> {
                        // On this route the bean reaches the exam screen only through the cache
                        // singleton, not as an intent extra.
                        ACacheUtils.getInstance().questionAboutLocalBean = localBean
                        val intent =
                                Intent(this, ExaminationActivity::class.java).putExtra("TYPE", 12).putExtra("IS_SHOWANSWERED", false)
                        // Sends the item's own subCourseId, not the one this activity received.
                        startActivityForResult(intent.putExtra("SUB_COURSE_ID", (adapter.getItem(position) as HighQuesitionBean).subCourseId), 1001)
                    }
                }
            }
        }
        return adapterHightQuesition!!
    }

    /**
     * Index of the last tapped item; stays 0 until the first tap.
     */
    private var currentPosition = 0
    override fun getLayoutId(): Int =
        R.layout.activity_high_quesition

    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(findViewById<RecyclerView>(R.id.rv_hight_quesition))
        initData()
    }

    private fun initData() {
        // Loading layout stays until onNext or onError swaps it.
        statusLayoutManager.showLoadingLayout()
        // Falls back to 0 when no SUB_COURSE_ID was passed; the request is still sent.
        val subCourseId = intent.getIntExtra("SUB_COURSE_ID", 0)

        //高频考点 试题列表
        val map = HashMap<String, Any>()
        map["subCourseId"] = subCourseId
        // Parameters go through CommonEncryptionUtils first; the transformer is applied before the
        // thread switch, so onNext receives the list on the main thread.
        RetrofitHelper.getQuestionService()
                .getFreeGPPaperListBySubCourseId(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<HighQuesitionBean>> {
                    override fun onNext(t: List<HighQuesitionBean>) {
                        statusLayoutManager.showSuccessLayout()
                        // Replaces the whole list; an empty list still shows the success layout.
                        getAdapterQuesition().setNewData(t)
                    }

                    override fun onError(e: Throwable) {
                        // Tapping the error layout reaches onErrorClick, which calls initData
                        // again.
                        statusLayoutManager.showErrorLayout()
                    }

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}
                })
    }

    /**
     * paperId is the tapped item's id; both callbacks open the exam with the same extras, TYPE 11
     * and IS_SHOWANSWERED true.
     */
    private fun initDataVideo(paperId: Int, quesutionLocalBean: QuestionAboutLocalBean) {
        localBean = quesutionLocalBean
        val subCourseId = intent.getIntExtra("SUB_COURSE_ID", 0)
        //根据id获取视频试题
        val map = HashMap<String, Any>()
        map["subCourseId"] = subCourseId
        map["paperId"] = paperId
        RetrofitHelper.getQuestionService().getGPExamVideo(CommonEncryptionUtils.getEncryptionMap(map)).compose(RetrofitHelper.transformer()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HightQuesutionVideoBean> {
            override fun onError(e: Throwable) {
                // A failed video lookup still opens the exam, just without video links on the
                // questions. The exam screen reads the questions from ACacheUtils.
                statusLayoutManager.showSuccessLayout()
                ACacheUtils.getInstance().questionAboutLocalBean = localBean
                startActivityForResult(Intent(this@HighQuesitionActivity, ExaminationActivity::class.java).putExtra("TYPE", 11).putExtra("DATA", localBean).putExtra("IS_SHOWANSWERED", true).putExtra("SUB_COURSE_ID", getAdapterQuesition().getItem(currentPosition)!!.subCourseId), 1001)
            }

            override fun onNext(t: HightQuesutionVideoBean) {
                // One response covers the whole paper, so every question gets the same URL and
                // title.
                for (bean in localBean!!.questionListBeans) {
                    bean.video.videoUrl = t.videoUrl
                    bean.video.title = t.videoTitle
                }
                // Written before the exam starts so that screen finds the questions with their
                // video set.
                ACacheUtils.getInstance().questionAboutLocalBean = localBean
                startActivityForResult(Intent(this@HighQuesitionActivity, ExaminationActivity::class.java)
                        .putExtra("TYPE", 11).putExtra("DATA", localBean).putExtra("IS_SHOWANSWERED", true)
                        .putExtra("SUB_COURSE_ID", getAdapterQuesition().getItem(currentPosition)!!.subCourseId), 1001)
            }

            override fun onComplete() {}

            override fun onSubscribe(d: Disposable) {
                // Stored so onDestroy can stop this request from opening the exam later.
                videoDisposable = d
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Any result for 1001 reloads the list, whatever resultCode is.
            1001 -> initData()
        }
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    override fun onErrorClick() {
        super.onErrorClick()
        initData()
    }

    override fun onDestroy() {
        // Disposed before super so a pending video answer can no longer start the exam.
        videoDisposable?.dispose()
        super.onDestroy()
    }
}
