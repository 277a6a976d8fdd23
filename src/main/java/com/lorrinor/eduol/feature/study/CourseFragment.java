/*
 * Builds a study home screen: a banner carousel, a toolbar showing the selected course, a card
 * with the user's exam details, a horizontal course strip and a paged news list. finishCreateView
 * starts every request, and each request writes its result into the bound views on the main
 * thread. The fields page, isRefresh and newsDisposable are shared by the scroll listener,
 * getNewsConsult and onEventBus to drive paging. A course-change event resets paging and reloads
 * the banner, news, toolbar and user card. getZKCourse and getZGZCourse store subject lists in
 * ACacheUtils and the selected course in BaseApplication.
 */
package com.lorrinor.eduol.feature.study;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.client.android.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.model.course.HomeBannerBean;
import com.lorrinor.eduol.data.model.course.HomeProjectTypeBean;
import com.lorrinor.eduol.data.model.course.NewsCourseBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.model.user.CourseDetailsDataDean;
import com.lorrinor.eduol.data.model.user.MyCourseDataBean;
import com.lorrinor.eduol.data.model.user.UserRsBean;
import com.lorrinor.eduol.data.remote.ErrorHandle;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.CommonWebActivity;
import com.lorrinor.eduol.feature.course.MoreZhiBoCourseActivity;
import com.lorrinor.eduol.feature.filedownload.LoginTipPop;
import com.lorrinor.eduol.feature.study.adapter.CourseAdapter;
import com.lorrinor.eduol.feature.study.adapter.ZhiBoCourseAdapter;
import com.lorrinor.eduol.feature.study.adapter.ZhiBoMyCourseAdapter;
import com.lorrinor.eduol.feature.user.SelectCourseActivity;
import com.lorrinor.eduol.model.UserInfoDataBean;
import com.lorrinor.eduol.ui.bookshop.BookShopActivity;
import com.lorrinor.eduol.ui.user.esignsk.SignBean;
import com.lorrinor.eduol.utils.ACacheUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.utils.CommonEncryptionUtilsOB;
import com.lorrinor.eduol.utils.EduolGetUtil;
import com.lorrinor.eduol.utils.EventBusUtils;
import com.lorrinor.eduol.utils.ImageSlideShow;
import com.lorrinor.eduol.utils.MyLog;
import com.lorrinor.eduol.utils.ShadowLayout;
import com.lorrinor.eduol.widget.CustomLoadMoreView;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends RxLazyFragment, whose bindToLifecycle() is composed into the banner, public course, news
 * and news-detail requests. The user info, my-course and subject-list requests are subscribed
 * without it.
 */
public class CourseFragment extends RxLazyFragment {
    private static String TAG = "CourseFragment";
    /**
     * Carousel filled by initBanner from loadBanner results, and released in onDestroy.
     */
    @BindView(R.id.banner)
    ImageSlideShow banner;
    @BindView(com.lorrinor.eduol.R.id.cardView)
    CardView cardView;
    /**
     * Shows the logo on the left and the selected course name with a switch icon on the right. Set
     * up by initToolBar and set up again after a course change.
     */
    @BindView(com.lorrinor.eduol.R.id.toorbar)
    CustomToolBar customtoolBar;
    /**
     * Outer scroll container. When it reaches its bottom, the listener in initAdapter requests the
     * next news page.
     */
    @BindView(com.lorrinor.eduol.R.id.n_scroll)
    NestedScrollView nestedScrollView;
    /**
     * Shows the user's most recent activity, chosen by the type field of the user info response.
     * Tapping it goes to that item.
     */
    @BindView(com.lorrinor.eduol.R.id.lastInfoTextView)
    TextView lastInfoTextView;
    @BindView(com.lorrinor.eduol.R.id.userIdCardTextView)
    TextView userIdCardTextView;
    @BindView(com.lorrinor.eduol.R.id.userExamIdTextView)
    TextView userExamIdTextView;
    @BindView(com.lorrinor.eduol.R.id.userMajorTextView)
    TextView userMajorTextView;
    @BindView(com.lorrinor.eduol.R.id.userSchoolTextView)
    TextView userSchoolTextView;
    @BindView(com.lorrinor.eduol.R.id.nameTextView)
    TextView nameTextView;
    @BindView(com.lorrinor.eduol.R.id.userPictureImageView)
    ImageView userPictureImageView;

