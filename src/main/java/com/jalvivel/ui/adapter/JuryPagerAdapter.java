/*
 * Supplies a FragmentPagerAdapter with one JuryFragment page per entry in the given jury list,
 * building each page from its position and the matching entry, and keeps pages once they are
 * created.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.JuryFragment;

import java.util.ArrayList;

public final class JuryPagerAdapter extends FragmentPagerAdapter {

    private final Activity activity;


    private ArrayList<EventDetailDataRes.JuryItem> juries;

    public JuryPagerAdapter(Activity activity,
                            FragmentManager fm,
                            ArrayList<EventDetailDataRes.JuryItem> juries) {
        super(fm);
        this.activity = activity;
        this.juries = juries;
    }

    @Override
    public Fragment getItem(int position) {

        // Passes the page index together with the jury at that index; a null list gives the
        // fragment a null entry.
        Fragment fragment = JuryFragment.Companion.newInstance(activity, position, juries != null ? juries.get(position) : null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are kept; nothing is removed here
    }


    @Override
    public int getCount() {
        return juries.size();
    }
}
