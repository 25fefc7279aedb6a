/*
 * Opens each sample screen with no launching intent and checks that it builds its views and shows
 * its first item. layOut idles the main looper once, then measures and lays out the window at a
 * fixed 1080 by 4000, so lists and pagers create their children before the assertions read them.
 * showsFirstPage checks the page count, that page 0 is current, and that the pager has child
 * views.
 */
package com.jalvivel.ui.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvivel.R;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The sample screens nothing starts each open and show their first item. */
@RunWith(RobolectricTestRunner.class)
public class DemoScreensTest {

    @Before
    public void setUp() {
        // Resets the app's shared singletons and base URL left over from earlier tests before each
        // screen is built.
        Backend.start();
    }

    private static void layOut(Activity activity) {
        // A zero timeout idles the main looper once, so work posted during setup runs before
        // layout.
        Loop.until(() -> true, 0);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /** The pager's first page is shown: its fragment has a view inside the pager. */
    private static void showsFirstPage(ViewPager pager, int pages) {
        assertEquals(pages, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        // A child view inside the pager means the first page's fragment has been attached.
        assertTrue(pager.getChildCount() > 0);
    }

    @Test
    public void imagePreviewShowsItsImage() {
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class).setup().get();
        layOut(activity);
        ImageView image = activity.findViewById(R.id.image_preview);
        assertEquals(View.VISIBLE, image.getVisibility());
        // The preview has its image drawable set.
        assertNotNull(image.getDrawable());
    }

    @Test
    public void leaderSummitShowsItsTextAndFirstTestimonial() {
        LeaderSummitActivity activity = Robolectric.buildActivity(LeaderSummitActivity.class).setup().get();
        layOut(activity);
        assertTrue(((TextView) activity.findViewById(R.id.tv_event_info)).getText().toString().startsWith("The next outstanding show"));
        // The sub-event list is empty, while the testimonial pager holds 10 pages.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_sub_events)).getAdapter().getItemCount());
        showsFirstPage(activity.findViewById(R.id.autoscroll_testimonial_viewpager), 10);
    }

    @Test
    public void parentEventListingShowsItsFirstTestimonial() {
        ParentEventListingActivity activity = Robolectric.buildActivity(ParentEventListingActivity.class).setup().get();
        layOut(activity);
        showsFirstPage(activity.findViewById(R.id.autoscroll_testimonial_viewpager), 10);
    }

    @Test
    public void manageBookingShowsItsFirstRow() {
        ManageBookingActivity activity = Robolectric.buildActivity(ManageBookingActivity.class).setup().get();
        layOut(activity);
        RecyclerView list = activity.findViewById(R.id.rv_nominate_list);
        // The booking list holds 10 rows, and the first row contains the cv_data card.
        assertEquals(10, list.getAdapter().getItemCount());
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cv_data));
    }
}
