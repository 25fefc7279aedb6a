/*
 * Checks DashboardActivity against a fresh backend with the demo user logged in. It covers the
 * home sections and banner pager, the drawer, links handled by AppUtils.Helpers.openDeepLink,
 * event dates under a French locale, and log out. setUp points both the API base URL and the site
 * URL at the test server, so links built from server.siteUrl() count as the app's own site.
 * started() takes the next recorded launch, so each check uses up one launch.
 */
package com.jalvivel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home with its banners and rows, the drawer, deep links and log out. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    /**
     * Fresh for each test; its siteUrl() is the root for every deep link tested here.
     */
    private BackendServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Without this, links under the test server's address would not be recognised as the
        // site's own.
        AppConfig.setSiteUrl(server.siteUrl());
        context = RuntimeEnvironment.getApplication();
        // The test never adds this user, so it has to exist in the server's seed data.
        Backend.loginAs(context, "demo@example.com", "secret1");
    }

    private static String started(DashboardActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Returns null when the dashboard has launched nothing since the last call.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void homeShowsBannersAndRowsAndTheDrawerOpensScreens() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.ll_home_sections);
        // The sections arrive from the backend, so the test waits until exactly two have been
        // added, Events first and then Publications.
        assertTrue(Loop.until(() -> sections.getChildCount() == 2, 10000));
        assertEquals("Events", ((TextView) sections.getChildAt(0).findViewById(R.id.tv_section_title)).getText().toString());
        assertEquals("Publications", ((TextView) sections.getChildAt(1).findViewById(R.id.tv_section_title)).getText().toString());
        RecyclerView events = sections.getChildAt(0).findViewById(R.id.rv_section);
        assertEquals(2, events.getAdapter().getItemCount());
        // An event card's site link opens the event.
        events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_upcomming_event).performClick();
        assertEquals(EventDetailActivity.class.getName(), started(home));
        // Two banners in the pager.
        assertEquals(2, ((ViewPager) home.findViewById(R.id.vp_banner)).getAdapter().getCount());
        // A banner's subtitle lies inside the pager (over the image), not cut off below it.
        ViewPager pager = home.findViewById(R.id.vp_banner);
        TextView subtitle = pager.getChildAt(0).findViewById(R.id.txt_dashboard_banner_subtitle);
        Rect inPager = new Rect(0, 0, subtitle.getWidth(), subtitle.getHeight());
        // Converts the subtitle's bounds into the pager's coordinates; a bottom at or above the
        // pager's height means the text is not cut off.
        pager.offsetDescendantRectToMyCoords(subtitle, inPager);
        assertFalse(subtitle.getText().toString().isEmpty());
        assertTrue(subtitle.getHeight() > 0 && inPager.bottom <= pager.getHeight());

        RecyclerView drawer = home.findViewById(R.id.rv_drawer);
        // The first drawer entry opens the event list.
        drawer.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(EventListActivity.class.getName(), started(home));
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The second argument is empty for every link in these tests.
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/events/", "");
        assertEquals(EventListActivity.class.getName(), started(home));
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/publications/", "");
        assertEquals(PublicationListActivity.class.getName(), started(home));
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/publications/401-business-monthly/issues/", "");
        assertEquals(PublicationEditionActivity.class.getName(), started(home));
        for (String kind : new String[] {"issue", "download"}) {
            // Both the issue and the download forms map to the publication detail screen, with 401
            // and 7 taken from the numeric prefixes of the two slugs.
            AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/publications/401-business-monthly/" + kind + "/7-the-growth-issue/", "");
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(PublicationDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(401, detail.getIntExtra("Id", 0));
            assertEquals(7, detail.getIntExtra("issueid", 0));
        }
    }

    @Test
    public void siteLinksWithoutAScreenOrAnIdOpenTheSiteOrNothing() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The site root has no screen of its own, so it opens in WebViewActivity.
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/", "");
        assertEquals(WebViewActivity.class.getName(), started(home));
        // An event slug without a numeric id, its agenda, and an issue link with no issue part
        // each start nothing; one check after all three catches a launch from any of them.
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/events/leaders-summit/", "");
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/events/leaders-summit/agenda/", "");
        AppUtils.Helpers.openDeepLink(home, server.siteUrl() + "/publications/401-business-monthly/issue/", "");
        assertNull(started(home));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void eventDatesShowWhenTheDeviceLanguageIsNotEnglish() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        LinearLayout sections = home.findViewById(R.id.ll_home_sections);
        assertTrue(Loop.until(() -> sections.getChildCount() == 2, 10000));
        RecyclerView events = sections.getChildAt(0).findViewById(R.id.rv_section);
        String date = ((TextView) events.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_dashboard_event_date)).getText().toString();
        // \S+ accepts the month in any language, while the day range and the year must match
        // exactly.
        assertTrue(date, date.matches("14 - 15 \\S+ 2030"));
    }

    @Test
    public void logOutReturnsToLoginWithThePreferencesCleared() {
        DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Position 9 is the drawer entry this test treats as log out; the views are not needed, so
        // they are passed as null.
        home.onItemClick(9, null, null);
        PreferenceUtils prefs = PreferenceUtils.Companion.getInstance(context);
        ShadowApplication app = shadowOf((android.app.Application) context);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand the launched intent back; the wait runs up to
        // 10 s because log out finishes asynchronously and launches through the application.
        assertTrue(Loop.until(() -> (next[0] = app.getNextStartedActivity()) != null, 10000));
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Cleared keys read back as empty strings.
        assertEquals("", prefs.getString("LOGIN_RESPONSE"));
        assertEquals("", prefs.getString("USER_ID"));
        assertEquals("", prefs.getString(AppConfig.getTokenKey()));
    }
}
