/*
 * Shared singleton click listener whose onClick ignores every click.
 */
package com.jalvivel.ui.activity

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View?) {

    }
}
