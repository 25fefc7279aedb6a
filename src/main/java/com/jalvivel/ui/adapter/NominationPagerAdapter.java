package com.jalvivel.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvivel.ui.fragment.BasicTestimonialFragment;

/**
 * Asks BasicTestimonialFragment's factory for a fragment per position. b always returns 10,
 * independent of any data.
 */
public final class NominationPagerAdapter extends androidx.fragment.app.j {

   private  final Activity activity;

   public NominationPagerAdapter(Activity activity, androidx.fragment.app.g fm) {
      super(fm);
      this.activity = activity;
   }

   @Override
   public Fragment a(int position) {
      return  BasicTestimonialFragment.factory.newInstance(this.activity, position);
   }

   @Override
   public void a(ViewGroup container, int position, Object object) {
   }

   @Override
   public int b() {
      return  10;
   }
}
