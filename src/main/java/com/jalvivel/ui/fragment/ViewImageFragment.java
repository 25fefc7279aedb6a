/*
 * Full-size image page that shows one gallery photo loaded from the "url" argument with FIT_XY
 * scaling, plus a cross button that finishes the host activity. The Factory copies the photo URL
 * from an EventDetailDataRes.GalleryItem together with pos and count. A missing activity or URL
 * makes onCreateView throw NullPointerException.
 */
package com.jalvivel.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.ImageLoader;

import java.util.HashMap;

public final class ViewImageFragment extends Fragment {

    public static final Factory FACTORY = new Factory(null);
    private HashMap viewCache;
    private Handler handler = new Handler();

    public static final class Factory {

        /**
         * The item must be non-null, since its photo URL is read here; a null URL is stored as is
         * and fails later in onCreateView.
         */
        public final Fragment newInstance(EventDetailDataRes.GalleryItem url, int pos, int count) {
            ViewImageFragment f = new ViewImageFragment();
            Bundle b = new Bundle();
            b.putString("url", url.getEvent_photo_url());
            b.putInt("pos", pos);
            b.putInt("count", count);
            f.setArguments(b);

            return  (Fragment)f;
        }

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.view_image, container, false);

        String url = null;

        Bundle args = getArguments();
        if(args != null)
            url = args.getString("url");

        int _pos = 0;
        args = getArguments();
        if(args != null)
            _pos = args.getInt("pos", 0);

        int _count = 0;
        args = getArguments();
        if(args != null)
            _count = args.getInt("count", 0);

        TextView noView = (TextView) view.findViewById(R.id.noview);
        // The "noview" text is made visible on every call, even while the image loads.
        noView.setVisibility(View.VISIBLE);

        ((ImageView) view.findViewById(R.id.image_cross)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                FragmentActivity activity = getActivity();

                // Does nothing when the fragment is already detached.
                if (activity != null)
                    activity.finish();

            }
        });

        ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;

        FragmentActivity activity = getActivity();

        if (activity == null)
           throw new NullPointerException();

        if (url == null)
           throw new NullPointerException();

        // FIT_XY stretches the image to the view's width and height independently, so the aspect
        // ratio is not kept.
        imageLoader.loadUrlWithScale(activity, url, (ImageView) view.findViewById(R.id.touchview), ImageView.ScaleType.FIT_XY, false);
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
