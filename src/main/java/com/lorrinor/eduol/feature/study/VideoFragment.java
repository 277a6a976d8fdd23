/*
 * Runs the recorded-lecture tab. It first fetches the student's latest watch log, then the lecture
 * list of a sub-course, flattens the list into one playlist and drives an embedded PlayerFragment
 * through it. Each watch session sits between two server calls: saveStartTimeBeforePlay before
 * playback starts or resumes, and saveStudyRecord when playback stops, pauses, completes or
 * switches, or when the view goes away. The isPrepared flag makes saveStudyRecord send at most one
 * record per session, and orderState from the current sub-course decides whether anything may
 * play. When playback reaches a video's begin second, a popup starts the camera on a SurfaceView
 * and a one-second timer stops it after the configured span. The camera file is then merged
 * through vedioManager and uploaded, and canTouch blocks lecture switching while this runs.
 */
package com.lorrinor.eduol.feature.study;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.github.nortarel.ffmpeg_cmd.FFmpegCmd;
import com.github.nortarel.ffmpeg_cmd.VedioManager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.study.LatestVideoLogByStudentIdData;
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.FeedbackPop;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.SwitchCoursePop;
import com.lorrinor.eduol.feature.common.video.PlayerFragment;
import com.lorrinor.eduol.feature.question.ExaminationActivity;
import com.lorrinor.eduol.feature.question.QuestionChildFragment;
import com.lorrinor.eduol.feature.question.SubmitPaperPop;
import com.lorrinor.eduol.feature.study.adapter.RecordedBroadcastAdapter;
import com.lorrinor.eduol.feature.study.adapter.VideoReviewAdapter;
import com.lorrinor.eduol.feature.user.FaceDetectTipPop;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CameraManager;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 视频界面
 */
public class VideoFragment extends RxLazyFragment implements PlayerFragment.OnPlayerListener, SurfaceHolder.Callback ,GSYVideoProgressListener {
    /**
     * URLs that begin with this prefix have it swapped for SCHEME_CHANGE, after spaces are
     * percent-encoded, before they go to cutWebVideo. The player itself still receives the
     * unmodified URL.
     */
    private final String SCHEME = "http://tk.eduhost.example";
    private final String SCHEME_CHANGE = "http://s1.v.eduhost.example";
    @BindView(R.id.rv_video_or_review)
    RecyclerView rvVideoOrReview;
    /**
     * Stays -1 until a sub-course is chosen. It is sent as subCourseId to the list and exercise
     * requests and is persisted under RECORDED_SUB_COURSE_ID.
     */
    private int currentSubCourseId = -1;
    /**
     * Read from and written to RECORDED_VIDEO_TYPE. setRecordedInfo compares it together with the
     * sub-course id so that re-picking the same pair does not reload.
     */
    private int videoType = 1;
    /**
     * Index into the flattened adapter data of the item marked as playing. onComplete plays index
     * + 1, and saveStartTimeBeforePlay reports the item before it. In onProgress the parameter of
     * the same name is a position in milliseconds, not this index.
     */
    private int currentPosition = 0;
    /**
     * Wall-clock milliseconds set in onPrepared. saveStudyRecord reports whole seconds elapsed
     * since then.
     */
    private long studyTime = 0;
    /**
     * True from onPrepared until saveStudyRecord consumes it. Most pause and stop paths check it
     * so that only an open session is reported.
     */
    private boolean isPrepared = false;
    private int currentVideoId = 0;
    private RecordedBroadcastAdapter recordedBroadcastAdapter;
    private VideoReviewAdapter videoReviewAdapter;
    @BindView(R.id.toorbar)
    CustomToolBar customToolBar;
    @BindView(R.id.tv_video_or_review_name)
    TextView tvVideoOrReviewName;
    @BindView(R.id.rtv_video_or_review_cut)
    RTextView rtvVideoOrReviewCut;
    @BindView(R.id.fl_video_or_review_player)
    FrameLayout flVideoOrReviewPlayer;
    private PlayerFragment playerFragment;
    private int courseId;
    /**
     * Children of the currently selected course, replaced by initData. getRecordedPosition and
     * getReviewPosition index into it, so they need it to be non-empty.
     */
    private List<UserCourseDetailsDataDean> subCourseListBeans = new ArrayList<>();
    private Data data;
    /**
     * Gates recordPlay: only 1 allows playback. The values 0, 2, 3 and 4 show a message, and any
     * other value, including the initial -1, blocks without one.
     */
    private int orderState = -1;
    /**
     * Set when SELECT_CORUSE_CHANGE arrives. The next time the fragment shows, it calls realPlay
     * instead of resuming, and the flag is then cleared.
     */
    private boolean isChangeCourse;
    private boolean firstIn = true;
    private CameraManager cameraManager;
    /**
     * The server's last watch log. When it is non-null after the list loads, recordPlay(-10086)
     * seeks the logged video to its watch time, and the log is cleared once used.
     */
    LatestVideoLogByStudentIdData latestVideoLogByStudentIdData;
    boolean isVisibleToUser;
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceview;
    SurfaceHolder mSurfaceHolder;
    private RecordedBroadcastRsBean.DataBean.VideosBeanX currentVideo;
    private VedioManager vedioManager;
    /**
     * False while the camera capture, merge and upload chain is running. In that state the click
     * listener rejects lecture switches, and each end of the chain sets it back to true.
     */
    private boolean canTouch = true;
    /**
     * Whether the camera is recording. start() opens the camera when this is false, and when it is
     * true it releases the camera and merges.
     */
    private boolean start = false;
    /**
     * Reset by every recordPlay and set once the face popup is confirmed. After that, onProgress
     * no longer opens the popup for the current video.
     */
    private boolean startVideo;
    /**
     * Set when the server allows playback. realTimeOfWeb in saveStudyRecord is the number of
     * seconds since this moment.
     */
    private long startOrResuemTime = 0L;
    /**
     * The number the server returns when it allows playback, sent back unchanged as startTime in
     * saveStudyRecord. It stays 0 if no allowance has been received.
     */
    private long springStartTime = 0L;
    private int progress;

