/*
 * Forwards each layout pass to one optional listener, set with setOnLayoutListener. Setting null
 * stops the calls.
 */
package com.jalvivel.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that tells its listener after each layout pass, when its line count is known.
 */
public class LayoutedTextView extends AppCompatTextView {

    public interface OnLayoutListener {
        void onLayout(TextView view);
    }

    private OnLayoutListener onLayoutListener;

    /**
     * Only the constructor that takes attributes exists, as used when the view is inflated from an
     * XML layout.
     */
    public LayoutedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnLayoutListener(OnLayoutListener listener) {
        this.onLayoutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The superclass runs first, so the listener sees the text already laid out, for example
        // with a valid getLineCount().
        super.onLayout(changed, left, top, right, bottom);
        if (onLayoutListener != null) {
            onLayoutListener.onLayout(this);
        }
    }
}
