/*
 * Drives the publication screens in Robolectric against a test backend that is started, and logged
 * into, before each test. External-storage write permission is granted first. The helpers wait on
 * the main loop through Loop.until until a list holds the expected row count. They then force a
 * layout so view holders exist, and read TextViews by id. The download helper acts as the system
 * download service: it takes the request the shadow DownloadManager recorded, copies the URL's
 * bytes to that request's destination, and broadcasts completion so the screen switches to its
 * open label.
 */
package com.jalvivel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivel.R;
import com.jalvivel.backend.BackendServer;
import com.jalvivel.testing.Backend;
import com.jalvivel.testing.Loop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publications, their issues by year, downloading an issue, my downloads. */
@RunWith(RobolectricTestRunner.class)
public class PublicationsTest {
    private Context ctx;
    /**
     * Set per test from the backend; its userId is part of the download path the helper expects.
     */
    private BackendServer.User user;

    @Before
    public void setUp() throws IOException {
        ctx = RuntimeEnvironment.getApplication();
        // addUser returns the user whose email and password the next line logs in with.
        user = Backend.start().addUser("reader@example.com", "secret1");
        Backend.loginAs(ctx, user.email, user.password);
        // Granted on the application shadow so storage permission checks pass in every test of
        // this class.
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Lays the whole window out at a fixed 1080 x 4000 px. RecyclerView binds view holders only
     * during layout, so without this findViewHolderForAdapterPosition finds nothing.
     */
    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    /**
     * Waits up to 15 s for the adapter to hold exactly count rows, then lays out and returns the
     * item view at position. On timeout the message gives the row count seen, or none when no
     * adapter is set.
     */
    private static View row(Activity activity, RecyclerView list, int count, int position) {
        boolean listed = Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, 15000);
        assertTrue("rows: " + (list.getAdapter() == null ? "none" : list.getAdapter().getItemCount()), listed);
        layOut(activity);
        // Returns a holder only for a row that fits in the 4000 px height; for any other row this
        // call finds no holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Looks the id up under android.R.id.content, the root of the activity's own layout.
     */
    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    @Test
    public void listShowsThePublications_andAPublicationsIssuesShowByYear() {
        // The backend serves two publications, checked here in this order.
        PublicationListActivity list = Robolectric.buildActivity(PublicationListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_publication_list);
        assertEquals("Business Monthly", text(row(list, rows, 2, 0), R.id.tv_publication_name));
        assertEquals("Tech Quarterly", text(row(list, rows, 2, 1), R.id.tv_publication_name));
        // isShown is false when this view or any ancestor is not VISIBLE.
        assertFalse(row(list, rows, 2, 0).findViewById(R.id.tv_publication_description_actual).isShown());

        // The extra key Id carries publication id 401.
        Intent intent = new Intent(ctx, PublicationEditionActivity.class).putExtra("Id", 401);
        PublicationEditionActivity editions = Robolectric.buildActivity(PublicationEditionActivity.class, intent).setup().get();
        LinearLayout years = editions.findViewById(R.id.linear_publication_addition);
        // One child per year section; the two asserts below require the newer year first.
        assertTrue(Loop.until(() -> years.getChildCount() == 2, 15000));
        assertEquals("2030", text(years.getChildAt(0), R.id.tv_year));
        assertEquals("2029", text(years.getChildAt(1), R.id.tv_year));
        RecyclerView issues2030 = years.getChildAt(0).findViewById(R.id.rv_publication_edition);
        assertEquals(1, issues2030.getAdapter().getItemCount());
    }

    /** Opens issue 501 of publication 401 and waits for its download button. */
    private PublicationDetailActivity openIssue() {
        Intent intent = new Intent(ctx, PublicationDetailActivity.class).putExtra("Id", 401);
        PublicationDetailActivity detail = Robolectric.buildActivity(PublicationDetailActivity.class, intent).setup().get();
        // Waits up to 15 s for the download card to turn VISIBLE before reading the title, so the
        // title is checked on loaded data.
        assertTrue(Loop.until(() -> detail.findViewById(R.id.card_download).getVisibility() == View.VISIBLE, 15000));
        assertEquals("The Growth Issue", text(detail, R.id.tvIssueTitle));
        return detail;
    }

    /** Taps download (the n-th request) and does what the platform's download service would: fetch, then broadcast. */
    private File download(PublicationDetailActivity detail, int n) throws IOException {
        TextView button = detail.findViewById(R.id.tv_download);
        assertEquals(detail.getString(R.string.download_publication), button.getText().toString());
        // The label must switch to the downloading text right on the click, before any request
        // shows up in the DownloadManager.
        detail.findViewById(R.id.rl_download_btn).performClick();
        assertEquals(detail.getString(R.string.downloading_publication), button.getText().toString());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        // The request count adds up across calls within a test, so a second download in the same
        // test waits for 2.
        assertTrue(Loop.until(() -> downloads.getRequestCount() == n, 15000));
        // Takes the shadow's request ids as 0, 1, 2 in enqueue order; for n = 2 it reads id 1.
        long id = n - 1;
        DownloadManager.Request request = downloads.getRequest(id);
        String path = shadowOf(request).getDestination().getPath();
        // The destination must end in /IndiaInc/<userId>/<issue title>, so each user's downloads
        // sit in their own folder, named by title.
        assertTrue(path, path.endsWith("/IndiaInc/" + user.userId() + "/The Growth Issue"));
        File file = new File(path);
        // Copies the bytes from the request's URI in 8 KB chunks; read returns -1 at end of
        // stream, which ends the loop.
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream(); FileOutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        }
        // Completion is broadcast with the id read above, which is how the screen matches it to
        // its pending download.
        ctx.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Within 10 s the button must show the open-PDF text.
        assertTrue(Loop.until(() -> detail.getString(R.string.open_pdf).equals(button.getText().toString()), 10000));
        return file;
    }

