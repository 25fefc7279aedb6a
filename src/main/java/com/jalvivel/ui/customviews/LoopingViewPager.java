package com.jalvivel.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that, once startAutoScroll is called, moves to the next page every few seconds and
 * wraps from the last page back to the first. pauseAutoScroll stops the moving; resumeAutoScroll
 * starts it again when it had been started.
 */
public class LoopingViewPager extends ViewPager {
    private static final long INTERVAL_MS = 3000;
    private boolean autoScroll;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, INTERVAL_MS);
        }
    };

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        resumeAutoScroll();
    }

    public void pauseAutoScroll() {
        removeCallbacks(nextPage);
    }

    public void resumeAutoScroll() {
        removeCallbacks(nextPage);
        if (autoScroll) {
            postDelayed(nextPage, INTERVAL_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
