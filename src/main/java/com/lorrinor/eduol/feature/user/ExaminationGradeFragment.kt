/*
 * Shows a student's score list in a RecyclerView, loaded from one of two user-service endpoints
 * chosen by the isShow flag. finishCreateView builds the status view, then the adapter, then
 * starts the request. onNext refills the shared dataList that the adapter was built on. Each row
 * opens either a grade-entry screen or a history screen. Returning from the entry screen with
 * request code 1000, tapping the empty or error layout, or a "refresh" event bus message all call
 * initData again to reload. setShow must be called before the view is created, because isShow is
 * only read during finishCreateView.
 */
package com.lorrinor.eduol.feature.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ruffian.library.RTextView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.user.ExanScoreBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.user.adapter.ExaminationGradeAdapter
import com.lorrinor.eduol.ui.user.esignsk.SignBean
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ExaminationGradeFragment : RxLazyFragment() {
    private lateinit var adapterGrade: ExaminationGradeAdapter
    /**
     * When true, the fragment hides the add button and loads course score records; when false, it
     * shows the button and loads the exam score entry list. The flag is also handed to the adapter
     * when the adapter is built.
     */
    private var isShow: Boolean = false
    /**
     * The adapter is built on this same list instance, and each successful response clears and
     * refills it.
     */
    private var dataList: ArrayList<ExanScoreBean> = ArrayList()

    fun setShow(show: Boolean) {
        isShow = show
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_examination_course_grade
    }

    /**
     * Order matters: initView attaches the status layout and getGradeAdapter initialises the
     * lateinit adapter, and the request callbacks started by initData use both.
     */
    override fun finishCreateView(state: Bundle?) {
        initView()
        getGradeAdapter()
        initData()
    }

    override fun isRegisterEvent(): Boolean {
        return true
    }

    /**
     * 成绩
     */
    private fun getGradeAdapter() {
        adapterGrade = ExaminationGradeAdapter(dataList, isShow)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv)
        recyclerView.adapter = adapterGrade
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        adapterGrade.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvGradeLR -> {
                    val intent = Intent(activity!!, AddCourseGradeActivity::class.java)
                    intent.putExtra(
                            "exanScoreBean", adapterGrade.getItem(position)
                    )
                    // Request code 1000 is what onActivityResult checks to reload the list after
                    // the entry screen returns.
                    startActivityForResult(intent, 1000)
                }
                R.id.tvHistoricalrecords -> {
                    val intent = Intent(activity!!, HistoricalRecordsActivity::class.java)
                    // HistoricalRecordsActivity reads this with getIntExtra and falls back to 0
                    // when it is absent.
                    intent.putExtra("subCourseId",
                            adapterGrade.getItem(position)!!.subCourseId)
                    startActivity(intent)

                }
            }
        }
    }

    private fun initView() {
        var recyclerView = requireView().findViewById<RecyclerView>(com.lorrinor.eduol.R.id.rv)
        setStatusView(recyclerView)
        var tvAddCourseGrades = requireView().findViewById<RTextView>(com.lorrinor.eduol.R.id.tvAddCourseGrades)
        // Adding scores from the footer button is offered only when isShow is false.
        if (isShow) {
            tvAddCourseGrades.visibility = View.GONE
        } else {
            tvAddCourseGrades.visibility = View.VISIBLE
        }
        //脚  添加成绩
        requireView().findViewById<RTextView>(com.lorrinor.eduol.R.id.tvAddCourseGrades).setOnClickListener {
            // Opens the entry screen without an "exanScoreBean" extra; the same request code 1000
            // triggers the reload on return.
            startActivityForResult(Intent(activity!!, AddCourseGradeActivity::class.java), 1000)
        }
    }

    private fun initData() {
        if (!isShow) {
            load()
        } else {
            recoudsLoad()
        }

    }

    private fun recoudsLoad() {
        statusLayoutManager.showLoadingLayout()
        val map = HashMap<String, Any?>()
        // Without a SignBean the map is sent with no studentId or dlId.
        val signBean: SignBean? = BaseApplication.getInstance().signBean
        if (signBean != null) {
            map["studentId"] = signBean.gxStuId
            map["dlId"] = signBean.dlId
        }
        // The map goes through getEncryptionMap before sending, and bindToLifecycle ties the
        // subscription to the fragment's lifecycle.
        RetrofitHelper.getUserService().courseScoreRecordApp(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<List<ExanScoreBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<ExanScoreBean>) {
                        statusLayoutManager.showSuccessLayout()
                        // Clearing first stops a reload from appending duplicate rows to the
                        // shared list.
                        if (dataList.size > 0) {
                            dataList.clear()
                        }
                        // An empty response replaces the success layout shown just above with the
                        // empty layout, and tapping that layout retries through onEmptyClick.
                        if (t.isNotEmpty()) {
                            dataList.addAll(t)
                            adapterGrade.setNewData(dataList)
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        statusLayoutManager.showErrorLayout()
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * 网络请求我的考试
     */
    private fun load() {
        statusLayoutManager.showLoadingLayout()
        val map = HashMap<String, Any?>()
        val signBean: SignBean? = BaseApplication.getInstance().signBean
        if (signBean != null) {
            map["studentId"] = signBean.gxStuId
            map["dlId"] = signBean.dlId
        }
        // Same flow as recoudsLoad; only the endpoint called differs.
        RetrofitHelper.getUserService().examScoreEntryListApp(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribe(object : Observer<List<ExanScoreBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: List<ExanScoreBean>) {
                        statusLayoutManager.showSuccessLayout()
                        if (dataList.size > 0) {
                            dataList.clear()
                        }
                        if (t.isNotEmpty()) {
                            dataList.addAll(t)
                            adapterGrade.setNewData(dataList)
                        } else {
                            statusLayoutManager.showEmptyLayout()
                        }
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        statusLayoutManager.showErrorLayout()
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun onEmptyClick() {
        super.onEmptyClick()
        initData()
    }

    override fun onErrorClick() {
        super.onErrorClick()
        initData()
    }

    /**
     * Any event with action "refresh" reloads from whichever endpoint isShow selects; this
     * fragment receives events because isRegisterEvent returns true.
     */
    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)
        if ("refresh" == eventMessage.action) {
            initData()
        }
    }

    /**
     * Reloads for request code 1000 whatever the resultCode, so even a cancelled entry screen
     * refreshes the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            initData()
        }
    }
}
