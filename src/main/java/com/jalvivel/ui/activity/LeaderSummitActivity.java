/*
 * Builds a summit detail screen: onCreate inflates the layout, wires the toolbar and collapsing
 * app bar, fills the event text with read-more behaviour, loads the agenda image, and attaches
 * adapters to three auto-scrolling pagers and two horizontal lists. Every view lookup goes through
 * findViewCached, which keeps findViewById results in a map keyed by id. The app bar listener
 * reads and writes totalScrollRange and headingVisible through their accessors, so the heading's
 * visibility follows the collapse state. onPause and onResume stop and restart auto-scroll of the
 * events pager only, and onResume also logs a screen view.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.ui.adapter.ChildEventAdapter;
import com.jalvivel.ui.adapter.EventPagerAdapter;
import com.jalvivel.ui.adapter.NominationPagerAdapter;
import com.jalvivel.ui.adapter.SpeakerPagerAdapter;
import com.jalvivel.ui.base.BaseActivity;
import com.jalvivel.ui.customviews.LoopingViewPager;

import java.util.ArrayList;
import java.util.HashMap;

import me.relex.circleindicator.CircleIndicator;

public final class LeaderSummitActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Created lazily on the first findViewCached call; maps boxed view ids to the views found for
     * them.
     */
    private HashMap viewCache;
    /**
     * -1 means the app bar's scroll range has not been read yet; getTotalScrollRange() returns this
     * field.
     */
    private int totalScrollRange = -1;
    /**
     * Starts true so that the first callback that is not fully collapsed hides the heading once.
     * For example, with a range of 300 and an offset of 0, the sum 300 is not zero, so the heading
     * becomes INVISIBLE and this flag becomes false.
     */
    private boolean headingVisible = true;

    /**
     * The adapter is set before the indicator is bound to the same pager, matching the order used
     * for the events pager in onCreate.
     */
    private final void setupSpeakerPager() {
        SpeakerPagerAdapter speakerPagerAdapter = new SpeakerPagerAdapter((Activity) this, getSupportFragmentManager());
        LoopingViewPager loopingViewPager = (LoopingViewPager) findViewCached(R.id.autoscroll_speaker_viewpager);
        loopingViewPager.setAdapter(speakerPagerAdapter);
        ((CircleIndicator) findViewCached(R.id.indicator_speaker)).setViewPager((LoopingViewPager) findViewCached(R.id.autoscroll_speaker_viewpager));
    }

    /**
     * Both back icons, the dark one and the white one, close the screen. The app bar listener
     * toggles the heading.
     */
    private final void setupToolbar() {
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaderSummitActivity.this.finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LeaderSummitActivity.this.finish();
            }
        });
        ((AppBarLayout) findViewCached(R.id.app_bar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read on the first callback and reused afterwards, so later changes
                // to the app bar's range are not seen here.
                if (getTotalScrollRange() == -1) {
                    setTotalScrollRange(appBarLayout.getTotalScrollRange());
                }
                // The heading is shown only while the app bar is fully collapsed
                if (getTotalScrollRange() + verticalOffset == 0) {
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading);
                    heading.setVisibility(View.VISIBLE);
                    setHeadingVisible(true);
                } else if (isHeadingVisible()) {
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading);
                    heading.setVisibility(View.INVISIBLE);
                    setHeadingVisible(false);
                }
            }
        });
    }

    /**
     * This gives the partner list a horizontal layout manager but no adapter.
     */
    private final void setupPartnerList() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_partner_n_sponsors);
        setupRecyclerView(recyclerView, new LinearLayoutManager((Context) this, LinearLayoutManager.HORIZONTAL, false));
        // Placeholder images; the list is not bound to the RecyclerView
        ArrayList arrayList = new ArrayList();
        arrayList.add("https://www.w3schools.com/howto/img_forest.jpg");
        arrayList.add("https://www.w3schools.com/howto/img_forest.jpg");
        arrayList.add("https://www.w3schools.com/howto/img_forest.jpg");
        arrayList.add("https://www.w3schools.com/howto/img_forest.jpg");
        arrayList.add("https://www.w3schools.com/howto/img_forest.jpg");
    }

    /**
     * The testimonial pager is fed by NominationPagerAdapter and has its own indicator.
     */
    private final void setupTestimonialPager() {
        NominationPagerAdapter nominationPagerAdapter = new NominationPagerAdapter((Activity) this, getSupportFragmentManager());
        LoopingViewPager loopingViewPager = (LoopingViewPager) findViewCached(R.id.autoscroll_testimonial_viewpager);
        loopingViewPager.setAdapter(nominationPagerAdapter);
        ((CircleIndicator) findViewCached(R.id.indicator_testimonial)).setViewPager((LoopingViewPager) findViewCached(R.id.autoscroll_testimonial_viewpager));
    }

    /**
     * Clicks forwarded by ChildEventAdapter land here and are ignored.
     */
    @Override
    public void onItemClick(int i, View view, Object obj) {
    }

    public final boolean isHeadingVisible() {
        return this.headingVisible;
    }

    public final void setHeadingVisible(boolean z) {
        this.headingVisible = z;
    }

    /**
     * Network state changes have no effect on this screen.
     */
    @Override
    public void onNetworkStateChanged(boolean z) {
    }

    public final void setTotalScrollRange(int i) {
        this.totalScrollRange = i;
    }

    /**
     * The first lookup for an id calls findViewById and stores the result. A stored null reads
     * back as null, so that id is searched again on the next call.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public final int getTotalScrollRange() {
        return this.totalScrollRange;
    }

    /**
     * The adapter starts with an empty list and this activity as its click listener, so the row
     * shows nothing until the adapter's data changes.
     */
    public final void setupSubEvents() {
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_sub_events);
        setupRecyclerView(recyclerView, new LinearLayoutManager((Context) this, LinearLayoutManager.HORIZONTAL, false));
        // Returns the same view as above, taken from the cache.
        recyclerView = (RecyclerView) findViewCached(R.id.rv_sub_events);
        recyclerView.setAdapter(new ChildEventAdapter((Activity) this, new ArrayList<>(), (OnItemClickListener) this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must come before every findViewCached call; a lookup made earlier finds
        // nothing.
        super.onCreate(bundle);
        setContentView(R.layout.activity_leader_summit);
        setupToolbar();
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_event_info);
        appCompatTextView.setText("The next outstanding show is Monday March 23rd at 8pm. The Comedy Cabaret offers a Laffy Raffy Raffle. To enter all you have to do is RSVP/Join this event, and then on the night of show, be present in the flesh and your name will be entered into a draw for free beer! (DISCLAIMER: If you\u2019re not there when we draw your name you forfeit your mouth-watering super-thirst quenching beer. Also must 19 years of age or older to enter");
        // Wires the event text to its read-more label and arrow icon.
        AppUtils.Helpers.setupReadMore((TextView) (AppCompatTextView) findViewCached(R.id.tv_event_info), (TextView) (AppCompatTextView) findViewCached(R.id.tv_read_more_event_detail), (ImageView) (AppCompatImageView) findViewCached(R.id.iv_read_more_event), (Activity) this);
        // The scale type and cache flag take their default values
        ImageLoader.loader.loadUrlWithScale((Context) this, "https://www.w3schools.com/howto/img_forest.jpg", (ImageView) (AppCompatImageView) findViewCached(R.id.iv_agenda));
        // The events pager is the one that onPause and onResume pause and resume.
        EventPagerAdapter eventPagerAdapter = new EventPagerAdapter((Activity) this, getSupportFragmentManager());
        LoopingViewPager loopingViewPager = (LoopingViewPager) findViewCached(R.id.autoscroll_events);
        loopingViewPager.setAdapter(eventPagerAdapter);
        ((CircleIndicator) findViewCached(R.id.circleindicator_events)).setViewPager((LoopingViewPager) findViewCached(R.id.autoscroll_events));
        setupSubEvents();
        setupPartnerList();
        setupSpeakerPager();
        setupTestimonialPager();
    }

    @Override
    protected void onPause() {
        ((LoopingViewPager) findViewCached(R.id.autoscroll_events)).pauseAutoScroll();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the view under the fixed name "Leader Summit" with the client id supplied by
        // BaseActivity.
        Analytics.logger.logScreenView((Activity) this, "Leader Summit", getClientId());
        ((LoopingViewPager) findViewCached(R.id.autoscroll_events)).resumeAutoScroll();
    }
}
