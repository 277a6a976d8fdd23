/*
 * Lists cached videos in a RecyclerView with each download's progress and status, and lets the
 * user pause, resume or restart a download, or pick rows for a batch action. Binding reads
 * progress from the downloader's own database model, or from FileDownloader when no model exists,
 * then sets the status text from the task's current status. One listener, downloadLIsteners, is
 * attached to new and running tasks. Its callbacks find the row to update through mConvertViews,
 * keyed by download URL. When no row is stored, they either reload the list from DBManageHelper or
 * clear the map and rebind. Selection state lives in select, selectAll and selectPosition, which
 * checkBoxShow, checkBoxHine and selectAll reset before rebinding every row.
 */
package com.lorrinor.eduol.feature.filedownload

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bratatia.filedownload.dao.DBManageHelper
import com.bratatia.filedownload.model.VideoInfo
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.database.FileDownloadDatabase
import com.liulishuo.filedownloader.download.CustomComponentHolder
import com.liulishuo.filedownloader.model.FileDownloadModel
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.lxj.xpopup.XPopup
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.OnItemViewClickListener
import com.lorrinor.eduol.utils.MyLog
import java.io.File

/**
 * The constructor values are copied into the lateinit fields in init. The list passed in stays the
 * one shown and returned by getmDownloadFileInfos until setDataLists or a reload from db replaces
 * it.
 */