    /**
     * News list fed by getNewsConsult through courseAdapter.
     */
    @BindView(com.lorrinor.eduol.R.id.rv_home_course)
    RecyclerView rvhomecourse;
    /**
     * Page number sent with each news request, starting at 1. It advances only when a page returns
     * at least one row, so an empty or failed response asks for the same page next time.
     */
    private int page = 1;
    /**
     * Set by the course-change event. The next news page that has rows replaces the list instead
     * of appending to it, then the flag clears. An empty response leaves the flag set.
     */
    private boolean isRefresh = false;
    /**
     * Holds the latest news subscription. The scroll listener starts a new request only when this
     * is null or reports disposed, which keeps bottom hits from stacking requests.
     */
    private Disposable newsDisposable = null;
    private String titleRight = "切换证书";

    /**
     * Adapter for the news list. Created in initAdapter, which finishCreateView calls before the
     * first news request can reach its callbacks.
     */
    private CourseAdapter courseAdapter = null;
    /**
     * Created in initAdapter and emptied in onDestroy.
     */
    private List<HomeProjectTypeBean.ChildrensBean> childlist = null;

    private void initView() {

    }
    /**
     * The bookshop needs a logged-in user and otherwise shows the login popup. The
     * more-live-courses link opens with no login check.
     */
    @OnClick({com.lorrinor.eduol.R.id.bookshopImageView, com.lorrinor.eduol.R.id.tv_more_zhibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.lorrinor.eduol.R.id.bookshopImageView:
                if (BaseApplication.isLogin()) {
                    startActivity(new Intent(getActivity(), BookShopActivity.class));
                } else {
                    showLoginTip();
                }
                break;
            case com.lorrinor.eduol.R.id.tv_more_zhibo:
                startActivity(new Intent(getActivity(), MoreZhiBoCourseActivity.class));
                break;

        }
    }

    /**
     * Shows the login prompt. Touching outside does not close it, so the user has to act on the
     * popup itself.
     */
    private void showLoginTip() {
        new XPopup.Builder(getActivity())
                .dismissOnTouchOutside(false)
                .asCustom(new LoginTipPop(getActivity()))
                .show();
    }

    @Override
    public int getLayoutResId() {
        return com.lorrinor.eduol.R.layout.fragment_new_course;
    }

