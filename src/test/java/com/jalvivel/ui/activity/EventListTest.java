/*
 * Exercises EventListActivity against the test backend, with the app's site url pointed at that
 * server and a demo user logged in. One test taps the first row's button, checks a WebViewActivity
 * is started on the booking url, builds it, and feeds its web client a finished page at the
 * app-back url with msg and status query values, expecting a toast, two EventBus posts and the
 * page finishing. The other shows the list once online, removes the active network, shows it
 * again, and checks that no further /api/ requests reached the server.
 */
package com.jalvivel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The event list, booking through the web view and its app_back return, the offline cache. */
@RunWith(RobolectricTestRunner.class)
public class EventListTest {
    /**
     * Handle returned by Backend.start, used for its origin, site url and log of calls.
     */
    private BackendServer server;
    /**
     * Strings received through EventBus while this test object is registered.
     */
    private final List<String> posted = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Points the app's site url at the test server, so urls the app builds use that server's
        // origin.
        AppConfig.setSiteUrl(server.siteUrl());
        Backend.loginAs(RuntimeEnvironment.getApplication(), "demo@example.com", "secret1");
    }

    /**
     * EventBus delivers posted String events here only between register and unregister in the
     * booking test.
     */
    @Subscribe
    public void onEvent(String event) {
        posted.add(event);
    }

    /**
     * Each call builds a new activity, so calling it twice loads the list twice; it waits for
     * exactly two rows with row 0 bound.
     */
    private static RecyclerView shownList() {
        EventListActivity activity = Robolectric.buildActivity(EventListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_event_list);
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(0) != null, 10000));
        return list;
    }

    @Test
    public void bookNowOpensTheWebViewWhoseAppBackReturnsWithTheMessage() {
        RecyclerView list = shownList();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_button).performClick();
        // The row's context is the list activity, so the started intent is read from that
        // activity's shadow.
        Intent web = shadowOf((android.app.Activity) list.getContext()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.origin() + "/book/101", web.getStringExtra("url"));

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView webView = page.findViewById(R.id.webview_common);
        EventBus.getDefault().register(this);
        // Calls onPageFinished directly with the app-back url plus msg and status; the encoded msg
        // Booking%20confirmed decodes to the toast text checked below.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, AppConfig.getAppBackUrl() + "?msg=Booking%20confirmed&status=success");
        // Unregistering right after keeps later posts from reaching this test object.
        EventBus.getDefault().unregister(this);
        assertEquals("Booking confirmed", ShadowToast.getTextOfLatestToast());
        assertTrue(posted.contains("UPDATE_EVENT_DETAILS") && posted.contains("UPDATE_BOOKING"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void offlineTheListComesFromTheCache() {
        shownList();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Counts /api/ requests made so far; the second load must leave this count unchanged, so
        // the list it shows came from the cache.
        long calls = server.calls().stream().filter(c -> c.contains("/api/")).count();
        shownList();
        assertEquals(calls, server.calls().stream().filter(c -> c.contains("/api/")).count());
    }
}
