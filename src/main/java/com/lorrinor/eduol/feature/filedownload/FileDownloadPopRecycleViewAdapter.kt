/*
 * Lists a chapter's videos in a RecyclerView, starts a FileDownloader task when a row's download
 * icon is tapped, saves a VideoInfo record for it through DBManageHelper, and keeps each row's
 * status text in step with the download. Binding registers each non-title row's holder under its
 * video URL in mConvertViews. The single shared listener downloadLIsteners looks up that map by
 * task URL in Upshow to write status text straight into the visible row. It also mirrors progress
 * into the FileDownloader database. When no holder is mapped, Upshow clears the map and rebinds
 * everything so the map is rebuilt.
 */
package com.lorrinor.eduol.feature.filedownload

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.OnItemChildClickListener
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean
import com.lorrinor.eduol.utils.MyLog

import java.io.File
import java.util.LinkedHashMap

class FileDownloadPopRecycleViewAdapter(val context: Context, var data: List<RecordedBroadcastRsBean.DataBean.VideosBeanX>, var videoInfo: VideoInfo, private val dbManager: DBManageHelper, private val itemChildClickListener: OnItemChildClickListener) : RecyclerView.Adapter<FileDownloadPopRecycleViewAdapter.FileDownloadPopRecycleViewAdapterViewHolder>() {
    /**
     * Maps a video URL to the holder that currently shows it; only non-title rows are entered, and
     * a holder appears under at most one URL.
     */
    private val mConvertViews: LinkedHashMap<String, FileDownloadPopRecycleViewAdapterViewHolder> = LinkedHashMap()
    private val database: FileDownloadDatabase
    private val fileDownloader: FileDownloader
    /**
     * One listener shared by every task this adapter starts; callbacks from tasks whose listener
     * is not this object are ignored.
     */
    var downloadLIsteners: FileDownloadListener

    init {
        database = CustomComponentHolder.getImpl().databaseInstance
        fileDownloader = FileDownloader.getImpl()
        downloadLIsteners = object : FileDownloadListener() {
            override fun warn(task: BaseDownloadTask?) {
                // Unlike the other callbacks, this one has no listener check, so any task reported
                // here updates its row.
                Upshow(task, "任务已存在")
                MyLog.Logd("任务已存在")
            }

            override fun completed(task: BaseDownloadTask) {
                if (task.listener !== this) {
                    return
                }
                Upshow(task, "已缓存")
                MyLog.Logd("已缓存")
                // Passes the task URL so the stored record for that video can be matched.
                dbManager.updataOneCompleteVideoInfo(task.url)
                dbManager.searchOneVideoInfo()
            }

            override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
                if (task.listener !== this) {
                    return
                }
                // Snapshots the task's id, path, status, sizes and ETag into a model and writes it
                // to the downloader database.
                val fileDownloadModel = setFileDownLoadMode(task, soFarBytes, totalBytes)
                database?.update(fileDownloadModel)
            }

            override fun error(task: BaseDownloadTask, e: Throwable) {
                var text = "网络异常"
                // Logged before the listener check, so errors from other tasks are logged too.
                MyLog.Logd("downloadLIsteners e " + Gson().toJson(e))
                if (task.listener !== this) {
                    return
                }
                // Maps the error class name to a code; HTTP, give-up-retry and unknown causes keep
                // the default network-error text.
                when (downloadError(task.errorCause)) {
                    FileDownloadOutOfSpaceException -> text = "磁盘空间不足"
                    PathConflictException -> text = "任务已存在"
                    FileDownloadHttpException -> {
                    }
                    FileDownloadGiveUpRetryException -> {
                    }
                    FileDownloadNetworkPolicyException -> text = "移动网络停止下载"
                    else -> {
                    }
                }
                Upshow(task, text)
                MyLog.Logd(text)
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                if (task!!.listener !== this) {
                    return
                }
                Upshow(task, "正在下载")
                MyLog.Logd("正在下载")
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                if (task!!.listener !== this) {
                    return
                }
                if (database != null) {
                    // Records the byte count reached so a later start can resume from it.
                    database.updatePause(task!!.id, soFarBytes.toLong())
                }
                Upshow(task, "已经暂停")
                MyLog.Logd("已经暂停")
            }

            override fun started(task: BaseDownloadTask?) {
                super.started(task)
                if (task!!.listener !== this) {
                    return
                }
                Upshow(task, "正在下载")
                MyLog.Logd("正在下载")
            }

            override fun connected(
                    task: BaseDownloadTask?,
                    etag: String?,
                    isContinue: Boolean,
                    soFarBytes: Int,
                    totalBytes: Int
            ) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes)
                if (task!!.listener !== this) {
                    return
                }
                Upshow(task, "正在获取资源")
                MyLog.Logd("正在获取资源")
                // Stores total size, ETag and file name as soon as the connection is made.
                database?.updateConnected(task!!.id, totalBytes.toLong(), task.etag, task.filename)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileDownloadPopRecycleViewAdapterViewHolder {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.item_view_filedownload_recycleview_adapter, parent, false)

