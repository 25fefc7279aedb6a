/*
 * Shows a two-column grid of the gallery items passed in the launching intent, and opens a pager
 * at the tapped item. onCreate reads the list under IMAGELIST_KEY and hands it to GalleryAdapter
 * with this activity as the click listener. It then schedules a scroll reset and wires the
 * toolbar. onItemClick sends the same list back out with the tapped position. The app bar offset
 * listener uses the cached scroll range and the expanded flag to toggle the heading bar.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.GalleryAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class PhotoGalleryActivity extends BaseActivity
  implements OnItemClickListener
{
  /**
   * Null when the intent lacks IMAGELIST_KEY, and it is then passed as is both to the adapter and
   * to the pager.
   */
  private ArrayList<EventDetailDataRes.GalleryItem> galleryItems;
  private HashMap viewCache19;
  /**
   * -1 marks the range as not yet read. The first offset callback fills it from the app bar, and
   * it is not read again after that.
   */
  private int totalScrollRange = -1;
  /**
   * True while the heading is shown. It starts true, so the first offset short of full collapse
   * hides the heading.
   */
  private boolean expanded = true;

  @Override
  public void onItemClick(int position, View view, Object obj) {
    // The pager gets the whole list plus the index, so it can start at the tapped item and still
    // page to the others.
    Intent intent = new Intent(this, ImagePagerActivity.class);
    intent.putExtra("IMAGELIST_KEY", galleryItems);
    intent.putExtra("POSITION_KEY", position);

    startActivity(intent);
  }

  public final void setExpanded(boolean paramBoolean)
  {
    this.expanded = paramBoolean;
  }

  @Override
  public void onNetworkStateChanged(boolean paramBoolean)
  {
  }

  public final void setTotalScrollRange(int paramInt)
  {
    this.totalScrollRange = paramInt;
  }

  // Looks views up once and keeps them by id
  @Override
  public View findViewCached(int paramInt) {
    if (this.viewCache19 == null)
      this.viewCache19 = new HashMap();
    // A stored null reads the same as a miss, so an id missing from the layout is looked up again
    // on each call.
    View localView = (View)this.viewCache19.get(Integer.valueOf(paramInt));
    if (localView == null) {
      localView = findViewById(paramInt);
      this.viewCache19.put(Integer.valueOf(paramInt), localView);
    }
    return localView;
  }

  public final int getTotalScrollRange() {
    return this.totalScrollRange; }

  public final boolean isExpanded() {
    return this.expanded;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_photo_gallery);

    Intent localIntent = getIntent();
    galleryItems = (localIntent != null ? localIntent.getParcelableArrayListExtra("IMAGELIST_KEY") : null);

    RecyclerView rvPhotoGallery = (RecyclerView)findViewCached(R.id.rv_photo_gallery);

    setupRecyclerView(rvPhotoGallery, new GridLayoutManager(this, 2));

    RecyclerView rvPhotoGallery1 = (RecyclerView)findViewCached(R.id.rv_photo_gallery);
    rvPhotoGallery1.setAdapter(new GalleryAdapter(this, this.galleryItems, this));

    // A Handler built here posts to the main thread's looper, and 500 ms later both the scroll
    // view and the content layout are put back at the top.
    new Handler().postDelayed(new Runnable()
    {
      @Override
      public final void run()
      {
        ((NestedScrollView)PhotoGalleryActivity.this.findViewCached(R.id.nestedScrollview)).scrollTo(0, 0);
        NestedScrollView nestedScrollView1 = (NestedScrollView)PhotoGalleryActivity.this.findViewCached(R.id.nestedScrollview);
        nestedScrollView1.setSmoothScrollingEnabled(true);
        ((LinearLayout)PhotoGalleryActivity.this.findViewCached(R.id.ll_pg_content)).scrollTo(0, 0);
      }
    }
    , 500L);

    setupToolbar();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    Analytics.logger.logScreenView(this, "Photo Gallery", getClientId());
  }

  public final void setupToolbar() {
    ((AppCompatImageView)findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView)
      {
        PhotoGalleryActivity.this.finish();
      }
    });
    ((AppCompatImageView)findViewCached(R.id.toolbar_back_white)).setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View paramView)
      {
        PhotoGalleryActivity.this.finish();
      }
    });
    ((AppBarLayout)findViewCached(R.id.app_bar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
    {
      @Override
      public final void onOffsetChanged(AppBarLayout appBarLayout, int offset)
      {
        // Offsets run from 0 when the bar is fully open to minus the scroll range when it is
        // collapsed. For example, with a range of 300, an offset of -300 makes the sum 0 and shows
        // the heading.
        if (PhotoGalleryActivity.this.getTotalScrollRange() == -1) {
          PhotoGalleryActivity photoGalleryActivity = PhotoGalleryActivity.this; 
          photoGalleryActivity.setTotalScrollRange(appBarLayout.getTotalScrollRange());
        }

        // The heading shows only while the app bar is fully collapsed
        if (PhotoGalleryActivity.this.getTotalScrollRange() + offset == 0)
        {
          RelativeLayout rlHeading = (RelativeLayout)PhotoGalleryActivity.this.findViewCached(R.id.rl_heading);
          rlHeading.setVisibility(View.VISIBLE);

          PhotoGalleryActivity.this.setExpanded(true);
        }
        else if (PhotoGalleryActivity.this.isExpanded()) {
          // This is reached only while the flag is set, so the heading is hidden once per change
          // away from collapsed rather than on every offset callback.
          RelativeLayout rlHeading = (RelativeLayout)PhotoGalleryActivity.this.findViewCached(R.id.rl_heading);
          rlHeading.setVisibility(View.GONE);

          PhotoGalleryActivity.this.setExpanded(false); 
        }
      }
    });
  }
}
