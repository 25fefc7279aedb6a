/*
 * Bottom sheet callback whose state-change and slide handlers both do nothing, for places that
 * require a callback.
 */
package com.jalvivel.ui.activity

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EmptyBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
