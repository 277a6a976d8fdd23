/*
 * Lists finished video downloads grouped by course, and shows a summary panel for the video that
 * is currently downloading. initData reopens DBManageHelper, reads the in-progress list and the
 * finished videos for the current account, and groups the finished ones by courseId into
 * realDataMap. It then fills realDataLists with one representative video per course for the
 * adapter. The toolbar's right text switches an edit mode in which adapter checkboxes pick
 * courses; deleting removes every file and row in each selected course and then reruns initData.
 * initData runs on creation and again in every onResume, so the lists are rebuilt from the
 * database each time.
 */
package com.lorrinor.eduol.feature.filedownload

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bratatia.filedownload.dao.DBManageHelper
import com.bratatia.filedownload.model.VideoInfo
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.widget.CustomToolBar
import kotlinx.android.synthetic.main.activity_video_cache.*
import java.io.File

class VideoCacheActivity : RxBaseActivity() {

    private lateinit var db: DBManageHelper
    private lateinit var adapter: VideoCacheActivityRecycleViewAdapter<VideoInfo>
    /**
     * Maps each courseId to all of that course's finished videos, in the order searchAllVideo
     * returned them; it is cleared at the start of every initData.
     */
    private lateinit var realDataMap: HashMap<Int, ArrayList<VideoInfo>>
    private lateinit var dataLists: ArrayList<VideoInfo>
    /**
     * Holds one row per course: the first video of each realDataMap group, with its
     * videoDownloadId overwritten by the group's size. Adapter positions index into this list.
     */
    private lateinit var realDataLists: ArrayList<VideoInfo>
    override fun getLayoutId(): Int {
        return R.layout.activity_video_cache
    }

