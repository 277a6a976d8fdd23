/*
 * Hosts a video player view in a lazily created fragment, configures it through the player
 * library's option builder and reports playback events to one OnPlayerListener. Callers either set
 * url and title before the view is created, so finishCreateView loads them once, or call play or
 * seekOnStartPlay later. Each of these rewrites the address, calls setUp and then the listener's
 * playerFragmentRealStartPlayBrfore, and playback begins only when realPlay is called. isPlay
 * becomes true once a video is prepared and gates rotation, the fullscreen button and release,
 * while isPause keeps configuration changes away from a paused or stopped player.
 */
package com.lorrinor.eduol.feature.common.video;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.widget.MyVideoPlayer;

public class PlayerFragment extends RxLazyFragment implements MyVideoPlayer.OnClickListener {

    /**
     * URLs beginning with SCHEME have that text swapped for SCHEME_CHANGE before playback;
     * String.replace swaps every occurrence, not only the prefix.
     */
    private final String SCHEME = "http://tk.media.example";
    private final String SCHEME_CHANGE = "http://s1.v.media.example";
    /**
     * Address and title read by play() and by the first-load check in finishCreateView; set them
     * before the view is created to have them loaded automatically.
     */
    public String url;
    public String title;
    /**
     * 播放视图
     */
    public MyVideoPlayer mvpPlayer;
    public OrientationUtils orientationUtils;
    /**
     * isPlay turns true in onPrepared and is not cleared anywhere in this class; isPause is true
     * between a pause or stop and the next resume.
     */
    public boolean isPlay = false;
    public boolean isPause = false;
    private OnPlayerListener onPlayerListener;
    /**
     * Progress listener handed to the player in initPlayer; only the constructor sets this field.
     */
    GSYVideoProgressListener gsyVideoProgressListener;

    /**
     * Leaves status at 0, so the back and fullscreen buttons stay visible and no orientation
     * switch happens on create.
     */
    public PlayerFragment() {
        MyLog.INSTANCE.Logd("===========" + "status is null");
    }

    public PlayerFragment(int status) {
        this.status = status;
        MyLog.INSTANCE.Logd("===========" + "status is " + status);
    }

    public PlayerFragment(int status, GSYVideoProgressListener gsyVideoProgressListener) {
        this.status = status;
        this.gsyVideoProgressListener = gsyVideoProgressListener;
        MyLog.INSTANCE.Logd("===========" + "status is " + status);
    }

