package com.lorrinor.eduol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.user.login.LoginActivity;
import com.lorrinor.eduol.standin.StandInServer;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.widget.SdkUtils;

import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Drives the app as a user does, against the stand-in server. Each test starts from a fresh
 * install whose privacy pop was agreed to (as the app's first start leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /**
     * The self-exam ("ZK") test student 张晓明: course 491, major 汉语言文学 (majorId 1001, dlId 1),
     * subjects 中国现代文学史 1101 / 古代汉语 1102 / 外国文学史 1103 (stubs/data/gxplatform/...).
     */
    protected static final String ZK_PHONE = "13800138000";
    /** The qualification-certificate ("ZGZ") test student 李佳怡: 教师资格证, course 520. */
    protected static final String ZGZ_PHONE = "13900139000";
    /** The stand-in accepts any SMS code except this one. */
    protected static final String WRONG_CODE = "000000";

    protected StandInServer server;

    @Before
    public void freshInstall() throws Exception {
        // Timers and requests a former test left running must not reach this one.
        Schedulers.shutdown();
        Schedulers.start();
        server = StandInServer.start();
        server.reset();
        forgetStaticState();
        SharedPreferencesUtil.INSTANCE.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY", true);
        SdkUtils.initializeSdk();
    }

    /** Robolectric gives each test a new application but keeps static state: the app's and blankj's. */
    @After
    public void forgetStaticState() throws Exception {
        set(BaseApplication.class, "isZGZ", false);
        set(BaseApplication.class, "courseId", -1);
        set(BaseApplication.class, "questionIndex", -1);
        set(BaseApplication.class, "sex", 0);
        for (String name : new String[] {"selectCourseName", "phoneId", "logoUrl", "sessionId", "signBean",
                "correntSelectCoursesBean", "mInstance"}) {
            set(BaseApplication.class, name, null);
        }
        set(ACacheUtils.class, "aCacheUtils", null);
        set(ACacheUtils.class, "aCache", null);
        set(RetrofitHelper.class, "times", 0);
        SdkUtils.activityAount = 0;
        Utils.init(RuntimeEnvironment.getApplication());
        ((Map<?, ?>) get(SPUtils.class, "SP_UTILS_MAP")).clear();
    }

    /** Logs the ZK test student in; see {@link #login(String)}. */
    protected void login() {
        login(ZK_PHONE);
    }

    /**
     * Logs a test student in through LoginActivity as a user does: phone, the slide captcha,
     * SMS code, agreement, log in. Returns once the user is stored and MainActivity was started;
     * the login screen is destroyed and the started intents are consumed.
     */
    protected void login(String phone) {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        settle();
        type(activity, R.id.et_login_phone, phone);
        requestCode(activity, R.id.count_dowm_text_view);
        type(activity, R.id.et_login_code, "246810");
        click(activity, R.id.cb_login_protect);
        click(activity, R.id.rtv_login);
        boolean[] main = new boolean[1];
        waitFor(() -> {
            for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
                main[0] |= MainActivity.class.getName().equals(i.getComponent().getClassName());
            }
            return main[0];
        });
        assertTrue(BaseApplication.isLogin());
        controller.pause().stop().destroy();
        settle();
    }

    /** Taps the 获取验证码 button, slides the captcha's block into its hole and waits for the countdown. */
    protected void requestCode(Activity activity, int button) {
        click(activity, button);
        waitFor(() -> activity.findViewById(R.id.dragView) != null
                && slider(activity).isEnabled());
        slide(slider(activity), 500);
        waitFor(() -> text(activity, button).endsWith("秒"));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** The captcha pop's slider. */
    protected static SeekBar slider(Activity activity) {
        ViewGroup drag = activity.findViewById(R.id.dragView);
        for (int i = 0; i < drag.getChildCount(); i++) {
            if (drag.getChildAt(i) instanceof SeekBar) {
                return (SeekBar) drag.getChildAt(i);
            }
        }
        throw new AssertionError("no slider");
    }

    /** Drags the slider to the given position (of 1000) and lets go. */
    protected static void slide(SeekBar slider, int progress) {
        SeekBar.OnSeekBarChangeListener listener = shadowOf(slider).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(slider);
        slider.setProgress(progress);
        listener.onStopTrackingTouch(slider);
    }

    /** Starts an activity as its caller would and lets it load. */
    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Starts the activity that the given one started last, as Android would. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper while the app's background requests finish (up to 5 s of quiet). */
    protected void settle() {
        waitFor(() -> false, 600);
    }

    /** Runs the main looper until the condition holds; fails after 5 s. */
    protected void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", waitFor(condition, 5000));
    }

    private boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        return false;
    }

    /** Taps a view. */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
        // lets what the click posted run (ButterKnife takes no second click before that)
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Object get(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The rows of a list, laid out on a tall screen. */
    protected static List<View> rows(View in, int list) {
        View root = in.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 5000);
        RecyclerView view = in.findViewById(list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getItemCount(); i++) {
            rows.add(view.findViewHolderForAdapterPosition(i).itemView);
        }
        return rows;
    }

    /** The file at an address the stand-in answered (an upload's), as anyone fetching it gets it. */
    protected static byte[] download(String url) throws Exception {
        URL at = new URL(url);
        try (InputStream in = new URL(new URI(at.getProtocol(), at.getAuthority(), at.getPath(), null, null).toASCIIString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The first view under view that shows exactly this text. */
    protected static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
