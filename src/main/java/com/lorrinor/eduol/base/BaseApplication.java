/*
 * Holds process-wide session and course state in static fields, most of them filled lazily from
 * ACacheUtils or SharedPreferencesUtil on first read and written back to that store by their
 * setters, so callers get a fast in-memory value that survives restarts. A null, empty or -1 value
 * means "not loaded yet" and makes the getter read the store again, and reLogin puts those values
 * back so the next reads pull fresh data. attachBaseContext publishes the instance through
 * getApplication before onCreate runs, and onCreate starts third-party SDKs only once the stored
 * privacy flag is true. Lifecycle callbacks keep the last started activity in a static field and
 * count how many activities are started.
 */
package com.lorrinor.eduol.base;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.widget.SdkUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.litepal.LitePalApplication;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;

public class BaseApplication extends LitePalApplication {

    private static BaseApplication mInstance;
    private static boolean isZGZ;
    /**
     * -1 means not loaded; getCourseId reads ACacheUtils while the value stays -1.
     */
    private static int courseId = -1;
    private static String selectCourseName;
    private static String phoneId;
    private static String logoUrl;
    private static String sessionId;
    private static int sex;
    /**
     * -1 means not loaded; a stored value, or the default 0, replaces it on the first read.
     */
    private static int questionIndex = -1;
    private static SignBean signBean;
    private static UserRsBean.DataBean.CoursesBean correntSelectCoursesBean;
    public static String changeText;

    /**
     * Unlike the other cached values this one is per instance; -1 means not loaded and a 0 is
     * turned into -1 by getDlId.
     */
    private int dlId = -1;

    public static BaseApplication getInstance() {
        if (mInstance == null) {
            mInstance = new BaseApplication();
        }
        return mInstance;
    }

    /**
     * Reads preferences only while the cached value is -1; a missing key yields 0, so after the
     * first call the sentinel is gone and later calls skip storage.
     */
    public static int getQuestionIndex() {
        if (questionIndex == -1) {
            questionIndex = SharedPreferencesUtil.INSTANCE.getInt(getApplication(), "questionIndex", 0);
        }
        return questionIndex;
    }

    /**
     * Writes memory and preferences together so the next process start reads the same index.
     */
    public static void setQuestionIndex(int questionIndex) {
        BaseApplication.questionIndex = questionIndex;
        SharedPreferencesUtil.INSTANCE.putInt(getApplication(), "questionIndex", questionIndex);
    }


    /**
     * An empty string also counts as not loaded, so the "" set by reLogin forces a fresh read from
     * the cached user info; with no user info cached this returns null and tries again on the next
     * call.
     */
    public static String getPhoneId() {
        if (phoneId == null || phoneId.isEmpty()) {
            if (ACacheUtils.getInstance().getUserInfo() == null) {
                return null;
            }
            phoneId = ACacheUtils.getInstance().getUserInfo().getData().getPhoneId();
        }
        return phoneId;
    }

