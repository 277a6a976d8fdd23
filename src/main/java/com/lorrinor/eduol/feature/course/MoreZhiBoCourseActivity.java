/*
 * Shows a list of live courses with pull-to-refresh and opens a playback screen for the tapped
 * course. initViews sets up the toolbar and refresh listener, then calls loadData. loadData builds
 * request parameters from BaseApplication state and sends them through the course service. A
 * non-empty reply goes to an adapter that is created on first use, a null or empty reply shows the
 * empty layout, and a failure shows the error layout. Pull-to-refresh, the empty layout click and
 * the error layout click all run loadData again.
 */
package com.lorrinor.eduol.feature.course;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.OnClickLinear;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.model.course.HomeCourseBean;
import com.lorrinor.eduol.data.model.question.SubCourseLocalBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.course.adapter.MoreZhiBoCourseAdapter;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;
import com.lorrinor.eduol.widget.CustomToolBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//更多直播课程
public class MoreZhiBoCourseActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static String TAG = "MoreZhiBoCourseActivity";
    @BindView(R.id.rv_more_zhibo)
    RecyclerView rv_more_zhibo;
    @BindView(R.id.refrish)
    SwipeRefreshLayout refrish;

    CustomToolBar customToolBar;
    /**
     * Stays null until the first non-empty reply, so the list has no adapter or layout manager
     * before then.
     */
    private MoreZhiBoCourseAdapter moreZhiBoCourseAdapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_more_zhibo_course;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Any setup exception is printed and swallowed, so the screen stays open in whatever state
        // it reached.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {

        customToolBar = findViewById(R.id.cs_tb_more);
        // The activity itself is the listener, so a pull calls onRefresh, which reloads through
        // loadData.
        refrish.setOnRefreshListener(this);
        setStatusView(refrish);
        customToolBar.setShow(true, false);
        customToolBar.setCustomTitle("课程");
        customToolBar.setLeft(R.mipmap.icon_app_left_white);
        try {
            // The toolbar listener only calls finish, which returns the user to the previous
            // screen.
            customToolBar.setOnClickListener(new OnClickLinear() {
                @Override
                public void onClick(Object o) {
                    finish();
                }
            });
            // Request failures arrive in onError instead of being thrown, so this catch covers
            // only exceptions raised while the request is being set up.
            loadData();  //加载数据
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The layout manager, adapter and item click handler are set up only once, and later calls
     * return the same adapter. It touches the RecyclerView, so it is called from onNext on the
     * main thread.
     */
    private MoreZhiBoCourseAdapter getAdapter() {
        if (moreZhiBoCourseAdapter == null) {
            moreZhiBoCourseAdapter = new MoreZhiBoCourseAdapter(R.layout.item_more_zhibo, null);
            rv_more_zhibo.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv_more_zhibo.setAdapter(moreZhiBoCourseAdapter);
            moreZhiBoCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // If the item's config is empty this list stays empty, and it is still put
                    // into the intent.
                    List<Object> list = new ArrayList<Object>();
                    if (!TextUtils.isEmpty(moreZhiBoCourseAdapter.getItem(position).getConfig())) {
                        String config = moreZhiBoCourseAdapter.getItem(position).getConfig();
                        Log.d(TAG, ">>>" + config);
                        // For config "12,a|34,b" the text splits into "12,a" and "34,b", which
                        // gives two beans with ids 12 and 34. Each id comes from the text before
                        // the first comma, and both beans share the item's banxingTypeName.
                        if (config.contains("|")) {
                            // The pipe is escaped because split takes a regular expression.
                            String[] split = config.split("\\|");
                            for (int i = 0; i < split.length; i++) {
                                Log.d(TAG, ">>>" + split[i]);
                                String[] split1 = split[i].split(",");
                                Log.d(TAG, ">>>" + split1[0]);
                                list.add(new SubCourseLocalBean(moreZhiBoCourseAdapter.getItem(position).getBanxingTypeName(), Integer.valueOf(split1[0]), ""));
                            }
                        } else {
                            // A single entry such as "12,a" gives one bean with id 12. Text with
                            // no comma is parsed whole.
                            String[] split = config.split(",");
                            Log.d(TAG, ">>>" + split[0]);
                            list.add(new SubCourseLocalBean(moreZhiBoCourseAdapter.getItem(position).getBanxingTypeName(), Integer.valueOf(split[0]), ""));
                        }
                    }
                    Intent intent = new Intent(mContext, RecordedBroadcastActivity.class);
                    // The cast selects the Serializable overload of putExtra, because List itself
                    // is not Serializable.
                    intent.putExtra("courseList", (ArrayList<Object>) list);
                    intent.putExtra("TAG_VIDEO", 4);
                    intent.putExtra("FROM_HOME_MORE_COURSE", true);
                    intent.putExtra("COURSEID", moreZhiBoCourseAdapter.getItem(position).getCourseid());
                    intent.putExtra("ITEMID", moreZhiBoCourseAdapter.getItem(position).getId());
                    startActivity(intent);

                }
            });
        }
        return moreZhiBoCourseAdapter;
    }

    private void loadData() {
        int courseId = 0;
        int typeId;
        // When getIsZGZ is true, the app's course id is sent as courseId and courseAttrId is 0.
        // Otherwise courseId is fixed at 491 and the app's course id is sent as courseAttrId.
        if (BaseApplication.getIsZGZ()) {
            courseId = BaseApplication.getCourseId();
            typeId = 0;
        } else {
            courseId = 491;
            typeId = BaseApplication.getCourseId();
        }
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("courseId", courseId);
        paramsMap.put("courseAttrId", typeId);
        paramsMap.put("dlId", BaseApplication.getInstance().getDlId());
        // The parameter map passes through the encryption helper before sending, and
        // bindToLifecycle ties the stream to the activity's lifecycle. The request runs on the io
        // scheduler and the callbacks run on the main thread, where they update views.
        RetrofitHelper.getCourseService()
                .getMoreCommonItemNoLogin(CommonEncryptionUtils.getEncryptionMap(paramsMap))
                .compose(RetrofitHelper.<List<HomeCourseBean>>transformer())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .safeSubscribe(new Observer<List<HomeCourseBean>>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        Log.e(TAG, ">>>>>");

                    }

                    @Override
                    public void onNext(List<HomeCourseBean> homeCourseBeans) {
                        //请求成功
                        if (homeCourseBeans != null) {
                            // A non-empty list shows the content, and setNewData replaces the old
                            // rows, so repeated refreshes do not duplicate entries. A null or
                            // empty list shows the empty layout.
                            if (homeCourseBeans != null && homeCourseBeans.size() > 0) {
                                //成功
                                getStatusLayoutManager().showSuccessLayout();
                                getAdapter().setNewData(homeCourseBeans);
                            } else {
                                getStatusLayoutManager().showEmptyLayout();
                            }
                        } else {
                            getStatusLayoutManager().showEmptyLayout();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, ">>>>>");
                        //请求失败
                        getStatusLayoutManager().showErrorLayout();
                        // The refresh spinner is stopped here and in onComplete but not in onNext.
                        refrish.setRefreshing(false);
                    }

                    @Override
                    public void onComplete() {
                        Log.e(TAG, ">>>>>");
                        refrish.setRefreshing(false);
                    }
                });
    }

    /**
     * Clicks on the empty layout, clicks on the error layout and pull-to-refresh all run the same
     * loadData request.
     */
    @Override
    protected void onEmptyClick() {
        loadData();
    }

    @Override
    protected void onErrorClick() {
        loadData();
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
