/*
 * Gives a view pager one page per speaker item. Each page is a fragment from
 * SpeakerFragment2.Factory, built from the activity, the position and that position's item. The
 * page count follows the list size. The two-argument constructor starts with an empty list, giving
 * zero pages.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.SpeakerFragment2;

import java.util.ArrayList;

public final class SpeakerPagerAdapter extends FragmentPagerAdapter {

    private  final Activity activity;
    private ArrayList<EventDetailDataRes.SpeakerItem> speakers;
    public SpeakerPagerAdapter(Activity activity, FragmentManager fm,ArrayList<EventDetailDataRes.SpeakerItem> speakers){
        super(fm);
        this.activity  = activity;
        this.speakers = speakers;
    }

    /**
     * Starts with an empty list, so getCount returns 0 and getItem is never asked for a page.
     */
    public SpeakerPagerAdapter(Activity activity, FragmentManager fm) {
        this(activity, fm, new ArrayList<EventDetailDataRes.SpeakerItem>());
    }

    @Override
    public Fragment getItem(int position){
        SpeakerFragment2.Factory factory = SpeakerFragment2.Factory;
        Activity host = this.activity;
        ArrayList<EventDetailDataRes.SpeakerItem> list = this.speakers;
        // The item at the same index as the page goes to the factory. A null list passes a null
        // item here instead of failing.
        return factory.newInstance(host, position,  list!=null?(EventDetailDataRes.SpeakerItem) list.get(position):null);
    }

    /**
     * Empty so pages that leave the pager are not detached by the base class.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object){
    }

    /**
     * A null list throws NullPointerException rather than giving zero pages.
     */
    @Override
    public int getCount(){
        ArrayList<EventDetailDataRes.SpeakerItem> list = this.speakers;
        if (list != null)
        {
            return list.size();
        }

        throw new NullPointerException();
    }

}
