/*
 * Shows a centered popup that lists teaching-log records for one sub-course. On creation it writes
 * the course name, then requests the records from the question service with the sub-course id and,
 * when signed in, the student id, passing the map through CommonEncryptionUtils. A non-empty
 * response is appended to list and handed to a lazily created adapter, which also attaches the
 * RecyclerView. Errors and empty responses leave the list empty with no message shown.
 */
package com.lorrinor.eduol.pop

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.CenterPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.model.QuesitionLiveStudyData
import com.lorrinor.eduol.pop.adapter.QuesitionLiveStudyAdapter
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class QuesitionLiveStudyPop(context: Context, var subCourseLocalBean: SubCourseLocalBean) : CenterPopupView(context) {
    /**
     * The adapter is built over this list, and it also grows with each non-empty response.
     */
    private var list: ArrayList<QuesitionLiveStudyData> = arrayListOf()
    override fun getImplLayoutId(): Int {
        return R.layout.pop_quesition_live_study
    }

    private var liveAdapter: QuesitionLiveStudyAdapter? = null

    override fun onCreate() {
        super.onCreate()
        initData()
    }

    /**
     * Returns the stored adapter or, on the first call, builds one, stores it and binds the
     * RecyclerView with a vertical layout, so the RecyclerView is set up only once data arrives.
     */
    private fun adapterLive() = liveAdapter
            ?: QuesitionLiveStudyAdapter(list).apply {
                liveAdapter = this
                findViewById<RecyclerView>(R.id.rvLive).run {
                    adapter = liveAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                }
            }

    private fun initData() {

        findViewById<TextView>(R.id.tvCourseName).text = subCourseLocalBean.name.toString()

        // getSignBean() can be null here; with makes it this, so the check below decides whether
        // studentId is sent.
        with(BaseApplication.getInstance().getSignBean()) {
            val map = hashMapOf<String, Any?>()
            // 未登录时不带学生id
            if (this != null) {
                map["studentId"] = this.gxStuId
            }
            map["subCourseId"] = subCourseLocalBean.id
            RetrofitHelper.getQuestionService().getVideoTeachLogList(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(RetrofitHelper.transformer()).subscribe(object : Observer<List<QuesitionLiveStudyData>> {
                        override fun onComplete() {

                        }

                        // Failures are ignored, leaving only the course name on screen.
                        override fun onError(e: Throwable) {

                        }

                        // The adapter is given this batch t rather than the accumulated list, so a
                        // later batch would replace what it shows.
                        override fun onNext(t: List<QuesitionLiveStudyData>) {
                            if (t.size > 0) {
                                list.addAll(t)
                                adapterLive().setNewData(t)
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                        }

                    })
        }
    }
}
