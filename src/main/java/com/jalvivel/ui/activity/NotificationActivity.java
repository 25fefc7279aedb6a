/*
 * Lists the stored push notifications for the current user and lets the user turn notifications on
 * or off. onCreate shows progress, prepares the list and asks DatabaseOps to observe notifications
 * for the user id, with this activity as the callback under the "Notification" tag. onSuccess then
 * shows either the list or the empty message, and tapping an item opens its URL as a deep link.
 * The switch saves SHOW_NOTIFICATION and re-registers the device, and onDeviceRegistered hides the
 * progress view the switch showed.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.PushNotificationData;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.ui.adapter.NotificationAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DatabaseOps;

public final class NotificationActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {
    /**
     * Created lazily by findViewCached; maps a view id to its view so that repeated lookups skip
     * findViewById.
     */
    private HashMap viewCache;
    /**
     * Starts true, so the first offset away from fully collapsed hides the heading once.
     */
    private boolean headerEnabled = true;
    /**
     * -1 until the offset listener first reads the app bar's total scroll range.
     */
    private int scrollRange = -1;

    // 0 shows progress, 1 shows the list, 2 shows the empty message
    private final void updateViewState(int i, String str) {
        // Cases 0 and 1 break out to the code below, which hides the empty message; case 2 returns
        // before that, and unknown values change nothing.
        switch (i) {
            case 0:
                RecyclerView rv_notification = (RecyclerView) findViewCached(R.id.rv_notification);
                rv_notification.setVisibility(View.GONE);
                RelativeLayout relative_progress = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress.setVisibility(View.VISIBLE);
                break;
            case 1:
                RecyclerView rv_notification2 = (RecyclerView) findViewCached(R.id.rv_notification);
                rv_notification2.setVisibility(View.VISIBLE);
                RelativeLayout relative_progress2 = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress2.setVisibility(View.GONE);
                break;
            case 2:
                AppCompatTextView tv_no_downloads = (AppCompatTextView) findViewCached(R.id.tv_no_downloads);
                tv_no_downloads.setVisibility(View.VISIBLE);
                RecyclerView rv_notification3 = (RecyclerView) findViewCached(R.id.rv_notification);
                rv_notification3.setVisibility(View.GONE);
                RelativeLayout relative_progress3 = (RelativeLayout) findViewCached(R.id.relative_progress);
                relative_progress3.setVisibility(View.GONE);
                return;
            default:
                return;
        }
        // Reached only from cases 0 and 1, so showing progress or the list always hides the empty
        // message.
        AppCompatTextView tv_no_downloads2 = (AppCompatTextView) findViewCached(R.id.tv_no_downloads);
        tv_no_downloads2.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(int i, View view, Object obj) {
        AppUtils.Helpers.openDeepLink(this, ((PushNotificationData) obj).getUrl(), "Notification");
    }

    @Override
    public void onSuccess(Object obj, String str) {
        // Only the "Notification" tag passes both the hash check and the equals check; every other
        // tag returns here.
        if (str.hashCode() != 759553291 || !str.equals("Notification")) {
            return;
        }
        // A non-list result or an empty list shows the empty message in place of the list.
        if (!(obj instanceof ArrayList) || ((ArrayList) obj).size() <= 0) {
            updateViewState(2, "");
            return;
        }
        updateViewState(1, "");
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.rv_notification);
        // Each successful callback builds a new adapter, replacing the previous one.
        recyclerView.setAdapter(new NotificationAdapter(this, (ArrayList) obj, this));
    }

    @Override
    public void onError(String str) {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_notification);
        // Progress is shown before the database observation starts, and stays until onSuccess
        // switches to the list or the empty message.
        updateViewState(0, "");
        RecyclerView rv_notification = (RecyclerView) findViewCached(R.id.rv_notification);
        // The layout manager is attached before any adapter can arrive through onSuccess.
        setupRecyclerView(rv_notification, new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        DatabaseOps.shared.observePushNotifications(getDatabase(), this, this, "Notification", getUserIdPref());
        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView(this, "Notification", getClientId());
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
    }

    @Override
    public void onDeviceRegistered(boolean z, DeviceRegisterResponse deviceRegisterResponse) {
        super.onDeviceRegistered(z, deviceRegisterResponse);
        RelativeLayout relative_progress = (RelativeLayout) findViewCached(R.id.relative_progress);
        relative_progress.setVisibility(View.GONE);
    }

    public final int getScrollRange() {
        return this.scrollRange;
    }

    public final boolean isHeaderEnabled() {
        return this.headerEnabled;
    }

    public final void setScrollRange(int i) {
        this.scrollRange = i;
    }

    public final void setHeaderEnabled(boolean z) {
        this.headerEnabled = z;
    }

    public final void setupToolbar() {
        ((AppBarLayout) findViewCached(R.id.app_bar_notification)).addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public final void onOffsetChanged(AppBarLayout layout, int verticalOffset) {
                if (NotificationActivity.this.getScrollRange() == -1) {
                    NotificationActivity.this.setScrollRange(layout.getTotalScrollRange());
                }
                // With a total range of 240, a verticalOffset of -240 gives 0 and shows the
                // heading; -60 gives 180 and hides it if it is showing.
                int offset = NotificationActivity.this.getScrollRange() + verticalOffset;
                boolean headerShown = false;
                if (offset == 0) {
                    RelativeLayout rl_heading_notification = (RelativeLayout) NotificationActivity.this.findViewCached(R.id.rl_heading_notification);
                    rl_heading_notification.setVisibility(View.VISIBLE);
                    headerShown = true;
                } else {
                    // headerEnabled records whether the heading is shown. Once it is hidden, later
                    // non-collapsed offsets return without touching the view.
                    if (!NotificationActivity.this.isHeaderEnabled()) {
                        return;
                    }
                    RelativeLayout rl_heading_notification = (RelativeLayout) NotificationActivity.this.findViewCached(R.id.rl_heading_notification);
                    rl_heading_notification.setVisibility(View.GONE);
                }
                NotificationActivity.this.setHeaderEnabled(headerShown);
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_notification)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationActivity.this.finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back_white_notification)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                NotificationActivity.this.finish();
            }
        });
        ((SwitchCompat) findViewCached(R.id.switch_notification)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton button, boolean z) {
                if (NotificationActivity.this.isConnected()) {
                    RelativeLayout relative_progress = (RelativeLayout) NotificationActivity.this.findViewCached(R.id.relative_progress);
                    relative_progress.setVisibility(View.VISIBLE);
                    NotificationActivity.this.getAppPreferences().putBoolean("SHOW_NOTIFICATION", z);
                    NotificationActivity activity = NotificationActivity.this;
                    activity.registerDevice(activity.getClientId());
                } else {
                    AppUtils.Helpers helpers = AppUtils.Helpers;
                    NotificationActivity activity = NotificationActivity.this;
                    Activity activity2 = activity;
                    View view = activity.findViewById(android.R.id.content);
                    String string = NotificationActivity.this.getString(R.string.no_internet);
                    helpers.showToast(activity2, view, string, "SETTINGS");
                }
            }
        });
        // The listener is attached above. So when the stored value is true, this setChecked
        // changes the switch state and triggers the listener, which saves the state and registers
        // the device if online.
        SwitchCompat switch_notification = (SwitchCompat) findViewCached(R.id.switch_notification);
        switch_notification.setChecked(getAppPreferences().getBoolean("SHOW_NOTIFICATION", false));
    }
}
