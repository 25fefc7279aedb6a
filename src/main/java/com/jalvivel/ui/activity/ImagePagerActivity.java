/*
 * Shows gallery images full screen in a ViewPager, using the item list, start index and title
 * passed in the launching Intent. currentPosition is shared by the page-change listener and the
 * two arrow buttons. The arrows change it and move the pager, and onPageSelected sets it again and
 * refreshes the "n of total" counter and the caption of the selected item.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.GalleryPagerAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ImagePagerActivity extends BaseActivity {

    /**
     * Maps view ids to views for findViewCached.
     */
    private HashMap viewCache10;
    /**
     * Zero-based index of the page on screen; the counter shows it plus one.
     */
    private int currentPosition;

    @Override
    public void onNetworkStateChanged(boolean connectionObserver) {
    }

    public final int getCurrentPosition() {
        return currentPosition;
    }

    public final void setCurrentPosition(int i) {
        currentPosition = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_pager);
        Analytics.logger.logScreenView(this, "Gallery", getClientId());
        final ArrayList list = getIntent().getParcelableArrayListExtra("IMAGELIST_KEY");
        // The start index defaults to 0 when the extra is missing.
        int position = getIntent().getIntExtra("POSITION_KEY", 0);
        Intent intent = getIntent();
        // Requires the Intent to carry extras, since getExtras() is dereferenced directly.
        String title = intent.getExtras().getString("TITLE");
        AppCompatTextView tv_toolbar_title = (AppCompatTextView) findViewCached(R.id.tv_toolbar_title);
        tv_toolbar_title.setText(title);
        AppCompatTextView tv_image_caption = (AppCompatTextView) findViewCached(R.id.tv_image_caption);
        EventDetailDataRes.GalleryItem galleryItem;
        // A null list or a null item gives no caption; the position must be a valid index into the
        // list.
        tv_image_caption.setText((list == null || (galleryItem = (EventDetailDataRes.GalleryItem) list.get(position)) == null) ? null : galleryItem.getEvent_photo_title());
        ViewPager viewpager = (ViewPager) findViewCached(R.id.viewpager);
        viewpager.setDrawingCacheEnabled(true);
        ViewPager viewpager2 = (ViewPager) findViewCached(R.id.viewpager);
        viewpager2.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        ViewPager viewpager3 = (ViewPager) findViewCached(R.id.viewpager);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        viewpager3.setAdapter(new GalleryPagerAdapter(this, supportFragmentManager, list));
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ImagePagerActivity.this.finish();
            }
        });
        ViewPager viewpager4 = (ViewPager) findViewCached(R.id.viewpager);
        // The page listener is added only afterwards, so onPageSelected does not run for the start
        // page; that is why currentPosition, the counter and the caption are set by hand here.
        viewpager4.setCurrentItem(position);
        currentPosition = position;
        AppCompatTextView tv_imgCount = (AppCompatTextView) findViewCached(R.id.tv_img_count);
        // For example, start index 2 with 5 images shows "3 of 5"; list.size() here needs the list
        // to be present.
        tv_imgCount.setText((this.currentPosition + 1) + " of " + list.size());
        ViewPager viewpager5 = (ViewPager) findViewCached(R.id.viewpager);
        if (viewpager5 != null) {
            viewpager5.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float f, int i2) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Keeps currentPosition in step with swipes as well as arrow taps.
                    ImagePagerActivity.this.setCurrentPosition(i);
                    AppCompatTextView tv_img_count = (AppCompatTextView) ImagePagerActivity.this.findViewCached(R.id.tv_img_count);
                    tv_img_count.setText((ImagePagerActivity.this.getCurrentPosition() + 1) + " of " + list.size());
                    AppCompatTextView tv_image_caption = (AppCompatTextView) ImagePagerActivity.this.findViewCached(R.id.tv_image_caption);
                    EventDetailDataRes.GalleryItem galleryItem;
                    tv_image_caption.setText((list == null || (galleryItem = (EventDetailDataRes.GalleryItem) list.get(i)) == null) ? null : galleryItem.getEvent_photo_title());
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        ((ImageView) findViewCached(R.id.iv_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The left arrow does nothing on the first page.
                if (ImagePagerActivity.this.getCurrentPosition() > 0) {
                    ImagePagerActivity.this.setCurrentPosition(ImagePagerActivity.this.getCurrentPosition() - 1);
                    ViewPager viewpager = (ViewPager) ImagePagerActivity.this.findViewCached(R.id.viewpager);
                    viewpager.setCurrentItem(ImagePagerActivity.this.getCurrentPosition());
                }
            }
        });
        ((ImageView) findViewCached(R.id.iv_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                int currentPosition = ImagePagerActivity.this.getCurrentPosition();
                // The right arrow does nothing on the last index; with 5 images, index 4 stays
                // put.
                if (currentPosition != list.size() - 1) {
                    ImagePagerActivity.this.setCurrentPosition(ImagePagerActivity.this.getCurrentPosition() + 1);
                    ViewPager viewpager = (ViewPager) ImagePagerActivity.this.findViewCached(R.id.viewpager);
                    viewpager.setCurrentItem(ImagePagerActivity.this.getCurrentPosition());
                }
            }
        });
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache10 == null) {
            this.viewCache10 = new HashMap();
        }
        View view = (View) this.viewCache10.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache10.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }
}
