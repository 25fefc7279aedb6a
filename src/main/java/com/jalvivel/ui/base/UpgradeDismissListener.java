/*
 * Click listener for the upgrade dialog's "no" card; it only dismisses the dialog and starts
 * nothing else.
 */
package com.jalvivel.ui.base;

import android.app.Dialog;
import android.view.View;

final class UpgradeDismissListener implements View.OnClickListener {
    final Dialog dialog;

    UpgradeDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
