/*
 * Starts the app's third-party libraries and process-wide hooks, passing the application object
 * from BaseApplication to each one. initializeSdk is the entry point and needs
 * BaseApplication.getApplication() to return the running application. It installs MultiDex,
 * creates the main-thread handler, sets up the cache, image, download and database libraries, runs
 * each private SDK helper, and registers a receiver for system dialog closes.
 * activityLifecycleCallbacks keeps activityAount as the number of started activities not yet
 * stopped. It also stores the latest started activity in BaseApplication.activity, and it calls
 * MyUtils.userLogin when a start finds the count at zero.
 */
package com.lorrinor.eduol.widget;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.esign.esignsdk.EsignSdk;
import com.github.sahasbhop.apngview.ApngImageLoader;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.bugly.Bugly;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class SdkUtils {
    private static final String TAG = "SdkUtils";
    /**
     * Count of activities between onActivityStarted and onActivityStopped. It is changed only by
     * activityLifecycleCallbacks, and only activities started after registration are counted.
     */
    public static int activityAount;

    public static void initializeSdk() {
        // Runs first so that classes in secondary dex files can be loaded by the library calls
        // that follow.
        MultiDex.install(BaseApplication.getApplication());
        //初始化Application
        BaseApplication.handler = new Handler(Looper.getMainLooper());

        //初始化ACache配置
        ACacheUtils.init(BaseApplication.getApplication());
        //帧动画加载器，初始化
        ApngImageLoader.getInstance().init(BaseApplication.getApplication());
        FileDownloader.setup(BaseApplication.getApplication());

        // From here on every activity start and stop adjusts activityAount. Activities already
        // started before this call are not counted.
        BaseApplication.getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // These two flags are set to true each time this method runs, so any earlier false value
        // is overwritten on every initialization.
        SPUtils.getInstance().put("FRISTAPPUPLOAD", true);
        SPUtils.getInstance().put("FRISTAPPAnnouncement", true);
        initJPush();
        initTbs();
        initShanyanSDK();
        registerWX();
        initBugly();
        Esign();
        LitePal.initialize(BaseApplication.getApplication());
        // Registered on the application context. It reacts when the system closes dialogs because
        // the home or recent-apps key was pressed, and then calls switchMenuHttp(-1).
        BaseApplication.getApplication().registerReceiver(new BroadcastReceiver() {
            final String SYSTEM_DIALOG_REASON_KEY = "reason";
            final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
                // The filter admits only ACTION_CLOSE_SYSTEM_DIALOGS, so the single case here is
                // the one that handles the broadcast.
                switch (action) {
                    case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                        // Any other reason, including a missing extra (null), falls through and
                        // does nothing.
                        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) ||
                                "recentapps".equals(reason)) {
                            Log.d("ansen", SYSTEM_DIALOG_REASON_HOME_KEY);
                            EduolGetUtil.INSTANCE.switchMenuHttp(-1);
                        }
                        break;
                }
            }
        }, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * 极光推送
     */
    private static void initJPush() {
        // The registration ID is read before JPushInterface.init, stored on BaseApplication, and
        // then reused as the alias with sequence number 1.
        String registrationID = JPushInterface.getRegistrationID(BaseApplication.getApplication());
        BaseApplication.getInstance().registrationID = registrationID;
        /**设置别名，唯一标识*/
        JPushInterface.setAlias(BaseApplication.getApplication(), 1, BaseApplication.getInstance().registrationID);
        JPushInterface.setDebugMode(true);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(BaseApplication.getApplication());            // 初始化 JPush
        //授权数据采集
        JCollectionAuth.setAuth(BaseApplication.getApplication(), true);
    }

    /**
     * 腾讯X5浏览器内核初始化
     */
    private static void initTbs() {
        // Any exception from the browser-core setup is printed and swallowed, so startup carries
        // on without it.
        try {
            // Lets the browser core be downloaded over mobile data as well as Wi-Fi.
            QbSdk.setDownloadWithoutWifi(true);
            QbSdk.initX5Environment(BaseApplication.getApplication(), new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                @Override
                public void onViewInitFinished(boolean isX5) {
                    // Only logs whether the X5 core is in use; nothing else depends on this
                    // callback.
                    Log.d(TAG, "onViewInitFinished: ${isX5}" + isX5);
                }
            });

            // The loader settings are passed as a map of flag name to Boolean after
            // initX5Environment has been called.
            Map<String, Object> map = new HashMap<>();
            map.put("use_speedy_classloader", true);
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 闪验初始化
     */
    private static void initShanyanSDK() {
        OneKeyLoginManager.getInstance().setDebug(true);
        // The init result code and message are only logged, so a failed init does not stop the
        // other SDKs.
        OneKeyLoginManager.getInstance().init(BaseApplication.getApplication(), "YOUR_SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
            }
        });
    }

    /**
     * 注册微信
     */
    private static void registerWX() {
        IWXAPI api = WXAPIFactory.createWXAPI(BaseApplication.getApplication(), "YOUR_WECHAT_APP_ID", false);
        // Registers with the same app ID that was passed to createWXAPI.
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * 初始化错误信息收集框架
     */
    private static void initBugly() {
        // The third argument is the debug flag, which is off here.
        Bugly.init(BaseApplication.getApplication(), "YOUR_BUGLY_APP_ID", false);
    }

    private static void Esign() {
        // 初始化
        EsignSdk.getInstance().init("YOUR_ESIGN_APP_KEY", "YOUR_ESIGN_LICENSE");
    }

    /**
     * Uses start/stop pairs to detect when the app comes back to the foreground. Example: A starts
     * (0→1), B starts (1→2), A stops (2→1), B stops (1→0), and the next start sees 0 and logs the
     * user in.
     */
    static Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Zero means no started activity exists, which is the case on the first launch and on
            // every return from the background.
            if (activityAount == 0) {
                MyUtils. userLogin();
                MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks MyUtils.userLogin();MyUtils.userLogin();MyUtils.userLogin();   activityAount is "
                        + activityAount);
            }
            BaseApplication.getInstance();
            BaseApplication.activity = activity;
            // The increment comes after the zero check, so only the first start of a foreground
            // period triggers userLogin.
            activityAount++;
            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityStarted activity name is "+ activity.getComponentName() + "   activityAount is "+ activityAount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityStopped activity name is "+ activity.getComponentName() + "   activityAount is "+ activityAount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Destruction does not change the count, because it was already decremented in
            // onActivityStopped.
            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityDestroyed activity name is "+ activity.getComponentName() + "   activityAount is "+ activityAount);
        }
    };

    /**
     * Does the same home-key check as the anonymous receiver, but it accepts only the home key
     * reason. Because it calls equals on the constant, a null action or reason is simply treated
     * as no match.
     */
    private static BroadcastReceiver mHomeListenerReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action) &&
                    SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                Log.d("ansen", SYSTEM_DIALOG_REASON_HOME_KEY);
                EduolGetUtil.INSTANCE.switchMenuHttp(-1);
            }
        }
    };
}
