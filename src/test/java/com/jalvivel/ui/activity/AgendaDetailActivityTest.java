/*
 * Drives AgendaDetailActivity for event 101 against a fresh backend server and a calendar server,
 * then checks the results on screen and on the servers themselves. setUp has to run its steps in
 * order: start the backend, add and book a user, log in, install PlayServicesDevice, grant
 * permissions, start the calendar, then store the sync account. openAgenda waits for both forum
 * cards to load. forum lays the window out so that view holders exist, and session expands the
 * first forum to reach its rows. attendance asks the backend directly, so each test can confirm
 * what the app sent.
 */
package com.jalvivel.ui.activity;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.google.api.services.calendar.model.Event;
import com.google.calendar.CalendarServer;
import com.google.playservices.PlayServicesDevice;
import com.google.gson.JsonParser;
import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agenda of event 101 (forums, sessions, attending with its calendar sync, session screen, agenda PDF). */
@RunWith(RobolectricTestRunner.class)
public class AgendaDetailActivityTest {
    /**
     * The application context, used for preferences, permissions and system services.
     */
    private Context ctx;
    /**
     * Created fresh by Backend.start in each setUp, so the users and bookings added here begin
     * from the server's seed state.
     */
    private BackendServer server;
    /**
     * The user that each test logs in as; its id and token build the direct attendance queries.
     */
    private BackendServer.User user;
    /**
     * Started in setUp and closed in tearDown, so no calendar events carry over from one test to
     * the next.
     */
    private CalendarServer calendar;

    @Before
    public void setUp() throws IOException {
        ctx = RuntimeEnvironment.getApplication();
        // Must come before addUser and loginAs, because it replaces the server and repoints
        // AppConfig's base URL at it.
        server = Backend.start();
        user = server.addUser("agenda@example.com", "secret1");
        // Books the user onto event 101, which is the event whose agenda every test opens.
        server.book(user.id, "101");
        // Writes the login response, user id and token into the preferences the app reads.
        Backend.loginAs(ctx, user.email, user.password);
        PlayServicesDevice.install(ctx);
        // Grants the account and storage permissions that the calendar sync and PDF download tests
        // rely on.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        calendar = CalendarServer.start().use();
        // The Google account the calendar sync uses, as the account picker would have stored it.
        for (String screen : new String[] {"ui.activity.AgendaDetailActivity", "ui.activity.SessionDetailActivity"}) {
            // Each screen reads its own preference file, so the same account name is written under
            // SessionDetailActivity's key in both files.
            ctx.getSharedPreferences(screen, Context.MODE_PRIVATE).edit()
                    .putString(SessionDetailActivity.Companion.getAccountNameKey(), "agenda@example.com").commit();
        }
    }

    @After
    public void tearDown() {
        // Stops the calendar server started in setUp.
        calendar.close();
    }

    /** The extras the deep link …/events/<slug>-101/agenda sends. */
    private ActivityController<AgendaDetailActivity> openAgenda() {
        // EVENT_ID is passed as an int, and the name, date and image extras are empty strings.
        Intent intent = new Intent(ctx, AgendaDetailActivity.class).putExtra("HEADER_TEXT", "Agenda").putExtra("EVENT_ID", 101)
                .putExtra("EVENT_NAME", "").putExtra("EVENT_DATE", "").putExtra("EVENT_IMAGE", "");
        ActivityController<AgendaDetailActivity> c = Robolectric.buildActivity(AgendaDetailActivity.class, intent).setup();
        RecyclerView forums = c.get().findViewById(R.id.rv_agenda);
        // The agenda loads on a background thread, so Loop.until keeps idling the main looper for
        // up to 15 s until the adapter exists and holds exactly the two forums.
        assertTrue(Loop.until(() -> forums.getAdapter() != null && forums.getAdapter().getItemCount() == 2, 15000));
        return c;
    }

