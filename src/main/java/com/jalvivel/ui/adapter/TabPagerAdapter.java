/*
 * Feeds a view pager with fragment pages, handing the stored activity and each page index to
 * SpeakerFragment's factory.
 */
package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalvivel.ui.fragment.SpeakerFragment;

/**
 * Asks SpeakerFragment's factory for a fragment at each position. getCount always returns 10, whatever
 * data exists.
 */
public final class TabPagerAdapter extends FragmentPagerAdapter {
   private final Activity activity;

   public TabPagerAdapter(Activity activity, FragmentManager fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment getItem(int position) {
      return SpeakerFragment.FACTORY.newInstance(this.activity, position);
   }

   /**
    * The empty override keeps the base class from detaching fragments as pages leave the pager, so
    * created pages stay attached.
    */
   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
   }

   @Override
   public int getCount() {
      return 10;
   }
}
