/*
 * Holds a single do-nothing click listener, built once at class load, that nomination rows share
 * instead of creating one per bind.
 */
package com.jalvivel.ui.adapter;

import android.view.View;

final class NominationNoOpClickListener implements View.OnClickListener {

    public static final NominationNoOpClickListener instance;
    @Override
    public final void onClick(View v) {
    }

    NominationNoOpClickListener() {
    }

    static {
        NominationNoOpClickListener created = new NominationNoOpClickListener();
        instance = created;
    }
}
