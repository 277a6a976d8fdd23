/*
 * Reports foreground and background transitions of the whole app by counting the activities that
 * are started and not yet stopped. init must run with the Application before any transition can be
 * reported. Listeners registered before init are kept and notified from then on. The count, the
 * init flag and the listener list are static and shared across the process.
 */
package com.lorrinor.eduol.feature.user.login;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app goes to the foreground or the background, by counting started
 * activities.
 */
public class ForebackUtils {

    public interface Listener {
        void onApplicationEnterForeground(Activity activity);

        void onApplicationEnterBackground(Activity activity);
    }

    /**
     * Copy-on-write, so dispatch loops can iterate while a listener registers or unregisters from
     * inside its own callback.
     */
    private static final List<Listener> LISTENERS = new CopyOnWriteArrayList<>();
    private static boolean initialized;
    private static int startedCount;

    /**
     * Registers the lifecycle callbacks once; later calls do nothing.
     */
    public static synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment, so only the step from 0 to 1 fires foreground. For example,
                // opening a second activity moves the count from 1 to 2 and fires nothing.
                if (startedCount++ == 0) {
                    for (Listener listener : LISTENERS) {
                        listener.onApplicationEnterForeground(activity);
                    }
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The > 0 guard keeps the count from going negative when a stop arrives without a
                // matching start. Only the step from 1 to 0 fires background.
                if (startedCount > 0 && --startedCount == 0) {
                    for (Listener listener : LISTENERS) {
                        listener.onApplicationEnterBackground(activity);
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static void registerListener(Listener listener) {
        // Null and duplicate listeners are ignored, so each registered listener is called once per
        // transition.
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregisterListener(Listener listener) {
        LISTENERS.remove(listener);
    }
}
