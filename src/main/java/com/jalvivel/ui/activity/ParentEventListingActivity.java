/*
 * Builds a screen with a collapsing app bar, a horizontally paged event carousel, a horizontal
 * partners list and a looping testimonial pager with a circle indicator. onCreate sets the layout
 * first, then runs each setup step, and every step looks views up through findViewCached, which
 * reads from that inflated layout. The app bar listener keeps two fields as shared state: the
 * measured scroll range, and whether the compact heading is showing. The heading is shown when the
 * bar is fully collapsed and hidden otherwise. Item clicks and network changes are accepted but do
 * nothing here.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.adapter.EventPagerAdapter;
import com.jalvivel.ui.adapter.NominationPagerAdapter;
import com.jalvivel.ui.base.BaseActivity;
import com.jalvivel.ui.customviews.LoopingViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public final class ParentEventListingActivity extends
        BaseActivity implements OnItemClickListener {

    /*----------------------------------
* Variables & Constants
* ----------------------------------*/
    private HashMap viewCache17;
    /**
     * Starts true, so the first offset event that is not fully collapsed hides the heading once.
     */
    private boolean headingVisible = true;
    /**
     * -1 means the app bar's scroll range has not been read yet; the offset listener fills it on
     * its first call.
     */
    private int totalScrollRange = -1;

    public final void setHeadingVisible(boolean headingVisible)
    {
        this.headingVisible = headingVisible;
    }

    /**
     * Empty: network changes have no effect on this screen.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
    }


    public final void setTotalScrollRange(int totalScrollRange)
    {
        this.totalScrollRange = totalScrollRange;
    }

    /**
     * Calls findViewById only when the map holds no non-null view for the id, then reuses that
     * result on later calls. A null lookup is stored too, but get returns null for it, so that id
     * is searched again on every call.
     */
    @Override
    public View findViewCached(int id)
    {
        if(this.viewCache17 == null)
        {
            this.viewCache17 = new HashMap();
        }

        View view = (View)this.viewCache17.get(Integer.valueOf(id));
        if(view == null)
        {
            view = this.findViewById(id);
            this.viewCache17.put(Integer.valueOf(id), view);
        }

        return view;
    }


    public final int getTotalScrollRange()
    {
        return this.totalScrollRange;
    }
    public final boolean isHeadingVisible()
    {
        return this.headingVisible;
    }
    /**
     * setContentView must run before the setup calls, because each one casts views found in this
     * layout and would get null without it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parent_event_list);
        this.setupToolbar();
        this.setupEventPager();
        this.setupPartnersList();
        this.setupTestimonials();
    }

    /**
     * Both back buttons simply finish the activity; the app bar listener is added last.
     */
    private final void setupToolbar() {
        AppCompatImageView backButton = (AppCompatImageView)this.findViewCached(R.id.toolbar_back_white);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParentEventListingActivity.this.finish();
            }
        });
        backButton = (AppCompatImageView)this.findViewCached(R.id.toolbar_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParentEventListingActivity.this.finish();
            }
        });
        AppBarLayout appBar = (AppBarLayout)this.findViewCached(R.id.app_bar);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The range is read once, on the first offset event, and cached in the field after
                // that.
                if(ParentEventListingActivity.this.getTotalScrollRange() == -1) {
                    ParentEventListingActivity activity = ParentEventListingActivity.this;
                    activity.setTotalScrollRange(appBarLayout.getTotalScrollRange());
                }

                // Zero once the app bar is fully collapsed
                int offset = ParentEventListingActivity.this.getTotalScrollRange() + i;
                ParentEventListingActivity activity;
                // Example: with a range of 300, the offset i runs from 0 when expanded down to
                // -300 when collapsed; 300 + -300 = 0 shows the heading, and any other sum takes
                // the hide branch.
                if(offset == 0) {
                    RelativeLayout heading = (RelativeLayout)ParentEventListingActivity.this.findViewCached(R.id.rl_heading);
                    heading.setVisibility(View.VISIBLE);
                    activity = ParentEventListingActivity.this;
                    boolean visible = true;
                    activity.setHeadingVisible(visible);
                } else if (ParentEventListingActivity.this.isHeadingVisible()){
                    RelativeLayout heading = (RelativeLayout)ParentEventListingActivity.this.findViewCached(R.id.rl_heading);
                    heading.setVisibility(View.GONE);
                    activity = ParentEventListingActivity.this;
                    activity.setHeadingVisible(false);
                }
            }
        }));
    }

    private final void setupPartnersList() {
        RecyclerView partnersView = (RecyclerView)this.findViewCached(R.id.rv_partner_n_sponsors);
        setupRecyclerView(partnersView, new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Sample image URLs; not bound to any adapter
        ArrayList list = new ArrayList();
        list.add("https://www.w3schools.com/howto/img_forest.jpg");
        list.add("https://www.w3schools.com/howto/img_forest.jpg");
        list.add("https://www.w3schools.com/howto/img_forest.jpg");
        list.add("https://www.w3schools.com/howto/img_forest.jpg");
        list.add("https://www.w3schools.com/howto/img_forest.jpg");
    }

    /**
     * Builds the testimonial adapter on the support fragment manager and attaches it, then hands
     * the same cached pager instance to the indicator.
     */
    private final void setupTestimonials() {
        Activity activity = ParentEventListingActivity.this;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        NominationPagerAdapter adapter = new NominationPagerAdapter(activity, fragmentManager);
        LoopingViewPager pager = (LoopingViewPager)this.findViewCached(R.id.autoscroll_testimonial_viewpager);
        pager.setAdapter((PagerAdapter)adapter);
        ((CircleIndicator)this.findViewCached(R.id.indicator_testimonial)).setViewPager((LoopingViewPager)this.findViewCached(R.id.autoscroll_testimonial_viewpager));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a screen view each time the screen returns to the foreground, not just when it is
        // first created.
        Analytics.logger.logScreenView((Activity) this, "ParentEventListing", getClientId());
    }
    /**
     * Configures the event carousel. With clipToPadding false, neighbouring pages can draw inside
     * the 25 dp side padding, and a 10 dp page margin separates them. Both values are converted to
     * pixels by dpToPx for the current context.
     */
    public final void setupEventPager() {
        ViewPager pager = (ViewPager)this.findViewCached(R.id.viewpager);
        Activity activity = this;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // The list argument at its default, a new empty list
        pager.setAdapter((PagerAdapter)(new EventPagerAdapter(activity, fragmentManager, new ArrayList())));
        pager = (ViewPager)this.findViewCached(R.id.viewpager);
        pager.setClipToPadding(false);
        pager = (ViewPager)this.findViewCached(R.id.viewpager);

        AppUtils.Helpers helpers = AppUtils.Helpers;
        Context context = this;
        int paddingDp = 25;
        // Left and right padding use the same dp value, so the current page stays centred.
        int leftPadding = helpers.dpToPx(context, paddingDp);
        int rightPadding = AppUtils.Helpers.dpToPx(context, paddingDp);
        pager.setPadding(leftPadding, 0, rightPadding, 0);

        pager = (ViewPager)this.findViewCached(R.id.viewpager);
        pager.setPageMargin(AppUtils.Helpers.dpToPx(context, 10));
    }

    /**
     * Empty: clicks reported to this listener have no effect on this screen.
     */
    @Override
    public void onItemClick(int position, View view, Object obj) {
    }
}
