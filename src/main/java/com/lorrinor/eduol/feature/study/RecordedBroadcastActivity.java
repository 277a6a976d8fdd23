/*
 * Plays a sub-course's videos from a list beside a player fragment, and reports each viewing to
 * the study service. The TAG_VIDEO extra picks the mode in courseType. The recorded modes fetch a
 * chapter list, flatten it into videoBeans and start one entry through recordPlay. Mode 2 fetches
 * a review list and plays it through reviewPlay. The fields currentPosition, currentVideo and
 * isPrepared are shared by the adapters, the player callbacks and the lifecycle methods;
 * saveStudyRecord reads them, and it posts nothing until saveStartTimeBeforePlay has received a
 * server start time and started the player. When the cached user settings set verifyVideo to 1,
 * recordPlay also starts a VedioManager cut, and a camera recording made at the video's begTime is
 * merged by FFmpeg and uploaded.
 */
package com.lorrinor.eduol.feature.study;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nortarel.ffmpeg_cmd.FFmpegCmd;
import com.github.nortarel.ffmpeg_cmd.VedioManager;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.ruffian.library.RTextView;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.QuestionAboutLocalBean;
import com.lorrinor.eduol.data.model.course.RecordedBroadcastLastTimeBean;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseDataBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.study.FileVideoUrlBean;
import com.lorrinor.eduol.data.model.study.LatestAllVideoLogDataBean;
import com.lorrinor.eduol.data.model.study.LatestVideoLogByStudentIdData;
import com.lorrinor.eduol.data.model.study.RecordedBroadcastRsBean;
import com.lorrinor.eduol.data.model.study.VideoTypeLocalBean;
import com.lorrinor.eduol.data.model.user.Data;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.data.remote.BaseResult;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.FeedbackPop;
import com.lorrinor.eduol.feature.common.video.PlayerFragment;
import com.lorrinor.eduol.feature.filedownload.FileDownloadPop;
import com.lorrinor.eduol.feature.question.ExaminationActivity;
import com.lorrinor.eduol.feature.question.QuestionChildFragment;
import com.lorrinor.eduol.feature.question.SubmitPaperPop;
import com.lorrinor.eduol.feature.study.adapter.RecordedBroadcastAdapter;
import com.lorrinor.eduol.feature.study.adapter.VideoReviewAdapter;
import com.lorrinor.eduol.feature.user.FaceDetectTipPop;
import com.lorrinor.eduol.pop.CountPop;
import com.lorrinor.eduol.ui.course.CoursePPTFragment;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CameraManager;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.VideoTimer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Receives three kinds of events: the player fragment's play, pause and completion events, the
 * surface callbacks that hand the camera its preview holder, and GSY progress ticks that fire face
 * verification.
 */
public class RecordedBroadcastActivity extends RxBaseActivity implements PlayerFragment.OnPlayerListener, SurfaceHolder.Callback, GSYVideoProgressListener {

    /**
     * One RecyclerView serves both lists; whichever of getRecordedBroadcastAdapter or
     * getVideoReviewAdapter runs first sets its layout manager and binds its adapter to it.
     */
    @BindView(R.id.rv_video_or_review)
    RecyclerView rvVideoOrReview;
    @BindView(R.id.tvStudyNumber)
    TextView tvStudyNumber;
    /**
     * Hidden when the state extra is 1 (its default) and shown for any other value; tapping it
     * opens CountPop anchored to it.
     */
    @BindView(R.id.tvWran)
    TextView tvWran;
    /**
     * Visible only while the catalog tab is selected in clickView.
     */
    @BindView(R.id.llStudyFinsh)
    LinearLayout llStudyFinsh;
    @BindView(R.id.fl_video_or_review_player)
    FrameLayout flVideoOrReviewPlayer;
    @BindView(R.id.tv_video_or_review_name)
    TextView tvVideoOrReviewName;
    @BindView(R.id.huyaTextView)
    TextView huyaTextView;

    /**
     * Values of the TAG_VIDEO extra.
     */
    public static int TAG_RECORDED = 1;
    /**
     * courseType, onComplete and the click handlers also handle TAG_VIDEO values 3, 4 and 5. A
     * value of -1 means the extra is absent, and onPrepared starts study timing only when the
     * value is not -1.
     */
    public static int TAG_REVIEW = 2;
    /**
     * recordPlay swaps this prefix for SCHEME_CHANGE before handing a URL to cutWebVideo.
     */
    private final String SCHEME = "http://tk.courses.example";
    /**
     * Read from the eduol.video.base system property, falling back to the literal when the
     * property is unset.
     */
    private final String SCHEME_CHANGE = System.getProperty("eduol.video.base", "http://s1.v.courses.example");
    private PlayerFragment playerFragment;
    private RecordedBroadcastAdapter recordedBroadcastAdapter;
    /**
     * Entry of the recorded list now loaded in the player. saveStudyRecord, uploadVideo and
     * saveStartTimeBeforePlay read its id; reviewPlay never sets it.
     */
    private RecordedBroadcastRsBean.DataBean.VideosBeanX currentVideo;
    // 串讲视频
    private VideoReviewAdapter videoReviewAdapter;
    /**
     * Read once from the ITEMID extra in initData.
     */
    public int itemId = -1;
    public String coursewareUrl = "";
    /**
     * Stays -1 until a sub-course is chosen. It is sent as subCourseId by every list request and
     * by the exercise check.
     */
    private int currentSubCourseId = -1;
    /**
     * Sent as materiaProper when the recorded list is requested; setRecordedInfo and
     * setRecordedInfoPop replace it with the chosen type.
     */
    private int videoType = 1;
    /**
     * Id of the review entry being played; only reviewPlay sets it.
     */
    private int currentVideoId;
    /**
     * Index into whichever adapter is active, since the recorded and review paths both use it.
     * Every list reload resets it to 0 before starting playback, so an index from the old list is
     * never used against the new one.
     */
    private int currentPosition = 0;
    /**
     * Wall-clock milliseconds taken in onPrepared; saveStudyRecord sends the elapsed seconds since
     * then as studyTime.
     */
    private long studyTime = 0;
    // 保存时判断一下这个页面是否创建完毕
    private boolean isPrepared = false;
    /**
     * Built by initData from one of four sources: the data extra, a single schedule entry, the
     * courseList extra, or the cached sub-course list.
     */
    private List<UserCourseDetailsDataDean> subCourseListBeans = new ArrayList<>();
    /**
     * Last sub-course picked in a switch pop. Once isShowPop is true, setRecordedInfo and
     * setReviewInfo use it in place of their argument.
     */
    private UserCourseDetailsDataDean subCourseListBeanPop;
    /**
     * Copied from the chosen sub-course. reviewPlay plays only when it is 1.
     */
    private int orderState = -1;
    private boolean from_my_course = false;
    private boolean from_new_course = false;
    private boolean from_home_more_course = false;
    private boolean from_schedule_activity = false;
    private String coursePicUrl;
    private String courseName;
    /**
     * Wall-clock milliseconds at which the server allowed playback. saveStudyRecord sends the
     * seconds since then as realTimeOfWeb and refuses to post while it is 0.
     */
    private long startOrResuemTime = 0;
    /**
     * Server time parsed from the saveStartTimeBeforePlay response and sent back as startTime;
     * while it is 0, saveStudyRecord posts nothing.
     */
    private long springStartTime = 0;
    private Data data;

    /**
     * Opens the camera onto mSurfaceHolder and releases it in start and surfaceDestroyed.
     */
    private CameraManager cameraManager;
    /**
     * True while a verification recording is running. start toggles it: opening the camera sets
     * it, and stopping the recording clears it.
     */
    private boolean start = false;
    /**
     * Cleared when face verification begins, and set again when the camera fails to open, the
     * merge fails, or the upload returns. While it is false, taps on the recorded list only show a
     * toast.
     */
    private boolean canTouch = true;
    @BindView(R.id.surfaceview)
    SurfaceView mSurfaceview;
    /**
     * Kept current by the surface callbacks; start passes it to openCamera, so it is null before
     * the surface exists and after it is destroyed.
     */
    SurfaceHolder mSurfaceHolder;
    /**
     * Holds the cut window set through setDuration and runs the FFmpeg cut and merge.
     */
    private VedioManager vedioManager;
    /**
     * Raw chapter list from the last successful recorded-list load; onFeedbackClicked passes it to
     * FileDownloadPop.
     */
    private List<RecordedBroadcastRsBean.DataBean> dataBeans = null;
    /**
     * Static copies of currentSubCourseId and videoType, taken when the switch button is pressed;
     * no other method in this class reads them.
     */
    public static int currentId = -1, currentVideoType = -1;
    @BindView(R.id.pptLinearLayout)
    LinearLayout pptLinearLayout;
    @BindView(R.id.pptTextView)
    TextView pptTextView;
    @BindView(R.id.pptView)
    View pptView;
    @BindView(R.id.catalogTextView)
    TextView catalogTextView;
    @BindView(R.id.catalogView)
    View catalogView;
    @BindView(R.id.courseDetailTextView)
    TextView courseDetailTextView;
    @BindView(R.id.courseDetailView)
    View courseDetailView;
    @BindView(R.id.catalogLinearLayout)
    LinearLayout catalogLinearLayout;
    @BindView(R.id.courseDetailLinearLayout)
    LinearLayout courseDetailLinearLayout;
    @BindView(R.id.checkStudy)
    CheckBox checkStudy;
    @BindView(R.id.lvboLinearLayout)
    LinearLayout lvboLinearLayout;
    @BindView(R.id.rtv_video_or_review_cut)
    RTextView rtvVideoOrReviewCut;
    /**
     * Time of the last isCanClick call in milliseconds.
     */
    private long clickTime = 0;
    /**
     * Video id that recordPlay searches for when given the -10086 or -10000 sentinel. It comes
     * from the VIDEO_ID extra, the latest-log responses, or the first video of a courseState 1
     * list.
     */
    private int video_id, courseId, progress;
    /**
     * Read from the liveLU extra; onDestroy maps it to an exitFeature code.
     */
    private int liveLU;
    /**
     * Name of the type picked in showMyCoursePop, passed on to FileDownloadPop.
     */
    private String courseNameType = "";
    /**
     * Set by either latest-log request. While it is non-null, getRecordedBroadcastList starts with
     * recordPlay(-10086), which seeks to its watch time and then clears it, so later reloads start
     * from the list instead.
     */
    LatestVideoLogByStudentIdData latestVideoLogByStudentIdData;
    private int videoOrAudioNumber;
    private CoursePPTFragment coursePPTFragment;
    @BindView(R.id.rtv_video_or_review_feedback)
    ImageView rtv_video_or_review_feedback;
    /**
     * Copied from the current item when the PPT tab opens and passed to CoursePPTFragment as a
     * Serializable argument.
     */
    private List<FileVideoUrlBean> fileVideoUrlBean = null;
    /**
     * Flat list of every chapter's videos built by eachData. The same list is handed to the
     * recorded adapter, so its indices are adapter positions.
     */
    List<RecordedBroadcastRsBean.DataBean.VideosBeanX> videoBeans;

