/*
 * Gives a view pager one page per testimonial item. Each page is a fragment from
 * TestimonialFragment's factory, built from the activity, the position and the item at that
 * position. The count follows the list size, so the list passed to the constructor sets how many
 * pages exist.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.ui.fragment.TestimonialFragment;

import java.util.ArrayList;

public final class TestimonialPagerAdapter extends FragmentPagerAdapter {

        private  final Activity activity;
        private ArrayList<EventDetailDataRes.TestimonialsItem> testimonials;
    public TestimonialPagerAdapter(Activity activity, FragmentManager fm,ArrayList<EventDetailDataRes.TestimonialsItem> speakers){
            super(fm);
            this.activity  = activity;
            this.testimonials = speakers;
        }

        @Override
        public Fragment getItem(int position){
            TestimonialFragment.TestimonialFactory factory = TestimonialFragment.factory;
            Activity host = this.activity;
            ArrayList<EventDetailDataRes.TestimonialsItem> list = this.testimonials;
            // The item at the page's index goes to the factory; a null list passes a null item
            // instead of failing here.
            return factory.create(host, position,  list!=null?(EventDetailDataRes.TestimonialsItem) list.get(position):null);
        }

        /**
         * Empty so the base class does not detach fragments when their pages leave the pager.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
        }

        /**
         * A null list throws NullPointerException rather than reporting zero pages.
         */
        @Override
        public int getCount(){
            ArrayList<EventDetailDataRes.TestimonialsItem> list = this.testimonials;
            if (list != null)
            {
                return list.size();
            }

            throw new NullPointerException();
        }

}
