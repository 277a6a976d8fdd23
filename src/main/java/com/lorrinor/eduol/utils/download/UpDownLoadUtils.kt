/*
 * Downloads an APK from a URL, shows its progress in a modal dialog, then opens the system
 * installer on the saved file. showUp stores the activity and URL, and showDownloadDialog builds
 * the dialog and starts downloadApkThread. That thread streams the response into a file under the
 * app's external files directory and signals mHandler with progress, finish or error messages. On
 * finish the handler calls InstallApk, which passes the file to openFile1; on Android O and later
 * openFile1 first checks the unknown-sources install permission. All state lives in this object's
 * fields, so showUp must run before the thread or the install step reads mContext, urlapk and
 * mSavePath.
 */
package com.lorrinor.eduol.utils.download

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.FileProvider

import com.lorrinor.eduol.R
import com.blankj.utilcode.util.ToastUtils

import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL

object UpDownLoadUtils {
    /**
     * Only decides whether the dialog gets a cancel button; when false the dialog has no button
     * and cannot be dismissed by the user.
     */
    var isup = false
    var urlapk: String? = null
    var serviceCode = 0

    var mSavePath: String? = null
    /**
     * Percentage written by the download thread and read by the handler; it is a fraction of the
     * reported content length times 100.
     */
    private var progress = 0
    /**
     * Set by the cancel button and checked by the download loop after each written chunk.
     */
    internal var cancelUpdate = false
    internal var mContext: Activity? = null
    var tViewpr: TextView? = null
    //下载对话框
    private var mDownloadDialog: Dialog? = null

    //进度条
    private var mProgress: ProgressBar? = null


    private const val DOWNLOAD = 1

    private const val DOWNLOAD_FINISH = 2

    var versionCode = 0

    private const val DOWNLOAD_ERROR = 3
    /**
     * Created with no explicit Looper, so it delivers on the Looper of the thread that first
     * initializes this object; the dialog views it updates must belong to that thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DOWNLOAD -> {
                    //设置进度条
                    mProgress!!.progress = progress
                    // Only empty messages are sent, so this shows the latest value of progress
                    // rather than the value at the time of sending.
                    tViewpr!!.text = "正在更新……$progress%"
                }
                DOWNLOAD_FINISH ->
                    //安装文件
                    InstallApk()
                DOWNLOAD_ERROR -> ToastUtils.showShort("未检测到SD卡,检查更新失败")
            }
        }
    }

    /**
     * 获取当前版本号
     */
    private fun getVersionCode(ctx: Context): Int {
        return 87
    }

    /**
     * 显示软件下载对话框
     */
    @JvmStatic
    fun showUp(context: Activity, url : String, version: String) {
        // Both fields must be set before the dialog is shown, because the download thread and
        // InstallApk read them later.
        mContext = context
        urlapk = url
        showDownloadDialog(version)
    }

    fun showDownloadDialog(vstr: String) {
        //构造软件下载对话框
        val builder = AlertDialog.Builder(mContext)
        builder.setTitle("更新至$vstr")
        builder.setCancelable(false)
        // 给下载对话框增加进度条
        val v = LayoutInflater.from(mContext).inflate(R.layout.updata_progress, null)
        // The views are kept in fields so the handler can update them as messages arrive.
        mProgress = v.findViewById<View>(R.id.update_progress) as ProgressBar
        tViewpr = v.findViewById<View>(R.id.txt_progress) as TextView
        //添加到布局中
        builder.setView(v)
        //取消更新
        if (isup) {
            builder.setNegativeButton("取消更新！") { i, which ->
                i.dismiss()
                //设置取消状态
                cancelUpdate = true
            }
        }
        mDownloadDialog = builder.create()
        mDownloadDialog!!.show()
        //下载文件
        cancelUpdate = false
        // cancelUpdate is reset just before the thread starts, so a cancel left over from an
        // earlier download cannot stop this one.
        downloadApk()
    }

    /**
     * 下载apk
     */
    private fun downloadApk() {
        //启动新线程下载软件
        downloadApkThread().start()
    }

    /**
     * 下载文件线程
     */
    class downloadApkThread : Thread() {
        override fun run() {
            // The dialog is dismissed after this try block ends, whether the download finished,
            // was cancelled or failed.
            try {
                //判断SD卡是否存在
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    // 获得存储卡的路径
                    mSavePath = mContext!!.getExternalFilesDir(null)!!.absolutePath + "download_zxzxt"
                    val url = URL(urlapk)
                    //创建连接
                    val conn = url.openConnection() as HttpURLConnection
                    conn.connect()
                    // 获取文件大小
                    val length = conn.contentLength
                    // 创建输入流
                    val `is` = conn.inputStream
                    // mSavePath names a directory. If it exists, its direct files are removed;
                    // otherwise one level is created with mkdir.
                    val file = File(mSavePath)
                    try {
                        // 判断文件目录是否存在
                        if (file.exists()) {
                            fileDelet(file)
                        } else {
                            file.mkdir()
                        }
                    } catch (e: Exception) {
                        file.mkdir()
                        e.printStackTrace()
                    }

                    // apk文件地址
                    val apkFile = File(mSavePath, urlapk!!.substring(urlapk!!.lastIndexOf("/") + 1))
                    // The file name is the last URL segment, so ".../app/v2.apk" is saved as
                    // "v2.apk"; a URL with no slash uses the whole string.
                    val fos = FileOutputStream(apkFile)
                    try {
                        var count = 0
                        // 缓存
                        val buf = ByteArray(1024)
                        // 写入到文件中
                        do {
                            // Example: with a length of 2048, the first full 1024-byte read gives
                            // progress (1024 / 2048 * 100) = 50.
                            val numread = `is`.read(buf)
                            count += numread
                            // 计算进度条位置
                            progress = (count.toFloat() / length.toFloat() * 100).toInt()
                            // 更新进度
                            mHandler.sendEmptyMessage(DOWNLOAD)
                            // A read of -1 marks the end of the stream and is the only path that
                            // sends DOWNLOAD_FINISH. Leaving through cancelUpdate keeps the
                            // partial file and skips installation.
                            if (numread <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH)
                                break
                            }
                            // 写入文件
                            fos.write(buf, 0, numread)
                        } while (!cancelUpdate)// 点击取消就停止下载.
                    } finally {
                        // Both streams are closed on normal exit and when an exception is thrown.
                        fos.close()
                        `is`.close()
                    }
                } else {
                    // Without mounted external storage, nothing is downloaded and only the error
                    // toast appears.
                    mHandler.sendEmptyMessage(DOWNLOAD_ERROR)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Posted through the handler so the toast runs on the handler's thread instead of
                // the download thread.
                mHandler.post { ToastUtils.showShort("下载失败") }
            }

