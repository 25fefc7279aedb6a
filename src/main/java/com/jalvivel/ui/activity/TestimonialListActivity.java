package com.jalvivel.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.TestimonialListResponse;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.adapter.TestimonialAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import unnamed.DatabaseOps;

/**
 * TestimonialListActivity displays a scrollable list of testimonials for a specific event.
 *
 * Functional Requirements:
 * - Dynamically updates the header and toolbar titles with event name.
 * - Fetches testimonials from the API based on event ID and updates the UI.
 * - Includes collapsing toolbar with show/hide effect based on scroll behavior.
 * - Supports offline mode by syncing testimonials from local DB.
 */
public final class TestimonialListActivity extends BaseActivity implements ResponseCallback {

    /**
     * The name of the event.
     */
    private String eventName = "";

    /**
     * Formatted date string of the event.
     */
    private String eventDate = "";

    /**
     * Header text of the testimonial list.
     */
    private String headerText = "";

    /**
     * The unique event ID.
     */
    private int eventId;

    /**
     * The entire testimonial API response.
     */
    public TestimonialListResponse response;

    /**
     * Scroll range of the AppBarLayout, dynamically calculated.
     */
    private int scrollRange = -1;

    /**
     * Tracks whether the heading shown in the collapsed toolbar is currently visible.
     */
    private boolean appBarExpanded = true;

