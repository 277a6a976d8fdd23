/*
 * Boots the app once under Robolectric on a 360 by 640 dp xhdpi screen. It starts StandInServer,
 * runs LaunchActivity with RxJava's computation timers under manual control, taps the privacy
 * agree button if it is shown, and then builds whichever activity LaunchActivity started. Once
 * that screen has loaded, it prints every visible text and draws the view tree into a PNG.
 */
package com.lorrinor.eduol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrinor.eduol.feature.common.LaunchActivity;
import com.lorrinor.eduol.standin.StandInServer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (mvn test -Dtest=StartApp; not a test, so the suite skips it):
 * starts the app at LaunchActivity against the stand-in server, agrees to the privacy pop, and
 * prints the screen it lands on, writing a PNG of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        // Replacing the computation scheduler with a TestScheduler makes delays scheduled on it
        // pass only when advanceTimeBy is called, not in real time.
        TestScheduler timer = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        View agree = launch.findViewById(R.id.rtv_pop_protect_agree);
        // The agree button is absent when the privacy pop is not shown, and then the click is
        // skipped.
        if (agree != null) {
            agree.performClick();
        }
        // Two seconds of scheduler time let timers on the computation scheduler fire; resetting
        // the plugins afterwards sends later Rx work back to the normal schedulers.
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        RxJavaPlugins.reset();
        Intent next = shadowOf(launch).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Thirty rounds of 100 ms, about three seconds in all, each draining the main looper, give
        // background requests time to post their results to the screen.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        printTexts(root);
        // 720 by 1280 pixels equals the configured 360 by 640 dp at xhdpi's factor of 2.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: target/start-screen.png");
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
