/*
 * Builds NominationActivity with id 801 and a TITLE extra as a logged-in demo user against the
 * test backend, waits for exactly two rows with row 1 bound, and checks each row's category and
 * winner names. Each winner is checked in the same row as its category, so swapped or repeated
 * winners fail the test.
 */
package com.jalvivel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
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

/** The award winners screen shows every category with its own winner. */
@RunWith(RobolectricTestRunner.class)
public class NominationActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
        Backend.loginAs(RuntimeEnvironment.getApplication(), "demo@example.com", "secret1");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void eachCategoryShowsItsOwnWinner() {
        // The extra key here is id, not EVENT_ID as on the event screens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NominationActivity.class)
                .putExtra("id", 801).putExtra("TITLE", "Business-Awards-Winners");
        NominationActivity activity = Robolectric.buildActivity(NominationActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_nominate_list);
        // Waiting for position 1 rather than 0 makes sure both rows are bound before either is
        // read.
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null, 10000));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Founder of the Year", text(first, R.id.tv_category_name));
        assertEquals("Anil Kumar", text(first, R.id.tv_winner_name));
        assertEquals("Green Business", text(second, R.id.tv_category_name));
        assertEquals("Rahul Sen", text(second, R.id.tv_winner_name));
    }
}
