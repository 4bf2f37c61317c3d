/*
 * Pager adapter serving fragments from a list the caller gives; the list is kept by reference and
 * not copied.
 */
package com.melvabex.joke.baselibrary.base.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 中每页一个 Fragment 的适配器
 */
public class HomeTabAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> mFragments;

    public HomeTabAdapter(FragmentManager fm, List<T> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages, so the pager asks for no items.
        return mFragments == null ? 0 : mFragments.size();
    }
}