    public static void setPhoneId(String phoneId) {
        BaseApplication.phoneId = phoneId;
        try {
            // With no cached user info this chain throws and the exception is only printed, so
            // only the static copy is updated.
            ACacheUtils.getInstance().getUserInfo().getData().setPhoneId(phoneId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logged in means cached user info exists and its account is non-null; an empty account string
     * still counts as logged in.
     */
    public static boolean isLogin() {
        if (ACacheUtils.getInstance().getUserInfo() != null)
            return ACacheUtils.getInstance().getUserInfo().getData().getAccount() != null;
        return false;
    }

    public static String getLogoUrl() {
        if (logoUrl == null || logoUrl.isEmpty()) {
            logoUrl = ACacheUtils.getInstance().getLogoUrl();
        }
        return logoUrl;
    }

    public static void setLogoUrl(String logoUrl) {
        BaseApplication.logoUrl = logoUrl;
        ACacheUtils.getInstance().setLogoUrl(logoUrl);
    }

    public static String getSelectCourseName() {
        if (selectCourseName == null || selectCourseName.isEmpty()) {
            selectCourseName = ACacheUtils.getInstance().getSelectCourseName();
        }
        return selectCourseName;
    }

    public static void setSelectCourseName(String selectCourseName) {
        BaseApplication.selectCourseName = selectCourseName;
        ACacheUtils.getInstance().setSelectCourseName(selectCourseName);
    }


    /**
     * Reads the cache only while dlId is -1, then turns a 0 into -1, so callers never get 0. For
     * example, after reLogin sets 0 the next call skips the cache, changes 0 to -1 and returns -1,
     * and the call after that reads the cache.
     */
    public int getDlId() {
        MyLog.INSTANCE.Logd("1getDlId is " + dlId);
        if (dlId == -1) {
            dlId = ACacheUtils.getInstance().getDlId();
        }
        MyLog.INSTANCE.Logd("2getDlId is " + dlId);
        if (dlId == 0) {
            dlId = -1;
            MyLog.INSTANCE.Logd("3getDlId is " + dlId);
        }
        return dlId;
    }

    public void setDlId(int dlId) {
        this.dlId = dlId;
        ACacheUtils.getInstance().setDlId(dlId);
    }

    /**
     * The session id is the TkMsg of the cached user info; with no user info this returns null and
     * reads it again on the next call.
     */
    public static String getSessionId() {
        if (sessionId == null || sessionId.isEmpty()) {
            if (ACacheUtils.getInstance().getUserInfo() == null) {
                return null;
            }
            sessionId = ACacheUtils.getInstance().getUserInfo().getData().getTkMsg();
        }
        return sessionId;
    }

    public static void setSessionId(String sessionId) {
        BaseApplication.sessionId = sessionId;
        try {
            ACacheUtils.getInstance().getUserInfo().getData().setTkMsg(sessionId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a non-null bean is stored as JSON; passing null clears just the in-memory copy, so the
     * next getSignBean reads the stored JSON back in.
     */
    public void setSignBean(SignBean signBean) {
        BaseApplication.signBean = signBean;
        if (signBean != null) {
            SharedPreferencesUtil.INSTANCE.putString(getApplication(), "signBeanKey",new Gson().toJson(signBean));
        }
    }

    /**
     * Rebuilds the bean from the JSON stored under signBeanKey; a missing or empty string leaves
     * it null.
     */
    public SignBean getSignBean() {
        if (signBean == null) {
            String spStr = SharedPreferencesUtil.INSTANCE.getString(getApplication(), "signBeanKey", "");
            if (spStr != null && spStr.length() > 0) {
                signBean = new Gson().fromJson(spStr, SignBean.class);
            }
        }
        return signBean;
    }


    /**
     * Never returns null: missing user info and a null account both give an empty string.
     */
    public static String getAccount() {
        if (ACacheUtils.getInstance().getUserInfo() != null) {
            String account = ACacheUtils.getInstance().getUserInfo().getData().getAccount();
            if (account == null) {
                return "";
            }
            return account;
        } else {
            return "";
        }
    }

    /**
     * No store backs this value, so it returns to 0 in each new process until setSex is called.
     */
    public static int getSex() {
        return sex;
    }

    public static void setSex(int sex) {
        BaseApplication.sex = sex;
    }

    public static int getCourseId() {
        if (courseId == -1) {
            courseId = ACacheUtils.getInstance().getCourseId();
        }
        return courseId;

    }

    public static void setCourseId(int courseId) {

        MyLog.INSTANCE.Logd("base application setCourseId is " + courseId);
        BaseApplication.courseId = courseId;
        ACacheUtils.getInstance().setCourseId(courseId);
    }

    /**
     * Falls back to the cache, and if the bean is still null, sends the user to LoginActivity
     * through the static activity, which is the last started one and must already be set; null is
     * still returned.
     */
    public static UserRsBean.DataBean.CoursesBean getCorrentSelectCoursesBean() {
        if (correntSelectCoursesBean == null) {
            correntSelectCoursesBean = ACacheUtils.getInstance().getCorrentSelectCoursesBean();
        }
        if (correntSelectCoursesBean == null) {
            MyLog.INSTANCE.Logd("---------------------");
            Toast.makeText(activity, "账号信息出错，请重新登录", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            MyLog.INSTANCE.Logd("---------------------");
        }
        return correntSelectCoursesBean;
    }

    public static void setCorrentSelectCoursesBean(UserRsBean.DataBean.CoursesBean correntSelectCoursesBean) {
        BaseApplication.correntSelectCoursesBean = correntSelectCoursesBean;
        ACacheUtils.getInstance().setCorrentSelectCoursesBean(correntSelectCoursesBean);
    }

    /**
     * Same recovery as the no-argument version, but the caller's activity shows the toast, starts
     * the login screen and is finished; the bean is logged as JSON first.
     */
    public static UserRsBean.DataBean.CoursesBean getCorrentSelectCoursesBean(Activity activity) {
        if (correntSelectCoursesBean == null) {
            correntSelectCoursesBean = ACacheUtils.getInstance().getCorrentSelectCoursesBean();
        }
        MyLog.INSTANCE.Logd("application data is " + new Gson().toJson(correntSelectCoursesBean));
        if (correntSelectCoursesBean == null) {
            MyLog.INSTANCE.Logd("---------------------");
            Toast.makeText(activity, "账号信息出错，请重新登录", Toast.LENGTH_SHORT).show();
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            MyLog.INSTANCE.Logd("---------------------");
            return null;
        }
        return correntSelectCoursesBean;
    }

    /**
     * Clears only the in-memory copies and leaves the ACacheUtils data as it is, so each sentinel
     * (-1, null or "") makes the matching getter read the cache again; getDlId turns the 0 into -1
     * first.
     */
    public void reLogin() {
        MyLog.INSTANCE.Logd("reLoginreLoginreLoginreLoginreLoginreLoginreLogin");
        courseId = -1;
        correntSelectCoursesBean = null;
        isZGZ = false;
        sessionId = null;
        dlId = 0;
        phoneId = "";
    }


    /**
     * Finds which type key of the cached course map holds a sub-course whose id equals
     * getCourseId(): type 491 gives false and any other type gives true. If nothing matches, the
     * previous isZGZ value is returned unchanged; a null map returns false without touching the
     * field.
     */
    public static boolean getIsZGZ() {
        HashMap<Integer, List<SubCourseLocalBean>> coursesMap = ACacheUtils.getInstance().getCoursesMap();
        MyLog.INSTANCE.Logd("BaseApplication coursesMap is " + new Gson().toJson(coursesMap));
        if (coursesMap == null) {
            return false;
        }
        outer:
        for (Integer type : coursesMap.keySet()) {
            List<SubCourseLocalBean> subCourseLocalBeans = coursesMap.get(type);
            for (SubCourseLocalBean subCourseLocalBean : subCourseLocalBeans) {
                if (subCourseLocalBean.getId() == getCourseId()) {
                    if (type == 491) {
                        isZGZ = false;
                    } else {
                        isZGZ = true;
                    }
                    MyLog.INSTANCE.Logd("BaseApplication coursesMap is " + isZGZ + "   " + type);
                    // The labelled break leaves both loops at the first match, so if an id appears
                    // twice, the key met first in the map's iteration order decides.
                    break outer;
                }
            }
        }
        return isZGZ;
    }


    public static QuestionAboutLocalBean anwserQuestionAboutLocalBean;
    public static IWXAPI mWxApi;

    /**
     * Reads the first line of /proc/<pid>/cmdline and trims it; String.trim also strips the
     * trailing NUL characters that file uses as separators. Any failure is printed and null is
     * returned, and the reader is closed in finally either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here, before onCreate, so getApplication() already works inside onCreate, where it
        // is needed to read the privacy flag.
        application = this;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // SDKs are only initialised after the privacy policy was accepted
        if (SharedPreferencesUtil.INSTANCE.getBoolean(getApplication(), "PRIVACY", false)) {
            SdkUtils.initializeSdk();
        }
    }

    private void initShanyanSDK(Context context) {
        //sdk debug 调试日志
        OneKeyLoginManager.getInstance().setDebug(true);
        // The listener only logs the init code and result; nothing here waits for it.
        OneKeyLoginManager.getInstance().init(context, "SHANYAN_APP_ID", new InitListener() {
            @Override
            public void getInitStatus(int code, String result) {
                Log.e("VVV", "初始化： code==" + code + "   result==" + result);
            }
        });
    }

    private void initSkin() {
        // Besides the inflater, the chain lets the skin colour the status bar and then loads the
        // current skin.
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addInflater(new SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .setSkinStatusBarColorEnable(true)
                .loadSkin();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void registerWX() {
        // Kept in the static mWxApi so other classes can use the same registered instance.
        mWxApi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", false);//实例化
        mWxApi.registerApp("WECHAT_APP_ID");//提交给微信
    }


    private void initFlashLogin() {

    }

    /**
     * Returns the last started activity, not the application context, so it is null until an
     * activity starts and may point to one that has since stopped.
     */
    public static Context getContext() {
        return activity;
    }

    /**
     * Matches the close-system-dialogs broadcast that mHomeListenerReceiver reacts to.
     */
    private IntentFilter mHomeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

    /**
     * Counts started activities, adding one on each start and removing one on each stop, so a
     * count of 0 at a start means no activity was visible before it.
     */
    Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {

            // Checked before the increment. Take this sequence: A starts (0 to 1, login runs), B
            // starts (1 to 2), A stops (2 to 1), B stops (1 to 0). The next start then runs
            // MyUtils.userLogin() again.
            if (activityAount == 0) {
                MyUtils.userLogin();
                MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks MyUtils.userLogin();MyUtils.userLogin();MyUtils.userLogin();   activityAount is " + activityAount);
            }

            // Overwritten on every start, so getActivity and getContext return the most recently
            // started activity.
            BaseApplication.activity = activity;
            activityAount++;
            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityStarted activity name is " + activity.getComponentName() + "   activityAount is " + activityAount);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {

            // Nothing is reset here, so the static activity field keeps pointing at the stopped
            // activity.
            activityAount--;
            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityStopped activity name is " + activity.getComponentName() + "   activityAount is " + activityAount);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {

            MyLog.INSTANCE.Logd("ActivityLifecycleCallbacks onActivityDestroyed activity name is " + activity.getComponentName() + "   activityAount is " + activityAount);
        }

    };
    public static Activity activity;

    public static Activity getActivity() {
        return activity;
    }

    public static BaseApplication getApplication() {
        return application;
    }

    private static BaseApplication application;

    @Override
    public void onTerminate() {
        super.onTerminate();
        exitApp();
    }

    /**
     * Finishes every activity registered with AppManager first, then ends the process with
     * killProcess and System.exit.
     */
    public void exitApp() {
        AppManager.getAppManager().finishAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    private BroadcastReceiver mHomeListenerReceiver = new BroadcastReceiver() {
        final String SYSTEM_DIALOG_REASON_KEY = "reason";
        final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";

        // Acts only on close-system-dialogs broadcasts whose reason extra is "homekey", and then
        // calls switchMenuHttp(-1); any other reason is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
                    Log.d("ansen", "homekey");
                    EduolGetUtil.INSTANCE.switchMenuHttp(-1);

                }
            }
        }
    };
    /**
     * Changed only from lifecycle callbacks, which Android delivers on the main thread.
     */
    int activityAount = 0;

    public String registrationID = "";
}
