/*
 * Builds the home screen: it fills the drawer from NAV_ITEMS, shows a spinner, and gets the home
 * from the view model once a connection is reported, or from the database when offline at start. A
 * fetched home with status 200 goes to DatabaseOps, and the home then returns through onSuccess or
 * onError with the tag "home", where onError reads the database again. onSuccess draws the banner
 * pager and one horizontal row per home section. The tapped drawer position picks the screen to
 * open, and an EventBus string can show the upgrade dialog.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.HomeDataResponse;
import com.jalvivel.db.entity.HomeResponse;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.DrawerModel;
import com.jalvivel.ui.adapter.ArticleAdapter;
import com.jalvivel.ui.adapter.DrawerAdapter;
import com.jalvivel.ui.adapter.LeaderBoardPagerAdapter;
import com.jalvivel.ui.adapter.PublicationAdapter;
import com.jalvivel.ui.adapter.UpcomingEventAdapter;
import com.jalvivel.ui.base.BaseActivity;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DatabaseOps;

/**
 * Home screen: the banners and the home's rows, loaded from the network when connected and from
 * the local database otherwise (tag "home"), and the navigation drawer.
 */
public final class DashboardActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {

    /**
     * Drawer rows, in order: each is a name and the screen it opens in onItemClick.
     */
    private static final int[] NAV_ITEMS = {R.string.nav_events, R.string.nav_publications, R.string.nav_profile,
            R.string.nav_my_bookings, R.string.nav_my_passes, R.string.nav_my_downloads, R.string.nav_notifications,
            R.string.nav_app_info, R.string.nav_share, R.string.nav_logout};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // The spinner stays up until the fetch answers or onSuccess draws a home, so the content
        // area is hidden meanwhile.
        showLoading(true);
        ArrayList<DrawerModel> drawerItems = new ArrayList<>();
        // Items are added in NAV_ITEMS order, so adapter position i stands for NAV_ITEMS[i], which
        // onItemClick relies on.
        for (int name : NAV_ITEMS) {
            DrawerModel item = new DrawerModel();
            item.setName(getString(name));
            item.setImage(R.drawable.ic_nav_item);
            drawerItems.add(item);
        }
        RecyclerView rv_drawer = (RecyclerView) findViewCached(R.id.rv_drawer);
        setupRecyclerView(rv_drawer, new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rv_drawer.setAdapter(new DrawerAdapter(this, drawerItems, this));
        ((AppCompatImageView) findViewCached(R.id.toolbar_menu)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((DrawerLayout) findViewCached(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            }
        });
        // Online, the home is fetched when the connection is reported (onNetworkStateChanged).
        if (!isConnected()) {
            // The offline home arrives later through onSuccess or onError, both keyed by the tag
            // "home".
            AppUtils.Helpers.showToast(this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
            DatabaseOps.shared.observeHome(getDatabase(), this, this, "home");
        }
        // A link from the launch (Splash, Login) or from a tapped notification is followed at once.
        String url = getIntent().getStringExtra("REDIRECTION_URL");
        // REDIRECTION_URL wins when both extras are set; a null or empty value falls through to
        // FROM_NOTIFICATION.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("FROM_NOTIFICATION");
        }
        if (!TextUtils.isEmpty(url)) {
            AppUtils.Helpers.openDeepLink(this, url, "Home");
        }
        // The flag is cleared right after showing, so each time it is set the dialog appears once.
        if (getFcmPreferences().getBoolean("IS_DIALOG_SHOWN_VERSION", false)) {
            showUpgradeDialog(this);
            getFcmPreferences().putBoolean("IS_DIALOG_SHOWN_VERSION", false);
        }
    }

