/*
 * Shows one sub-course's schedule in two tabs, recorded first and live second, linked to a
 * ViewPager. The sub-course id and state are read from the intent first, then handed to both
 * fragments in their arguments.
 */
package com.lorrinor.eduol.feature.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.feature.common.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程日程（录播、直播）
 */
public class ScheduleDetailsActivity extends RxBaseActivity {

    @BindView(R.id.tl_schedule_details)
    SlidingTabLayout tlScheduleDetails;
    @BindView(R.id.vp_schedule_details)
    ViewPager vpScheduleDetails;

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();
    private int subCourseId;
    /**
     * Defaults to 1 and is replaced by the intent's "state" extra, which also defaults to 1.
     */
    private int state = 1;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initData must run first so the Bundle built in initViewPager carries the intent values.
        initData();
        initViewPager();
    }

    private void initData() {
        subCourseId = getIntent().getIntExtra("SUB_COURSE_ID", -1);
        state = getIntent().getIntExtra("state", 1);
    }

    private void initViewPager() {
        LiveScheduleFragment liveScheduleFragment = new LiveScheduleFragment();
        RecordedScheduleFragment recordedScheduleFragment = new RecordedScheduleFragment();
        // Both fragments get this same Bundle as their arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("SUB_COURSE_ID", subCourseId);
        bundle.putInt("state", state);
        liveScheduleFragment.setArguments(bundle);
        recordedScheduleFragment.setArguments(bundle);
        // Tab order follows insertion order, so tabNames must match fragments index by index.
        fragments.add(recordedScheduleFragment);
        fragments.add(liveScheduleFragment);
        tabNames.add("录播");
        tabNames.add("直播");
        CommonPagerAdapter questionPagerAdapter = new CommonPagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        vpScheduleDetails.setAdapter(questionPagerAdapter);
        // Must follow setAdapter, because the tab strip reads its titles from the pager's adapter.
        tlScheduleDetails.setViewPager(vpScheduleDetails);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule_details;
    }
}
