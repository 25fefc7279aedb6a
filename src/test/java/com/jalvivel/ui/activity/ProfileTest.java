/*
 * Tests the profile screens against the test backend, each test adding its own user and logging in
 * through Backend.loginAs. Results are checked on the screens and also on the server, by fetching
 * the user's profile over HTTP with the user's token in a validation header. The photo tests
 * register a gallery or camera activity with the shadow package manager, hand results back with
 * receiveResult, run CropImage on the intent the app starts and feed its result back. Other tests
 * change the password and follow the bookings and passes tabs into the screens they open.
 */
package com.jalvivel.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.camera.CropImage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** My profile, editing it with a photo, changing my password, my bookings and my passes. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * Application context, set in setUp and used for intents, files and the package manager.
     */
    private Context ctx;
    /**
     * Handle from Backend.start, used to add users, make bookings and build urls.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        server = Backend.start();
    }

    /**
     * Adds a user with password secret1 on the server and logs in as that user, returning it for
     * later server checks.
     */
    private BackendServer.User logIn(String email) throws IOException {
        BackendServer.User user = server.addUser(email, "secret1");
        Backend.loginAs(ctx, user.email, user.password);
        return user;
    }

    /** What the stand-in answers the user at that address. */
    private static String get(String url, BackendServer.User user) throws IOException {
        // A plain HttpURLConnection, outside the app, sends the user's token in the validation
        // header.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("validation", user.token);
        // The \\A delimiter makes next() return the whole body as one token; an error status makes
        // getInputStream throw an IOException.
        try (InputStream in = c.getInputStream(); Scanner sc = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return sc.next();
        }
    }

    /** The user's profile as the stand-in holds it. */
    private JsonObject serverProfile(BackendServer.User user) throws IOException {
        // Fetches baseUrl plus user/ plus the id and returns the data object of the JSON answer.
        return new JsonParser().parse(get(server.baseUrl() + "user/" + user.id, user)).getAsJsonObject().getAsJsonObject("data");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.findViewById(android.R.id.content), id);
    }

    private static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static void layOut(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Measures and lays out the window at a fixed 1080 by 4000, so the recycler lays out its
        // rows and their holders exist.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 4000);
    }

    private static View firstRow(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Waits only on the item count, then lays out by hand so position 0 gets a holder.
        assertTrue(Loop.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1, 15000));
        layOut(activity);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void showsTheUsersFields_andEditingTheFirstNameSavesIt() throws IOException {
        BackendServer.User user = logIn("profile-edit@example.com");
        try (ActivityController<ProfileActivity> c = Robolectric.buildActivity(ProfileActivity.class).setup()) {
            ProfileActivity profile = c.get();
            // A nonempty PROFILE_RESPONSE shows the profile fetch finished and was stored before
            // the fields are read.
            assertTrue(Loop.until(() -> profile.getAppPreferences().getString("PROFILE_RESPONSE").length() > 0, 15000));
            // Test and User are the names a new user has on the server.
            assertEquals("Test", text(profile, R.id.tv_first_name));
            assertEquals("User", text(profile, R.id.tv_lastname));
            assertEquals(user.email, text(profile, R.id.tv_emailid));

            // Built without extras, the edit form shows the stored first name, as the next check
            // confirms.
            EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
            assertEquals("Test", text(edit, R.id.edt_first_name));
            type(edit, R.id.edt_first_name, "Meera");
            type(edit, R.id.edt_company_name, "Acme");
            type(edit, R.id.edt_designation, "Editor");
            type(edit, R.id.edt_select_country_edit, "India");
            type(edit, R.id.edt_mobile, "+919876543210");
            edit.findViewById(R.id.edt_dob).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePicker months are zero-based, so 2 is March: the date reads back below as
            // 05-03-1990.
            picker.updateDate(1990, 2, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs pending main-looper tasks so the picker's callback has filled the date field
            // before saving.
            ShadowLooper.idleMainLooper();
            // The toolbar button saves; if the screen never finishes, the latest toast becomes the
            // failure message.
            edit.findViewById(R.id.toolbar_setting).performClick();
            assertTrue(ShadowToast.getTextOfLatestToast(), Loop.until(edit::isFinishing, 15000));
            // Checked on the server, not on the screen.
            assertEquals("Meera", serverProfile(user).get("first_name").getAsString());
            assertEquals("Acme", serverProfile(user).get("company").getAsString());
            // The profile screen hears "UPDATE_PROFILE" and fetches the profile again.
            assertTrue(Loop.until(() -> "Meera".equals(text(profile, R.id.tv_first_name)), 15000));
            // The picked date went to the server and comes back into the form.
            assertEquals("05-03-1990", text(Robolectric.buildActivity(EditProfileActivity.class).setup().get(), R.id.edt_dob));
        }
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndShown() throws IOException {
        BackendServer.User user = logIn("profile-photo@example.com");
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A 400 by 300 PNG in the cache directory is the image the gallery activity returns.
        File picked = new File(ctx.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // Waits for the stored profile, as in the first test, before picking a photo.
        assertTrue(Loop.until(() -> edit.getAppPreferences().getString("PROFILE_RESPONSE").length() > 0, 15000));
        // A gallery app is installed; it hands back the picked image.
        ComponentName galleryApp = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        pick.addDataScheme("content");
        // With this activity and filter registered, an ACTION_PICK intent for content data
        // resolves to an activity.
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(galleryApp);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(galleryApp, pick);
        // Option 1 starts the gallery pick, as the ACTION_PICK check shows; option 0 starts the
        // camera in the next test.
        edit.onCameraOptionSelected(1);
        Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The result carries a file uri pointing at the picked PNG.
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The crop screen gets the copy and writes the 200x200 crop over it.
        Intent cropIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(CropImage.class.getName(), cropIntent.getComponent().getClassName());
        // CropImage is built from the app's own intent and finishes by itself.
        Activity crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        assertTrue(Loop.until(crop::isFinishing, 15000));
        // Passes the crop's own result code and data back to the edit screen.
        shadowOf(edit).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The upload prompt is hidden once the cropped image has been set.
        assertTrue(Loop.until(() -> edit.findViewById(R.id.tv_upload_img).getVisibility() == View.GONE, 15000));
        assertNotNull(((android.widget.ImageView) edit.findViewById(R.id.iv_edit_profile)).getDrawable());
        // Saving sends the uploaded image's address with the profile.
        type(edit, R.id.edt_company_name, "Acme");
        type(edit, R.id.edt_designation, "Editor");
        type(edit, R.id.edt_select_country_edit, "India");
        type(edit, R.id.edt_mobile, "+919876543210");
        edit.findViewById(R.id.toolbar_setting).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), Loop.until(edit::isFinishing, 15000));
        // The saved image url must point under the server's /files/uploads/.
        String image = serverProfile(user).get("image").getAsString();
        assertTrue(image, image.startsWith(server.origin() + "/files/uploads/"));
        BitmapFactory.Options uploaded = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the size, so 200 by 200 shows the crop, not the 400 by 300
        // original, was uploaded.
        uploaded.inJustDecodeBounds = true;
        try (InputStream in = new URL(image).openStream()) {
            BitmapFactory.decodeStream(in, null, uploaded);
        }
        assertEquals(200, uploaded.outWidth);
        assertEquals(200, uploaded.outHeight);
    }

    @Test
    public void aPhotoTakenWithTheCameraReachesTheCrop() throws IOException {
        logIn("profile-camera@example.com");
        shadowOf((Application) ctx).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditProfileActivity edit = Robolectric.buildActivity(EditProfileActivity.class).setup().get();
        // A camera app is installed; it writes the photo where the app asks.
        ComponentName cameraApp = new ComponentName("com.example.camera", "com.example.camera.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(ctx.getPackageManager()).addActivityIfNotPresent(cameraApp);
        shadowOf(ctx.getPackageManager()).addIntentFilterForActivity(cameraApp, capture);
        edit.onCameraOptionSelected(0);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // Writes the photo to the EXTRA_OUTPUT uri the app put in the capture intent; the result
        // below then carries null data, since the file itself is the result.
        try (OutputStream out = ctx.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropImage.class, cropIntent).setup().get();
        assertTrue(Loop.until(crop::isFinishing, 15000));
        // The crop ends with RESULT_OK on the camera photo.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
    }

    @Test
    public void changingThePasswordLetsTheUserLogInWithTheNewOneOnly() throws IOException {
        BackendServer.User user = logIn("profile-password@example.com");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edt_old_password, "secret1");
        type(change, R.id.edt_new_password, "secret2");
        type(change, R.id.edt_re_enter_new, "secret2");
        change.findViewById(R.id.card_submit).performClick();
        // The screen finishes after a successful change.
        assertTrue(Loop.until(change::isFinishing, 15000));
        // The new password must log in; an IOException here fails the test.
        Backend.loginAs(ctx, user.email, "secret2");
        try {
            // The old password must fail with an IOException whose message holds 401.
            Backend.loginAs(ctx, user.email, "secret1");
            fail("the old password still logs in");
        } catch (IOException expected) {
            assertTrue(expected.getMessage().contains("401"));
        }
    }

    @Test
    public void bookingsAndPassesTabsListTheUsersItems_andAPassOpensItsDetail() throws IOException {
        BackendServer.User user = logIn("profile-passes@example.com");
        // Books event 101 for the user and returns the pass id as a string.
        String passId = server.book(user.id, "101");
        // Opened as the drawer's "My Passes" opens it, before any profile has been saved.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, new Intent(ctx, ProfileActivity.class).putExtra("isMyPasses", true)).setup().get();
        // Switches to the bookings tab, whose container must then be visible.
        profile.findViewById(R.id.tv_mybookings).performClick();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ll_bookings).getVisibility());
        // The row shows a booking id containing BK-.
        View booking = firstRow(profile, R.id.rv_bookings);
        assertTrue(text(booking, R.id.tv_booking_id).contains("BK-"));
        // "View Booking" opens the booking's page on the booking site.
        booking.findViewById(R.id.tv_add_manage_text).performClick();
        Intent manage = shadowOf(profile).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), manage.getComponent().getClassName());
        // The booking page fetched with the user's token must have a title ending in the row's
        // booking id.
        assertTrue(get(manage.getStringExtra("url"), user).contains(text(booking, R.id.tv_booking_id) + "</title>"));
        // The event address is read from the same booking row.
        assertEquals("1 Marine Drive, Mumbai 400020", text(booking, R.id.tv_event_address));

        profile.findViewById(R.id.tv_mypasses).performClick();
        View pass = firstRow(profile, R.id.rv_my_pass);
        assertEquals("Leaders Summit 2030", text(pass, R.id.tv_pass_event_name));
        // Tapping the pass row starts its detail screen.
        pass.findViewById(R.id.ll_my_pass_list).performClick();
        Intent detail = shadowOf(profile).getNextStartedActivity();
        assertEquals(MyPassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the pass id under EVENT_ID.
        assertEquals(Integer.parseInt(passId), detail.getIntExtra("EVENT_ID", 0));

        MyPassDetailActivity passDetail = Robolectric.buildActivity(MyPassDetailActivity.class, detail).setup().get();
        assertTrue(Loop.until(() -> "Leaders Summit 2030".equals(text(passDetail, R.id.tv_pass_detail_event_name)), 15000));
        assertEquals("Delegate", text(passDetail, R.id.tv_my_pass_detail_header));
        assertEquals("Test User", text(passDetail, R.id.tv_first_name));
        // Opening the agenda closes the pass detail.
        passDetail.findViewById(R.id.tv_view_agenda).performClick();
        Intent agenda = shadowOf(passDetail).getNextStartedActivity();
        assertEquals(AgendaDetailActivity.class.getName(), agenda.getComponent().getClassName());
        assertEquals(101, agenda.getIntExtra("EVENT_ID", 0));
        // Checked right after the tap that started the agenda screen.
        assertTrue(passDetail.isFinishing());
        // Attending a session there posts "UPDATE_AGENDA", which starts no load on the profile.
        Intent sessionIntent = new Intent(ctx, SessionDetailActivity.class).putExtra("EVENT_ID", 101).putExtra("FORUM_ID", 201).putExtra("SESSION_ID", 302);
        // Built directly with event, forum and session ids rather than from the agenda screen.
        SessionDetailActivity session = Robolectric.buildActivity(SessionDetailActivity.class, sessionIntent).setup().get();
        assertTrue(Loop.until(() -> "Panel: Moving people".equals(text(session, R.id.tv_session_title)), 15000));
        session.findViewById(R.id.tv_attend_session).performClick();
        // String.valueOf keeps a null latest toast from throwing while the test waits for the text
        // starting with Google Play Services required.
        assertTrue(Loop.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Google Play Services required"), 15000));
        // The profile built above must show no loading overlay after the session screen's tap.
        assertEquals(View.GONE, profile.findViewById(R.id.relative_progress).getVisibility());
    }
}
