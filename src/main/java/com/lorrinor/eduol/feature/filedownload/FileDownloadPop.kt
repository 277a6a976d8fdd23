/*
 * Shows a bottom popup listing every video of the given course sections for download. Construction
 * builds a VideoInfo template from the course details. onCreate then flattens the videos of each
 * section into one list and rewrites their URLs. It passes that list, the template and a database
 * helper to FileDownloadPopRecycleViewAdapter. The helper is shared through the companion object,
 * and the cached-video count is read on creation and again after each item child click the adapter
 * reports.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratatia.filedownload.dao.DBManageHelper
import com.bratatia.filedownload.dao.DBManager
import com.bratatia.filedownload.model.VideoInfo
import com.lxj.xpopup.core.BottomPopupView
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemChildClickListener
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean

/**
 * 课程视频下载弹窗
 */
class FileDownloadPop(context: Context, private var dataBeans: ArrayList<RecordedBroadcastRsBean.DataBean>,
                      private val titleName: String,
                      courseId: Int,
                      classsName: String,
                      chapterId: Int,
                      chapterName: String,
                      classPictureUrl: String,
                      courseName: String) : BottomPopupView(context) {
    private var adapter: FileDownloadPopRecycleViewAdapter? = null
    private var dataLists: ArrayList<RecordedBroadcastRsBean.DataBean.VideosBeanX>? = null
    /**
     * URLs beginning with this prefix are moved to SCHEME_CHANGE in initData.
     */
    private val SCHEME = "http://tk.edu.example"
    private val SCHEME_CHANGE = "http://s1.v.edu.example"
    private var videoInfo: VideoInfo? = null
    /**
     * Kept as given and handed to the adapter, while the database helper is built from the
     * application context instead.
     */
    private val acticityContext: Context? = context
    override fun getImplLayoutId(): Int {
        return R.layout.layout_pop_filedownload
    }

    override fun onCreate() {
        super.onCreate()
        initData()
        initView()
    }

    private fun initVideoInfo(titleName: String, courseId: Int, classsName: String,
                              chapterId: Int,
                              chapterName: String,
                              classPictureUrl: String,
                              courseName: String) {
        // -1 stands for no logged-in account; otherwise the account string is parsed as the
        // numeric id.
        var accountId = -1L
        if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
            accountId = java.lang.Long.parseLong(BaseApplication.getAccount())
        }
        // An empty class name falls back to the label "精讲".
        videoInfo = VideoInfo(0, accountId, classsName, courseId, if (classsName.isEmpty()) {
            "精讲"
        } else {
            classsName
        }, chapterId, chapterName, -1, "videoName", "videoDownloadUrl", -1, -1, -1L, "videoLocatePath", -1, classPictureUrl, "videoTime", 0, 0)
    }

    private fun initData() {
        try {
            val downloadNumTextView: TextView = findViewById(R.id.downloadNumTextView)
            // Any failure here is only printed, so the pop still opens without a count.
            downloadNumTextView.setText(DBManager.instance.searchAllCacheVideo().size.toString() + "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val titleTextView: TextView = findViewById(R.id.titleTextView)
        titleTextView.setText(titleName)
        dataLists = ArrayList()
        for (dataBean in dataBeans) {
            for (videosBeanX in dataBean.getVideos()) {
                var url: String = videosBeanX.getVideoUrl()
                //判断域名转换
                if (url.startsWith(SCHEME)) {
                    url = url.replace(" ".toRegex(), "%20").replace(SCHEME, SCHEME_CHANGE)
                } else {
                    url = url.replace(" ".toRegex(), "%20")
                }
                // The source bean is updated in place before being added, so the adapter sees the
                // rewritten URL.
                videosBeanX.setVideoUrl(url)
                dataLists!!.add(videosBeanX)
            }
        }
    }

    private fun initView() {
        val closeImageView: ImageView = findViewById(R.id.closeImageView)
        closeImageView.setOnClickListener(View.OnClickListener { view: View? -> dismiss() })
        // The comparison is by identity, so a new helper is built only on first use or when the
        // application context object differs.
        if (sharedDbManageHelper?.first !== context.applicationContext) {
            sharedDbManageHelper = Pair(context.applicationContext, DBManageHelper(context.applicationContext))
        }
        val dbManageHelper = sharedDbManageHelper!!.second
        dbManageHelper!!.Close()
        dbManageHelper!!.Open()
        // dataLists is only non-null after initData, so onCreate must call initData before
        // initView or the trailing !! throws.
        adapter = context.let {
            dataLists?.let { it1 ->
                FileDownloadPopRecycleViewAdapter(acticityContext!!, it1, videoInfo!!, dbManageHelper, object : OnItemChildClickListener {
                    // Re-reads the cached-video count from the shared helper after the adapter
                    // reports a click.
                    override fun onItemChildClick(id: Int, position: Int) {
                        val downloadNumTextView: TextView = findViewById(R.id.downloadNumTextView)
                        downloadNumTextView.setText(dbManageHelper.searchAllCacheVideo().size.toString() + "")
                    }
                })
            }
        }!!

        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)

        recyclerView.adapter = adapter
        val linearLayoutManager = LinearLayoutManager(recyclerView.getContext())
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL)
        recyclerView.layoutManager = linearLayoutManager
        val downloadTextView: TextView = findViewById(R.id.downloadTextView)
        // Opens the list of cached videos.
        downloadTextView.setOnClickListener { v: View? -> context.startActivity(Intent(context, VideoCacheActivity::class.java)) }
    }

    companion object {
        // One helper per application for every pop, so a pop shown again opens no new
        // connection, and downloads still running after their pop is closed record their end
        // through it.
        private var sharedDbManageHelper: Pair<Context, DBManageHelper>? = null
    }

    /**
     * Runs during construction, before onCreate, so videoInfo is set when initView passes it on;
     * the chapter id is given as 0 and titleName is used as the chapter name.
     */
    init {
        initVideoInfo(titleName, courseId, classsName, 0, titleName, classPictureUrl, courseName)
    }
}
