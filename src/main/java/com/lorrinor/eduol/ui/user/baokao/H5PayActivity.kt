/*
 * Loads a web payment page for an order and hands wallet-app links off to external apps. The
 * WebView client catches WeChat and Alipay scheme URLs, launches them with ACTION_VIEW and sets
 * isRestart. When the user comes back and onResume runs with that flag set, the activity opens
 * PayResultActivity with the same orderId and finishes itself.
 */
package com.lorrinor.eduol.ui.user.baokao

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lorrinor.eduol.R
import com.lorrinor.eduol.utils.MyLog
import com.lorrinor.eduol.viewmodel.ViewModelActivity
import kotlinx.android.synthetic.main.activity_h5_pay.*

/**
 * H5支付页面
 * */
class H5PayActivity : ViewModelActivity() {

    // Set only when a wallet app has been launched, so the first onResume after opening this
    // screen does not jump to the result page.
    private var isRestart = false

    private var orderId = ""

    override fun getLayoutId(): Int {

        return R.layout.activity_h5_pay
    }

    override fun initView() {
        // Calling toString on a missing extra gives the text "null", so the payment URL is still
        // built in that case.
        orderId = intent.getStringExtra("orderId").toString()
        MyLog.Logd("H5PayActivity orderId is $orderId")

        val webSettings = payWebView.settings
        //支持js
        webSettings.javaScriptEnabled = true

        payWebView.loadUrl("https://m.payment-portal.example/gx/payhtml.html?orderId=$orderId")
        payWebView.webViewClient = object : WebViewClient() {
            // 加载的url
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                MyLog.Logd("shouldOverrideUrlLoading: url:$url")
                // Returning true stops the WebView from loading the app-scheme URL itself; every
                // other URL falls through to the default handling.
                if (url.contains("weixin://wap/pay")) {
                    val weChatPayIntent = Intent()
                    weChatPayIntent.action = Intent.ACTION_VIEW
                    weChatPayIntent.data = Uri.parse(url)
                    isRestart = true
                    startActivity(weChatPayIntent)
                    return true
                } else if (url.contains("alipays://platformapi/startApp")) {
                    val aliPayIntent = Intent()
                    aliPayIntent.action = Intent.ACTION_VIEW
                    aliPayIntent.data = Uri.parse(url)
                    isRestart = true
                    startActivity(aliPayIntent)
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            // 完成
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // evaluateJavascript only exists from KitKat on, so older versions run the text
                // through a javascript: URL instead; the callback result is ignored.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    view.loadUrl("javascript:$url")
                } else {
                    view.evaluateJavascript(url) {
                        // No-op
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onResume() {
        super.onResume()
        // onResume also runs on first launch, and the flag limits the jump to the result page to
        // returns from a wallet app.
        if (isRestart) {
            MyLog.Logd("H5PayActivity onResume")
            val intent = Intent(this, PayResultActivity::class.java)
            intent.putExtra("orderId", orderId)
            startActivity(intent)
            finish()
        }
    }


    override fun initData() {
    }

}
