/*
 * Shows one banner page: an image, a title and a subtitle taken from a HomeDataResponse.Data that
 * onCreateView parses with Gson from the "res" argument string. The Factory builds instances with
 * "pos" and "count" arguments. Any failure while parsing or binding is caught in onCreateView, so
 * the inflated layout is returned even when some or all of its views stay unfilled.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.jalvivel.R;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.helper.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public  final class BannerFragment2 extends Fragment {


    /**
     * Shared factory instance; its constructor argument is ignored.
     */
    public static final Factory FACTORY = new Factory((kotlin.jvm.internal.DefaultConstructorMarker) null);
    private HashMap viewCache;
    /**
     * Replaced in onCreateView by the parsed result, which is null when the "res" argument is
     * absent.
     */
    private HomeDataResponse.Data data = new HomeDataResponse.Data();

    public static final class Factory {

        /**
         * Stores pos and count in the arguments bundle; the context parameter is not used.
         */
        public final Fragment newInstance(Activity context, int pos, int count) {
            Fragment fragment = new BannerFragment2();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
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
        View view = inflater.inflate(R.layout.fragment_leader_summit_images, container, false);
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Bundle args = getArguments();
            // With no arguments or no "res" key, fromJson receives null and returns null, so the
            // next dereference of data throws and lands in the catch below.
            data = (HomeDataResponse.Data) gson.fromJson(args != null ? args.getString("res") : null, HomeDataResponse.Data.class);
            AppCompatTextView textView;
            Context context = getContext();
            // Nothing is bound while the fragment is detached.
            if(context != null) {
                ImageLoader.ImageLoaderHelper imageLoader = ImageLoader.loader;
                ArrayList<String> images = data.getImage();
                // Only the first image is shown. An empty list makes get(0) throw, and a null list
                // or null first entry throws NullPointerException; both are caught below.
                String imageUrl = images != null ? images.get(0) : null;
                if(imageUrl == null)
                    throw new NullPointerException();

                imageLoader.loadUrlWithScale(context, imageUrl, (ImageView) view.findViewById(R.id.img_dashboard_banner));
                textView = (AppCompatTextView) view.findViewById(R.id.txt_dashboard_banner_title);
                textView.setText(data.getHeader_text());
                textView = (AppCompatTextView) view.findViewById(R.id.txt_dashboard_banner_subtitle);
                textView.setText(data.getSub_text());

            }

        } catch (Exception e) {
            e.printStackTrace();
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
