/*
 * Lists live-class recordings for one sub-course in a pull-to-refresh RecyclerView and plays a
 * chosen recording in SimplePlayerActivity. After the view is created, it reads the sub-course ID
 * from the arguments and fetches the list. Pull-to-refresh and a tap on the empty-state text both
 * repeat the same request. Each response either fills the adapter and shows the list, or hides the
 * list and shows the empty view. The adapter and the RecyclerView layout are set up lazily, on the
 * first non-empty response.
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
import com.lorrinor.eduol.data.model.user.LiveScheduleRsBean;
import com.lorrinor.eduol.data.remote.RetrofitHelper;
import com.lorrinor.eduol.feature.common.video.SimplePlayerActivity;
import com.lorrinor.eduol.feature.user.adapter.LiveScheduleAdapter;
import com.lorrinor.eduol.utils.CommonEncryptionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class LiveScheduleFragment extends RxLazyFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_live_schedule)
    RecyclerView rvLiveSchedule;
    @BindView(R.id.srl_live_schedule)
    SwipeRefreshLayout srlLiveSchedule;
    @BindView(R.id.tv_live_schedule_empty_view)
    TextView tvLiveScheduleEmptyView;

    private LiveScheduleAdapter liveScheduleAdapter;
    /**
     * Read once from the SUB_COURSE_ID argument, defaulting to -1 when absent, and sent as text
     * with every request.
     */
    private int subCourseId;

    /**
     * Creates the adapter only on the first call. It attaches a vertical LinearLayoutManager,
     * marks the list fixed-size with nested scrolling off, and binds the adapter, so later calls
     * just return it. A tap on an item's child view opens the player with that item's title and
     * video URL.
     */
    private LiveScheduleAdapter getLiveScheduleAdapter(){
        if (liveScheduleAdapter == null){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            rvLiveSchedule.setLayoutManager(linearLayoutManager);
            rvLiveSchedule.setHasFixedSize(true);
            rvLiveSchedule.setNestedScrollingEnabled(false);
            liveScheduleAdapter = new LiveScheduleAdapter(null);
            liveScheduleAdapter.bindToRecyclerView(rvLiveSchedule);
            liveScheduleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(getActivity(), SimplePlayerActivity.class);
                    intent.putExtra("VIDEO_TITLE", liveScheduleAdapter.getItem(position).getTitle());
                    intent.putExtra("VIDEO_URL", liveScheduleAdapter.getItem(position).getVideoUrl());
                    startActivity(intent);
                }
            });
        }
        return liveScheduleAdapter;
    }
    
    @Override
    public int getLayoutResId() {
        return R.layout.fragment_live_schedule;
    }

    @Override
    public void finishCreateView(Bundle state) {
        initView();
        initData();
    }

    private void initView(){
        srlLiveSchedule.setOnRefreshListener(this);
        // Lets the refresh spinner scale in and sets its end position 100 pixels from the top.
        srlLiveSchedule.setProgressViewOffset(true, 0, 100);
    }

    private void initData(){
        // getArguments() must be non-null, so the fragment has to be created with a Bundle.
        subCourseId = getArguments().getInt("SUB_COURSE_ID", -1);

        // The spinner is started by hand because the first load does not come from a pull gesture.
        srlLiveSchedule.setRefreshing(true);
        getLiveScheduleList();
    }

    private void getLiveScheduleList(){
        Map<String, String> map = new HashMap<>();
        map.put("subCourseId", String.valueOf(subCourseId));
        // The parameters go through CommonEncryptionUtils, and the spinner is stopped in both the
        // success path and the error path.
        RetrofitHelper.getUserService().getLiveScheduleList(CommonEncryptionUtils.getEncryptionMap(map))
                .compose(this.<LiveScheduleRsBean>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    srlLiveSchedule.setRefreshing(false);
                    String code = bean.getCode();
                    switch (code){
                        case "1":
                            // Code "1" with null data, a null list or zero items counts as empty,
                            // the same as any other code.
                            if (bean.getData() == null || bean.getData().getVideoTeachList() == null || bean.getData().getVideoTeachList().size() == 0){
                                updateViewState(false);
                            } else {
                                updateViewState(true);
                                // setNewData replaces the previous list instead of appending to
                                // it, so a refresh shows only the latest response.
                                getLiveScheduleAdapter().setNewData(bean.getData().getVideoTeachList());
                            }
                            break;
                        default:
                            updateViewState(false);
                            break;
                    }
                }, e -> {
                    if (srlLiveSchedule != null)
                        srlLiveSchedule.setRefreshing(false);
                    updateViewState(false);
                    e.printStackTrace();
                });
    }

    /**
     * When the list is empty, the SwipeRefreshLayout itself is hidden, so pull-to-refresh is not
     * available and tapping the empty text becomes the only way to retry.
     */
    private void updateViewState(boolean isShowLiveScheduleView){
        srlLiveSchedule.setVisibility(isShowLiveScheduleView ? View.VISIBLE : View.GONE);
        tvLiveScheduleEmptyView.setVisibility(isShowLiveScheduleView ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        getLiveScheduleList();
    }

    @OnClick(R.id.tv_live_schedule_empty_view)
    public void onViewClicked() {
        getLiveScheduleList();
    }
}
