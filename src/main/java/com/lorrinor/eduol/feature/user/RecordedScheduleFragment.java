/*
 * Lists the recorded-video chapters of one sub-course, fetched from the user service with the
 * sub-course id from the fragment arguments. filterData flattens the chapters in the response into
 * header, video and footer rows for RecordedScheduleAdapter. Pull-to-refresh, a tap on the empty
 * view and the EventBus action "RECORDE_SCEDULE" all reload the whole list, since there is no
 * paging. Taps inside a video row open either the watch history or the player.
 */
package com.lorrinor.eduol.feature.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxLazyFragment;
import com.blankj.utilcode.util.TimeUtils;
import com.lorrinor.eduol.data.local.EventMessage;
import com.lorrinor.eduol.data.local.RecordedScheduleLocalBean;
import com.lorrinor.eduol.data.model.user.RecordedScheduleRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.study.RecordedBroadcastActivity;
import com.lorrinor.eduol.feature.user.adapter.RecordedScheduleAdapter;
import com.lorrinor.eduol.ui.user.studyprogress.WatchHistoryActivity;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 录播日程
 */
public class RecordedScheduleFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_recorded_schedule)
    RecyclerView rvRecordedSchedule;
    @BindView(R.id.tv_recorded_schedule_empty_view)
    TextView tvRecordedScheduleEmptyView;
    @BindView(R.id.srl_recorded_schedule)
    SwipeRefreshLayout srlRecordedSchedule;

    private RecordedScheduleAdapter recordedScheduleAdapter;
    /**
     * Read from the arguments, -1 if absent, and sent unchanged both in the request and to the
     * player.
     */
    private int subCourseId;
    /**
     * Passed from the arguments straight to the player as "state"; defaults to 0 here.
     */
    private int state;
    /**
     * Sub-course name from the last successful response; null until then, and sent to the player
     * as SUBCOURSENAME.
     */
    private String name;

    /**
     * Creates and configures the adapter on the first call and returns the same instance on every
     * later call.
     */
    private RecordedScheduleAdapter getRecordedScheduleAdapter() {
        if (recordedScheduleAdapter == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvRecordedSchedule.setLayoutManager(linearLayoutManager);
            rvRecordedSchedule.setHasFixedSize(true);
            rvRecordedSchedule.setNestedScrollingEnabled(false);
            recordedScheduleAdapter = new RecordedScheduleAdapter(null);
            recordedScheduleAdapter.bindToRecyclerView(rvRecordedSchedule);
            recordedScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The record link opens WatchHistoryActivity with the row's id and type 2.
                    if (view.getId() == R.id.recordTextView) {
                        startActivity(new Intent(getActivity(), WatchHistoryActivity.class)
                                .putExtra("id", recordedScheduleAdapter.getItem(position).getId())
                                .putExtra("type", 2));
                    } else if (view.getId() == R.id.detail) {
                        // Only rows of type 1, the video rows from filterData, open the player;
                        // header and footer rows do nothing.
                        if (recordedScheduleAdapter.getItem(position).getMultiType() != 1)
                            return;
                        // The same subCourseId is sent as both COURSEID and ITEMID.
                        Intent intent = new Intent(getContext(), RecordedBroadcastActivity.class);
                        intent.putExtra("COURSEID", subCourseId);
                        String percentStr = recordedScheduleAdapter.getItem(position).getPercent();
                        // The percent text is cut at "%" before parsing, so "45%" gives 45, and
                        // text without "%" is parsed whole; parseInt throws on anything that is
                        // not a number.
                        intent.putExtra("PROGRESS", Integer.parseInt(percentStr.contains("%") ? percentStr.split("%")[0] : percentStr));//进度
                        intent.putExtra("FROM_SCHEDULE_ACTIVITY", true);
                        intent.putExtra("TAG_VIDEO", 4);
                        intent.putExtra("SUBCOURSENAME", name);
                        intent.putExtra("VIDEO_ID", recordedScheduleAdapter.getItem(position).getId());// 视频ID
                        intent.putExtra("ITEMID", subCourseId);// 子课程ID
                        intent.putExtra("state", state);
                        startActivity(intent);
                    }
                }
            });
        }
        return recordedScheduleAdapter;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    private void initView() {
        srlRecordedSchedule.setOnRefreshListener(this);
        srlRecordedSchedule.setProgressViewOffset(true, 0, 100);
    }

    private void initData() {
        // getArguments() must not be null here; ScheduleDetailsActivity always sets them.
        subCourseId = getArguments().getInt("SUB_COURSE_ID", -1);
        state = getArguments().getInt("state", 0);
        // Shows the spinner before the first load.
        srlRecordedSchedule.setRefreshing(true);
        getRecordedScheduleList();
    }

    /**
     * 获取录播列表
     */
    private void getRecordedScheduleList() {
        Map<String, String> map = new HashMap<>();
        map.put("subCourseId", String.valueOf(subCourseId));
        // No Disposable is kept, so each overlapping request applies its own result whenever it
        // arrives.
        RetrofitHelper.getUserService()
                .getRecordedScheduleList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    hideProgressBar();
                    srlRecordedSchedule.setRefreshing(false);
                    // Only code "1" counts as success; any other code shows the empty view.
                    switch (bean.getCode()) {
                        case "1":
                            // A missing or empty chapter list shows the empty view and keeps the
                            // old rows.
                            if (bean.getData() == null || bean.getData().getChapterVideosList() == null
                                    || bean.getData().getChapterVideosList().size() == 0) {
                                updateViewState(false);
                                return;
                            }
                            updateViewState(true);
                            name = bean.getData().getSubCourseName();
                            // Each successful load replaces every row.
                            getRecordedScheduleAdapter().setNewData(filterData(bean.getData().getChapterVideosList()));
                            break;
                        default:
                            updateViewState(false);
                            break;
                    }
                }, e -> {
                    hideProgressBar();
                    srlRecordedSchedule.setRefreshing(false);
                    updateViewState(false);
                    e.printStackTrace();
                });
    }

    /**
     * For each chapter, emits a type-0 header row with the chapter name, one type-1 row for each
     * video, then a type-2 footer row. For example, chapters with 3 and 1 videos give 5 + 3 = 8
     * rows.
     */
    private List<RecordedScheduleLocalBean> filterData(List<RecordedScheduleRsBean.DataBean.ChapterVideosListBean> chapterVideosList) {
        List<RecordedScheduleLocalBean> list = new ArrayList<>();
        for (RecordedScheduleRsBean.DataBean.ChapterVideosListBean chapterVideosListBean : chapterVideosList) {
            //0为头布局
            list.add(new RecordedScheduleLocalBean(0, chapterVideosListBean.getName(), "", ""));
            for (RecordedScheduleRsBean.DataBean.ChapterVideosListBean.VideoListBean bean : chapterVideosListBean.getVideoList()) {
                // The duration text is parsed as a time of day, so the result depends on the
                // device time zone, which the next step corrects.
                long millis = TimeUtils.string2Millis(bean.getTotalTime(), "HH:mm:ss");//时分秒
                // The device's zone offset is added back before dividing by 60000 ms per minute.
                // For example, in UTC+8 a parsed value of -27000000 gives 1800000 ms, shown as
                // 30分钟. Leftover seconds are dropped.
                long minutes = (millis + TimeZone.getDefault().getOffset(millis)) / (60 * 1000);//分钟
                // Percent gets "%" appended, so 45 is shown as "45%"; the click handler strips it
                // again before parsing.
                RecordedScheduleLocalBean rbBean = new RecordedScheduleLocalBean(1, bean.getVideoTitle(), bean.getPercent() + "%", (minutes + "分钟"));
                rbBean.setId(bean.getId());
                // Total length comes from duration, while the raw totalTime string is kept as
                // study time and also drives the minutes label.
                rbBean.setAllTime(bean.getDuration());//总时长
                rbBean.setStudyTime(bean.getTotalTime());
                list.add(rbBean);
            }
            //2为尾布局
            list.add(new RecordedScheduleLocalBean(2, "", "", ""));
        }
        return list;
    }

    /**
     * 控制视图显示状态
     *
     * @param isShow 是否显示
     */
    private void updateViewState(boolean isShow) {
        // Exactly one of the refresh container and the empty text is visible.
        srlRecordedSchedule.setVisibility(isShow ? View.VISIBLE : View.GONE);
        tvRecordedScheduleEmptyView.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        // Reloads the whole list; there is no page state to reset.
        getRecordedScheduleList();
    }

    @Override
    public void onEventBus(EventMessage eventMessage) {
        // The base handling runs first, and only the RECORDE_SCEDULE action triggers a reload.
        super.onEventBus(eventMessage);
        if ("RECORDE_SCEDULE".equals(eventMessage.getAction())) {
            getRecordedScheduleList();
        }
    }

    @OnClick(R.id.tv_recorded_schedule_empty_view)
    public void onViewClicked() {
        // A tap on the empty view shows a progress bar and reloads.
        showProgressBar();
        getRecordedScheduleList();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_recorded_schedule;
    }
}
