// Stand-in for GSYVideoPlayer <= 7 (com.shuyu:gsyVideoPlayer-java): progress callback (times in ms).
package com.shuyu.gsyvideoplayer.listener;

public interface GSYVideoProgressListener {
    void onProgress(int progress, int secProgress, int currentPosition, int duration);
}