    //1 隐藏返回和全屏按钮，3 进入时切换全屏
    private int status;
    /**
     * Makes the url set before creation load only on the first finishCreateView, not again if the
     * view is rebuilt.
     */
    private boolean isFirstLoad = true;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_player;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // initView must run first because initPlayer and everything after it use mvpPlayer.
        initView();
        initPlayer();
        if (status == 3) {

            orientationUtils.resolveByClick();
        }
        // Loading needs a non-empty url, and play() has no empty check of its own, so it relies on
        // this test.
        if (url != null && !url.isEmpty() && isFirstLoad) {
            play();
            isFirstLoad = false;
        }
    }

    /**
     * Writes straight to mvpPlayer, so the view must exist; null is passed through as is, and the
     * field set by the constructor is left unchanged.
     */
    public void setGsyVideoProgressListener(GSYVideoProgressListener gsyVideoProgressListener) {
        if (gsyVideoProgressListener == null) {
            MyLog.INSTANCE.Logd("gsyVideoProgressListener is null");
        } else {
            MyLog.INSTANCE.Logd("gsyVideoProgressListener is not null");
        }
        mvpPlayer.setGsyVideoProgressListener(gsyVideoProgressListener);
    }

    @Override
    public void onSpeed() {
        // Reapplies the stored speed from playSpeed to the player.
        mvpPlayer.setSpeedPlaying(playSpeed(), true);
    }

    @Override
    public void onReplay() {

    }

    private void initView() {
        mvpPlayer = parentView.findViewById(R.id.detail_player);
        mvpPlayer.setOnClickListener(this);
    }

    /**
     * 获取速度
     */
    public float playSpeed() {

        // Maps the stored index to a rate: 0 gives 0.8, 1 or a missing key gives 1.0, 2 gives
        // 1.25, 3 gives 1.5, and any other stored value falls back to 1.0. Example: after 3 is
        // stored, the next prepare plays at 1.5x.
        int speed = SPUtils.getInstance().getInt("PLAYER_SPEED", 1);
        switch (speed) {
            case 0:
                return (float) 0.8;
            case 1:
                return 1f;
            case 2:
                return (float) 1.25;
            case 3:
                return (float) 1.5;
            default:
                return 1f;

        }

    }

    private void initPlayer() {
        //设置旋转
        orientationUtils = new OrientationUtils(getActivity(), mvpPlayer);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        orientationUtils.setEnable(false);
        // Before the first prepare isPlay is false, so the fullscreen button does nothing.
        mvpPlayer.getFullscreenButton().setOnClickListener(view -> {
            if (isPlay) {
                orientationUtils.resolveByClick();
            }
        });
        // Uses the listener given to the constructor, which is null with the other constructors.
        mvpPlayer.setGsyVideoProgressListener(gsyVideoProgressListener);

        // INVISIBLE hides both buttons but keeps their space in the layout; the back listener
        // below is still attached.
        if (status == 1) {
            mvpPlayer.getBackButton().setVisibility(View.INVISIBLE);
            mvpPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);
        }
        mvpPlayer.getBackButton().setOnClickListener(view -> onBackPressed());

        GSYVideoOptionBuilder gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        // Rotation stays manual, touch gestures are on, and setCacheWithPlay caches the stream
        // while it plays; build applies these options to mvpPlayer.
        gsyVideoOptionBuilder.setRotateViewAuto(false)
                .setLockLand(false)
                .setIsTouchWiget(true)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {

                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        try {

                            // A failure setting the speed is caught so the steps below still
                            // enable rotation and set isPlay.
                            mvpPlayer.setSpeedPlaying(playSpeed(), true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Rotation is enabled only now, so orientation changes before the video is
                        // ready are ignored.
                        if (orientationUtils != null) {
                            orientationUtils.setEnable(true);
                        }
                        isPlay = true;
                        if (onPlayerListener != null) {
                            onPlayerListener.onPrepared();
                        }
                    }

                    @Override
                    public void onStartPrepared(String url, Object... objects) {
                        super.onStartPrepared(url, objects);
                        if (onPlayerListener != null) {
                            onPlayerListener.onStartPrepared();
                        }
                    }

                    @Override
                    public void onAutoComplete(String url, Object... objects) {
                        super.onAutoComplete(url, objects);
                        if (onPlayerListener != null) {
                            onPlayerListener.onComplete();
                        }
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        if (orientationUtils != null) {
                            // Leaving fullscreen returns the helper to portrait so the next
                            // fullscreen starts from the normal state.
                            orientationUtils.backToProtVideo();
                        }
                    }

                    @Override
                    public void onPlayError(String url, Object... objects) {
                        MyLog.INSTANCE.Logd("播放错误");
                        if (onPlayerListener != null) {
                            onPlayerListener.onPlayError(url, objects);
                        }
                    }

                    @Override
                    public void onClickStop(String url, Object... objects) {
                        MyLog.INSTANCE.Logd("点击了播放状态下的开始按键--->停止");
                        // Both stop callbacks set isPause, so onConfigurationChanged stops
                        // forwarding rotations while the video is stopped.
                        isPause = true;
                        if (onPlayerListener != null) {
                            onPlayerListener.onClickStop(url, objects);
                        }
                    }

                    @Override
                    public void onClickStopFullscreen(String url, Object... objects) {

                        MyLog.INSTANCE.Logd("点击了全屏播放状态下的开始按键--->停止");
                        isPause = true;
                        if (onPlayerListener != null) {
                            onPlayerListener.onClickStopFullscreen(url, objects);
                        }
                    }

                    @Override
                    public void onClickResume(String url, Object... objects) {
                        MyLog.INSTANCE.Logd("点击了暂停状态下的开始按键--->播放");
                        // Clearing isPause lets configuration changes reach the player again; the
                        // fullscreen variant below clears it even when no listener is set.
                        isPause = false;
                        if (onPlayerListener != null) {
                            onPlayerListener.onClickResume(url, objects);
                        }

                    }

                    @Override
                    public void onClickResumeFullscreen(String url, Object... objects) {
                        isPause = false;
                        if (onPlayerListener != null) {
                            MyLog.INSTANCE.Logd("点击了全屏暂停状态下的开始按键--->播放");
                            onPlayerListener.onClickResumeFullscreen(url, objects);
                        }
                    }

                    @Override
                    public void onClickStartIcon(String url, Object... objects) {
                        MyLog.INSTANCE.Logd("点击了开始按键播放");
                        if (onPlayerListener != null) {
                            onPlayerListener.onClickStartIcon(url, objects);
                        }
                    }

                })
                .setLockClickListener((view, lock) -> {
                    // While the screen is locked the helper is disabled, so device rotation cannot
                    // change orientation; unlocking re-enables it.
                    if (orientationUtils != null) {
                        //配合下方的onConfigurationChanged
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(mvpPlayer);

    }

    public void onBackPressed() {
        //先返回正常状态
        if (orientationUtils != null) {
            // Returns to portrait first; if the player was in window fullscreen,
            // backFromWindowFull leaves it and the method stops there, otherwise the hosting
            // activity finishes.
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(getActivity())) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        // The player is released only if a video was prepared; the orientation listener is then
        // removed before the fragment is torn down.
        if (isPlay) {
            mvpPlayer.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Needs the view to exist; pausing the player and setting isPause stops rotation
        // forwarding until onResume.
        mvpPlayer.getCurrentPlayer().onVideoPause();
        isPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only clears the flag; the video stays paused until the user or a caller resumes it.
        isPause = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation is only forwarded to the player while it is playing and not paused. isPause is
        // reset to false on resume and when playback is resumed by click.
        if (isPlay && !isPause) {
            mvpPlayer.onConfigurationChanged(getActivity(), newConfig, orientationUtils, true, true);
        }
    }

    /**
     * 设置播放链接和标题
     *
     * @param url 播放链接
     * @param videoTitle 播放标题
     */
    public void play(String url, String videoTitle) {
        MyLog.INSTANCE.Logd("PlayerFragment play 1");
        // An empty or null url returns here without touching the player or calling the listener.
        if (TextUtils.isEmpty(url))
            return;
        if (url.startsWith(SCHEME)) {
            mvpPlayer.setUp(url.replaceAll(" ", "%20").replace(SCHEME, SCHEME_CHANGE), true, videoTitle);
        } else {
            mvpPlayer.setUp(url.replaceAll(" ", "%20"), true, videoTitle);
        }
        MyLog.INSTANCE.Logd("PlayerFragment data " + url);
        // onPlayerListener is called without a null check, so setOnPlayerListener must be called
        // before any play method.
        onPlayerListener.playerFragmentRealStartPlayBrfore();
    }

    public void play() {
        MyLog.INSTANCE.Logd("PlayerFragment data " + url);
        MyLog.INSTANCE.Logd("PlayerFragment play 2");
        // url must be non-null here because there is no empty check; finishCreateView calls this
        // only after checking.
        if (url.startsWith(SCHEME)) {
            mvpPlayer.setUp(url.replaceAll(" ", "%20").replace(SCHEME, SCHEME_CHANGE), true, title);
        } else {
            mvpPlayer.setUp(url.replaceAll(" ", "%20"), true, title);
        }
        onPlayerListener.playerFragmentRealStartPlayBrfore();
    }

    public View playButton() {
        return mvpPlayer.getStartButton();
    }

    public ImageView thumbImage() {
        // Exposes the image view returned by getBgWma to callers.
        return mvpPlayer.getBgWma();
    }

    public void realPlay() {
        // Starts playback of the source most recently passed to setUp by play or seekOnStartPlay.
        mvpPlayer.startPlayLogic();
    }

    public void seekOnStartPlay(String playUrl, String title, int seek) {
        MyLog.INSTANCE.Logd("PlayerFragment data " + playUrl);
        MyLog.INSTANCE.Logd("seekOnStartPlay title is " + title + "  position is " + seek);
        if (playUrl.startsWith(SCHEME)) {
            mvpPlayer.setUp(playUrl.replaceAll(" ", "%20").replace(SCHEME, SCHEME_CHANGE), true, title);
        } else {
            mvpPlayer.setUp(playUrl.replaceAll(" ", "%20"), true, title);
        }

        // 设置从 xx ms 开始播放
        mvpPlayer.setSeekOnStart(seek);

        onPlayerListener.playerFragmentRealStartPlayBrfore();
    }

    public void setOnPlayerListener(OnPlayerListener onPlayerListener) {
        // Replaces any earlier listener; the event callbacks check it for null, but the play
        // methods do not.
        this.onPlayerListener = onPlayerListener;
    }

    /**
     * Receives playback events from the builder's callbacks; onStartPrepared is the only method
     * with a default, so implementers must supply the rest.
     */
    public interface OnPlayerListener {
        /**
         * 播放准备
         */
        void onPrepared();

        /**
         * Called after every setUp in play, play() and seekOnStartPlay, before playback has begun,
         * which still needs realPlay.
         */
        void playerFragmentRealStartPlayBrfore();

        default void onStartPrepared() {
        }

        /**
         * 播放完成
         */
        void onComplete();

        /**
         * 播放暂停-->播放
         */
        void onClickResume(String url, Object... objects);

        /**
         * 播放开始
         */
        void onClickStartIcon(String url, Object... objects);

        /**
         * 播放错误
         */
        void onPlayError(String url, Object... objects);

        /**
         * 播放停止
         */
        void onClickStop(String url, Object... objects);

        /**
         * 播放停止-->全屏
         */
        void onClickStopFullscreen(String url, Object... objects);

        /**
         * 播放暂停-->全屏播放
         */
        void onClickResumeFullscreen(String url, Object... objects);
    }

}
