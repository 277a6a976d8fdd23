// Stand-in for GSYVideoPlayer <= 7 (com.shuyu:gsyVideoPlayer-java): the standard player with a lock button.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Adds the lock button (id "lock_screen" in the layout): a click toggles mLockCurScreen through
 * lockTouchLogic and reports it to the LockClickListener. While unlocked, a tap on the player
 * shows the start button that hideAllWidget hid.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    protected ImageView mLockScreen;
    protected boolean mLockCurScreen;

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The library's own layout is not available; subclasses give theirs. */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        mLockScreen = findByName("lock_screen");
        if (mLockScreen != null) {
            mLockScreen.setOnClickListener(this);
        }
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mLockScreen) {
            lockTouchLogic();
            if (mLockClickListener != null) {
                mLockClickListener.onClick(v, mLockCurScreen);
            }
            return;
        }
        if (v == this) {
            if (!mLockCurScreen && mStartButton != null) {
                mStartButton.setVisibility(VISIBLE);
            }
            return;
        }
        super.onClick(v);
    }

    protected void lockTouchLogic() {
        mLockCurScreen = !mLockCurScreen;
        if (mLockCurScreen) {
            hideAllWidget();
        }
    }

    protected void hideAllWidget() {
        if (mStartButton != null) {
            mStartButton.setVisibility(INVISIBLE);
        }
    }
}
