/*
 * Supplies one ParentEventFragment per child event to a view pager, with the page count taken from
 * the size of the children list. A null list yields zero pages, and the constructors that take no
 * list start from an empty one.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.ParentEventFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventPagerAdapter extends FragmentPagerAdapter {

    private final Activity activity;
    /**
     * May be null when a caller passes null to the main constructor; getCount then reports 0
     * pages.
     */
    private ArrayList<EventDetailDataRes.Child> children;

    public EventPagerAdapter(Activity activity, FragmentManager fm, ArrayList<EventDetailDataRes.Child> children) {
        super(fm);
        this.activity = activity;
        this.children = children;
    }

    public EventPagerAdapter(Activity activity, FragmentManager fm) {
        this(activity, fm, new ArrayList());
    }

    public /* synthetic */ EventPagerAdapter(Activity activity, FragmentManager fm, ArrayList children, int mask, DefaultConstructorMarker marker) {
        // Default-argument bridge: bit 4 of mask marks the third argument as omitted, so for
        // example mask 4 replaces children with a new empty list and the pager shows zero pages.
        this(activity, fm, (mask & 4) != 0 ? new ArrayList() : children);
    }

    @Override
    public Fragment getItem(int position) {
        // Each page gets its index, the total count from getCount() and the child at that index; a null
        // list passes a null child.
        return ParentEventFragment.FACTORY.newInstance(activity, position, getCount(), children != null ? children.get(position) : null);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Intentionally empty: pages are not destroyed.
    }

    @Override
    public int getCount() {
        return children != null ? children.size() : 0;
    }


}
