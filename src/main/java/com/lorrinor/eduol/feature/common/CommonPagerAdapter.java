package com.lorrinor.eduol.feature.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<String> tabNames;
    private List<Fragment> fragments;
    // Fragments this adapter has put into the FragmentManager, for removeFragments().
    private final List<Fragment> added = new ArrayList<>();
    private final FragmentManager fm;


    public CommonPagerAdapter(FragmentManager fm, List<String> tabNames, List<Fragment> fragments) {
        super(fm);
        this.fm = fm;
        this.tabNames = tabNames;
        this.fragments = fragments;
    }

    /** Pages without titles; the list is kept by reference. */
    @SuppressWarnings("unchecked")
    public CommonPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, null, (List<Fragment>) fragments);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        if (!added.contains(item)) {
            added.add((Fragment) item);
        }
        return item;
    }

    /**
     * Removes every page fragment this adapter added from the FragmentManager, so a new adapter
     * on the same pager builds fresh pages instead of re-attaching the old ones by tag.
     */
    public void removeFragments() {
        if (added.isEmpty()) {
            return;
        }
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : added) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        added.clear();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames == null ? null : tabNames.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
