/*
 * Shows one testimonial. The factory packs a position and a parcelable TestimonialsItem into the
 * arguments. onCreateView reads the item back, fills the quote, name and designation/organisation
 * text views, loads the image, and attaches a ShareClickListener to the card layout. That listener
 * gets the same ObjectRef holding the item, plus this fragment so it can find the activity.
 * onDestroyView clears the view cache after calling the superclass.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.base.BaseFragment;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TestimonialFragment extends BaseFragment {

    public final static TestimonialFactory factory = new TestimonialFactory();


    private HashMap viewCache;

    public TestimonialFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_testimonial, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The item sits in an ObjectRef so the click listener shares the same holder instead
            // of its own copy.
            Ref.ObjectRef<EventDetailDataRes.TestimonialsItem> itemRef;
            itemRef = new Ref.ObjectRef<EventDetailDataRes.TestimonialsItem>();
            itemRef.element = bundle.getParcelable("testimonial");
            // With no item under "testimonial", the bare layout comes back with no text, image or
            // click handler. Otherwise the subtitle joins designation and organisation: "Manager"
            // and "Board" give "Manager , Board". An empty designation shows only the
            // organisation, and an empty organisation shows only the designation.
            if (itemRef.element == null) return view;
            ((AppCompatTextView) view.findViewById(R.id.tv_event_speak)).setText(((EventDetailDataRes.TestimonialsItem) itemRef.element).getQuote_text());
            ((AppCompatTextView) view.findViewById(R.id.tv_event_speak_by)).setText(((EventDetailDataRes.TestimonialsItem) itemRef.element).getName());
            ((AppCompatTextView) view.findViewById(R.id.tv_event_speak_by_desg)).setText(TextUtils.isEmpty(((EventDetailDataRes.TestimonialsItem) itemRef.element).getDesignation()) ?
                    ((EventDetailDataRes.TestimonialsItem) itemRef.element).getQuote_person_org() : TextUtils.isEmpty(((EventDetailDataRes.TestimonialsItem) itemRef.element).getQuote_person_org()) ?
                    ((EventDetailDataRes.TestimonialsItem) itemRef.element).getDesignation() : ((EventDetailDataRes.TestimonialsItem) itemRef.element).getDesignation() + " , " + ((EventDetailDataRes.TestimonialsItem) itemRef.element)
                    .getQuote_person_org());
            Context context = getContext();
            // A detached fragment has no context; throwNpe fails here before the image load is
            // attempted.
            if (context == null) {
                Intrinsics.throwNpe();
            }
            // the fifth parameter (skipCache) keeps its default value
            ImageLoader.loader.loadUrlWithScale(context, ((EventDetailDataRes.TestimonialsItem) itemRef.element).getImage(),
                    (AppCompatImageView) view.findViewById(R.id.iv_testimonial_img), ImageView.ScaleType.MATRIX);

            ((RelativeLayout) view.findViewById(R.id.ll_testimonial)).setOnClickListener(new ShareClickListener(itemRef, this, view));


        }
        // The inflated view is returned whether or not arguments were supplied.
        return view;
    }

    @Override
    public void clearViewCache() {
        // The null-safe clear lets this run even when no cache map exists.
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class TestimonialFactory {
        private TestimonialFactory() {
        }

        /**
         * A null item still produces a fragment; its onCreateView then returns the unbound layout.
         */
        public final Fragment create(Activity context, int pos, EventDetailDataRes.TestimonialsItem item) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Fragment fragment = new TestimonialFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("pos", pos);
            bundle.putParcelable("testimonial", item);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
