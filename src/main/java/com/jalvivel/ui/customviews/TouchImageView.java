/*
 * Feeds every touch to a ScaleGestureDetector, whose pinch callback clamps a running zoom factor
 * and applies it as the view's own scale, centred on the pinch.
 */
package com.jalvivel.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a two-finger pinch, between its normal size and four times it.
 */
public class TouchImageView extends AppCompatImageView {
    private static final float MAX_ZOOM = 4f;
    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The zoom multiplies by each step's factor and is clamped to between 1 and 4. For
                // example, zoom 3 with factor 1.5 gives 4.5, which becomes 4. Zoom 1 with factor
                // 0.8 stays at 1.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                // The pivot follows the fingers' focus point, so the zoom grows around the pinch
                // instead of the view centre.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true for every event keeps the later events of a gesture coming after
        // ACTION_DOWN, which the detector needs.
        return true;
    }
}
