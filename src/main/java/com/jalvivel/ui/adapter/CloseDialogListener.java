/*
 * Dismisses the dialog passed to its constructor whenever the view it is attached to is clicked.
 */
package com.jalvivel.ui.adapter;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements android.view.View.OnClickListener {
   final Dialog dialog;

   CloseDialogListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
   }
}
