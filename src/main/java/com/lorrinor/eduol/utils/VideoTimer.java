package com.lorrinor.eduol.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Counts the seconds a video is watched: ticks once a second and counts only while not paused.
 */
public class VideoTimer {
    private Timer timer;
    private volatile int count;
    private volatile boolean paused;

    /**
     * Starts (or starts again) from 0, not paused.
     */
    public synchronized void startTimer() {
        stopTimer();
        count = 0;
        paused = false;
        timer = new Timer("VideoTimer", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (!paused) {
                    count++;
                }
            }
        }, 1000, 1000);
    }

    public void pauseTimer(boolean pause) {
        paused = pause;
    }

    /**
     * Sets the count back to 0; the timer keeps its paused state.
     */
    public void reStartTimer() {
        count = 0;
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Seconds counted since the last start or restart.
     */
    public int getCount() {
        return count;
    }
}
