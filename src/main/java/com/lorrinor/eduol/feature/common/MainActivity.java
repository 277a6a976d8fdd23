/*
 * Runs the app's main screen: a five-tab bottom bar bound to a ViewPager of lazily loaded
 * fragments, plus a card that offers to resume the last recorded lecture. initViews builds the
 * pager once, guarded by isInitViewPager. Depending on stored flags, it may also start a remote
 * version check that leads to an update dialog and a storage-permission flow, and it may fetch an
 * announcement. EventBus messages switch pages or refresh the card, and onActivityResult handles
 * returns from the login, logout and password-change screens. The static context field points at
 * the live instance until it is destroyed.
 */
package com.lorrinor.eduol.feature.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.BaseFragmentAdapter;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.TabEntity;
import com.lorrinor.eduol.data.model.common.VersionCodeBean;
import com.lorrinor.eduol.data.model.course.RecordedBroadcastLastTimeBean;
import com.lorrinor.eduol.data.model.study.LatestAllVideoLogDataBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.question.QuestionFragment;
import com.lorrinor.eduol.feature.study.CourseFragment;
import com.lorrinor.eduol.feature.study.NewStudyFragment;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.feature.study.StudyFragment;
import com.lorrinor.eduol.feature.user.NewUserFragment;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.pop.AnnouncementPop;
import com.lorrinor.eduol.pop.DownLoadePop;
import com.lorrinor.eduol.pop.Premission_Popup;
import com.lorrinor.eduol.ui.question.NewQuestionFragment;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.LoginUntils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.utils.download.UpDownLoadUtils;
import com.lorrinor.eduol.widget.CircularProgressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotated views are injected by ButterKnife from the layout returned by getLayoutId, and
 * they must be bound before initViews touches tlMain, vpMain or the card views.
 */
public class MainActivity extends RxBaseActivity {
    @BindView(R.id.tl_main)
    CommonTabLayout tlMain;
    @BindView(R.id.vp_main)
    ViewPager vpMain;
    @BindView(R.id.ll_main)
    RelativeLayout llMain;
    /**
     * Shows, as a percentage, how much of the cached recorded lecture was watched; only pop() sets
     * it.
     */
    @BindView(R.id.ro_progress)
    CircularProgressView ro_progress;
    @BindView(R.id.course_pic)
    ImageView course_pic;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * The resume card. pop() makes it visible, and both pop() and the close button hide it.
     */
    @BindView(R.id.pop_crade)
    CardView pop_crade;

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;

    /**
     * Holds a static reference to the running instance, which pop() passes to Glide. initViews
     * sets it, and onDestroy clears it.
     */
    public static Activity context;
    /**
     * Time of the last back press in milliseconds. It starts at zero, so the first press always
     * takes the toast branch of exit().
     */
    private long mExitTime;
    private BaseFragmentAdapter<RxLazyFragment> mPagerAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles;
    private int[] mIconSelectIds;
    private int[] mIconUnSelectIds;
    private ArrayList<RxLazyFragment> fragments = new ArrayList<>();
    /**
     * True when ACacheUtils has no cached last title; this class only assigns it.
     */
    public boolean isFirstShow;
    /**
     * A one-based target page read from the "currentPage" extra, where 0 means stay on the first
     * page.
     */
    private int gotoViewPage = 0;
    /**
     * Kept as a field so the nested permission callbacks inside the download listener can dismiss
     * the dialog that spawned them.
     */
    private DownLoadePop downLoadePop;
    /**
     * The last parsed progress record; the card click handler reads its video id.
     */
    private RecordedBroadcastLastTimeBean lastTimeBean;
    private LatestAllVideoLogDataBean latestAllVideoLogDataBeans;