class VideoCacheProgressActivityRecycleViewAdapter(
    context: Activity,
    list: ArrayList<VideoInfo>,
    onItemViewClickListener: OnItemViewClickListener<VideoInfo>
) : RecyclerView.Adapter<VideoCacheProgressActivityRecycleViewAdapter.ContentRecyclerViewItem>() {

    /**
     * Maps a download URL to the holder showing it, because listener callbacks only know the task
     * URL. If two rows share a URL, the row bound last owns the entry.
     */
    private val mConvertViews = LinkedHashMap<String, ContentRecyclerViewItem>()
    private lateinit var context: Activity
    private lateinit var dataLists: ArrayList<VideoInfo>
    private lateinit var onItemViewClickListener: OnItemViewClickListener<VideoInfo>

    /**
     * The downloader library's model store, used here to read saved progress, to record pause
     * offsets and to drop a task's model before a restart.
     */
    private lateinit var database: FileDownloadDatabase
    /**
     * Local record of cached videos: it supplies the list on reload and stores completion flags
     * and new download ids.
     */
    private lateinit var db: DBManageHelper
    // =======================================选中
    var select = false // 是否可选择
    var selectAll = false // 全选
    /**
     * Stores adapter positions, not video ids, so they index whatever list dataLists holds at the
     * time.
     */
    var selectPosition = HashSet<Int>()// 选择的位置


    /**
     * Returns the live set, not a copy, so a caller's changes show in the checkboxes on the next
     * bind.
     */
    fun getSelectPositionSet(): HashSet<Int> {
        return selectPosition
    }

    /**
     * Open is the last call on the helper here, and later binds and listener callbacks use db
     * without opening it again.
     */
    init {
        this.context = context
        this.dataLists = list
        this.onItemViewClickListener = onItemViewClickListener
        // Takes the database instance the downloader itself uses, so find, remove and updatePause
        // act on the same models its tasks read.
        database = CustomComponentHolder.getImpl().getDatabaseInstance()
        db = DBManageHelper(context)
        db.Close()
        db.Open()
    }


    /**
     * Replaces the whole list and rebinds every row; selectPosition is left as it is, so selected
     * positions carry over to the new list.
     */
    fun setDataLists(list: ArrayList<VideoInfo>) {
        this.dataLists = list
        this.notifyDataSetChanged()
    }

    /**
     * Returns the list currently shown, which a reload through updateShow may have swapped for a
     * new list from db.
     */
    fun getmDownloadFileInfos(): ArrayList<VideoInfo> {
        return dataLists
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentRecyclerViewItem {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.itemview_video_cache_progress_recycleview_adapter, parent, false)
        return ContentRecyclerViewItem(view)
    }

    override fun getItemCount(): Int {
        return dataLists.size
    }

    /**
     * Each bind sets the row up from scratch: title, progress and status from the downloader, the
     * checkbox from selectPosition, then the click handlers. The handlers capture the position
     * given to this bind.
     */
    override fun onBindViewHolder(holder: ContentRecyclerViewItem, position: Int) {
        val videoInfo = dataLists[position]
        val videoDownloadUrl = videoInfo.videoDownloadUrl
        // Holders are cached by download URL, and each bind moves the holder to the URL it now shows.
        // Progress text below and listener callbacks write to that stored holder.
        if (mConvertViews[videoDownloadUrl] !== holder) {
            // Drops any older URL entry that still points at this recycled holder, so a callback
            // for the URL it showed before cannot write into the row it shows now.
            mConvertViews.values.remove(holder)
            mConvertViews[videoDownloadUrl] = holder
        }
        holder.title.text = videoInfo.videoName

        // For pending, started, progress and retry tasks this also attaches downloadLIsteners, so
        // later callbacks update this holder.
        downloadProgress(videoInfo, holder)

        if (select) {
            holder.selectCheckBox.visibility = ViewGroup.VISIBLE
            // With select-all on, each bound position is also kept in selectPosition.
            if (selectAll) {
                selectPosition.add(position)
            }
        } else {
            holder.selectCheckBox.visibility = ViewGroup.GONE
        }
        // Each checkbox shows whether its position is in selectPosition; the old listener is
        // detached first so the rebind does not change the set.
        holder.selectCheckBox.setOnCheckedChangeListener(null)
        holder.selectCheckBox.isChecked = selectPosition.contains(position)

        // This handler reports the tapped item. Outside selection mode,
        // setBackgroundOnClickListener replaces it with the download handler, so it only stays in
        // place while select is true.
        holder.parentView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                onItemViewClickListener.onItemViewClick(position, dataLists[position])
            }
        })
        // Reports the new size of selectPosition after each toggle, e.g. checking rows 0 and then
        // 2 reports 1, then 2.
        holder.selectCheckBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                selectPosition.add(position)
            } else {
                selectPosition.remove(position)
            }
            onItemViewClickListener.onItemViewClick(selectPosition.size)
        }

        // =============下载，暂停================================================================
        setBackgroundOnClickListener(holder, videoInfo)
    }


    /*
    * 全选
    * */
    fun selectAll() {
        // Example: with five rows, selectPosition becomes {0, 1, 2, 3, 4}. The flag stays true
        // until checkBoxShow or checkBoxHine resets it.
        selectAll = true
        // Cleared first, then refilled with every position in the list.
        selectPosition.clear()
        selectPosition.addAll(dataLists.indices)
        notifyDataSetChanged()
    }

    /*
    * 隐藏选择框
    * */
    fun checkBoxHine() {
        // Leaves selection mode and drops every selection; the rebind hides the checkboxes and
        // gives each row the download tap handler again.
        select = false
        selectAll = false
        selectPosition.clear()
        notifyDataSetChanged()
    }

    /*
    * 显示选择框
    * */
    fun checkBoxShow() {
        // Enters selection mode with nothing selected; the rebind shows the checkboxes, and rows
        // keep the item-select tap handler instead of the download one.
        select = true
        selectAll = false
        selectPosition.clear()
        notifyDataSetChanged()
    }


    /**
     * 设置列表按钮事件
     */
    private fun setBackgroundOnClickListener(cacheConvertView: ContentRecyclerViewItem, videoInfo: VideoInfo) {
        // In selection mode the row tap stays the item-select handler set during bind; only
        // outside it does a tap drive the download.
        if (!select) {
            DownSelect(cacheConvertView, videoInfo, cacheConvertView.courseInfoTextView)
        }
    }

    /**
     * 状态更改
     */
    private fun DownSelect(cacheConvertView: ContentRecyclerViewItem, videoInfo: VideoInfo, statusTextView: TextView) {
        // A tap acts on the task's status at tap time. Running tasks are paused and paused tasks
        // are started again. An id with no status gets a new task. Retry only changes the text.
        // Error, warn and any other status ask first and then restart from zero through
        // removeTask.
        cacheConvertView.parentView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps are ignored once the activity is finishing, so no dialog or task is started
                // for a closing screen.
                if (context.isFinishing) {
                    return
                }
                val videoDownloadId = videoInfo.videoDownloadId

                val status = FileDownloader.getImpl().getStatusIgnoreCompleted(videoDownloadId)
                if (status == FileDownloadStatus.pending) {
                    statusTextView.text = context.getString(R.string.main__paused)
                    val pause = FileDownloader.getImpl().pause(videoDownloadId)
                    // A result of 0 is handled as nothing paused: the task is cleared and created
                    // again, and the text goes back to pending.
                    if (pause == 0) {
                        FileDownloader.getImpl().clear(videoInfo.videoDownloadId, "")
                        statusTextView.text = context.getString(R.string.main__pending)
                        //重新下载
                        createDownLoad(videoInfo)
                    } else {
                        statusTextView.text = context.getString(R.string.main__paused)
                    }
                } else if (status == FileDownloadStatus.started || status == FileDownloadStatus.connected) {
                    statusTextView.text = context.getString(R.string.main__paused)
                    FileDownloader.getImpl().pause(videoDownloadId)
                } else if (status == FileDownloadStatus.progress) {
                    statusTextView.text = context.getString(R.string.main__paused)
                    FileDownloader.getImpl().pause(videoDownloadId)
                } else if (status == FileDownloadStatus.paused) {
                    // Resuming builds a new task for the same URL and path, and createDownLoad
                    // stores its id in db, so the row's videoDownloadId may change after a reload.
                    statusTextView.text = context.getString(R.string.main__downloading)
                    //重新下载
                    createDownLoad(videoInfo)
                } else if (status == FileDownloadStatus.error) {
                    // The confirm button restarts the download through removeTask; cancel leaves
                    // the task as it is.
                    XPopup.Builder(context)
                        .asCustom(
                            DefaultDialog(
                                context, PopViewBean().setTitle("下载意外中断，是否重试")
                                    .setBtnYesName("确定").setBtnNoName("取消")
                                , object : DefaultDialog.OnPopClick {
                                    override fun onClick() {
                                        removeTask(videoInfo)
                                    }

                                    override fun onCancle() {
                                    }
                                }
                            )
                        )
                        .show()
                } else if (status == FileDownloadStatus.warn) {
                    // Warn gets the same confirm-to-restart dialog, with its title taken from a
                    // string resource.
                    XPopup.Builder(context)
                        .asCustom(
                            DefaultDialog(
                                context,
                                PopViewBean().setTitle(context.getString(R.string.cache_down_load_again))
                                    .setBtnYesName("确定").setBtnNoName("取消"),
                                object : DefaultDialog.OnPopClick {
                                    override fun onClick() {
                                        removeTask(videoInfo)
                                    }

                                    override fun onCancle() {
                                    }
                                }
                            )
                        )
                        .show()
                } else if (status == FileDownloadStatus.retry) {
                    // While the downloader is retrying, a tap only updates the text and leaves the
                    // task alone.
                    statusTextView.text = context.getString(R.string.main__retrying_connect_resource)
                } else if (status == FileDownloadStatus.INVALID_STATUS) {
                    // An id the downloader reports no status for gets a new task at once.
                    createDownLoad(videoInfo)
                    statusTextView.text = context.getString(R.string.main__downloading)
                } else {
                    // Any status not matched above shows an error text and offers the same restart
                    // dialog.
                    statusTextView.text = context.getString(R.string.cache_down_error_1)
                    XPopup.Builder(context)
                        .asCustom(
                            DefaultDialog(
                                context, PopViewBean().setTitle("下载意外中断，是否重试")
                                    .setBtnYesName("确定").setBtnNoName("取消")
                                , object : DefaultDialog.OnPopClick {
                                    override fun onClick() {
                                        removeTask(videoInfo)
                                    }

                                    override fun onCancle() {
                                    }
                                }
                            )
                        )
                        .show()
                }
            }
        })
    }


    /**
     * 移除任务并重新下载
     */
    private fun removeTask(videoInfo: VideoInfo) {
        // Order matters: the downloader's model and the file are removed before createDownLoad,
        // which stores the new id in the kept local record. The new task then starts from zero instead of resuming.
        if (database != null) {
            database.remove(videoInfo.videoDownloadId)
        }
        var file = File(videoInfo.videoLocatePath)
        if (!file.exists()) {
            file = File(videoInfo.videoLocatePath)
        }
        if (file.isFile) {
            file.delete()
        }
        file.exists()
        createDownLoad(videoInfo)
    }

    /**
     * 初始加加载下载进度
     */
    private fun downloadProgress(videoInfo: VideoInfo, cacheConvertView: ContentRecyclerViewItem) {
        // Saved progress from the downloader's database is used first; getSoFar and getTotal are
        // read only when no model exists for the id.
        var model: FileDownloadModel? = null
        MyLog.Logd("videoInfo.videoDownloadId is " + videoInfo.videoDownloadId)
        MyLog.Logd("database is " + (database == null))
        if (database != null) {
            model = database.find(videoInfo.videoDownloadId)
        }
        var soFarBytes = 0L
        var totalBytes: Long
        if (model != null) {
            soFarBytes = model.soFar
            totalBytes = model.total
        } else {
            soFarBytes = FileDownloader.getImpl().getSoFar(videoInfo.videoDownloadId)
            totalBytes = FileDownloader.getImpl().getTotal(videoInfo.videoDownloadId)
        }
        // ProgressBar takes Int values, so totals above Integer.MAX_VALUE are scaled down by d.
        // Example: a total of 4294967294 gives d = 2.0, so a soFar of 1000000000 becomes 500000000
        // against a max of 2147483647, keeping the ratio.
        val d = totalBytes * 1.0 / Integer.MAX_VALUE
        var barSoFar = soFarBytes
        var barTotal = totalBytes
        if (d > 1) {
            barSoFar = (soFarBytes / d).toLong()
            barTotal = Integer.MAX_VALUE.toLong()
        }
        cacheConvertView.downloadscheduleProgress.max = barTotal.toInt()
        cacheConvertView.downloadscheduleProgress.progress = barSoFar.toInt()

        //已下载大小与总大小（MB）
        val soFarBytes_M = soFarBytes / 1024f / 1024.0
        val totalBytes_M = totalBytes / 1024f / 1024.0
        // Sizes are shown in megabytes rounded to two decimals. Example: 1572864 and 3145728 bytes
        // give 1.5M/3.0M.
        cacheConvertView.downloadscheduleTextView
            .setText((Math.round(soFarBytes_M * 100).toFloat() / 100f).toString() +
                    "M/" + (Math.round(totalBytes_M * 100) / 100f).toString() + "M")
        // The percentage is rounded to a whole number, so the example above shows 50%. With a
        // total of 0 the ratio is NaN, Math.round gives 0, and the row shows 0%.
        cacheConvertView.progressTextView
            .setText(Math.round(soFarBytes_M / totalBytes_M * 100).toInt().toString() + "%")

        //下载状态
        DownLoadStatus(
            videoInfo, FileDownloader.getImpl()
                .getStatusIgnoreCompleted(videoInfo.videoDownloadId), cacheConvertView.courseInfoTextView, cacheConvertView.downloadscheduleTextView
        )
    }

    /**
     * 下载状态
     */
    private fun DownLoadStatus(videoInfo: VideoInfo, status: Byte, tvText: TextView, tvDownloadSize: TextView) {
        // Sets the status text. For pending, started, progress and retry it also moves the task's
        // callbacks to downloadLIsteners, so they update this list.
        if (status == FileDownloadStatus.pending) {
            val counted = FileDownloader.getImpl().replaceListener(videoInfo.videoDownloadId, downloadLIsteners)
            // A count of 0 is shown as paused, any other count as pending.
            if (counted == 0) {
                tvText.setText(context.getString(R.string.main__paused))
            } else {
                tvText.setText(context.getString(R.string.main__pending))
            }
        } else if (status == FileDownloadStatus.started) {
            // A started task is shown as downloading only while the downloader service is
            // connected.
            if (FileDownloader.getImpl().isServiceConnected) {
                tvText.setText(context.getString(R.string.main__downloading))
            } else {
                tvText.setText(context.getString(R.string.main__paused))
            }
            FileDownloader.getImpl().replaceListener(videoInfo.videoDownloadId, downloadLIsteners)
        } else if (status == FileDownloadStatus.progress) {
            tvText.setText(context.getString(R.string.main__downloading))
            FileDownloader.getImpl().replaceListener(videoInfo.videoDownloadId, downloadLIsteners)
        } else if (status == FileDownloadStatus.connected) {
            tvText.setText(context.getString(R.string.main__getting_resource))
        } else if (status == FileDownloadStatus.paused) {
            tvText.setText(context.getString(R.string.main__paused))
        } else if (status == FileDownloadStatus.error) {
            tvText.setText(context.getString(R.string.main__download_disk))
        } else if (status == FileDownloadStatus.warn) {
            tvText.setText(context.getString(R.string.cache_down_warn))
        } else if (status == FileDownloadStatus.retry) {
            tvText.setText(context.getString(R.string.main__retrying_connect_resource))
            // Binding a row in retry status attaches the list's listener to the running task.
            FileDownloader.getImpl().replaceListener(videoInfo.videoDownloadId, downloadLIsteners)
        } else if (status == FileDownloadStatus.blockComplete) {
            // A completed row clears its size text and marks the video complete in db by URL; this
            // runs again on every bind of such a row.
            tvDownloadSize.text = ""
            tvText.setText(context.getString(R.string.main__download_completed))
            db.updataOneCompleteVideoInfo(videoInfo.videoDownloadUrl)
        } else if (status == FileDownloadStatus.completed) {
            tvDownloadSize.text = ""
            tvText.setText(context.getString(R.string.main__download_completed))
            db.updataOneCompleteVideoInfo(videoInfo.videoDownloadUrl)
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            // A task with no status is shown as paused, and a tap on it starts a new task.
            tvText.setText(context.getString(R.string.main__paused))
        }
    }

    /**
     * 下载状态回调
     */
    var downloadLIsteners: FileDownloadListener = object : FileDownloadListener() {

        // Unlike the other callbacks, warn has no task.listener check, so it writes to the row of
        // any task delivered here.
        override fun warn(task: BaseDownloadTask?) {
            Upshow(task, "任务已存在")
            MyLog.Logd("任务已存在")
        }


        override fun completed(task: BaseDownloadTask) {
            // A task whose listener is no longer this object is ignored. Every callback here
            // except warn uses the same check, so a task moved to another listener stops writing
            // into this list.
            if (task.listener != this) {
                return
            }
            MyLog.Logd("已缓存")
            // Marks the video complete in db, then reloads the list from db and rebinds all rows.
            db.updataOneCompleteVideoInfo(task.url)
            updateShow(true);
        }

        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            if (task.listener != this) {
                return
            }
            Upshow(task, context.getString(R.string.main__waiting))
        }

        // Callback values arrive as Int, so they go straight to the bar without the scaling
        // downloadProgress uses.
        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            if (task.listener != this) {
                return
            }
            //已下载大小与总大小（MB）
            val downloadSize = soFarBytes / 1024f / 1024.0
            val totalSize = totalBytes / 1024f / 1024.0
            val convertView = mConvertViews[task.url]
            if (convertView != null) {
                convertView.downloadscheduleProgress.max = totalBytes
                convertView.downloadscheduleProgress.progress = soFarBytes

                convertView.downloadscheduleTextView
                    .setText((Math.round(downloadSize * 100).toFloat() / 100f).toString() +
                            "M/" + (Math.round(totalSize * 100) / 100f).toString() + "M")
                convertView.progressTextView
                    .setText(Math.round(downloadSize / totalSize * 100).toInt().toString() + "%")

                // Speed is rounded to two decimals and shown in place of the status text; the tag
                // holds the same string.
                val s = StringBuilder()
                    .append(Math.round(task.speed * 100f) / 100f)
                    .append("KB/s")
                    .toString()
                convertView.courseInfoTextView.text = s
                convertView.courseInfoTextView.tag = s
            } else {
                // If no row holds this URL, the list is reloaded from db and rebound, and the next
                // bind of the row stores a holder for it.
                updateShow(false);
            }
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            // The throwable is logged as JSON before the listener check, so errors from other
            // tasks are logged too.
            MyLog.Logd("downloadLIsteners e " + Gson().toJson(e))
            if (task.listener != this) {
                return
            }
            // Codes 3, 4 and -1 all leave the default network message in place; only codes 1, 2
            // and 5 change it.
            val errorCode = downloadError(task.errorCause)
            var errorMsg = "网络异常"
            when (errorCode) {
                1 -> errorMsg = "磁盘空间不足"
                2 -> errorMsg = "任务已存在"
                3 -> errorMsg = "网络异常"
                4 -> errorMsg = "网络异常"
                5 -> errorMsg = "移动网络停止下载"
            }
            Upshow(task, errorMsg)
            MyLog.Logd(errorMsg)

        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            if (task.listener != this) {
                return
            }
            if (database != null) {
                // Writes the paused offset into the downloader's database, so a later bind of this
                // row reads that soFar from the model.
                database.updatePause(task.id, soFarBytes.toLong())
            }
            Upshow(task, context.getString(R.string.main__paused))
            MyLog.Logd(context.getString(R.string.main__paused))
        }

        override fun started(task: BaseDownloadTask) {
            // The base class runs before the listener check, so it sees every started task.
            super.started(task)
            if (task.listener != this) {
                return
            }
            Upshow(task, context.getString(R.string.main__getting_resource))
            MyLog.Logd(context.getString(R.string.main__getting_resource))
        }

        override fun connected(task: BaseDownloadTask, etag: String?, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {
            // The base class runs before the listener check, as in started.
            super.connected(task, etag, isContinue, soFarBytes, totalBytes)
            if (task.listener != this) {
                return
            }
            Upshow(task, context.getString(R.string.main__getting_resource))
            MyLog.Logd(context.getString(R.string.main__getting_resource))
        }
    };

    /**
     * 初始化数据
     */
    fun updateShow(updatacheck: Boolean) {
        // The reload replaces dataLists with db's current list. selectPosition is not cleared, so
        // selected positions now index the new list.
        initDownloadFileInfos()
        notifyDataSetChanged()
    }

    /**
     * 初始化数据
     */
    private fun initDownloadFileInfos() {
        val allCacheVideo = db.searchAllCacheVideo()
        this.dataLists = allCacheVideo
    }


    /**
     * 创建下载任务
     */
    private fun createDownLoad(videoInfo: VideoInfo) {
        //配置监听
        val videoDownloadId = FileDownloader.getImpl().create(videoInfo.videoDownloadUrl)
            .setPath(videoInfo.videoLocatePath, false)
            .setAutoRetryTimes(1)
            //刷新回调频率
            .setCallbackProgressTimes(500)
            //刷新下载进度速度
            .setMinIntervalUpdateSpeed(1000)
            //每片最小间隔刷新时间
            .setCallbackProgressMinInterval(1000)
            .setListener(downloadLIsteners).start()
        // The new task's id is written back under the video's id, so later binds look the task up
        // by it. setPath with false treats the path as a file, not a folder. The task retries once
        // by itself, and progress callbacks come at most once a second.
        db.updataOneVideoInfoByVideoId(videoInfo.videoId, videoDownloadId)
    }

    /**
     * 显示下载状态
     */
    fun Upshow(task: BaseDownloadTask?, msg: String) {
        // Null tasks are ignored. If no row holds the task's URL, the map is cleared and every row
        // is rebound, which fills it again as rows bind.
        if (task == null) return
        val convertView = mConvertViews[task.url]
        if (convertView != null) {
            convertView.courseInfoTextView.text = msg
        } else {
            mConvertViews.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * 下載錯誤，未识别时返回 -1
     */
    fun downloadError(ex: Throwable?) = when {
        // Matches on the exception class name in the throwable's string form. Example: a cause
        // whose toString contains FileDownloadOutOfSpaceException gives 1, while a null cause
        // prints as null and gives -1.
        ex.toString().indexOf("FileDownloadOutOfSpaceException") != -1 -> 1
        ex.toString().indexOf("PathConflictException") != -1 -> 2
        ex.toString().indexOf("FileDownloadHttpException") != -1 -> 3
        ex.toString().indexOf("FileDownloadGiveUpRetryException") != -1 -> 4
        ex.toString().indexOf("FileDownloadNetworkPolicyException") != -1 -> 5
        else -> -1
    }

    /**
     * Each row view is looked up once per holder, so binds reuse the references; parentView is the
     * inflated row itself.
     */
    class ContentRecyclerViewItem(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var parentView: View
        lateinit var image: ImageView
        lateinit var title: TextView
        lateinit var progressTextView: TextView
        lateinit var courseInfoTextView: TextView
        lateinit var downloadscheduleProgress: ProgressBar
        lateinit var downloadscheduleTextView: TextView
        lateinit var selectCheckBox: CheckBox

        init {
            parentView = itemView
            selectCheckBox = itemView.findViewById(R.id.selectCheckBox)
            image = itemView.findViewById(R.id.image)
            progressTextView = itemView.findViewById(R.id.progressTextView)
            title = itemView.findViewById(R.id.title)
            courseInfoTextView = itemView.findViewById(R.id.courseInfoTextView)
            downloadscheduleTextView = itemView.findViewById(R.id.downloadscheduleTextView)
            downloadscheduleProgress = itemView.findViewById(R.id.downloadscheduleProgress)
        }
    }

    interface OnItemSelectListener {
        fun onSelected(position: Int, selectDownloadFileInfos: List<VideoInfo>)

        fun onNoneSelect(position: Int, selectDownloadFileInfos: List<VideoInfo>)
    }

}