    /** Lays the screen out and returns the forum card at that position. */
    private static View forum(AgendaDetailActivity activity, int position) {
        View decor = activity.getWindow().getDecorView();
        // A fixed 1080 by 4000 layout gives the list room to bind the cards;
        // findViewHolderForAdapterPosition only finds holders that have been laid out, and returns
        // null otherwise.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
        return ((RecyclerView) activity.findViewById(R.id.rv_agenda)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Expands the first forum card and returns its session row at that position. */
    private static View session(AgendaDetailActivity activity, int position) {
        // Clicks the card only while its session panel is not visible, so calling session again
        // does not click the card a second time.
        if (forum(activity, 0).findViewById(R.id.ll_session_data).getVisibility() != View.VISIBLE) {
            forum(activity, 0).findViewById(R.id.cv_data).performClick();
        }
        // A zero timeout idles the main looper once, which runs the work the click posted, and
        // then returns.
        Loop.until(() -> true, 0);
        // Calls forum again so the screen is laid out after the expansion and the nested session
        // list binds its rows.
        RecyclerView sessions = forum(activity, 0).findViewById(R.id.rv_nominate_list);
        return sessions.findViewHolderForAdapterPosition(position).itemView;
    }

    private String attendance(String sessionId) throws IOException {
        // Asks the backend directly for this user's record of the session, with the user's token
        // in the validation header, so the result does not depend on what the screen shows.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "session/" + sessionId + "?user_id=" + user.id).openConnection();
        c.setRequestProperty("validation", user.token);
        // The \A delimiter makes sc.next() return the whole body in one string.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            // Returns data.is_attending, which these tests expect to be "attending" or
            // "not-attending".
            return new JsonParser().parse(sc.next()).getAsJsonObject().getAsJsonObject("data").get("is_attending").getAsString();
        }
    }

    /**
     * Turns a time in the server's format, for example "Thu,14 Mar 2030 11:30:00 +0530", into
     * epoch milliseconds, so comparisons don't depend on the device's time zone; a parse failure
     * fails the test as an AssertionError.
     */
    static long instant(String serverTime) {
        try {
            return new SimpleDateFormat("EEE,dd MMM yyyy HH:mm:ss Z", Locale.US).parse(serverTime).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void showsForumsAndSessions_aSessionRowOpensItsDetails_whereAttendingSyncsTheCalendar() throws IOException {
        try (ActivityController<AgendaDetailActivity> c = openAgenda()) {
            AgendaDetailActivity activity = c.get();
            assertEquals("Day 1: Growth", text(forum(activity, 0), R.id.tv_forum_name));
            assertEquals("Day 2: Policy", text(forum(activity, 1), R.id.tv_forum_name));
            assertEquals("Opening keynote", text(session(activity, 0), R.id.tv_session_name));
            // The second session row, which the next lines expect to be session 302.
            View session = session(activity, 1);

            session.findViewById(R.id.ll_forum).performClick();
            // The click is only recorded as a started intent, so the test builds
            // SessionDetailActivity from that intent itself.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(SessionDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(302, started.getIntExtra("SESSION_ID", 0));
            try (ActivityController<SessionDetailActivity> s = Robolectric.buildActivity(SessionDetailActivity.class, started).setup()) {
                View root = s.get().findViewById(android.R.id.content);
                // The title appears once the session details arrive from the backend, so the test
                // waits for it.
                assertTrue(Loop.until(() -> "Panel: Moving people".equals(text(root, R.id.tv_session_title)), 15000));
                assertEquals("Transport and cities", text(root, R.id.tv_session_subtitle));
                assertEquals("Main Hall", text(root, R.id.tv_location_name));
                assertEquals(View.VISIBLE, root.findViewById(R.id.rl_attending).getVisibility());

                root.findViewById(R.id.tv_attend_session).performClick();
                // The calendar event is created on a background thread; the test waits until it
                // shows up under the id it expects in the primary calendar.
                assertTrue(Loop.until(() -> calendar.event("primary", "cita101citaa302") != null, 15000));
                String added = s.get().getString(R.string.calendar_added);
                // The toast comes after the calendar call finishes, so the test waits for it
                // separately from the event.
                assertTrue(Loop.until(() -> added.equals(ShadowToast.getTextOfLatestToast()), 15000));
                assertEquals("attending", attendance("302"));
                // The event has to start at 11:30 +0530 on 14 Mar 2030, the instant the test
                // expects for session 302.
                assertEquals(instant("Thu,14 Mar 2030 11:30:00 +0530"),
                        calendar.event("primary", "cita101citaa302").getStart().getDateTime().getValue());
            }
        }
    }

    @Test
    public void tickingASessionStoresAttendance_staysTickedOnReload_andSyncsTheCalendar() throws IOException {
        String eventId = "cita101citaa301";
        try (ActivityController<AgendaDetailActivity> c = openAgenda()) {
            AppCompatCheckBox box = session(c.get(), 0).findViewById(R.id.chkbox_attendies);
            // Session 301 starts out not attended for a newly booked user.
            assertEquals(false, box.isChecked());
            box.performClick();
            assertTrue(Loop.until(() -> calendar.event("primary", eventId) != null, 15000));
            // The first add updates, gets a 404 and inserts; it still reports success.
            String added = c.get().getString(R.string.calendar_added);
            assertTrue(Loop.until(() -> added.equals(ShadowToast.getTextOfLatestToast()), 15000));
            assertEquals("attending", attendance("301"));
            Event event = calendar.event("primary", eventId);
            // The summary is the session name followed by the event name in parentheses.
            assertEquals("Opening keynote(Leaders Summit 2030)", event.getSummary());
            assertEquals(instant("Thu,14 Mar 2030 10:00:00 +0530"), event.getStart().getDateTime().getValue());
        }
        // A new activity has to read the stored attendance again, so a ticked box here shows the
        // attendance was kept.
        try (ActivityController<AgendaDetailActivity> c = openAgenda()) {
            AppCompatCheckBox box = session(c.get(), 0).findViewById(R.id.chkbox_attendies);
            assertTrue(box.isChecked());
            box.performClick();
            // Unticking keeps the calendar event but sets its status to "cancelled", and the test
            // waits for that status.
            assertTrue(Loop.until(() -> "cancelled".equals(calendar.event("primary", eventId).getStatus()), 15000));
            assertEquals("not-attending", attendance("301"));
        }
    }

    @Test
    public void agendaPdfDownloadsThenShowsAsOpen() throws IOException {
        try (ActivityController<AgendaDetailActivity> c = openAgenda()) {
            AgendaDetailActivity activity = c.get();
            TextView button = activity.findViewById(R.id.tv_agenda_downloads);
            assertEquals(View.VISIBLE, button.getVisibility());
            assertEquals(activity.getString(R.string.download_agenda_pdf), button.getText().toString());
            button.performClick();
            ShadowDownloadManager downloads = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
            // The click queues its request through DownloadManager; the test waits until exactly
            // one request exists.
            assertTrue(Loop.until(() -> downloads.getRequestCount() == 1, 15000));
            long id = -1;
            // The request's id is not known in advance, so the test takes the first id from 0 to 9
            // that has a request.
            for (long i = 0; i < 10 && id < 0; i++) if (downloads.getRequest(i) != null) id = i;
            DownloadManager.Request request = downloads.getRequest(id);
            // What the platform's download service would do: fetch the file to the destination, then broadcast.
            Uri dest = shadowOf(request).getDestination();
            // The destination ends in a folder for this user, then GUEST, then the agenda's file
            // name.
            assertTrue(dest.getPath().endsWith("/IndiaInc/" + user.userId() + "/GUEST/Leaders Summit 2030 Agenda"));
            // Copies the file from the request's URL to its destination, so the screen finds the
            // PDF there afterwards.
            try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
                 FileOutputStream out = new FileOutputStream(new File(dest.getPath()))) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            // The broadcast carries the same download id, so the screen can match it to its own
            // request.
            ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            assertTrue(Loop.until(() -> activity.getString(R.string.open_agenda_pdf).equals(button.getText().toString()), 5000));
        }
        // A freshly opened screen finds the downloaded file and shows the open label straight
        // away.
        try (ActivityController<AgendaDetailActivity> c = openAgenda()) {
            TextView button = c.get().findViewById(R.id.tv_agenda_downloads);
            assertEquals(c.get().getString(R.string.open_agenda_pdf), button.getText().toString());
            button.performClick();
            // Opening the PDF starts a chooser that wraps an ACTION_VIEW intent of type
            // application/pdf.
            Intent chooser = shadowOf(c.get()).getNextStartedActivity();
            assertNotNull(chooser);
            Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("application/pdf", view.getType());
        }
    }
}
