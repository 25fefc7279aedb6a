/*
 * Handles taps in the book-now list. An ActionUrlItem opens its action URL as a deep link tagged
 * with the from value, and then the dialog closes. Any other item type is ignored and the dialog
 * stays open.
 */
package com.jalvivel.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.helper.AppUtils;

public final class ActionItemClickListener implements OnItemClickListener {
    final Activity activity;
    /**
     * Source tag passed to openDeepLink with every link opened from this list.
     */
    final String from;
    final Dialog dialog;

    ActionItemClickListener(Activity activity, String string, Dialog dialog) {
        this.activity = activity;
        this.from = string;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(int position, View view, Object obj) {
        if (obj instanceof EventDetailEventAction.ActionUrlItem) {
            AppUtils.Helpers.openDeepLink(this.activity, ((EventDetailEventAction.ActionUrlItem) obj).getAction_url(), this.from);
            this.dialog.dismiss();
        }
    }
}
