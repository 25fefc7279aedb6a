package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.g;
import androidx.fragment.app.j;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.ViewImageFragment;

import java.util.ArrayList;

/**
 * One ViewImageFragment page per gallery item, in list order. The list is kept as given.
 */
public final class GalleryPagerAdapter extends j {
    private final Activity activity;
    private ArrayList<EventDetailDataRes.GalleryItem> galleryItems;

    public GalleryPagerAdapter(Activity activity, g fm, ArrayList<EventDetailDataRes.GalleryItem> list) {
        super(fm);
        this.activity = activity;
        this.galleryItems = list;
    }

    // Creates the page fragment for the given position.
    @Override
    public Fragment a(int position) {
        ViewImageFragment.Factory companion = ViewImageFragment.Companion;
        Object obj = this.galleryItems.get(position);
        // The fragment gets the item, its index and the page count when it is created, for example
        // item 0 of 3.
        return companion.newInstance((EventDetailDataRes.GalleryItem) obj, position, b());
    }

    // Replaces the default page removal with a no-op.
    @Override
    public void a(ViewGroup container, int position, Object object) {
    }

    // Number of pages.
    @Override
    public int b() {
        return this.galleryItems.size();
    }
}
