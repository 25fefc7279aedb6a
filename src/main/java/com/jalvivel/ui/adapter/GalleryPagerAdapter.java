/*
 * Gives a ViewPager, through FragmentPagerAdapter, one ViewImageFragment per gallery item, passing
 * each page its item, its index and the total page count.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.ViewImageFragment;

import java.util.ArrayList;

public final class GalleryPagerAdapter extends FragmentPagerAdapter {
    private final Activity activity;
    /**
     * getCount and getItem read this list on every call, so it must be non-null, and its size sets
     * the number of pages.
     */
    private ArrayList<EventDetailDataRes.GalleryItem> galleryItems;

    public GalleryPagerAdapter(Activity activity, FragmentManager fm, ArrayList<EventDetailDataRes.GalleryItem> list) {
        super(fm);
        this.activity = activity;
        this.galleryItems = list;
    }

    // Creates the page fragment for the given position.
    @Override
    public Fragment getItem(int position) {
        ViewImageFragment.Factory companion = ViewImageFragment.FACTORY;
        Object obj = this.galleryItems.get(position);
        // The position and the page count are passed together; the third of five images, for
        // example, gets 2 and 5.
        return companion.newInstance((EventDetailDataRes.GalleryItem) obj, position, getCount());
    }

    // Replaces the default page removal with a no-op.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    // Number of pages.
    @Override
    public int getCount() {
        return this.galleryItems.size();
    }
}
