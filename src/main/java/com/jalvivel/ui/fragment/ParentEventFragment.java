/*
 * Renders one child event card with a title, subtitle, short date range and thumbnail, all taken
 * from the EventDetailDataRes.Child that the Factory stores under the "child" argument. When there
 * are no arguments or no child, the inflated layout is returned unbound. The card's layout gets a
 * click listener that does nothing.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;

import java.util.HashMap;

public final class ParentEventFragment extends Fragment {

    public static final Factory FACTORY = new Factory((kotlin.jvm.internal.DefaultConstructorMarker)null);
    private HashMap viewCache;

    public static final class Factory {

        /**
         * Also stores "pos" and "count", which onCreateView does not read; the context parameter
         * is unused.
         */
        public final Fragment newInstance(Activity context, int pos, int count, EventDetailDataRes.Child child) {
            Fragment fragment = new ParentEventFragment();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
            args.putParcelable("child",(Parcelable) child);
            args.putInt("count", count);
            fragment.setArguments(args);

            return fragment;
        }

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.item_recycler_parent_event, container, false);
       Bundle args = getArguments();
       EventDetailDataRes.Child child = null;
       if(args  != null) {
           child = args != null ? (EventDetailDataRes.Child) args.getParcelable("child") : null;
           if(child != null) {
               AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_parent_event_title);
               textView.setText(child.getEvent_title());
               textView = (AppCompatTextView) view.findViewById(R.id.tv_parent_subtitle);
               textView.setText(child.getEvent_subtitle());
               textView = (AppCompatTextView) view.findViewById(R.id.tv_parent_event_date);
               // AppUtils.Helpers formats the range from the child's timezone, start date and end
               // date.
               textView.setText(AppUtils.Helpers.formatShortDateRange(child.getEvent_timezone(), child.getEvent_start_date(), child.getEvent_end_date()));
               ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
               Context context = getContext();
               // Binding needs an attached fragment; when detached, this throws out of
               // onCreateView instead of skipping the image.
               if(context == null)
                   throw new NullPointerException();

               // With CENTER_CROP scaling, the image is scaled to fill the card and centred,
               // cropping any overflow.
               imageLoader.loadUrlWithScale(context, child.getEvent_thumbnail_url(), (ImageView) view.findViewById(R.id.iv_parent_event), ImageView.ScaleType.CENTER_CROP);
               RelativeLayout eventLayout = (RelativeLayout) view.findViewById(R.id.ll_parent_event);
               // Setting any listener makes the layout clickable, so taps are consumed here
               // instead of reaching views beneath it.
               eventLayout.setOnClickListener((View.OnClickListener)NoOpClickListener.INSTANCE);
           }
       }

       return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
