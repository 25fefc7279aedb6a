/*
 * Shows one image in a TouchImageView, loading a fixed URL through ImageLoader. The toolbar back
 * icon closes the screen, and the screen view is logged to analytics when it is created.
 */
package com.jalvivel.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.base.BaseActivity;
import com.jalvivel.ui.customviews.TouchImageView;

import java.util.HashMap;

public final class ImagePreviewActivity extends BaseActivity implements OnItemClickListener {

    private Handler handler3 = new Handler();
    /**
     * Maps view ids to views for findViewCached.
     */
    private HashMap viewCache11;

    @Override
    public void onItemClick(int position, View view, Object obj) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onNetworkStateChanged(boolean connectionObserver) {
    }


    public final void setupToolbar() {
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImagePreviewActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_image_preview);
        setupToolbar();
        Analytics.logger.logScreenView(this, "ImageView", getClientId());
        TouchImageView image_preview = (TouchImageView) findViewCached(R.id.image_preview);
        // The image loads into a TouchImageView, which handles zooming.
        ImageLoader.loader.loadUrlWithScale(this, "https://www.w3schools.com/howto/img_forest.jpg", (ImageView) image_preview);
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache11 == null) {
            this.viewCache11 = new HashMap();
        }
        View view = (View) this.viewCache11.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache11.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

}
