package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvivel.ui.fragment.SpeakerFragment;

/**
 * Asks SpeakerFragment's factory for a fragment at each position. b always returns 10, whatever
 * data exists.
 */
public final class TabPagerAdapter extends androidx.fragment.app.j {
   private final Activity activity;

   public TabPagerAdapter(Activity activity, androidx.fragment.app.g fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment a(int position) {
      return SpeakerFragment.factory.newInstance(this.activity, position);
   }

   @Override
   public void a(ViewGroup container, int position, Object object) {
   }

   @Override
   public int b() {
      return 10;
   }
}
