/*
 * Shows the live and replay lessons for the currently selected course and turns a tap on a lesson
 * into a purchase prompt, a web room, a native live room or a video player. The list loads from
 * initView and loads again on pull-to-refresh, on error or empty clicks, and on the course-change
 * event. getZkTenVideoTeach finds the current course in the cached courses map, sends its id to
 * the study service and fills a lazily built adapter. For native live lessons, saveLiveRecord must
 * return code "1" before a token GET request runs, and only a parsed token launches
 * LiveNativeActivity.
 */
package com.lorrinor.eduol.feature.study;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.study.LiveListRsBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.BaseResult;
import com.lorrinor.eduol.data.remote.ErrorHandle;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.common.MainActivity;
import com.lorrinor.eduol.feature.common.SwitchCoursePop;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.feature.filedownload.LoginTipPop;
import com.lorrinor.eduol.feature.study.adapter.LiveListAdapter;
import com.lorrinor.eduol.feature.study.zalrerex.activity.LiveNativeActivity;
import com.lorrinor.eduol.feature.study.zalrerex.consts.MainConsts;
import com.lorrinor.eduol.feature.study.zalrerex.net.HttpRequest;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.MyUtils;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * @describe 学习轨迹
 */
public class StudyFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener {


    private TextView tvStudyVideo;
    private TextView tvStudyReview;
    private RecyclerView rvStudy;
    private SwipeRefreshLayout srlStudy;
    CustomToolBar customToolBar;
    private int collegeState;
    /**
     * Reach this only through getLiveListAdapter, which configures rvStudy the first time it
     * builds the adapter.
     */
    private LiveListAdapter liveListAdapter;
    /**
     * Stays true until the first non-empty load succeeds, so the footer is added to the adapter
     * only once across refreshes.
     */
    private boolean isFirst = true;


