package com.lorrinor.eduol.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments for the main ViewPager. Only the current page is told it is visible
 * (setUserVisibleHint), so lazy fragments load when shown. In lazy mode every page, once created,
 * is kept alive while the user moves between tabs instead of being rebuilt.
 */
public class BaseFragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {
    private final List<T> fragments = new ArrayList<>();
    private boolean lazyMode;
    private ViewPager viewPager;

    @SuppressWarnings("deprecation")
    public BaseFragmentAdapter(FragmentActivity activity) {
        super(activity.getSupportFragmentManager(), BEHAVIOR_SET_USER_VISIBLE_HINT);
    }

    public void addFragments(List<T> list) {
        fragments.addAll(list);
        notifyDataSetChanged();
        applyLazyMode();
    }

    public void setLazyMode(boolean lazyMode) {
        this.lazyMode = lazyMode;
        applyLazyMode();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        super.startUpdate(container);
        if (container instanceof ViewPager && viewPager != container) {
            viewPager = (ViewPager) container;
            // Not during this update: changing the limit makes the pager populate again.
            viewPager.post(this::applyLazyMode);
        }
    }

    /** Lazy mode keeps all pages; otherwise only the neighbours of the current page are kept. */
    private void applyLazyMode() {
        if (viewPager == null) {
            return;
        }
        viewPager.setOffscreenPageLimit(lazyMode ? Math.max(1, getCount()) : 1);
    }
}
