/*
 * Runs CalendarSyncActivity against the calendar server. The first test stores an account name,
 * waits for the empty listing, fills in and submits the event form, then checks both the server
 * and the reloaded listing. The second test has no stored account: it cancels the account picker
 * and checks the picker is not started again. Each test calls Backend.start first, which resets
 * the app's shared singletons.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import com.google.calendar.CalendarServer;
import com.google.playservices.PlayServicesDevice;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CalendarSyncActivity creates an event, then its list of the next ten shows it; a cancelled account picker stays closed. */
@RunWith(RobolectricTestRunner.class)
public class CalendarSyncActivityTest {

    @Test
    public void createThenListShowsTheNewEvent() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.start();
        PlayServicesDevice.install(ctx);
        // With an account name already stored, the screen can go straight to the calendar instead
        // of starting the account picker.
        ctx.getSharedPreferences("ui.activity.CalendarSyncActivity", Context.MODE_PRIVATE).edit()
                .putString("accountName", "sync@example.com").commit();
        try (CalendarServer calendar = CalendarServer.start().use();
             ActivityController<CalendarSyncActivity> c = Robolectric.buildActivity(CalendarSyncActivity.class).setup()) {
            CalendarSyncActivity activity = c.get();
            // "No data found." is the status shown while the primary calendar holds no events.
            assertTrue(Loop.until(() -> "No data found.".equals(activity.getStatusView().getText().toString()), 15000));

            activity.getEventNameField().setText("Launch");
            activity.getStartDateView().setText("2031-05-01");
            activity.getStartTimeView().setText("09:30");
            activity.getEndDateView().setText("2031-05-01");
            activity.getEndTimeView().setText("10:30");
            // The form's submit control is reached as the first Button found in the content view.
            button((ViewGroup) activity.findViewById(android.R.id.content)).performClick();
            assertTrue(Loop.until(() -> calendar.events("primary").size() == 1, 15000));
            // The screen adds "Event for " in front of the name typed into the form.
            assertEquals("Event for Launch", calendar.events("primary").get(0).getSummary());

            // Pausing and resuming makes the screen list the calendar again, and the listing
            // should now begin with the new event.
            c.pause().resume();
            assertTrue(Loop.until(() -> activity.getDataView().getText().toString().startsWith("Event for Launch ("), 15000));
        }
    }

    @Test
    public void aCancelledAccountPickerStaysClosedWhenTheScreenResumes() {
        Context ctx = RuntimeEnvironment.getApplication();
        Backend.start();
        PlayServicesDevice.install(ctx);
        try (ActivityController<CalendarSyncActivity> c = Robolectric.buildActivity(CalendarSyncActivity.class).setup()) {
            ShadowActivity shadow = shadowOf(c.get());
            // With no stored account, setup starts the account picker for a result.
            ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
            assertNotNull(picker);
            shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
            c.pause().resume();
            // After the cancel, resuming must not start the picker again, and the status reports
            // that no account was chosen.
            assertNull(shadow.getNextStartedActivityForResult());
            assertEquals("Account unspecified.", c.get().getStatusView().getText().toString());
        }
    }

    /**
     * Searches depth-first in child order and returns the first Button it finds, or null if the
     * tree has none.
     */
    private static Button button(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) return (Button) child;
            if (child instanceof ViewGroup && button((ViewGroup) child) != null) return button((ViewGroup) child);
        }
        return null;
    }
}
