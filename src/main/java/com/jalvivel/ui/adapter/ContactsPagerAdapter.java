/*
 * Supplies one ContactFragment page per contact to a ViewPager. Each page is built by the
 * fragment's factory from the activity, the page index and that contact.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.ContactFragment;

import java.util.ArrayList;

public final class ContactsPagerAdapter extends FragmentPagerAdapter {
    private final Activity activity;
    private FragmentManager fragmentManager;
    private ArrayList<EventDetailDataRes.ContactsItem> contacts;

    public ContactsPagerAdapter(Activity activity, FragmentManager fm, ArrayList<EventDetailDataRes.ContactsItem> arrayList) {
        super(fm);
        this.activity = activity;
        this.fragmentManager = fm;
        this.contacts = arrayList;
    }

    // Pages are kept; nothing is destroyed here.
    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
    }

    @Override
    public int getCount() {
        // The contact list must not be null, and its size is the page count.
        return this.contacts.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the index, so a
        // page keeps the contact it was first built with.
        ContactFragment.Factory factory = ContactFragment.FACTORY;
        Activity activity = this.activity;
        EventDetailDataRes.ContactsItem item = this.contacts.get(position);
        return factory.newInstance(activity, position, item);
    }
}