    @Test
    public void anotherIssuePickedWhileOneDownloadsCanBeDownloaded() {
        PublicationDetailActivity detail = openIssue();
        // Clicked directly rather than through download(), so the request stays pending with no
        // completion broadcast while another issue is picked.
        detail.findViewById(R.id.rl_download_btn).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(Loop.until(() -> downloads.getRequestCount() == 1, 15000));
        RecyclerView others = detail.findViewById(R.id.rv_publication_addition);
        // The list of other issues holds one row; tapping it loads that issue into the same
        // screen.
        row(detail, others, 1, 0).performClick();
        assertTrue(Loop.until(() -> "The Year in Review".equals(text(detail, R.id.tvIssueTitle)), 15000));
        // A download still running for the first issue must not leave the second issue's button in
        // the downloading state or unclickable.
        assertEquals(detail.getString(R.string.download_publication), text(detail, R.id.tv_download));
        assertTrue(detail.findViewById(R.id.rl_download_btn).isClickable());
    }

    @Test
    public void downloadingAnIssueWritesTheFile_thenMyDownloadsListsIt_andDeletingRemovesRowAndFile() throws IOException {
        // n = 1, the first request of this test.
        File file = download(openIssue(), 1);
        assertTrue(file.length() > 0);
        // Opened again, the screen finds the finished download.
        PublicationDetailActivity again = openIssue();
        assertTrue(Loop.until(() -> again.getString(R.string.open_pdf).equals(text(again, R.id.tv_download)), 10000));

        // Gone from the disk, the issue downloads again, and My downloads still shows it once.
        assertTrue(file.delete());
        // n = 2 because the first request is still counted.
        download(openIssue(), 2);

        MyDownLoadsActivity mine = Robolectric.buildActivity(MyDownLoadsActivity.class).setup().get();
        RecyclerView rows = mine.findViewById(R.id.rv_my_downloads);
        // Exactly one row, although the same issue was downloaded twice.
        View first = row(mine, rows, 1, 0);
        // In this row, tv_publication_year holds the issue title.
        assertEquals("The Growth Issue", text(first, R.id.tv_publication_year));
        assertEquals("Business Monthly", text(first, R.id.tv_publication_name));

        first.findViewById(R.id.iv_delete).performClick();
        // getLatestDialog returns the most recently shown dialog, here the delete confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.card_confirm_yes_exit).performClick();
        // The empty-list message appears once the only row is removed, and the file must also be
        // gone from disk.
        assertTrue(Loop.until(() -> mine.findViewById(R.id.tv_no_downloads).getVisibility() == View.VISIBLE, 10000));
        assertFalse(file.exists());
    }
}
