/*
 * Hosts a full-screen WebView that opens the URL passed in the "url" extra and lets the page call
 * back into the app. initView sets up the WebView. It installs a client that shows the progress
 * bar when a navigation starts and hides it when a page finishes, then loads the URL. The
 * on-screen back button and the hardware back key both go through goBackOrFinish, which walks the
 * WebView history before closing the screen. Page script reaches the nested LklJsInterface as
 * LKLWebObject to open a link in another app, launch a WeChat mini program or close an activity.
 */
package com.lorrinor.eduol.feature.common

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.lorrinor.eduol.R
import com.lorrinor.eduol.base.BaseApplication
import com.lorrinor.eduol.base.RxBaseActivity
import com.blankj.utilcode.util.ToastUtils
import kotlinx.android.synthetic.main.activity_lkl_webview.*

class LklWebViewActivity : RxBaseActivity() {
    // Set once in initView from the launching intent; a missing extra becomes the text "null"
    // because toString is called on a nullable value.
    var lklUrl: String = ""
    override fun getLayoutId(): Int {
        return R.layout.activity_lkl_webview
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        setStatusView(lklWebView)
        ivBack.setOnClickListener { goBackOrFinish() }
        lklUrl = intent.getStringExtra("url").toString()

        // Honour the page's viewport width, then zoom out so the whole page fits the screen width.
        lklWebView!!.settings.useWideViewPort = true
        lklWebView!!.settings.loadWithOverviewMode = true // 自适应屏幕
        lklWebView!!.settings.blockNetworkImage = false
        lklWebView!!.settings.blockNetworkLoads = false
        lklWebView!!.settings.domStorageEnabled = true

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        lklWebView!!.settings.builtInZoomControls = true
        lklWebView!!.settings.displayZoomControls = false
        lklWebView!!.settings.setGeolocationEnabled(true)
        lklWebView!!.settings.setSupportZoom(true)// //////////////设置可以支持缩放

        // Script must be on for the page to call the LKLWebObject bridge registered below.
        lklWebView!!.settings.javaScriptEnabled = true
        lklWebView!!.settings.allowFileAccess = true// 设置可以访问文件

        lklWebView!!.settings.allowFileAccessFromFileURLs = true
        lklWebView!!.settings.allowUniversalAccessFromFileURLs = true

        lklWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        // Page script sees LklJsInterface as window.LKLWebObject and can call only its
        // @JavascriptInterface methods.
        lklWebView!!.addJavascriptInterface(LklJsInterface(), "LKLWebObject")
        try {
            if (Build.VERSION.SDK_INT >= 16) {
                // 通过反射再次开启文件 URL 的跨域访问
                val clazz: Class<*> = lklWebView!!.settings.javaClass
                val method = clazz.getMethod(
                    "setAllowUniversalAccessFromFileURLs", *arrayOf<Class<*>>(
                        Boolean::class.javaPrimitiveType!!
                    )
                )
                if (method != null) {
                    method.invoke(lklWebView!!.settings, true)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        lklWebView!!.webViewClient = object : WebViewClient() {
            // Returning the default result lets the WebView load the link itself; onPageFinished
            // hides the progress bar shown here.
            override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
                showProgressBar()
                return super.shouldOverrideUrlLoading(webView, request)
            }

            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                hideProgressBar()
                if (Build.VERSION.SDK_INT < 18) {
                    webView.loadUrl(url)
                } else {
                    webView.evaluateJavascript(url, object : ValueCallback<String?> {
                        override fun onReceiveValue(value: String?) {}
                    })
                }
            }
        }
        if (Build.VERSION.SDK_INT >= 21) {
            lklWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        lklWebView!!.loadUrl(lklUrl)

        // Only the ACTION_DOWN of the back key is consumed, so one press makes one step back;
        // every other key falls through to default handling.
        lklWebView.setOnKeyListener(View.OnKeyListener { view, keyCode, event ->
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    goBackOrFinish()
                    return@OnKeyListener true
                }
            }

            return@OnKeyListener false
        })
    }

    // Example: after following two links from the first page, two back presses return to it and a
    // third finishes the activity.
    private fun goBackOrFinish(){
        if (lklWebView != null && lklWebView!!.canGoBack()) {
            lklWebView!!.goBack()
        } else {
            finish()
        }
    }

    // Nested rather than inner, so it holds no reference to this activity and reaches the screen
    // through BaseApplication.activity instead.
    private class LklJsInterface {

        @JavascriptInterface
        fun jumpAlipay(url: String) {
            // Hands the page-supplied URL to whichever app handles it through ACTION_VIEW;
            // NEW_TASK starts that app's activity in its own task.
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            val Url: Uri = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.data = Url
            BaseApplication.activity.startActivity(intent)
        }

        @JavascriptInterface
        fun jumpWxApplet(userName: String, path: String, universalLink: String, programType: Int) {
            val iwxapi = WXAPIFactory.createWXAPI(BaseApplication.activity, "YOUR_WECHAT_APP_ID")
            // The mini program request is sent only when WeChat is installed; otherwise a short
            // toast is shown.
            if (iwxapi.isWXAppInstalled) {
                val req = WXLaunchMiniProgram.Req()
                // 拉起小程序的username
                req.userName = userName
                // 拉起小程序页面的可带参路径，不填默认拉起小程序首页
                req.path = path
                // 拉起小程序的类型
                req.miniprogramType = programType
                iwxapi.sendReq(req)
            } else {
                ToastUtils.showShort("")
            }
        }

        @JavascriptInterface
        fun closeWindow() {
            BaseApplication.activity.finish()
        }
    }

    override fun onDestroy() {
        // Frees the WebView's resources when the screen is destroyed.
        if (lklWebView != null) {
            lklWebView.destroy()
        }
        super.onDestroy()
    }

}
