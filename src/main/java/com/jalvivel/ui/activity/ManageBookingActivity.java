/*
 * Screen that lists nominations in a vertical RecyclerView backed by NominateHeaderAdapter,
 * created with null as its second argument, and closes on the toolbar back arrow. onCreate sets
 * the layout and then the list and toolbar, all through findViewCached; onResume logs a Manage
 * Booking screen view.
 */
package com.jalvivel.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.helper.Analytics;
import com.jalvivel.ui.adapter.NominateHeaderAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.HashMap;

public final class ManageBookingActivity extends BaseActivity {

    /**
     * Layout id to view map, created on the first lookup.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Only makes the toolbar back arrow finish the screen.
     */
    private void setupToolbar() {
        ((AppCompatImageView) findViewCached(R.id.toolbar_nominate_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
    }

    @Override
    public View findViewCached(int i) {
        // Null results are stored but count as misses, so an absent id is searched again on each
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_manage_booking);

        // setupRecyclerView gets the layout manager; the adapter is then set on the same cached
        // view.
        setupRecyclerView((RecyclerView) findViewCached(R.id.rv_nominate_list), new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        ((RecyclerView) findViewCached(R.id.rv_nominate_list)).setAdapter(new NominateHeaderAdapter(this, null));

        setupToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.logger.logScreenView(this, "Manage Booking", getClientId());
    }

}
