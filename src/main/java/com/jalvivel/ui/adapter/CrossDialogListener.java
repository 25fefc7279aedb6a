/*
 * Click handler that dismisses the dialog it was built with; PublicationListAdapter attaches it to
 * the popup's cross image.
 */
package com.jalvivel.ui.adapter;

import android.app.Dialog;
import android.view.View;

final class CrossDialogListener implements android.view.View.OnClickListener {
   final Dialog dialog;

   CrossDialogListener(Dialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
      this.dialog.dismiss();
   }
}
