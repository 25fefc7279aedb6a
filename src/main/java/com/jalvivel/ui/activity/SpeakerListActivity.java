/*
 * Shows the speakers of one event, which is identified by extras in the starting Intent. onCreate
 * shows progress, writes the extras into the header and toolbar texts, and wires the toolbar. When
 * offline, it reads stored speakers at once. fetchSpeakers runs when onNetworkStateChanged reports
 * a connection and stores a code-200 response, tagged with eventId, through DatabaseOps under
 * "speakers". That store's completion calls onError, which reloads from the database, and the
 * database observer passes the result to onSuccess, which binds it. findViewCached keeps looked-up
 * views in a shared map, and showState and an app bar listener switch the visible views.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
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
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.entity.SpeakerListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.SpeakerListAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DatabaseOps;

public final class SpeakerListActivity extends BaseActivity implements ResponseCallback {


    /**
     * headingVisible starts true and scrollRange starts at -1, meaning unset; only the app bar
     * listener in setupToolbar changes them.
     */
    private boolean headingVisible = true;
    private int scrollRange = -1;
    private HashMap<Integer, View> viewCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaker_list);
        // Progress stays up until a result or the offline network callback switches to state 1.
        showState(0, "");

        // Must run after setContentView, since it writes the extras into the layout's text views;
        // a missing string extra throws here.
        readIntentExtras();
        setupToolbar();

        // Only the offline case loads here. When connected, the list is filled once
        // onNetworkStateChanged(true) calls fetchSpeakers, the only caller of that method.
        if (!isConnected()) {
            loadSpeakersFromDatabase();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView(this, "Event Speaker List", getClientId());
    }

    private int eventId;
    /**
     * Set only when a non-empty speaker list arrives in onSuccess, and null until then.
     */
    public SpeakerListResponse speakerList;
    private String eventName = "";

    private String eventDate = "";
    private String headerText = "";

    public final int getEventId() {
        return eventId;
    }

    public final void setHeadingVisible(boolean headingVisible) {
        this.headingVisible = headingVisible;
    }

    public final boolean isHeadingVisible() {
        return headingVisible;
    }

    public final void setScrollRange(int scrollRange) {
        this.scrollRange = scrollRange;
    }

    public final int getScrollRange() {
        return scrollRange;
    }

    /**
     * EVENT_ID falls back to 0 when absent, whereas a null Intent or a missing EVENT_NAME,
     * EVENT_DATE or HEADER_TEXT extra throws NullPointerException. The texts set here stay on
     * screen until bindSpeakers replaces them with values from the response meta.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            throw new NullPointerException();
        }
        eventId = intent.getIntExtra("EVENT_ID", 0);
        String name = intent.getStringExtra("EVENT_NAME");
        if (name == null) {
            throw new NullPointerException();
        }
        eventName = name;
        String date = intent.getStringExtra("EVENT_DATE");
        if (date == null) {
            throw new NullPointerException();
        }
        eventDate = date;
        String header = intent.getStringExtra("HEADER_TEXT");
        if (header == null) {
            throw new NullPointerException();
        }
        headerText = header;

        ((AppCompatTextView) findViewCached(R.id.tv_event_list_header)).setText(eventName);
        ((AppCompatTextView) findViewCached(R.id.tv_event_toolbar_title)).setText(eventName);
        ((AppCompatTextView) findViewCached(R.id.tv_event_toolbar_subtitle)).setText(eventDate);
        ((AppCompatTextView) findViewCached(R.id.tv_event_date)).setText(eventDate);
        ((AppCompatTextView) findViewCached(R.id.tv_title)).setText(headerText);
    }

    public final void setupToolbar() {
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_speaker))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SpeakerListActivity.this.finish();
            }
        });

        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_speaker))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                SpeakerListActivity.this.finish();
            }
        });

        ((AppBarLayout) findViewCached(R.id.app_bar_speaker))
                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Records the total scroll range once, on the first callback while the field still
                // holds -1.
                if (getScrollRange() == -1) {
                    setScrollRange(appBarLayout.getTotalScrollRange());
                }

                boolean visible = false;
                // The bar is fully collapsed when verticalOffset equals minus the scroll range.
                // With a range of 240, an offset of -240 gives 0 and shows the heading; any other
                // offset hides it, but only if it is currently marked visible.
                if (getScrollRange() + verticalOffset == 0) {
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading_speaker);
                    heading.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    if (!isHeadingVisible()) {
                        return;
                    }
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading_speaker);
                    heading.setVisibility(View.GONE);
                }
                setHeadingVisible(visible);
            }
        });
    }

    @Override
    public void onSuccess(Object obj, String apiName) {
        // Handles only the "speakers" tag with a SpeakerListResponse. Null data or a null speaker
        // list throws. An empty list clears progress and shows a toast, while a non-empty list is
        // kept in speakerList and bound.
        switch (apiName) {
            case "speakers":
                AppUtils.Helpers.logMessage("speakers", "GEt All data");
                if (obj instanceof SpeakerListResponse) {
                    SpeakerListResponse response = (SpeakerListResponse) obj;
                    SpeakerListResponse.SpeakerData data = response.getData();
                    ArrayList<SpeakerListResponse.SpeakerListDataItem> speakrs = data != null ? data.getSpeakrs() : null;
                    if (speakrs == null) {
                        throw new NullPointerException();
                    }
                    if (speakrs.size() > 0) {
                        showState(1, "");
                        speakerList = response;
                        bindSpeakers(response);
                    } else {
                        View content;
                        String message;
                        // The message depends on connectivity when the result arrives: "No Records
                        // Found." when connected, the no-internet text when offline.
                        if (isConnected()) {
                            showState(1, "");
                            content = findViewById(android.R.id.content);
                            message = "No Records Found.";
                        } else {
                            showState(1, "");
                            content = findViewById(android.R.id.content);
                            message = getResources().getString(R.string.no_internet);
                        }
                        AppUtils.Helpers.showToastIfNotEmpty(content, message);
                    }
                }
                break;
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {

        // Going online fetches again. Going offline clears progress and warns, leaving any list
        // already shown in place.
        if (isOnline) {
            fetchSpeakers();
        } else {
            showState(1, "");
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    // Called once the speakers have been stored in the database.
    @Override
    public void onError(String apiName) {
        // Reading back from the database keeps onSuccess as the only place where bindSpeakers is
        // called.
        switch (apiName) {
            case "speakers":
                AppUtils.Helpers.logMessage("speakers", "Data inserted successfully");
                loadSpeakersFromDatabase();
                break;
        }
    }

    @Override
    public View findViewCached(int resId) {
        // The map is built on first use. A null lookup is stored but returns null on get, so that
        // id is looked up again each time.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(resId);
        if (view == null) {
            view = findViewById(resId);
            viewCache.put(resId, view);
        }
        return view;
    }


    private void fetchSpeakers() {
        // When offline, only the toast is shown and the current progress or list state is left as
        // it is.
        if (isConnected()) {
            showState(0, "");

            new HashMap<>();
            getEventViewModel().getSpeakerList(getDeviceIdPref(), eventId).observe(this, new Observer<SpeakerListResponse>() {
                    @Override
                    public final void onChanged(SpeakerListResponse speakerListRes) {
                        // Progress clears on every emission, even for a null response, which
                        // otherwise does nothing.
                        showState(1, "");
                        if (speakerListRes != null) {
                            if (speakerListRes.getStatus().getCode() == 200) {
                                // Tags the response with this screen's event id, the same id
                                // loadSpeakersFromDatabase passes when it observes stored
                                // speakers.
                                speakerListRes.setId(getEventId());
                                AppDatabase database = getDatabase();
                                DatabaseOps.shared.insertSpeakers(speakerListRes, database,
                                        SpeakerListActivity.this, SpeakerListActivity.this, "speakers");
                            } else if (!TextUtils.isEmpty(speakerListRes.getStatus().getMessage())) {
                                // A non-200 code shows the server message only when that message
                                // is non-empty.
                                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content),
                                        speakerListRes.getStatus().getMessage());
                            }
                        }
                    }
                });
        } else {
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Replaces the Intent-based texts with the response meta. The event title goes in the header
     * and toolbar, the start-to-end range formatted in the event timezone goes in both the
     * subtitle and the date, and the header text goes in the title. Null data or meta throws here.
     */
    public final void bindSpeakers(SpeakerListResponse speakerListResponse) {
        ((AppCompatTextView) findViewCached(R.id.tv_event_list_header))
                .setText(speakerListResponse.getData().getMeta().getEvent_title());
        ((AppCompatTextView) findViewCached(R.id.tv_event_toolbar_title))
                .setText(speakerListResponse.getData().getMeta().getEvent_title());
        ((AppCompatTextView) findViewCached(R.id.tv_event_toolbar_subtitle))
                .setText(AppUtils.Helpers.formatDateRange(speakerListResponse.getData().getMeta().getEvent_timezone(),
                        speakerListResponse.getData().getMeta().getEvent_start_date(),
                        speakerListResponse.getData().getMeta().getEvent_end_date()));
        ((AppCompatTextView) findViewCached(R.id.tv_event_date))
                .setText(AppUtils.Helpers.formatDateRange(speakerListResponse.getData().getMeta().getEvent_timezone(),
                        speakerListResponse.getData().getMeta().getEvent_start_date(),
                        speakerListResponse.getData().getMeta().getEvent_end_date()));
        ((AppCompatTextView) findViewCached(R.id.tv_title))
                .setText(speakerListResponse.getData().getMeta().getHeader_text());

        RecyclerView rvSpeakers = (RecyclerView) findViewCached(R.id.rv_speakers);
        // The layout manager and a new adapter are applied on every bind, so a repeated database
        // emission rebuilds the list.
        setupRecyclerView(rvSpeakers, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        RecyclerView speakersList = (RecyclerView) findViewCached(R.id.rv_speakers);
        ArrayList<SpeakerListResponse.SpeakerListDataItem> speakrs = speakerListResponse.getData().getSpeakrs();
        // A null speaker list throws before any adapter is set.
        if (speakrs == null) {
            throw new NullPointerException();
        }
        speakersList.setAdapter(new SpeakerListAdapter(this, speakrs));

    }

    public final void loadSpeakersFromDatabase() {
        // Observes stored speakers for eventId; results return to onSuccess under the "speakers"
        // tag.
        DatabaseOps.shared.observeSpeakers(getDatabase(), this, this, "speakers", eventId);
    }

    // 0 shows the progress view, 1 shows the list
    private void showState(int state, String emptyMessage) {
        // Any state value other than 0 or 1 leaves both views as they are.
        switch (state) {
            case 0: {
                RecyclerView list = (RecyclerView) findViewCached(R.id.rv_speakers);
                list.setVisibility(View.GONE);
                RelativeLayout progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                progress.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                RecyclerView list = (RecyclerView) findViewCached(R.id.rv_speakers);
                list.setVisibility(View.VISIBLE);
                RelativeLayout progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                progress.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }
}
