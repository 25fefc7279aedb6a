/*
 * Shows one event contact's name, designation and email, read from the "arraydata" Parcelable
 * argument, and wires two icons. The email icon opens a mail through AppUtils.Helpers.sendEmail
 * with the contact's mail id, and the Twitter icon starts an ACTION_VIEW intent for the contact's
 * Twitter URL. Each text falls back to null when no contact was passed, which leaves the view
 * empty. The Factory builds the arguments bundle.
 */
package com.jalvivel.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.AppUtils;

import java.util.HashMap;

public final class ContactFragment extends Fragment {

    public static final Factory FACTORY = new Factory(null);
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        Bundle args = getArguments();
        // Final so both click handlers can capture it; it is null when the arguments are missing.
        final EventDetailDataRes.ContactsItem contact = args != null ? (EventDetailDataRes.ContactsItem) args.getParcelable("arraydata") : null;
        AppCompatTextView textView = (AppCompatTextView) view.findViewById(R.id.tv_contact_name);
        textView.setText(contact != null ? contact.getContact_name() : null);
        textView = (AppCompatTextView) view.findViewById(R.id.tv_contact_designation);
        textView.setText(contact != null ? contact.getContact_designation() : null);
        textView = (AppCompatTextView) view.findViewById(R.id.tv_contact_email);
        CharSequence mail;
        if (contact != null) {
            mail = contact.getContact_mail_id();
        } else {
            mail = null;
        }

        textView.setText(mail);


        AppCompatImageView button = (AppCompatImageView) view.findViewById(R.id.iv_email);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Context context = getContext();
                // Skipped while the fragment is detached, since sending needs a context.
                if (context != null) {
                    AppUtils.Helpers helpers = AppUtils.Helpers;
                    String mailId = contact != null ? contact.getContact_mail_id() : null;
                    // A contact without a mail id makes the tap do nothing.
                    if (mailId == null) {
                        return;
                    }

                    // Only the recipient comes from the contact.
                    helpers.sendEmail(context, mailId, "", "");
                }

            }
        });
        button = (AppCompatImageView) view.findViewById(R.id.iv_twitter);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                try {
                    ContactFragment fragment = ContactFragment.this;
                    String twitterUrl;
                    if (contact != null) {
                        twitterUrl = contact.getContact_twitter_url();
                    } else {
                        twitterUrl = null;
                    }

                    // The explicit throw routes a missing URL to the catch below, so the tap does
                    // nothing.
                    if (twitterUrl == null) {
                        throw new NullPointerException();
                    }

                    Uri uri = Uri.parse(twitterUrl);
                    // Uri.parse accepts any string. An intent that no activity can handle throws
                    // ActivityNotFoundException, which the catch also swallows.
                    fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                } catch (Exception ignored) {
                    // a missing link or an unhandled intent is ignored
                }

            }
        });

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

    public static final class Factory {

        /**
         * Stores the position under "pos" and the contact under "arraydata"; onCreateView reads
         * only "arraydata". The context parameter is unused.
         */
        public final Fragment newInstance(Activity context, int position, EventDetailDataRes.ContactsItem contact) {
            ContactFragment fragment = new ContactFragment();
            Bundle args = new Bundle();
            args.putInt("pos", position);
            args.putParcelable("arraydata", (Parcelable)contact);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
