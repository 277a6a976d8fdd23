package com.lorrinor.eduol.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the stack of open activities, so any of them can be finished from anywhere. RxBaseActivity
 * adds itself in onCreate and routes finish() through here.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
    }

    /**
     * The activity on top of the stack, or null when there is none. Activities destroyed without
     * finish() (for example recreated ones) are dropped first.
     */
    public synchronized Activity currentActivity() {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            if (it.next().isDestroyed()) {
                it.remove();
            }
        }
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    /**
     * Finishes the activity on top of the stack.
     */
    public synchronized void finishActivity() {
        Activity activity = currentActivity();
        if (activity != null) {
            finishActivity(activity);
        }
    }

    public synchronized void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        close(activity);
    }

    /**
     * Finishes every open activity of the given class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        List<Activity> matched = new ArrayList<>();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                matched.add(activity);
            }
        }
        for (Activity activity : matched) {
            close(activity);
        }
    }

    public synchronized void finishAllActivity() {
        List<Activity> all = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : all) {
            close(activity);
        }
    }

    /**
     * RxBaseActivity.finish() calls back into this class, so its real finish is myFinish().
     */
    private static void close(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        if (activity instanceof RxBaseActivity) {
            ((RxBaseActivity) activity).myFinish();
        } else {
            activity.finish();
        }
    }
}
