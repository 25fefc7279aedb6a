/*
 * Drives EventDetailActivity under Robolectric against the test backend, with a demo user logged
 * in before each test builds the activity from an intent carrying an EVENT_ID extra. The first
 * test waits for the section container to fill, checks that each child holds the view expected
 * first in it in the server's order, then taps the booking sheet and reads the url of the activity
 * it starts. The second test expands the sheet for an event with several actions and checks the
 * second action's label and its text contrast against the nearest solid background behind it.
 */
package com.jalvivel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.jalvivel.R;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event's detail screen, opened as the event list's deep link opens it (EVENT_ID). */
@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest {
    /**
     * Application context, set in setUp and used to build every intent in this class.
     */
    private Context ctx;

    @Before
    public void setUp() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // The backend is started before logging in, and both happen before any test builds an
        // activity, so the screen's first requests find a session.
        Backend.start();
        Backend.loginAs(ctx, "demo@example.com", "secret1");
    }

    @Test
    public void showsEachSectionTheServerSendsInItsOrder_andBookNowOpensTheAction() {
        Intent intent = new Intent(ctx, EventDetailActivity.class).putExtra("EVENT_ID", 101);
        // try-with-resources closes the controller when the block ends, so the activity is torn
        // down even when an assertion inside fails.
        try (ActivityController<EventDetailActivity> c = Robolectric.buildActivity(EventDetailActivity.class, intent).setup()) {
            EventDetailActivity activity = c.get();
            LinearLayout sections = activity.findViewById(R.id.linear_event_details);
            // The stand-in's order for event 101 (section_elements_order), one view per section.
            int[] firstViewOfEach = {R.id.tv_overview, R.id.tv_venue_event, R.id.tv_know_more_agenda, R.id.tv_speakers,
                    R.id.tv_partner_n_sponsor, R.id.tv_photo_gallery_title, R.id.tv_testimonials, R.id.tv_jury,
                    R.id.tv_publication_title, R.id.tv_contact, R.id.tv_attend_desc, R.id.tv_nominate_title};
            // Sections arrive after the screen's data loads, so the test waits until the container
            // holds exactly twelve children, one per entry in firstViewOfEach; any other count
            // fails the assertion once the 15000 limit passes.
            assertTrue(Loop.until(() -> sections.getChildCount() == firstViewOfEach.length, 15000));
            for (int i = 0; i < firstViewOfEach.length; i++) {
                // Index i ties child i to the view expected first in it, so a section out of place
                // fails with its index in the message, for example "section 3" when the fourth
                // child lacks tv_speakers.
                assertNotNull("section " + i, sections.getChildAt(i).findViewById(firstViewOfEach[i]));
            }
            // Child 0 is the overview section, whose heading text comes from the same data.
            assertEquals("Overview", text(sections.getChildAt(0), R.id.tv_overview));
            assertEquals("Leaders Summit 2030", ((TextView) activity.findViewById(R.id.tv_event_header_title)).getText().toString());
            // Child 1 is the venue section, matching the second entry of firstViewOfEach.
            assertEquals("Harbour Convention Centre", text(sections.getChildAt(1), R.id.tv_location_detail));
            // Two photos: the fourth tile is hidden, so it cannot open the pager past the list.
            assertEquals(View.GONE, sections.getChildAt(5).findViewById(R.id.card_pg_4).getVisibility());

            // One booking action: the bottom sheet opens it straight away.
            View sheet = activity.findViewById(R.id.bottom_sheet_book_now);
            // The sheet is shown only once the event's actions have loaded, which the section wait
            // above already guarantees.
            assertEquals(View.VISIBLE, sheet.getVisibility());
            assertEquals("Book Now", ((TextView) activity.findViewById(R.id.text_book_now_text)).getText().toString());
            // With a single action, one tap starts the next activity directly; its url extra must
            // end with the booking path for event 101.
            sheet.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertNotNull(started);
            assertTrue(started.getStringExtra("url").endsWith("/book/101"));
        }
    }

    @Test
    public void severalActionsAreListedReadablyInTheExpandedSheet() {
        Intent intent = new Intent(ctx, EventDetailActivity.class).putExtra("EVENT_ID", 102);
        try (ActivityController<EventDetailActivity> c = Robolectric.buildActivity(EventDetailActivity.class, intent).setup()) {
            EventDetailActivity activity = c.get();
            // Waits until the booking label, searched from the content root, reads Book Now,
            // showing the event has loaded before the sheet is tapped.
            assertTrue(Loop.until(() -> "Book Now".equals(text(activity.findViewById(android.R.id.content), R.id.text_book_now_text)), 15000));
            activity.findViewById(R.id.bottom_sheet_book_now).performClick();
            RecyclerView actions = activity.findViewById(R.id.rv_book_now);
            // The expanded list is bound after the tap, so the test waits for position 1 to have a
            // view holder before reading it.
            assertTrue(Loop.until(() -> actions.findViewHolderForAdapterPosition(1) != null, 5000));
            TextView student = actions.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.text_book_now);
            assertEquals("Student pass", student.getText().toString());
            // Requires a contrast ratio of at least 4.5 between the label's current text colour
            // and the solid colour drawn behind it.
            assertTrue(ColorUtils.calculateContrast(student.getCurrentTextColor(), colourBehind(student)) >= 4.5);
        }
    }

    /**
     * Starts at v itself and climbs parent by parent until a background is a ColorDrawable, so the
     * result is the nearest solid colour actually behind the text.
     */
    private static int colourBehind(View v) {
        while (!(v.getBackground() instanceof ColorDrawable)) v = (View) v.getParent();
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    /**
     * Searches only within parent's subtree and casts the match to TextView before reading its
     * text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
