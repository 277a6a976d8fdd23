/*
 * Loads the user's study schedule items from the server and shows them in a pull-to-refresh list,
 * opening other screens when an item's buttons are tapped. initViews sets up the refresh layout
 * and status view, turns the spinner on and starts the first fetch. Every later fetch (swipe, or a
 * tap on the empty or error layout) runs through the same getScheduleList path. That path sends an
 * encrypted courseId/dlId map on the io scheduler and handles the reply on the main thread. A
 * successful non-empty reply builds the adapter on first use and replaces its rows; any other
 * outcome switches the status layout instead.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.BaseApplication;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.user.adapter.StudyScheduleAdapter;
import com.lorrinor.eduol.pop.PopWarn;
import com.lorrinor.eduol.ui.user.studyprogress.WatchHistoryActivity;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class StudyScheduleActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_study_schedule)
    RecyclerView rvStudySchedule;
    @BindView(R.id.srl_study_schedule)
    SwipeRefreshLayout srlStudySchedule;

    /**
     * Stays null until the first non-empty successful reply, because it is only created through
     * getStudyScheduleAdapter from the fetch callback.
     */
    private StudyScheduleAdapter studyScheduleAdapter;


    /**
     * Configures the RecyclerView and adapter only on the first call and returns the same adapter
     * on every later call. It uses rvStudySchedule, so it must run after view binding.
     */
    private StudyScheduleAdapter getStudyScheduleAdapter() {
        if (studyScheduleAdapter == null) {
            LinearLayoutManager manager = new LinearLayoutManager(this,
                    RecyclerView.VERTICAL, false);
            rvStudySchedule.setLayoutManager(manager);
            rvStudySchedule.setHasFixedSize(true);
            rvStudySchedule.setNestedScrollingEnabled(false);
            // Starts with no rows; setNewData in the fetch callback supplies them.
            studyScheduleAdapter = new StudyScheduleAdapter(null);
            studyScheduleAdapter.bindToRecyclerView(rvStudySchedule);
            studyScheduleAdapter.setPreLoadNumber(1);
            studyScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Each branch reads the tapped row by the adapter position it is given, so the
                    // row comes from whatever data the adapter currently holds.
                    if (view.getId() == R.id.recordTextView) {
                        // Opens the watch history with the row id and a fixed type of 1.
                        startActivity(new Intent(StudyScheduleActivity.this, WatchHistoryActivity.class)
                                .putExtra("id", studyScheduleAdapter.getItem(position).getId())
                                .putExtra("type", 1));
                        return;
                    }
                    if (view.getId() == R.id.detail) {

                        // A placeholder start time means no validity period is set
                        if ("1900-01-01 00:00:00".equals(studyScheduleAdapter.getItem(position).getValidStartTime())
                                || "1900-01-01 00:00:00.0".equals(studyScheduleAdapter.getItem(position).getValidStartTime())) {
                            // Either spelling of the start time, with or without a trailing ".0",
                            // takes this path. Only SUB_COURSE_ID is sent here; the "state" extra
                            // is left out.
                            startActivity(new Intent(StudyScheduleActivity.this, ScheduleDetailsActivity.class)
                                    .putExtra("SUB_COURSE_ID", studyScheduleAdapter.getItem(position).getId()));
                        } else {
                            // A validstate of 0 shows a PopWarn popup first, and the details
                            // screen opens only from its callback. Any other value opens the
                            // details directly, with the state attached.
                            if (studyScheduleAdapter.getItem(position).getValidstate() == 0) {
                                new XPopup.Builder(mContext)
                                        .asCustom(new PopWarn(StudyScheduleActivity.this.mContext, 2, new PopWarn.OnClickLiser() {
                                            @Override
                                            public void onClickLister(int code) {
                                                // The callback ignores code. It reads the row at
                                                // position when it runs, not when the popup was
                                                // built.
                                                startActivity(new Intent(StudyScheduleActivity.this, ScheduleDetailsActivity.class)
                                                        .putExtra("SUB_COURSE_ID", studyScheduleAdapter.getItem(position).getId())
                                                        .putExtra("state", studyScheduleAdapter.getItem(position).getValidstate()));
                                            }
                                        })).show();
                            } else {
                                startActivity(new Intent(StudyScheduleActivity.this, ScheduleDetailsActivity.class)
                                        .putExtra("SUB_COURSE_ID", studyScheduleAdapter.getItem(position).getId())
                                        .putExtra("state", studyScheduleAdapter.getItem(position).getValidstate()));
                            }
                        }
                        return;
                    }
                }
            });
        }
        return studyScheduleAdapter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_study_schedule;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view setup runs before the fetch so the refresh listener and status view are in
        // place before a reply can arrive.
        initView();
        initData();
    }

    private void initView() {

        srlStudySchedule.setOnRefreshListener(this);
        // The spinner appears with scaling and settles at an offset of 100 from a start of 0.
        srlStudySchedule.setProgressViewOffset(true, 0, 100);
        // Gives the refresh layout to the base class as the status view. The
        // getStatusLayoutManager calls in the fetch callbacks depend on this having run.
        setStatusView(srlStudySchedule);
    }

    private void initData() {
        srlStudySchedule.setRefreshing(true);//显示加载
        getScheduleList();
    }

    /**
     * 获取课表数据
     */
    private void getScheduleList() {
        int courseId;
        // When BaseApplication.getIsZGZ is true, the course id comes from BaseApplication;
        // otherwise the fixed id 491 is sent.
        if (BaseApplication.getIsZGZ()) {
            courseId = BaseApplication.getCourseId();
        } else {
            courseId = 491;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("courseId", courseId);
        map.put("dlId", BaseApplication.getInstance().getDlId());
        // The plain map is passed through CommonEncryptionUtils.getEncryptionMap before it is
        // sent. bindToLifecycle disposes the request with the activity's lifecycle, so the
        // callbacks do not run against a finished screen.
        RetrofitHelper.getUserService()
                .getScheduleList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Both callbacks stop the spinner first, so every outcome ends the refresh
                    // animation.
                    srlStudySchedule.setRefreshing(false);
                    // Only the code "1" counts as success. Any other code shows the empty layout,
                    // not the error layout.
                    switch (bean.getCode()) {
                        case "1":
                            // A null or empty list shows the empty layout and leaves the adapter
                            // untouched, so any earlier rows stay in it.
                            if (bean.getData() == null || bean.getData().size() == 0) {
                                getStatusLayoutManager().showEmptyLayout();
                            } else {
                                getStatusLayoutManager().showSuccessLayout();
                                // setNewData replaces the whole list, so a refresh never appends
                                // duplicates of earlier rows.
                                getStudyScheduleAdapter().setNewData(bean.getData());
                            }
                            break;
                        default:
                            getStatusLayoutManager().showEmptyLayout();
                            break;
                    }
                }, throwable -> {
                    // Network or parsing failures show the error layout; tapping it retries
                    // through onErrorClick.
                    srlStudySchedule.setRefreshing(false);
                    getStatusLayoutManager().showErrorLayout();
                    throwable.printStackTrace();
                });
    }

    /**
     * The retry paths call getScheduleList directly, without the setRefreshing(true) that initData
     * does first.
     */
    @Override
    protected void onEmptyClick() {
        getScheduleList();
    }

    @Override
    protected void onErrorClick() {
        getScheduleList();
    }

    @Override
    public void onRefresh() {
        getScheduleList();
    }
}
