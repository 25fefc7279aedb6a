/*
 * Shows the nomination or winner list for the nomination id passed in the launching intent. When
 * connected it reads the list from the network; otherwise it reads the copy stored in the local
 * database. A network response comes from getEventViewModel, is stamped with the id and handed to
 * DatabaseOps to store, with this activity as the callback under the tag "nominations". onSuccess
 * then shows the list, a "no records" toast or a no-internet toast, and showNominations reshapes
 * each data item before binding NominationAdapter2. A collapsing app bar toggles a heading row,
 * and findViewCached memoises the view lookups all of this uses.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.entity.NominationListResponse;
import com.jalvivel.db.entity.NominationListResponse.Nomination;
import com.jalvivel.db.entity.NominationListResponse.NominationDataItem;
import com.jalvivel.db.entity.NominationListResponse.NominationsItem;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.ui.adapter.NominationAdapter2;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.DatabaseOps;

public final class NominationActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {
    /**
     * Created lazily by findViewCached; maps a view id to the view found for it, so each id goes
     * through findViewById at most once while it resolves to a view.
     */
    private HashMap viewCache;
    /**
     * Set in onCreate from the "id" extra, which is 0 when absent; it is sent with the list
     * request, stamped on 200 responses and used to read the stored list back.
     */
    private int nominationId;
    /**
     * -1 means the app bar's total scroll range has not been read yet; the offset listener fills
     * it on its first callback and reuses that value afterwards.
     */
    private int scrollRange = -1;
    /**
     * Starts true, so the first offset away from fully collapsed hides the heading row once.
     */
    private boolean headerEnabled = true;
    /**
     * Holds the last response with at least one data item; only onSuccess assigns it.
     */
    public NominationListResponse nominationResponse;
    /**
     * Comes from the required "TITLE" extra; it is sent with the list request and compared with
     * "nominations" in onResume to pick the analytics screen name.
     */
    private String title = "";

    // 0 shows the progress view, 1 shows the nomination list
    private final void setLoadingState(int i, String str) {
        // Any other state value changes nothing, and the string argument is never read.
        switch (i) {
            case 0:
                LinearLayout ll_nominate_list = (LinearLayout) findViewCached(R.id.ll_nominate_list);
                ll_nominate_list.setVisibility(View.GONE);
                RelativeLayout relative_progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress.setVisibility(View.VISIBLE);
                return;
            case 1:
                LinearLayout ll_nominate_list2 = (LinearLayout) findViewCached(R.id.ll_nominate_list);
                ll_nominate_list2.setVisibility(View.VISIBLE);
                RelativeLayout relative_progress2 = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress2.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    private final void setupListeners() {
        ((AppBarLayout) findViewCached(R.id.app_bar_nomination_list)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                if (NominationActivity.this.getScrollRange() == -1) {
                    NominationActivity.this.setScrollRange(layout.getTotalScrollRange());
                }
                // verticalOffset runs from 0 when the bar is expanded to minus the total range
                // when it is collapsed. With a range of 300, an offset of -300 gives 0, which
                // shows the heading; -120 gives 180, which hides it.
                int offset = NominationActivity.this.getScrollRange() + verticalOffset;
                boolean headerShown = false;
                if (offset == 0) {
                    RelativeLayout rl_nomination_list = (RelativeLayout) NominationActivity.this.findViewCached(R.id.rl_nomination_list);
                    rl_nomination_list.setVisibility(View.VISIBLE);
                    headerShown = true;
                } else {
                    // headerEnabled tracks whether the heading row is showing. If it is already
                    // hidden, return so visibility is not set again on every scroll step.
                    if (!NominationActivity.this.isHeaderEnabled()) {
                        return;
                    }
                    RelativeLayout rl_nomination_list = (RelativeLayout) NominationActivity.this.findViewCached(R.id.rl_nomination_list);
                    rl_nomination_list.setVisibility(View.GONE);
                }
                NominationActivity.this.setHeaderEnabled(headerShown);
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_nomination_list)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NominationActivity.this.finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_nomination_list)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NominationActivity.this.finish();
            }
        });
    }

    /**
     * Offline, it only shows the no-internet toast with the "SETTINGS" label and returns.
     * Otherwise it shows progress and observes the view model's list for this id and title.
     */
    private final void loadNominations() {
        if (!isConnected()) {
            AppUtils.Helpers helpers = AppUtils.Helpers;
            Activity activity = this;
            View findViewById = findViewById(android.R.id.content);
            String string = getString(R.string.no_internet);
            helpers.showToast(activity, findViewById, string, "SETTINGS");
            return;
        }
        setLoadingState(0, "");
        HashMap hashMap = new HashMap();
        getEventViewModel().getNominationList(getDeviceIdPref(), this.nominationId, this.title).observe(this, new Observer<NominationListResponse>() {
            @Override
            public final void onChanged(NominationListResponse response) {
                // Progress is hidden on every emission, including a null response and a non-200
                // status.
                NominationActivity.setLoadingStateFor(NominationActivity.this, 1, "");
                if (response != null) {
                    // Only a 200 status is stored. The id is set first so that
                    // loadCachedNominations can find the stored response by the same nominationId.
                    // This observer does not bind the list; it passes this activity as the
                    // callback with the "nominations" tag.
                    if (response.getStatus().getCode() == 200) {
                        response.setId(NominationActivity.this.getNominationId());
                        AppDatabase database = NominationActivity.this.getDatabase();
                        DatabaseOps.shared.insertNominations(response, database, NominationActivity.this, NominationActivity.this, "nominations");
                    } else if (!TextUtils.isEmpty(response.getStatus().getMessage())) {
                        View view = NominationActivity.this.findViewById(android.R.id.content);
                        AppUtils.Helpers.showToastIfNotEmpty(view, response.getStatus().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(int i, View view, Object obj) {
    }

    /**
     * Sets both the expanded header and the toolbar title from the data's header title, then
     * attaches a vertical layout manager. It requires getData() to be non-null, because the titles
     * are read before the null check below.
     */
    public final void showNominations(NominationListResponse nominationListResponse) {
        AppCompatTextView tv_nomination_list_header = (AppCompatTextView) findViewCached(R.id.tv_nomination_list_header);
        tv_nomination_list_header.setText(nominationListResponse.getData().getHeader_title());
        AppCompatTextView tv_nomination_list_toolbar_title = (AppCompatTextView) findViewCached(R.id.tv_nomination_list_toolbar_title);
        tv_nomination_list_toolbar_title.setText(nominationListResponse.getData().getHeader_title());
        RecyclerView rv_nominate_list = (RecyclerView) findViewCached(R.id.rv_nominate_list);
        setupRecyclerView(rv_nominate_list, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ArrayList arrayList = new ArrayList();
        NominationsItem nominationsItem = new NominationsItem();
        Nomination data = nominationListResponse.getData();
        if (!(data == null || data.getNominations() == null)) {
            Iterator it = nominationListResponse.getData().getNominations().iterator();
            while (it.hasNext()) {
                NominationDataItem nominationDataItem = (NominationDataItem) it.next();
                String uiType;
                // The list and the winner are reset for every data item; each item keeps its own
                // entries in its nomination list and winner, which NominationAdapter2 shows.
                arrayList.clear();
                nominationsItem = new NominationsItem();
                // For uiType "nominations", every entry of the item is appended to the item's own
                // nomination list.
                if ("nominations".equals(nominationDataItem != null ? nominationDataItem.getUiType() : null)) {
                    if (!(nominationDataItem == null || nominationDataItem.getNominations() == null)) {
                        for (NominationsItem nominationsItem2 : nominationDataItem.getNominations()) {
                            arrayList.add(nominationsItem2);
                        }
                    }
                    if (nominationDataItem != null) {
                        ArrayList nominationList = nominationDataItem.getNominationList();
                        if (nominationList != null) {
                            // addAll appends to whatever the nomination list already holds.
                            nominationList.addAll(arrayList);
                        }
                    }
                } else if ((nominationDataItem == null || (uiType = nominationDataItem.getUiType()) == null) ? false : uiType.equals("nominations_winners")) {
                    if (!(nominationDataItem == null || nominationDataItem.getNominations() == null)) {
                        for (NominationsItem nominationsItem3 : nominationDataItem.getNominations()) {
                            if ("Winner".equals(nominationsItem3 != null ? nominationsItem3.getNwStatus() : null)) {
                                nominationsItem = nominationsItem3;
                            } else if ("Nominee".equals(nominationsItem3 != null ? nominationsItem3.getNwStatus() : null)) {
                                arrayList.add(nominationsItem3);
                            }
                        }
                    }
                    if (nominationDataItem != null) {
                        ArrayList nominationList2 = nominationDataItem.getNominationList();
                        if (nominationList2 != null) {
                            nominationList2.addAll(arrayList);
                        }
                    }
                    if (nominationDataItem != null) {
                        // An item with no "Winner" entry gets a fresh, empty NominationsItem as
                        // its winner.
                        nominationDataItem.setWinner(nominationsItem);
                    }
                }
            }
        }
        RecyclerView rv_nominate_list2 = (RecyclerView) findViewCached(R.id.rv_nominate_list);
        // The adapter gets the reshaped data items, plus arrayList and nominationsItem as they
        // stand after the last data item was processed.
        rv_nominate_list2.setAdapter(new NominationAdapter2(this, nominationListResponse.getData().getNominations(), arrayList, nominationsItem, this));
    }

    @Override
    public void onSuccess(Object obj, String str) {
        if (str.equals("nominations")) {
            AppUtils.Helpers.logMessage("nominations", "GEt All data");
            if (obj instanceof NominationListResponse) {
                NominationListResponse nominationListResponse = (NominationListResponse) obj;
                Integer count = (nominationListResponse.getData() == null || nominationListResponse.getData().getNominations() == null) ? null : Integer.valueOf(nominationListResponse.getData().getNominations().size());
                // A response without data or without a nominations list is treated as empty
                // and ends in the empty-state toast.
                if (count == null) {
                    count = Integer.valueOf(0);
                }
                // With items, it hides progress, keeps the response and shows the list. With none,
                // it says "No Records Found." when connected and shows the no-internet message
                // otherwise.
                if (count.intValue() > 0) {
                    setLoadingState(1, "");
                    this.nominationResponse = nominationListResponse;
                    showNominations(nominationListResponse);
                } else if (isConnected()) {
                    setLoadingState(1, "");
                    AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.");
                } else {
                    setLoadingState(1, "");
                    AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), getResources().getString(R.string.no_internet));
                }
            }
        }
    }

    @Override
    public void onError(String str) {
        if (str.equals("nominations")) {
            AppUtils.Helpers.logMessage("nominations", "Data inserted successfully");
            loadCachedNominations();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_nomination);
        setupListeners();
        Intent intent = getIntent();
        // A missing intent throws NullPointerException, while a missing id extra yields 0.
        Integer id = intent != null ? Integer.valueOf(intent.getIntExtra("id", 0)) : null;
        if (id == null) {
            throw new NullPointerException();
        }
        this.nominationId = id;
        Intent intent2 = getIntent();
        String stringExtra = intent2 != null ? intent2.getStringExtra("TITLE") : null;
        // A missing "TITLE" extra throws, so every launch must supply it.
        if (stringExtra == null) {
            throw new NullPointerException();
        }
        this.title = stringExtra;
        // Only the offline case loads here; the network load starts from onNetworkStateChanged
        // when it reports true.
        if (!isConnected()) {
            loadCachedNominations();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any title other than exactly "nominations" is logged as the winners screen.
        if (this.title.equals("nominations")) {
            Analytics.logger.logScreenView(this, "Event Nominations", getClientId());
        } else {
            Analytics.logger.logScreenView(this, "Event Winners", getClientId());
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onNetworkStateChanged(boolean z) {
        // true starts a network load; false hides progress and shows the no-internet toast with
        // the "SETTINGS" label.
        if (z) {
            loadNominations();
            return;
        }
        setLoadingState(1, "");
        AppUtils.Helpers helpers = AppUtils.Helpers;
        Activity activity = this;
        View findViewById = findViewById(android.R.id.content);
        String string = getString(R.string.no_internet);
        helpers.showToast(activity, findViewById, string, "SETTINGS");
    }

    public final boolean isHeaderEnabled() {
        return this.headerEnabled;
    }

    public final int getNominationId() {
        return this.nominationId;
    }

    /**
     * Reads the stored list for nominationId through DatabaseOps, passing this activity as the
     * callback with the "nominations" tag.
     */
    public final void loadCachedNominations() {
        DatabaseOps.shared.observeNominations(getDatabase(), this, this, "nominations", this.nominationId);
    }

    public final int getScrollRange() {
        return this.scrollRange;
    }

    public final void setScrollRange(int i) {
        this.scrollRange = i;
    }

    public final void setHeaderEnabled(boolean z) {
        this.headerEnabled = z;
    }

    /**
     * Static bridge that the observer in loadNominations uses to reach the private
     * setLoadingState.
     */
    public static final void setLoadingStateFor(NominationActivity nominationActivity, int i, String str) {
        nominationActivity.setLoadingState(i, str);
    }
}