            //取消下载对话框显示
            mDownloadDialog!!.dismiss()
        }
    }

    /**
     * 删除目录下已存在的文件
     */
    private fun fileDelet(file: File) {
        // Deletes only plain files directly inside the directory; subdirectories and their
        // contents are kept. listFiles returns null when the path is not a directory.
        val subFile = file.listFiles()//得到目录下面的文件 或者下一级目录
        if (subFile != null && subFile.size > 0) {
            for (i in subFile.indices) {
                if (subFile[i].isFile) {
                    // 删除子文件
                    val photoPath = subFile[i].path
                    val mVideoFile = File(photoPath)
                    Log.d("photoPath -->> ", mVideoFile.path)
                    mVideoFile.delete()
                }
            }
        }
    }

    /**
     * Looks for the URL's file name in a relative "download" directory. Reading it assigns
     * mSavePath, which changes where InstallApk looks; below KitKat it returns false.
     */
    private val dowloadApkName: Boolean
        get() {
            val apkname = urlapk!!.substring(urlapk!!.lastIndexOf("/") + 1)
            mSavePath = "download"
            val file = File(mSavePath)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (file.exists()) {
                    val files = file.listFiles()
                    if (files != null && files.size > 0) {
                        for (file1 in files) {
                            if (apkname == file1.name) {
                                return true
                            }
                            Log.e("main", file1.name)
                        }
                    }
                }
            }
            return false
        }

    /**
     * 安装APK文件
     */
    fun InstallApk() {
        // Rebuilds the same path the download thread wrote, so mSavePath and urlapk must not
        // change between download and install.
        val savePath = mSavePath
        val apkname = urlapk!!.substring(urlapk!!.lastIndexOf("/") + 1)
        val apkfile = File(savePath, apkname)
        if (mContext != null && apkfile.exists()) {
            openFile1(apkfile, mContext!!)
        } else {
            ToastUtils.showShort("下载失败")
        }

    }

    /**
     * Behaves like openFile1 without the install-permission check. FileProvider.getUriForFile
     * throws unless a provider with the authority "<package>.provider" is declared.
     */
    fun openFile(file: File, context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            val contentUri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // For a content URI, the MIME type comes from the content resolver instead of from the
            // file extension.
            intent.setDataAndType(contentUri, context.contentResolver.getType(contentUri))
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file))
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 打开制定的文件
     */
    fun openFile1(file: File, context: Context) {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.action = Intent.ACTION_VIEW
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // canRequestPackageInstalls reports whether the user has allowed this app to install
            // packages.
            val hasInstallPermission = context.packageManager.canRequestPackageInstalls()
            if (hasInstallPermission) {
                val contentUri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(contentUri, context.contentResolver.getType(contentUri))
            } else {
                //请求安装未知应用来源的权限
                val builder = AlertDialog.Builder(context)
                builder.setCancelable(false)
                builder.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限")
                builder.setPositiveButton("确定"
                ) { dialog , which ->
                    try
                    {
                        // Uses the stored mContext rather than the context parameter. If that call
                        // throws, the fallback opens the same settings screen without a package
                        // URI, using request code 999.
                        startInstallPermissionSettingActivity(mContext)
                    }
                    catch (e : Exception){
                        val inte = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES)
                        mContext!!.startActivityForResult(inte , 999)
                        e.printStackTrace()

                    }
                }.show()
                // On this path the install intent is not started; the user is only sent to
                // settings.
                return
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
            val contentUri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, context.contentResolver.getType(contentUri))
        } else {//否则使用Uri.fromFile(file)方法获取Uri
            intent.setDataAndType(Uri.fromFile(file), getMIMEType(file))
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            // Reached when no activity can handle the view intent or starting it fails.
            ToastUtils.showShort("没有找到打开此类文件的程序！")
        }

    }

    //显示未知来源设置界面（方式一）
    fun startInstallPermissionSettingActivity(context: Context?) {
        // A null context does nothing, and any context that is not an Activity fails at the cast
        // below.
        if (context == null) {
            return
        }
        val packageURI = Uri.parse("package:" + context.packageName)
        val intent = Intent()
        intent.data = packageURI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES
        } else {
            intent.action = Settings.ACTION_SECURITY_SETTINGS
        }
        (context as Activity).startActivityForResult(intent, 999)
    }

    /**
     * 根据文件后缀名获得对应的MIME类型。
     */
    fun getMIMEType(file: File): String? {
        // Takes the text after the last dot and lowercases it, so "A.APK" gives "apk"; a name with
        // no dot uses the whole lowercased name.
        val fName = file.name
        /* 取得扩展名 */
        val end = fName.substring(fName.lastIndexOf(".") + 1, fName.length).toLowerCase()
        /* 依扩展名的类型决定MimeType */
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(end)
    }
}