    /**
     * Order matters: initAdapter creates courseAdapter and the scroll listener before
     * getNewsConsult can deliver rows into them. initAdapter also starts the course strip request.
     */
    @Override
    public void finishCreateView(Bundle state) {
        initAdapter();
        loadBanner();
        getNewsConsult();
        initToolBar();
        getUserInfo();
        EduolGetUtil.INSTANCE.switchMenuHttp(0);
    }


    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        ACacheUtils.getInstance().getUserInfo();
        try {
            // The card is hidden and no request is sent when getIsZGZ is true, when the cached
            // user info code equals the fixed value "-10086", or when dlId is -1. If reading the
            // cache throws, the card is hidden, but execution continues and the request is still
            // sent.
            if (BaseApplication.getIsZGZ() || "-10086".equals(ACacheUtils.getInstance().getUserInfo().getCode()) || BaseApplication.getInstance().getDlId() == -1) {
                cardView.setVisibility(View.GONE);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            cardView.setVisibility(View.GONE);
        }


        // The request carries only dlId, and the map goes through
        // CommonEncryptionUtils.getEncryptionMap before it is sent. onError is empty, so on
        // failure the card keeps whatever it already shows.
        Map<String, Object> map = new HashMap<>();
        map.put("dlId", BaseApplication.getInstance().getDlId());
        RetrofitHelper.getApi().getUserLastMessage(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<UserInfoDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UserInfoDataBean bean) {
                        // All card updates run in one try block. An exception in any step skips
                        // the steps after it and only prints the stack trace.
                        if (bean!=null){
                            try {
                                if (bean != null) {
                                    // The avatar URL is loaded with Glide only while the fragment
                                    // is attached to an activity, with 20 px rounded corners and a
                                    // default idcard image on error.
                                    if (!TextUtils.isEmpty(bean.getImg())) {
                                        //获取用户头像
                                        if (getActivity() != null)
                                            Glide.with(getActivity()).load(bean.getImg())
                                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(20)).error(com.lorrinor.eduol.R.mipmap.icon_user_deflute_idcard))
                                                    .into(userPictureImageView);
                                    }
                                }

                                // Each label is always rewritten. An empty value leaves just the
                                // prefix, so details from a previously selected course do not
                                // linger.
                                if (bean != null && !TextUtils.isEmpty(bean.getIdCard())) {
                                    //设置身份证
                                    userIdCardTextView.setText("身份证号：" + bean.getIdCard());
                                } else {
                                    //若无默认显示
                                    userIdCardTextView.setText(("身份证号："));
                                }

                                if (bean != null && !TextUtils.isEmpty(bean.getStudentNo())) {
                                    //设置准考证号
                                    userExamIdTextView.setText("准考证号：" + bean.getStudentNo());
                                } else {
                                    //若无默认显示
                                    userExamIdTextView.setText(("准考证号："));
                                }

                                if (bean != null && !TextUtils.isEmpty(bean.getMajorName())){
                                    //设置专业
                                    userMajorTextView.setText("专        业："+bean.getMajorName());
                                }else {
                                    userMajorTextView.setText(("专        业："));
                                }

                                if (bean != null && !TextUtils.isEmpty(bean.getCollegeName())) {
                                    //设置院校
                                    userSchoolTextView.setText("主考院校：" + bean.getCollegeName());
                                } else {
                                    userSchoolTextView.setText(("主考院校："));
                                }
                                //设置姓名
                                if (bean != null && !TextUtils.isEmpty(bean.getName())) {
                                    // Unlike the labels above, an empty name leaves the previous
                                    // text in place.
                                    nameTextView.setText(bean.getName());
                                }
                                //设置头像
                                if (bean.getSex() == 1) {
                                    // Sex 1 and 2 select a gendered default image. Any other value
                                    // leaves the image unchanged, but it is still stored through
                                    // BaseApplication.setSex below.
                                    userPictureImageView.setImageResource(com.lorrinor.eduol.R.mipmap.icon_user_deflute_idcard_men);
                                } else if (bean.getSex() == 2) {
                                    userPictureImageView.setImageResource(com.lorrinor.eduol.R.mipmap.icon_user_deflute_idcard_women);
                                }
                                //存储性别
                                BaseApplication.setSex(bean.getSex());
                                //设置最近的学习状态
                                if (bean.getType() == 0) {

                                    // Type selects the kind of recent activity: 0 hides the line
                                    // but keeps its space, 1 is a watched video, 2 is an opened
                                    // course, and 3 is a practice paper. Other values leave the
                                    // text and listener untouched.
                                    lastInfoTextView.setVisibility(View.INVISIBLE);
                                } else if (bean.getType() == 1) {
                                    try {
                                        // If getVideoLog() returns null, the exception is thrown
                                        // before the listener is set. The fallback text then
                                        // shows, and any listener from an earlier response stays
                                        // attached.
                                        lastInfoTextView.setText("最近观看：" + bean.getVideoLog().getVideoTitle());
                                        lastInfoTextView.setOnClickListener(view -> {
                                            EduolGetUtil.INSTANCE.entryFeature(4);
                                            // The video id is read from the captured bean when the
                                            // line is tapped, not when the listener is set.
                                            startActivity(new Intent(getActivity(), RecordedBroadcastActivity.class)
                                                    .putExtra("TAG_VIDEO", RecordedBroadcastActivity.TAG_RECORDED)
                                                    .putExtra("liveLU", 3)
                                                    .putExtra("VIDEO_ID", bean.getVideoLog().getVideoId()));
                                        });
                                    } catch (NullPointerException e) {
                                        lastInfoTextView.setText("最近观看：" + "暂无最近观看");
                                    }
                                } else if (bean.getType() == 2) {
                                    try {
                                        lastInfoTextView.setText("最近开通：" + bean.getOrder().getSubCourseName());
                                        lastInfoTextView.setOnClickListener(view -> {
                                            // Posts an event instead of opening a screen, leaving
                                            // navigation to whichever subscriber handles
                                            // SELECT_CORUSE. Type 3 does the same with
                                            // SELECT_QUESTION.
                                            EventBusUtils.sendEvent(new EventMessage("SELECT_CORUSE"));
                                        });
                                    } catch (NullPointerException e) {
                                        lastInfoTextView.setText("最近开通：" + "暂无最近开通");

                                    }
                                } else if (bean.getType() == 3) {
                                    try {
                                        lastInfoTextView.setText("最近练习：" + bean.getExamLog().getPaperName());
                                        lastInfoTextView.setOnClickListener(view -> {
                                            EventBusUtils.sendEvent(new EventMessage("SELECT_QUESTION"));
                                        });

                                    } catch (NullPointerException e) {
                                        lastInfoTextView.setText("最近练习：" + "暂无最近练习");

                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();


    }

    /**
     * Horizontal strip shared by the my-course and recommended-course adapters. Each getter
     * installs its adapter only when it first creates it.
     */
    @BindView(com.lorrinor.eduol.R.id.rv_zhibo_course)
    RecyclerView rv_zhibo_course;
    @BindView(com.lorrinor.eduol.R.id.tv_more_zhibo)
    TextView tv_more_zhibo;
    /**
     * Wraps the course strip. It becomes visible only when a non-empty course list arrives, and
     * every other outcome hides it.
     */
    @BindView(com.lorrinor.eduol.R.id.sl_course)
    ShadowLayout sl_course;
    @BindView(com.lorrinor.eduol.R.id.sl_zixun)
    ShadowLayout sl_zixun;
    /**
     * Section heading, set to the my-course or recommended-course title by initCourse or
     * initPublic.
     */
    @BindView(com.lorrinor.eduol.R.id.public_tv)
    TextView public_tv;

    /**
     * Loads the user's own courses into the strip and hides the more link. With no SignBean, only
     * dlId is sent; otherwise the account, id, gxStuId, default course and current course ids are
     * added. The null checks on sl_course cover a response that arrives after the bound views are
     * cleared.
     */
    private void initCourse() {
        public_tv.setText("我的课程");
        tv_more_zhibo.setVisibility(View.GONE);

        SignBean signBean = BaseApplication.getInstance().getSignBean();
        Map<String, Object> map = new HashMap<>();
        map.put("dlId", BaseApplication.getInstance().getDlId());
        if (signBean != null) {
            map.put("account", signBean.getAccount());
        map.put("id", signBean.getId());
        map.put("gxStuId", signBean.getGxStuId());
        map.put("defaultCourseId", signBean.getDefaultCourseId());
        map.put("courseId", BaseApplication.getCourseId());
        }
        // This request uses CommonEncryptionUtilsOB and explicit schedulers instead of
        // RetrofitHelper.transformer(), and it has no bindToLifecycle().
        RetrofitHelper.getUserService().getAppMyItemList(CommonEncryptionUtilsOB.getEncryptionMap(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyCourseDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MyCourseDataBean bean) {
                        if (sl_course == null) {
                            return;
                        }
                        // Only code "1" with a non-empty data list shows the strip. Any other
                        // code, or an empty list, hides it.
                        if ("1".equals(bean.getCode())) {
                            //有数据
                            if (bean.getData() != null && bean.getData().size() > 0) {
                                sl_course.setVisibility(View.VISIBLE);
                                getAdatper().setNewData(bean.getData());
                            } else {
                                sl_course.setVisibility(View.GONE);
                            }
                        } else {
                            sl_course.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (sl_course == null) {
                            return;
                        }
                        sl_course.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads recommended courses when dlId is -1 and shows the more link. Outside ZGZ mode,
     * courseId is the fixed 491 and the selected course goes into courseAttrId. For example, a
     * selected course 12 gives courseId 491 and courseAttrId 12, while in ZGZ mode it gives
     * courseId 12 and courseAttrId 0.
     */
    private void initPublic() {
        public_tv.setText("推荐课程");
        tv_more_zhibo.setVisibility(View.VISIBLE);
        int dlId = BaseApplication.getInstance().getDlId();
        int courseId = BaseApplication.getCourseId();
        int courseAttrId = 0;
        if (!BaseApplication.getIsZGZ()) {
            courseId = 491;
            courseAttrId = BaseApplication.getCourseId();
        }
        Map map = new HashMap();
        map.put("courseId", courseId);
        map.put("courseAttrId", courseAttrId);
        map.put("dlId", dlId);

        RetrofitHelper.getCourseService()
                .getCommonItemNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    MyLog.INSTANCE.Logd("getCommonItemNoLogin next data is " + new Gson().toJson(list));
                        // A null or empty list hides the strip. Otherwise the recommended adapter
                        // is created on first use and given the list.
                        if (!(list == null || list.size() <= 0)) {
                            //有数据
                            sl_course.setVisibility(View.VISIBLE);
                            getZhiboAdapter().setNewData(list);
                        } else {
                            sl_course.setVisibility(View.GONE);
                        }
                    },
                        throwable -> {
                            // On failure the strip is hidden once the views are still bound.
                            MyLog.INSTANCE.Logd("getCommonItemNoLogin throwable data is " + new Gson().toJson(throwable));
                            throwable.printStackTrace();
                            if (sl_course == null) {
                                return;
                            }
                            sl_course.setVisibility(View.GONE);
                        });
    }

    /**
     * A non-empty list adds each image URL in order. A null or empty list clears the carousel and
     * adds one local placeholder image. The carousel advances every 3000 ms, and commit() runs
     * last, after the delay and click listener are set.
     */
    private void initBanner(final List<HomeBannerBean> list) {
        if (list != null && list.size() > 0) {
            List<String> imageUrls = new ArrayList<>();
            if (imageUrls.size() > 0) {
                imageUrls.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                imageUrls.add(list.get(i).getImgUrl());
            }
            banner.addImageUrl(imageUrls);
        } else {
            banner.clearImageUrl();
            banner.addImageTitle(null, null, com.lorrinor.eduol.R.mipmap.icon_home_banner);
        }

        banner.setDelay(3000);
        banner.setOnItemClickListener(new ImageSlideShow.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                // A tap opens the banner's link in the web screen only when the list is non-empty
                // and that item has a link, so the placeholder does nothing on tap. The try block
                // absorbs a position outside the list.
                try {
                    if (list != null && list.size() > 0) {
                        if (!TextUtils.isEmpty(list.get(position).getImgLink())) {
                            startActivity(CommonWebActivity.getIntent(getContext(), list.get(position).getImgLink(), ""));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        banner.commit();

    }

    /**
     * Runs again after a course change to refresh the toolbar. The right text is replaced only
     * when a course name is stored, so an empty name keeps the previous text.
     */
    private void initToolBar() {
        customtoolBar.setCustomTitle("");
        MyLog.INSTANCE.Logd("11111111BaseApplication.getLogoUrl() is " + BaseApplication.getLogoUrl());
        customtoolBar.setLeftImg(BaseApplication.getLogoUrl());
        if (!TextUtils.isEmpty(BaseApplication.getSelectCourseName())) {
            customtoolBar.setRightText(BaseApplication.getSelectCourseName());
        }
        customtoolBar.setShow(true, true);
        Drawable drawable = getResources().getDrawable(com.lorrinor.eduol.R.mipmap.icon_home_course_qiehuan);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        customtoolBar.setTextRightImag(null, null, drawable, null, 8);
        customtoolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Opens course selection with canBack set to true and currentPage set to 1.
                startActivity(new Intent(getActivity(), SelectCourseActivity.class).putExtra("canBack", true).putExtra("currentPage", 1));
            }
        });
    }

    private ZhiBoCourseAdapter zhiBoCourseAdapter = null;
    private ZhiBoMyCourseAdapter myCourseAdapter = null;

    /**
     * Lazily creates the my-course adapter and, on that first call only, gives the strip a
     * horizontal layout manager and this adapter. Later calls just return it, so once both
     * adapters exist, the strip shows whichever was created last.
     */
    private ZhiBoMyCourseAdapter getAdatper() {
        if (myCourseAdapter == null) {
            myCourseAdapter = new ZhiBoMyCourseAdapter(getActivity(), com.lorrinor.eduol.R.layout.item_zhibo_course, null);
            rv_zhibo_course.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv_zhibo_course.setAdapter(myCourseAdapter);
        }

        return myCourseAdapter;
    }

    /**
     * Same lazy pattern for the recommended-course adapter. Both adapters use the
     * item_zhibo_course layout and start with no data.
     */
    private ZhiBoCourseAdapter getZhiboAdapter() {
        if (zhiBoCourseAdapter == null) {
            zhiBoCourseAdapter = new ZhiBoCourseAdapter(getActivity(), com.lorrinor.eduol.R.layout.item_zhibo_course, null);
            rv_zhibo_course.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rv_zhibo_course.setAdapter(zhiBoCourseAdapter);
            zhiBoCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        }
        return zhiBoCourseAdapter;
    }

    /**
     * Sets up the news list and its paging trigger, then chooses the course strip source. dlId -1
     * loads the public recommended list; any other value loads the user's own courses.
     */
    private void initAdapter() {
        childlist = new ArrayList<>();
        courseAdapter = new CourseAdapter(com.lorrinor.eduol.R.layout.item_course_adapter, null);
        // Nested scrolling is off so that the outer NestedScrollView does all the scrolling.
        // Paging therefore depends on the outer view reaching its bottom, not on the list.
        rvhomecourse.setNestedScrollingEnabled(false);
        rvhomecourse.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvhomecourse.setAdapter(courseAdapter);
        // Load-more footer, driven by the loadMoreEnd and loadMoreComplete calls in
        // getNewsConsult.
        courseAdapter.setLoadMoreView(new CustomLoadMoreView());
        //设置点击item事件
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the tapped item's htmlUrl in the web screen under the news-detail title.
                startActivity(CommonWebActivity.getIntent(getContext(), courseAdapter.getItem(position).getHtmlUrl(), "资讯详情"));

            }
        });
        // Loads the next news page when the outer scroll view reaches its bottom, where scrollY
        // equals the content height minus the viewport height. For content 3000 px tall in a 1200
        // px view, that is at scrollY 1800. An arrival at the bottom starts another request only
        // when no news request is pending.
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if ((newsDisposable == null || newsDisposable.isDisposed())
                        && scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    getNewsConsult();
                }
            }
        });
        if (BaseApplication.getInstance().getDlId() == -1) {
            initPublic();
        } else {
            initCourse();
        }
    }

