/*
 * Opens SpeakerListActivity, PartnersListActivity and TestimonialListActivity for event 101
 * against the test backend as a logged-in demo user, and checks each list's row count and its
 * first row's text. All three go through firstRow, which builds the screen with the same extras,
 * waits for the adapter to reach the expected count with row 0 bound, and reads one TextView from
 * that row.
 */
package com.jalvivel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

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

/** An event's speakers, partners and testimonials lists show the backend's entries for that event. */
@RunWith(RobolectricTestRunner.class)
public class EventListsTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginAs(RuntimeEnvironment.getApplication(), "demo@example.com", "secret1");
    }

    /** Opens the screen for event 101 with the extras EventDetailActivity passes, waits for rows, returns row 0's text. */
    private static String firstRow(Class<? extends Activity> screen, int listId, int textId, int rows) {
        // HEADER_TEXT is Speakers for all three screens and EVENT_DATE is empty; only the list
        // content is checked, not the header.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("EVENT_ID", 101)
                .putExtra("HEADER_TEXT", "Speakers").putExtra("EVENT_NAME", "Leaders Summit 2030").putExtra("EVENT_DATE", "");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        RecyclerView list = activity.findViewById(listId);
        // Waits for exactly rows items, for example 3 for speakers, and a bound holder at position
        // 0, which stays null until the row is laid out.
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows
                && list.findViewHolderForAdapterPosition(0) != null, 10000));
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(textId)).getText().toString();
    }

    @Test
    public void speakers() {
        // Three speakers are expected for event 101, the first named Meera Iyer.
        assertEquals("Meera Iyer", firstRow(SpeakerListActivity.class, R.id.rv_speakers, R.id.tv_speaker_name, 3));
    }

    @Test
    public void partners() {
        assertEquals("Sample Bank", firstRow(PartnersListActivity.class, R.id.rv_partners, R.id.tv_sponser_name_list, 2));
    }

    @Test
    public void testimonials() {
        assertEquals("Anil Kumar", firstRow(TestimonialListActivity.class, R.id.rv_testimonial, R.id.tv_event_speak_by, 1));
    }
}
