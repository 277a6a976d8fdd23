/*
 * Lists the videos stored in the local cache database and lets the user start, pause or delete
 * their downloads. `initViews` runs three steps in order: `initSet` creates the list, `initView`
 * wires the toolbar, the adapter and the buttons, and `initData` opens the database, prepares the
 * FileDownloader service and loads the rows into the adapter. The toolbar's right button switches
 * edit mode, which shows the bottom panel and the adapter's checkboxes. The adapter's count
 * callback keeps the delete label and the select-all icon up to date. Deleting removes each
 * selected task, reloads the data and leaves edit mode, and `db` is closed when the screen is
 * destroyed.
 */
package com.lorrinor.eduol.feature.filedownload

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bratatia.filedownload.dao.DBManageHelper
import com.bratatia.filedownload.model.VideoInfo
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.util.FileDownloadUtils
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnClickLinear
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.base.RxBaseActivity
import com.lorrinor.eduol.widget.CustomToolBar

import java.io.File

class VideoCacheProgressActivity : RxBaseActivity() {

    private lateinit var adapter: VideoCacheProgressActivityRecycleViewAdapter
    /**
     * The adapter receives this list when it is built; `initData` later replaces it with the rows
     * read from the database and passes the new list on through `setDataLists`.
     */
    private lateinit var dataLists: ArrayList<VideoInfo>
    private lateinit var db: DBManageHelper


    override fun getLayoutId(): Int {
        return R.layout.activity_video_cache_progress;
    }