        return FileDownloadPopRecycleViewAdapterViewHolder(layoutView)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: FileDownloadPopRecycleViewAdapterViewHolder, @SuppressLint("RecyclerView") position: Int) {

        // A recycled holder may still be mapped under the URL of the row it showed before;
        // removing that entry stops callbacks for the old URL from writing into this row.
        mConvertViews.values.removeAll { it === holder }
        if (!data[position].isTitle) {
            val videoUrl = data[position].videoUrl
            // Title rows must carry a non-null URL only if they are not titles; a null URL on a
            // non-title row throws here.
            mConvertViews[videoUrl!!] = holder
        }

        holder.titleTextView.text = data[position].videoTitle
        if (data[position].duration != null) {
            holder.timeTextView.text = "时长:" + data[position].duration
        } else {
            holder.timeTextView.text = "时长:--:--"
        }
        // 判断该条记录是否已经下载
        IsDownloadStatus(holder, data[position])
        holder.downloadImageView.setOnClickListener(View.OnClickListener {
            // A row with no URL ignores the tap.
            val videoUrl = data[position].videoUrl ?: return@OnClickListener
            val file = BaseApplication.getActivity().getExternalFilesDir(null)
            val sdcardPath = file!!.absolutePath.toString()// android/data/包名/files/xx
            // Spaces are stripped from the title, so "Lesson 1" becomes
            // ".../files/ChapterVideoCache/Lesson1.mp4".
            val localPath = sdcardPath + File.separator +"ChapterVideoCache/" +data[position].videoTitle.replace(" ","")+".mp4"
            MyLog.Logd("localPath is " + localPath)

            // 开启任务
            val videoDownloadId = createDownload(videoUrl, localPath, holder)
            // 并保持到本地数据库
            insertVideoInfo(data[position], videoDownloadId, localPath)
            // 通知监听者更新
            itemChildClickListener.onItemChildClick(0, 0)
        })
    }


    /**
     * 保持视频信息
     */
    private fun insertVideoInfo(videosBeanX: RecordedBroadcastRsBean.DataBean.VideosBeanX, videoDownloadId: Int, localPath: String) {
        // Starts from the shared template record and overrides only per-video fields, so
        // course-level fields come from videoInfo.
        val cloneNewVideoInfo = videoInfo.copy()
        cloneNewVideoInfo.videoId = videosBeanX.id
        cloneNewVideoInfo.videoName = videosBeanX.videoTitle
        cloneNewVideoInfo.videoDownloadUrl = videosBeanX.videoUrl
        cloneNewVideoInfo.videoLocatePath = localPath
        cloneNewVideoInfo.videoDownloadId = videoDownloadId
        cloneNewVideoInfo.videoTime = videosBeanX.duration
        // 等待下载
        cloneNewVideoInfo.videoStatus = 0
        cloneNewVideoInfo.videoType = 1
        // 保持信息
        dbManager.insertOneVideoInfo(cloneNewVideoInfo)
        dbManager.searchOneVideoInfo()
    }


    /**
     * 开启任务
     */
    private fun createDownload(
            videoDownloadUrl: String,
            localPath: String,
            holder: FileDownloadPopRecycleViewAdapterViewHolder
    ): Int {

        // setPath with false treats localPath as the target file rather than a directory. The task
        // retries once and reports progress at most 500 times, no more often than every 1000 ms.
        // The holder is attached as its tag, and start returns the task id.
        return fileDownloader.create(videoDownloadUrl)
                .setPath(localPath, false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1000)
                .setCallbackProgressMinInterval(1000)
                .setTag(holder)
                .setListener(downloadLIsteners)
                .start()

    }


    /**
     * 设置下载状态
     */
    private fun IsDownloadStatus(viewHolder: FileDownloadPopRecycleViewAdapterViewHolder, item: RecordedBroadcastRsBean.DataBean.VideosBeanX) {
        val id = item.id
        // The lookup uses the course video id, not the download id.
        val videoInfo = dbManager.searchOneVideoInfoByVideoId(id)
        // With a saved record, the icon is hidden. Status 1 shows a fixed completed text and
        // status 0 asks the downloader. Any other value leaves whatever text the holder showed
        // before.
        if (videoInfo != null) {
            val videoStatus = videoInfo.videoStatus
            viewHolder.downloadStatusTextView.visibility = View.VISIBLE
            viewHolder.downloadImageView.visibility = View.GONE
            if (videoInfo.videoStatus == 1) {
                viewHolder.downloadStatusTextView.text = "下载完成"

            } else if (videoInfo.videoStatus == 0) {
                setVideoStatue(viewHolder.downloadStatusTextView, videoInfo)
            }
        } else {
            // 在这里表明没有任务创建，直接显示可下载按钮
            viewHolder.downloadStatusTextView.visibility = View.GONE
            viewHolder.downloadImageView.visibility = View.VISIBLE
        }
    }

    /**
     * 设置状态
     */
    private fun setVideoStatue(textView: TextView, videoInfo: VideoInfo) {
        // Completed tasks are not reported by this call, so finished downloads fall through to the
        // later branches according to what it returns.
        val status = FileDownloader.getImpl().getStatusIgnoreCompleted(videoInfo.videoDownloadId)
        if (status == FileDownloadStatus.pending) {
            // Re-attaches this adapter's listener to a still-pending task so its callbacks reach
            // Upshow. A result of 0 means no task was running under that id.
            val replaceListener = FileDownloader.getImpl().replaceListener(videoInfo.videoDownloadId, downloadLIsteners)
            if (replaceListener == 0) {
                //注册impl监听器，此状态仅会在没有活动任务时才会出现。
                textView.text = "已经暂停"
            } else {
                textView.text = "等待下载"
            }

        } else if (status == FileDownloadStatus.started) {
            textView?.text = "正在下载"
        } else if (status == FileDownloadStatus.progress) {
            textView?.text = "正在下载"
        } else if (status == FileDownloadStatus.paused) {
            //已经暂停
            textView?.text = "已经暂停"
        } else if (status == FileDownloadStatus.error) {
            // The error reason is read back from the downloader database, as saved by
            // setFileDownLoadMode or the library.
            textView?.text = errorText(database.find(videoInfo.videoDownloadId)?.errMsg)
        } else if (status == FileDownloadStatus.warn) {
            textView?.text = "下载资源相同"
        } else if (status == FileDownloadStatus.retry) {
            textView?.text = "正在重新连接"
        } else if (status == FileDownloadStatus.blockComplete) {
            textView?.text = "下载完成"
        } else if (status == FileDownloadStatus.completed) {
            textView?.text = "已缓存"
        } else if (status == FileDownloadStatus.INVALID_STATUS) {
            textView?.text = "已经暂停"
        } else {
            textView?.text = "下载任务已存在"
        }
    }


    /**
     * Looks up the four row views once per holder so binding only sets text and visibility.
     */
    inner class FileDownloadPopRecycleViewAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView
        var downloadImageView: ImageView
        var downloadStatusTextView: TextView
        var timeTextView: TextView

        init {
            titleTextView = itemView.findViewById<View>(R.id.titleTextView) as TextView
            downloadImageView = itemView.findViewById<View>(R.id.downloadImageView) as ImageView
            downloadStatusTextView = itemView.findViewById<View>(R.id.downloadStatusTextView) as TextView
            timeTextView = itemView.findViewById<View>(R.id.timeTextView) as TextView
        }
    }

    /**
     * Holds only a title view.
     */
    inner class FileDownloadPopRecycleViewAdapterTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleTextView: TextView

        init {
            titleTextView = itemView.findViewById<View>(R.id.titleTextView) as TextView
        }
    }


    /**
     * 设置状态数据库实例
     */
    private fun setFileDownLoadMode(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int): FileDownloadModel {
        // Built fresh from the task on each pending callback. errMsg is left unset when the task
        // has no error cause.
        val fileDownloadModel = FileDownloadModel()
        fileDownloadModel.id = task.id
        fileDownloadModel.url = task.url
        fileDownloadModel.setPath(task.path, task.isPathAsDirectory)
        fileDownloadModel.status = task.status
        fileDownloadModel.filename = task.filename
        fileDownloadModel.soFar = soFarBytes.toLong()
        fileDownloadModel.total = totalBytes.toLong()
        if (task.errorCause != null) {
            fileDownloadModel.errMsg = task.errorCause.toString()
        }
        fileDownloadModel.eTag = task.etag
        return fileDownloadModel
    }

    /**
     * 更新状态
     *
     * @param task
     */
    fun Upshow(task: BaseDownloadTask?, msg: String) {
        if (null == task) {
            return
        }
        // Tasks are matched to rows by URL, so two rows with the same video URL share one map
        // entry, and the later-bound row wins.
        val fileDownloadPopRecycleViewAdapterViewHolder = mConvertViews[task.url]
        if (fileDownloadPopRecycleViewAdapterViewHolder != null) {
            fileDownloadPopRecycleViewAdapterViewHolder.downloadStatusTextView.text = msg
            fileDownloadPopRecycleViewAdapterViewHolder.downloadStatusTextView.visibility = View.VISIBLE
            fileDownloadPopRecycleViewAdapterViewHolder.downloadImageView.visibility = View.GONE
        } else {
            // No visible row for this URL; clearing the map and rebinding all rows rebuilds it
            // from the current data.
            mConvertViews.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Matching is by substring of toString(), so the class name may appear anywhere, including in
     * a message. A null cause becomes "" and returns -1.
     */
    fun downloadError(e: Throwable?): Int {
        val s = e?.toString() ?: ""
        return if (s.indexOf("FileDownloadOutOfSpaceException") != -1) {
            FileDownloadOutOfSpaceException
        } else if (s.indexOf("PathConflictException") != -1) {
            PathConflictException
        } else if (s.indexOf("FileDownloadHttpException") != -1) {
            FileDownloadHttpException
        } else if (s.indexOf("FileDownloadGiveUpRetryException") != -1) {
            FileDownloadGiveUpRetryException
        } else if (s.indexOf("FileDownloadNetworkPolicyException") != -1) {
            FileDownloadNetworkPolicyException
        } else -1
        // 不合法
    }

    private fun errorText(errMsg: String?): String {
        // Wraps the stored message in a Throwable so downloadError can scan it. A message
        // containing "PathConflictException" yields code 2. A null message yields -1 and the
        // network-error text.
        return when (downloadError(errMsg?.let { Throwable(it) })) {
            FileDownloadOutOfSpaceException -> "磁盘空间不足"
            PathConflictException -> "任务已存在"
            FileDownloadNetworkPolicyException -> "移动网络停止下载"
            else -> "网络异常"
        }
    }

    /**
     * Codes returned by downloadError; -1 means no known exception name matched.
     */
    companion object {

        /**
         * 磁盘空间不足
         */
        private const val FileDownloadOutOfSpaceException = 1
        /**
         * 任务已存在
         */
        private const val PathConflictException = 2
        /**
         * 网络异常
         */
        private const val FileDownloadHttpException = 3

        /**
         * Both this code and code 3 fall through to the network-error text in errorText.
         */
        private const val FileDownloadGiveUpRetryException = 4
        /**
         * 移动网络停止下载
         */
        private const val FileDownloadNetworkPolicyException = 5
    }
}
