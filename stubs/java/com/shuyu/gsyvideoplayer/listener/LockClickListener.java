// Stand-in for GSYVideoPlayer <= 7 (com.shuyu:gsyVideoPlayer-java): called when the lock button toggles.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