    private void showLoading(boolean loading) {
        // Exactly one of the spinner and the home content is visible at a time.
        findViewCached(R.id.relative_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewCached(R.id.ll_home).setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void fetchHome() {
        // The observer is bound to this activity's lifecycle, so LiveData stops delivering once
        // the activity is destroyed.
        getHomeViewModel().getHome(getDeviceHeaders(), getDeviceIdPref(), "en").observe(this, new Observer<HomeResponse>() {
            @Override
            public void onChanged(HomeResponse homeResponse) {
                // The spinner is hidden on any answer, even a null one, which then leaves an empty
                // home on screen.
                showLoading(false);
                if (homeResponse != null) {
                    // Only status 200 is stored; the stored home reaches the screen through onSuccess.
                    if (homeResponse.getStatus().getCode() == 200) {
                        DatabaseOps.shared.insertHome(homeResponse, getDatabase(), DashboardActivity.this, DashboardActivity.this, "home");
                    } else if (!TextUtils.isEmpty(homeResponse.getStatus().getMessage())) {
                        AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), homeResponse.getStatus().getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        // A lost connection does nothing, so whatever home is already drawn stays.
        if (isConnected) {
            fetchHome();
        }
    }

    @Override
    public void onSuccess(Object obj, String from) {
        // Any other tag or object type is ignored here.
        if ("home".equals(from) && obj instanceof HomeResponse) {
            showLoading(false);
            HomeDataResponse data = ((HomeResponse) obj).getData();
            // Without a leader board the pager keeps whatever adapter it already had.
            if (data.getLeaderBoard() != null) {
                ViewPager vp_banner = (ViewPager) findViewCached(R.id.vp_banner);
                vp_banner.setAdapter(new LeaderBoardPagerAdapter(this, getSupportFragmentManager(), data.getLeaderBoard()));
                ((CircleIndicator) findViewCached(R.id.indicator_banner)).setViewPager(vp_banner);
            }
            LinearLayout ll_home_sections = (LinearLayout) findViewCached(R.id.ll_home_sections);
            // Clearing first makes a second onSuccess, for example from the network and then the
            // database, replace the rows instead of appending copies.
            ll_home_sections.removeAllViews();
            if (data.getOthers() == null) {
                // A null section list leaves no rows, though banners may already be drawn.
                return;
            }
            for (final HomeDataResponse.Others others : data.getOthers()) {
                if (others.getDetails() == null) {
                    continue;
                }
                // The row is inflated unattached and added only after a known type has set its
                // adapter.
                View section = LayoutInflater.from(this).inflate(R.layout.layout_dashboard_section, ll_home_sections, false);
                ((AppCompatTextView) section.findViewById(R.id.tv_section_title)).setText(others.getDisplay_text());
                AppCompatTextView tv_see_all = (AppCompatTextView) section.findViewById(R.id.tv_see_all);
                tv_see_all.setVisibility(others.getSee_all() ? View.VISIBLE : View.GONE);
                tv_see_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.Helpers.openDeepLink(DashboardActivity.this, others.getSee_all_deeplink(), "Home");
                    }
                });
                RecyclerView rv_section = (RecyclerView) section.findViewById(R.id.rv_section);
                setupRecyclerView(rv_section, new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                // The section type chooses the adapter; for example a section typed "videos"
                // reaches default, whose continue skips addView, so that row never appears.
                switch (others.getType()) {
                    case "events":
                        rv_section.setAdapter(new UpcomingEventAdapter(this, others.getDetails()));
                        break;
                    case "articles":
                        rv_section.setAdapter(new ArticleAdapter(this, others.getDetails()));
                        break;
                    case "publications":
                        rv_section.setAdapter(new PublicationAdapter(this, others.getDetails()));
                        break;
                    default:
                        continue;
                }
                ll_home_sections.addView(section);
            }
        }
    }

    @Override
    public void onError(String from) {
        // Reported after the fetched home is stored: read it back from the database.
        if ("home".equals(from)) {
            // Observing again reads the home back, which then arrives through onSuccess with the
            // same tag.
            DatabaseOps.shared.observeHome(getDatabase(), this, this, "home");
        }
    }

    @Override
    public void onItemClick(int position, View view, Object item) {
        ((DrawerLayout) findViewCached(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        // The position indexes NAV_ITEMS; for example position 3 gives nav_my_bookings, which
        // opens ProfileActivity with isMyBookings set to true.
        switch (NAV_ITEMS[position]) {
            case R.string.nav_events:
                startActivity(new Intent(this, EventListActivity.class));
                break;
            case R.string.nav_publications:
                startActivity(new Intent(this, PublicationListActivity.class));
                break;
            case R.string.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;
            case R.string.nav_my_bookings:
                startActivity(new Intent(this, ProfileActivity.class).putExtra("isMyBookings", true));
                break;
            case R.string.nav_my_passes:
                startActivity(new Intent(this, ProfileActivity.class).putExtra("isMyPasses", true));
                break;
            case R.string.nav_my_downloads:
                startActivity(new Intent(this, MyDownLoadsActivity.class));
                break;
            case R.string.nav_notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                break;
            case R.string.nav_app_info:
                startActivity(new Intent(this, AppInfoActivity.class));
                break;
            case R.string.nav_share:
                AppUtils.Helpers.shareApp(this);
                break;
            case R.string.nav_logout:
                BaseActivity.Companion.logout(true);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer_layout = (DrawerLayout) findViewCached(R.id.drawer_layout);
        // Back first closes an open drawer and only leaves the screen when the drawer is already
        // closed.
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume logs a screen view, so returning to this screen counts again.
        Analytics.logger.logScreenView(this, "Home", getClientId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every start but removal only in onDestroy, so the check keeps a
        // stop and restart from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The splash posts GOT_HANDSHAKE_RESPONSE when an upgrade arrives after it has gone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String str) {
        // Other strings are ignored; the MAIN thread mode delivers this on the UI thread, where
        // the dialog can be shown.
        if (str.equals("GOT_HANDSHAKE_RESPONSE")) {
            showUpgradeDialog(this);
        }
    }
}
