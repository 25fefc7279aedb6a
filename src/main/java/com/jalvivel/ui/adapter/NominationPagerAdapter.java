/*
 * Feeds a view pager with fragment pages. The stored activity and the page index go to the
 * fragment factory each time a page is needed.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.ui.fragment.BasicTestimonialFragment;

/**
 * Asks BasicTestimonialFragment's factory for a fragment per position. getCount always returns 10,
 * independent of any data.
 */
public final class NominationPagerAdapter extends FragmentPagerAdapter {

   private  final Activity activity;

   public NominationPagerAdapter(Activity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      return  BasicTestimonialFragment.factory.create(this.activity, position);
   }

   /**
    * Left empty so the base class does not detach a page's fragment when it leaves the pager.
    * Every page created stays attached to the fragment manager.
    */
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
   }

   @Override
   public int getCount() {
      return  10;
   }
}