    /**
     * The order matters: `initView` builds the adapter around the list from `initSet`, and
     * `initData` hands its rows to that adapter.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        initSet()
        initView()
        initData()
    }

    private fun initSet() {
        dataLists = ArrayList()
    }

    private fun initData() {
        // Closes the previous helper when `initData` runs again, as it does after a delete.
        if (::db.isInitialized) {
            db.Close()
        }
        db = DBManageHelper(this)
        db.Close()
        db.Open()
        dataLists.clear()
        // If the service isn't connected it is unbound, then bound again with a callback that sets
        // five network threads once the connection is made; if it is already connected, the thread
        // count is set at once.
        if (!FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().unBindService()
        }
        if (!FileDownloader.getImpl().isServiceConnected) {
            FileDownloader.getImpl().bindService {
                FileDownloader.getImpl().setMaxNetworkThreadCount(5)
            }
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(5)
        }
        dataLists = db.searchAllCacheVideo()
        if (adapter != null) {
            adapter.setDataLists(dataLists)
        }
    }

    private fun initView() {
        findViewById<CustomToolBar>(R.id.toolbar).setShow(true, true)
        findViewById<CustomToolBar>(R.id.toolbar).setOnClickListener(object : OnClickLinear<String> {
            override fun onClick(data: String) {
                finish()
            }
        })
        findViewById<CustomToolBar>(R.id.toolbar).setOnRightClickListener {
            // The button's text serves as the mode flag: "编辑" means the screen is not in edit mode
            // yet.
            if (findViewById<CustomToolBar>(R.id.toolbar).getRightText() == "编辑") {
                findViewById<CustomToolBar>(R.id.toolbar).setRightText("取消")
                findViewById<ConstraintLayout>(R.id.editConstraintLayout2).visibility = View.VISIBLE
                adapter.checkBoxShow()
                // `checkBoxShow` empties the selection, so the select-all icon goes back to its
                // unselected image.
                findViewById<ImageView>(R.id.selectAllImageView).setImageDrawable(getDrawable(R.mipmap.courseviedounselect))
            } else {
                findViewById<CustomToolBar>(R.id.toolbar).setRightText("编辑")
                findViewById<ConstraintLayout>(R.id.editConstraintLayout2).visibility = View.GONE
                adapter.checkBoxHine()
            }
        }

        // 初始化
        adapter = VideoCacheProgressActivityRecycleViewAdapter(this, dataLists,
                object : OnItemViewClickListener<VideoInfo> {
                    // `position` here is the selected count. With three rows, 3 selected shows
                    // "删除(3)" and the selected icon, while 2 selected shows the unselected icon.
                    override fun onItemViewClick(position: Int) {
                        findViewById<TextView>(R.id.deleteSelectTextView).text = "删除($position)"
                        if (position != dataLists.size) {
                            findViewById<ImageView>(R.id.selectAllImageView).setImageDrawable(getDrawable(R.mipmap.courseviedounselect))
                        } else {
                            findViewById<ImageView>(R.id.selectAllImageView).setImageDrawable(getDrawable(R.mipmap.courseviedoselect))
                        }
                    }

                    // Tapping a row does nothing on this screen.
                    override fun onItemViewClick(position: Int, data: VideoInfo) {
                    }
                })

        // 设置RecycleView
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.VERTICAL, false)
        //设置点击事件
        findViewById<TextView>(R.id.startAllTextView).setOnClickListener {
            if (adapter != null) {
                if (!FileDownloader.getImpl().isServiceConnected) {
                    FileDownloader.getImpl().bindService()
                }
                // Only rows with both a URL and a name are queued. Each writes to
                // `videoLocatePath` as a file path (not a directory), retries once, gets at most
                // 800 progress callbacks spaced at least 1000 ms apart, and reports to the
                // adapter's listener.
                for (info in dataLists) {
                    if (info.videoDownloadUrl != null && info.videoName != null) {
                        FileDownloader.getImpl().create(info.videoDownloadUrl)
                                .setPath(info.videoLocatePath, false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(800) //通知progress次数
                                .setMinIntervalUpdateSpeed(1000)
                                .setCallbackProgressMinInterval(1000)
                                .setListener(adapter.downloadLIsteners)
                                .start()
                    }
                }
                // Redraws every row so the list shows the new download state.
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.pauseAllTextView).setOnClickListener {
            if (adapter != null) {
                FileDownloader.getImpl().pauseAll()
                adapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.deleteSelectTextView).setOnClickListener {
            // The indexes refer to `dataLists` before it is reloaded; the reload happens after the
            // loop.
            for (index in adapter.getSelectPositionSet()) {
                removeTask(dataLists[index])
            }
            // Reloading drops the deleted rows, and `checkBoxHine` then clears the selection
            // indexes, which would otherwise point at the old rows.
            initData()
            //刷新适配器中的checkBox
            adapter.checkBoxHine()
            findViewById<CustomToolBar>(R.id.toolbar).setRightText("编辑")
            findViewById<ConstraintLayout>(R.id.editConstraintLayout2).visibility = View.GONE
        }
        findViewById<TextView>(R.id.selectAllTextView).setOnClickListener {
            adapter.selectAll()
            findViewById<ImageView>(R.id.selectAllImageView).setImageDrawable(getDrawable(R.mipmap.courseviedoselect))
        }

    }

    /**
     * The task ID is built from the same URL, path and `false` flag that were used to create the
     * download, so `pause` reaches that task.
     */
    private fun removeTask(videoInfo: VideoInfo) {
        // The download is paused and the database row removed before the files. Failures when deleting the files are ignored.
        FileDownloader.getImpl().pause(FileDownloadUtils.generateId(videoInfo.videoDownloadUrl, videoInfo.videoLocatePath, false))
        db.deleteOneVideoInfoByVideoId(videoInfo.videoId)
        val file = File(videoInfo.videoLocatePath)
        // The temporary file holds the partial data of a download that has not finished.
        val tempFile = File(FileDownloadUtils.getTempPath(videoInfo.videoLocatePath))
        if (file.exists()) {
            file.delete()
        }
        if (tempFile.exists()) {
            tempFile.delete()
        }
    }

    /**
     * Closes the database helper that `initData` opened.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (db != null) {
            db.Close()
        }
    }
}