    /**
     * Cache of views looked up by id.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Called when the activity is first created.
     * Initializes views, click listeners, intent data, and network request.
     *
     * @param savedInstanceState Previous state, if any.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testimonial_list);

        // Start with the progress layout and the list hidden until data arrives from the network
        // or the database.
        setLoadingState(0,"");

        setupClickListeners();

        // This must run before syncTestimonials, because the local query uses eventId.
        loadIntentExtras();

        // If user is offline, show locally stored data.
        if(!isConnected())
            syncTestimonials();
    }

    /**
     * Sets up listeners for:
     * - Toolbar back button
     * - App bar scroll behavior (collapse/expand)
     */
    public void setupClickListeners() {

        // Back button for dark toolbar
        ((AppCompatImageView) findCachedViewById(R.id.toolbar_back_testimonial)).setOnClickListener(view -> finish());

        // Back button for white toolbar
        ((AppCompatImageView) findCachedViewById(R.id.toolbar_back_white_testimonial)).setOnClickListener(view -> finish());

        // Handle collapsing header logic
        ((AppBarLayout) findCachedViewById(R.id.app_bar_testimonial)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // The range is read once, on the first offset event, and then reused; -1 marks "not
            // yet measured". The offset runs from 0 when fully expanded to minus the range when
            // fully collapsed. For example, with a range of 300 an offset of -300 gives a sum of
            // 0, which counts as collapsed.
            if (scrollRange == -1) scrollRange = appBarLayout.getTotalScrollRange();

            // If fully collapsed
            if (scrollRange + verticalOffset == 0) {
                ((RelativeLayout) findCachedViewById(R.id.rl_heading_testimonial)).setVisibility(View.VISIBLE);
                // The flag is true while the collapsed heading is shown. This lets the branch
                // below hide it only once after leaving the collapsed state, rather than on every
                // scroll event.
                appBarExpanded = true;
            } else if (appBarExpanded) {
                ((RelativeLayout) findCachedViewById(R.id.rl_heading_testimonial)).setVisibility(View.GONE);
                // Later offsets that are still not fully collapsed skip the hide until the bar
                // collapses again.
                appBarExpanded = false;
            }
        });
    }

    /**
     * Sets the visibility of loading indicator and RecyclerView layout based on the provided state.
     * This is typically called when data is being fetched or has completed loading.
     *
     * @param stateLoading The loading state: 0 shows the progress layout, 1 shows the list.
     *                     Determines which UI element should be visible.
     * @param blank An empty string placeholder (currently unused in this method).
     */
    private void setLoadingState(int stateLoading,String blank) {
        // Any value other than 0 or 1 changes no visibility, and the second argument is ignored.
        switch(stateLoading){
            case 0:
                ((RecyclerView) findCachedViewById(R.id.rv_testimonial)).setVisibility(View.GONE);
                ((RelativeLayout) findCachedViewById(R.id.relative_progress)).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((RecyclerView) findCachedViewById(R.id.rv_testimonial)).setVisibility(View.VISIBLE);
                ((RelativeLayout) findCachedViewById(R.id.relative_progress)).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lifecycle method called when the activity is resumed.
     * Used for tracking screen analytics.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Tracked on every resume, including returns from other screens, not just on first open.
        Analytics.logger.logScreenView(this, "Event Testimonials List", getClientId());
    }

    /**
     * Loads intent extras passed from previous screen such as event ID, name, date, and header text.
     * Populates UI fields accordingly.
     */
    public void loadIntentExtras() {
        // Falls back to 0 when there is no intent or no EVENT_ID extra.
        eventId = getIntent() != null ? getIntent().getIntExtra("EVENT_ID", 0) : 0;
        // requireNonNull turns a missing extra into a NullPointerException here instead of a blank
        // title.
        eventName = Objects.requireNonNull(getIntent() != null ? getIntent().getStringExtra("EVENT_NAME") : null);
        eventDate = Objects.requireNonNull(getIntent() != null ? getIntent().getStringExtra("EVENT_DATE") : null);
        headerText = Objects.requireNonNull(getIntent() != null ? getIntent().getStringExtra("HEADER_TEXT") : null);

        ((AppCompatTextView) findCachedViewById(R.id.tv_event_list_header)).setText(eventName);
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_toolbar_title)).setText(eventName);
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_toolbar_subtitle)).setText(eventDate);
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_date)).setText(eventDate);
        ((AppCompatTextView) findCachedViewById(R.id.tv_testimonials_header)).setText(headerText);
    }

    /**
     * Called when network state changes.
     * If connected, it re-fetches testimonial data from the API.
     *
     * @param isConnected True if internet is available.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // Network fetches are started only from this callback. onCreate covers the offline case by
        // reading the database.
        if (isConnected) {
                fetchTestimonials();
        } else {
            // Offline: drop the spinner so any list already bound stays visible.
            setLoadingState(1,"");
            // Show no internet message
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Triggers API call to fetch testimonials if the device is online.
     * Handles API response and updates UI accordingly.
     */
    private void fetchTestimonials() {
        if (isConnected()) {
            setLoadingState(0,"");
            Map<String, String> params = new HashMap<>();
            // The observer is tied to this activity's lifecycle, so it handles every emission
            // while the activity is active and stops when it is destroyed.
            getEventViewModel().getTestimonialList(getDeviceIdPref(), eventId).observe(this, new Observer<TestimonialListResponse>() {
                @Override
                public void onChanged(TestimonialListResponse testimonialListResponse) {
                    // The spinner is hidden on every emission, including a null or failed
                    // response.
                    setLoadingState(1,"");
                    if (testimonialListResponse != null) {
                        // Only a 200 status is stored. The list is not bound here; it is shown
                        // after the save completes and the data is reloaded from the database
                        // through the callbacks below.
                        if (testimonialListResponse.getStatus().getCode() == 200) {
                            // The stored record is tagged with this screen's event id, the same id
                            // syncTestimonials passes when reading testimonials back.
                            testimonialListResponse.setId(getEventId());
                            // Save testimonials data to the database
                            DatabaseOps.shared.insertTestimonials(testimonialListResponse,getDatabase(),TestimonialListActivity.this,TestimonialListActivity.this,"testimonials");
                        } else {
                            // A non-200 status with an empty message shows nothing to the user.
                            if (!TextUtils.isEmpty(testimonialListResponse.getStatus().getMessage())) {
                                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), testimonialListResponse.getStatus().getMessage());
                            }
                        }
                    }
                }
            });

        }else {
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Callback for successful API response.
     * Binds event data and testimonials if list is not empty.
     *
     * @param object  Parsed response object.
     * @param apiName Name of the API.
     */
    @Override
    public void onSuccess(Object object, String apiName) {
        switch (apiName) {
            case "testimonials":
                AppUtils.Helpers.logMessage("testimonials","GEt All data");
                if(object instanceof TestimonialListResponse) {
                    TestimonialListResponse testimonialListResponse = (TestimonialListResponse) object;
                    // Assumes data and its testimonials list are non-null. An empty list leaves
                    // any previously bound adapter in place.
                    if (testimonialListResponse.getData().getTestimonials().size() > 0) {
                        setLoadingState(1,"");
                        // Handle success to get all data
                        this.response = testimonialListResponse;
                        // The response is kept in a field so other code can reach the currently
                        // shown data.
                        bindEventData(testimonialListResponse);
                    } else {
                        // An empty result while offline means nothing is cached for this event, so
                        // the no-internet message is shown instead of "No Records Found."
                        if (isConnected()) {
                            setLoadingState(1,"");
                            AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.");
                        } else {
                            setLoadingState(1,"");
                            AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), getResources().getString(R.string.no_internet));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called once the data of an API has been stored locally.
     * For testimonials, reloads them from the local database.
     *
     * @param apiName Name of the API.
     */
    @Override
    public void onError(String apiName) {
        switch (apiName) {
            case "testimonials":
                AppUtils.Helpers.logMessage("testimonials","Data inserted successfully");
                // For testimonials, this callback follows the local save, so the displayed list
                // always comes from the database copy rather than the raw network response.
                syncTestimonials();
                break;

        }
    }

    /**
     * Observes testimonial data from the local database.
     * If found and not empty, binds data to the UI.
     */
    public void syncTestimonials() {
        DatabaseOps.shared.observeTestimonials(getDatabase(), this, this, "testimonials",eventId);
    }

    /**
     * Binds testimonial data from the API response to UI components.
     *
     * @param testimonialListResponse Full response model.
     */
    public void bindEventData(TestimonialListResponse testimonialListResponse) {
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_list_header)).setText(testimonialListResponse.getData().getMeta().getEvent_title());
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_toolbar_title)).setText(testimonialListResponse.getData().getMeta().getEvent_title());

        // Format event date using timezone and helper functions
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_toolbar_subtitle)).setText(AppUtils.Helpers.formatDateRange(testimonialListResponse.getData().getMeta().getEvent_timezone(), testimonialListResponse.getData().getMeta().getEvent_start_date(),
                testimonialListResponse.getData().getMeta().getEvent_end_date()));
        ((AppCompatTextView) findCachedViewById(R.id.tv_event_date)).setText(AppUtils.Helpers.formatDateRange(testimonialListResponse.getData().getMeta().getEvent_timezone(), testimonialListResponse.getData().getMeta().getEvent_start_date(),
                testimonialListResponse.getData().getMeta().getEvent_end_date()));
        ((AppCompatTextView) findCachedViewById(R.id.tv_testimonials_header)).setText(testimonialListResponse.getData().getMeta().getHeader_text());

        // A new vertical, non-reversed layout manager is set on every bind.
        setupRecyclerView((RecyclerView) findCachedViewById(R.id.rv_testimonial), new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

        ((RecyclerView) findCachedViewById(R.id.rv_testimonial)).setAdapter(new TestimonialAdapter(this, testimonialListResponse.getData().getTestimonials()));
    }

    /**
     * Looks up a view by id, caching the result for later calls.
     *
     * @param id The view id.
     * @return The view, or null if it is not in the layout.
     */
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A null lookup is stored, but because get also returns null the lookup is retried on each
        // call, so only ids present in the layout are effectively cached.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public int getEventId() {
        return eventId;
    }

    public int getScrollRange() {
        return scrollRange;
    }

    public void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    public boolean isAppBarExpanded() {
        return appBarExpanded;
    }

    public void setAppBarExpanded(boolean appBarExpanded) {
        this.appBarExpanded = appBarExpanded;
    }

}
