package com.lorrinor.eduol.feature.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonPagerAdapter extends FragmentPagerAdapter {
    private List<String> tabNames;
    private List<Fragment> fragments;


    public CommonPagerAdapter(FragmentManager fm, List<String> samples, List<Fragment> fragments) {
        super(fm);
        this.tabNames = samples;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabNames.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

}
