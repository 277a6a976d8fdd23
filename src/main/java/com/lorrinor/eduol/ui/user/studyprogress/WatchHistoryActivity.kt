/*
 * Shows the watch history for one course or one video, chosen by the "type" and "id" intent
 * extras. initViews first attaches an adapter over an empty list and only then starts the request,
 * so the lateinit adapter exists before any response arrives. Each request asks for page 1 with up
 * to 100 rows, with the parameters passed through CommonEncryptionUtils.getEncryptionMap. On
 * success, onNext replaces the adapter's list with the returned rows and redraws the whole list.
 */
package com.lorrinor.eduol.ui.user.studyprogress

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.studyprogress.adapter.WatchHistoryRecycleViewAdapter
import com.lorrinor.eduol.ui.user.studyprogress.model.CourseRecordDataBean
import com.lorrinor.eduol.ui.user.studyprogress.model.Row
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class WatchHistoryActivity : RxBaseActivity() {

    /**
     * Starts empty, so the list shows zero items until a response arrives; each response replaces
     * this list instead of adding to it.
     */
    private var mDataList: ArrayList<Row> = ArrayList()
    private lateinit var mWatchHistoryRecycleViewAdapter: WatchHistoryRecycleViewAdapter

    /**
     * The order matters: initView must run before initData, because the response handlers write to
     * the lateinit adapter.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        mWatchHistoryRecycleViewAdapter = WatchHistoryRecycleViewAdapter(this, mDataList, object : OnItemViewClickListener<Row> {})
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mWatchHistoryRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
    }


    private fun initData() {
        // Falls back to -1 when the extra is missing, and that value is still sent as the id when
        // the type matches.
        val intentId = intent.getIntExtra("id", -1)
        // Any type other than 1 or 2, including a missing extra (-1), starts no request and leaves
        // the list empty.
        when (intent.getIntExtra("type", -1)) {
            1 -> {//课程
                realInitCourseData(intentId)
            }
            2 -> {//视频
                realInitVideoData(intentId)
            }
        }
    }

    //视频
    private fun realInitVideoData(intentId: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["videoId"] = intentId
        params["page"] = 1
        // Only the first page is requested, so at most 100 records appear; any later records are
        // never fetched.
        params["rows"] = 100
        RetrofitHelper.getApi()
                .getLeanRateByVideo(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<CourseRecordDataBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(courseRecordDataBean: CourseRecordDataBean) {
                        // In video mode, each row's chapterName is overwritten with its videoTitle
                        // before display; the course path keeps chapterName as returned.
                        courseRecordDataBean.rows.forEach {
                            it.chapterName = it.videoTitle
                        }
                        // The adapter is given the same list instance, and notifyDataSetChanged
                        // rebinds every visible row instead of animating individual changes.
                        mDataList = courseRecordDataBean.rows
                        mWatchHistoryRecycleViewAdapter.data = mDataList
                        mWatchHistoryRecycleViewAdapter.notifyDataSetChanged()
                    }

                    // On failure a short message is shown and the list keeps whatever it held before.
                    override fun onError(e: Throwable) {
                        Toast.makeText(this@WatchHistoryActivity, "观看记录加载失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {
                    }
                })
    }

    //课程
    private fun realInitCourseData(intentId: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["courseId"] = intentId
        params["page"] = 1
        params["rows"] = 100
        RetrofitHelper.getApi()
                .getLeanRateByCourseId(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(RetrofitHelper.transformer())
                .subscribe(object : Observer<CourseRecordDataBean> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(courseRecordDataBean: CourseRecordDataBean) {
                        // Same handling as the video path, but without the chapterName copy.
                        mDataList = courseRecordDataBean.rows
                        mWatchHistoryRecycleViewAdapter.data = mDataList
                        mWatchHistoryRecycleViewAdapter.notifyDataSetChanged()
                    }

                    override fun onError(e: Throwable) {
                        Toast.makeText(this@WatchHistoryActivity, "观看记录加载失败", Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * The inflated layout must contain the view with id recyclerView that initView looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_watch_history
    }
}
