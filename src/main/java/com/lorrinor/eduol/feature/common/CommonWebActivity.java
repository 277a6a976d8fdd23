/*
 * Shows a web page in a full-screen WebView under a title bar. The page comes either from a URL
 * and title in the intent, or from an integer type that replaces both with a fixed page. The
 * static getIntent factories fill the extras that initData reads after the layout is set. The
 * WebView is configured for JavaScript, zoom, DOM storage and geolocation, given a script bridge,
 * and then loaded. Back navigation walks the WebView history before closing, onDestroy clears and
 * destroys the WebView, and GLWebChromeClient asks before granting location and keeps file-chooser
 * callbacks in the activity's fields.
 */
package com.lorrinor.eduol.feature.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.OnClick;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.BarUtils;
import com.lorrinor.eduol.constants.Config;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.LoginUntils;
import com.lorrinor.eduol.utils.MyLog;

public class CommonWebActivity extends AppCompatActivity {

    ImageView ivUserAgreementBack;
    TextView tvUserAgreementTitle;
    private WebView wvUserAgreement;

    /**
     * With no type extra, the type reads as -1 in initData, so this URL and title are used
     * unchanged.
     */
    public static Intent getIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * For types 0 through 6, initData overwrites both the URL and the title, so the title passed
     * here stays only for other values, where no URL is set.
     */
    public static Intent getIntent(Context context, int type, String title) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * No title extra is stored, so the title bar text is null unless the type is 0 through 6.
     */
    public static Intent getIntent(Context context, String courseId, int type) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("type", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.transparentStatusBar(getWindow());
        // enableSlowWholeDocumentDraw must run before any WebView exists, hence before
        // setContentView inflates one; it lets the WebView draw the whole document rather than
        // only the visible area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        setContentView(R.layout.activity_user_agreement);
        initData();
    }

    /**
     * Looks up the views, wires back handling, configures the WebView, picks the URL and title,
     * then loads. loadUrl comes last so every setting and the script bridge are in place before
     * the first page starts.
     */
    private void initData() {
        wvUserAgreement = findViewById(R.id.wv_user_agreement);
        ivUserAgreementBack = findViewById(R.id.iv_user_agreement_back);
        tvUserAgreementTitle = findViewById(R.id.tv_user_agreement_title);
        ivUserAgreementBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.this.finish();
            }
        });
        wvUserAgreement.setWebChromeClient(new GLWebChromeClient());
        wvUserAgreement.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
        });
        // Consumes the back key only on ACTION_DOWN and only while the WebView has history;
        // otherwise returning false lets the activity handle back and close.
        wvUserAgreement.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (wvUserAgreement.canGoBack()) {
                        wvUserAgreement.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        getIntent().getIntExtra("click", 0);

        WebSettings webSettings = wvUserAgreement.getSettings();
        wvUserAgreement.setDrawingCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setLoadWithOverviewMode(true);//是否缩放全宽。
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//使用内置的缩放机制
        webSettings.setDisplayZoomControls(false);

        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        tvUserAgreementTitle.setText(title);
        // Defaults to -1 when no type extra is given, which matches no case, so the url and title
        // extras read above are used as they are. For example, type 3 ignores them and builds the
        // consult URL by appending getDlId().
        int type = getIntent().getIntExtra("type", -1);
        switch (type) {
            case 0:
                tvUserAgreementTitle.setText("APP用户使用协议");
                url = "http://www.app-portal.example/apphtml/zxzxtyhxy.html";
                break;
            case 1:
                tvUserAgreementTitle.setText("隐私政策");
                url = "http://www.app-portal.example/apphtml/zxzxtyszc.html";
                break;
            case 2:
                tvUserAgreementTitle.setText("修改密码");
                url = Config.URL_EDIT_PWD;
                break;
            case 3:
                tvUserAgreementTitle.setText("咨询我们");
                url = Config.URL_CONSULT_OUR + BaseApplication.getInstance().getDlId();
                break;
            case 4:
                tvUserAgreementTitle.setText("领课");
                // The current time in milliseconds is appended as a bare query item, so each
                // opening of this page requests a different URL.
                url = Config.URL_LED_CLASS + BaseApplication.getInstance().getDlId() + "&account=" + BaseApplication.getAccount() + "&" + System.currentTimeMillis();
                break;
            case 5:
                tvUserAgreementTitle.setText("账户注销须知");
                url = "http://www.app-portal.example/apphtml/zxxz-zxzxt.html";
                break;
            case 6:
                tvUserAgreementTitle.setText("第三方SDK列表");
                url = "http://www.app-portal.example/apphtml/zxzxtsdk.html";
                break;
        }
        MyLog.INSTANCE.Logd("CommonWebActivity url " + url);
        // The strict >21 test means mixed-content mode is set only from API 22 up; compatibility
        // mode lets a secure page load some insecure resources such as images.
        if (Build.VERSION.SDK_INT > 21) {
            wvUserAgreement.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //设置Webview是否阻止它自己加载网络图片资源
        wvUserAgreement.getSettings().setBlockNetworkImage(false);
        //处理js
        wvUserAgreement.addJavascriptInterface(new CommonWebActivity.JSAndroidInterface(), "android");
        wvUserAgreement.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        // Clears history and cached files, where true includes the disk cache, then destroys the
        // WebView before super.onDestroy; after destroy the WebView must not be used again.
        if (wvUserAgreement != null) {
            wvUserAgreement.clearHistory();
            wvUserAgreement.clearCache(true);
            wvUserAgreement.destroy();
        }
        super.onDestroy();
    }

    /**
     * A view holds one click listener, so when CommonWebActivity_ViewBinding attaches this after
     * initData, it replaces the listener that always finishes with one that steps back through
     * page history first.
     */
    @OnClick(R.id.iv_user_agreement_back)
    public void onViewClicked() {
        // 点击返回按钮的时候判断有没有上一页
        if (wvUserAgreement.canGoBack()) {
            wvUserAgreement.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            finish();
        }
    }

    class JSAndroidInterface {
        /**
         * Logs in again with the user record cached by ACacheUtils, then closes this screen.
         */
        @JavascriptInterface
        public void paySuccess() {
            UserRsBean.DataBean signUserRs = ACacheUtils.getInstance().getSignUserRs();
            LoginUntils.INSTANCE.login(CommonWebActivity.this, signUserRs, true);
            finish();
        }
    }

    class GLWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        /**
         * Shows the requesting origin in a dialog that cannot be cancelled, so the user must
         * answer OK or Cancel. Both answers pass retain=false, so the choice is not remembered and
         * the next request asks again.
         */
        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(CommonWebActivity.this)
                    .setMessage(origin)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, true, false);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.invoke(origin, false, false);
                        }
                    })
                    .show();
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            openFileChooser(mUploadMessage);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            openFileChooser(mUploadMessage);
        }

        /**
         * Returning true tells the WebView the app has taken the request and will answer through
         * filePathCallback, which is kept in mUploadCallBackAboveL.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            mUploadCallBackAboveL = filePathCallback;
            return true;
        }
    }

    ValueCallback<Uri> mUploadMessage;
    ValueCallback<Uri[]> mUploadCallBackAboveL;
}
