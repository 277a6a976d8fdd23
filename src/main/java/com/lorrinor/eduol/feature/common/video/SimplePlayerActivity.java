/*
 * Plays one video inside a PlayerFragment, gates playback on a study-service reply and reports
 * watch time, while optionally capturing camera footage over the player. For a video with an id,
 * each start or resume first asks the server for a start value and plays only after a reply with
 * code 1; a video without an id plays at once and is never reported. Pausing, stopping or leaving
 * the screen sends one study record built from the server value, local timestamps and the player
 * position; isPrepared keeps this to one record per play session. When progress reaches startTime
 * seconds, the video pauses behind a face-detect popup whose confirmation opens the camera, and a
 * later start() call merges and uploads the footage.
 */
package com.lorrinor.eduol.feature.common.video;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bratatia.filedownload.model.VideoInfo;
import com.github.nortarel.ffmpeg_cmd.FFmpegCmd;
import com.github.nortarel.ffmpeg_cmd.VedioManager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.user.FaceDetectTipPop;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CameraManager;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB;
import com.lorrinor.eduol.utils.MyLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SimplePlayerActivity extends RxBaseActivity implements PlayerFragment.OnPlayerListener, SurfaceHolder.Callback, GSYVideoProgressListener {
    @BindView(R.id.fl_simple_player)
    FrameLayout flSimplePlayer;
    private PlayerFragment playerFragment;
    private CameraManager cameraManager;
    /**
     * Local clock time when the server approved playback; realTimeOfWeb is measured from it.
     */
    private long startOrResuemTime = 0L;
    /**
     * Start value returned by saveStartTimeBeforePlay; sent back unchanged as startTime in the
     * study record.
     */
    private long springStartTime = 0L;
    /**
     * Set in onPrepared, so studyTime and everyTime count from player preparation rather than from
     * server approval.
     */
    private long studyTime = 0L;
    private VideoInfo videoInfo;
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceview;
    SurfaceHolder mSurfaceHolder;
    private VedioManager vedioManager;
    /**
     * True once playback has been requested; saveStudyRecord clears it, so back press, onStop and
     * onDestroy together send at most one record per session.
     */
    private boolean isPrepared = false;
    /**
     * Toggle read by start(): false means the next call opens the camera, true means the next call
     * releases it and merges.
     */
    private boolean start = false;
    private boolean canTouch = true;
    /**
     * Set when the popup is confirmed, after which onProgress never prompts again.
     */
    private boolean startVideo;
    private int realTime = 0;
    /**
     * Stays -1 when the intent has no VIDEO_ID; that case skips server gating and study records.
     */
    private int videoId;

    private int duration = 0;
    private int startTime = 0;
    private Handler handler = new Handler();
    /**
     * Play mode from the intent, default 3, handed to the PlayerFragment constructor.
     */
    private int state = 3;
    /**
     * Counts seconds once per tick and reposts itself before checking, so the removeCallbacks
     * inside the check cancels the repost it just queued. When the count reaches duration, start()
     * runs a second time to release the camera and begin the merge, the surface view drops back to
     * elevation 0, and the counter resets.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            realTime++;
            handler.postDelayed(this, 1000L);
            if (realTime == duration) {
                handler.removeCallbacks(runnable);
                MyLog.INSTANCE.Logd("1234567890");
                start();
                mSurfaceview.setElevation(0.0F);
                realTime = 0;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before initPlayerFragment because the fragment is constructed with this mode.
        state = getIntent().getIntExtra("playState", 3);
        initPlayerFragment();
        // Must follow initPlayerFragment, since it writes url and title into that fragment.
        initData();
        cameraManager = new CameraManager();
        vedioManager = new VedioManager();

        // The holder callbacks keep mSurfaceHolder current for cameraManager.openCamera in
        // start().
        mSurfaceview.getHolder().addCallback(this);

    }

    private void initPlayerFragment() {
        playerFragment = new PlayerFragment(state);
        playerFragment.setOnPlayerListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_simple_player, playerFragment).commit();
    }

    private void initData() {
        //intent传视频信息
        Intent intent = getIntent();
        String title = intent.getStringExtra("VIDEO_TITLE");
        String url = intent.getStringExtra("VIDEO_URL");
        videoId = intent.getIntExtra("VIDEO_ID", -1);
        // With no URL, neither the url nor the title is passed to the fragment.
        if (url == null) return;
        playerFragment.url = url;
        //title
        playerFragment.title = title;
    }

    @Override
    public void onBackPressed() {
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the counter cannot call start() after the activity is gone.
        handler.removeCallbacks(runnable);
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onStop();
    }

    private void saveStudyRecord() {
        // Cleared before the early return, so a session without a server start time is not retried
        // by later lifecycle calls.
        isPrepared = false;
        // Both values are set only by a code-1 reply to saveStartTimeBeforePlay; without it
        // nothing is sent.
        if (springStartTime == 0L || startOrResuemTime == 0L) return;
        Map<String, Object> map = new HashMap<>();
        //视频id
        map.put("videoId", String.valueOf(videoId));
        //视频总时长
        map.put("duration", String.valueOf((playerFragment.mvpPlayer.getDuration() / 1000)));
        //学习总时长
        map.put("studyTime", String.valueOf((System.currentTimeMillis() - studyTime) / 1000));
        //单次学习时长
        map.put("everyTime", String.valueOf((System.currentTimeMillis() - studyTime) / 1000));
        //进度条时间
        map.put("watchTime", String.valueOf((playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000)));
        //web端传过来的持续时长
        map.put("realTimeOfWeb", String.valueOf(((System.currentTimeMillis() - startOrResuemTime) / 1000)));
        //开始时间
        map.put("startTime", springStartTime);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        // The record map is encrypted with CommonEncryptionUtilsOB, while the start request uses
        // CommonEncryptionUtils.
        RetrofitHelper.getStudyService().saveStudyRecord(CommonEncryptionUtilsOB.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    MyLog.INSTANCE.Logd("saveStudyRecord data is " + new Gson().toJson(data));
                    switch (data.getCode()) {
                        case "1":
                    }
                }, error -> {
                    MyLog.INSTANCE.Logd("saveStudyRecord fail data is " + new Gson().toJson(error));
                });
    }

    //视频准备完毕
    @Override
    public void onPrepared() {
        studyTime = System.currentTimeMillis();
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {
        // isPrepared is cleared before the id check, so a video without an id also ends its
        // session here.
        isPrepared = false;
        if (videoId == -1) return;
        saveStudyRecord();
    }

    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        isPrepared = false;
        if (videoId == -1) return;
        saveStudyRecord();
    }

    //开始播放
    @Override
    public void onClickResume(String url, Object... objects) {
        // Without an id the player starts directly; otherwise playback waits for the server reply.
        // isPrepared is set in both cases.
        if (videoId == -1) {
            playerFragment.realPlay();
        } else {
            saveStartTimeBeforePlay();
        }
        isPrepared = true;
    }


    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        if (videoId == -1) {
            playerFragment.realPlay();
        } else {
            saveStartTimeBeforePlay();
        }
        isPrepared = true;

    }

    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void playerFragmentRealStartPlayBrfore() {
        if (videoId == -1) {
            playerFragment.realPlay();
        } else {
            saveStartTimeBeforePlay();
        }
        isPrepared = true;
    }

    /**
     * Asks the server whether playback may begin. Code 1 stores the returned start value and
     * approval time, then resumes a paused player or starts a fresh one; code 0 shows the server
     * message and leaves the video stopped; any other code only logs.
     */
    public void saveStartTimeBeforePlay() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", "" + ACacheUtils.getInstance().getUserInfo().getData().getId());
        map.put("videoId", videoId);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper.getStudyService().saveStartTimeBeforePlay(CommonEncryptionUtils.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    MyLog.INSTANCE.Logd("11111111 " + new Gson().toJson(data));
                    if (data.getCode() == 1) {
                        MyLog.INSTANCE.Logd("服务器返回可以开始播放");
                        springStartTime = Long.parseLong(data.getData());
                        startOrResuemTime = System.currentTimeMillis();
                        MyLog.INSTANCE.Logd("playerFragment.isPause is " + playerFragment.isPause);
                        // isPause tells a resume after pause apart from a first start, which needs
                        // realPlay.
                        if (playerFragment.isPause) {
                            playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                            playerFragment.isPause = false;
                        } else {
                            playerFragment.realPlay();
                            playerFragment.isPause = false;
                        }

                    } else if (data.getCode() == 0) {
                        MyLog.INSTANCE.Logd("保存失败，请重新播放！");
                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        MyLog.INSTANCE.Logd("播放有问题");
                    }
                }, error -> {
                    error.printStackTrace();
                    MyLog.INSTANCE.Logd("1111111122 " + new Gson().toJson(error));
                });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        // Looks the view up again because surfaceDestroyed sets the field to null.
        mSurfaceview = findViewById(R.id.surfaceview);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        mSurfaceview = null;
        // The camera lives only as long as the preview surface.
        cameraManager.releaseCamera();
    }

    /**
     * Hands the path to VedioManager.cut and only logs success, failure and progress.
     */
    private void cutWebVideo(String path) {
        vedioManager.cut(path, new FFmpegCmd.OnCmdExecListener() {
            public void onSuccess() {
                MyLog.INSTANCE.Logd("cut onSuccess");
            }

            public void onFailure() {
                MyLog.INSTANCE.Logd("onFailure");
            }

            public void onProgress(float progress) {
                MyLog.INSTANCE.Logd("progress is " + progress);
            }
        });
    }

    private void setDuration(int start, int duration) {
        vedioManager.setDuration(start, duration);
    }

    /**
     * Alternates on each call. The first opens the camera on the current surface holder and stores
     * whether that succeeded. The next releases the camera, merges recordtest/web.mp4 with the
     * camera's output file into recordtest/output.mp4 under external storage, and uploads the
     * result on success; start is reset so the call after that opens the camera again.
     */
    public void start() {
        MyLog.INSTANCE.Logd("123456789000000 " + start);
        if (!start) {
            start = cameraManager.openCamera(mSurfaceHolder, this);
            if (!start) canTouch = true;
        } else {
            if (start) {
                try {
                    cameraManager.releaseCamera();
                    vedioManager.merge(Environment.getExternalStorageDirectory() + "/recordtest/web.mp4", cameraManager.getPath(), Environment.getExternalStorageDirectory() + "/recordtest/output.mp4", new FFmpegCmd.OnCmdExecListener() {
                        public void onSuccess() {
                            MyLog.INSTANCE.Logd("merge onSuccess");
                            uploadVideo(Environment.getExternalStorageDirectory() + "/recordtest/output.mp4");
                        }

                        public void onFailure() {
                            canTouch = true;
                            MyLog.INSTANCE.Logd("onFailure");
                        }

                        public void onProgress(float progress) {
                            MyLog.INSTANCE.Logd("progress is " + progress);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            start = false;
        }
    }

    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // Prompts only while no popup has been confirmed, startTime is non-zero and the position
        // in whole seconds equals it: 30,999 ms gives 30, which matches a startTime of 30.
        if (startVideo || startTime == 0 || currentPosition / 1000 != startTime) {
            return;
        }

        // Pauses only a playing video, so isPause stays in step with the player.
        if (!playerFragment.isPause) {
            try {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                playerFragment.isPause = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyLog.INSTANCE.Logd("qweqweqweqweqweqweqweqweqweqweqweqweqweqweqweqwewqe");
        // Confirming resumes the video, lifts the surface view above the player (elevation 200),
        // opens the camera through start() and begins the one-second counter that later stops it.
        new XPopup.Builder(this).asCustom(new FaceDetectTipPop(this, 3, new OnClickLinear() {
            @Override
            public void onClick(Object obj) {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                playerFragment.isPause = false;
                mSurfaceview.setElevation(200.0F);
                start();
                handler.postDelayed(runnable, 1000L);
                startVideo = true;
                canTouch = false;
            }
        })).show();
    }

    /**
     * Returns silently when the merged file is missing; otherwise posts it as form field upFile
     * named output.mp4. canTouch is restored on both success and error.
     */
    private void uploadVideo(String path) {
        File file;
        try {
            file = new File(path);
            if (!file.exists()) return;
        } catch (Exception e) {
            return;
        }
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("upFile", "output.mp4", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RetrofitHelper.getUserService().sendVideoToOss(uploadPart, videoId, 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    canTouch = true;
                    MyLog.INSTANCE.Logd("11111111 " + new Gson().toJson(data));
                    if (data.getCode() == 1) {
                        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, data.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, error -> {
                    canTouch = true;
                    error.printStackTrace();
                    MyLog.INSTANCE.Logd("1111111122 " + new Gson().toJson(error));
                    Toast.makeText(this, "上传视屏失败", Toast.LENGTH_SHORT).show();
                });
    }
}
