/*
 * Shares one stateless click listener, created when the class loads, whose onClick ignores the
 * tap. Header rows attach it instead of building a listener per bind.
 */
package com.jalvivel.ui.adapter;

import android.view.View;

final class NominationHeaderNoOpClickListener implements View.OnClickListener {

    public static final NominationHeaderNoOpClickListener instance;
    @Override
    public final void onClick(View v) {
    }

    NominationHeaderNoOpClickListener() {
    }

    static {
        NominationHeaderNoOpClickListener created = new NominationHeaderNoOpClickListener();
        instance = created;
    }
}
