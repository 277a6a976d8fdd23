/*
 * Hosts two tabs in a swipeable pager, "公告" backed by NoticeFragment and "消息" backed by
 * MessageFragment, with a back icon that closes the screen.
 */
package com.lorrinor.eduol.feature.user;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.lorrinor.eduol.R;
import com.lorrinor.eduol.base.RxBaseActivity;
import com.lorrinor.eduol.feature.common.CommonPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends RxBaseActivity {


    @BindView(R.id.tl_message)
    SlidingTabLayout tlMessage;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;
    /**
     * Parallel lists: the tab name at each index labels the fragment at the same index, so both
     * must be filled in the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabNames = new ArrayList<>();


    @Override
    public void initViews(Bundle savedInstanceState) {
        initViewPager();
    }

    /**
     * Called once from initViews. The pager adapter uses the activity's fragment manager, and the
     * tab layout is attached only after the pager has its adapter.
     */
    private void initViewPager() {
        fragments.add(new NoticeFragment());
        fragments.add(new MessageFragment());
        tabNames.add("公告");
        tabNames.add("消息");
        CommonPagerAdapter adapter = new CommonPagerAdapter(getSupportFragmentManager(), tabNames, fragments);
        vpMessage.setAdapter(adapter);
        tlMessage.setViewPager(vpMessage);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @OnClick(R.id.iv_message_back)
    public void onViewClicked() {
        finish();
    }
}
