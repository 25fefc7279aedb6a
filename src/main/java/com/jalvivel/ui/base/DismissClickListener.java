/*
 * Click listener that dismisses the dialog it was built with; BaseActivity uses it for the
 * book-now dialog's close card.
 */
package com.jalvivel.ui.base;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
