/*
 * Shows a web page passed in through the launch Intent and lets the user save a PDF of it to the
 * public Downloads folder. The companion's getInstance packs title, url, studentId and examBatchId
 * as extras. init reads the title, wires the back handling and WebView client, then initWeb sets
 * up the WebView and loads the url. Tapping save first asks for storage permission. downHttp then
 * sends an encrypted request off the main thread and hands any returned PDF link to
 * downloadPDFThread, which writes the file on its own thread. onDestroy clears and destroys the
 * WebView.
 */
package com.lorrinor.eduol.ui.user.baokao

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.google.gson.Gson
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.data.remote.RetrofitHelper
import com.lorrinor.eduol.ui.user.baokao.model.HtmlToPdf
import com.lorrinor.eduol.utils.CommonEncryptionUtils
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.utils.PermissionUtils

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_register_web_view.*

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.HashMap

class RegisterWebViewActivity : RxBaseActivity() {

    override fun initViews(savedInstanceState: Bundle?) {
        init()
    }

    private fun init() {
        val title = intent.getStringExtra("title")

        setStatusView(rlContent)

        tv_title.text = title
        iv_back.setOnClickListener(View.OnClickListener { finish() })

        // Consumes a Back key-down only while the WebView has history, so Back steps through
        // earlier pages first; on the first page it returns false and the activity handles Back
        // itself.
        wbview.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && wbview.canGoBack()) {
                //重写后退键
                wbview.goBack()
                true
            } else {
                false
            }
        })
        wbview.webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }

            // Replaces the loading layout shown by initWeb with the content once a page has
            // finished loading.
            override fun onPageFinished(view: WebView?, url: String) {
                super.onPageFinished(view, url)
                statusLayoutManager.showSuccessLayout()
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    val methodName = url
                    view!!.loadUrl(methodName)
                } else {
                    val methodName = url
                    view!!.evaluateJavascript(methodName) { }
                }
            }
        }

        // The download starts only from onRequestSucc, after storage permission is granted with
        // request code 3; a refusal just shows a toast explaining how to enable the permission.
        tvSave.setOnClickListener {
            PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, 3,
                    "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存文件以便查看存档,此权限仅限于当前上传操作.", object : PermissionUtils.OnPermissionCallBack {

                override fun onRequestFail() {
                    Toast.makeText(mContext, "您拒绝了存储权限，我们将无法为您提供文件上传的功能,您可以在应用设置-应用权限中打开存储权限！", Toast.LENGTH_SHORT).show()
                }

                override fun onRequestSucc() {
                    downHttp()
                }
            })
        }
        initWeb()
    }

    /**
     * Builds the request from the Intent extras: a missing examBatchId becomes 0, examType is
     * always 0, and a missing studentId throws at the !! before any request is sent; the map goes
     * through CommonEncryptionUtils.getEncryptionMap before the call.
     */
    fun downHttp() {
        val studentId = intent.getStringExtra("studentId")
        val examBatchId = intent.getIntExtra("examBatchId", 0)
        var map = HashMap<String, Any>()
        map.put("dlId", BaseApplication.getInstance().dlId)
        map.put("examBatchId", examBatchId)
        map.put("examType", 0)
        map.put("studentId", studentId!!)
        // The call runs on an IO thread and its results are delivered on the main thread, so the
        // toasts below and the start of the download thread happen on the UI thread.
        RetrofitHelper.getUserService()
                .htmlToPdfAppNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HtmlToPdf> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HtmlToPdf) {
                        MyLog.Logd("htmlToPdfAppNoLogin onNext is " + Gson().toJson(t))
                        // Only code "1" is acted on, and any other code is dropped with no
                        // feedback; a "1" response with empty data shows the server message
                        // instead of downloading.
                        if ("1" == t.code) {
                            if (!TextUtils.isEmpty(t.data)) {
                                // The transfer is moved to its own thread because Android does not
                                // allow blocking network I/O on the main thread.
                                downloadPDFThread(mContext, t.data).start()
                            } else {
                                ToastUtils.showShort(t.message)
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                        MyLog.Logd("htmlToPdfAppNoLogin onError is " + Gson().toJson(e))
                        Toast.makeText(mContext, "获取信息失败，稍后再试", Toast.LENGTH_SHORT).show()
                    }

                    override fun onComplete() {

                    }
                })
    }

    /**
     * Downloads one PDF url into the public Downloads folder, naming the file after the text
     * following the url's last slash. For example, a url ending in /ticket.pdf is saved as
     * Downloads/ticket.pdf. If a file with that name already exists, it is left as it is.
     */
    class downloadPDFThread(var context: Context, var pdfUrl: String) : Thread() {

        override fun run() {
            try {
                val dir: String
                var homePath = ""
                if (TextUtils.isEmpty(pdfUrl)) {
                    ToastUtils.showShort("准考证下载连接不存在")
                    return
                }
                // The download needs mounted external storage; without it, only a toast is shown
                // and nothing is fetched.
                if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                    homePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath

                    dir = "$homePath/"
                    var conn: HttpURLConnection? = null
                    var `is`: InputStream? = null
                    var filePath: File? = null
                    var fos: FileOutputStream? = null
                    val url = URL(pdfUrl)
                    try {
                    conn = url.openConnection() as HttpURLConnection
                    conn!!.connect()
                    conn!!.contentLength

                    `is` = conn!!.inputStream

                    val dirFile = File(dir)
                    try {
                        if (!dirFile.exists()) {
                            dirFile.mkdirs()
                        }
                    } catch (e: Exception) {
                        dirFile.mkdirs()
                        e.printStackTrace()
                    }
                    val filename = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1)
                    filePath = File(dir, filename)
                    if (!filePath!!.exists()) {
                        filePath!!.createNewFile()
                        fos = FileOutputStream(filePath)
                        val buf = ByteArray(1024)
                        var ch = -1
                        // Copies the response in 1024-byte chunks; the lambda assigns ch and then
                        // yields it, so the loop ends when read returns -1 at end of stream.
                        while ({ ch = `is`!!.read(buf);ch }() > 0) {
                            fos!!.write(buf, 0, ch)
                        }
                        ToastUtils.showShort("文件下载完成，请到Download文件管理中查看")

                        fos!!.close()
                        `is`!!.close()
                    } else {
                        ToastUtils.showShort("文件已存在，请到Download文件管理中查看")
                    }
                    } finally {
                        fos?.close()
                        `is`?.close()
                        conn?.disconnect()
                    }
                } else {
                    ToastUtils.showShort("未检测到SD卡,检查更新失败")
                }
            } catch (e: Exception) {
                ToastUtils.showShort("下载文件失败，请重试！！")
                Log.d("RWEBview", "" + e)
                e.printStackTrace()
            }

        }

        /**
         * Prefers the app-specific external files directory when storage is mounted and that
         * directory is available, and otherwise falls back to the internal filesDir.
         */
        private fun getFileRoot(context: Context): String {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                val external = context.getExternalFilesDir(null)
                if (external != null) {//外存的根目录
                    return external.absolutePath
                }
            }
            //data/data/<应用包名>/files
            return context.filesDir.absolutePath
        }
    }

    /**
     * Shows the loading layout until onPageFinished swaps it out; with no url extra it shows the
     * empty layout and loads nothing.
     */
    fun initWeb() {
        statusLayoutManager.showLoadingLayout()
        val url = intent.getStringExtra("url")
        if (TextUtils.isEmpty(url)) {
            statusLayoutManager.showEmptyLayout()
            return
        }

        val settings = wbview.settings
        //不缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // JavaScript, a wide viewport with overview mode, and pinch zoom without on-screen
        // controls let desktop-width pages fit the screen and be zoomed.
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        // 开启 DOM storage API 功能
        settings.domStorageEnabled = true
        // 开启地理定位权限
        settings.setGeolocationEnabled(true)
        //开启数据库 API 功能
        settings.databaseEnabled = true
        wbview.loadUrl(url!!)
    }

    /**
     * After super.onDestroy, the WebView's cache and history are cleared and the view is
     * destroyed, so none of them outlive the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (wbview != null) {
            wbview.clearCache(true)
            wbview.clearHistory()
            wbview.destroy()
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_register_web_view
    }

    companion object {
        /**
         * Builds the launch Intent; these extra keys must match the ones read in init, initWeb and
         * downHttp, or those reads get null or the default 0.
         */
        fun getInstance(context: Context, title: String, url: String, studentId: String, examBatchId: Int): Intent {
            val intent = Intent(context, RegisterWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("studentId", studentId)
            intent.putExtra("examBatchId", examBatchId)
            return intent
        }
    }
}
