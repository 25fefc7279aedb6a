/*
 * Inflates the testimonial layout and returns it without filling in any data. Instances are built
 * through the static factory, which puts the position int under "pos" in the arguments bundle
 * before the fragment is shown. When the view is destroyed, onDestroyView runs the superclass
 * first and then empties the view cache map if one exists.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvivel.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class BasicTestimonialFragment extends Fragment {

    /**
     * Single shared factory instance; the private constructor makes this field the only way to
     * reach create.
     */
    public final static Factory factory = new Factory();


    private HashMap viewCache;

    public BasicTestimonialFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_testimonial, container, false);
        getArguments();
        return view;
    }

    /**
     * The null check lets this run safely even before any cache map has been created.
     */
    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The context is only null-checked and is not kept by the fragment; pos travels in the
         * arguments bundle.
         */
        public final Fragment create(Activity context, int pos) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Fragment fragment = new BasicTestimonialFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", pos);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
