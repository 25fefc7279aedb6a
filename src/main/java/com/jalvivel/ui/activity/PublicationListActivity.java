/*
 * Shows a scrollable list of publications, fetched from the server when connected and otherwise
 * read from the local database. onCreate starts fetchPublications, whose observer stores a
 * code-200 response through DatabaseOps under the tag "publications". That store ends by calling
 * onError with the same tag, which calls loadFromDatabase, and the database observer hands the
 * stored response to onSuccess, which builds the adapter. showState switches between the progress
 * view and the list, and findViewCached keeps looked-up views in a map that all these methods
 * share. An app bar listener shows or hides a heading as the bar collapses, tracked through the
 * scrollRange and headingVisible fields.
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
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.entity.PublicationListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.PublicationListAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DatabaseOps;

public final class PublicationListActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {
    /**
     * Created on the first findViewCached call; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;
    private final ArrayList<Integer> intList = new ArrayList<>();

    @Override
    public void onSuccess(Object obj, String apiName) {
        // Only the "publications" tag with a PublicationListResponse is handled, and any other tag
        // or object type is ignored. Each call sets a new adapter over getData(), so a repeated
        // database emission rebuilds the whole list.
        switch (apiName) {
            case "publications":
                if (obj instanceof PublicationListResponse) {
                    AppUtils.Helpers.logMessage("PUBLICATION_LIST", new Gson().toJson(obj));
                    showState(1, "");
                    RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_publication_list);
                    recyclerView.setAdapter(new PublicationListAdapter(this, ((PublicationListResponse) obj).getData(), this));
                }
                break;
        }
    }

    @Override
    public void onItemClick(int pos, View view, Object obj) {
        // The cast assumes the adapter passes a PublicationListResponse.Data as obj; any other
        // type throws ClassCastException.
        PublicationListResponse.Data pass = (PublicationListResponse.Data) obj;
        // openDeepLink with its third argument at its default, "".
        AppUtils.Helpers.openDeepLink(this, pass.getEvent_action_url(), "");
    }

    // Called once the publications have been stored in the database.
    @Override
    public void onError(String apiName) {
        switch (apiName) {
            case "publications":
                AppUtils.Helpers.logMessage("PublicationListResponse", "Data inserted successfully");
                loadFromDatabase();
                break;
        }
    }

    @Override
    public void onNetworkStateChanged(boolean isOnline) {

        // Coming online starts a new fetch. Going offline only shows the no-internet toast with a
        // SETTINGS action and leaves the current list in place.
        if (isOnline) {
            fetchPublications();
        } else {
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publication_list);
        // Runs before the layout manager is attached; the adapter itself is only set later, in
        // onSuccess.
        fetchPublications();
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_publication_list);
        setupRecyclerView(recyclerView, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        setupAppBar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView(this, "Publication List", getClientId());
    }

    public final void setupAppBar() {
        ((AppBarLayout) findViewCached(R.id.app_bar_publication_list))
                .addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // scrollRange starts at -1 as an unset marker, so the bar's total scroll range is
                // recorded on the first callback and reused after that.
                if (getScrollRange() == -1) {
                    setScrollRange(appBarLayout.getTotalScrollRange());
                }

                boolean visible = false;
                // verticalOffset runs from 0 when expanded down to minus the scroll range, so the
                // sum is 0 only when fully collapsed. With a range of 300, an offset of -300 shows
                // the heading, while -120 takes the else branch.
                if (getScrollRange() + verticalOffset == 0) {
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading_publication_list);
                    heading.setVisibility(View.VISIBLE);
                    visible = true;
                } else {
                    // Returns early when the heading is already marked hidden. Because
                    // headingVisible starts true, the first callback that finds the bar not
                    // collapsed does hide the heading.
                    if (!isHeadingVisible()) {
                        return;
                    }
                    RelativeLayout heading = (RelativeLayout) findViewCached(R.id.rl_heading_publication_list);
                    heading.setVisibility(View.GONE);
                }
                setHeadingVisible(visible);
            }
        });

        ((AppCompatImageView) findViewCached(R.id.toolbar_back_publication_list))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PublicationListActivity.this.finish();
            }
        });

        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_publication_list))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                PublicationListActivity.this.finish();
            }
        });

        ((AppCompatTextView) findViewCached(R.id.tv_my_downloads))
                .setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent i = new Intent(PublicationListActivity.this, MyDownLoadsActivity.class);
                PublicationListActivity.this.startActivity(i);
            }
        });

    }

    /**
     * Starts true so that the first non-collapsed offset callback sets the heading to GONE.
     */
    private boolean headingVisible = true;
    private int scrollRange = -1;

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

    private void fetchPublications() {
        if (isConnected()) {
            showState(0, "");
            // Shows progress, then observes the view model's list for this device id, bound to
            // this activity's lifecycle.
            getActionViewModel().getPublicationList(getDeviceIdPref()).observe(this, new Observer<PublicationListResponse>() {
                @Override
                public final void onChanged(PublicationListResponse publicationListResponse) {
                    // Progress is cleared on every emission, including a null response, which
                    // otherwise does nothing.
                    showState(1, "");
                    if (publicationListResponse != null) {
                        // Only code 200 is stored, after which onError reloads the list.
                        // Other codes show the server message only when it is non-empty; a null
                        // response shows nothing.
                        if (publicationListResponse.getStatus().getCode() == 200) {
                            AppDatabase database = getDatabase();
                            // The "publications" tag is what routes the completion back into
                            // onError and, through the database observer, into onSuccess.
                            DatabaseOps.shared.insertPublicationList(publicationListResponse, database,
                                    PublicationListActivity.this, PublicationListActivity.this, "publications");
                        } else if (!TextUtils.isEmpty(publicationListResponse.getStatus().getMessage())) {
                            AppUtils.Helpers.showToastIfNotEmpty(
                                    findViewById(android.R.id.content),
                                    publicationListResponse.getStatus().getMessage());
                        }
                    }
                }
            });
        } else {
            // Offline path: clear progress, show the no-internet toast, and show whatever list the
            // database already holds.
            showState(1, "");
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
            loadFromDatabase();

        }
    }

    private void loadFromDatabase() {
        // Observes stored publications; results arrive in onSuccess under the same "publications"
        // tag.
        DatabaseOps.shared.observePublicationList(getDatabase(), this, this, "publications");
    }

    @Override
    public View findViewCached(int resId) {
        // The map is built on first use. A null lookup result is stored too, but get then returns
        // null, so that id is looked up again on every call.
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

    // 0 shows the progress view, 1 shows the list
    private void showState(int state, String emptyMessage) {
        // Any state value other than 0 or 1 leaves both views unchanged.
        switch (state) {
            case 0: {
                RecyclerView list = (RecyclerView) findViewCached(R.id.rv_publication_list);
                list.setVisibility(View.GONE);
                RelativeLayout progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                progress.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                RecyclerView list = (RecyclerView) findViewCached(R.id.rv_publication_list);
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
