/*
 * Shows a course's slide material in one of four ways chosen from pptUrl: a placeholder text when
 * it is empty, an image through Glide, a PDF streamed from the network into a newly built PDFView,
 * or any other file in a WebView that opens a viewer page with the URL appended. initData drives
 * everything: it reads the fragment arguments, makes exactly one of the four views visible, starts
 * the matching loader and wires the icon that opens the related-video popup. The status layout
 * shows loading first, and each loader later switches it to success or error from its own
 * callback. A "PPT" event swaps the URL and runs initData again.
 */
package com.lorrinor.eduol.ui.course

import android.content.res.XmlResourceParser
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Xml
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.lxj.xpopup.XPopup
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxLazyFragment
import com.blankj.utilcode.util.ToastUtils
import com.lorrinor.eduol.constants.Config
import com.lorrinor.eduol.data.local.EventMessage
import com.lorrinor.eduol.data.model.study.FileVideoUrlBean
import com.lorrinor.eduol.feature.study.zalrerex.imageload.GlideImageLoader
import com.lorrinor.eduol.pop.FileVideoCoursePop
import com.lorrinor.eduol.utils.EduolGetUtil
import com.lorrinor.eduol.utils.download.LoadFileModel

import io.socket.global.Global

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoursePPTFragment : RxLazyFragment() {

    /**
     * Related videos passed in the arguments; stays null when the argument is missing or the cast
     * fails.
     */
    private var fileVideoUrl: List<FileVideoUrlBean>? = null

    /**
     * The status view wraps rlRoot, so it must be set before initData calls statusLayoutManager.
     */
    override fun finishCreateView(state: Bundle?) {
        setStatusView(view!!.findViewById<FrameLayout>(R.id.rlRoot))
        initData()
    }

    private fun initData() {
        // Loading stays on screen until a branch below, or an async callback it starts, shows
        // success or error.
        statusLayoutManager!!.showLoadingLayout()
        arguments?.apply {
            // pptUrl is always re-read from the arguments here, so whoever changes the URL must
            // also write it back into the arguments, as onEventBus does.
            pptUrl = getString("ppt") ?: ""
            getInt("videoOrAudio")
            try {
                // An unchecked cast of the serialized list; any failure is only printed and leaves
                // fileVideoUrl as it was.
                fileVideoUrl = getSerializable("fileVideoUrl") as List<FileVideoUrlBean>
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The video icon is shown only for a non-null, non-empty list, which is what lets the
        // click handler below use fileVideoUrl!!.
        if (fileVideoUrl == null) {
            view!!.findViewById<ImageView>(R.id.ivVideoCoursePPT).visibility = View.GONE
        } else {
            if (fileVideoUrl!!.size > 0) {
                view!!.findViewById<ImageView>(R.id.ivVideoCoursePPT).visibility = View.VISIBLE
            } else {
                view!!.findViewById<ImageView>(R.id.ivVideoCoursePPT).visibility = View.GONE
            }
        }
        if (TextUtils.isEmpty(pptUrl)) {
            requireActivity().runOnUiThread(Runnable {
                view!!.findViewById<TextView>(R.id.tvPpt).visibility = View.VISIBLE
                view!!.findViewById<ImageView>(R.id.ivImage).visibility = View.GONE
                view!!.findViewById<FrameLayout>(R.id.flPdfView).visibility = View.GONE
                view!!.findViewById<WebView>(R.id.webview).visibility = View.GONE
            })

            statusLayoutManager!!.showSuccessLayout()
        } else {

            // Matching is by substring anywhere in the URL, not by suffix. For example, "a/b.PNG"
            // and "x.jpg?v=2" count as images, while "b.Jpg" matches none of the four spellings
            // and falls through to the WebView branch.
            if (pptUrl.contains(".jpg")
                    || pptUrl.contains(".png")
                    || pptUrl.contains(".JPG")
                    || pptUrl.contains(".PNG")) {
                //显示图片
                view!!.findViewById<ImageView>(R.id.ivImage).visibility = View.VISIBLE
                view!!.findViewById<FrameLayout>(R.id.flPdfView).visibility = View.GONE
                view!!.findViewById<WebView>(R.id.webview).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.tvPpt).visibility = View.GONE
                GlideImageLoader.loadImage(context, pptUrl,
                        view!!.findViewById<ImageView>(R.id.ivImage))
                statusLayoutManager!!.showSuccessLayout()
            } else
                // 显示pdf
                if (pptUrl.contains(".pdf") || pptUrl.contains(".PDF")) {
                    //显示pdf
                    view!!.findViewById<FrameLayout>(R.id.flPdfView).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.ivImage).visibility = View.GONE
                    view!!.findViewById<WebView>(R.id.webview).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tvPpt).visibility = View.GONE
                    load()
                } else {
                    //显示ppt
                    view!!.findViewById<WebView>(R.id.webview).visibility = View.VISIBLE
                    view!!.findViewById<ImageView>(R.id.ivImage).visibility = View.GONE
                    view!!.findViewById<FrameLayout>(R.id.flPdfView).visibility = View.GONE
                    view!!.findViewById<TextView>(R.id.tvPpt).visibility = View.GONE
                    showPPt()
                }
        }
        // The popup is anchored below the icon and is given the child fragment manager, so
        // fragments it hosts belong to this fragment.
        view!!.findViewById<ImageView>(R.id.ivVideoCoursePPT).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                XPopup.Builder(context).hasStatusBarShadow(true)
                        .offsetY(110)
                        .atView(view!!.findViewById<ImageView>(R.id.ivVideoCoursePPT))
                        .asCustom(FileVideoCoursePop(requireActivity(), fileVideoUrl!!, childFragmentManager))
                        .show()
            }
        })
    }

    /**
     * 加载PDF文件
     */
    private fun load() {
        // The response is handled in callbacks. Success hands the stream to showPDF; a thrown
        // exception or a transport failure shows the error layout instead.
        LoadFileModel.loadPdfFile(pptUrl, object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                var inputStream: InputStream? = null
                try {
                    inputStream = response.body()!!.byteStream()
                    showPDF(inputStream)
                    // The viewer reads the stream in the background, so it is left open here.
                    inputStream = null
                } catch (e: Exception) {
                    e.printStackTrace()
                    statusLayoutManager!!.showErrorLayout()
                    Log.e("FileDisplayActivity", "文件下载异常 = $e")
                } finally {
                    try {
                        inputStream?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                Log.e("FileDisplayActivity", "文件下载失败")
                statusLayoutManager!!.showErrorLayout()
            }
        })

    }

    /**
     * 显示PDF
     */
    private fun showPDF(inputStream: InputStream) {
        // Emptying the container first means a reload after a new "PPT" event replaces the old
        // PDFView instead of stacking a second one.
        if (view!!.findViewById<FrameLayout>(R.id.flPdfView) != null) {
            view!!.findViewById<FrameLayout>(R.id.flPdfView).removeAllViews()
        }
        // PDFView needs an AttributeSet for its constructor, so one is taken from this fragment's
        // own layout XML.
        val parser: XmlResourceParser = resources.getXml(R.layout.course_ppt_fragment_layout)
        val attrs: AttributeSet = Xml.asAttributeSet(parser)
        val pdVview = PDFView(context, attrs)
        // Pages scroll vertically with swipe enabled, and no password is supplied. Render errors
        // become a toast plus the error layout.
        pdVview.fromStream(inputStream)
                .enableSwipe(true) // allows to block changing pages using swipe
                .swipeHorizontal(false)
                .enableAnnotationRendering(true)
                .password(null)
                .onError(object : OnErrorListener {
                    override fun onError(t: Throwable) {
                        ToastUtils.showShort(t.message)
                        statusLayoutManager!!.showErrorLayout()
                    }
                })
                .load()
        view!!.findViewById<FrameLayout>(R.id.flPdfView).addView(pdVview)
        // Success is shown as soon as the view is added, before rendering ends; a later render
        // error can still switch to the error layout through onError.
        statusLayoutManager!!.showSuccessLayout()

    }

    override fun getLayoutResId(): Int {

        return R.layout.course_ppt_fragment_layout

    }


    override fun onPause() {
        super.onPause()
        // Signals the helper with the fixed code 8 each time the fragment pauses.
        EduolGetUtil.exitFeature(8)
    }

    private fun getName(pdf: String): String {
        val index = pdf.lastIndexOf("/")
        return pdf.substring(index + 1)
    }

    /**
     * Resolved once, when the fragment object is constructed, from the activity that
     * BaseApplication currently returns: the app's external files directory plus
     * "ChapterVideoPPTCache/".
     */
    var videoPPTPath = BaseApplication.getActivity().getExternalFilesDir(null)!!.absolutePath.toString() + File.separator + "ChapterVideoPPTCache/"

    /**
     * Caches the file under videoPPTPath using the name from getName. An existing non-empty file
     * counts as cached and only shows success. A zero-length file is deleted and downloaded again.
     */
    private fun downLoadFromNet() {
        statusLayoutManager!!.showLoadingLayout()
        val cacheFile = File("$videoPPTPath${getName(pptUrl)}")
        var isDownload = false
        if (cacheFile.exists()) {
            if (cacheFile.length() <= 0) {
                cacheFile.delete()
                isDownload = true
            } else {
                isDownload = false
            }
        } else {
            isDownload = true
        }
        if (isDownload) {
            LoadFileModel.loadPdfFile(pptUrl, object : Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    var inputStream: InputStream? = null
                    // Copies the body into the file in 2048-byte chunks until read returns -1.
                    val buf = ByteArray(2048)
                    var len = 0
                    var fos: FileOutputStream? = null
                    try {
                        inputStream = response.body()!!.byteStream()
                        val file = cacheFile
                        if (!file.exists()) {
                            file.mkdirs()
                        }
                        val cacheDir = File(videoPPTPath)
                        val pptFile = File(videoPPTPath, getName(pptUrl))
                        if (!cacheDir.exists()) {
                            if (cacheDir.mkdirs()) {
                                pptFile.createNewFile()
                            }
                        }
                        fos = FileOutputStream(pptFile)
                        while (inputStream!!.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                        }
                        fos.flush()
                        Log.e("FileDisplayActivity", "文件下载成功,准备展示文件。$pptFile")

                    } catch (e: Exception) {
                        Log.e("FileDisplayActivity", "文件下载异常 = $e")
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close()
                            } catch (e: IOException) {
                            }
                        }
                        if (fos != null) {
                            try {
                                fos.close()
                            } catch (e: IOException) {
                            }
                        }
                        // Success is shown from finally, so it appears even when the copy threw;
                        // only a transport failure shows the error layout.
                        statusLayoutManager!!.showSuccessLayout()
                    }

                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e("FileDisplayActivity", "文件下载失败")
                    statusLayoutManager!!.showErrorLayout()
                    val pptFile = File(videoPPTPath, getName(pptUrl))
                    if (!pptFile.exists()) {
                        pptFile.delete()
                    }
                }
            })
        } else {
            statusLayoutManager!!.showSuccessLayout()
        }
    }

    private fun showPPt() {
        // WebView加载web资源
        view!!.findViewById<WebView>(R.id.webview).settings.apply {
            // This value is overwritten by the later cacheMode = -1, so -1 is the one that takes
            // effect.
            cacheMode = 1

            saveFormData = true
            savePassword = true

            // 自适应屏幕设置
            setUseWideViewPort(true)
            loadWithOverviewMode = true
            // js开放
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            // 支持缩放
            setSupportZoom(true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                setMixedContentMode(mixedContentMode)
            }
            setSupportMultipleWindows(true)
            cacheMode = -1
            setAppCacheEnabled(true)
            databaseEnabled = true
            domStorageEnabled = true
            // The app cache is capped at 8 MiB (8 * 1024 * 1024 = 8,388,608 bytes).
            setAppCacheMaxSize(8 * 1024 * 1024)

            loadsImagesAutomatically = true
            builtInZoomControls = true
            // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
            displayZoomControls = false
            mediaPlaybackRequiresUserGesture = false
        }

        view!!.findViewById<WebView>(R.id.webview).webChromeClient = AppWebChromeClient()
        // Success waits for the page to finish loading. Every link is reloaded inside this same
        // WebView rather than handed to another app.
        view!!.findViewById<WebView>(R.id.webview).setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(p0: WebView?, p1: String?) {
                super.onPageFinished(p0, p1)
                statusLayoutManager!!.showSuccessLayout()
            }

            override fun shouldOverrideUrlLoading(p0: WebView?, p1: String?): Boolean {
                p0!!.loadUrl(p1)
                return true
            }
        })

        // The file URL is percent-encoded so that its own "/", "?" and "&" characters stay inside
        // the viewer URL instead of splitting it.
        view!!.findViewById<WebView>(R.id.webview).loadUrl(Config.URL_EXCEL_PPT + Global.encodeURIComponent(pptUrl))
    }

    /**
     * Adds nothing to WebChromeClient; progress updates go straight to the superclass.
     */
    class AppWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(webView: WebView?, progress: Int) {
            super.onProgressChanged(webView, progress)
        }
    }

    /**
     * Only the "PPT" action changes state. Any other action still reruns initData with the current
     * arguments.
     */
    override fun onEventBus(eventMessage: EventMessage<*>) {
        when (eventMessage.action) {
            "PPT" -> {
                pptUrl = eventMessage.data as String
                // Writing the URL back into the arguments keeps initData from overwriting it with
                // the old value. If arguments is null, the assignment above is kept as is.
                arguments?.putString("ppt", pptUrl)
            }
        }
        initData()
    }

    //ppt文件路径
    private var pptUrl: String = ""

    override fun isRegisterEvent(): Boolean {
        return true
    }
}
