/*
 * Drives LaunchActivity's privacy pop and its delayed move to SelectCourseActivity. Before each
 * test, RxJava's computation scheduler is replaced by a TestScheduler, so the move happens only
 * when the test advances the timer. The main looper is idled on its own clock to bring up the pop.
 * Consent is read from SharedPreferencesUtil under "PRIVACY".
 */
package com.lorrinor.eduol.feature.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorrinor.eduol.R;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.utils.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * Virtual time: nothing scheduled on it runs until advanceTimeBy.
     */
    private final TestScheduler timer = new TestScheduler();

    @Before
    public void useTestTimer() {
        // Must be in place before the activity is built, since any Rx timer started on the
        // computation scheduler during setup must land on the test timer.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
    }

    @After
    public void resetTimer() {
        // Restores RxJava's default schedulers so the test timer does not leak into other tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void agreeingStoresConsentAndOpensCourseSelection() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // Right after setup the pop is not there yet; it appears once the main looper has run for
        // 2 s.
        assertNull(activity.findViewById(R.id.rtv_pop_protect_agree));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        activity.findViewById(R.id.rtv_pop_protect_agree).performClick();
        assertTrue(SharedPreferencesUtil.INSTANCE.getBoolean(activity, "PRIVACY", false));
        // Agreeing alone starts nothing: the next screen waits for the Rx timer.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Two seconds of test time lets the timer fire, which starts SelectCourseActivity and
        // finishes the launch screen.
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectCourseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingShowsTheExitPop() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        activity.findViewById(R.id.rtv_pop_protect_cancel).performClick();
        // Cancelling shows the exit pop (rtExit) and stores no consent.
        assertNotNull(activity.findViewById(R.id.rtExit));
        assertFalse(SharedPreferencesUtil.INSTANCE.getBoolean(activity, "PRIVACY", false));
    }

    @Test
    public void aLaterLaunchSkipsThePop() {
        // Consent stored before launch means no privacy pop on this launch, but the timer still
        // leads to course selection.
        SharedPreferencesUtil.INSTANCE.putBoolean(
                org.robolectric.RuntimeEnvironment.getApplication(), "PRIVACY", true);
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(activity.findViewById(R.id.rtv_pop_protect_agree));

        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        assertEquals(SelectCourseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
