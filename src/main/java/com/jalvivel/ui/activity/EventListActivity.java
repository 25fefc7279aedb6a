/*
 * Shows a vertical list of events: when online it loads them from the event view model, stores a
 * successful response through DatabaseOps under the tag "events", and then draws the list in
 * onSuccess. When offline, or when onError reports that tag, it shows the stored list instead.
 * Item clicks either open the event's deep link or open a booking dialog, and each click is logged
 * to analytics. An app bar offset listener shows the heading only while the bar is fully
 * collapsed. EventBus is registered in onStart and unregistered in onDestroy, and the
 * "UPDATE_EVENT_DETAILS" message triggers a new fetch.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.db.entity.EventListResponse;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.adapter.EventListAdapter;
import com.jalvivel.ui.base.BaseActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DatabaseOps;

public final class EventListActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {

    /**
     * Card width in pixels, computed once in onCreate and handed to every EventListAdapter built
     * in onSuccess.
     */
    private int itemWidth;
    /**
     * Maps view ids to views for findViewCached; it is created on first use.
     */
    private HashMap viewCache9;
    /**
     * -1 means the app bar's total scroll range has not been read yet; the first offset callback
     * replaces it.
     */
    private int scrollRange = -1;
    /**
     * Records whether rl_heading was last shown, so the offset listener hides it once rather than
     * on every scroll frame.
     */
    private boolean headingVisible = true;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Type 0 hides the list and shows the progress overlay, type 1 does the reverse, and any other
     * value leaves both views unchanged.
     */
    private final void showLoading(int type, String mobile) {
        switch(type) {
            case 0:
                LinearLayout ll_event_list = (LinearLayout) findViewCached(R.id.ll_event_list);
                ll_event_list.setVisibility(View.GONE);
                RelativeLayout relative_progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress.setVisibility(View.VISIBLE);
                break;
            case 1:
                LinearLayout ll_event_list2 = (LinearLayout) findViewCached(R.id.ll_event_list);
                ll_event_list2.setVisibility(View.VISIBLE);
                RelativeLayout relative_progress2 = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress2.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Lets the anonymous Observer in fetchEvents reach the private showLoading.
     */
    public static final void showLoadingFor(EventListActivity activity, int type, String mobile) {
        activity.showLoading(type, mobile);
    }

    /**
     * Passes this activity for both activity arguments, so as the ResponseCallback it gets the
     * stored list in onSuccess under the tag "events".
     */
    private final void loadCachedEvents() {
        DatabaseOps.shared.observeEventList(getDatabase(), this, this, "events");
    }

    /**
     * Online, this observes the view model's response; offline, it shows the no-internet toast
     * with a SETTINGS action and falls back to stored data.
     */
    private final void fetchEvents() {

        if (isConnected()) {
            // getUserIdPref() must hold a decimal integer, or parseInt throws NumberFormatException.
            getEventViewModel().getEventList(getDeviceIdPref(), Integer.parseInt(this.getUserIdPref())).observe(this, new Observer<EventListResponse>() {
                @Override
                public final void onChanged(EventListResponse eventListResponse) {
                    // The spinner is hidden on every emission, including a null one, so it never
                    // stays up after the request ends.
                    EventListActivity.showLoadingFor(EventListActivity.this, 1, "");
                    if (eventListResponse != null) {
                        // Only status 200 is stored, and DatabaseOps then reports back under
                        // "events". A different code shows its message, or shows nothing when the
                        // message is empty.
                        if (eventListResponse.getStatus().getCode() == 200) {
                                    DatabaseOps.shared.insertEventList(eventListResponse, EventListActivity.this.getDatabase(), EventListActivity.this,EventListActivity.this, "events");
                                } else if (!TextUtils.isEmpty(eventListResponse.getStatus().getMessage())) {
                                AppUtils.Helpers.showToastIfNotEmpty(EventListActivity.this.findViewById(android.R.id.content), eventListResponse.getStatus().getMessage());
                            }
                        }
                    }
            });
        } else {
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
            loadCachedEvents();
        }
    }


    public final boolean isHeadingVisible() {
        return headingVisible;
    }

    public final void setHeadingVisible(boolean z) {
        headingVisible = z;
    }

    @Override
    public void onNetworkStateChanged(boolean connectionObserver) {
        if (connectionObserver) {
            fetchEvents();
        } else{
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");

        }
    }

    @Override
    public void onItemClick(int start, View v, Object pos) {
                EventListResponse.Data data  = (EventListResponse.Data) pos;
                EventDetailEventAction eventAction;
                switch (v.getId()) {
                    case R.id.ll_event_list:
                        AppUtils.Helpers.openDeepLink((Activity) this, data.getEvent_action_url(), "Event List");
                        eventAction = data.getEvent_action();
                        // String.valueOf turns a missing event action into the text "null", so
                        // analytics records "null" as the button label in that case.
                        Analytics.logger.logCategoryEvent((Context) this, "EventsList", String.valueOf(eventAction != null ? eventAction.getButton_text() : null), data.getEvent_action_url(), getUserIdPref());
                        return;
                    case R.id.rl_button: {
                        eventAction = data.getEvent_action();
                        String buttonText = eventAction != null ? eventAction.getButton_text() : null;
                        // A missing button text or action URL list throws NullPointerException
                        // before the dialog opens or anything is logged.
                        if (buttonText == null) {
                            throw new NullPointerException();
                        }
                        ArrayList<EventDetailEventAction.ActionUrlItem> actionUrl = eventAction != null ? eventAction.getAction_url() : null;
                        if (actionUrl == null) {
                            throw new NullPointerException();
                        }
                        this.showBookNowDialog((Activity) this, buttonText, actionUrl, "Event List");
                        Analytics.logger.logCategoryEvent((Context) this, "EventsList", String.valueOf(eventAction.getButton_text()), data.getEvent_action_url(), getUserIdPref());
                        return;
                    }
                }
                // Clicks from any other view id do nothing.
                return;
            }

    @Override
    public void onSuccess(Object obj, String param) {
        if("events".equals(param)) {
            if(obj instanceof  EventListResponse) {
                AppUtils.Helpers.logMessage("EventList", new Gson().toJson(obj));
                showLoading(1, "");
                RecyclerView rv_event_list = (RecyclerView) findViewCached(R.id.rv_event_list);
                EventListResponse list = (EventListResponse) obj;
                rv_event_list.setAdapter(new EventListAdapter(this, list.getData(), this, itemWidth));
            } else {
                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.");
            }
        }
    }

    @Override
    public void onError(String param) {
        if("events".equals(param)) {
            AppUtils.Helpers.logMessage("EventListResponse", "Data inserted successfully");
            loadCachedEvents();
        }
    }
    public final int getScrollRange() {
        return scrollRange;
    }

    public final void setScrollRange(int mScrollRange) {
        scrollRange = mScrollRange;
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache9 == null) {
            this.viewCache9 = new HashMap();
        }
        View view = (View) this.viewCache9.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache9.put(Integer.valueOf(i), findViewById);
        return findViewById;
    }

    public final void setupToolbar() {
        ((AppBarLayout) findViewCached(R.id.app_bar)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                boolean visible;
                EventListActivity mEventListActivity;
                // The total scroll range is read on the first callback only and reused afterwards.
                if (EventListActivity.this.getScrollRange() == -1) {
                    EventListActivity mEventListActivity2 = EventListActivity.this;
                    mEventListActivity2.setScrollRange(appBarLayout.getTotalScrollRange());
                }
                // The offset is 0 when the bar is expanded and minus the range when it is
                // collapsed, so a zero sum means fully collapsed. For example, range 300 and
                // offset -300 show the heading.
                if (EventListActivity.this.getScrollRange() + i == 0) {
                    RelativeLayout rl_heading = (RelativeLayout) EventListActivity.this.findViewCached(R.id.rl_heading);
                    rl_heading.setVisibility(View.VISIBLE);
                    mEventListActivity = EventListActivity.this;
                    visible = true;
                } else if (EventListActivity.this.isHeadingVisible()) {
                    RelativeLayout rl_heading2 = (RelativeLayout) EventListActivity.this.findViewCached(R.id.rl_heading);
                    rl_heading2.setVisibility(View.GONE);
                    mEventListActivity = EventListActivity.this;
                    visible = false;
                } else {
                    return;
                }
                mEventListActivity.setHeadingVisible(visible);
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventListActivity.this.finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EventListActivity.this.finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getWindowManager();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // For example, 1080 pixels / 1.24 = 870.97, which rounds to 871 and minus 30 gives 841.
        this.itemWidth = (int) Math.round(((double) displayMetrics.widthPixels) / 1.24);
        itemWidth -= 30;
        // The list starts hidden behind the progress overlay until a result or an error arrives.
        showLoading(0, "");
        // Offline at start, fetchEvents takes its offline branch, which loads the stored list.
        if (!isConnected()) {
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
            fetchEvents();
        }
        RecyclerView rv_event_list = (RecyclerView) findViewCached(R.id.rv_event_list);
        setupRecyclerView(rv_event_list, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        setupToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onStart, so this pairs with it.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String str) {
        if (str.equals("UPDATE_EVENT_DETAILS")) {
            fetchEvents();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView(this, "Event List", getClientId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Unregistering happens only in onDestroy, so onStart after onStop would register again;
        // EventBus throws on a second register, which this check prevents.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
