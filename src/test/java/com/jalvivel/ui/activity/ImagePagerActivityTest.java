/*
 * Builds PhotoGalleryActivity from three titled gallery items passed as a parcelable list, taps
 * the second tile, and starts ImagePagerActivity from the intent the gallery launched. It then
 * checks the pager opens at index 1 with the matching caption and a one-based count, and that the
 * right and left arrows move one page at a time and stop at the last page. No backend is started;
 * the photos come entirely from the intent.
 */
package com.jalvivel.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.jalvivel.R;
import com.jalvivel.db.entity.EventDetailDataRes;
import com.jalvivel.testing.Loop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A tapped gallery photo opens the pager on that photo, and the arrows move between photos. */
@RunWith(RobolectricTestRunner.class)
public class ImagePagerActivityTest {

    /**
     * Builds an item with only a title set; the captions checked below come from these titles.
     */
    private static EventDetailDataRes.GalleryItem photo(String title) {
        EventDetailDataRes.GalleryItem item = new EventDetailDataRes.GalleryItem();
        item.setEvent_photo_title(title);
        return item;
    }

    private static String text(ImagePagerActivity pager, int id) {
        return ((TextView) pager.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTheTappedPhotoAndTheArrowsMoveIt() {
        ArrayList<EventDetailDataRes.GalleryItem> photos = new ArrayList<>();
        photos.add(photo("Opening keynote"));
        photos.add(photo("Awards night"));
        photos.add(photo("Closing panel"));
        // IMAGELIST_KEY carries the list in order, so a tile's index equals its position in
        // photos.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoGalleryActivity.class)
                .putParcelableArrayListExtra("IMAGELIST_KEY", photos);
        PhotoGalleryActivity gallery = Robolectric.buildActivity(PhotoGalleryActivity.class, intent).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.rv_photo_gallery);
        // Waits for tile 1 to be bound before clicking its image.
        Loop.until(() -> grid.findViewHolderForAdapterPosition(1) != null, 5000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo_gallery).performClick();

        // The pager is built from the intent the tap started, so it receives the position and list
        // the gallery put in it.
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        ViewPager viewPager = pager.findViewById(R.id.viewpager);
        assertEquals(1, viewPager.getCurrentItem());
        assertEquals("Awards night", text(pager, R.id.tv_image_caption));
        // The count is one-based: index 1 of three items shows 2 of 3.
        assertEquals("2 of 3", text(pager, R.id.tv_img_count));

        pager.findViewById(R.id.iv_right).performClick();
        // The test waits for the page index to reach 2 rather than reading it at once after the
        // tap.
        Loop.until(() -> viewPager.getCurrentItem() == 2, 2000);
        assertEquals("Closing panel", text(pager, R.id.tv_image_caption));
        assertEquals("3 of 3", text(pager, R.id.tv_img_count));
        // A second right tap at the last page leaves the index at 2.
        pager.findViewById(R.id.iv_right).performClick();
        assertEquals(2, viewPager.getCurrentItem());

        // Two left taps from index 2 step to 1 and then 0.
        pager.findViewById(R.id.iv_left).performClick();
        pager.findViewById(R.id.iv_left).performClick();
        Loop.until(() -> viewPager.getCurrentItem() == 0, 2000);
        assertEquals("1 of 3", text(pager, R.id.tv_img_count));
        assertEquals("Opening keynote", text(pager, R.id.tv_image_caption));
    }
}
