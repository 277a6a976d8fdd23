/*
 * Shows a remote document inside this screen once storage permission has been granted. A PDF is
 * downloaded into an app-specific folder and reused from there on later visits, then drawn by a
 * PDFView. Any other link opens in a WebView behind a viewer URL prefix. Both viewers are placed
 * into the same FrameLayout after its old children are removed, and the status layout manager
 * switches between empty, loading, success and error states as the flow moves on. The filePath
 * field must be set through setFilePath before either the download or the WebView reads it.
 */
package com.lorrinor.eduol.ui.user.thesiscenter

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast

import com.blankj.utilcode.util.ScreenUtils
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.constants.Config
import com.lorrinor.eduol.utils.PermissionUtils
import com.lorrinor.eduol.utils.download.LoadFileModel
import com.lorrinor.eduol.widget.CustomWebView

import io.socket.global.Global

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BasePPTActivity : RxBaseActivity() {
    /**
     * Stays null until showPPt builds it, so onDestroy uses a safe call.
     */
    private var customWebView: CustomWebView? = null

    private var filePath = ""

    public override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(findViewById<FrameLayout>(R.id.mSuperFileViewLayss))
        // A missing extra becomes the text "null" through toString, which has no "http" in it, so
        // setPPTUrl shows the empty layout.
        val url = intent.getStringExtra("url").toString()
        // Nothing is loaded until the permission callback succeeds; if permission is refused, the
        // user only sees a toast.
        requestStoragePermission(url)
    }

    private fun requestStoragePermission(url: String) {
        PermissionUtils.requestPermission(
            this@BasePPTActivity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            3,
            "为了上传实践材料，我们需要访问你的存储空间。请授权存储权限：允许我们保存文件以便查看存档,此权限仅限于当前上传操作.",
            object : PermissionUtils.OnPermissionCallBack {
                override fun onRequestSucc() {
                    setPPTUrl(url)
                }

                override fun onRequestFail() {
                    Toast.makeText(mContext, "您拒绝了存储权限，我们将无法为您提供上传实践材料的功能,您可以在应用设置-应用权限中打开存储权限！", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /**
     * 设置PPT打开的地址
     */
    fun setPPTUrl(url: String) {
        // Any text with no "http" in it, "https" links included, is not treated as a link and
        // shows the empty layout.
        if (TextUtils.isEmpty(url)) {
            statusLayoutManager.showEmptyLayout()
        } else if (!url.contains("http") && !url.contains("https")) {
            statusLayoutManager.showEmptyLayout()
        } else {
            statusLayoutManager.showSuccessLayout()
            setFilePath(url)
            if (getName(url).contains("pdf") || getName(url).contains("PDF")) {
                //只有PDF才做判断
                downLoadFromNet(filePath)
            } else {
                showPPt()
            }
        }
    }

    /**
     * 设置需要预览文件的URL地址
     *
     * @param fileUrl url
     */
    fun setFilePath(fileUrl: String) {
        filePath = fileUrl
    }


    /**
     * @param url 网络文件的url
     */
    private fun downLoadFromNet(url: String) {
        statusLayoutManager.showLoadingLayout()
        // The same path as File(cacheFile, name), because cacheFile ends with a slash.
        val cachFile = File(cacheFile + getName(url))
        var needDown = false
        if (!cachFile.exists()) {
            needDown = true
        } else if (cachFile.length() <= 0) {
            cachFile.delete()
            needDown = true
        }
        if (needDown) {

            // filePath is read here instead of url; setPPTUrl has already stored the same value.
            LoadFileModel.loadPdfFile(filePath, object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    statusLayoutManager.showErrorLayout()
                    val file = File(cacheFile, getName(url))
                    if (!file.exists()) {
                        file.delete()
                    }
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // 流读写相关操作...
                    var input: InputStream? = null
                    var buffer = ByteArray(2048)
                    var length = 0
                    var output: FileOutputStream? = null
                    // Writing to a ".part" file and renaming it only at the end means an
                    // interrupted download never leaves a nonempty file under the final name,
                    // which the length check above would accept as complete.
                    val partFile = File(cacheFile, getName(url) + ".part")
                    try {
                        input = response.body()!!.byteStream()
                        // cacheDir is the Context's internal cache directory, not the ThesisPPT
                        // folder held in cacheFile.
                        if (!cacheDir.exists()) {
                            cacheDir.mkdirs()
                        }
                        val outFile = File(cacheFile)
                        val mOutputFileName = File(cacheFile, getName(url))
                        if (!outFile.exists()) {
                            // Creates the ThesisPPT folder the first time; if mkdirs fails, the
                            // FileOutputStream below throws and the catch shows the error layout.
                            if (outFile.mkdirs()) {
                                mOutputFileName.createNewFile()
                            }
                        }
                        output = FileOutputStream(partFile)
                        // Copies up to 2048 bytes per read until read returns -1 at end of stream.
                        while (input!!.read(buffer).also { length = it } != -1) {
                            output.write(buffer, 0, length)
                        }
                        output.flush()
                        output.close()
                        // Setting this to null after closing keeps the finally block from closing
                        // the stream a second time; on an exception it is still open and finally
                        // closes it.
                        output = null
                        if (!partFile.renameTo(mOutputFileName)) {
                            throw IOException("rename failed: $partFile")
                        }
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。$mOutputFileName")
                        pdfViews(cachFile)
                        statusLayoutManager.showSuccessLayout()
                    } catch (ex: Exception) {
                        Log.e("FileDisplayActivity", "文件下载异常 = $ex")
                        // Removes the incomplete temporary file so the next attempt starts from
                        // scratch.
                        partFile.delete()
                        statusLayoutManager.showErrorLayout()
                    } finally {
                        // Close errors are swallowed so that closing one stream can't stop the
                        // other from closing.
                        try {
                            if (input != null) {
                                input.close()
                            }
                        } catch (ex: IOException) {
                        }
                        try {
                            if (output != null) {
                                output.close()
                            }
                        } catch (ex: IOException) {
                        }
                    }
                }

            })

        } else {
            // A cached nonempty file is shown at once without any network call.
            pdfViews(cachFile)
            statusLayoutManager.showSuccessLayout()
        }
    }

    private fun showPPt() {
        if (findViewById<FrameLayout?>(R.id.mSuperFileViewLayss) != null) {
            findViewById<FrameLayout>(R.id.mSuperFileViewLayss).removeAllViews()
        }
        // A fresh WebView is made on every call; the old one was removed with the container's
        // children above.
        customWebView = CustomWebView(mContext)
        customWebView!!.settings.apply {
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK //缓存
            saveFormData = true //保存表单数据
            savePassword = true //保存密码
            useWideViewPort = true //将图片调整到适合webView的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小
            javaScriptEnabled = true //支持js
            javaScriptCanOpenWindowsAutomatically = true //支持通过js打开新窗口
            setSupportZoom(true) // 支持缩放
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }
            setRenderPriority(WebSettings.RenderPriority.HIGH)
            setSupportMultipleWindows(true)
            // cacheMode is assigned a second time, so LOAD_DEFAULT is the value in effect.
            cacheMode = WebSettings.LOAD_DEFAULT // 缓存模式
            setAppCacheEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
            setAppCacheMaxSize((8 * 1024 * 1024).toLong()) // 缓存大小
            // These clients are set on the WebView itself from inside the settings block.
            customWebView!!.setWebChromeClient(WebChromeClient())
            customWebView!!.setWebViewClient(AppWebViewClients())

            @Suppress("DEPRECATION")
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            loadsImagesAutomatically = true
            setBuiltInZoomControls(true)
            setDisplayZoomControls(false)
            mediaPlaybackRequiresUserGesture = false //播放音频，多媒体需要用户手动？设置为false为可自动播放
        }
        findViewById<FrameLayout>(R.id.mSuperFileViewLayss).addView(customWebView)
        val heights = ScreenUtils.getAppScreenHeight()
        val width = ScreenUtils.getAppScreenWidth()
        // Only the height is set, to the app screen height; width keeps the container's layout
        // parameters.
        customWebView!!.layoutParams.height = heights
        customWebView!!.requestLayout()
        // The stored URL is decoded and then added after the viewer prefix from Config.
        customWebView!!.loadUrl(Config.URL_EXCEL_PPT + Global.decodeURIComponent(filePath))
    }

    private fun pdfViews(cachFile: File) {
        if (findViewById<FrameLayout>(R.id.mSuperFileViewLayss) != null) {
            findViewById<FrameLayout>(R.id.mSuperFileViewLayss).removeAllViews()
        }
        // PDFView is built with an AttributeSet read from this activity's layout XML; the parser
        // is closed once the view exists.
        val parser = resources.getXml(R.layout.activity_base_ppt)
        var attrs = Xml.asAttributeSet(parser)
        val pdfView = PDFView(mContext, attrs)
        parser.close()
        // Vertical swiping, annotations shown, no password; a load error shows its message in a
        // toast and switches to the error layout.
        pdfView.fromFile(cachFile)
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableAnnotationRendering(true)
            .password(null)
            .onError(object : OnErrorListener {
                override fun onError(t: Throwable) {
                    ToastUtils.showShort(t.message)
                    statusLayoutManager.showErrorLayout()
                }
            })
            .load()
        // Added after load is called; the container's earlier children have already been removed
        // above.
        findViewById<FrameLayout>(R.id.mSuperFileViewLayss).addView(pdfView)
    }


    /**
     * 获取保存文件的地址
     * @return
     */
    private val cacheFile: String
        get() = mContext.getExternalFilesDir(null)!!.absolutePath + "/ThesisPPT/"

    /**
     * 根据URL获取文件名
     */
    private fun getName(url: String): String {
        val index = url.lastIndexOf("/") + 1
        return url.substring(index)
    }

    private fun getFileName(url: String): String {
        // "x/y.ppt" becomes the MD5 hex of the whole URL plus ".ppt"; a URL with no dot ends with
        // a bare ".".
        return hashKey(url) + "." + getFileType(url)
    }

    /**
     * 将一个字符串加密成MD5
     */
    fun hashKey(key: String): String {
        // Returns 32 lowercase hex characters, or the decimal String.hashCode if MD5 is
        // unavailable.
        return try {
            val md = MessageDigest
                .getInstance("MD5")
            md.update(key.toByteArray())
            val digest = md.digest()
            bytesToHexString(digest)
        } catch (e: NoSuchAlgorithmException) {
            key.hashCode().toString()
        }
    }

    private fun bytesToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF reads the signed byte as 0 to 255: byte -1 gives "ff", and byte 10
            // gives "a", which is padded to "0a".
            val hex = Integer.toHexString(0xFF and aByte.toInt())
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    /**
     * 获取文件类型
     */
    private fun getFileType(paramString: String): String {
        var str = ""
        if (TextUtils.isEmpty(paramString)) {
            return str
        }
        // Takes the text after the last dot, so "a.b.pptx" gives "pptx", and a string with no dot
        // gives an empty string.
        val i = paramString.lastIndexOf('.')
        if (i <= -1) {
            return str
        }
        str = paramString.substring(i + 1)
        return str
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_base_ppt
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView exists only if showPPt ran; the PDF path never creates one.
        customWebView?.destroy()
    }

    class AppWebViewClients : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Loading the link in the same view and returning true keeps page navigation inside
            // this WebView instead of handing it to another app.
            view.loadUrl(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }
    }

}
