/*
 * Shows a bottom sheet where the user picks a video type and then one subject within that type. On
 * creation it joins the ids of the starting subject list into a comma-separated string and posts
 * them, with a pid, to one of two encrypted course-switch endpoints; the choice depends on whether
 * an account is set. The response fills two lists in the same order: video types, and each type's
 * subjects. The selected type decides which subject list is shown and held in subCourseListBeans.
 * Confirm closes the sheet, then passes the selected subject and type to the listener.
 */
package com.lorrinor.eduol.feature.study;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.ruffian.library.RTextView;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.blankj.utilcode.util.SPUtils;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseData;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseDataBean;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseDataChildren;
import com.lorrinor.eduol.data.model.question.AppSwitchCourseSimpleDataBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.study.VideoTypeLocalBean;
import com.lorrinor.eduol.data.model.user.UserCourseDetailsDataDean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lint's ViewConstructor check is suppressed because both constructors need more arguments than a
 * Context.
 */
@SuppressLint("ViewConstructor")
public class RecordedCutSubjectPop extends BottomPopupView implements View.OnClickListener {

    private RTextView tvConfirm;
    private TagFlowLayout tflSubject;
    private TagFlowLayout tflVideoType;
    /**
     * Before the request this holds the subjects whose ids are sent. The request methods set it to
     * null, and a successful response points it at the selected type's subject list, which confirm
     * indexes by the selected subject tag.
     */
    private List<UserCourseDetailsDataDean> subCourseListBeans;
    private Context mContext;
    private OnConfirmListener onConfirmListener;
    /**
     * Set to true only by the constructor that takes a caller-supplied list.
     */
    private boolean isMyCourse = false;
    private ProgressBar layout_loading;
    /**
     * Inflated when the response is empty or has an unexpected code.
     */
    private ViewStub empty_view_stub;
    /**
     * Inflated by onError, which then finds the error text view inside it.
     */
    private ViewStub error_view_stub;
    private int courseId;
    private TextView tv_error_view;

    // 科目列表
    List<AppSwitchCourseSimpleDataBean> list;
    // 集成视频数据类型
    private List<VideoTypeLocalBean> videoTypeLocalBeans;
    /**
     * Index into list and videoTypeLocalBeans of the type matching
     * RecordedBroadcastActivity.currentVideoType.
     */
    private int selectedTypePosition;
    /**
     * Index within the selected type's children of the subject matching
     * RecordedBroadcastActivity.currentId.
     */
    private int selectedSubjectPosition;


    /**
     * Uses the caller's subjects as they are and stores courseId.
     */
    public RecordedCutSubjectPop(Context context, int courseId, List<UserCourseDetailsDataDean> subCourseListBeans, OnConfirmListener onConfirmListener) {
        super(context);
        mContext = context;
        this.onConfirmListener = onConfirmListener;
        this.subCourseListBeans = subCourseListBeans;
        this.isMyCourse = true;
        this.courseId = courseId;
    }

    /**
     * Builds the subject list from cached sub-courses, copying id and name and setting orderState
     * to 1 on each. If the cache is empty, the request later sends an empty subCourseId.
     */
    public RecordedCutSubjectPop(Context context, OnConfirmListener onConfirmListener) {
        super(context);
        mContext = context;
        this.onConfirmListener = onConfirmListener;
        ArrayList<SubCourseLocalBean> subCourseList = ACacheUtils.getInstance().getSubCourseList();
        subCourseListBeans = new ArrayList<>();
        for (SubCourseLocalBean item :
                subCourseList) {
            UserCourseDetailsDataDean bean = new UserCourseDetailsDataDean();
            bean.setOrderState(1);
            bean.setId(item.getId());
            bean.setName(item.getName());
            subCourseListBeans.add(bean);
        }
    }

