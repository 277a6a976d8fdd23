package com.lorrinor.eduol;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.standin.StandInServer;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.SharedPreferencesUtil;
import com.lorrinor.eduol.widget.SdkUtils;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Drives the app as a user does, against the stand-in server. Each test starts from a fresh
 * install whose privacy pop was agreed to (as the app's first start leaves it).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StandInServer server;

    @Before
    public void freshInstall() throws Exception {
        server = StandInServer.start();
        server.reset();
        // Robolectric gives each test a new application but keeps the app's static state.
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
        SharedPreferencesUtil.INSTANCE.putBoolean(RuntimeEnvironment.getApplication(), "PRIVACY", true);
        SdkUtils.initializeSdk();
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

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + id, view != null);
        view.performClick();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
