package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.SpeakerFragment2;

import java.util.ArrayList;

public final class SpeakerPagerAdapter extends androidx.fragment.app.j {

    private  final Activity activity;
    private ArrayList<EventDetailDataRes.SpeakerItem> speakers;
    public SpeakerPagerAdapter(Activity activity, androidx.fragment.app.g fm,ArrayList<EventDetailDataRes.SpeakerItem> speakers){
        super(fm);
        this.activity  = activity;
        this.speakers = speakers;
    }

    @Override
    public Fragment a(int position){
        SpeakerFragment2.Factory factory = SpeakerFragment2.factory;
        Activity host = this.activity;
        ArrayList<EventDetailDataRes.SpeakerItem> list = this.speakers;
        // Passes the speaker at this position, or null when the list is null. A position past the
        // end throws IndexOutOfBoundsException.
        return factory.newInstance(host, position,  list!=null?(EventDetailDataRes.SpeakerItem) list.get(position):null);
    }

    @Override
    public void a(ViewGroup container, int position, Object object){
    }

    @Override
    public int b(){
        // Returns the list size. A null list throws NullPointerException instead of returning 0.
        ArrayList<EventDetailDataRes.SpeakerItem> list = this.speakers;
        if (list != null)
        {
            return list.size();
        }

        throw new NullPointerException();
    }

}
