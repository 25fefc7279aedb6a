/*
 * Closes the one Dialog it was built with on any click; the forgot-password dialog's "no" card
 * uses it.
 */
package com.jalvivel.ui.activity;

import android.app.Dialog;
import android.view.View;

final class DismissListener implements View.OnClickListener {
    final Dialog dialog;

    DismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