    /**
     * Order matters: initView builds the adapter over realDataLists, so initSet must create that
     * list first. initData calls notifyDataSetChanged on the adapter, so it must run after
     * initView.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initSet()
        initView()
        initData()
    }

    private fun initSet() {
        realDataMap = HashMap()
        realDataLists = ArrayList()

    }

    private fun initData() {
        if (!::db.isInitialized) db = DBManageHelper(this)
        // The helper is closed and reopened on every refresh, including the refreshes started from
        // onResume.
        db.Close()
        db.Open()
        if (realDataMap !=null){
            realDataMap.clear()
        }
        if (realDataLists !=null){

            if (realDataLists.size > 0) {
                realDataLists.clear()
            }
        }

        try {
            // The panel shows the byte counts of the first in-progress video only, while its title
            // shows how many videos are in progress.
            if (db.searchAllCacheVideo().size == 0) {
                cacheConstraintLayout.visibility = View.GONE
            } else {
                cacheConstraintLayout.visibility = View.VISIBLE
                downloadNumTextView.text = "正在缓存（" + db.searchAllCacheVideo().size + ")"

                val vList = db.searchAllCacheVideo()

                var sofar = FileDownloader.getImpl().getSoFar(vList[0].videoDownloadId)

                var total = FileDownloader.getImpl().getTotal(vList[0].videoDownloadId)

                // When total exceeds Integer.MAX_VALUE, both values are divided by the same
                // factor, which keeps their ratio. Example: a total of 3,000,000,000 gives a div
                // of about 1.397, so total becomes 2,147,483,647 and a sofar of 1,500,000,000
                // becomes about 1,073,741,823.
                val div = total.toDouble() / Integer.MAX_VALUE.toDouble()

                if (div > 1) {

                    total = Integer.MAX_VALUE.toLong()

                    sofar = (sofar / div).toLong()

                }

                // Converts bytes to megabytes. The rounding below keeps two decimals: 12.3456
                // becomes Math.round(1234.56) = 1235, which is shown as 12.35.
                val soFarMb = sofar / 1024f / 1024.0

                val totalMb = total / 1024f / 1024.0

                // sizes in MB, rounded to two decimals
                downloadInfoTextView.text = "${Math.round(soFarMb * 100) / 100f}M/${Math.round(totalMb * 100) / 100f}M     ${vList[0].videoName}"

            }

            // Falls back to "0" as the account key when getAccount() returns an empty string.
            var accont = "0"

            if (BaseApplication.getAccount() != "") {

                accont = BaseApplication.getAccount()

            }


            cacheNumTextView.text = "已缓存（" + db.searchCacheingVideoNum(accont) + ")"

            dataLists = db.searchAllVideo(accont)
            // Groups the videos by courseId: the first video of a course starts a new list, and
            // later videos of that course are appended to it.
            for (info in dataLists!!) {
                if (realDataMap!!.get(info.courseId) == null) {
                    var videoInfoList = ArrayList<VideoInfo>()
                    videoInfoList.clear()
                    videoInfoList.add(info)
                    realDataMap.put(info.courseId, videoInfoList)
                } else {
                    var videoInfoList = ArrayList<VideoInfo>()
                    videoInfoList.clear()
                    videoInfoList = realDataMap.get(info.courseId)!!
                    videoInfoList.add(info)
                    realDataMap.put(info.courseId, videoInfoList)
                }


            }
            MyLog.Logd("realDataMap data is ${Gson().toJson(realDataMap)}")
            // The row order comes from HashMap iteration, not from the order of courses in
            // dataLists. The count stored in videoDownloadId replaces that representative's real
            // download id.
            for (entry in realDataMap) {
                entry.value.get(0).videoDownloadId = entry.value.size
                realDataLists!!.add(entry.value.get(0))
            }
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            cacheConstraintLayout.visibility = View.GONE
            e.printStackTrace()
        }
    }

    private fun initView() {
        toolbar.setShow(true, true)
        toolbar.setOnClickListener(object : OnClickLinear<String> {
            override fun onClick(data: String) {
                finish()
            }
        })
        toolbar.setOnRightClickListener(object : CustomToolBar.OnRightClickListener {
            override fun onClick() {
                // The right text doubles as the edit-mode flag. Entering edit mode shows the
                // delete bar, the checkboxes and an unselected select-all icon; leaving it hides
                // the bar and the checkboxes.
                if (toolbar.getRightText() == "编辑") {
                    toolbar.setRightText("取消")
                    editConstraintLayout.visibility = View.VISIBLE
                    adapter.checkBoxShow()
                    selectAllImageView.setImageDrawable(getDrawable(R.mipmap.courseviedounselect))

                } else {
                    toolbar.setRightText("编辑")
                    editConstraintLayout.visibility = View.GONE
                    adapter.checkBoxHine()
                }
            }
        })
        cacheConstraintLayout.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@VideoCacheActivity,VideoCacheProgressActivity::class.java))
            }
        })
        MyLog.Logd("VideoCacheActivityRecycleViewAdapter data is ${Gson().toJson(realDataLists)}")
        adapter = VideoCacheActivityRecycleViewAdapter(this, realDataLists, object : OnItemViewClickListener<VideoInfo> {

            // Receives the number of selected rows. The select-all icon shows as selected only
            // when that number equals the number of course groups.
            override fun onItemViewClick(num: Int) {
                deleteSelectTextView.text = "删除（" + num + "）"
                MyLog.Logd("position is $num == realDataMap.size is ${realDataMap.size}")
                if (num == realDataMap.size) {
                    MyLog.Logd("position == dataLists.size")
                    selectAllImageView.setImageDrawable(getDrawable(R.mipmap.courseviedoselect))
                } else {
                    selectAllImageView.setImageDrawable(getDrawable(R.mipmap.courseviedounselect))
                }
            }

            // Opens the course screen with the full list of the tapped course's finished videos,
            // not just the representative row.
            override fun onItemViewClick(position: Int, data: VideoInfo) {
                MyLog.Logd("realDataMap is ${Gson().toJson(realDataMap)}")
                startActivity(Intent(this@VideoCacheActivity, CourseClassifyActivity::class.java)
                        .putExtra("data", realDataMap!!.get(data.courseId)))
            }

    })
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        deleteSelectTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Each selected position is mapped back to its course through realDataLists, and
                // every video of that course is deleted. initData then rebuilds both collections,
                // so it must run only after this loop finishes.
                for (i in adapter.selectPositionSet) {
                    for (videoInfo in realDataMap.get(realDataLists.get(i).courseId)!!) {
                        deleteOneVideoInfo(videoInfo)
                    }
                }
                initData()
                toolbar.setRightText("编辑")
                editConstraintLayout.visibility = View.GONE
                adapter.checkBoxHine()
            }

        })

        selectAllTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.selectAll()
                selectAllImageView.setImageDrawable(getDrawable(R.mipmap.courseviedoselect))
            }

        })

    }

    /**
     * Deletes the local file if it exists and logs any exception, then deletes the database row by
     * id whether or not the file step threw.
     */
    fun deleteOneVideoInfo(videoInfo: VideoInfo) {
        val mVideoFile = File(videoInfo.videoLocatePath)
        try {
            if (mVideoFile.exists()) {
                mVideoFile.delete()
            }
        } catch (e: Exception) {
            MyLog.Logd("delete file error ${Gson().toJson(e)}")
        }
        db.deleteOneVideoInfo(videoInfo.id)

    }

    override fun onDestroy() {
        super.onDestroy()
        db?.let {
            db.Close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes counts and lists from the database each time the screen becomes visible, for
        // example after returning from the progress or course screens.
        initData()

    }

}
