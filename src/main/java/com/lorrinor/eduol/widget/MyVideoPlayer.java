/*
 * Extends the GSY standard video player with a custom layout that adds a settings panel for
 * playback speed and video scale, a share button and a replay overlay. init binds those views,
 * routes their clicks to onClick, and restores the last speed and scale choices from the
 * SharedPreferences keys PLAYER_SPEED and PLAYER_SCALE_TYPE so that the selected-state highlight
 * matches. Picking an option stores its index, refreshes the highlight, applies it to the player
 * and closes the panel. Progress updates go to an optional listener only while playing, and a
 * host-supplied OnClickListener receives replay taps after showReplay has revealed the replay
 * overlay.
 */
package com.lorrinor.eduol.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.sahasbhop.apngview.ApngImageLoader;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.lorrinor.eduol.R;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.utils.MyUtils;

public class MyVideoPlayer extends StandardGSYVideoPlayer implements View.OnClickListener {

    /**
     * Indices 0–3 into the speed options and 0–2 into the scale options; they mirror the stored
     * preferences and decide which option view is shown as selected.
     */
    private int speedPosition;
    private int scalePosition;
    private ImageView ivSetting;
    private ImageView ivShare;
    private ImageView ivReplay;
    private LinearLayout llReplay;
    private LinearLayout llSetting;
    private TextView tvSpeedOne;
    private TextView tvSpeedTwo;
    private TextView tvSpeedThree;
    private TextView tvSpeedFour;
    private TextView tvScaleOne;
    private TextView tvScaleTwo;
    private TextView tvScaleThree;
    private ImageView ivthumbImage;
    private ImageView ivbgWma;
    /**
     * Host callback for the replay button; while it is null, replay taps are ignored and the
     * overlay stays visible.
     */
    private OnClickListener onClickListener;
    private GSYVideoProgressListener gsyVideoProgressListener;

