/*
 * Shows the partners and sponsors of one event, using launch extras, a network call and a local
 * database copy. onCreate fills the header views from the intent extras and sets up the toolbar;
 * only when offline does it load the stored sponsors. A network load runs from
 * onNetworkStateChanged when it reports a connection. loadSponsors observes the view model's
 * response and hands a status-200 result to DatabaseOps with this activity as ResponseCallback.
 * The "sponsors" tag then routes onSuccess to showSponsors and onError to a reload from the
 * database. setLoadingState swaps between the progress view and the list, and the app bar listener
 * toggles a compact heading using the cached range and visibility flag.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PartnerSponsorResponse;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.adapter.PartnerAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;

import unnamed.DatabaseOps;

public final class PartnersListActivity extends BaseActivity implements
        ResponseCallback, OnItemClickListener {

    /*----------------------------------
* Variables & Constants
* ----------------------------------*/
    private String eventName = "";
    private String eventDate = "";
    private String headerText = "";
    /**
     * Event whose sponsors are fetched and read from storage; set to 0 when EVENT_ID is missing,
     * the default passed to getIntExtra.
     */
    private int eventId;
    /**
     * -1 until the first app bar offset event reads the real range.
     */
    private int totalScrollRange = -1;
    private boolean headingVisible = true;
    /**
     * Lazily created id-to-View map used by findViewCached.
     */
    private HashMap viewCache18;

    // State 0 shows the progress view, state 1 the partners list
    private void setLoadingState(int state, String msg) {
        switch (state) {
            case 0:
                RecyclerView partnersView = (RecyclerView)this.findViewCached(R.id.rv_partners);
                partnersView.setVisibility(View.GONE);
                RelativeLayout relativeProgress = (RelativeLayout)this.findViewCached(R.id.relative_progress);
                relativeProgress.setVisibility(View.VISIBLE);

                break;

            case 1:
                RecyclerView partnersList = (RecyclerView)this.findViewCached(R.id.rv_partners);
                partnersList.setVisibility(View.VISIBLE);
                RelativeLayout progress = (RelativeLayout)this.findViewCached(R.id.relative_progress);
                progress.setVisibility(View.GONE);

                break;

            // Any other state leaves both views as they are.
            default:
                return;
        }
    }


    /**
     * Static route to the private setLoadingState, used from the anonymous Observer in
     * loadSponsors.
     */
    public static final void updateLoadingState(PartnersListActivity activity, int state, String msg) {
        activity.setLoadingState(state, msg);
    }

    /**
     * Fetches sponsors for the given event when connected; when offline it shows a no-internet
     * message with a SETTINGS action instead.
     */
    private final void loadSponsors(final int eventId) {
        if (this.isConnected()) {
            // The progress view is shown before the request starts; the observer switches back to
            // the list on every emission.
            setLoadingState(0, "");
            new HashMap();
            // Observed with this activity as the LifecycleOwner, so updates arrive only while the
            // activity is active.
            this.getEventViewModel().getPartnerSponsors(this.getDeviceIdPref(), eventId).observe((LifecycleOwner) this, (Observer) (new Observer<PartnerSponsorResponse>() {
                @Override
                public final void onChanged(PartnerSponsorResponse response) {
                    // Switches back to the list before any checks, so a null or failed response
                    // does not leave the progress view on screen.
                    updateLoadingState(PartnersListActivity.this, 1, "");

                    if (response != null) {
                        // Only status 200 is stored. The response is stamped with the requested
                        // eventId so the stored copy records which event it belongs to.
                        if (response.getStatus().getCode() == 200) {
                            response.setId(eventId);
                            // The activity is passed as ResponseCallback with the "sponsors" tag,
                            // which onSuccess and onError match on; nothing is drawn directly
                            // here.
                            DatabaseOps.shared.insertPartnerSponsors(response, getDatabase(),
                                    (LifecycleOwner) PartnersListActivity.this, (ResponseCallback) PartnersListActivity.this, "sponsors");
                        } else {
                            // A non-200 status with an empty message shows nothing.
                            if(!TextUtils.isEmpty(response.getStatus().getMessage()))
                            {
                                AppUtils.Helpers helpers = AppUtils.Helpers;
                                View content = PartnersListActivity.this.findViewById(android.R.id.content);
                                helpers.showToastIfNotEmpty(content, response.getStatus().getMessage());
                            }
                        }
                    }



                }
            }));
        } else {
            AppUtils.Helpers helpers = AppUtils.Helpers;
            Activity activity = PartnersListActivity.this;
            View content = activity.findViewById(android.R.id.content);
            String message = activity.getString(R.string.no_internet);
            String string = "SETTINGS";

            helpers.showToast(activity, content, message, string);
        }
    }

    /**
     * Reads stored sponsors for the current eventId; results come back through onSuccess or
     * onError under the "sponsors" tag.
     */
    private final void loadCachedSponsors() {
        DatabaseOps.shared.observePartnerSponsors(this.getDatabase(), (LifecycleOwner)this, (ResponseCallback)this, "sponsors", this.eventId);
    }
    @Override
    public void onItemClick(int position, View view, Object obj) {
    }

    /**
     * Replaces the header texts that came from the intent with values from the response meta. Both
     * date views get the same formatDateRange result, built from timezone, start and end. The
     * response, its data and its meta must be non-null here.
     */
    public final void showSponsors(PartnerSponsorResponse obj) {
        this.setLoadingState(1, "");
        AppCompatTextView textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_list_header);
        textView.setText(obj.getData().getMeta().getEvent_title());
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_toolbar_title);
        textView.setText(obj.getData().getMeta().getEvent_title());
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_toolbar_subtitle);
        textView.setText(AppUtils.Helpers.formatDateRange(obj.getData().getMeta().getEvent_timezone(), obj.getData().getMeta().getEvent_start_date(), obj.getData().getMeta().getEvent_end_date()));
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_date);
        textView.setText(AppUtils.Helpers.formatDateRange(obj.getData().getMeta().getEvent_timezone(), obj.getData().getMeta().getEvent_start_date(), obj.getData().getMeta().getEvent_end_date()));
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_partner_n_sponsor);
        textView.setText(obj.getData().getMeta().getHeader_text());
        RecyclerView partnersView = (RecyclerView)this.findViewCached(R.id.rv_partners);
        Activity activity = this;
        // Two-column grid; the layout manager is set through setupRecyclerView before the adapter
        // is attached.
        this.setupRecyclerView(partnersView, new GridLayoutManager(activity, 2));
        partnersView = (RecyclerView)this.findViewCached(R.id.rv_partners);
        partnersView.setAdapter((RecyclerView.Adapter)(new PartnerAdapter(activity, obj.getData().getSponsors(), (OnItemClickListener)this)));
    }
    /**
     * Ignores any api name other than "sponsors". A result that is not a PartnerSponsorResponse
     * shows "No Records Found." and the list stays as it was.
     */
    @Override
    public void onSuccess(Object obj, String apiName) {
        if (apiName.equals("sponsors")) {
            AppUtils.Helpers helpers;
            View view;
            Activity activity;
            String json;
            if (obj instanceof PartnerSponsorResponse) {
                helpers = AppUtils.Helpers;
                String method = "PUBLICATION_EDITION_DETAIL";
                // The response is serialized to JSON only for the log call.
                json = (new Gson()).toJson(obj);
                helpers.logMessage(method, json);
                this.setLoadingState(1, "");
                // Stored in the public field before drawing, so it stays available after this call
                // returns.
                sponsorResponse = (PartnerSponsorResponse) obj;
                PartnerSponsorResponse data;
                data = this.sponsorResponse;
                this.showSponsors(data);

            }  else {
                helpers = AppUtils.Helpers;
                activity = this;
                view = activity.findViewById(android.R.id.content);
                String noRecords = "No Records Found.";
                helpers.showToastIfNotEmpty(view, noRecords);

            }
        }

    }


    /**
     * Any "sponsors" error falls back to showing the stored copy through loadCachedSponsors.
     */
    @Override
    public void onError(String apiName) {
        if (apiName.equals("sponsors")) {
            AppUtils.Helpers helpers = AppUtils.Helpers;
            String method = "PUBLICATION_EDITION_DETAIL";
            String message = "Data inserted successfully";
            helpers.logMessage(method, message);
            this.loadCachedSponsors();

        }
    }



    public final void setHeadingVisible(boolean headingVisible)
    {
        this.headingVisible = headingVisible;
    }
    /**
     * Last response passed to showSponsors; null until onSuccess receives one.
     */
    public PartnerSponsorResponse sponsorResponse;
    /**
     * Gaining a connection starts a fresh network load for eventId. Losing it hides the progress
     * view by switching to the list state, and shows the no-internet message with a SETTINGS
     * action.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {

        if (isConnected) {
            this.loadSponsors(this.eventId);

        } else {
            this.setLoadingState(1, "");
                    AppUtils.Helpers helpers = AppUtils.Helpers;
                    Activity activity = (Activity)this;
                    View content = activity.findViewById(android.R.id.content);
                    String message = activity.getString(R.string.no_internet);
                    String action = "SETTINGS";
                    helpers.showToast(activity, content, message, action);
        }
    }

    public final void setTotalScrollRange(int totalScrollRange)
    {
        this.totalScrollRange = totalScrollRange;
    }

    /**
     * Same caching as described above: a null lookup is stored, but it is searched again on each
     * call because get returns null.
     */
    @Override
    public View findViewCached(int id)
    {
        if(this.viewCache18 == null)
        {
            this.viewCache18 = new HashMap();
        }

        View view = (View)this.viewCache18.get(Integer.valueOf(id));
        if(view == null)
        {
            view = this.findViewById(id);
            this.viewCache18.put(Integer.valueOf(id), view);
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
     * Reads the four extras, shows them at once so the header is filled before any response
     * arrives, then schedules a scroll reset and sets up the toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partners);

        Intent intent = this.getIntent();
        String extra = null;
        if(intent != null)
        {
            extra = intent.getStringExtra("HEADER_TEXT");
        }

        this.headerText = extra;
        intent = this.getIntent();
        Integer eventIdExtra = null;
        if(intent != null)
        {
            // getIntExtra returns 0 when EVENT_ID is absent; the boxed value is null only when
            // there is no intent.
            eventIdExtra = Integer.valueOf(intent.getIntExtra("EVENT_ID", 0));
        }

        this.eventId = eventIdExtra.intValue();
        intent = this.getIntent();
        if(intent != null)
        {
            extra = intent.getStringExtra("EVENT_NAME");
        }

        this.eventName = extra;
        intent = this.getIntent();
        if(intent != null)
        {
            extra = intent.getStringExtra("EVENT_DATE");
        }

        this.eventDate = extra;
        AppCompatTextView textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_list_header);
        textView.setText(this.eventName);
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_toolbar_title);
        textView.setText(this.eventName);
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_toolbar_subtitle);
        textView.setText(this.eventDate);
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_event_date);
        textView.setText(this.eventDate);
        textView = (AppCompatTextView)this.findViewCached(R.id.tv_partner_n_sponsor);
        textView.setText(this.headerText);
        // new Handler() binds to this thread's looper; after 500 ms the runnable scrolls the
        // NestedScrollView and the content LinearLayout to 0,0 and enables smooth scrolling.
        Handler handler = new Handler();
        Runnable test = new Runnable() {
            @Override
            public void run() {
                ((NestedScrollView)PartnersListActivity.this.findViewCached(R.id.nestedScrollview_partners)).scrollTo(0, 0);
                NestedScrollView scrollView = (NestedScrollView)PartnersListActivity.this.findViewCached(R.id.nestedScrollview_partners);
                scrollView.setSmoothScrollingEnabled(true);
                ((LinearLayout)PartnersListActivity.this.findViewCached(R.id.ll_pg_content_partner)).scrollTo(0, 0);
            }
        };
        long delayMillis = 500L;
        handler.postDelayed(test, delayMillis);
        this.setupToolbar();
        // Offline: show the sponsors stored in the database
        if(!this.isConnected()) {
            this.loadCachedSponsors();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView((Activity) this, "Event Sponsor List", getClientId());
    }
    /**
     * Same pattern as the event listing screen, using this layout's ids: both back buttons finish
     * the activity, and the offset listener toggles rl_heading_partner.
     */
    public final void setupToolbar() {
        AppCompatImageView backButton = (AppCompatImageView)this.findViewCached(R.id.toolbar_back_partner);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PartnersListActivity.this.finish();
            }
        });
        backButton = (AppCompatImageView)this.findViewCached(R.id.toolbar_back_white_partner);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PartnersListActivity.this.finish();
            }
        });
        AppBarLayout appBar = (AppBarLayout)this.findViewCached(R.id.app_bar_partner);
        appBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener)(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if(PartnersListActivity.this.getTotalScrollRange() == -1) {
                    PartnersListActivity activity = PartnersListActivity.this;
                    activity.setTotalScrollRange(appBarLayout.getTotalScrollRange());
                }

                // Zero once the app bar is fully collapsed
                int offset = PartnersListActivity.this.getTotalScrollRange() + i;
                PartnersListActivity activity;
                // Example: with a range of 240, an offset of -240 gives 0 and shows the heading;
                // an offset of -100 gives 140 and hides it if it is shown.
                if(offset == 0) {
                    RelativeLayout heading = (RelativeLayout)PartnersListActivity.this.findViewCached(R.id.rl_heading_partner);
                    heading.setVisibility(View.VISIBLE);
                    activity = PartnersListActivity.this;
                    boolean visible = true;
                    activity.setHeadingVisible(visible);
                } else if (PartnersListActivity.this.isHeadingVisible()){
                    RelativeLayout heading = (RelativeLayout)PartnersListActivity.this.findViewCached(R.id.rl_heading_partner);
                    heading.setVisibility(View.GONE);
                    activity = PartnersListActivity.this;
                    activity.setHeadingVisible(false);
                }
            }
        }));
    }

}