    /**
     * Turns off the translucent status bar and lets the window paint the bar in statusColor. The
     * layout flags then let content extend under the bar while its space stays reserved.
     */
    static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(statusColor);
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_or_review;
    }

    /**
     * Order matters here. videoTimer must exist before initPlayerFragment starts it, and initData
     * may trigger requests before cameraManager and vedioManager are built.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Defaults to 0, which matches none of the exitFeature branches in onDestroy.
        liveLU = getIntent().getIntExtra("liveLU", 0);
        try {
            videoTimer = new VideoTimer();
            setStatusBarColor(this, getResources().getColor(R.color.black));
            setStatusView(rvVideoOrReview);
            initPlayerFragment();
            initData();
            initView();
            cameraManager = new CameraManager();
            vedioManager = new VedioManager();
            mSurfaceview.getHolder().addCallback(this);
            // When the cached user has no GxShowExercise settings, or verifyVideo is 0, the
            // VedioManager window is zeroed so no cut range is kept.
            if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() == null) {
                startTime = 0;
                duration = 0;
                setDuration(startTime, duration);
            } else if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getVerifyVideo() != 1
                    && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getVerifyVideo() == 0) {
                startTime = 0;
                duration = 0;
                setDuration(startTime, duration);
            }
        } catch (Exception e) {
            // Any failure during setup also zeroes the window. setDuration checks vedioManager for
            // null because the failure can come before it is created.
            startTime = 0;
            duration = 0;
            setDuration(startTime, duration);
            e.printStackTrace();
        }
    }

    /**
     * Shows or hides the warning text, selects the catalog tab and wires the tab, warning and
     * study-filter listeners.
     */
    private void initView() {

        int state = getIntent().getIntExtra("state", 1);
        if (state == 1) {
            tvWran.setVisibility(View.GONE);
        } else {
            tvWran.setVisibility(View.VISIBLE);
        }

        // Selects the catalog tab on entry, so the list is visible before any data arrives.
        clickView(1);
        catalogLinearLayout.setOnClickListener(v -> {
            clickView(1);
        });
        courseDetailLinearLayout.setOnClickListener(v -> {
            clickView(2);
        });
        pptLinearLayout.setOnClickListener(v -> {
            clickView(3);
        });
        tvWran.setOnClickListener(v -> {
            new XPopup.Builder(mContext)
                    .atView(tvWran)  // 依附于所点击的View，内部会自动判断在上方或者下方显示
                    .asCustom(new CountPop(mContext, 2))
                    .show();
        });

        // Toggles courseState between 1 (studying) and 0 (all) and reruns courseType. Clearing
        // iscourseState stops setMyCourseInfo from skipping a reload of the same sub-course;
        // nothing sets it back to true.
        checkStudy.setOnCheckedChangeListener((buttonView, isChecked) -> {
            iscourseState = false;
            if (isChecked) {
                courseState = 1;//学习
            } else {
                courseState = 0;//全部
            }
            courseType();
        });
    }

    /**
     * Selects one of three tabs: 1 is the catalog, 2 is course detail and 3 is the PPT; any other
     * value is treated like 1. Each branch recolours all three tab labels and underlines and shows
     * only its own content.
     */
    private void clickView(int num) {
        if (num == 1) {
            catalogTextView.setTextColor(getResources().getColor(R.color.blue));
            catalogView.setBackgroundColor(getResources().getColor(R.color.blue));
            courseDetailTextView.setTextColor(getResources().getColor(R.color.gray));
            courseDetailView.setBackgroundColor(getResources().getColor(R.color.white));
            pptTextView.setTextColor(getResources().getColor(R.color.gray));
            pptView.setBackgroundColor(getResources().getColor(R.color.white));
            rvVideoOrReview.setVisibility(View.VISIBLE);
            llStudyFinsh.setVisibility(View.VISIBLE);
            findViewById(R.id.courseDetailFragment).setVisibility(View.GONE);
            findViewById(R.id.pptFragment).setVisibility(View.GONE);
        } else if (num == 2) {
            catalogTextView.setTextColor(getResources().getColor(R.color.gray));
            catalogView.setBackgroundColor(getResources().getColor(R.color.white));
            courseDetailTextView.setTextColor(getResources().getColor(R.color.blue));
            courseDetailView.setBackgroundColor(getResources().getColor(R.color.blue));
            pptTextView.setTextColor(getResources().getColor(R.color.gray));
            pptView.setBackgroundColor(getResources().getColor(R.color.white));
            rvVideoOrReview.setVisibility(View.GONE);
            llStudyFinsh.setVisibility(View.GONE);
            findViewById(R.id.courseDetailFragment).setVisibility(View.VISIBLE);
            findViewById(R.id.pptFragment).setVisibility(View.GONE);
        } else if (num == 3) {
            catalogTextView.setTextColor(getResources().getColor(R.color.gray));
            catalogView.setBackgroundColor(getResources().getColor(R.color.white));
            courseDetailTextView.setTextColor(getResources().getColor(R.color.gray));
            courseDetailView.setBackgroundColor(getResources().getColor(R.color.white));
            pptTextView.setTextColor(getResources().getColor(R.color.blue));
            pptView.setBackgroundColor(getResources().getColor(R.color.blue));
            rvVideoOrReview.setVisibility(View.GONE);
            llStudyFinsh.setVisibility(View.GONE);
            // getItem of the quick adapter yields null for an index outside its data. In that case
            // pptUrl and the other values from the previous selection are reused.
            if (getRecordedBroadcastAdapter().getItem(currentPosition) != null) {
                pptUrl = getRecordedBroadcastAdapter().getItem(currentPosition).getVideoDetailUrl();
                videoOrAudioNumber = getRecordedBroadcastAdapter().getItem(currentPosition).getVideoOrAudio();
                fileVideoUrlBean = getRecordedBroadcastAdapter().getItem(currentPosition).getFileVideoUrl();
            }
            EduolGetUtil.INSTANCE.entryFeature(8);

            // A new fragment with the current item's arguments replaces the container on every PPT
            // tab click, so it always reflects the video playing now.
            CoursePPTFragment pptFragment = new CoursePPTFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ppt", pptUrl);
            bundle.putInt("videoOrAudio", videoOrAudioNumber);
            bundle.putSerializable("fileVideoUrl", (Serializable) fileVideoUrlBean);
            pptFragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().replace(R.id.pptFragment, pptFragment).commit();
            // Also broadcasts the URL over EventBus for listeners that are already alive.
            EventBusUtils.sendEvent(new EventMessage<>("PPT", pptUrl));
            findViewById(R.id.courseDetailFragment).setVisibility(View.GONE);
            findViewById(R.id.pptFragment).setVisibility(View.VISIBLE);

            EduolGetUtil.INSTANCE.entryFeature(8);
        } else {
            catalogTextView.setTextColor(getResources().getColor(R.color.blue));
            catalogView.setBackgroundColor(getResources().getColor(R.color.blue));
            courseDetailTextView.setTextColor(getResources().getColor(R.color.gray));
            courseDetailView.setBackgroundColor(getResources().getColor(R.color.white));
            pptTextView.setTextColor(getResources().getColor(R.color.gray));
            pptView.setBackgroundColor(getResources().getColor(R.color.white));
            rvVideoOrReview.setVisibility(View.VISIBLE);
            llStudyFinsh.setVisibility(View.VISIBLE);
            findViewById(R.id.courseDetailFragment).setVisibility(View.GONE);
            findViewById(R.id.pptFragment).setVisibility(View.GONE);
        }
    }


    /**
     * Creates the recorded adapter on first use and binds it to the shared RecyclerView. Every
     * caller goes through this getter, so the click listener is attached exactly once.
     */
    private RecordedBroadcastAdapter getRecordedBroadcastAdapter() {
        if (recordedBroadcastAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvVideoOrReview.setLayoutManager(manager);
            rvVideoOrReview.setHasFixedSize(true);

            rvVideoOrReview.setNestedScrollingEnabled(false);
            recordedBroadcastAdapter = new RecordedBroadcastAdapter(null);
            recordedBroadcastAdapter.bindToRecyclerView(rvVideoOrReview);
            // Tapping the entry already playing does nothing. A tap on an entry of type 0 only
            // shows a toast whose text depends on whether an account is present.
            recordedBroadcastAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position == currentPosition) {
                    return;
                } else {
                    MyLog.INSTANCE.Logd("RecordedBroadcastAdapter click " + BaseApplication.getAccount() + "   " + videoBeans.get(position).getType());

                    if (videoBeans.get(position).getType() == 0) {
                        if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
                            ToastUtils.showShort("当前功能仅限浏览,请报名或注册后进行使用");
                        } else {
                            Toast.makeText(this, "请先去登录", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }


                    // Blocks switching while a verification recording is being made, merged or
                    // uploaded.
                    if (!canTouch) {
                        Toast.makeText(this, "正在处理视频，请稍候", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        MyLog.INSTANCE.Logd("click        222");
                        // The old video's progress is saved first, because saveStudyRecord reads
                        // currentVideo and currentPosition and recordPlay is about to replace
                        // both.
                        if (isPrepared) {
                            MyLog.INSTANCE.Logd("click        111");

                            saveStudyRecord();
                        }
                        // Logged-in users must pass the chapter-exercise check before the video
                        // plays; guests play at once.
                        if (BaseApplication.getAccount() != null && !"".equals(BaseApplication.getAccount())) {
                            getJudgeLastSingleExercise(getRecordedBroadcastAdapter().getItem(position).getChapterId(), position);
                        } else {
                            recordPlay(position);
                        }
                    }
                }
            });
        }
        return recordedBroadcastAdapter;
    }

    /**
     * Debounces to one accepted call per second. clickTime is refreshed even on a refused call, so
     * taps at 0, 600 and 1400 ms give true, false, false, because each gap is measured from the
     * previous tap.
     */
    private boolean isCanClick() {
        if (System.currentTimeMillis() - clickTime < 1000) {
            clickTime = System.currentTimeMillis();
            return false;
        }
        clickTime = System.currentTimeMillis();
        return true;
    }

    /**
     * 显示章节练习的对话框
     */
    private void showInformationPop(int chapterId) {
        // Asks the user to do the chapter exercise for chapterId; confirming fetches its
        // questions.
        SubmitPaperPop submitPaperPop = new SubmitPaperPop(this, () ->
        {
            QuestionAboutLocalBean questionAboutLocalBean = new QuestionAboutLocalBean();
            questionAboutLocalBean.setId(chapterId);//章节练习id

            getSigPractiveTopics(questionAboutLocalBean);
        });
        new XPopup.Builder(this)
                .asCustom(submitPaperPop)
                .show();
    }

    /**
     * Posts the encrypted chapter id to fetch the questions. Only code 1 with a non-empty list
     * opens ExaminationActivity, in TYPE 5 with the current sub-course. Every other outcome just
     * hides the progress bar.
     */
    private void getSigPractiveTopics(QuestionAboutLocalBean questionAboutLocalBean) {
        showProgressBar("正在出题...");
        Map<String, Object> params = new HashMap<>();
        params.put("chapterId", questionAboutLocalBean.getId());
        Map<String, String> encryptionMap = CommonEncryptionUtils.getEncryptionMap(params);

        RetrofitHelper.getQuestionService().getSigPracticeTopics(encryptionMap).compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonNoDataRsBean -> {
                    hideProgressBar();
                    // A wrong code, a null list or an empty list ends silently, with no toast.
                    if (commonNoDataRsBean.getCode() != 1 || commonNoDataRsBean.getData() == null || commonNoDataRsBean.getData().size() == 0)
                        return;
                    questionAboutLocalBean.setQuestionListBeans(commonNoDataRsBean.getData());
                    // The questions go to both the static fragment field and the cache before the
                    // exam screen starts, so they are in place when it reads them.
                    QuestionChildFragment.anwserQuestionAboutLocalBean = questionAboutLocalBean;
                    ACacheUtils.getInstance().setQuestionAboutLocalBean(questionAboutLocalBean);
                    startActivity(new Intent(RecordedBroadcastActivity.this, ExaminationActivity.class)
                            .putExtra("TYPE", 5)
                            .putExtra("CHANGE_TEXT_VIDEO", true)
                            .putExtra("SUB_COURSE_ID", currentSubCourseId));
                }, throwable -> {
                    hideProgressBar();
                    throwable.printStackTrace();
                });
    }

    /**
     * Lets a video at itmePosition play only after the previous chapter's exercise is done, and
     * only when isShowSingleExercise is 1; otherwise it plays at once. A failed request is only
     * logged, and the video does not start.
     */
    public void getJudgeLastSingleExercise(int chapterId, int itmePosition) {
        if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null && ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getIsShowSingleExercise() == 1) {
            Map<String, Object> params = new HashMap<>();
            params.put("chapterId", chapterId);
            params.put("subCourseId", currentSubCourseId);
            RetrofitHelper.getQuestionService().judgeLastSingleExercise(CommonEncryptionUtils.getEncryptionMap(params))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        MyLog.INSTANCE.Logd("getJudgeLastSingleExercise next data is " + new Gson().toJson(result));
                        // The code is compared as a string. A code of 1 plays the video, -1 shows
                        // a watch-in-order toast, and 0 prompts for the previous item's chapter
                        // exercise. Any other code does nothing.
                        switch (result.getCode()) {
                            case "1":
                                //说明上一节练习完成
                                recordPlay(itmePosition);
                                break;
                            case "-1":
                                Toast.makeText(RecordedBroadcastActivity.this, "请先按照视频顺序观看视频", Toast.LENGTH_SHORT).show();
                                break;
                            // At position 0 there is no previous item, so code 0 shows nothing and
                            // the video does not play.
                            case "0":
                                // 说明上一节练习没有完成
                                if (itmePosition != 0) {
                                    showInformationPop(getRecordedBroadcastAdapter().getItem(itmePosition - 1).getChapterId());
                                }
                                break;
                        }
                    }, throwable -> MyLog.INSTANCE.Logd("getJudgeLastSingleExercise error is " + new Gson().toJson(throwable)));
        } else {
            recordPlay(itmePosition);
        }

    }

    /**
     * Lazily builds the review adapter in the same way as the recorded one. Here the type-0 check
     * comes before the same-position check, so tapping the current type-0 entry still shows the
     * toast.
     */
    private VideoReviewAdapter getVideoReviewAdapter() {
        if (videoReviewAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rvVideoOrReview.setLayoutManager(manager);
            rvVideoOrReview.setHasFixedSize(true);
            rvVideoOrReview.setNestedScrollingEnabled(false);
            videoReviewAdapter = new VideoReviewAdapter(null);
            videoReviewAdapter.bindToRecyclerView(rvVideoOrReview);

            videoReviewAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (videoReviewAdapter.getItem(position).getType() == 0) {
                    if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
                        ToastUtils.showShort("当前功能仅限浏览,请报名或注册后进行使用");
                    } else {
                        Toast.makeText(this, "请先去登录", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                if (position == currentPosition) {
                    return;
                } else {
                    reviewPlay(position);
                }
            });
        }
        return videoReviewAdapter;
    }

    /**
     * Starts the study timer, sizes the player frame to 16:9 and adds the player fragment only if
     * none exists yet.
     */
    private void initPlayerFragment() {
        videoTimer.startTimer();
        try {
            if (flVideoOrReviewPlayer != null) {
                // Integer division comes first: a 1080-pixel-wide screen gives 1080 / 16 = 67,
                // then 67 * 9 = 603 pixels of height.
                flVideoOrReviewPlayer.getLayoutParams().height = (ScreenUtils.getScreenWidth() / 16) * 9;
                flVideoOrReviewPlayer.requestLayout();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // PlayerFragment receives this activity as its listener, so every play, pause and
        // completion event reaches the callbacks below.
        if (playerFragment == null) {
            playerFragment = new PlayerFragment(2, this);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_video_or_review_player, playerFragment).commit();
            playerFragment.setOnPlayerListener(this);
        }
    }

    /**
     * While true, setMyCourseInfo returns early when asked for the sub-course already loaded.
     */
    private boolean iscourseState = true;
    /**
     * Sent as courseState in list requests: 0 lists all videos and 1 lists only those being
     * studied.
     */
    private int courseState = 0;//全部
    /**
     * URL of the current chapter's detail page, handed to the PPT tab.
     */
    private String pptUrl = "";

    /**
     * Loads the chapter list for a sub-course, in mode 3 and in the retry paths, then chooses the
     * first video by launch source. Unlike getRecordedBroadcastList, it sums courseCount over all
     * chapters: counts of 2, 0 and 3 show 5.
     */
    private void setMyCourseInfo(UserCourseDetailsDataDean subCourseListBean) {
        // Skipped only while iscourseState is still true and the same sub-course is requested.
        if (iscourseState && (currentSubCourseId == subCourseListBean.getId())) {
            return;
        }
        getStatusLayoutManager().showLoadingLayout();
        orderState = subCourseListBean.getOrderState();
        currentSubCourseId = subCourseListBean.getId();
        tvVideoOrReviewName.setText(subCourseListBean.getName());
        Map<String, Object> params = new HashMap<>();
        params.put("subCourseId", String.valueOf(currentSubCourseId));
        params.put("dlId", BaseApplication.getInstance().getDlId());
        params.put("materiaProper", String.valueOf(videoType));
        params.put("courseState", String.valueOf(courseState));
        RetrofitHelper.getStudyService().getNewChapterVideosBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataa -> {
                    MyLog.INSTANCE.Loge("getNewChapterVideosBySubCourseIdNoLogin is " + new Gson().toJson(dataa));
                    MyLog.INSTANCE.Loge("getNewChapterVideosBySubCourseIdNoLogin dataa.getCode() is " + dataa.getCode());
                    // The response code is a string here; -1 and any unknown code both empty the
                    // player and show the empty layout.
                    switch (dataa.getCode()) {
                        case "1":
                            if (dataa.getData() == null || dataa.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                playerFragment.play("", "");
                                return;
                            } else {
                                MyLog.INSTANCE.Loge("11111");
                                // Only the first chapter's videos are checked; if it has none, the
                                // empty layout is shown and nothing is bound.
                                if (dataa.getData().get(0).getVideos() != null && dataa.getData().get(0).getVideos().size() > 0) {
                                    getStatusLayoutManager().showSuccessLayout();
                                } else {
                                    getStatusLayoutManager().showEmptyLayout();
                                    return;

                                }
                                // eachData fills videoBeans from these same chapter objects, so
                                // the indexOf search below finds entries by identity.
                                dataBeans = dataa.getData();
                                getRecordedBroadcastAdapter().setNewData(eachData(dataa.getData()));
                                currentPosition = 0;

                                int courseCount = 0;
                                for (int i = 0; i < dataa.getData().size(); i++) {
                                    courseCount += dataa.getData().get(i).getCourseCount();
                                }
                                tvStudyNumber.setText("当前已学" + courseCount + "节");
                                // The PPT tab starts with the first chapter's detail URL.
                                pptUrl = (dataa.getData().get(0).getVideoDetailUrl());

                                // Launches from the user's course list resume data's videoId. With
                                // courseState 0, every chapter is searched for it; with
                                // courseState 1, the first video plays; a videoId of 0 plays index
                                // 0.
                                if (from_my_course) {
                                    if (data.getVideoId() != 0) {
                                        switch (courseState) {
                                            case 0://全部
                                                try {
                                                    for (int i = 0; i < dataa.getData().size(); i++) {
                                                        for (int j = 0; j < dataa.getData().get(i).getVideos().size(); j++) {
                                                            if (data.getVideoId() == dataa.getData().get(i).getVideos().get(j).getId()) {
                                                                video_id = dataa.getData().get(i).getVideos().get(j).getId();
                                                                // indexOf returns the position of this exact video
                                                                // in the flat list that the adapter shows.
                                                                recordPlay(videoBeans.indexOf(dataa.getData().get(i).getVideos().get(j)));
                                                                break;
                                                            }
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                                break;
                                            case 1://学习中
                                                if (dataa.getData() != null && dataa.getData().size() > 0
                                                        && dataa.getData().get(0).getVideos() != null && dataa.getData().get(0).getVideos().size() > 0) {
                                                    video_id = (dataa.getData().get(0).getVideos().get(0).getId());
                                                    currentPosition = 0;
                                                    recordPlay(0);
                                                }
                                                break;
                                        }
                                    } else {
                                        recordPlay(0);
                                    }
                                } else if (from_schedule_activity) {
                                    switch (courseState) {
                                        case 0://全部
                                            recordPlay(-10000);
                                            break;
                                        case 1://学习中
                                            if (dataa.getData() != null && dataa.getData().size() > 0
                                                    && dataa.getData().get(0).getVideos() != null && dataa.getData().get(0).getVideos().size() > 0) {
                                                video_id = (dataa.getData().get(0).getVideos().get(0).getId());
                                                currentPosition = 0;
                                                recordPlay(0);
                                            }
                                            break;
                                    }
                                } else if (from_home_more_course) {
                                    switch (courseState) {
                                        case 0://全部
                                            recordPlay(0);
                                            break;
                                        case 1://学习中
                                            if (dataa.getData() != null && dataa.getData().size() > 0
                                                    && dataa.getData().get(0).getVideos() != null && dataa.getData().get(0).getVideos().size() > 0) {
                                                video_id = (dataa.getData().get(0).getVideos().get(0).getId());
                                                currentPosition = 0;
                                                recordPlay(0);
                                            }
                                            break;
                                    }
                                }
                            }
                            break;
                        case "-1":
                        default:
                            playerFragment.play("", "");
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }
                }, throwable -> {
                    playerFragment.play("", "");

                    MyLog.INSTANCE.Logd("throwable is " + throwable.toString());
                    getStatusLayoutManager().showErrorLayout();
                });
    }

    /**
     * Finds the stored RECORDED_SUB_COURSE_ID in subCourseListBeans and falls back to index 0 if
     * it is absent. It also copies that entry's orderState, and get(position) needs at least one
     * entry; initData calls courseType only when the list has one.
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
     * Same lookup keyed by REVIEW_SUB_COURSE_ID.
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

    /**
     * Loads the review list for a sub-course and remembers it for the next launch.
     */
    private void setReviewInfo(UserCourseDetailsDataDean subCourseListBean) {
        // After any pop selection, the pop's sub-course overrides the argument.
        if (isShowPop) {
            subCourseListBean = subCourseListBeanPop;
        }
        orderState = subCourseListBean.getOrderState();
        currentSubCourseId = subCourseListBean.getId();
        tvVideoOrReviewName.setText(subCourseListBean.getName());
        getReviewList();
        SPUtils.getInstance().put("REVIEW_SUB_COURSE_ID", subCourseListBean.getId());
    }

    /**
     * Pop variant of setReviewInfo: it ignores the sub-course already shown and records the choice
     * for later calls.
     */
    private void setReviewInfoPop(UserCourseDetailsDataDean subCourseListBean) {
        if (currentSubCourseId == subCourseListBean.getId()) {
            return;
        }
        subCourseListBeanPop = subCourseListBean;
        orderState = subCourseListBean.getOrderState();
        currentSubCourseId = subCourseListBean.getId();
        tvVideoOrReviewName.setText(subCourseListBean.getName());
        getReviewList();
        SPUtils.getInstance().put("REVIEW_SUB_COURSE_ID", subCourseListBean.getId());
    }

    /**
     * Switches the recorded list to another sub-course and type. The old video's record is saved
     * before currentSubCourseId changes, because the save reports against it.
     */
    private void setRecordedInfo(UserCourseDetailsDataDean subCourseListBean, int videoType) {
        if (isShowPop) {
            subCourseListBean = subCourseListBeanPop;
        }
        orderState = subCourseListBean.getOrderState();
        // Saved before currentSubCourseId and the list change underneath it.
        if (isPrepared) {
            saveStudyRecord();
        }
        currentSubCourseId = subCourseListBean.getId();
        this.videoType = videoType;
        tvVideoOrReviewName.setText(subCourseListBean.getName());
        getRecordedBroadcastList();
        SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", subCourseListBean.getId());
    }

    /**
     * Reloads unless both the sub-course and the type are unchanged. Sub-course 7 with type 1,
     * switching to type 2, still reloads.
     */
    private void setRecordedInfoPop(UserCourseDetailsDataDean subCourseListBean, int videoType) {
        // The null test only guards this comparison; the lines below read subCourseListBean
        // directly.
        if ((subCourseListBean != null) && (currentSubCourseId == subCourseListBean.getId()) && (this.videoType == videoType)) {
            return;
        }
        subCourseListBeanPop = subCourseListBean;
        orderState = subCourseListBean.getOrderState();
        if (isPrepared) {
            saveStudyRecord();
        }
        currentSubCourseId = subCourseListBean.getId();
        this.videoType = videoType;
        tvVideoOrReviewName.setText(subCourseListBean.getName());
        courseName = subCourseListBean.getName();
        getRecordedBroadcastList();
        SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", subCourseListBean.getId());
    }

    /**
     * Reads the launch extras, builds subCourseListBeans from the source they name and, when any
     * entry exists, configures the tabs and calls courseType.
     */
    private void initData() {
        from_my_course = getIntent().getBooleanExtra("FROM_MY_COURSE", false);
        data = (Data) getIntent().getSerializableExtra("data");
        if (data != null) {
            coursePicUrl = data.getPicUrl();
            courseName = data.getKcname();
        }
        // A my-course launch without data stops here with a toast, so the list stays empty and
        // courseType never runs.
        if (from_my_course && data == null) {
            Toast.makeText(RecordedBroadcastActivity.this, "获取数据失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        // Sent before the list is built so the detail fragment can react to this launch.
        from_home_more_course = getIntent().getBooleanExtra("FROM_HOME_MORE_COURSE", false);
        itemId = getIntent().getIntExtra("ITEMID", -1);
        EventBusUtils.sendEvent(new EventMessage<>("courseDetailFragment"));

        from_schedule_activity = getIntent().getBooleanExtra("FROM_SCHEDULE_ACTIVITY", false);
        courseId = getIntent().getIntExtra("COURSEID", -1);
        progress = getIntent().getIntExtra("PROGRESS", -1);
        video_id = getIntent().getIntExtra("VIDEO_ID", -1);
        // The sources are checked in order: my course, new course, schedule and home-more, with
        // the cached sub-course list as the fallback.
        if (from_my_course) {
            subCourseListBeans = data.getSubCourseList();
        } else if (from_new_course) {
            subCourseListBeans = data.getSubCourseList();
        } else if (from_schedule_activity) {//从首页任务表跳转过来
            // A schedule launch builds a single entry from the COURSEID and SUBCOURSENAME extras
            // with orderState 1, so reviewPlay-style ordering checks pass.
            subCourseListBeans = new ArrayList<UserCourseDetailsDataDean>();
            UserCourseDetailsDataDean dataDean = new UserCourseDetailsDataDean();
            dataDean.setId(courseId);
            dataDean.setOrderState(1);
            dataDean.setName(getIntent().getStringExtra("SUBCOURSENAME"));
            subCourseListBeans.add(dataDean);
        } else if (from_home_more_course) {
            // Each entry from the courseList extra becomes a sub-course with orderState 1; a
            // missing or empty extra leaves the list empty.
            ArrayList<SubCourseLocalBean> lists = (ArrayList<SubCourseLocalBean>) getIntent().getSerializableExtra("courseList");
            if (lists != null && lists.size() > 0) {
                for (SubCourseLocalBean bean : lists) {
                    UserCourseDetailsDataDean subCourseListBean = new UserCourseDetailsDataDean();
                    subCourseListBean.setOrderState(1);
                    subCourseListBean.setId(bean.getId());
                    subCourseListBean.setName(bean.getName());
                    subCourseListBeans.add(subCourseListBean);
                }
            }
        } else {
            // If nothing is cached, initData ends with an empty list and no tab setup.
            ArrayList<SubCourseLocalBean> allSubCourseList = ACacheUtils.getInstance().getSubCourseList();
            if (allSubCourseList == null) {
                return;
            }
            for (SubCourseLocalBean bean : allSubCourseList) {
                UserCourseDetailsDataDean subCourseListBean = new UserCourseDetailsDataDean();
                subCourseListBean.setOrderState(1);
                subCourseListBean.setId(bean.getId());
                subCourseListBean.setName(bean.getName());
                subCourseListBeans.add(subCourseListBean);
            }
        }

        // The detail tab and the feedback icon start hidden; mode 3 shows the feedback icon again
        // and mode 4 shows the detail tab.
        if ((subCourseListBeans != null && !subCourseListBeans.isEmpty())) {
            MyLog.INSTANCE.Logd("shipin initData is " + new Gson().toJson(subCourseListBeans));


            courseDetailLinearLayout.setVisibility(View.GONE);
            rtv_video_or_review_feedback.setVisibility(View.GONE);
            // Review mode shows huyaTextView; every other mode shows lvboLinearLayout instead.
            if (getIntent().getIntExtra("TAG_VIDEO", -1) == TAG_REVIEW) {
                huyaTextView.setVisibility(View.VISIBLE);
            } else {
                lvboLinearLayout.setVisibility(View.VISIBLE);
            }
            courseType();
        }
    }

    /**
     * Dispatches on TAG_VIDEO. Modes 1 and 5 resume the latest log for logged-in users, and guests
     * get the first sub-course. Mode 2 reloads the stored review sub-course, mode 3 opens the
     * course's sub-course, and mode 4 asks the server for a playable type.
     */
    private void courseType() {
        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
            case 1:
                // This orderState is replaced again by whichever setter runs next.
                orderState = subCourseListBeans.get(getRecordedPosition()).getOrderState();
                // Mode 1 keeps a pop choice across filter toggles. Without one, the latest log
                // across all of the user's videos decides where to start.
                if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
                    if (isShowPop) {
                        if (subCourseListBeanPop != null) {
                            setRecordedInfo(subCourseListBeanPop, videoType);
                        } else {
                            getLatestVideoLogByStudentId(videoType);
                        }
                    } else {
                        getLatestVideoLogByStudentId(videoType);
                    }
                } else {
                    setRecordedInfo(subCourseListBeans.get(0), videoType);
                }
                break;
            case 2:
                // The stored review sub-course, or index 0 when none matches.
                setReviewInfo(subCourseListBeans.get(getReviewPosition()));
                break;
            case 3:
                // When data names a video, the sub-course whose id equals data's subCourseId is
                // opened; if none matches, nothing loads.
                if (data.getVideoName() != null) {
                    for (UserCourseDetailsDataDean stu : data.getSubCourseList()) {
                        if (stu.getId() == data.getSubCourseId()) {
                            setMyCourseInfo(stu);
                            break;
                        }
                    }
                } else {
                    setMyCourseInfo(subCourseListBeans.get(0));
                }
                rtv_video_or_review_feedback.setVisibility(View.VISIBLE);
                break;
            // Mode 5 asks for the latest log within BaseApplication's course id, not across all
            // courses.
            case 5:
                orderState = subCourseListBeans.get(getRecordedPosition()).getOrderState();
                if (BaseApplication.getAccount() != null && BaseApplication.getAccount() != "") {
                    getLatestAllVideoLogByCouserId(videoType);
                } else {
                    setRecordedInfo(subCourseListBeans.get(0), videoType);
                }
                break;
            // The detail tab is shown only in this mode.
            case 4:
                getAvailableVideoTypeToPlay();
                courseDetailLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Fetches the chapter list for currentSubCourseId with the current videoType and courseState,
     * binds it and starts playback. The start is the latest-log video when one is pending and
     * index 0 otherwise.
     */
    private void getRecordedBroadcastList() {
        Map<String, Object> params = new HashMap<>();
        params.put("subCourseId", String.valueOf(currentSubCourseId));
        params.put("dlId", BaseApplication.getInstance().getDlId());
        params.put("materiaProper", String.valueOf(videoType));
        params.put("courseState", String.valueOf(courseState));
        RetrofitHelper.getStudyService().getNewChapterVideosBySubCourseIdNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    MyLog.INSTANCE.Logd("getNewChapterVideosBySubCourseIdNoLogin next data is " + new Gson().toJson(result));
                    switch (result.getCode()) {
                        case "1":
                            // An empty response also clears the player, so the previous
                            // sub-course's video does not keep playing.
                            if (result.getData() == null || result.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                playerFragment.play("", "");
                                return;
                            } else {
                                // Only the first chapter is checked for videos.
                                if (result.getData().get(0).getVideos() != null && result.getData().get(0).getVideos().size() > 0) {
                                    getStatusLayoutManager().showSuccessLayout();
                                } else {
                                    getStatusLayoutManager().showEmptyLayout();
                                    return;
                                }
                                dataBeans = result.getData();
                                getRecordedBroadcastAdapter().setNewData(eachData(result.getData()));
                                // The new list's positions: the one playing in the old list may be past its end.
                                currentPosition = 0;
                                // Only the first chapter's courseCount is shown, unlike the sum in
                                // setMyCourseInfo.
                                tvStudyNumber.setText("当前已学" + (result.getData().get(0).getCourseCount()) + "节");
                                pptUrl = (result.getData().get(0).getVideoDetailUrl());
                                // With the studying filter on, the first video becomes the target,
                                // although recordPlay(-10086) still searches for it only while a
                                // latest log is pending.
                                if (courseState == 1 && result.getData() != null && result.getData().size() > 0
                                        && result.getData().get(0).getVideos() != null && result.getData().get(0).getVideos().size() > 0) {
                                    video_id = (result.getData().get(0).getVideos().get(0).getId());
                                    currentPosition = 0;
                                }
                                // A pending log selects the sentinel path, which seeks to the
                                // logged watch time; otherwise the first entry plays from its own
                                // watch time.
                                if (latestVideoLogByStudentIdData != null) {
                                    recordPlay(-10086);
                                } else {
                                    recordPlay(0);
                                }
                            }
                            break;
                        case "-1":
                        default:
                            playerFragment.play("", "");
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }
                }, throwable -> {
                    playerFragment.play("", "");
                    getStatusLayoutManager().showErrorLayout();
                    MyLog.INSTANCE.Logd("getNewChapterVideosBySubCourseIdNoLogin error throwable is" + new Gson().toJson(throwable));
                });
    }

    // 获取上一个播放的录播视频
    private void getLatestAllVideoLogByCouserId(int videoType) {
        // Gets the user's last recorded video within BaseApplication's course id. It then selects
        // that sub-course and loads its list, which resumes the video through
        // latestVideoLogByStudentIdData.
        getStatusLayoutManager().showLoadingLayout();
        Map<String, Object> params = new HashMap<>();
        params.put("courseId", BaseApplication.getCourseId());
        params.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper.getStudyService().getLatestAllVideoLogByCouserId(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    MyLog.INSTANCE.Logd("getLatestAllVideoLogByCouserId next data is " + new Gson().toJson(result));
                    switch (result.getCode()) {
                        case 1:
                            if (result.getData() != null) {
                                // The chapter id fills the first two constructor arguments; video
                                // id, URL and watch time complete the log.
                                latestVideoLogByStudentIdData = new LatestVideoLogByStudentIdData(result.getData().getChapterId(),
                                        result.getData().getChapterId(), result.getData().getVideoId(), result.getData().getVideoUrl(), result.getData().getWatchTime());
                                video_id = result.getData().getVideoId();
                                tvVideoOrReviewName.setText(result.getData().getSubCourseName());
                                courseName = result.getData().getSubCourseName();
                                currentSubCourseId = result.getData().getSubcourseId();
                                SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", currentSubCourseId);
                                // A local entry with the same id overrides the server's sub-course
                                // name in the title.
                                for (UserCourseDetailsDataDean subCourseListBean : subCourseListBeans) {
                                    if (subCourseListBean.getId() == result.getData().getSubcourseId()) {
                                        tvVideoOrReviewName.setText(subCourseListBean.getName());

                                    }
                                }
                                getRecordedBroadcastList();
                            } else {
                                // With no log, the stored sub-course is opened from its start.
                                setRecordedInfo(subCourseListBeans.get(getReviewPosition()), videoType);
                            }
                            break;
                        case -1:
                            getStatusLayoutManager().showEmptyLayout();
                            Toast.makeText(RecordedBroadcastActivity.this, "网络异常，请重新登录!", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            getStatusLayoutManager().showEmptyLayout();
                            Toast.makeText(RecordedBroadcastActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            break;
                    }

                }, throwable -> {
                    // A failed request sets the title and state to the first sub-course and shows
                    // the error layout, but loads no list; onErrorClick then reloads it.
                    currentSubCourseId = subCourseListBeans.get(0).getId();
                    this.videoType = videoType;
                    tvVideoOrReviewName.setText(subCourseListBeans.get(0).getName());
                    getStatusLayoutManager().showErrorLayout();
                    MyLog.INSTANCE.Logd("getLatestAllVideoLogByCouserId throwable is " + new Gson().toJson(throwable));
                });
    }

    /**
     * Same resume flow as getLatestAllVideoLogByCouserId, keyed only by dlId across all courses.
     * It also takes the course picture from the log and uses the server's name as the title.
     */
    private void getLatestVideoLogByStudentId(int videoType) {
        getStatusLayoutManager().showLoadingLayout();
        Map<String, Object> params = new HashMap<>();
        params.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper.getStudyService().getLatestAllVideoLog(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<LatestAllVideoLogDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<LatestAllVideoLogDataBean> result) {
                        MyLog.INSTANCE.Logd("getLatestVideoLogByStudentId data is " + new Gson().toJson(result));
                        switch (result.getCode()) {
                            case 1:
                                if (result.getData() != null) {
                                    // Stored so that getRecordedBroadcastList starts with
                                    // recordPlay(-10086) and seeks to this watch time.
                                    latestVideoLogByStudentIdData = new LatestVideoLogByStudentIdData(result.getData().getChapterId(),
                                            result.getData().getChapterId(), result.getData().getVideoId(), result.getData().getVideoUrl(), result.getData().getWatchTime());
                                    video_id = result.getData().getVideoId();
                                    tvVideoOrReviewName.setText(result.getData().getSubCourseName());
                                    // Used as the picture in the last-time bean that
                                    // saveStudyRecord caches.
                                    coursePicUrl = result.getData().getPicUrl();
                                    courseName = result.getData().getSubCourseName();
                                    currentSubCourseId = result.getData().getSubcourseId();
                                    SPUtils.getInstance().put("RECORDED_SUB_COURSE_ID", currentSubCourseId);
                                    getRecordedBroadcastList();
                                } else {
                                    // With no log, the entry stored under REVIEW_SUB_COURSE_ID is
                                    // opened from its start.
                                    setRecordedInfo(subCourseListBeans.get(getReviewPosition()), videoType);
                                }
                                break;
                            case -1:
                                getStatusLayoutManager().showEmptyLayout();
                                Toast.makeText(RecordedBroadcastActivity.this, "网络异常，请重新登录!", Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                getStatusLayoutManager().showEmptyLayout();
                                Toast.makeText(RecordedBroadcastActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the title and state fall back to the first sub-course;
                        // no list is requested.
                        currentSubCourseId = subCourseListBeans.get(0).getId();
                        RecordedBroadcastActivity.this.videoType = videoType;
                        tvVideoOrReviewName.setText(subCourseListBeans.get(0).getName());
                        getStatusLayoutManager().showErrorLayout();
                        MyLog.INSTANCE.Logd("getLatestVideoLogByStudentId throwable is " + new Gson().toJson(throwable));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Flattens the chapters' videos into one list in chapter order and stores it in videoBeans.
     * Chapters with 3, none and 2 videos give 5 entries, and index 3 is the first video of the
     * third chapter.
     */
    private List<RecordedBroadcastRsBean.DataBean.VideosBeanX> eachData(List<RecordedBroadcastRsBean.DataBean> data) {
        // For null or empty input it returns null without touching videoBeans, so the previous
        // flat list stays in place.
        if (data == null || data.isEmpty()) {
            return null;
        }
        // A new list each call, so any stale reference to the previous one no longer matches the
        // adapter.
        videoBeans = new ArrayList<>();
        for (RecordedBroadcastRsBean.DataBean bean : data) {
            List<RecordedBroadcastRsBean.DataBean.VideosBeanX> videoBeanXList = bean.getVideos();
            // Chapters with a null or empty video list add nothing.
            if (videoBeanXList != null && !videoBeanXList.isEmpty()) {
                for (RecordedBroadcastRsBean.DataBean.VideosBeanX videoBeanX : videoBeanXList) {
                    videoBeans.add(videoBeanX);
                }
            }
        }
        return videoBeans;
    }

    /**
     * Fetches the review entries for currentSubCourseId, binds them and plays the first one
     * through reviewPlay.
     */
    private void getReviewList() {
        getStatusLayoutManager().showLoadingLayout();
        Map<String, Object> params = new HashMap<>();
        params.put("subCourseId", String.valueOf(currentSubCourseId));
        // The review list is always requested with materiaProper 4, whatever videoType holds.
        params.put("materiaProper", "4");
        params.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper.getStudyService().getVideoReviewList(CommonEncryptionUtils.getEncryptionMap(params))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    MyLog.INSTANCE.Logd("getVideoReviewList data is " + new Gson().toJson(result));
                    switch (result.getCode()) {
                        case "1":
                            if (result.getData() == null || result.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                                playerFragment.play("", "");
                                return;
                            } else {
                                getStatusLayoutManager().showSuccessLayout();
                                // currentPosition is reset right after binding, so the highlight
                                // reviewPlay clears refers to the new list.
                                getVideoReviewAdapter().setNewData(result.getData());
                                currentPosition = 0;
                                reviewPlay(0);
                            }
                            break;
                        case "-1":
                        default:
                            Toast.makeText(RecordedBroadcastActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                            playerFragment.play("", "");
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }
                }, throwable -> {
                    playerFragment.play("", "");
                    getStatusLayoutManager().showErrorLayout();
                    MyLog.INSTANCE.Logd("getVideoReviewList throwable is eeeeeeeeeeeeeeee");
                });
    }

    // 视频播放时间
    private VideoTimer videoTimer = null;

    /**
     * Posts the current video's progress once and updates its row. isPrepared is cleared first,
     * even when a guard below returns, so guarded callers do not post twice for one preparation.
     */
    private void saveStudyRecord() {
        isPrepared = false;
        if (currentVideo == null) {
            return;
        }
        if (currentVideo.getId() == 0) {
            return;
        }
        // Both are set only after the server has allowed playback in saveStartTimeBeforePlay.
        if (springStartTime == 0 || startOrResuemTime == 0) {
            return;
        }
        try {
            // An unfinished video is saved only after more than 5 seconds of playback and a
            // non-zero timer count; a finished one skips both checks so its completion is
            // recorded.
            if (!isPlayFinsh) {
                // A player failure while reading the position also skips the save.
                if ((playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000) <= 5 || videoTimer.getCount() == 0) {
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // 计算百分比通用
        float percent = 0;
        // Total length in seconds, parsed from the entry's duration text. A parse failure leaves
        // total and percent at 0 and still posts.
        float total = 0;
        try {
            int minuteSeconds = 0;
            int seconds = 0;
            int hourSeconds = 0;
            // Full-width colons are normalised first. "1:02:03" gives 3600 + 120 + 3 = 3723
            // seconds and "12:30" gives 750.
            String[] times = currentVideo.getDuration().replace("：", ":").split(":");
            if (times.length == 3) {
                hourSeconds = Integer.parseInt(times[0]) * 60 * 60;
                minuteSeconds = Integer.parseInt(times[1]) * 60;
                seconds = Integer.parseInt(times[2]);
                total = hourSeconds + minuteSeconds + seconds;
            } else if (times.length != 2) {
                total = Integer.parseInt(times[0]);
            } else {
                minuteSeconds = Integer.parseInt(times[0]) * 60;
                seconds = Integer.parseInt(times[1]);
                total = minuteSeconds + seconds;
            }
            // Capped at 100. With a total of 750, a position of 300 seconds gives 40 and a
            // position of 760 gives 100.
            if ((playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000) > total) {
                percent = 100;
            } else {
                percent = ((playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000) / total) * 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyLog.INSTANCE.Logd("total is " + total + "   currentVideo.getDuration() is " + currentVideo.getDuration());
        MyLog.INSTANCE.Logd("percent is " + percent + "  current is " + (playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000));
        // Written back into the row so the list shows the new percent and watch time without a
        // reload; the cast truncates, so 49.9 shows as 49.
        getRecordedBroadcastAdapter().getItem(currentPosition).setPercent((int) percent);
        getRecordedBroadcastAdapter().getItem(currentPosition).setWatchTime(playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000);
        getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);


        // All time values are in seconds: the player's length, time since onPrepared, the timer
        // count, the position, time since playback was allowed, and the server's start time.
        Map<String, Object> params = new HashMap<>();
        params.put("videoId", String.valueOf(currentVideo.getId()));
        params.put("duration", String.valueOf(playerFragment.mvpPlayer.getDuration() / 1000));
        // Measured from onPrepared, so pauses between then and now are included; everyTime carries
        // the timer count instead.
        params.put("studyTime", String.valueOf((System.currentTimeMillis() - studyTime) / 1000));
        params.put("everyTime", String.valueOf(videoTimer.getCount()));
        params.put("watchTime", String.valueOf((playerFragment.mvpPlayer.getCurrentPositionWhenPlaying() / 1000)));
        // Measured from the last time the server allowed play, so each resume restarts this
        // interval.
        params.put("realTimeOfWeb", String.valueOf((System.currentTimeMillis() - startOrResuemTime) / 1000));
        params.put("startTime", String.valueOf(springStartTime));
        params.put("dlId", String.valueOf(BaseApplication.getInstance().getDlId()));
        // 走一下 告诉后台一声
        float finalTotal = total;
        // Encrypted with CommonEncryptionUtilsOB, unlike the other requests. It is not bound to
        // the lifecycle, so a save started in onStop or onDestroy still completes.
        RetrofitHelper.getStudyService().saveStudyRecord(CommonEncryptionUtilsOB.getEncryptionMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    MyLog.INSTANCE.Logd("saveStudyRecord data is " + new Gson().toJson(result));
                    // The last-time summary is cached and announced for any response code,
                    // including failures returned in the body.
                    RecordedBroadcastLastTimeBean recordedBroadcastLastTimeBean = new RecordedBroadcastLastTimeBean();
                    if (!TextUtils.isEmpty(coursePicUrl)) {
                        recordedBroadcastLastTimeBean.setCourseUrl(coursePicUrl);
                    }
                    recordedBroadcastLastTimeBean.setTotalTime((int) finalTotal);
                    recordedBroadcastLastTimeBean.setCourseName(courseName);
                    recordedBroadcastLastTimeBean.setStudyTime((System.currentTimeMillis() - studyTime) / 1000);
                    recordedBroadcastLastTimeBean.setVideoTitle(currentVideo.getVideoTitle());
                    recordedBroadcastLastTimeBean.setTime(currentVideo.getDuration());
                    recordedBroadcastLastTimeBean.setVideoId(currentVideo.getId());
                    recordedBroadcastLastTimeBean.setVideoOrAudio(getRecordedBroadcastAdapter().getItem(currentPosition).getVideoOrAudio());
                    // Keyed per account, so each user keeps their own last viewing.
                    ACacheUtils.getInstance().setValue("RecordedBroadCastTotleTime" + BaseApplication.getAccount(),  new Gson().toJson(recordedBroadcastLastTimeBean));
                    EventBusUtils.sendEvent(new EventMessage<>("RECORDE_SCEDULE"));
                    // No code triggers anything further.
                    switch (result.getCode()) {
                        case "1":

                            break;
                    }
                }, throwable -> {
                    MyLog.INSTANCE.Logd("saveStudyRecord throwable is " + new Gson().toJson(throwable));
                });
    }

    private boolean isstartPrepared = false;
    private boolean isPlayFinsh = false;

    /**
     * Resets isPlayFinsh so that a new load is not taken as finished. The rest runs only while
     * isstartPrepared is set; then, past five timer counts, it pauses the timer and saves.
     */
    @Override
    public void onStartPrepared() {

        isPlayFinsh = false;

        Log.d("onStartPrepared", "sss");
        if (!isstartPrepared) {
            return;
        }


        if (videoTimer.getCount() > 5) {
            isstartPrepared = false;
            videoTimer.pauseTimer(true);
            if (isPrepared) {
                saveStudyRecord();
            }
        }


    }

    /**
     * Called when the player is ready. It starts study timing and shows or hides the thumbnail for
     * the current recorded entry.
     */
    @Override
    public void onPrepared() {
        isPlayFinsh = false;
        // Without a TAG_VIDEO extra, isPrepared stays false and the guarded saves do nothing.
        if (getIntent().getIntExtra("TAG_VIDEO", -1) != -1) {
            studyTime = System.currentTimeMillis();
            isPrepared = true;
            videoTimer.reStartTimer();
            videoTimer.pauseTimer(false);
        }

        // Only when the recorded adapter exists: a getVideoOrAudio value of 1 hides the thumbnail,
        // 2 shows it, and other values leave it as it is.
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the video finished so saveStudyRecord skips its 5-second check, then saves according
     * to mode.
     */
    @Override
    public void onComplete() {
        isPlayFinsh = true;
        videoTimer.pauseTimer(true);
        // Modes 1 and 5 save without the isPrepared guard, relying on saveStudyRecord's own
        // checks; review mode saves nothing.
        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
            case 1:
                saveStudyRecord();
                break;
            case 2:
                break;
            case 5:
                saveStudyRecord();
                break;
            case 3:
                if (isPrepared) {
                    saveStudyRecord();
                }
                break;
            case 4:
                if (isPrepared) {
                    saveStudyRecord();
                }
                break;
            default:
                if (isPrepared) {
                    saveStudyRecord();
                }
                break;
        }
        // The thumbnail is hidden at the end for both values.
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * The timer is paused before saving so everyTime stops counting. The save clears isPrepared,
     * so the onStop and onDestroy that follow post nothing more.
     */
    @Override
    public void onBackPressed() {
        if (isPrepared) {
            videoTimer.pauseTimer(true);
            saveStudyRecord();
        }
        super.onBackPressed();
    }

    /**
     * Saves any pending record and stops the timer. It also removes the verification runnable,
     * marks the per-account flag and reports leaving the feature.
     */
    @Override
    protected void onDestroy() {
        if (isPrepared) {
            saveStudyRecord();
        }
        super.onDestroy();
        // Stopped after super.onDestroy, once the save above has read its count.
        if (videoTimer != null) {
            videoTimer.stopTimer();
        }
        // Removing the pending tick stops the verification counter from firing start() after the
        // screen is gone.
        handler.removeCallbacks(runnable);
        // The flag is stored only when an account is present.
        if (!TextUtils.isEmpty(BaseApplication.getAccount())) {
            SPUtils.getInstance().put("FRISTAPPVIDEO_RECORDS" + BaseApplication.getAccount(), true);
        }

        EventBusUtils.sendEvent(new EventMessage<>("VIDEO_POP_RE"));

        // liveLU values 1, 2 and 3 map to exitFeature codes 10, 9 and 4, and a my-course launch
        // also reports code 5.
        if (liveLU == 1) {
            EduolGetUtil.INSTANCE.exitFeature(10);
        } else if (liveLU == 2) {
            EduolGetUtil.INSTANCE.exitFeature(9);
        } else if (liveLU == 3) {
            EduolGetUtil.INSTANCE.exitFeature(4);
        }
        if (from_my_course) {
            EduolGetUtil.INSTANCE.exitFeature(5);
        }
    }

    @Override
    protected void onStop() {
        if (isPrepared) {
            videoTimer.pauseTimer(true);
            saveStudyRecord();
        }
        super.onStop();
    }

    /**
     * begTime and spaceTime of the current video. onProgress fires verification when the position
     * reaches startTime seconds; the runnable records for duration ticks, and both go to
     * VedioManager as the cut window.
     */
    private int startTime, duration;

    /**
     * Selects and plays one recorded entry. The sentinels -10086 and -10000 mean "find video_id in
     * the list": the first resumes at the latest log's watch time, the second at the entry's own
     * watch time. Any other value is an index.
     */
    private void recordPlay(int position) {
        MyLog.INSTANCE.Logd("start play position is " + position);
        MyLog.INSTANCE.Logd("start play data latestVideoLogByStudentIdData is " + new Gson().toJson(latestVideoLogByStudentIdData));
        // The highlight is cleared at the old currentPosition before the search, since the loop
        // below rewrites position.
        if (position == -10086) {
            getRecordedBroadcastAdapter().getItem(currentPosition).setPlaying(false);
            getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);
            // A video_id that is not in the list leaves the sentinel, which then falls back to
            // index 0.
            for (int i = 0; i < getRecordedBroadcastAdapter().getData().size(); i++) {
                if (getRecordedBroadcastAdapter().getItem(i).getId() == video_id) {
                    rvVideoOrReview.scrollToPosition(i);
                    position = i;
                    break;
                }
            }
            if (position == -10086) {
                position = 0;
            }
            currentPosition = position;
            getRecordedBroadcastAdapter().getItem(position).setPlaying(true);
            getRecordedBroadcastAdapter().notifyItemChanged(position);
            currentVideo = getRecordedBroadcastAdapter().getItem(position);
            MyLog.INSTANCE.Logd("10086 currentVideo data is " + new Gson().toJson(currentVideo));

            // A type-0 entry stays highlighted but does not load; a toast appears only when no
            // account is present.
            if (videoBeans.get(position).getType() == 0) {
                if (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "") {
                    Toast.makeText(this, "请先去登录", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            if (playerFragment != null) {
                // Watch time is in seconds and the player takes milliseconds: 125 becomes 125000.
                playerFragment.seekOnStartPlay(currentVideo.getVideoUrl(), currentVideo.getVideoTitle(), latestVideoLogByStudentIdData.getWatchTime() * 1000);
            }
            startTime = currentVideo.getBegTime();
            duration = currentVideo.getSpaceTime();

            // Cleared so later reloads of this list start from their first entry instead of
            // seeking again.
            latestVideoLogByStudentIdData = null;
        } else if (position == -10000) {
            getRecordedBroadcastAdapter().getItem(currentPosition).setPlaying(false);
            getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);
            for (int i = 0; i < getRecordedBroadcastAdapter().getData().size(); i++) {
                if (getRecordedBroadcastAdapter().getItem(i).getId() == video_id) {
                    rvVideoOrReview.scrollToPosition(i);
                    position = i;
                    break;
                }
            }
            if (position == -10000) {
                position = 0;
            }
            getRecordedBroadcastAdapter().getItem(position).setPlaying(true);
            getRecordedBroadcastAdapter().notifyItemChanged(position);
            currentVideo = getRecordedBroadcastAdapter().getItem(position);
            MyLog.INSTANCE.Logd("10000 currentVideo data is " + new Gson().toJson(currentVideo));

            currentPosition = position;

            if (playerFragment != null) {
                playerFragment.play("", currentVideo.getVideoTitle());
            }

            if (videoBeans.get(position).getType() == 0) {
                if (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "") {
                    Toast.makeText(this, "请先去登录", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (playerFragment != null) {
                playerFragment.seekOnStartPlay(currentVideo.getVideoUrl(), currentVideo.getVideoTitle(), currentVideo.getWatchTime() * 1000);
            }


            startTime = currentVideo.getBegTime();
            duration = currentVideo.getSpaceTime();

        } else {
            // Indexes past the end fall back to 0: in a list of 5, position 7 plays entry 0.
            if (position >= getRecordedBroadcastAdapter().getData().size()) {
                position = 0;
            }
            getRecordedBroadcastAdapter().getItem(currentPosition).setPlaying(false);
            getRecordedBroadcastAdapter().notifyItemChanged(currentPosition);
            getRecordedBroadcastAdapter().getItem(position).setPlaying(true);
            getRecordedBroadcastAdapter().notifyItemChanged(position);
            currentVideo = getRecordedBroadcastAdapter().getItem(position);

            rvVideoOrReview.scrollToPosition(position);
            MyLog.INSTANCE.Logd("0 currentVideo data is " + new Gson().toJson(currentVideo));

            currentPosition = position;

            // Returns before seeking, so the previous video's start and cut window stay as they
            // were.
            if (videoBeans.get(position).getType() == 0) {
                if (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "") {
                    Toast.makeText(this, "请先去登录", Toast.LENGTH_SHORT).show();
                }
                return;
            }

            if (playerFragment != null) {
                playerFragment.seekOnStartPlay(currentVideo.getVideoUrl(), currentVideo.getVideoTitle(), currentVideo.getWatchTime() * 1000);
            }
            startTime = currentVideo.getBegTime();
            duration = currentVideo.getSpaceTime();
        }

        // Re-arms face verification for the new video.
        startVideo = false;
        // With verifyVideo 1, the new window is handed to VedioManager and the cut starts at once;
        // with 0 or no settings, nothing is cut.
        if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise() != null) {
            if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getVerifyVideo() == 1) {
                setDuration(startTime, duration);
                // A URL with this prefix has its spaces encoded as %20 and the prefix replaced
                // before cutting.
                if (currentVideo.getVideoUrl().startsWith(SCHEME)) {
                    cutWebVideo(currentVideo.getVideoUrl().replaceAll(" ", "%20").replace(SCHEME, SCHEME_CHANGE));
                } else {
                    cutWebVideo(currentVideo.getVideoUrl());
                }
            } else if (ACacheUtils.getInstance().getUserInfo().getData().getGxShowExercise().getVerifyVideo() == 0) {

            }
        }

        // A non-empty courseware URL is announced so the PPT fragment can load it.
        coursewareUrl = currentVideo.getCoursewareUrl();
        if (!TextUtils.isEmpty(coursewareUrl)) {
            //发送消息给CoursePPTFragment
            EventBusUtils.sendEvent(new EventMessage<>("coursePPTFragment"));
        }
        MyLog.INSTANCE.Logd("saveStudyRecord data is ");

    }

    /**
     * Plays one review entry, but only when orderState is 1. For other values it empties and
     * resets the player and leaves the highlight unchanged.
     */
    private void reviewPlay(int position) {
        boolean isOrder = false;
        // Values other than 0, 1 and 2 keep isOrder false, so they block playback too.
        switch (orderState) {
            case 0:
            case 2:
                isOrder = false;
                break;
            case 1:
                isOrder = true;
                break;
        }
        // setUp with an empty URL followed by onVideoReset leaves the player idle with nothing
        // loaded.
        if (!isOrder) {
            if (playerFragment != null) {
                playerFragment.mvpPlayer.setUp("", false, "");
                playerFragment.mvpPlayer.onVideoReset();
            }
            return;
        }
        // Out-of-range positions wrap to the first entry, as in recordPlay.
        if (position >= getVideoReviewAdapter().getData().size()) {
            position = 0;
        }
        getVideoReviewAdapter().getItem(currentPosition).setPlaying(false);
        getVideoReviewAdapter().notifyItemChanged(currentPosition);
        getVideoReviewAdapter().getItem(position).setPlaying(true);
        getVideoReviewAdapter().notifyItemChanged(position);
        // Kept separately from currentVideo, which reviewPlay never touches.
        currentVideoId = getVideoReviewAdapter().getItem(position).getId();

        currentPosition = position;

        if (playerFragment != null) {
            // A type-0 entry stays highlighted but is not played.
            if (getVideoReviewAdapter().getItem(currentPosition).getType() == 0) {

                return;
            }
            playerFragment.play(getVideoReviewAdapter().getItem(currentPosition).getVideoUrl(), getVideoReviewAdapter().getItem(currentPosition).getVideoTitle());
        }
    }

    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    /**
     * Reloads the empty list for the current mode. Modes 3 and 4 go through setMyCourseInfo, which
     * skips the request when iscourseState is still true and the id equals currentSubCourseId.
     */
    @Override
    protected void onEmptyClick() {
        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
            case 1:
            case 5:
                getRecordedBroadcastList();
                break;
            case 2:
                getReviewList();
                break;
            // Modes 3 and 4 both reload the first sub-course.
            case 3:
                setMyCourseInfo(subCourseListBeans.get(0));
                break;
            case 4:
                setMyCourseInfo(subCourseListBeans.get(0));
                break;
        }
    }

    /**
     * Same retry dispatch as onEmptyClick, run when the error layout is tapped.
     */
    @Override
    protected void onErrorClick() {
        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
            case 1:
            case 5:
                getRecordedBroadcastList();
                break;
            case 2:
                getReviewList();
                break;
            case 3:
                setMyCourseInfo(subCourseListBeans.get(0));
                break;
            case 4:
                setMyCourseInfo(subCourseListBeans.get(0));
                break;
        }
    }

    /**
     * Opens the sub-course switch pop that fits the mode; review mode uses ReviewCutSubjectPop and
     * the others use RecordedCutSubjectPop.
     */
    @OnClick(R.id.rtv_video_or_review_cut)
    public void onViewClicked() {
        // Copied into the static fields before any pop opens.
        currentId = currentSubCourseId;
        currentVideoType = videoType;

        // Home-more launches pass their own sub-course list and course id to the pop; other
        // recorded launches use the default constructor.
        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
            case 1:
            case 5:
                if (from_home_more_course) {
                    showRecordedPop1();
                } else {
                    showRecordedPop();
                }
                break;
            case 2:
                showReviewPop();
                break;
            case 3:
                showMyCoursePop();
                break;
            case 4:
                if (from_home_more_course) {
                    showRecordedPop1();
                } else {
                    showRecordedPop();
                }
                break;
        }
    }

    /**
     * Opens FileDownloadPop with the loaded chapters, the current title, the first chapter's id,
     * and data's course name and picture. It does nothing until a recorded list has loaded.
     */
    @OnClick(R.id.rtv_video_or_review_feedback)
    public void onFeedbackClicked() {
        if (dataBeans == null || dataBeans.size() == 0) {
            return;
        }
        // Reads data, which is set only when the launch carried a data extra.
        new XPopup.Builder(this)
                .asCustom(new FileDownloadPop(this, (ArrayList<RecordedBroadcastRsBean.DataBean>) dataBeans, tvVideoOrReviewName.getText().toString(), dataBeans.get(0).getId(), data.getKcname(), 0, tvVideoOrReviewName.getText().toString(), data.getPicUrl(), courseNameType))
                .show();
    }

    /**
     * Reports feedback on the current video: the recorded entry's id in mode 1, otherwise the
     * review id. It returns only when both are missing.
     */
    private void showFeedbackPop() {
        if (currentVideoId == 0 && (currentVideo == null)) {
            return;
        }
        // The ternary picks currentVideo's id only for TAG_RECORDED; every other mode sends
        // currentVideoId.
        new XPopup.Builder(this)
                .asCustom(new FeedbackPop(this, 2, String.valueOf(getIntent().getIntExtra("TAG_VIDEO", -1) == TAG_RECORDED ? currentVideo.getId() : currentVideoId)))
                .show();
    }

    /**
     * Switches sub-course and type from the pop; confirming with no type selected does nothing.
     */
    private void showRecordedPop() {
        RecordedCutSubjectPop pop = new RecordedCutSubjectPop(this, (subCourseListBean, videoTypeLocalBean) -> {
            if (videoTypeLocalBean != null) {
                // Unchecking fires the checkStudy listener, which sets courseState to 0 and runs
                // courseType before isShowPop is set below.
                if (checkStudy.isChecked()) {
                    checkStudy.setChecked(false);
                    courseState = 0;
                }
                // From now on, courseType, setRecordedInfo and setReviewInfo use the pop's choice
                // in place of their defaults.
                isShowPop = true;
                setRecordedInfoPop(subCourseListBean, videoTypeLocalBean.getType());
            }
        });
        new XPopup.Builder(this)
                .asCustom(pop)
                .show();
    }

    /**
     * Same handler as showRecordedPop, but the pop is built from courseId and the local sub-course
     * list of a home-more launch.
     */
    private void showRecordedPop1() {
        RecordedCutSubjectPop pop = new RecordedCutSubjectPop(this, courseId, subCourseListBeans, new RecordedCutSubjectPop.OnConfirmListener() {
            @Override
            public void onConfirm(UserCourseDetailsDataDean subCourseListBean, VideoTypeLocalBean videoTypeLocalBean) {
                if (videoTypeLocalBean != null) {
                    if (checkStudy.isChecked()) {
                        checkStudy.setChecked(false);
                        courseState = 0;
                    }
                    isShowPop = true;
                    setRecordedInfoPop(subCourseListBean, videoTypeLocalBean.getType());
                }
            }
        });
        new XPopup.Builder(this)
                .asCustom(pop)
                .show();
    }


    /**
     * My-course variant, built from data's course id. It also records the chosen type's name for
     * FileDownloadPop.
     */
    private void showMyCoursePop() {
        RecordedCutSubjectPop pop = new RecordedCutSubjectPop(this, data.getCourseId(), subCourseListBeans, (subCourseListBean, videoTypeLocalBean) -> {
            if (checkStudy.isChecked()) {
                checkStudy.setChecked(false);
                courseState = 0;
            }
            // Unlike the other pops, this handler reads videoTypeLocalBean without a null check.
            courseNameType = videoTypeLocalBean.getName();
            isShowPop = true;
            setRecordedInfoPop(subCourseListBean, videoTypeLocalBean.getType());
        });
        new XPopup.Builder(this)
                .asCustom(pop)
                .show();
    }

    /**
     * Review variant: it switches the sub-course only, since review lists have no type.
     */
    private void showReviewPop() {
        ReviewCutSubjectPop pop = new ReviewCutSubjectPop(this, subCourseListBean -> {
            if (checkStudy.isChecked()) {
                checkStudy.setChecked(false);
                courseState = 0;
            }
            isShowPop = true;

            setReviewInfoPop(subCourseListBean);
        });
        new XPopup.Builder(this)
                .asCustom(pop)
                .show();
    }


    /**
     * Asks the server which type to play for this course's sub-courses and opens the first match.
     * The ids are joined with commas: 11, 12 and 13 become "11,12,13".
     */
    private void getAvailableVideoTypeToPlay() {
        StringBuilder subCourseList = new StringBuilder();
        // The comma goes before every id except the first, so no trailing separator is left.
        for (UserCourseDetailsDataDean subCourseListBean : subCourseListBeans) {
            if (subCourseList.length() == 0) {
                subCourseList.append(subCourseListBean.getId());
            } else {
                subCourseList.append("," + subCourseListBean.getId());
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("pid", courseId);
        params.put("subCourseId", subCourseList.toString());
        RetrofitHelper.getQuestionService()
                .appSwitchCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppSwitchCourseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppSwitchCourseDataBean bean) {
                        MyLog.INSTANCE.Logd("appSwitchCourseappSwitchCourseNoLogin onError is " + new Gson().toJson(bean));
                        // A code of 0 does nothing, and so does any code other than 0 or 1.
                        switch (bean.getCode()) {
                            case "0":

                                break;
                            case "1":
                                // For each local sub-course, the one whose id matches the first
                                // returned child is opened, with the first returned entry's id
                                // used as its videoType.
                                for (UserCourseDetailsDataDean subCourseListBean : subCourseListBeans) {
                                    if (bean.getData() != null && bean.getData().size() > 0) {
                                        // When the first entry has children, the mode-based reload
                                        // below is skipped for every sub-course.
                                        if (bean.getData().get(0).getChildrens() != null && bean.getData().get(0).getChildrens().size() > 0) {
                                            if (subCourseListBean.getId() == bean.getData().get(0).getChildrens().get(0).getId()) {
                                                setRecordedInfo(subCourseListBean, bean.getData().get(0).getId());
                                            }
                                            continue;
                                        }
                                        // Reached only when the first entry has no children, and
                                        // then once for each local sub-course.
                                        switch (getIntent().getIntExtra("TAG_VIDEO", -1)) {
                                            case 1:
                                            case 5:
                                                getRecordedBroadcastList();
                                                break;
                                            case 2:
                                                getReviewList();
                                                break;
                                            case 3:
                                                setMyCourseInfo(subCourseListBeans.get(0));
                                                break;
                                            case 4:
                                                setMyCourseInfo(subCourseListBeans.get(0));
                                                break;
                                        }
                                    }
                                }
                                break;

                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        MyLog.INSTANCE.Logd("appSwitchCourseappSwitchCourseNoLogin onError is " + new Gson().toJson(throwable));
                    }

                    @Override
                    public void onComplete() {
                        MyLog.INSTANCE.Logd("appSwitchCourseappSwitchCourseNoLogin onComplete");
                    }
                });
    }


    private boolean isShowPop = false;


    /**
     * Keeps the holder so start can open the camera onto it.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceHolder = holder;
        mSurfaceview = findViewById(R.id.surfaceview);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mSurfaceHolder = holder;
    }

    /**
     * Dropping the holder and view and releasing the camera stops any recording when the surface
     * goes away.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceHolder = null;
        mSurfaceview = null;
        cameraManager.releaseCamera();
    }

    /**
     * Runs VedioManager's cut on the URL in the window set by setDuration; all three outcomes are
     * only logged.
     */
    private void cutWebVideo(String url) {
        vedioManager.cut(url, new FFmpegCmd.OnCmdExecListener() {
            @Override
            public void onSuccess() {
                MyLog.INSTANCE.Logd("cut onSuccess");
            }

            @Override
            public void onFailure() {
                MyLog.INSTANCE.Logd("cut onFailure");
            }

            @Override
            public void onProgress(float progress) {
                MyLog.INSTANCE.Logd("cut progress is " + progress);
            }
        });
    }

    /**
     * Checks for null because the error path in initViews can call this before vedioManager is
     * built.
     */
    private void setDuration(int start, int duration) {
        if (vedioManager != null) {
            vedioManager.setDuration(start, duration);
        }
    }

    /**
     * Set after the verification prompt is confirmed, so the prompt shows once per video;
     * recordPlay clears it.
     */
    private boolean startVideo = false;
    /**
     * Created on the activity's thread, so the runnable runs on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Seconds elapsed since recording began; the runnable resets it to 0 when it stops the
     * recording.
     */
    private int realTime = 0;
    /**
     * Counts one second per run and stops the verification recording after duration runs. With a
     * duration of 10, the tenth run, about ten seconds after confirmation, calls start() again.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The next tick is posted before the check, so stopping must also remove that tick.
            realTime++;
            handler.postDelayed(this, 1000);
            // removeCallbacks cancels the tick posted two lines above.
            if (realTime == duration) {
                handler.removeCallbacks(runnable);
                MyLog.INSTANCE.Logd("1234567890");
                start();
                if (mSurfaceview != null) {
                    // Lowers the camera preview back under the player, undoing the elevation set
                    // when verification began.
                    mSurfaceview.setElevation(0);
                }
                realTime = 0;
            }
        }
    };

    /**
     * Toggles verification recording. When idle, it opens the camera onto the surface. When
     * recording, it releases the camera and merges web.mp4 with the camera file into output.mp4
     * under recordtest on external storage, then uploads the result.
     */
    public void start() {
        MyLog.INSTANCE.Logd("start camera shooting, bool start is " + start);
        // If the camera fails to open, list taps are allowed again and the runnable is not
        // scheduled.
        if (!start) {
            start = cameraManager.openCamera(mSurfaceHolder, RecordedBroadcastActivity.this);
            if (!start) {
                canTouch = true;
            }
        } else {
            if (start) {
                try {
                    // The camera is released before merging so its file is complete.
                    cameraManager.releaseCamera();
                    // A successful merge starts the upload, and canTouch is restored when the
                    // upload returns. A failed merge restores it at once.
                    vedioManager.merge(Environment.getExternalStorageDirectory() + "/recordtest/web.mp4", cameraManager.getPath(), Environment.getExternalStorageDirectory() + "/recordtest/output.mp4", new FFmpegCmd.OnCmdExecListener() {
                        @Override
                        public void onSuccess() {
                            MyLog.INSTANCE.Logd("merge onSuccess");
                            uploadVideo(Environment.getExternalStorageDirectory() + "/recordtest/output.mp4");

                        }

                        @Override
                        public void onFailure() {
                            canTouch = true;
                            MyLog.INSTANCE.Logd("merge onFailure");
                        }

                        @Override
                        public void onProgress(float progress) {
                            MyLog.INSTANCE.Logd("merge progress is " + progress);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Cleared even if the merge threw, so the next call opens the camera again.
            start = false;
        }
    }

    /**
     * GSY progress callback, with currentPosition in milliseconds. At begTime seconds it pauses
     * the player and asks for face verification; a begTime of 30 fires when the position is
     * anywhere from 30000 to 30999 ms.
     */
    @Override
    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
        if (!startVideo) {
            // Face verification fires once, when the position in whole seconds reaches the video's
            // begTime. A begTime of 0 disables it, and startVideo blocks any repeat for the rest
            // of the video.
            if (startTime != 0 && (currentPosition / 1000 == startTime)) {
                // The player is paused only if it is not already paused, so isPause matches its
                // real state.
                if (!playerFragment.isPause) {
                    try {
                        playerFragment.mvpPlayer.getCurrentPlayer().onVideoPause();
                        playerFragment.isPause = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each matching progress tick builds a new prompt until one is confirmed, because
                // only confirming sets startVideo.
                new XPopup.Builder(RecordedBroadcastActivity.this)
                        .asCustom(new FaceDetectTipPop(RecordedBroadcastActivity.this, 3, new OnClickLinear() {
                            @Override
                            public void onClick(Object param) {
                                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(false);
                                playerFragment.isPause = false;
                                // Raises the camera preview above the player for the recording.
                                mSurfaceview.setElevation(200);
                                startVideo = true;
                                canTouch = false;
                                start();
                                // The per-second counter runs only if the camera actually opened.
                                if (start) handler.postDelayed(runnable, 1000);
                            }
                        }))
                        .show();
            }
        }
    }

    /**
     * Uploads the merged file as multipart field upFile named output.mp4, tagged with the current
     * video's id. If the file does not exist, it returns without sending.
     */
    private void uploadVideo(String path) {

        File file = null;
        try {
            file = new File(path);
        } catch (Exception e) {
            return;
        }

        if (!file.exists()) {
            return;
        }

        // Sent with the multipart/form-data media type.
        RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        MultipartBody.Part part = MultipartBody.Part.createFormData("upFile", "output.mp4", fbody);

        RetrofitHelper.getUserService().sendVideoToOss(part, currentVideo.getId(), 0, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(commonNoDataRsBean -> {
                    // Both the success and the error path allow list taps again.
                    canTouch = true;
                    MyLog.INSTANCE.Logd("updata next data is  " + new Gson().toJson(commonNoDataRsBean));
                    if (commonNoDataRsBean.getCode() == 1) {
                        Toast.makeText(RecordedBroadcastActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RecordedBroadcastActivity.this, commonNoDataRsBean.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }, throwable -> {
                    canTouch = true;
                    throwable.printStackTrace();
                    MyLog.INSTANCE.Logd("updata throwable is  " + new Gson().toJson(throwable));
                    Toast.makeText(RecordedBroadcastActivity.this, "上传视频失败", Toast.LENGTH_SHORT).show();
                });
    }

    /**
     * Asks the server for permission and a start time before recorded playback, then starts or
     * resumes the player itself. Without this response the player does not start, and
     * saveStudyRecord cannot post.
     */
    public void saveStartTimeBeforePlay() {
        if (currentVideo == null) {
            return;
        }
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", "" + ACacheUtils.getInstance().getUserInfo().getData().getId());
            params.put("videoId", currentVideo.getId());
            params.put("dlId", BaseApplication.getInstance().getDlId());
            // After the first entry, the previous entry's id is sent as wornVideoId.
            if (currentPosition > 0 && getRecordedBroadcastAdapter() != null && getRecordedBroadcastAdapter().getItem(currentPosition - 1) != null) {
                params.put("wornVideoId", getRecordedBroadcastAdapter().getItem(currentPosition - 1).getId());
            }
            // Not bound to the lifecycle, so a response after the screen closes still reaches the
            // player.
            RetrofitHelper.getStudyService().saveStartTimeBeforePlay(CommonEncryptionUtils.getEncryptionMap(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(commonNoDataRsBean -> {
                        MyLog.INSTANCE.Logd("saveStartTimeBeforePlay next data is  " + new Gson().toJson(commonNoDataRsBean));
                        // Code 1 stores the server's start time and the local clock. It then
                        // resumes a paused player, or starts a new one through realPlay.
                        if (commonNoDataRsBean.getCode() == 1) {
                            MyLog.INSTANCE.Logd("服务器返回可以开始播放");
                            // Long.parseLong needs a numeric data field.
                            springStartTime = Long.parseLong(commonNoDataRsBean.getData());
                            startOrResuemTime = System.currentTimeMillis();
                            MyLog.INSTANCE.Logd("playerFragment.isPause is " + playerFragment.isPause);
                            if (playerFragment.isPause) {
                                playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(true);
                                playerFragment.isPause = false;
                            } else {
                                playerFragment.realPlay();
                                playerFragment.isPause = false;
                            }
                        } else if (commonNoDataRsBean.getCode() == 0) {
                            MyLog.INSTANCE.Logd("保存失败，请重新播放！");
                            Toast.makeText(RecordedBroadcastActivity.this, commonNoDataRsBean.getMessage(), Toast.LENGTH_SHORT).show();
                            // Code 0 shows a toast and retries. count only grows, so all retries
                            // over the activity's life total at most three.
                            if (count < 3) {
                                count++;
                                saveStartTimeBeforePlay();
                            }
                        } else {
                            MyLog.INSTANCE.Logd("播放有问题或者未登录情况 也可以播放");
                            // Any other code lets a guest play, but only when the message is the
                            // exact login-required text and no account is present.
                            if ("请先登录".equals(commonNoDataRsBean.getMessage()) && (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "")) {
                                springStartTime = Long.parseLong(commonNoDataRsBean.getData());
                                startOrResuemTime = System.currentTimeMillis();
                                MyLog.INSTANCE.Logd("playerFragment.isPause is " + playerFragment.isPause);
                                if (playerFragment.isPause) {
                                    playerFragment.mvpPlayer.getCurrentPlayer().onVideoResume(true);
                                    playerFragment.isPause = false;
                                } else {
                                    playerFragment.realPlay();
                                    playerFragment.isPause = false;
                                }
                            }
                        }
                    }, throwable -> {
                        throwable.printStackTrace();
                        MyLog.INSTANCE.Logd("saveStartTimeBeforePlay throwable is " + new Gson().toJson(throwable));
                        // Network errors share the same retry budget as code 0.
                        if (count < 3) {
                            count++;
                            saveStartTimeBeforePlay();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Retry counter for saveStartTimeBeforePlay; nothing resets it.
     */
    private int count = 0;

    /**
     * Stops the timer and saves whatever was watched before the error.
     */
    @Override
    public void onPlayError(String url, Object... objects) {
        videoTimer.pauseTimer(true);
        if (isPrepared) {
            saveStudyRecord();
        }
    }

    /**
     * Pause in normal view saves without the isPrepared guard, relying on saveStudyRecord's own
     * checks.
     */
    @Override
    public void onClickStop(String url, Object... objects) {
        videoTimer.pauseTimer(true);
        saveStudyRecord();
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        }
    }

    /**
     * Same as onClickStop, for the fullscreen player.
     */
    @Override
    public void onClickStopFullscreen(String url, Object... objects) {
        videoTimer.pauseTimer(true);
        saveStudyRecord();
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        }
    }

    /**
     * Starting from the icon is left to playerFragmentRealStartPlayBrfore.
     */
    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    /**
     * Resuming restarts the timer and marks the video prepared, so the next pause or stop saves
     * again.
     */
    @Override
    public void onClickResume(String url, Object... objects) {
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(false);
        // Set without the TAG_VIDEO check that onPrepared applies.
        isPrepared = true;
        MyLog.INSTANCE.Logd("onClickResume");
        // Recorded modes wait for the server before resuming, and saveStartTimeBeforePlay then
        // resumes the paused player. In review mode nothing is resumed here.
        if (getIntent().getIntExtra("TAG_VIDEO", -1) != TAG_REVIEW) {
            saveStartTimeBeforePlay();
        }
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fullscreen resume: review mode plays at once, while other modes go through the server check.
     * Unlike onClickResume, it leaves isPrepared as it is.
     */
    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {
        MyLog.INSTANCE.Logd("onClickResumeFullscreen");
        videoTimer.reStartTimer();
        videoTimer.pauseTimer(false);
        if (getIntent().getIntExtra("TAG_VIDEO", -1) == TAG_REVIEW) {
            playerFragment.realPlay();
        } else {
            saveStartTimeBeforePlay();
        }
        if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 1)) {
            playerFragment.thumbImage().setVisibility(View.GONE);
        } else if (recordedBroadcastAdapter != null && (recordedBroadcastAdapter.getItem(currentPosition).getVideoOrAudio() == 2)) {
            playerFragment.thumbImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called by the player fragment just before real playback. Review mode starts at once; every
     * other mode first asks the server, whose response starts the player and gives saveStudyRecord
     * its start time.
     */
    @Override
    public void playerFragmentRealStartPlayBrfore() {
        MyLog.INSTANCE.Logd("playerFragmentRealStartPlayBrfore");
        if (getIntent().getIntExtra("TAG_VIDEO", -1) == TAG_REVIEW) {
            playerFragment.realPlay();
        } else {
            saveStartTimeBeforePlay();
        }
    }
}