    /**
     * 加载轮播图
     */
    private void loadBanner() {
        BaseApplication.getInstance().getDlId();
        // In ZGZ mode, banners are requested for the selected course id. Otherwise the fixed id
        // 491 is used, so the banner does not follow the selection.
        int courseId = BaseApplication.getCourseId();
        if (!BaseApplication.getIsZGZ()) {
            courseId = 491;
            BaseApplication.getCourseId();
        }

        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("courseId", courseId);
        RetrofitHelper.getCourseService()
                .getBanner(CommonEncryptionUtils.getEncryptionMap(requestBean))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                            // Skips the update if the carousel view has already been cleared.
                            // Otherwise it shows the carousel with the returned images.
                            if (banner == null) {
                                return;
                            }
                            MyLog.INSTANCE.Logd("getBannergetBannergetBanner" + new Gson().toJson(list));
                            banner.setVisibility(View.VISIBLE);
                            initBanner(list);

                        },
                        throwable -> {
                            // On failure, the carousel still shows, with the single local
                            // placeholder.
                            banner.setVisibility(View.VISIBLE);
                            initBanner(null);
                            throwable.printStackTrace();
                        });
    }

    /**
     * Fetches the detail URL for a news id and opens it in the web screen when it is non-empty.
     * Errors are ignored.
     */
    private void getQuery(int id) {

        Map<String, Object> map = new HashMap<>();
        map.put("newsId", id);

        RetrofitHelper.getCourseService()
                .getGxNewsByIdNoLogin(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(RetrofitHelper.transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                            if (!TextUtils.isEmpty(s)) {
                                startActivity(CommonWebActivity.getIntent(getContext(), s, "资讯详情"));
                            }
                        },
                        throwable -> {
                        });
    }

    /**
     * 获取课程资讯
     */
    @SuppressLint("CheckResult")
    private void getNewsConsult() {
        // Exactly one of courseId or majorId is sent: ZGZ mode sends the selected course as
        // courseId, and any other mode sends it as majorId. For example, outside ZGZ mode with
        // selected id 12 on page 3, the body is {majorId:12, dlId, page:3, rows:10}. This map is
        // sent without getEncryptionMap.
        Integer majorId = null, courseId = null;
        if (!BaseApplication.getIsZGZ()) {
            majorId = BaseApplication.getCourseId();
        } else {
            courseId = BaseApplication.getCourseId();
        }

        Map<String, Object> requestBean = new HashMap<>();
        if (courseId != null) {
            requestBean.put("courseId", courseId);
        }
        if (majorId != null) {
            requestBean.put("majorId", majorId);
        }
        requestBean.put("dlId", BaseApplication.getInstance().getDlId());
        requestBean.put("page", page);
        requestBean.put("rows", 10);
        /**
         * 课程资讯服务
         */
        newsDisposable = RetrofitHelper.getCourseService()
                .getGxNewsNewModelNoLogin(requestBean)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((NewsCourseBean bean) -> {
                    MyLog.INSTANCE.Logd("getGxNewsNewModelNoLogin next data is " + new Gson().toJson(bean));
                    // Code "1" with rows shows the news section, advances page, and either
                    // replaces the list (after a refresh) or appends to it. Empty or missing data
                    // marks the end of loading. Any other code only marks the end of loading.
                    switch (bean.getCode()) {
                        case "1":
                            if (bean.getData() != null) {
                                List<NewsCourseBean.DataBean.RowsBean> rows = bean.getData().getRows();
                                if (rows != null && rows.size() > 0) {
                                    //有数据
                                    sl_zixun.setVisibility(View.VISIBLE);

                                    page++;
                                    if (isRefresh) {
                                        courseAdapter.setNewData(rows);
                                        isRefresh = false;
                                    } else {
                                        courseAdapter.addData(rows);
                                    }
                                } else {
                                    courseAdapter.loadMoreEnd();
                                }
                            } else {
                                courseAdapter.loadMoreEnd();
                            }
                            courseAdapter.loadMoreComplete();
                            break;
                        default:
                            courseAdapter.loadMoreEnd();
                            break;
                    }
                    // page still equal to 1 means no rows have been loaded since the last reset,
                    // so the list is emptied. For example, a refresh after a course change that
                    // returns nothing clears the old course's news. A first page with rows has
                    // already moved page to 2, so it is kept.
                    if (page == 1) {
                        courseAdapter.setNewData(null);
                    }
                }, throwable -> {
                    MyLog.INSTANCE.Logd("getGxNewsNewModelNoLogin throwable data is " + new Gson().toJson(throwable));
                    // A failure while page is 1 also empties the list. On later pages, a failure
                    // keeps the loaded rows and retries the same page on the next bottom hit.
                    if (page == 1) {
                        courseAdapter.setNewData(null);
                    }
                    throwable.printStackTrace();
                });
    }

    /**
     * The carousel's resources are released before super.onDestroy(), and only if the view is
     * still bound.
     */
    @Override
    public void onDestroy() {
        if (null != banner)
            banner.releaseResource();
        super.onDestroy();
        if (childlist.size() > 0) {
            childlist.clear();
        }
    }

    /**
     * A course change sets isRefresh and page to 1 before calling getNewsConsult, so that request
     * fetches page 1 and replaces the list. It also reloads the banner, toolbar and user card, but
     * not the course strip. RECORDE_SCEDULE reloads the user's courses and the card. LOGIN_STATE
     * calls switchMenuHttp(0) again.
     */
    @Override
    public void onEventBus(EventMessage event) {
        super.onEventBus(event);
        if (event.getAction() == "SELECT_CORUSE_CHANGE") {
            isRefresh = true;
            page =1;
            loadBanner();
            getNewsConsult();
            initToolBar();
            getUserInfo();

        } else if (event.getAction() == "RECORDE_SCEDULE") {
            initCourse();
            getUserInfo();
        }else if (event.getAction() == "LOGIN_STATE") {
            EduolGetUtil.INSTANCE.switchMenuHttp(0);
        }
    }


    /**
     * 按专业获取科目列表并设置默认科目
     */
    @SuppressLint("CheckResult")
    private void getZKCourse(String subCourseName, final int subCourseId, final int majorId, final int dlId) {
        // Fetches subjects by dlId and majorId, then caches the full list and its first entry as
        // the default. It also stores the given name and id as the selected course on every
        // handled path. An empty list is cached as one placeholder entry with id -1 and blank
        // text, so the default always has an entry.
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("dlId", dlId);
        requestBean.put("majorId", majorId);
        RetrofitHelper.getStudyService()
                .getThreeGxCourseByMajorIdNoLogin(CommonEncryptionUtils.getEncryptionMap(requestBean))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<List<CourseDetailsDataDean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CourseDetailsDataDean> coursesBeans) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onNext " + new Gson().toJson(coursesBeans));

                        // An empty, non-null list takes the placeholder path.
                        if (coursesBeans != null && coursesBeans.size() == 0) {
                            ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                            SubCourseLocalBean courseItem = new SubCourseLocalBean(" ", -1, " ");
                            subCourseList.add(courseItem);
                            ACacheUtils.getInstance().setSubCourseList(subCourseList);
                            /*
                             * 设置默认显示科目
                             * */
                            ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                            defaultCourses.add(subCourseList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(subCourseName);
                            coursesBean.setId(subCourseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                            MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onNext isNotEmpty " + new Gson().toJson(coursesBeans));

                        } else {
                            ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                            for (int i = 0; i < coursesBeans.size(); i++) {
                                // Each entry carries the subject's name, id, course property and
                                // open state, in server order.
                                SubCourseLocalBean courseItem = new SubCourseLocalBean(coursesBeans.get(i).getName(), coursesBeans.get(i).getId(), coursesBeans.get(i).getCourseProperty(),coursesBeans.get(i).getOpenCourseState());
                                subCourseList.add(courseItem);
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseList);
                            /*
                             * 设置默认显示科目
                             * */
                            ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                            // The first subject returned becomes the default subject.
                            defaultCourses.add(subCourseList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(subCourseName);
                            coursesBean.setId(subCourseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);

                            MyLog.INSTANCE.Logd("onNext moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                            MyLog.INSTANCE.Logd("onNext quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + new Gson().toJson(e));
                        // Only a ServiceError with errorCode 0 is handled, the same way as an
                        // empty list. Any other error leaves the cached subject lists and selected
                        // course unchanged.
                        if (e instanceof ErrorHandle.ServiceError) {
                            if (((ErrorHandle.ServiceError) e).errorCode == 0) {
                                ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                                SubCourseLocalBean courseItem = new SubCourseLocalBean(" ", -1, " ");
                                subCourseList.add(courseItem);
                                ACacheUtils.getInstance().setSubCourseList(subCourseList);
                                /*
                                 * 设置默认显示科目
                                 * */
                                ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                                defaultCourses.add(subCourseList.get(0));
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                                UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                                coursesBean.setName(subCourseName);
                                coursesBean.setId(subCourseId);
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                                MyLog.INSTANCE.Logd("onError moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                                MyLog.INSTANCE.Logd("onError quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                            }

                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 按编号获取科目列表并设置默认科目
     */
    @SuppressLint("CheckResult")
    private void getZGZCourse(String subCourseName, final int subCourseId, final int productProId) {

        // Same flow as getZKCourse, but the subjects are looked up by productProId sent as id.
        Map<String, Object> requestBean = new HashMap<>();
        requestBean.put("id", productProId);
        RetrofitHelper.getStudyService().getThreeGxCourseNoLogin(CommonEncryptionUtils.getEncryptionMap(requestBean))
                .compose(RetrofitHelper.transformer())
                .subscribe(new Observer<List<CourseDetailsDataDean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<CourseDetailsDataDean> coursesBeans) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseNoLogin onNext " + new Gson().toJson(coursesBeans));
                        if (coursesBeans != null && coursesBeans.size() == 0) {
                            ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                            SubCourseLocalBean courseItem = new SubCourseLocalBean(" ", -1, " ");
                            subCourseList.add(courseItem);
                            ACacheUtils.getInstance().setSubCourseList(subCourseList);
                            /*
                             * 设置默认显示科目
                             * */
                            ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                            defaultCourses.add(subCourseList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(subCourseName);
                            coursesBean.setId(subCourseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                            MyLog.INSTANCE.Logd("getThreeGxCourseNoLogin onNext isNotEmpty " + new Gson().toJson(coursesBeans));

                        } else {
                            ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                            for (int i = 0; i < coursesBeans.size(); i++) {
                                // Entries here store an empty string where the course property
                                // goes.
                                SubCourseLocalBean courseItem = new SubCourseLocalBean(coursesBeans.get(i).getName(), coursesBeans.get(i).getId(), "",coursesBeans.get(i).getOpenCourseState());
                                subCourseList.add(courseItem);
                            }
                            ACacheUtils.getInstance().setSubCourseList(subCourseList);
                            /*
                             * 设置默认显示科目
                             * */
                            ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                            defaultCourses.add(subCourseList.get(0));
                            ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                            UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                            coursesBean.setName(subCourseName);
                            coursesBean.setId(subCourseId);
                            BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        MyLog.INSTANCE.Logd("getThreeGxCourseByMajorIdNoLogin onError  " + new Gson().toJson(e));
                        // As in getZKCourse, only a ServiceError with errorCode 0 writes the
                        // placeholder subject and selected course. Other errors change nothing.
                        if (e instanceof ErrorHandle.ServiceError) {
                            if (((ErrorHandle.ServiceError) e).errorCode == 0) {
                                ArrayList<SubCourseLocalBean> subCourseList = new ArrayList<>();
                                SubCourseLocalBean courseItem = new SubCourseLocalBean(" ", -1, " ");
                                subCourseList.add(courseItem);
                                ACacheUtils.getInstance().setSubCourseList(subCourseList);
                                /*
                                 * 设置默认显示科目
                                 * */
                                ArrayList<SubCourseLocalBean> defaultCourses = new ArrayList<>();
                                defaultCourses.add(subCourseList.get(0));
                                ACacheUtils.getInstance().setDefaultSubCourseCollection(defaultCourses);
                                UserRsBean.DataBean.CoursesBean coursesBean = new UserRsBean.DataBean.CoursesBean();
                                coursesBean.setName(subCourseName);
                                coursesBean.setId(subCourseId);
                                BaseApplication.setCorrentSelectCoursesBean(coursesBean);
                                MyLog.INSTANCE.Logd("onError moren data is " + new Gson().toJson(ACacheUtils.getInstance().getDefaultSubCourseCollection()));
                                MyLog.INSTANCE.Logd("onError quanbu data is " + new Gson().toJson(ACacheUtils.getInstance().getSubCourseList()));
                            }

                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
