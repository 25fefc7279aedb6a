/*
 * Inflates the speaker layout with no data binding; the Factory only stores a "pos" argument. The
 * class extends BaseFragment and overrides its clearViewCache to empty its own map.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalvivel.R;
import com.jalvivel.ui.base.BaseFragment;

import java.util.HashMap;

public final class SpeakerFragment extends BaseFragment{


    public static final Factory FACTORY = new Factory((kotlin.jvm.internal.DefaultConstructorMarker)null);
    private HashMap viewCache30;

    public static final class Factory {

        public final Fragment newInstance(Activity context, int pos) {
            Fragment fragment = new SpeakerFragment();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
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
        View view = inflater.inflate(R.layout.fragment_speaker, container, false);
        // The returned arguments are not used, and the layout is returned as inflated.
        getArguments();

        return view;
    }

    /**
     * The map is cleared only if it has been created.
     */
    @Override
    public void clearViewCache() {
        if (this.viewCache30 != null)
            this.viewCache30.clear();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing follows super.onDestroyView() in the same order as the other fragments.
        this.clearViewCache();
    }

}
