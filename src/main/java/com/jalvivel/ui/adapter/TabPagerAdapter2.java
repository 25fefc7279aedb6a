/*
 * Backs a pager with five fixed BannerFragment2 pages, each made from the activity and its
 * position, and keeps them once built.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.jalvivel.ui.fragment.BannerFragment2;

public final class TabPagerAdapter2 extends FragmentPagerAdapter {

    private final Activity activity;

    public TabPagerAdapter2(Activity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        // The third argument is the same fixed page count of 5 that getCount reports, so the two
        // values must change together.
        Fragment fragment = BannerFragment2.FACTORY.newInstance(activity, position, 5);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept; nothing is removed here
    }

    @Override
    public int getCount() {
        return 5;
    }
}
