/*
 * Shows a course slide file inside a lazily loaded fragment. An event-bus message with action
 * "coursePPTFragment" makes the fragment read coursewareUrl from the host
 * RecordedBroadcastActivity and pass it to postData, which stores the path, sets the error text
 * and container visibility, and calls ShowTbsFiles. ShowTbsFiles creates one PPTFileViewBase on
 * first use and places it in the container; getFilePathAndShowFile then either displays a local
 * file directly or, for web addresses, displays a cached copy or downloads one through
 * FileDownloader. The IfShowTbs flag allows one ShowTbsFiles pass per postData call.
 */
package com.lorrinor.eduol.feature.filedownload

import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Xml
import android.view.View
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxLazyFragment
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity
import com.lorrinor.eduol.utils.MyLog
import kotlinx.android.synthetic.main.fragment_course_ppt.*
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class CoursePPTFragment : RxLazyFragment() {

    /**
     * 文件浏览器，加载本地或者网络文件
     */
    private var mSuperFileView    : PPTFileViewBase? = null
    /**
     * 需要加载的地址
     */
    private var filePath        = ""

    /**
     * 是否需要显示文件
     */
    private var IfShowTbs       = true

    override fun getLayoutResId(): Int = R.layout.fragment_course_ppt

    override fun finishCreateView(state: Bundle?) {

    }

    fun setPPTUrl(url: String) {
        if (TextUtils.isEmpty(url)) {
            return
        }
    }

    override fun onEventBus(eventMessage: EventMessage<Any>) {
        super.onEventBus(eventMessage)

        if (eventMessage.action == "coursePPTFragment") {
            val coursewareUrl = (activity as RecordedBroadcastActivity).coursewareUrl
            postData(coursewareUrl)
        }
    }


    private fun ShowTbsFiles() {
        // Returns when the flag was already cleared by an earlier pass, so the view is not added
        // and loaded twice for the same path.
        if (mSuperFileViewLay == null || !IfShowTbs){
            return
        }
        //初始化文件浏览视图
        if (mSuperFileView == null) {
            // The view's AttributeSet is built by parsing this fragment's own layout XML.
            val parser = resources.getXml(R.layout.fragment_course_ppt)
            val attrs = Xml.asAttributeSet(parser)
            mSuperFileView = PPTFileViewBase(activity, attrs)
        }
        //如果视图初始化完成
        if (mSuperFileView != null) {
            mSuperFileViewLay.removeAllViews()
            mSuperFileViewLay.addView(mSuperFileView!!)
            //根据文件路径，做相应地加载显示
            getFilePathAndShowFile(mSuperFileView!!)
        }
        // Cleared after each pass; only postData sets it back to true.
        IfShowTbs = false
    }


    fun postData(url: String) {
        // The existing view is reused: its current display is stopped and the container emptied
        // before the new path is shown.
        if (null != mSuperFileView) {
            IfShowTbs = true
            mSuperFileView?.onStopDisplay()
            if (mSuperFileViewLay  != null){
                mSuperFileViewLay?.removeAllViews()
            }
        }

        // An empty URL shows only the error text and hides the viewer container.
        if (!TextUtils.isEmpty(url)) {
            setFilePath(url)
            activity?.let {
                if (!it.isFinishing) {
                    IfShowTbs = true
                    errorTextView!!.visibility = View.GONE
                    mSuperFileViewLay.visibility = View.VISIBLE
                    ShowTbsFiles()
                }
            }
        } else {
            errorTextView!!.visibility = View.VISIBLE
            mSuperFileViewLay.visibility = View.GONE
        }

    }
    /**
     * 根据文件路径，做相应地加载显示
     */
    private fun getFilePathAndShowFile(fileView: PPTFileViewBase) {
        if (filePath.contains("http")) {
            downLoadFromNet(filePath, fileView)
        } else {
            fileView.displayFile(File(filePath))
        }
    }

    fun setFilePath(fileUrl: String?) {
        filePath = fileUrl!!
    }


    /**
     * 根据url下载文件，前提是这个文件当前没有下载过
     */
    private fun downLoadFromNet(url: String, fileView: PPTFileViewBase) {
        //1.设置缓存路径
        val filePath = getCacheFile(url)

        //2.查询是否下载过
        val f = File(filePath)
        // A non-empty cached copy is displayed at once, without any network request.
        if (f.exists()) { ///已经存下载过，直接展示
            // A zero-length cached file is deleted and then downloaded again.
            if (f.length() <= 0) { //文件为空，删除
                if (f.delete()) {
                    // After deletion the file no longer exists, so the recursive call reaches the
                    // download branch; if delete fails, nothing is displayed.
                    downLoadFromNet(url, fileView)
                }
                return
            }
            fileView.displayFile(f)
            return
        }else{ //没下载过，先下载
            // The second setPath argument is false, so filePath names the target file rather than
            // a folder; the task retries once, and progress callbacks come at most once per
            // second.
            FileDownloader.getImpl().create(url)
                .setPath(filePath,false)
                .setAutoRetryTimes(1)
                .setCallbackProgressTimes(500)
                .setMinIntervalUpdateSpeed(1 * 1000)
                .setCallbackProgressMinInterval(1 * 1000)
                .setListener( downloadLIsteners)
                .start()

        }

    }

    /**
     * One listener object is shared by every download task, and only completed acts on the result.
     */
    var downloadLIsteners: FileDownloadListener = object : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
        }
        /**
         * 完成下载
         */
        override fun completed(task: BaseDownloadTask) {
            // Ignores callbacks for tasks that were started with a different listener.
            if (task.listener != this) {
                return
            }
            // Shows the finished file in the view currently attached to the fragment.
            mSuperFileView!!.displayFile(File(task.path))
        }
        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

        }
        override fun error(task: BaseDownloadTask, e: Throwable) {

        }
        override fun warn(task: BaseDownloadTask) {
            MyLog.Logd("任务已存在")

        }
        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

        }
    }

    /**
     * 获取缓存文件名
     */
    private  fun getCacheFile(url: String): String {
        val folder = Environment.getExternalStorageDirectory()
        // Example: a URL ending in "a.ppt" maps to "<external storage>/.CourseVideoPPT/<32 hex
        // chars>.ppt", so the same URL always reuses the same cache file.
        return folder.absolutePath + "/.CourseVideoPPT/" + getFileName(url)
    }

    /**
     * 获得文件名
     */
    private  fun getFileName(url: String): String {
        return hashKey(url) + "." + getFileType(url)
    }

    /**
     * 计算key的MD5值，失败时使用hashCode
     */
    fun hashKey(key: String): String {
        var cacheKey: String
        try {
            val mDigest = MessageDigest.getInstance("MD5")
            mDigest.update(key.toByteArray())
            cacheKey = bytesToHexString(mDigest.digest())
        } catch (e: NoSuchAlgorithmException) {
            // Fallback key is the decimal hashCode, which can begin with '-'.
            cacheKey = key.hashCode().toString()
        }

        return cacheKey
    }

    /**
     * 字节数组转十六进制字符串
     */
    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking with 0xFF maps a signed byte to 0..255, so byte -1 becomes "ff" rather than
            // a negative value.
            val hex = Integer.toHexString(0xFF and bytes[i].toInt())
            if (hex.length == 1) {
                // Pads single digits, e.g. "a" becomes "0a", so a 16-byte MD5 always gives 32
                // characters.
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * 根据文件名判断文件类型
     */
    private fun getFileType(url: String): String {
        if (TextUtils.isEmpty(url)) {
            return ""
        }
        // The extension is whatever follows the last '.' in the last path segment, ignoring any query or fragment.
        val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        val i = name.lastIndexOf('.')
        return if (i > -1) {
            name.substring(i + 1)
        } else {
            ""
        }
    }

}
