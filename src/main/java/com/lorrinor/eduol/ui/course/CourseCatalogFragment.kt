/*
 * Shows every video from a course's chapters in one flat list and opens a player for playable
 * entries. initView builds the adapter over mDataList and attaches it to the RecyclerView.
 * initData then requests the chapter videos for the "courseId" argument and, on success, replaces
 * the list contents and refreshes the adapter. initView must run first because the response
 * handler writes to the adapter, which is lateinit.
 */
package com.lorrinor.eduol.ui.course

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity
import com.lorrinor.eduol.ui.course.adapter.CourseCatalogRecycleViewAdapter
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 课程目录fragment
 */
class CourseCatalogFragment : RxLazyFragment() {

    /***
     * 目录视频列表
     */
    private var mDataList: java.util.ArrayList<RecordedBroadcastRsBean.DataBean.VideosBeanX> = ArrayList()
    /***
     * 目录列表适配器
     */
    private lateinit var mCourseCatalogRecycleViewAdapter: CourseCatalogRecycleViewAdapter

    override fun getLayoutResId(): Int {
        return R.layout.course_catalog_fragment_layout
    }

    /**
     * Runs once the fragment's view exists; the RecyclerView lookup in initView needs view to be
     * non-null.
     */
    override fun finishCreateView(state: Bundle?) {

        initView()
        initData()
    }

    private fun initView() {
        mCourseCatalogRecycleViewAdapter = CourseCatalogRecycleViewAdapter(activity!!, mDataList, object : OnItemViewClickListener<RecordedBroadcastRsBean.DataBean.VideosBeanX> {
            override fun onItemViewClick(position: Int, data: RecordedBroadcastRsBean.DataBean.VideosBeanX) {
                // Only entries with type 1 open SimplePlayerActivity with their title, URL and id;
                // any other type shows a short toast asking the user to buy the course before
                // watching.
                if (data.type == 1) {
                    startActivity(Intent(activity!!, SimplePlayerActivity::class.java).putExtra("VIDEO_TITLE", data.videoTitle).putExtra("VIDEO_URL", data.videoUrl).putExtra("VIDEO_ID", data.id))
                } else {
                    ToastUtils.showShort("请购买课程后才能观看")
                }
            }

        })
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = mCourseCatalogRecycleViewAdapter
        recyclerView.layoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL,false)
    }

    private fun initData() {
        // A missing courseId becomes the text "null" through toString instead of failing, while a
        // missing arguments bundle throws.
        val subCourseId = arguments!!.getString("courseId").toString()

        val map = HashMap<String, Any>()
        map["subCourseId"] = subCourseId
        map["dlId"] = BaseApplication.getInstance().dlId
        map["materiaProper"] = "1"
        // The parameter map goes through CommonEncryptionUtils.getEncryptionMap before the call.
        // The request runs on an io scheduler and its results arrive on the main thread, so onNext
        // can update the adapter directly.
        RetrofitHelper.getStudyService()
                .getNewChapterVideosBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<RecordedBroadcastRsBean> {
                    override fun onComplete() {
                        MyLog.Logd("getNewChapterVideosBySubCourseIdNoLogin onComplete")
                    }

                    override fun onSubscribe(d: Disposable) {
                        MyLog.Logd("getNewChapterVideosBySubCourseIdNoLogin onSubscribe")
                    }

                    override fun onNext(t: RecordedBroadcastRsBean) {
                        MyLog.Logd("getNewChapterVideosBySubCourseIdNoLogin onNext is " + Gson().toJson(t))
                        // Clearing first makes a repeated response replace the list instead of
                        // adding duplicates; videos are appended chapter by chapter in the order
                        // the response gives them.
                        mDataList.clear()
                        for (datum in t.data) {
                            datum.videos.forEach {
                                mDataList.add(it)
                            }
                        }
                        // The adapter gets the same list object back, and notifyDataSetChanged
                        // then redraws every row.
                        mCourseCatalogRecycleViewAdapter.data = mDataList
                        mCourseCatalogRecycleViewAdapter.notifyDataSetChanged()
                    }

                    // Errors are only logged, so the list keeps what it showed before, which is
                    // empty on the first load.
                    override fun onError(e: Throwable) {
                        MyLog.Logd("getNewChapterVideosBySubCourseIdNoLogin onError is " + e.toString())
                    }

                })
    }

}
