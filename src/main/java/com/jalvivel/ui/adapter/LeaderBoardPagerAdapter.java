/*
 * Gives a ViewPager one BannerFragment per entry of a home data list, passing each fragment the
 * activity, its position, the page count and its entry.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.ui.fragment.BannerFragment;

import java.util.ArrayList;

public final class LeaderBoardPagerAdapter extends FragmentPagerAdapter {
    private final Activity activity;
    /**
     * A final reference that getCount and getItem read on every call, so a null list throws
     * NullPointerException.
     */
    private final ArrayList<HomeDataResponse.Data> leaderBoard;

    public LeaderBoardPagerAdapter(Activity activity, FragmentManager fm,
            ArrayList<HomeDataResponse.Data> leaderBoard) {
        super(fm);
        this.activity = activity;
        this.leaderBoard = leaderBoard;
    }

    // Creates the page fragment for the given position.
    @Override
    public Fragment getItem(int position) {
        BannerFragment.Companion companion = BannerFragment.Companion;
        Activity activity2 = this.activity;
        int count = getCount();
        // An index outside the list throws IndexOutOfBoundsException; the pager asks only for
        // indexes from 0 to getCount minus one.
        Object obj = this.leaderBoard.get(position);
        // Arguments go in the order activity, position, count, entry; the first of three banners,
        // for example, gets position 0 and count 3.
        return companion.newInstance(activity2, position, count, (HomeDataResponse.Data) obj);
    }

    // Replaces the default page removal with a no-op.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    // Number of pages.
    @Override
    public int getCount() {
        return this.leaderBoard.size();
    }
}