    /**
     * initView must run first, because initData and the request callbacks use the views it looks
     * up. The two lists are created before the request starts because its callbacks append to
     * them.
     */
    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
        initData();
        videoTypeLocalBeans = new ArrayList<>();
        list = new ArrayList<>();
        int pid;
        // pid is the application's course id when getIsZGZ is true, otherwise the fixed value 491.
        if (BaseApplication.getIsZGZ()) {
            pid = BaseApplication.getCourseId();
        } else {
            pid = 491;
        }
        MyLog.INSTANCE.Logd("RecordedCutSubjectPop onCreate aa is " + BaseApplication.getIsZGZ());
        MyLog.INSTANCE.Logd("RecordedCutSubjectPop onCreate aa is " + pid);
        // With no account the no-login endpoint is used. Otherwise getdata is called whatever
        // isMyCourse holds.
        if (BaseApplication.getAccount() == null || BaseApplication.getAccount() == "") {
            getdataNoLogin(pid);
        } else {
            if (isMyCourse) {
                getdata(pid);
            } else {
                getdata(pid);
            }
        }

    }

    /**
     * Sends the current subject ids and fills the type and subject tags from the no-login
     * course-switch response.
     */
    private void getdataNoLogin(int pid) {
        StringBuilder sb = new StringBuilder();

        // Joins ids without a trailing comma, e.g. ids 12, 15 and 20 give "12,15,20".
        for (UserCourseDetailsDataDean item :
                subCourseListBeans) {
            if (sb.length() == 0) {
                sb.append(item.getId());
            } else {
                sb.append("," + item.getId());
            }

        }
        // Cleared so confirm's null check blocks a choice until the response sets a new list.
        subCourseListBeans = null;
        showProgressBar();
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("subCourseId", sb.toString());
        // The request runs on the io scheduler and results are observed on the main thread, so the
        // callbacks can touch views directly.
        RetrofitHelper.getQuestionService()
                .appSwitchCourseNoLogin(CommonEncryptionUtils.getEncryptionMap((params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppSwitchCourseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppSwitchCourseDataBean appSwitchCourseDataBean) {
                        hideProgressBar();

                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onNext is " + new Gson().toJson(appSwitchCourseDataBean));
                        // Code "0" shows the empty view. Code "1" with data builds the tags. Any
                        // other code shows the empty view and a toast of the server message.
                        if ("0".equals(appSwitchCourseDataBean.getCode())) {
                            empty_view_stub.inflate();
                            return;
                        }
                        if ("1".equals(appSwitchCourseDataBean.getCode())) {
                            if (appSwitchCourseDataBean.getData() == null || appSwitchCourseDataBean.getData().size() == 0) {
                                empty_view_stub.inflate();
                            } else {
                                // index counts video types. selectedTypePosition takes the position of the type
                                // whose id equals RecordedBroadcastActivity.currentVideoType. If
                                // none matches, selectedTypePosition keeps its previous value, 0 at first.
                                int index = -1;
                                for (AppSwitchCourseData item :
                                        appSwitchCourseDataBean.getData()) {
                                    // A fresh subject list for each type keeps every type's
                                    // children separate.
                                    List<UserCourseDetailsDataDean> mlist = new ArrayList<>();
                                    index++;
                                    boolean isCurrentType = false;
                                    if (item.getId() == RecordedBroadcastActivity.currentVideoType) {
                                        selectedTypePosition = index;
                                        isCurrentType = true;
                                    }
                                    int subjectIndex = -1;
                                    for (AppSwitchCourseDataChildren elementSubject :
                                            item.getChildrens()) {
                                        UserCourseDetailsDataDean dean = new UserCourseDetailsDataDean();
                                        dean.setId(elementSubject.getId());
                                        dean.setName(elementSubject.getName());
                                        dean.setOrderState(elementSubject.getOrderState());
                                        mlist.add(dean);
                                        subjectIndex++;
                                        // selectedSubjectPosition is only taken from children of the matching
                                        // type. It is a position inside that type's children, e.g.
                                        // the third child gives 2.
                                        if (elementSubject.getId() == RecordedBroadcastActivity.currentId && isCurrentType) {
                                            selectedSubjectPosition = subjectIndex;
                                        }
                                    }
                                    AppSwitchCourseSimpleDataBean bean = new AppSwitchCourseSimpleDataBean
                                            (mlist, item.getMateriaProperName(), item.getId());
                                    list.add(bean);

                                    // Added in the same order as list, so position i names the
                                    // same type in both lists.
                                    videoTypeLocalBeans.add(new VideoTypeLocalBean(item.getId(), item.getMateriaProperName()));
                                    // The adapters are rebuilt on every pass. The ones left after
                                    // the last pass hold all video types and the current type's
                                    // subjects.
                                    tflVideoType.setAdapter(new TagAdapter<VideoTypeLocalBean>(videoTypeLocalBeans) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, VideoTypeLocalBean videoTypeLocalBean) {
                                            TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflVideoType, false);
                                            textView.setText(videoTypeLocalBean.getName());
                                            return textView;
                                        }
                                    });

                                    // list.get(selectedTypePosition) is always in range here: the
                                    // position is either 0 or an index already reached, and list
                                    // already holds index + 1 entries.
                                    tflSubject.setAdapter(new TagAdapter<UserCourseDetailsDataDean>(list.get(selectedTypePosition).getList()) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, UserCourseDetailsDataDean userCourseDetailsDataDean) {
                                            TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflSubject, false);
                                            textView.setText(userCourseDetailsDataDean.getName());
                                            return textView;
                                        }
                                    });

                                    subCourseListBeans = list.get(selectedTypePosition).getList();


                                    // In this path the selections are reapplied on every pass, to
                                    // the adapters that pass just created.
                                    tflVideoType.getAdapter().setSelectedList(selectedTypePosition);
                                    tflSubject.getAdapter().setSelectedList(selectedSubjectPosition);
                                }
                            }
                        } else {
                            empty_view_stub.inflate();
                            Toast.makeText(mContext, appSwitchCourseDataBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        error_view_stub.inflate();
                        tv_error_view = (TextView) findViewById(R.id.tv_error_view);
                        tv_error_view.setText("走神了，请稍后再试");
                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onError is " + new Gson().toJson(e));
                    }

                    @Override
                    public void onComplete() {
                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onComplete");
                    }
                });
    }

    private void showProgressBar() {
        layout_loading.setVisibility(View.VISIBLE);
    }

    // 隐藏加载界面
    private void hideProgressBar() {
        layout_loading.setVisibility(View.GONE);
    }

    /**
     * Same request and list building as getdataNoLogin, but it calls the logged-in appSwitchCourse
     * endpoint.
     */
    private void getdata(int pid) {
        StringBuilder sb = new StringBuilder();

        for (UserCourseDetailsDataDean item :
                subCourseListBeans) {
            if (sb.length() == 0) {
                sb.append(item.getId());
            } else {
                sb.append("," + item.getId());
            }

        }
        subCourseListBeans = null;
        showProgressBar();
        Map<String, Object> params = new HashMap<>();
        params.put("pid", pid);
        params.put("subCourseId", sb.toString());
        RetrofitHelper.getQuestionService()
                .appSwitchCourse(CommonEncryptionUtils.getEncryptionMap((params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AppSwitchCourseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppSwitchCourseDataBean appSwitchCourseDataBean) {
                        hideProgressBar();

                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onNext is " + new Gson().toJson(appSwitchCourseDataBean));
                        if ("0".equals(appSwitchCourseDataBean.getCode())) {
                            empty_view_stub.inflate();
                            return;
                        }
                        if ("1".equals(appSwitchCourseDataBean.getCode())) {
                            if (appSwitchCourseDataBean.getData() == null || appSwitchCourseDataBean.getData().size() == 0) {
                                empty_view_stub.inflate();
                            } else {
                                // Same matching as the no-login path: selectedTypePosition for the current
                                // video type, selectedSubjectPosition within that type's children.
                                int index = -1;
                                for (AppSwitchCourseData item :
                                        appSwitchCourseDataBean.getData()) {
                                    List<UserCourseDetailsDataDean> mlist = new ArrayList<>();
                                    index++;
                                    boolean isCurrentType = false;
                                    if (item.getId() == RecordedBroadcastActivity.currentVideoType) {
                                        selectedTypePosition = index;
                                        isCurrentType = true;
                                    }
                                    int subjectIndex = -1;
                                    for (AppSwitchCourseDataChildren elementSubject :
                                            item.getChildrens()) {
                                        UserCourseDetailsDataDean dean = new UserCourseDetailsDataDean();
                                        dean.setId(elementSubject.getId());
                                        dean.setName(elementSubject.getName());
                                        dean.setOrderState(elementSubject.getOrderState());
                                        mlist.add(dean);
                                        subjectIndex++;
                                        if (elementSubject.getId() == RecordedBroadcastActivity.currentId && isCurrentType) {
                                            selectedSubjectPosition = subjectIndex;
                                        }
                                    }
                                    AppSwitchCourseSimpleDataBean bean = new AppSwitchCourseSimpleDataBean
                                            (mlist, item.getMateriaProperName(), item.getId());
                                    list.add(bean);

                                    videoTypeLocalBeans.add(new VideoTypeLocalBean(item.getId(), item.getMateriaProperName()));
                                    tflVideoType.setAdapter(new TagAdapter<VideoTypeLocalBean>(videoTypeLocalBeans) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, VideoTypeLocalBean videoTypeLocalBean) {
                                            TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflVideoType, false);
                                            textView.setText(videoTypeLocalBean.getName());
                                            return textView;
                                        }
                                    });

                                    tflSubject.setAdapter(new TagAdapter<UserCourseDetailsDataDean>(list.get(selectedTypePosition).getList()) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, UserCourseDetailsDataDean userCourseDetailsDataDean) {
                                            TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflSubject, false);
                                            textView.setText(userCourseDetailsDataDean.getName());
                                            return textView;
                                        }
                                    });

                                    subCourseListBeans = list.get(selectedTypePosition).getList();
                                }
                                // Here the selections are applied once, after the loop, to the
                                // final adapters.
                                tflVideoType.getAdapter().setSelectedList(selectedTypePosition);
                                tflSubject.getAdapter().setSelectedList(selectedSubjectPosition);
                            }
                        } else {
                            empty_view_stub.inflate();
                            Toast.makeText(mContext, appSwitchCourseDataBean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressBar();
                        error_view_stub.inflate();
                        tv_error_view = (TextView) findViewById(R.id.tv_error_view);
                        tv_error_view.setText("走神了，请稍后再试");
                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onError is " + new Gson().toJson(e));
                    }

                    @Override
                    public void onComplete() {
                        MyLog.INSTANCE.Logd("RecordedCutSubjectPop getdata onComplete");
                    }
                });
    }

    /**
     * Both tag layouts allow at most one selection, so each selected set holds zero or one
     * position.
     */
    private void initData() {
        tflVideoType.setMaxSelectCount(1);
        tflSubject.setMaxSelectCount(1);
        tflVideoType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Deselecting the only type gives an empty set. The method returns and keeps the
                // current subject list and tags.
                if (selectPosSet.isEmpty()) {
                    return;
                }
                // subCourseListBeans is switched together with the subject adapter, so confirm's
                // subject index refers to the tags on screen. The new adapter is given no
                // preselection.
                subCourseListBeans = list.get(new ArrayList<>(selectPosSet).get(0)).getList();
                tflSubject.setAdapter(new TagAdapter<UserCourseDetailsDataDean>(list.get(new ArrayList<>(selectPosSet).get(0)).getList()) {
                    @Override
                    public View getView(FlowLayout parent, int position, UserCourseDetailsDataDean userCourseDetailsDataDean) {
                        TextView textView = (TextView) ((Activity) mContext).getLayoutInflater().inflate(R.layout.item_cut_subject, tflSubject, false);
                        textView.setText(userCourseDetailsDataDean.getName());
                        return textView;
                    }
                });

            }
        });

        tflVideoType.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                return false;
            }
        });
    }


    /**
     * Returns the index of the first subject whose id equals the int saved under
     * RECORDED_SUB_COURSE_ID, or 0 when none matches. With ids [12,15,20] and 15 saved it returns
     * 1. subCourseListBeans must not be null.
     */
    private int getRecordedPosition() {
        int position = 0;
        for (int i = 0; i < subCourseListBeans.size(); i++) {
            if (subCourseListBeans.get(i).getId() == (SPUtils.getInstance().getInt("RECORDED_SUB_COURSE_ID", -1))) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the index of the first video type whose type equals the int saved under
     * RECORDED_VIDEO_TYPE, or 0 when none matches.
     */
    private int getViewTypePosition() {
        int position = 0;
        for (int i = 0; i < videoTypeLocalBeans.size(); i++) {
            if (videoTypeLocalBeans.get(i).getType() == (SPUtils.getInstance().getInt("RECORDED_VIDEO_TYPE", -1))) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Looks up the views in the popup layout and sends confirm-button clicks to onClick.
     */
    private void initView() {
        tvConfirm = findViewById(R.id.rtv_pop_cut_subject_confirm);
        tflSubject = findViewById(R.id.tfl_pop_cut_subject);
        tflVideoType = findViewById(R.id.tfl_pop_cut_video_type);
        TextView typeTv = findViewById(R.id.type);
        tvConfirm.setOnClickListener(this);
        layout_loading = findViewById(R.id.layout_loading);
        this.error_view_stub = findViewById(R.id.error_view_stub);
        this.empty_view_stub = findViewById(R.id.error_view_stub);
    }

    /**
     * confirm runs in dismissWith's callback, so the listener is called only after the sheet has
     * closed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rtv_pop_cut_subject_confirm) {
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    confirm();
                }
            });
        }
    }

    /**
     * Calls the listener only when a response has set the subject list and both a subject and a
     * type are selected. It uses the single element of each selected set.
     */
    private void confirm() {
        if (subCourseListBeans != null && !(tflSubject.getSelectedList().size() == 0) && !(tflVideoType.getSelectedList().size() == 0)) {
            onConfirmListener.onConfirm(subCourseListBeans.get(new ArrayList<>(tflSubject.getSelectedList()).get(0))
                    , videoTypeLocalBeans.get(new ArrayList<>(tflVideoType.getSelectedList()).get(0)));
        }
    }

    @Override
    protected int getPopupHeight() {
        // Sixty percent of the window height, truncated, e.g. 2000 px gives 1200.
        return (int) (XPopupUtils.getWindowHeight(mContext) * .6f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pop_cut_subject;
    }

    /**
     * Receives the chosen subject and its video type.
     */
    public interface OnConfirmListener {
        void onConfirm(UserCourseDetailsDataDean bean, VideoTypeLocalBean videoTypeLocalBean);
    }
}
