/*
 * Click handler that opens an info dialog showing a testimonial's name and quote text. It reads
 * the item from a shared Kotlin ObjectRef at click time, so it sees whatever element the ref holds
 * then. The owning fragment must still be attached to an activity when the click happens.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

final class ShareClickListener implements View.OnClickListener {
    final Ref.ObjectRef itemRef;
    final TestimonialFragment fragment;
    final View rootView;

    ShareClickListener(Ref.ObjectRef itemRef, TestimonialFragment fragment, View rootView) {
        this.itemRef = itemRef;
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(View it) {

        AppUtils.Helpers helpers = AppUtils.Helpers;
        String name = ((EventDetailDataRes.TestimonialsItem) itemRef.element).getName();
        String quoteText = ((EventDetailDataRes.TestimonialsItem) itemRef.element).getQuote_text();
        FragmentActivity activity = fragment.getActivity();
        // getActivity returns null once the fragment is detached; throwNpe then raises a
        // NullPointerException, so no dialog is shown.
        if (activity == null) {
            Intrinsics.throwNpe();
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        helpers.showInfoDialog(name, quoteText, (Activity) activity);
    }
}
