package com.jalvivel.uitmp;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.jalvivel.R;
import com.jalvivel.ui.customviews.LayoutedTextView;
import com.jalvivel.ui.customviews.LoopingViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.*;

// TEMPORARY smoke check by helper ui (deleted after use)
@RunWith(RobolectricTestRunner.class)
public class UiLayoutsTmpTest {
    @Test
    public void inflateAll() throws Exception {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        a.setTheme(R.style.AppTheme);
        FrameLayout parent = new FrameLayout(a);
        String[] names = {"layout_custom_popup","layout_upgrade","layout_booknow_dialog","item_recycler_book_now","item_recycler_event_list",
            "item_recycler_child_event","item_recycler_attend_reason","item_recycler_partner_sponsor","item_recycler_partner","fragment_contact",
            "fragment_jury","fragment_speaker","fragment_testimonial","item_recycler_nominate_option","item_recycler_other_issues",
            "item_recycler_agenda_header","item_recycler_forum_header",
            "item_recycler_speaker_list","item_recycler_testomonial_list","item_recycler_sub_nomination_header2","item_recycler_sub_nomination_header",
            "view_image","item_recycler_photo_gallery","layout_my_bookings","item_my_bookings","item_my_passes","item_recycler_my_downloads",
            "item_recycler_publication_edition","item_recycler_publication_list","item_recycler_country","iv_item","fragment_dashboard_images",
            "fragment_leader_summit_images","fragment_dashboard_events","fragment_dashboard_article","fragment_dashboard_publication",
            "fragment_camera_gallery_dialog","fragment_camera_gallery_item","item_recycler_parent_event","item_recycler_nominate_header",
            "item_recycler_nomination_category","item_recycler_notification"};
        for (String n : names) {
            Field f = R.layout.class.getField(n);
            View v = LayoutInflater.from(a).inflate(f.getInt(null), parent, false);
            assertNotNull(n, v);
        }
        View v = LayoutInflater.from(a).inflate(R.layout.item_recycler_agenda_header, parent, false);
        assertTrue(v.findViewById(R.id.tv_forum_desc) instanceof LayoutedTextView);
    }

    @Test
    public void loopingPagerWraps() {
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoopingViewPager p = new LoopingViewPager(a);
        a.setContentView(p);
        p.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View view, Object o) { return view == o; }
            public Object instantiateItem(android.view.ViewGroup c, int i) { TextView t = new TextView(c.getContext()); c.addView(t); return t; }
            public void destroyItem(android.view.ViewGroup c, int i, Object o) { c.removeView((View) o); }
        });
        p.startAutoScroll();
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(1, p.getCurrentItem());
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, p.getCurrentItem());
        p.pauseAutoScroll();
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(0, p.getCurrentItem());
    }
}