    private int video_id;
    /**
     * True between onResume and onStop. setUserVisibleHint does nothing while it is false, so
     * visibility changes before the first resume or after a stop are ignored.
     */
    private boolean onResume = false;
    /**
     * Seconds counted by runnable since recording began. It returns to 0 when it reaches duration
     * or when the view is destroyed.
     */
    private int realTime = 0;
    /**
     * Recording length in seconds, taken from the current video's spaceTime. runnable stops the
     * camera when realTime equals it.
     */
    private int duration = 0;
    /**
     * Playback second, taken from the video's begTime, at which onProgress pauses and shows the
     * face popup. A value of 0 disables the check.
     */
    private int startTime = 0;
    /**
     * Created with the Looper of the thread that constructs the fragment. It schedules runnable
     * and is cleared in onDestroyView.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResId() {
        return R.layout.activity_video_or_review;
    }

    @Override
    public void finishCreateView(Bundle state) {
        setStatusView(rvVideoOrReview);
        initCustomToolBar();
        // The player is created before initData because initData's asynchronous callbacks call
        // playerFragment.play and recordPlay.
        initPlayerFragment();
        initData();
        // These managers are created after initData without harm: initData only starts requests
        // whose results are posted to the main thread after this method returns, and those results
        // reach recordPlay, which uses vedioManager.
        cameraManager = new CameraManager();
        vedioManager = new VedioManager();
        // Registers this fragment as the surface callback so that mSurfaceHolder is available when
        // start() opens the camera.
        mSurfaceview.getHolder().addCallback(this);

        // Ends setup when no user data is cached, so the verify-video check below never reads a
        // null user.
        if (ACacheUtils.getInstance().getUserInfo().getData() == null) return;
        // When the verify-video setting is not 1, the capture window starts at zero. recordPlay
        // later reloads startTime and duration from each video it plays.
        if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getVerifyVideo() != 1) {
            startTime = 0;
            duration = 0;
            setDuration(0, 0);
        }
    }

    private void initCustomToolBar() {
        HashMap<Integer, UserRsBean.DataBean.CoursesBean> courseDetailsMap = ACacheUtils.getInstance().getCourseDetailsMap();
        if (courseDetailsMap == null) {
            Toast.makeText(getActivity().getBaseContext(), "请重新登陆后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Iterator<Map.Entry<Integer, UserRsBean.DataBean.CoursesBean>> iterator = courseDetailsMap.entrySet().iterator();
        UserRsBean.DataBean.CoursesBean coursesBean = null;
        // The logo slot is shown only when the cached logo string is non-empty. The switch button
        // is added only when more than one course exists.
        boolean canLoadLogo = !ACacheUtils.getInstance().getUserInfo().getData().getLogo().isEmpty();
        customToolBar.setLeftImg(ACacheUtils.getInstance().getUserInfo().getData().getLogo());
        customToolBar.setShow(canLoadLogo, false);
        if (courseDetailsMap.entrySet().size() > 1) {
            customToolBar.setRightText("切换证书");
            customToolBar.setShow(canLoadLogo, true);
        }
        // When no title is cached yet or MainActivity is on its first show, the code scans the
        // course map for the entry keyed by the current course id. If no key matches, the last
        // entry visited is used.
        if (!(ACacheUtils.getInstance().getLastTitle() != null) || ((MainActivity) getActivity()).isFirstShow) {
            while (iterator.hasNext()) {
                Map.Entry<Integer, UserRsBean.DataBean.CoursesBean> next = iterator.next();
                int key = next.getKey();
                coursesBean = next.getValue();
                if (key == (BaseApplication.getCourseId())) break;
            }
            customToolBar.setCustomTitle(coursesBean.getName());
            // Caches the title so that later recreations of the view take the else branch and skip
            // the scan.
            ACacheUtils.getInstance().setLastTitle(customToolBar.getCustomTitle());
            ((MainActivity) getActivity()).isFirstShow = false;
        } else {
            customToolBar.setCustomTitle(ACacheUtils.getInstance().getLastTitle());
        }
        customToolBar.setOnRightClickListener(() -> showPop());
    }

    private void showPop() {
        // Picking a course updates BaseApplication and the cache and then broadcasts
        // SELECT_CORUSE_CHANGE. The selected course bean is stored before the event because
        // onEventBus runs initData, which reads it.
        new XPopup.Builder(getActivity()).asCustom(new SwitchCoursePop((MainActivity) getActivity(), (data) -> {
            customToolBar.setCustomTitle(data.getName());
            BaseApplication.setCourseId(data.getId());
            ACacheUtils.getInstance().setSubCourseList((ArrayList) ACacheUtils.getInstance().getCoursesMap().get(data.getId()));
            ArrayList<SubCourseLocalBean> subCourseLocalBeans = new ArrayList<>();
            // Only the first sub-course of the chosen course becomes the default collection, so
            // the course's sub-course list must not be empty.
            subCourseLocalBeans.add((SubCourseLocalBean) ((List) ACacheUtils.getInstance().getCoursesMap().get(data.getId())).get(0));
            ACacheUtils.getInstance().setDefaultSubCourseCollection(subCourseLocalBeans);
            BaseApplication.setCorrentSelectCoursesBean(ACacheUtils.getInstance().courseName2courseDetails(data.getName()));
            EventBusUtils.sendEvent(new EventMessage("SELECT_CORUSE_CHANGE"));
        })).show();
    }

    @Override
    public void onEventBus(EventMessage message) {
        super.onEventBus(message);
        // initData saves any open session and reloads the log and lecture list for the new course.
        // isChangeCourse makes the next show use realPlay rather than resume.
        if (message.getAction().equals("SELECT_CORUSE_CHANGE")) {
            //切换Tab显示证书名称
            initData();
            isChangeCourse = true;
            customToolBar.setCustomTitle(BaseApplication.getCorrentSelectCoursesBean(getActivity()).getName());
            ACacheUtils.getInstance().setLastTitle(BaseApplication.getCorrentSelectCoursesBean(getActivity()).getName());
        }

    }

    /**
     * 录播讲次Adapter
     */
    private RecordedBroadcastAdapter getRecordedBroadcastAdapter() {
        // The adapter is built and bound once. Its layout manager and list settings are applied
        // only on this first call.
        if (recordedBroadcastAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvVideoOrReview.setLayoutManager(linearLayoutManager);
            rvVideoOrReview.setHasFixedSize(true);
            rvVideoOrReview.setNestedScrollingEnabled(false);
            recordedBroadcastAdapter = new RecordedBroadcastAdapter(null);
            recordedBroadcastAdapter.bindToRecyclerView(rvVideoOrReview);
            recordedBroadcastAdapter.setOnItemClickListener((adapter, view, position) -> {
                // A click on the item already playing does nothing, and while capture is in
                // progress the click only shows a wait message.
                if (position == currentPosition) return;
                if (!canTouch) {
                    Toast.makeText(getActivity(), "正在处理视频，请稍候", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The current session is reported before the switch, because recordPlay replaces
                // currentVideo.
                if (isPrepared) {
                    saveStudyRecord();
                }
                // The server, or the exercise setting, decides whether the clicked item may play.
                getJudgeLastSingleExercise(getRecordedBroadcastAdapter().getItem(position).getChapterId(), position);

            });
        }
        return recordedBroadcastAdapter;
    }

    private void showInformationPop(int chapterId) {
        // Confirming the popup builds a bean holding only the chapter id and fetches that
        // chapter's practice questions.
        new XPopup.Builder(getActivity()).asCustom(new SubmitPaperPop(getActivity(), () -> {
            QuestionAboutLocalBean questionAboutLocalBean = new QuestionAboutLocalBean();
            questionAboutLocalBean.setId(chapterId);
            getSigPractiveTopics(questionAboutLocalBean);

        })).show();
    }

    private void getSigPractiveTopics(QuestionAboutLocalBean questionAboutLocalBean) {
        // Success with non-empty data stores the questions in QuestionChildFragment's static field
        // and in the cache, then opens ExaminationActivity with TYPE 5 and the current sub-course.
        // Every other outcome, including a request error, shows the same "no questions" toast.
        showProgressBar("正在出题...");
        Map<String, Object> map = new HashMap<>();
        map.put("chapterId", questionAboutLocalBean.getId());
        RetrofitHelper.getQuestionService().getSigPracticeTopics(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(questionAboutRsBean -> {
                        hideProgressBar();
                        if (questionAboutRsBean.getCode() != 1) {
                            ToastUtils.showShort("该试卷下暂无试题");
                        } else {
                            if (questionAboutRsBean.getData() == null || questionAboutRsBean.getData().size() == 0) {
                                ToastUtils.showShort("该试卷下暂无试题");
                            } else {
                                questionAboutLocalBean.setQuestionListBeans(questionAboutRsBean.getData());
                                QuestionChildFragment.anwserQuestionAboutLocalBean = questionAboutLocalBean;
                                ACacheUtils.getInstance().setQuestionAboutLocalBean(questionAboutLocalBean);
                                startActivity(new Intent(getActivity(), ExaminationActivity.class).putExtra("TYPE", 5).putExtra("CHANGE_TEXT_VIDEO", true).putExtra("SUB_COURSE_ID", currentSubCourseId));
                            }
                        }
                }, throwable -> {
                    hideProgressBar();
                    ToastUtils.showShort("该试卷下暂无试题");
                    throwable.printStackTrace();
                });
    }

    public void getJudgeLastSingleExercise(int chapterId, int position) {
        //获取判断gx_show_exercise表is_show_single_exercise字段
        if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getIsShowSingleExercise() == 1) {
            Map<String, Object> map = new HashMap<>();
            map.put("chapterId", chapterId);
            map.put("subCourseId", currentSubCourseId);
            RetrofitHelper.getQuestionService().judgeLastSingleExercise(CommonEncryptionUtils.getEncryptionMap(map))
                    .compose(this.bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bean -> {
                        MyLog.INSTANCE.Logd("getJudgeLastSingleExercise data is " + new Gson().toJson(bean));
                        // Code "1" plays the item. Code "0" offers the exercise of the item above
                        // it, and nothing for the first item. Code "-1" asks the user to watch in
                        // order. Other codes and request errors are only logged.
                        switch (bean.getCode()) {
                            case "1":
                                recordPlay(position);
                                break;
                            case "0":
                                if (position != 0) {
                                    showInformationPop(getRecordedBroadcastAdapter().getItem(position - 1).getChapterId());
                                }
                                break;
                            case "-1":
                                Toast.makeText(getActivity(), "请先按照视频顺序观看视频", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }, throwable -> {
                        MyLog.INSTANCE.Logd("getJudgeLastSingleExercise error is " + new Gson().toJson(throwable));
                    });
        } else {
            recordPlay(position);
        }
    }

    /**
     * 初始化播放器
     */
    private void initPlayerFragment() {
        //noinspection SuspiciousNameCombination
        flVideoOrReviewPlayer.getLayoutParams().height = ScreenUtils.getScreenWidth() / 16 * 9;
        // Applies a height of 9/16 of the screen width, computed with integer division first. For
        // example, a 1080 px width gives 1080/16 = 67, and 67 × 9 = 603 px.
        flVideoOrReviewPlayer.requestLayout();
        // This fragment is registered as the player listener, so it receives onPrepared,
        // onComplete, the click callbacks and playerFragmentRealStartPlayBrfore.
        playerFragment = new PlayerFragment(1, this);
        // commit() schedules the transaction rather than running it at once, so the child fragment
        // attaches after this method returns.
        getChildFragmentManager().beginTransaction().add(R.id.fl_video_or_review_player, playerFragment).commit();
        playerFragment.setOnPlayerListener(this);
    }

    /**
     * Returns the index of the sub-course saved under RECORDED_SUB_COURSE_ID, or 0 when none
     * matches, and loads that sub-course's orderState as a side effect.
     */
    private int getRecordedPosition() {
        int position = 0;
        for (int i = 0; i < subCourseListBeans.size(); i++) {
            if (subCourseListBeans.get(i).getId() == SPUtils.getInstance().getInt("RECORDED_SUB_COURSE_ID", -1)) {
                position = i;
                break;
            }
        }
        orderState = subCourseListBeans.get(position).getOrderState();
        return position;
    }

    /**
     * Same search as getRecordedPosition, but keyed by REVIEW_SUB_COURSE_ID. It also sets
     * orderState.
     */
    private int getReviewPosition() {
        int position = 0;
        for (int i = 0; i < subCourseListBeans.size(); i++) {
            if (subCourseListBeans.get(i).getId() == SPUtils.getInstance().getInt("REVIEW_SUB_COURSE_ID", -1)) {
                position = i;
                break;
            }
        }
        orderState = subCourseListBeans.get(position).getOrderState();
        return position;
    }

    private void setRecordedInfo(UserCourseDetailsDataDean dean, int type) {
        // Returns early when the same sub-course and type are picked again. Otherwise orderState
        // is set before the list reloads, so that recordPlay checks the new sub-course.
        if (currentSubCourseId == dean.getId() && videoType == type) return;
        orderState = dean.getOrderState();
        if (isPrepared) {
            saveStudyRecord();
        }
        currentSubCourseId = dean.getId();
        videoType = type;
        tvVideoOrReviewName.setText(dean.getName());
        getRecordedBroadcastList();
        // Persisting the choice lets getRecordedPosition find it on the next initData.
        SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", dean.getId());
        SPUtils.getInstance().put("RECORDED_VIDEO_TYPE", type);
    }

    private void initData() {
        // Closes any open session first, because the course is about to change. The call returns
        // early when no session was prepared.
        saveStudyRecord();
        if (BaseApplication.getCorrentSelectCoursesBean(getActivity()) == null) return;
        subCourseListBeans = BaseApplication.getCorrentSelectCoursesBean(getActivity()).getChildrens();
        if (subCourseListBeans == null || subCourseListBeans.isEmpty()) return;
        // Type 1 is the default. Writing the value back ensures the key exists afterwards.
        videoType = SPUtils.getInstance().getInt("RECORDED_VIDEO_TYPE", 1);
        orderState = subCourseListBeans.get(getRecordedPosition()).getOrderState();
        SPUtils.getInstance().put("RECORDED_VIDEO_TYPE", videoType);

        // The log request runs first and then chooses which sub-course's list to load.
        getLatestVideoLogByStudentId(videoType);
    }

    /**
     * 录播
     */
    private void getRecordedBroadcastList() {
        // Shows loading, requests the current sub-course's lectures and starts playback from the
        // result. onEmptyClick and onErrorClick retry through this same method.
        getStatusLayoutManager().showLoadingLayout();
        if (!BaseApplication.getIsZGZ()) {
            String.valueOf(videoType);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("subCourseId", String.valueOf(currentSubCourseId));
        RetrofitHelper.getStudyService().getRecordedBroadcastList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordedBroadcastRsBean -> {
                        MyLog.INSTANCE.Logd("videoFragment 列表数据 " + new Gson().toJson(recordedBroadcastRsBean));
                        switch (recordedBroadcastRsBean.getCode()) {
                            // default has no break and sits above case "0", so any unrecognised
                            // code runs the same branch as "0": the player is cleared with an
                            // empty URL and title, and the empty layout is shown.
                            default:
                            case "0":
                                playerFragment.play("", "");
                                getStatusLayoutManager().showEmptyLayout();
                                break;
                            case "1":
                                if (recordedBroadcastRsBean.getData() == null || recordedBroadcastRsBean.getData().size() == 0) {
                                    getStatusLayoutManager().showEmptyLayout();
                                    playerFragment.play("", "");
                                    return;
                                }
                                //加载成功
                                getStatusLayoutManager().showSuccessLayout();
                                // Adapter positions equal indexes in the flattened playlist, which
                                // currentPosition and the sentinel search rely on.
                                getRecordedBroadcastAdapter().setNewData(eachData(recordedBroadcastRsBean.getData()));
                                if (latestVideoLogByStudentIdData != null) {
                                    // The sentinel -10086 tells recordPlay to look up the logged
                                    // video instead of using a fixed index.
                                    recordPlay(-10086);
                                } else if (recordedBroadcastRsBean.getData() != null && recordedBroadcastRsBean.getData().size() != 0) {
                                    recordPlay(0);
                                } else {
                                    playerFragment.play("", "");
                                    getStatusLayoutManager().showEmptyLayout();
                                }
                                break;
                        }
                }, throwable -> {
                    playerFragment.play("", "");
                    getStatusLayoutManager().showErrorLayout();
                });
    }

    /**
     * 获取播放日志
     */
    private void getLatestVideoLogByStudentId(int type) {
        // Fetches the latest watch log for the current course. Code "1" with data adopts the log's
        // sub-course, persists it, updates the name label and loads that list directly. Code "1"
        // without data goes through setRecordedInfo. Code "-1" shows a toast, other codes show the
        // empty layout, and errors show the error layout.
        getStatusLayoutManager().showLoadingLayout();
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", BaseApplication.getCourseId());
        RetrofitHelper.getStudyService().getLatestVideoLogByStudentId(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(latestVideoLogByStudentIdDataBean -> {
                    // The position of the default label does not affect matching: "1" and "-1"
                    // still reach their own cases, and each branch ends with break or return.
                    switch (latestVideoLogByStudentIdDataBean.getCode()) {
                        default:
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                        case "1":
                            if (latestVideoLogByStudentIdDataBean.getData() == null) {
                                getStatusLayoutManager().showSuccessLayout();
                                setRecordedInfo(subCourseListBeans.get(getReviewPosition()), type);
                                return;
                            }
                            latestVideoLogByStudentIdData = latestVideoLogByStudentIdDataBean.getData();

                            getStatusLayoutManager().showSuccessLayout();
                            if (latestVideoLogByStudentIdData != null) {
                                // This path skips setRecordedInfo, so orderState remains the value
                                // initData read for the saved sub-course, and videoType is
                                // unchanged.
                                currentSubCourseId = latestVideoLogByStudentIdDataBean.getData().getSubcourseId();
                                SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", currentSubCourseId);
                                for (UserCourseDetailsDataDean dean : subCourseListBeans) {
                                    if (dean.getId() == latestVideoLogByStudentIdDataBean.getData().getSubcourseId())
                                        tvVideoOrReviewName.setText(dean.getName());
                                }
                                getRecordedBroadcastList();
                            } else {
                                setRecordedInfo(subCourseListBeans.get(getReviewPosition()), type);
                            }
                            break;
                        case "-1":
                            getStatusLayoutManager().showEmptyLayout();
                            Toast.makeText(getActivity(), "网络异常，请重新登录!", Toast.LENGTH_SHORT).show();
                            break;
                    }
                }, throwable -> getStatusLayoutManager().showErrorLayout());
    }

    /**
     * 将二维数据转换成一维数据
     *
     * @param list 二维数据 （Adapter所用数据）
     * @return 一维数据 （播放器所用）
     */
    private List<RecordedBroadcastRsBean.DataBean.VideosBeanX> eachData(List<RecordedBroadcastRsBean.DataBean> list) {
        // Returns null for a null or empty input and skips groups without videos. Order is kept
        // group by group: [A{v1,v2}, B{}, C{v3}] becomes [v1, v2, v3].
        if (list == null || list.isEmpty()) return null;
        List<RecordedBroadcastRsBean.DataBean.VideosBeanX> videosBeans = new ArrayList<>();
        for (RecordedBroadcastRsBean.DataBean dataBean : list) {
            if (dataBean.getVideos() == null || dataBean.getVideos().isEmpty()) continue;
            for (RecordedBroadcastRsBean.DataBean.VideosBeanX videoBean : dataBean.getVideos()) {
                videosBeans.add(videoBean);
            }
        }
        return videosBeans;
    }

    /**
     * 保存学习记录
     */
    private void saveStudyRecord() {
        // isPrepared is cleared before the remaining guards, so the session counts as closed even
        // when nothing is sent.
        if (!isPrepared) return;
        isPrepared = false;
        if (currentVideo == null) return;
        if (currentVideo.getId() == 0) return;
        if (playerFragment.mvpPlayer == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("videoId", String.valueOf(currentVideo.getId()));
        // All values are whole seconds. For example, prepared at 100000 ms and saved at 160500 ms,
        // studyTime and everyTime both become "60". watchTime is the player position and duration
        // is the media length.
        map.put("duration", String.valueOf(playerFragment.mvpPlayer.getDuration() / 1000));
        map.put("studyTime", String.valueOf((System.currentTimeMillis() - studyTime) / 1000));
        map.put("everyTime", String.valueOf((System.currentTimeMillis() - studyTime) / 1000));
        map.put("watchTime", String.valueOf(playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000));
        // Seconds since the server last allowed playback. If no allowance was received,
        // startOrResuemTime is 0 and the value is the whole epoch in seconds.
        map.put("realTimeOfWeb", String.valueOf((System.currentTimeMillis() - startOrResuemTime) / 1000));
        map.put("startTime", springStartTime);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        // Unlike the other requests, this one is not composed with bindToLifecycle, so a save
        // started from onStop or onDestroyView is not cancelled by the lifecycle. The reply is
        // only logged, and a failure shows a toast.
        RetrofitHelper.getStudyService().saveStudyRecord(CommonEncryptionUtilsOB.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    MyLog.INSTANCE.Logd("saveStudyRecord data is " + new Gson().toJson(bean));
                    switch (bean.getCode()) {
                        case "1":
                            break;
                        default:
                    }
                }, throwable -> {
                    ToastUtils.showShort("录播学习记录添加失败！");
                    MyLog.INSTANCE.Logd("saveStudyRecord fail data is " + new Gson().toJson(throwable));
                });
    }

    @Override
    public void onPrepared() {
        // Opens a session: it stores the start time that saveStudyRecord later subtracts.
        studyTime = System.currentTimeMillis();
        isPrepared = true;
    }

    @Override
    public void onComplete() {
        // Reports the finished video and then advances. recordPlay wraps past the end, so
        // finishing index 4 of 5 plays index 0.
        saveStudyRecord();
        recordPlay(currentPosition + 1);

    }

    @Override
    public void onDestroyView() {
        // Stops the recording timer and resets its counter before the view is torn down. Any open
        // session is saved.
        handler.removeCallbacks(runnable);
        realTime = 0;
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When visible after a course change, the player calls realPlay; otherwise it resumes.
        // isPrepared then mirrors whether the player is actually playing, so a paused player
        // produces no record on the next hide. When hidden, the player pauses and saves only if a
        // session is open.
        this.isVisibleToUser = isVisibleToUser;
        MyLog.INSTANCE.Logd("onResumeonResumeonResumeonResumeonResume is " + onResume + "   "+isVisibleToUser+"   "+isPrepared);
        if (!onResume) return;
        if (isVisibleToUser) {//显示
            if (isChangeCourse) {
                playerFragment.realPlay();
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
                isChangeCourse = false;
            } else {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
            }
        } else {//隐藏
            if (isPrepared) {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                playerFragment.isPause = true;
                saveStudyRecord();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        // The flag is set before anything else so that the checks below pass while the fragment is
        // resumed.
        onResume = true;
        super.onResume();
        // Because both flags were just set, the show branch runs: realPlay after a course change,
        // otherwise resume.
        isVisibleToUser = true;
        MyLog.INSTANCE.Logd("onResumeonResumeonResumeonResumeonResume is " + onResume + "   "+isVisibleToUser+"   "+isPrepared);
        if (!onResume) return;
        if (isVisibleToUser) {//显示
            if (isChangeCourse) {
                playerFragment.realPlay();
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
                isChangeCourse = false;
            } else {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
            }
        } else {//隐藏
            if (isPrepared) {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                playerFragment.isPause = true;
                saveStudyRecord();
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // With isVisibleToUser now false, the hide branch runs: it pauses and saves only when a
        // session is open.
        isVisibleToUser = false;
        MyLog.INSTANCE.Logd("onPauseonPauseonPauseonPauseonPause is " + onResume + "   "+isVisibleToUser+"   "+isPrepared);
        if (!onResume) return;
        if (isVisibleToUser) {//显示
            if (isChangeCourse) {
                playerFragment.realPlay();
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
                isChangeCourse = false;
            } else {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                playerFragment.isPause = false;
                isPrepared = playerFragment.mvpPlayer.isInPlayingState();
            }
        } else {//隐藏
            if (isPrepared) {
                playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                playerFragment.isPause = true;
                saveStudyRecord();
            }
        }
    }

    @Override
    public void onStop() {
        // Clearing the flag makes later visibility hints do nothing until the next onResume.
        onResume = false;
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onStop();
    }

    /**
     * 播放
     *
     * @param position 播放列表位置
     */
    private void recordPlay(int position) {
        boolean isPlay = true;
        // Only orderState 1 lets playback continue; every other value stops here.
        switch (orderState) {
            case 0:
                ToastUtils.showShort("该课程已关闭，具体请咨询教务老师！");
                isPlay = false;
                break;
            case 1:
                break;
            case 2:
                ToastUtils.showShort("您已完成该门课程，不需再次学习！");
                isPlay = false;
                break;
            case 3:
                ToastUtils.showShort("该课程已超过期限，具体请咨询教务老师！");
                isPlay = false;
                break;
            case 4:
                ToastUtils.showShort("该课程暂未开通，不需学习，具体请咨询教务老师！");
                isPlay = false;
                break;
            default:
                isPlay = false;
                break;
        }
        if (!isPlay) {
            // A blocked course gets an empty source and a reset, so the previous video cannot keep
            // playing.
            playerFragment.mvpPlayer.setUp("", false, "");
            playerFragment.mvpPlayer.onVideoReset();
            return;
        }
        if (position == -10086) {
            // The old index is checked against the new data, because the list may have shrunk
            // after a sub-course switch.
            if (currentPosition < getRecordedBroadcastAdapter().getData().size()) {
                getRecordedBroadcastAdapter().getItem(currentPosition).setPlaying(false);
                getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);
            }

            for (int i = 0; i < getRecordedBroadcastAdapter().getData().size(); i++) {
                if (getRecordedBroadcastAdapter().getItem(i).getId() == latestVideoLogByStudentIdData.getVideoId()) {
                    position = i;
                    break;
                }
            }
            // The position is still the sentinel when no item matches the logged video id. The log
            // is dropped, and index 0 plays through the normal path.
            if (position == -10086) {
                latestVideoLogByStudentIdData = null;
                recordPlay(0);
                return;
            }

            getRecordedBroadcastAdapter().getItem(position).setPlaying(true);
            getRecordedBroadcastAdapter().notifyItemChanged(position);
            currentVideo = getRecordedBroadcastAdapter().getItem(position);
            MyLog.INSTANCE.Logd("-------------------------" + new Gson().toJson(currentVideo));
            currentPosition = position;
            // The watch time is in seconds and the seek takes milliseconds, so 125 seconds becomes
            // 125000.
            playerFragment.seekOnStartPlay(currentVideo.getVideoUrl(), currentVideo.getVideoTitle(), latestVideoLogByStudentIdData.getWatchTime() * 1000);
            startTime = currentVideo.getBegTime();
            duration = currentVideo.getSpaceTime();
            // The log is consumed, so later list reloads start at index 0 instead of the logged
            // video.
            latestVideoLogByStudentIdData = null;

        } else {
            // An index past the end wraps to the first item, which lets onComplete loop the
            // playlist.
            if (position >= getRecordedBroadcastAdapter().getData().size()) position = 0;
            if (currentPosition < getRecordedBroadcastAdapter().getData().size()) {
                getRecordedBroadcastAdapter().getItem(currentPosition).setPlaying(false);
                getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);
            }

            getRecordedBroadcastAdapter().getItem(position).setPlaying(true);
            getRecordedBroadcastAdapter().notifyItemChanged(position);
            currentVideo = getRecordedBroadcastAdapter().getItem(position);
            MyLog.INSTANCE.Logd("111-------------------------" + new Gson().toJson(currentVideo));
            currentPosition = position;
            playerFragment.play(currentVideo.getVideoUrl(), currentVideo.getVideoTitle());
            startTime = currentVideo.getBegTime();
            duration = currentVideo.getSpaceTime();
        }
        // Resetting startVideo lets the face popup appear again for the new video. The cut window
        // is passed to vedioManager before the cut starts.
        startVideo = false;
        setDuration(startTime, duration);
        // For the rewritten prefix, spaces become %20 before the host prefix is replaced. Other
        // URLs are cut unchanged.
        if (currentVideo.getVideoUrl().startsWith(SCHEME)) {
            String substring = currentVideo.getVideoUrl().replaceAll(" ", "%20");
            String replace = substring.replace(SCHEME, SCHEME_CHANGE);
            cutWebVideo(replace);
        } else {
            cutWebVideo(currentVideo.getVideoUrl());
        }

    }

    @Override
    protected void onEmptyClick() {
        getRecordedBroadcastList();
    }

    @Override
    protected void onErrorClick() {
        getRecordedBroadcastList();
    }

    @OnClick(R.id.rtv_video_or_review_cut)
    public void onViewClicked() {
        // The picker's callback passes the chosen sub-course and its type to setRecordedInfo.
        showRecordedPop();
    }

    @OnClick(R.id.ftv_record_feedback)
    public void onFeedbackClicked() {
        showFeedbackPop();
    }

    private void showFeedbackPop() {
        if (currentVideoId == 0 && currentVideo == null) {
            ToastUtils.showShort("请稍后再试");
            return;
        }
        // Opens the feedback popup with 2 and the current video's id as text.
        new XPopup.Builder(getActivity()).asCustom(new FeedbackPop(getActivity(), 2, String.valueOf(currentVideo.getId()))).show();
    }

    private void showRecordedPop() {
        new XPopup.Builder(getActivity()).asCustom(new RecordedCutSubjectPop(getActivity(), (data1, data2) -> setRecordedInfo(data1, data2.getType()))).show();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is stored because start() needs it to open the camera preview.
        mSurfaceHolder = holder;
        mSurfaceview = getView().findViewById(R.id.surfaceview);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // References are dropped and the camera is released when the surface goes away, so
        // recording cannot continue onto a destroyed surface.
        mSurfaceHolder = null;
        mSurfaceview = null;
        cameraManager.releaseCamera();
    }

    private void cutWebVideo(String url) {
        // Starts a cut of the given URL using the window set by setDuration. All three callbacks
        // only log, and nothing here waits for the cut to finish.
        vedioManager.cut(url, new FFmpegCmd.OnCmdExecListener() {
            @Override
            public void onSuccess() {
                MyLog.INSTANCE.Logd("cut onSuccess");
            }

            @Override
            public void onFailure() {
                MyLog.INSTANCE.Logd("onFailure");
            }

            @Override
            public void onProgress(float progress) {
                MyLog.INSTANCE.Logd("progress is " + progress);
            }
        });
    }

    private void setDuration(int begTime, int spaceTime) {
        vedioManager.setDuration(begTime, spaceTime);
    }

    /**
     * Each call toggles the camera. The first call opens it onto mSurfaceHolder and restores
     * canTouch if opening fails. The next call releases it, merges two files at fixed paths,
     * uploads the result on success and restores canTouch on failure.
     */
    public void start() {
        MyLog.INSTANCE.Logd("123456789000000 " + start);
        if (!start) {
            start = cameraManager.openCamera(mSurfaceHolder, getActivity());
            if (!start) canTouch = true;
        } else {
            if (start) {
                try {
                    cameraManager.releaseCamera();
                    vedioManager.merge(
                            "/storage/emulated/0/recordtest/web.mp4",
                            cameraManager.getPath(),
                            "/storage/emulated/0/recordtest/output.mp4",
                            new FFmpegCmd.OnCmdExecListener() {
                                @Override
                                public void onSuccess() {
                                    MyLog.INSTANCE.Logd("merge onSuccess");
                                    uploadVideo("/storage/emulated/0/recordtest/output.mp4");
                                }

                                @Override
                                public void onFailure() {
                                    canTouch = true;
                                    MyLog.INSTANCE.Logd("onFailure");
                                }

                                @Override
                                public void onProgress(float progress) {
                                    MyLog.INSTANCE.Logd("progress is " + progress);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            // start is reset after the merge is launched, whether or not the launch threw, so the
            // following call opens the camera again.
            start = false;
        }

    }

    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        // The parameter currentPosition is in milliseconds and hides the playlist-index field of
        // the same name. With startTime 30, any callback between 30000 and 30999 ms matches.
        if (!startVideo && startTime != 0 && (currentPosition / 1000) == startTime) {
            if (!playerFragment.isPause) {
                try {
                    playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                    playerFragment.isPause = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            MyLog.INSTANCE.Logd("qweqweqweqweqweqweqweqweqweqweqweqweqweqweqweqwewqe");
            new XPopup.Builder(getActivity()).asCustom(new FaceDetectTipPop(getActivity(), 3, new OnClickLinear() {
                @Override
                public void onClick(Object o) {
                    playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                    playerFragment.isPause = false;
                    // Raising the elevation draws the camera surface above its sibling views while
                    // recording.
                    mSurfaceview.setElevation(200f);
                    startVideo = true;
                    canTouch = false;
                    start();
                    // The timer starts only when the camera opened. Its first tick comes one
                    // second later.
                    if (start) handler.postDelayed(runnable, 1000);
                }
            })).show();

        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            realTime++;
            // Reposts itself before the check, then removes that pending post once realTime equals
            // duration and calls start() again to stop and merge. With duration 10, recording
            // stops on the tenth tick, about 10 seconds in.
            handler.postDelayed(this, 1000);
            if (realTime == duration) {
                handler.removeCallbacks(runnable);
                MyLog.INSTANCE.Logd("1234567890");
                start();
                realTime = 0;
            }
        }
    };

    private void uploadVideo(String filePath) {
        File file;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            return;
        }
        // A missing merged file returns without a request.
        if (!file.exists()) return;
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file goes in form field upFile with the fixed name output.mp4, together with the
        // current video id and two zeros.
        MultipartBody.Part fileBodyPart = MultipartBody.Part.createFormData("upFile", "output.mp4", requestBody);
        RetrofitHelper.getUserService()
                .sendVideoToOss(fileBodyPart, currentVideo.getId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                        // Both outcomes re-enable lecture switching. Code 1 shows success; any
                        // other code shows the server's message.
                        canTouch = true;
                        MyLog.INSTANCE.Logd("11111111 " + new Gson().toJson(bean));
                        if (bean.getCode() == 1) Toast.makeText(getActivity(), "上传成功", Toast.LENGTH_SHORT).show();
                        else Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                }, throwable -> {
                        //上传失败
                        canTouch = true;
                        throwable.printStackTrace();
                        MyLog.INSTANCE.Logd("1111111122 " + new Gson().toJson(throwable));
                        Toast.makeText(getActivity(), "上传视屏失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Asks the server whether playback may begin. Code 1 parses the returned data as a long into
     * springStartTime, records the time, and, if the fragment is visible, resumes a paused player
     * or calls realPlay. Other codes only show the server message.
     */
    public void saveStartTimeBeforePlay() {
        if (currentVideo == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("userId", "" + ACacheUtils.getInstance().getUserInfo().getData().getId());
        map.put("videoId", currentVideo.getId());
        map.put("dlId", BaseApplication.getInstance().getDlId());
        // Reports the previous playlist item as wornVideoId. The item is omitted for index 0, and
        // the bound check keeps currentPosition - 1 within range.
        if (currentPosition > 0 && getRecordedBroadcastAdapter() != null && getRecordedBroadcastAdapter().getItem(currentPosition - 1) != null) {
            map.put("wornVideoId", getRecordedBroadcastAdapter().getItem(currentPosition - 1).getId());
        }

        RetrofitHelper.getStudyService().saveStartTimeBeforePlay(CommonEncryptionUtils.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                        MyLog.INSTANCE.Logd("11111111 " + new Gson().toJson(bean));
                        if (bean.getCode() == 1) {
                            MyLog.INSTANCE.Logd("服务器返回可以开始播放");
                            //服务器返回可以开始播放
                            springStartTime = Long.parseLong(bean.getData());
                            startOrResuemTime = System.currentTimeMillis();
                            MyLog.INSTANCE.Logd("playerFragment.isPause is " + playerFragment.isPause);
                            // When the fragment is hidden, the allowance is stored but nothing
                            // starts, and a later show resumes through the visibility handlers.
                            if (!isVisibleToUser) {
                                return;
                            }
                            if (playerFragment.isPause) {
                                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                                playerFragment.isPause = false;
                            } else {
                                playerFragment.realPlay();
                                playerFragment.isPause = false;
                                isChangeCourse = false;
                            }
                        } else if (bean.getCode() == 0) {
                            MyLog.INSTANCE.Logd("保存失败，请重新播放！");
                            //保存失败，请重新播放
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            MyLog.INSTANCE.Logd("播放有问题");
                            Toast.makeText(getActivity(), bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                }, (Throwable throwable) -> {
                        throwable.printStackTrace();
                        MyLog.INSTANCE.Logd("1111111122 " + new Gson().toJson(throwable));
                        Toast.makeText(getActivity(), "播放有问题", Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void onPlayError(String url, Object... objects) {
    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {
    }

    @Override
    public void onClickStop(String url, Object... objects) {
        // A stop from the player closes the current session.
        saveStudyRecord();
    }

    @Override
    public void onClickStopFullscreen(String s, Object... objects) {
        // Stopping in fullscreen closes the session the same way.
        saveStudyRecord();
    }

    @Override
    public void onClickResume(String s, Object... objects) {
        // Resuming goes through the server check, whose success handler performs the actual
        // resume.
        saveStartTimeBeforePlay();
    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {
        // Resuming from fullscreen takes the same server check.
        saveStartTimeBeforePlay();
    }

    @Override
    public void playerFragmentRealStartPlayBrfore() {
        // Called by the player before it starts. The server check's success handler calls realPlay
        // or resume.
        saveStartTimeBeforePlay();
    }
}