    /**
     * Guards initViewPager so that tabs and fragments are built only once per activity instance.
     */
    private Boolean isInitViewPager = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The pager is built before anything else so that the tab bar and the pages exist before
        // any popup or card logic runs.
        initViewPager();
        // This must be set before pop() below, because pop() loads the course image through Glide
        // with this static reference.
        context = this;
        // The version check runs only while FRISTAPPUPLOAD is true; every permission-result
        // callback in initData sets it back to false.
        if (SPUtils.getInstance().getBoolean("FRISTAPPUPLOAD", false)) {
            checkPresimiss();
        }
        // The announcement fetch runs only while FRISTAPPAnnouncement is true; showAnnouncement
        // also checks a per-account flag.
        if (SPUtils.getInstance().getBoolean("FRISTAPPAnnouncement", false)) {
            showAnnouncement();
        }
        // Always called; pop() itself hides the card when nobody is logged in.
        pop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returns at once because the guard flag was already set in initViews, so the tabs are not
        // rebuilt after a restart, even if the login state has changed.
        initViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Clears the static field only when it still points at this instance, so a newer
        // MainActivity that set it first is not wiped.
        if (context == this) {
            context = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the tab entries and the five pages, wires tab-to-page and page-to-tab syncing, and
     * then jumps to the page requested in the launch intent.
     */
    private void initViewPager() {
        if (isInitViewPager) {
            return;
        }
        MyLog.INSTANCE.Logd("initViewPager enter");
        isInitViewPager = true;
        // Fresh lists, so the tab data and the adapter get their own collections.
        mTabEntities = new ArrayList<>();
        fragments = new ArrayList<>();
        gotoViewPage = getIntent().getIntExtra("currentPage", 0);
        isFirstShow = ACacheUtils.getInstance().getLastTitle() == null;
        // The titles, both icon arrays and the fragments list must stay the same length and order.
        // The loop indexes all three arrays by i, and tab position i selects ViewPager page i.
        mTitles = new String[]{"首页", "学习", "直播", "题库",
                "我的"};
        mIconSelectIds = new int[]{
                R.mipmap.icon_home_course_checked,
                R.mipmap.icon_study_checked,
                R.mipmap.selectcourse,
                R.mipmap.icon_question_checked,
                R.mipmap.icon_user_checked
        };
        mIconUnSelectIds = new int[]{
                R.mipmap.icon_home_course_normal,
                R.mipmap.icon_study_normal,
                R.mipmap.course,
                R.mipmap.icon_question_normal,
                R.mipmap.icon_user_normal
        };

        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }

        tlMain.setTabData(mTabEntities);

        mPagerAdapter = new BaseFragmentAdapter<>(this);
        // Page 0 is always the study-package CourseFragment.
        fragments.add(new CourseFragment());
        // Page 1 is chosen here. It is the ui.course CourseFragment when getIsZGZ is true, or when
        // the SignBean has isChangeProject 1 and exType 1. Otherwise it is NewStudyFragment. For
        // example, isChangeProject 1 with exType 2 gives NewStudyFragment. If any call here
        // throws, for instance getGxShowExercise returning null, the catch still adds
        // NewStudyFragment, so exactly one page is added at index 1.
        try {
            if (BaseApplication.getIsZGZ()) {
                MyLog.INSTANCE.Logd("second fragment is com.lorrinor.eduol.ui.course.CourseFragment");
                fragments.add(new com.lorrinor.eduol.ui.course.CourseFragment());
            } else {
                SignBean signBean = BaseApplication.getInstance().getSignBean();
                if (signBean != null && signBean.getGxShowExercise().getIsChangeProject() == 1) {
                    int exType = signBean.getExType();
                    if (exType == 1) {
                        MyLog.INSTANCE.Logd("second fragment is com.lorrinor.eduol.ui.course.CourseFragment");
                        fragments.add(new com.lorrinor.eduol.ui.course.CourseFragment());
                    } else {
                        MyLog.INSTANCE.Logd("second fragment is NewStudyFragment");
                        fragments.add(new NewStudyFragment());
                    }
                } else {
                    MyLog.INSTANCE.Logd("second fragment is NewStudyFragment");
                    fragments.add(new NewStudyFragment());
                }
            }
        } catch (Exception e) {
            MyLog.INSTANCE.Logd("error second fragment is NewStudyFragment");
            fragments.add(new NewStudyFragment());
        }
        // Page 2 is StudyFragment.
        fragments.add(new StudyFragment());
        // Page 3 is QuestionFragment when getIsZGZ is true or the user is logged out, and
        // NewQuestionFragment otherwise. Login state is read only at build time, and the pager is
        // built once, so logging in later does not swap this page.
        if (BaseApplication.getIsZGZ()) {
            fragments.add(new QuestionFragment());
        } else {
            if (!BaseApplication.isLogin()) {
                fragments.add(new QuestionFragment());
            } else {
                fragments.add(new NewQuestionFragment());
            }
        }
        // Page 4 completes the five pages, matching the five tab entries.
        fragments.add(new NewUserFragment());
        mPagerAdapter.addFragments(fragments);
        mPagerAdapter.setLazyMode(true);
        vpMain.setAdapter(mPagerAdapter);

        // A tap switches the pager without animation. Tab 0 calls switchMenuHttp(0); tabs 1 to 4
        // call setUserVisibleHint(true) on the fragment at the same index. Reselecting a tab does
        // nothing.
        tlMain.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vpMain.setCurrentItem(position, false);
                switch (position) {
                    case 0:
                        EduolGetUtil.INSTANCE.switchMenuHttp(0);
                        break;
                    case 1:
                        fragments.get(position).setUserVisibleHint(true);
                        break;
                    case 2:
                        fragments.get(position).setUserVisibleHint(true);
                        break;
                    case 3:
                        fragments.get(position).setUserVisibleHint(true);
                        break;
                    case 4:
                        fragments.get(position).setUserVisibleHint(true);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Removes any earlier listeners first, so syncing pages back to the tabs is never
        // registered twice. A tab tap fires onPageSelected, which sets the same tab again.
        vpMain.clearOnPageChangeListeners();
        //儿子页面（ViewPager）切换后母亲页面（可选项卡）同步切换
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tlMain.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The extra is one-based, so currentPage 4 opens index 3, the question page. The value is
        // not range-checked here.
        if (gotoViewPage != 0) {
            MyLog.INSTANCE.Logd("mainactivity  gotoViewPage is " + gotoViewPage);
            vpMain.setCurrentItem(gotoViewPage - 1, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back presses never finish the activity directly; exit() decides.
        exit();
    }

    //连续按两次退出
    public void exit() {
        // Two presses within 2000 ms leave the app. For example, presses at 10000 and 11500 differ
        // by 1500, so the app exits. A second press at 12500 would instead show the toast again
        // and restart the window. Before leaving, switchMenuHttp(-1) is called.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtils.showShort("再按一次退出应用");
            mExitTime = System.currentTimeMillis();
        } else {
            EduolGetUtil.INSTANCE.switchMenuHttp(-1);
            super.onBackPressed();
        }
    }

    @Override
    public void onEventBus(EventMessage message) {
        // The base class handles the message first. SELECT_CORUSE opens page 1 and SELECT_QUESTION
        // opens page 3, both animated, while VIDEO_POP_RE and RECORDE_SCEDULE rerun pop() to
        // refresh the resume card from the cache. getAction() is dereferenced directly.
        super.onEventBus(message);
        if (message.getAction().equals("SELECT_CORUSE")) {
            vpMain.setCurrentItem(1, true);
        } else if (message.getAction().equals("SELECT_QUESTION")) {
            vpMain.setCurrentItem(3, true);
        } else if (message.getAction() == "SELECT_CORUSE_CHANGE") {
        } else if (message.getAction().equals("VIDEO_POP_RE")) {
            pop();
        } else if (message.getAction().equals("RECORDE_SCEDULE")) {
            pop();
        }
    }

    /**
     * Only starts the version check; storage permissions are requested later, inside the download
     * dialog's click listener.
     */
    private void checkPresimiss() {
        initData();
    }

    /**
     * 系统公告
     */
    private void showAnnouncement() {
        if (!TextUtils.isEmpty(BaseApplication.getAccount())) {
            if (SPUtils.getInstance().getBoolean(BaseApplication.getAccount() + "Announcement", false)) {
                return;
            }
        } else {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The dealer id is turned into a string by appending an empty string, because the request
        // map holds only strings.
        map.put("dlId", BaseApplication.getInstance().getDlId() + "");

        // bindToLifecycle ties the request to this activity's lifecycle. The call runs on the io
        // scheduler, and the results are delivered on the main thread, where the popup can be
        // shown.
        RetrofitHelper.getApi().getGxAnnouncement(map)
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String htmlStr) {
                        // The account is checked again because it could be cleared, for example by
                        // a logout, while the request was in flight. The popup cannot be dismissed
                        // by tapping outside it.
                        if (htmlStr != null && !TextUtils.isEmpty(BaseApplication.getAccount())) {
                            new XPopup.Builder(mContext)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(new AnnouncementPop(mContext, htmlStr))
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, so the announcement is silently skipped.
                        Log.d("", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Read before branching, but used only in the first branch.
        UserRsBean.DataBean signUserRs = ACacheUtils.getInstance().getSignUserRs();
        // Result 2 with goal "mainactivity" stores the sign user data. It then fetches the user
        // data when the cached user info has a user manager, and otherwise opens
        // SelectCourseActivity.
        if (requestCode == 2 && resultCode == 2) {
            String goal = data.getStringExtra("goal");
            if ("mainactivity".equals(goal)) {
                LoginUntils.INSTANCE.setuserData(signUserRs);
                if (ACacheUtils.getInstance().getUserInfo().getData().getUserManager() != null) {
                    LoginUntils.INSTANCE.getUserData();
                } else {
                    startActivity(new Intent(this, SelectCourseActivity.class));
                }
            }
        } else if (requestCode == 2 && resultCode == 5) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("key", ACacheUtils.getInstance().getUserInfo().getData().getId() + "");

            RetrofitHelper.getUserService().apploginout(CommonEncryptionUtils.getEncryptionMap(map2)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
            }, e -> e.printStackTrace());
            // The local caches are wiped right after subscribing, without waiting for the logout
            // call. IS_AGREE_PROTECT is then written back, because clear() removed it, before the
            // app re-logs in.
            SPUtils.getInstance().clear();
            ACacheUtils.getInstance().clear();
            SPUtils.getInstance().put("IS_AGREE_PROTECT", true);
            BaseApplication.getInstance().reLogin();
        } else if (requestCode == 10086 && resultCode == 10086) {
            MyLog.INSTANCE.Logd("onResume isChangePsd is " + getIntent().getBooleanExtra("isChangePsd", false));
            if (data.getBooleanExtra("isChangePsd", false)) {
                LoginUntils.INSTANCE.login(this);
            }
        }
    }

    /**
     * Fetches the remote version and may show an update dialog. Every path that ends in a
     * permission request sets FRISTAPPUPLOAD to false and starts UpDownLoadUtils.showUp with the
     * link and version, whatever allGranted reports.
     */
    private void initData() {
        RetrofitHelper.getApi().getGxVersion()
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<VersionCodeBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VersionCodeBean versionCodeBean) {
                        if (versionCodeBean != null) {
                            // Only codes strictly above 87 show the dialog: 88 shows it, while 87
                            // does nothing. The version code is cached under a per-account key,
                            // and the matching type key is reset to 0.
                            if (versionCodeBean.getVersionCode() > 87) {
                                ACacheUtils.getInstance().setValueInt("VERSION_CODE" + BaseApplication.getAccount(), versionCodeBean.getVersionCode());
                                ACacheUtils.getInstance().setValueInt("VERSION_CODE_TYPE" + BaseApplication.getAccount(), 0);
                                downLoadePop = new DownLoadePop(MainActivity.this, versionCodeBean, new DownLoadePop.OnClickListener() {
                                    @Override
                                    public void onClickDownListener() {
                                        // The explanation popup appears only when both storage
                                        // permissions are missing. If either one is already
                                        // granted, the else branch requests them straight away.
                                        if (ContextCompat.checkSelfPermission(MainActivity.this,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MainActivity.this,
                                                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                            new XPopup.Builder(MainActivity.this)
                                                    .dismissOnTouchOutside(false)
                                                    .asCustom(new Premission_Popup(MainActivity.this, 1, "", new Premission_Popup.OnClickListener() {
                                                        @Override
                                                        public void premissionOk(int type) {
                                                            // Dismissing the download dialog before requesting
                                                            // leaves only the system permission prompts and the
                                                            // later download UI on screen.
                                                            downLoadePop.dismiss();
                                                            PermissionX.init(MainActivity.this).permissions(
                                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                    )
                                                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                                                        @Override
                                                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                                            // PermissionX calls this with the permissions that
                                                                            // need a rationale, and the dialog asks the user to
                                                                            // grant them again.
                                                                            scope.showRequestReasonDialog(deniedList, "应用运行需要一些核心权限,存储", "确定", "取消");
                                                                        }
                                                                    })
                                                                    .request(new RequestCallback() {
                                                                        @Override
                                                                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                                            SPUtils.getInstance().put("FRISTAPPUPLOAD", false);
                                                                            UpDownLoadUtils.showUp(MainActivity.this, versionCodeBean.getLink(), versionCodeBean.getVersion());
                                                                        }

                                                                    });
                                                        }

                                                        @Override
                                                        public void premisssionExit(int type) {
                                                            // Declining the first explanation opens a second one
                                                            // of type 2. Its confirm path repeats the same
                                                            // request, and its exit path closes the app.
                                                            new XPopup.Builder(MainActivity.this)
                                                                    .dismissOnTouchOutside(false)
                                                                    .asCustom(new Premission_Popup(MainActivity.this, 2, "", new Premission_Popup.OnClickListener() {
                                                                        @Override
                                                                        public void premissionOk(int type) {
                                                                            downLoadePop.dismiss();
                                                                            PermissionX.init(MainActivity.this).permissions(
                                                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                                                    )
                                                                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                                                                        @Override
                                                                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                                                            scope.showRequestReasonDialog(deniedList, "应用运行需要一些核心权限,存储", "确定", "取消");
                                                                                        }
                                                                                    })
                                                                                    .request(new RequestCallback() {
                                                                                        @Override
                                                                                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                                                            SPUtils.getInstance().put("FRISTAPPUPLOAD", false);
                                                                                            UpDownLoadUtils.showUp(MainActivity.this, versionCodeBean.getLink(), versionCodeBean.getVersion());
                                                                                        }

                                                                                    });
                                                                        }

                                                                        @Override
                                                                        public void premisssionExit(int type) {
                                                                            downLoadePop.dismiss();
                                                                            // Ends the whole process, not just this activity.
                                                                            System.exit(0);
                                                                        }
                                                                    }))
                                                                    .show();

                                                        }
                                                    }))
                                                    .show();
                                        } else {
                                            downLoadePop.dismiss();
                                            PermissionX.init(MainActivity.this).permissions(
                                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                                    )
                                                    .onExplainRequestReason(new ExplainReasonCallback() {
                                                        @Override
                                                        public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                                                            scope.showRequestReasonDialog(deniedList, "应用运行需要一些核心权限,存储", "确定", "取消");
                                                        }
                                                    })
                                                    .request(new RequestCallback() {
                                                        @Override
                                                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                                                            SPUtils.getInstance().put("FRISTAPPUPLOAD", false);
                                                            UpDownLoadUtils.showUp(MainActivity.this, versionCodeBean.getLink(), versionCodeBean.getVersion());
                                                        }

                                                    });
                                        }
                                    }
                                });
                                // The update dialog cannot be closed by tapping outside it, so the
                                // user must use its own controls.
                                new XPopup.Builder(MainActivity.this)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(downLoadePop)
                                        .show();
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("", e.getMessage() + "");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Refreshes the resume card from the progress JSON cached under "RecordedBroadCastTotleTime"
     * plus the account. The card is shown only while the per-account FRISTAPPVIDEO_RECORDS flag is
     * true. When the cache is empty or the flag is false, the card's visibility is left as it was.
     * A parse failure is printed and the card is left unchanged.
     */
    private void pop() {
        if (!BaseApplication.isLogin()) {
            pop_crade.setVisibility(View.GONE);
            return;
        }
        String strRecordedLastTime = ACacheUtils.getInstance().getValue("RecordedBroadCastTotleTime" + BaseApplication.getAccount());
        try {
            if (!TextUtils.isEmpty(strRecordedLastTime)) {
                // lastTimeBean is stored before the account check below, so the card click can
                // still use its video id.
                lastTimeBean = new Gson().fromJson(strRecordedLastTime, RecordedBroadcastLastTimeBean.class);
                if (lastTimeBean != null) {
                    String courseUrl = lastTimeBean.getCourseUrl();
                    String time = lastTimeBean.getTime();//video的总时间
                    long studyTime = lastTimeBean.getStudyTime();//观看的时间
                    String videoTitle = lastTimeBean.getVideoTitle();
                    String courseName = lastTimeBean.getCourseName();
                    int videoOrAudio = lastTimeBean.getVideoOrAudio();//视频或者音频
                    long totalTime = lastTimeBean.getTotalTime();
                    if (TextUtils.isEmpty(BaseApplication.getAccount())) {
                        return;
                    }
                    if (SPUtils.getInstance().getBoolean("FRISTAPPVIDEO_RECORDS" + BaseApplication.getAccount(), false)) {
                        pop_crade.setVisibility(View.VISIBLE);
                        final RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.default_bg)//图片加载出来前，显示的图片
                                .error(R.mipmap.default_bg);//图片加载失败后，显示的图片
                        if (!TextUtils.isEmpty(courseUrl)) {
                            // An image is loaded only for URLs that contain an http or https
                            // scheme. Otherwise the image view keeps its current content, and the
                            // placeholder options are not applied.
                            if (courseUrl.contains("http://") || courseUrl.contains("https://")) {
                                Glide.with(context).load(courseUrl).apply(options).into(course_pic);
                            }
                        }
                        // The watched seconds are formatted by MyUtils.secondsToHMS, followed by
                        // "/", the stored total-time string and the title, which is appended with
                        // no separator.
                        tv_time.setText(MyUtils.secondsToHMS(studyTime) + "/" + time + videoTitle);
                        if (!TextUtils.isEmpty(courseName)) {
                            tvCourseName.setText(courseName);
                            // A value of 1 adds the video icon with the bounds set just above, and
                            // 2 adds the audio icon, which setCompoundDrawablesWithIntrinsicBounds
                            // sizes itself. Any other value leaves whatever icon was already
                            // there. The padding is 15 pixels.
                            if (videoOrAudio == 1) {
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_course_video_wmv);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tvCourseName.setCompoundDrawables(null, null, drawableRight, null);
                                tvCourseName.setCompoundDrawablePadding(15);
                            } else if (videoOrAudio == 2) {
                                Drawable drawableRight = getResources().getDrawable(R.mipmap.icon_course_audio_wma);
                                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
                                tvCourseName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
                                tvCourseName.setCompoundDrawablePadding(15);
                            }
                        }
                        // Float division gives the percentage: studyTime 300 of totalTime 1200
                        // gives 0.25 × 100 = 25. With totalTime 0, the result is NaN when
                        // studyTime is 0, which casts to 0, and Infinity otherwise, which casts to
                        // Integer.MAX_VALUE.
                        int progress = (int) (((float) studyTime / (float) totalTime) * 100);
                        ro_progress.setProgress(progress);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Tapping the card opens RecordedBroadcastActivity in recorded mode, with the cached video id,
     * or -1 when nothing was parsed. Tapping close hides the card and, when an account exists,
     * saves the flag as false, so pop() keeps the card hidden while that flag stays false.
     */
    @OnClick({R.id.pop_crade, R.id.iv_close})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pop_crade:
                int vid = -1;
                if (lastTimeBean != null) {
                    vid = lastTimeBean.getVideoId();
                }
                startActivity(new Intent(mContext, RecordedBroadcastActivity.class).putExtra("VIDEO_ID", vid).putExtra("TAG_VIDEO", RecordedBroadcastActivity.TAG_RECORDED));
                break;

            case R.id.iv_close:
                pop_crade.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(BaseApplication.getAccount())) {
                    SPUtils.getInstance().put("FRISTAPPVIDEO_RECORDS" + BaseApplication.getAccount(), false);
                }
                break;
        }
    }
}