    public MyVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_my_video_player;
    }

    public void setGsyVideoProgressListener(GSYVideoProgressListener gsyVideoProgressListener) {
        this.gsyVideoProgressListener = gsyVideoProgressListener;
    }

    /**
     * Keeps the base progress handling and also reports to gsyVideoProgressListener, but only in
     * CURRENT_STATE_PLAYING, so updates in any other state are not forwarded.
     */
    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        if (gsyVideoProgressListener != null) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                gsyVideoProgressListener.onProgress(progress, secProgress, currentTime, totalTime);
            }
        }
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // These lookups use ids from layout_my_video_player, the layout returned by getLayoutId,
        // and run after the base init has finished its setup.
        ivSetting = findViewById(R.id.iv_player_setting);
        ivShare = findViewById(R.id.iv_player_share);
        ivReplay = findViewById(R.id.iv_player_replay);
        llReplay = findViewById(R.id.ll_player_replay);
        llSetting = findViewById(R.id.ll_player_setting);
        tvSpeedOne = findViewById(R.id.tv_player_speed_one);
        tvSpeedTwo = findViewById(R.id.tv_player_speed_two);
        tvSpeedThree = findViewById(R.id.tv_player_speed_three);
        tvSpeedFour = findViewById(R.id.tv_player_speed_four);
        tvScaleOne = findViewById(R.id.tv_player_scale_one);
        tvScaleTwo = findViewById(R.id.tv_player_scale_two);
        tvScaleThree = findViewById(R.id.tv_player_scale_three);
        ivthumbImage = findViewById(R.id.thumbImage);
        ivbgWma = findViewById(R.id.ivbgWma);
        ivSetting.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivReplay.setOnClickListener(this);
        llSetting.setOnClickListener(this);
        tvSpeedOne.setOnClickListener(this);
        tvSpeedTwo.setOnClickListener(this);
        tvSpeedThree.setOnClickListener(this);
        tvSpeedFour.setOnClickListener(this);
        tvScaleOne.setOnClickListener(this);
        tvScaleTwo.setOnClickListener(this);
        tvScaleThree.setOnClickListener(this);
        // With nothing stored, speed defaults to index 1 (1.0x) and scale to index 0; only the
        // highlight is restored here, because setSpeedPlaying is called only from updateSpeed.
        speedPosition = SPUtils.getInstance().getInt("PLAYER_SPEED", 1);
        scalePosition = SPUtils.getInstance().getInt("PLAYER_SCALE_TYPE", 0);
        updateSpeedUI();
        updateScaleUI();
        // Loads an animated PNG from the app assets into ivbgWma, which the host can reach through
        // getBgWma.
        ApngImageLoader.getInstance().displayApng("assets://apng/icon_course_play_video_wma_d.png", ivbgWma, new ApngImageLoader.ApngConfig(999999, true));
    }

    /**
     * Clears all four speed options and then selects the one at speedPosition; a value outside 0–3
     * leaves none selected.
     */
    private void updateSpeedUI() {
        tvSpeedOne.setSelected(false);
        tvSpeedTwo.setSelected(false);
        tvSpeedThree.setSelected(false);
        tvSpeedFour.setSelected(false);
        switch (speedPosition) {
            case 0:
                tvSpeedOne.setSelected(true);
                break;
            case 1:
                tvSpeedTwo.setSelected(true);
                break;
            case 2:
                tvSpeedThree.setSelected(true);
                break;
            case 3:
                tvSpeedFour.setSelected(true);
                break;
        }
    }

    /**
     * Same pattern as updateSpeedUI for the three scale options; an index outside 0–2 leaves none
     * selected.
     */
    private void updateScaleUI() {
        tvScaleOne.setSelected(false);
        tvScaleTwo.setSelected(false);
        tvScaleThree.setSelected(false);
        switch (scalePosition) {
            case 0:
                tvScaleOne.setSelected(true);
                break;
            case 1:
                tvScaleTwo.setSelected(true);
                break;
            case 2:
                tvScaleThree.setSelected(true);
                break;
        }
    }

    /**
     * Toggles the screen lock: unlocking only swaps the icon back, while locking sets the locked
     * icon, raises mLockCurScreen and hides all controls.
     */
    @Override
    protected void lockTouchLogic() {
        if (mLockCurScreen) {
            mLockCurScreen = false;
            mLockScreen.setImageResource(R.mipmap.icon_player_unlock);
        } else {
            mLockScreen.setImageResource(R.mipmap.icon_player_lock);
            mLockCurScreen = true;
            hideAllWidget();
        }
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own views first; the switch then acts only on the ids this
        // layout adds.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_player_setting:
                // Tapping the gear while the panel is already open does nothing, so this button
                // only ever opens the panel.
                if (llSetting.getVisibility() == VISIBLE) {
                    return;
                }
                showSetting();
                break;
            // A tap on the panel container itself dismisses it.
            case R.id.ll_player_setting:
                llSetting.setVisibility(GONE);
                break;
            case R.id.iv_player_replay:
                // With no host listener set, the overlay stays up and nothing restarts playback.
                if (onClickListener == null) {
                    return;
                }
                llReplay.setVisibility(GONE);
                onClickListener.onReplay();
                break;
            case R.id.iv_player_share:
                MyUtils.showSharePop(getContext());
                break;
            case R.id.tv_player_speed_one:
                updateSpeed(0);
                break;
            case R.id.tv_player_speed_two:
                updateSpeed(1);
                break;
            case R.id.tv_player_speed_three:
                updateSpeed(2);
                break;
            case R.id.tv_player_speed_four:
                updateSpeed(3);
                break;
            case R.id.tv_player_scale_one:
                updateScale(0);
                break;
            case R.id.tv_player_scale_two:
                updateScale(1);
                break;
            case R.id.tv_player_scale_three:
                updateScale(2);
                break;
        }
    }

    /**
     * The preference must be written before playSpeed(), because playSpeed() reads the stored
     * value rather than the speedPosition field.
     */
    private void updateSpeed(int position) {
        speedPosition = position;
        SPUtils.getInstance().put("PLAYER_SPEED", speedPosition);
        updateSpeedUI();
        // playSpeed re-reads the index just stored, so position 2 gives setSpeedPlaying a rate of
        // 1.25f.
        setSpeedPlaying(playSpeed(), true);
        llSetting.setVisibility(GONE);
    }

    /**
     * Maps the stored index to a rate: 0→0.8, 1→1.0, 2→1.25, 3→1.5. A missing key gives index 1,
     * and any other index falls back to 1.0.
     */
    public float playSpeed() {
        int position = SPUtils.getInstance().getInt("PLAYER_SPEED", 1);
        switch (position) {
            case 0:
                return 0.8f;
            case 1:
                return 1f;
            case 2:
                return 1.25f;
            case 3:
                return 1.5f;
        }
        return 1f;
    }

    private void updateScale(int position) {
        scalePosition = position;
        SPUtils.getInstance().put("PLAYER_SCALE_TYPE", scalePosition);
        updateScaleUI();
        // fontScale converts the stored index into a GSYVideoType show type, then the texture view
        // is asked to re-measure so the new scaling is laid out.
        GSYVideoType.setShowType(fontScale());
        changeTextureViewShowType();
        if (mTextureView != null)
            mTextureView.requestLayout();
        llSetting.setVisibility(GONE);
    }

    /**
     * Despite its name, this returns the show type for the stored scale index: 0, 1 and 2 map to
     * 0, -4 and 2, and any other index maps to 0.
     */
    public int fontScale() {
        int scaleType = SPUtils.getInstance().getInt("PLAYER_SCALE_TYPE", 0);
        switch (scaleType) {
            case 0:
                return 0;
            case 1:
                return -4;
            case 2:
                return 2;
        }
        return 0;
    }

    /**
     * The overlay hides again only when the replay button is tapped while a listener is set.
     */
    public void showReplay() {
        llReplay.setVisibility(VISIBLE);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Host callbacks; onReplay fires from the replay button after the overlay is hidden.
     */
    public interface OnClickListener {
        void onReplay();

        void onSpeed();
    }

    private void showSetting() {
        llSetting.setVisibility(VISIBLE);
    }

    public ImageView getBgWma() {
        return ivbgWma;
    }
}