    /**
     * 初始化 listLive 适配器
     */
    private LiveListAdapter getLiveListAdapter() {
        // The adapter is built once on first use, so rvStudy must already have been found by
        // initView.
        if (liveListAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                    OrientationHelper.VERTICAL, false);
            rvStudy.setLayoutManager(layoutManager);
            rvStudy.setHasFixedSize(true);
            rvStudy.setNestedScrollingEnabled(false);// 禁止滚动
            // Starts with no rows; rows arrive through setNewData after a successful load.
            liveListAdapter = new LiveListAdapter(null);
            liveListAdapter.bindToRecyclerView(rvStudy);
            liveListAdapter.setOnItemClickListener((adapter, view, position) -> {

                // Needs an account that is neither null nor empty; otherwise only the login tip
                // popup appears and no navigation happens.
                if (BaseApplication.getAccount() != null && !"".equals(BaseApplication.getAccount())) {
                    // A canRead value of 1 blocks the item with a purchase toast before its state
                    // is checked.
                    if (getLiveListAdapter().getItem(position).getCanRead() == 1) {
                        Toast.makeText(getActivity(), "请购买该课程", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The state picks the action: 1 and 3 only show a toast, 2 joins the live
                    // lesson, 4 plays the replay, and any other value does nothing.
                    switch (getLiveListAdapter().getItem(position).getState()) {
                        case 1:
                            ToastUtils.showShort("已预约，无需再预约");
                            break;
                        case 2:
                            // Live type 2 opens the web room; any other type goes through the
                            // native flow in liveRome.
                            if (getLiveListAdapter().getItem(position).getLiveType() == 2) {
                                toLiveRoom(getLiveListAdapter().getItem(position), 2);
                            } else {
                                liveRome(getLiveListAdapter().getItem(position));
                            }
                            break;
                        case 3:
                            ToastUtils.showShort("已结束");
                            break;
                        case 4:
                            // Replays split the same way: type 2 opens the web replay page, and
                            // any other type plays the item's video URL in SimplePlayerActivity.
                            if (getLiveListAdapter().getItem(position).getLiveType() == 2) {
                                toLiveRoom(getLiveListAdapter().getItem(position), 4);
                            } else {
                                toReview(getLiveListAdapter().getItem(position));

                            }
                            break;
                        default:
                            break;
                    }
                } else {
                    login();
                }

            });
        }
        return liveListAdapter;
    }

    //去登录
    private void login() {
        // The popup cannot be dismissed by touching outside it, so the user has to act on it.
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(new LoginTipPop(getActivity()))
                .show();
    }


    //去回看
    private void toReview(LiveListRsBean.DataBean item) {   // 回看 跳转  SimplePlayerActivity 进行播放 传：  常量 String  VIDEO_TITLE ：空字符串  、 String  VIDEO_URL：当前条目的 VideoUrl
        Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
        intent.putExtra("VIDEO_TITLE", "");
        intent.putExtra("VIDEO_URL", item.getVideoUrl());
        startActivity(intent);
    }

    //去直播/回放
    private void toLiveRoom(LiveListRsBean.DataBean item, int type) {

        // Callers pass only 2 or 4; any other type leaves this URL empty.
        String webUrl = "";
        String roomId = item.getRoomId() + "";
        String userId = item.getUserId() + "";
        // Reads the full name from the cached user info, which must be present. setNoNullText
        // keeps it from being null, and Uri.encode lets spaces and non-ASCII characters survive in
        // the query string.
        String viewerName = Uri.encode(MyUtils.setNoNullText(ACacheUtils.getInstance().getUserInfo().getData().getFullName()));

        String recordId = item.getRecordId();

        if (type == 2) {  // 直播
            webUrl = "https://view.csslcloud.net/api/view/index?" +
                    "roomid=" + roomId +
                    "&userid=" + userId +
                    "&viewername=" + viewerName +
                    "&autoLogin=true";

            // Only the live path records the view; the replay path opens the page without saving
            // anything.
            liveRomeSave(item);

        } else if (type == 4) { //回放


            webUrl = "https://view.csslcloud.net/api/view/callback?" +

                    "recordid=" + recordId +
                    "&roomid=" + roomId +
                    "&userid=" + userId +
                    "&viewername=" + viewerName +
                    "&autoLogin=true";

        }
        // Both paths open the built URL in CommonWebActivity under the same fixed title.
        startActivity(CommonWebActivity.getIntent(getActivity(), webUrl, "直播"));
    }

    //收藏 看了 直播 请求接口
    private void liveRomeSave(LiveListRsBean.DataBean item) {
        // The item id is sent as a string under videoTeachId, and the map is encrypted before
        // sending. The result is ignored, errors are only printed, and bindToLifecycle ties the
        // call to the fragment's lifecycle.
        Map<String, Object> query = new HashMap<>();
        query.put("videoTeachId", item.getId() + "");
        RetrofitHelper.getStudyService().saveVideoTeachUserApp(CommonEncryptionUtils.getEncryptionMap(query))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                }, Throwable::printStackTrace);
    }


    //云视讯直播
    private void liveRome(LiveListRsBean.DataBean item) {

        // expire and role are fixed values; uid is the cached account, and nickname is made
        // non-null.
        Map<String, Object> query = new HashMap<>();
        query.put("expire", "600");
        query.put("role", "user");

        query.put("roomid", item.getRoomId());
        query.put("uid", ACacheUtils.getInstance().getUserInfo().getData().getAccount());
        query.put("videoTeachId", item.getId() + "");

        query.put("nickname", MyUtils.setNoNullText(ACacheUtils.getInstance().getUserInfo().getData().getNickName()));

        RetrofitHelper.getStudyService().saveLiveRecord(CommonEncryptionUtils.getEncryptionMap(query))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only code "1" goes on to fetch the token; any other code ends the flow
                    // without feedback.
                    String code = result.getCode();
                    switch (code) {
                        case "1":
                            getLiveVideo(item);
                            break;
                    }
                }, Throwable::printStackTrace);

    }


    //云视讯 调用
    private void getLiveVideo(LiveListRsBean.DataBean dataBean) {
        /*
         *代理身份
         * 用户ID
         * 房间号
         * 用户昵称
         */
        String uid = ACacheUtils.getInstance().getUserInfo().getData().getAccount() + "";
        // This call sends the student name (stuName), not the nickname that liveRome sent.
        String username = MyUtils.setNoNullText(ACacheUtils.getInstance().getUserInfo().getData().getStuName());
        String roomId = dataBean.getRoomId();
        int expire = 1;
        // MainConsts builds the GET URL from the room id, uid, name and expire.
        String urlStr = MainConsts.getLiveLogInUrl(roomId, uid, username, expire);

        //发起GET请求
        HttpRequest httpRequest = new HttpRequest();
        // A successful response body goes to parseJson, together with the tapped item; an IO error
        // is only logged.
        HttpRequest.IHttpRequestListener httpRequestListener = new HttpRequest.IHttpRequestListener() {
            @Override
            public void onRequestCompleted(String content) {
                parseJson(content, dataBean);
            }

            @Override
            public void onIOError(String content) {
                Log.d("", content + "");
            }
        };

        httpRequest.setRequestListener(httpRequestListener);
        httpRequest.sendRequestWithGET(urlStr);

    }


    //解析 云视讯数据
    private void parseJson(String content, LiveListRsBean.DataBean dataBean) {
        try {

            // The expected reply has code 0 with data.access_token. Any parse failure, such as a
            // missing code field, is caught and printed, and nothing is launched.
            JSONObject jobject = new JSONObject(content);
            int code = jobject.getInt("code");// code = 0 && data = access_token 成功
            if (code == 0) {
                String access_token = jobject.optJSONObject("data").optString("access_token");
                if (access_token != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LiveNativeActivity.class);
                    intent.putExtra("TOKEN", access_token);
                    intent.putExtra("DATA", dataBean);
                    // Request code 1; the token and the tapped item travel as extras, and the view
                    // is recorded only after the launch.
                    startActivityForResult(intent, 1);
                    liveRomeSave(dataBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void finishCreateView(Bundle state) {
        // The view hierarchy exists by this point, so the view lookups and the first load can run.
        initView();
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Runs every time the fragment becomes visible, not only on creation.
        EduolGetUtil.INSTANCE.switchMenuHttp(2);
    }

    private void initView() {
        tvStudyVideo = rootView.findViewById(R.id.tv_study_video);
        tvStudyReview = rootView.findViewById(R.id.tv_study_review);
        rvStudy = rootView.findViewById(R.id.rv_study);
        srlStudy = rootView.findViewById(R.id.srl_study);
        customToolBar = rootView.findViewById(R.id.toorbar);


        if (srlStudy == null) {
            MyLog.INSTANCE.Logd("rootViewrootViewrootViewrootView is null " + (rootView == null));
            srlStudy = rootView.findViewById(R.id.srl_study);
            srlStudy.setProgressViewOffset(true, 0, 100);
            srlStudy.setOnRefreshListener(this);
        }

        // The refresh indicator sits between 0 and 100 from the top, and pull gestures call
        // onRefresh.
        srlStudy.setProgressViewOffset(true, 0, 100);  // 设置刷新区域 到顶部
        srlStudy.setOnRefreshListener(this);
        // Gives srlStudy to the base class, whose status layout manager switches among the empty,
        // error and success layouts used by the loader.
        setStatusView(srlStudy);
        // Starts the first load before the toolbar is set up.
        getTenVideoTeach();
        initToolBar();
    }

    private void initToolBar() {
        // Leaves the title blank; the left side shows the app logo and the right side shows the
        // selected course name with a switch icon.
        customToolBar.setCustomTitle("");
        MyLog.INSTANCE.Logd("2222222BaseApplication.getLogoUrl() is " + BaseApplication.getLogoUrl());
        customToolBar.setLeftImg(BaseApplication.getLogoUrl());
        customToolBar.setRightText( BaseApplication.getSelectCourseName());
        customToolBar.setShow(true, true);
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_home_course_qiehuan);
        // Sets the bounds to the drawable's minimum size so it has a non-empty area when drawn
        // beside the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        customToolBar.setTextRightImag(null, null, drawable, null, 8);
        customToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick() {
                //选择证书
                startActivity(new Intent(getActivity(), SelectCourseActivity.class).putExtra("canBack",true).putExtra("currentPage",3));
            }
        });
    }

    private void getZkTenVideoTeach() {

        // Shows the spinner at the start; every exit path below (null map, onNext, onError) hides
        // it again.
        if (srlStudy != null) {
            srlStudy.setRefreshing(true);
        }
        // Maps a group key to that group's sub-course list. A null map means there is nothing to
        // query, so the current rows stay.
        HashMap<Integer, List<SubCourseLocalBean>> coursesMap = ACacheUtils.getInstance().getCoursesMap();

        MyLog.INSTANCE.Logd("studyFragment coursesMap is " + new Gson().toJson(coursesMap));
        if (coursesMap == null) {
            if (srlStudy != null) {
                srlStudy.setRefreshing(false);
            }
            return;
        }
        Integer majorId = null;
        Integer courseId = null;

        // Walks the groups in HashMap order, which is unspecified, and stops at the first
        // sub-course whose id equals the current course id. A match under key 491 sends the id as
        // majorId, and any other key sends it as courseId. For example, course 7 found under key
        // 12 gives {courseId: 7, dlId}.
        Set<Integer> keys = coursesMap.keySet();
        Iterator<Integer> iterator = keys.iterator();
        // 找到当前课程所在的第一个分组即停止
        outer:
        while (iterator.hasNext()) {
            Integer key = iterator.next();
            List<SubCourseLocalBean> subCourseLocalBeans = coursesMap.get(key);
            for (SubCourseLocalBean subCourseLocalBean:subCourseLocalBeans) {
                if (subCourseLocalBean.getId() == BaseApplication.getCourseId()) {
                    if (key == 491) {
                        majorId = BaseApplication.getCourseId();
                    } else {
                        courseId = BaseApplication.getCourseId();
                    }
                    break outer;
                }
            }
        }
        // Only ids that were found are added, so the request carries dlId plus at most one of
        // courseId and majorId; with no match it sends dlId alone.
        Map<String, Object> map = new HashMap();
        if (courseId != null){
            map.put("courseId",courseId);
        }
        map.put("dlId",BaseApplication.getInstance().getDlId());
        if (majorId != null) {
            map.put("majorId",majorId);
        }

        RetrofitHelper.getStudyService()
                .getZkTenVideoTeachNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult<List<LiveListRsBean.DataBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult<List<LiveListRsBean.DataBean>> result) {
                        if (srlStudy != null) {
                            srlStudy.setRefreshing(false);
                        }
                        // Any code other than 1 shows the empty layout, not the error layout.
                        if (result.getCode() != 1) {
                            getStatusLayoutManager().showEmptyLayout();
                            return;
                        }
                        List<LiveListRsBean.DataBean> data = result.getData();

                        // An empty list also shows the empty layout and does not touch the
                        // adapter, so the old rows stay behind that layout.
                        if (data.size() == 0) {
                            getStatusLayoutManager().showEmptyLayout();
                            return;
                        }

                        getStatusLayoutManager().showSuccessLayout();
                       // Replaces all rows with the new page of lessons.
                       getLiveListAdapter().setNewData(data);

                        if (isFirst) {
                            getLiveListAdapter().addFooterView(getFootView());
                            isFirst = false;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (srlStudy != null) {
                            srlStudy.setRefreshing(false);
                        }
                        // A ServiceError is shown as empty; any other throwable shows the error
                        // layout, whose click reloads through onErrorClick.
                        if (e instanceof ErrorHandle.ServiceError) {
                            getStatusLayoutManager().showEmptyLayout();
                            return;
                        }
                        getStatusLayoutManager().showErrorLayout();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getTenVideoTeach() {
            // Every reload trigger funnels through here: first load, refresh, error or empty
            // clicks, and course change.
            getZkTenVideoTeach();
    }

    /**
     * Builds the toolbar from the course-details map instead of from BaseApplication, and expects
     * the host activity to be MainActivity because it casts to it.
     */
    private void initCustomToolBar() {

        HashMap<Integer, UserRsBean.DataBean.CoursesBean> courses = ACacheUtils.getInstance().getCourseDetailsMap();
        // A null map only shows a toast asking the user to log in again, and leaves the toolbar
        // untouched.
        if (courses == null) {

            Toast.makeText(getActivity().getBaseContext(), "请重新登陆后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        Set<Map.Entry<Integer, UserRsBean.DataBean.CoursesBean>> entrySet = courses.entrySet();
        Iterator iterator = entrySet.iterator();
        // The logo is shown only when the cached logo string is non-empty.
        Boolean canLoadLogo = !ACacheUtils.getInstance().getUserInfo().getData().getLogo().isEmpty();
        customToolBar.setLeftImg(ACacheUtils.getInstance().getUserInfo().getData().getLogo());
        customToolBar.setShow(canLoadLogo, false);

        // The switch text and icon appear only when more than one course exists.
        if (courses.entrySet().size() > 1) {
            customToolBar.setRightText("切换证书");
            customToolBar.setShow(canLoadLogo, true);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_home_course_qiehuan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            customToolBar.setTextRightImag(null, null, drawable, null, 6);
        }

        // Reuses the cached last title unless MainActivity's isFirstShow is set. The first show
        // computes the title, caches it and clears the flag, so later calls take the cached
        // branch.
        if (ACacheUtils.getInstance().getLastTitle() != null && !((MainActivity) getActivity()).isFirstShow) {

            customToolBar.setCustomTitle(ACacheUtils.getInstance().getLastTitle());

        } else {
            UserRsBean.DataBean.CoursesBean coursesBean = null;
            // Stops at the entry whose key equals the current course id; if no key matches,
            // coursesBean holds the last entry visited.
            while (iterator.hasNext()) {
                Map.Entry<Integer, UserRsBean.DataBean.CoursesBean> next = (Map.Entry<Integer, UserRsBean.DataBean.CoursesBean>) iterator.next();
                int key = next.getKey();
                coursesBean = next.getValue();
                if (key == BaseApplication.getCourseId()) {
                    break;
                }
            }

            customToolBar.setCustomTitle(coursesBean.getName());
            ACacheUtils.getInstance().setLastTitle(customToolBar.getCustomTitle());
            ((MainActivity) getActivity()).isFirstShow = false;
        }

        customToolBar.setOnRightClickListener(() -> {
            Intent selectCourse = new Intent(getActivity(), SelectCourseActivity.class);
            startActivity(selectCourse);
        });
    }

    private void showPop() {
        // On a selection, the global course state is updated first and the event is sent last, so
        // onEventBus reloads with the new course. The chosen id's sub-course list must be
        // non-empty, because its first item becomes the default sub-course.
        new XPopup.Builder(getActivity())
                .asCustom(new SwitchCoursePop((MainActivity) getActivity(), data -> {
                        //先切换全局记录 再刷新页面
                        customToolBar.setCustomTitle(data.getName());
                        BaseApplication.setCourseId(data.getId());
                        ACacheUtils.getInstance().setSubCourseList((ArrayList) ACacheUtils.getInstance().getCoursesMap().get(data.getId()));
                        ArrayList<SubCourseLocalBean> subCourseLocalBeans = new ArrayList<>();
                        subCourseLocalBeans.add((SubCourseLocalBean) ((List) ACacheUtils.getInstance().getCoursesMap().get(data.getId())).get(0));
                        ACacheUtils.getInstance().setDefaultSubCourseCollection(subCourseLocalBeans);//初始化科目选择
                        BaseApplication.setCorrentSelectCoursesBean(ACacheUtils.getInstance().courseName2courseDetails(data.getName()));

                        EventBusUtils.sendEvent(new EventMessage("SELECT_CORUSE_CHANGE"));

                }))
                .show();
    }

    @Override
    public void onEventBus(EventMessage msg) {
        super.onEventBus(msg);
        // Only this action, spelled as it stands and matching what showPop sends, triggers a
        // reload of the list and toolbar.
        if (msg.getAction().equals("SELECT_CORUSE_CHANGE")) {

            getTenVideoTeach();
            initToolBar();

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_study;
    }


    @Override
    protected void onErrorClick() {
        // Tapping the error layout retries the same load.
        getTenVideoTeach();
    }

    @Override
    protected void onEmptyClick() {
        // Tapping the empty layout also retries the load, for example after the course changes.
        getTenVideoTeach();
    }

    private View getFootView() {
        // Inflated without a parent and added once as the list footer; a tap opens the
        // recorded-broadcast screen on its review tag.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_foot_study, null, false);
        inflate.setOnClickListener(v -> startActivity(new Intent(getActivity(), RecordedBroadcastActivity.class).putExtra("TAG_VIDEO", RecordedBroadcastActivity.TAG_REVIEW)));
        return inflate;
    }


    @Override
    public void onRefresh() {
        getTenVideoTeach();
    }

    /**
     * StudyFragment_ViewBinding wires these clicks. Each text view and its image share one branch,
     * and both branches need a login before reporting a feature id and opening
     * RecordedBroadcastActivity.
     */
    @OnClick({R.id.tv_study_video, R.id.ivLB, R.id.tv_study_review, R.id.ivHF})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ivLB:
            case R.id.tv_study_video:
                if (BaseApplication.isLogin()) {
                    EduolGetUtil.INSTANCE.entryFeature(10);
                    startActivity(new Intent(getActivity(), RecordedBroadcastActivity.class).putExtra("liveLU",2).putExtra("TAG_VIDEO", 5));
                } else {
                    showLoginTip();
                }
                break;
            case R.id.ivHF:
            case R.id.tv_study_review:
                if (BaseApplication.isLogin()) {
                    EduolGetUtil.INSTANCE.entryFeature(9);
                    startActivity(new Intent(getActivity(), RecordedBroadcastActivity.class).putExtra("liveLU",2).putExtra("TAG_VIDEO", RecordedBroadcastActivity.TAG_REVIEW));
                } else {
                    showLoginTip();
                }
                break;
        }

    }

    /**
     * Shows the same non-dismissable login popup as login().
     */
    private void showLoginTip() {
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(new LoginTipPop(getActivity()))
                .show();
    }
}
