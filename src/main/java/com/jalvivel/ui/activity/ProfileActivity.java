/*
 * Shows the signed-in user's profile, bookings and passes as three tabbed panels in one screen.
 * Three flags pick the panel, and updateTabs turns them into visibility, tab colours and, for a
 * list not yet shown, a network or database load. Profile data comes from the session view model,
 * is saved as JSON in preferences, and is read back when offline. Fetched bookings and passes go
 * into the database through DatabaseOps with the tag "bookings" or "passes", and that tag comes
 * back as the message to onError, which reads the list back, and onSuccess, which renders it.
 * EventBus strings are received between onStart and onDestroy and can trigger reloads.
 */
package com.jalvivel.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.callback.OnItemClickListener;
import com.jalvivel.callback.ResponseCallback;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.helper.Analytics;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.ImageLoader;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.ui.adapter.BookingListAdapter;
import com.jalvivel.ui.adapter.MyPassesAdapter;
import com.jalvivel.ui.base.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DatabaseOps;

public final class ProfileActivity extends BaseActivity implements ResponseCallback, OnItemClickListener {
    /**
     * Lazily created in findViewCached and keyed by boxed layout id. Entries are never removed, so
     * each view is looked up at most once while its lookup returns non-null.
     */
    private HashMap viewCache;

    // action 0 shows the progress overlay, 1 hides it
    private void showProgress(int action, String message) {
        // Any action other than 0 or 1 leaves the overlay as it is. The message argument is not
        // read here.
        switch (action) {
            case 0:
                ((RelativeLayout) findViewCached(R.id.relative_progress)).setVisibility(View.VISIBLE);
                break;
            case 1:
                ((RelativeLayout) findViewCached(R.id.relative_progress)).setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a popup for the settings icon from the profile menu resource, anchored to the view
     * passed in, so the popup opens next to the toolbar icon.
     */
    private void showSettingsMenu(View v) {
        MenuBuilder menuBuilder = new MenuBuilder(this);
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.profile, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(this, menuBuilder, v);
        // Without this the popup hides the icons that the menu items declare.
        optionsMenu.setForceShowIcon(true);
        // The callback turns the two known item ids into an Intent for the matching screen and
        // starts it once, after the switch.
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                Intent intent = null;
                switch (item.getItemId()) {
                    case R.id.action_edit:
                        intent = new Intent(ProfileActivity.this, EditProfileActivity.class);
                        break;
                    case R.id.action_change_password:
                        intent = new Intent(ProfileActivity.this, ChangePasswordActivity.class);
                        break;
                    default:
                        // Returning false for any other id reports the item as not handled, and no
                        // activity is started.
                        return false;
                }
                startActivity(intent);
                return true;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {

            }
        });
        optionsMenu.show();

    }

    /**
     * Fetches the profile over the network, caches it in preferences and renders it. Offline, it
     * hides the overlay again and shows the no-internet message with a settings action instead of
     * fetching.
     */
    private void loadProfile() {
        // The overlay is shown before the connectivity check, so the offline branch below must
        // hide it.
        showProgress(0, "");
        if (isConnected()) {
            // Both ids come from BaseActivity preferences. The user id must parse as an int, or
            // parseInt throws before any request is sent. The observer is tied to this activity's
            // lifecycle, so it stops receiving once the activity is destroyed.
            getSessionViewModel().getProfile(getDeviceIdPref(), Integer.parseInt(getUserIdPref())).observe(ProfileActivity.this, new Observer<ProfileResponse>() {
                @Override
                public void onChanged(ProfileResponse profileResponse) {
                    showProgress(1, "");
                    if (profileResponse != null) {
                        // Only status code 200 counts as success. Any other code shows the server
                        // message if it has one. A null response only hides the overlay.
                        if (profileResponse.getStatus().getCode() == 200) {
                            // Saved before rendering so showCachedProfile and the offline path in
                            // onCreate prefer this fuller profile over the login data on later
                            // runs.
                            getAppPreferences().putString("PROFILE_RESPONSE", new Gson().toJson(profileResponse));
                            showProfileData(profileResponse);
                        } else {
                            // An empty or null message shows nothing, so a failed call can end
                            // with only the overlay hidden.
                            if (!TextUtils.isEmpty(profileResponse.getStatus().getMessage())) {
                                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), profileResponse.getStatus().getMessage());
                            }
                        }
                    }
                }
            });
        } else {
            // The SETTINGS label is passed with the no-internet text to the toast helper,
            // presumably as its action text.
            showProgress(1, "");
            AppUtils.Helpers.showToast(ProfileActivity.this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Unlike loadProfile, the overlay is shown only when connected, so the offline branch needs no
     * hide step. On status 200 the list is not rendered here: it is written to the database and
     * rendered later through the onError and onSuccess callbacks.
     */
    private void loadBookings() {
        if (isConnected()) {
            showProgress(0, "");
            HashMap<String, Object> map = new HashMap<>();
            // This reads USER_ID straight from app preferences rather than through getUserIdPref,
            // and the same parseInt rule applies: a non-numeric value throws.
            getUserViewModel().getBookingList(getDeviceIdPref(), Integer.parseInt(getAppPreferences().getString("USER_ID"))).observe(ProfileActivity.this, new Observer<BookingListResponse>() {
                @Override
                public void onChanged(BookingListResponse bookingListResponse) {
                    showProgress(1, "");
                    if (bookingListResponse != null) {
                        if (bookingListResponse.getStatus().getCode() == 200) {
                            // This activity is passed twice, as context and as callback, and the
                            // tag "bookings" selects the bookings branch in the callbacks.
                            DatabaseOps.shared.insertBooking(bookingListResponse, getDatabase(), ProfileActivity.this, ProfileActivity.this, "bookings");
                        } else {
                            if (!TextUtils.isEmpty(bookingListResponse.getStatus().getMessage())) {
                                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), bookingListResponse.getStatus().getMessage());
                            }
                        }
                    }
                }
            });
        } else {
            AppUtils.Helpers.showToast(ProfileActivity.this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Mirrors loadBookings for passes. On status 200 the response is stored with the tag "passes"
     * and shown later through the callbacks.
     */
    private void loadPasses() {
        if (isConnected()) {
            showProgress(0, "");
            HashMap<String, Object> map = new HashMap<>();
            getUserViewModel().getPassesList(getDeviceIdPref(), Integer.parseInt(getAppPreferences().getString("USER_ID"))).observe(ProfileActivity.this, new Observer<PassesListResponse>() {
                @Override
                public void onChanged(PassesListResponse passesListResponse) {
                    showProgress(1, "");
                    if (passesListResponse != null) {
                        if (passesListResponse.getStatus().getCode() == 200) {
                            // The tag must match the string onError and onSuccess compare against,
                            // or the stored passes are never read back.
                            DatabaseOps.shared.insertPasses(passesListResponse, getDatabase(), ProfileActivity.this, ProfileActivity.this, "passes");
                        } else {
                            if (!TextUtils.isEmpty(passesListResponse.getStatus().getMessage())) {
                                AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), passesListResponse.getStatus().getMessage());
                            }
                        }
                    }
                }
            });
        } else {
            AppUtils.Helpers.showToast(ProfileActivity.this, findViewById(android.R.id.content), getString(R.string.no_internet), "SETTINGS");
        }
    }

    /**
     * Only pass items open a detail screen. Clicks delivering any other object type are ignored.
     */
    @Override
    public void onItemClick(int position, View view, Object obj) {
        if (obj instanceof PassesListResponse.PassesDataItem) {
            Intent intent = new Intent(this, MyPassDetailActivity.class);
            // The pass id arrives as a string and is parsed to an int for the EVENT_ID extra. A
            // non-numeric id throws NumberFormatException.
            intent.putExtra("EVENT_ID", Integer.parseInt(((PassesListResponse.PassesDataItem) obj).getPassId()));
            startActivity(intent);
        }
    }

    /**
     * Called from onSuccess only when the list has at least one item. The layout manager is set
     * again on every call, and a fresh adapter replaces any earlier one.
     */
    public final void showBookingList(BookingListResponse bookingResponse) {

        // setupRecyclerView comes from BaseActivity. It receives a vertical, non-reversed linear
        // layout manager.
        setupRecyclerView((RecyclerView) findViewCached(R.id.rv_bookings), new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findViewCached(R.id.rv_bookings)).setAdapter(new BookingListAdapter(this, bookingResponse.getData()));
    }

    /**
     * Same as showBookingList, but this adapter also receives this activity as click listener,
     * which is how pass taps reach onItemClick.
     */
    public final void showPassesList(PassesListResponse passesListResponse) {
        setupRecyclerView((RecyclerView) findViewCached(R.id.rv_my_pass), new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((RecyclerView) findViewCached(R.id.rv_my_pass)).setAdapter(new MyPassesAdapter(this, passesListResponse.getData(), this));
    }

    /**
     * Fills every profile field from the response, writing "-" in place of each null or empty
     * value. If getData() is null, every field shows "-" and the image is left unchanged. For
     * example, a first name of "" is shown as "-", and "Ann" is shown as "Ann".
     */
    public final void showProfileData(final ProfileResponse profileResponse) {

        CharSequence str;

        // The image is loaded only for a non-empty URL. Otherwise whatever image the view already
        // holds stays.
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getImage() : null)) {
            ImageLoader.loader.loadUrlWithScale(this, profileResponse.getData().getImage(), (RoundedImageView) findViewCached(R.id.iv_profile));
        }
        // Each block below follows the same pattern: look up the view, choose the value or "-",
        // then set the text. str is reused by every block.
        AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_first_name);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getFirstName() : null)) {
            ProfileResponse.Data data = profileResponse.getData();
            str = data != null ? data.getFirstName() : null;
        } else {
            str = "-";
        }
        appCompatTextView.setText(str);
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(R.id.tv_lastname);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getLastName() : null)) {
            ProfileResponse.Data data2 = profileResponse.getData();
            str = data2 != null ? data2.getLastName() : null;
        } else {
            str = "-";
        }
        appCompatTextView2.setText(str);
        AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewCached(R.id.tv_emailid);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserEmail() : null)) {
            ProfileResponse.Data data3 = profileResponse.getData();
            str = data3 != null ? data3.getUserEmail() : null;
        } else {
            str = "-";
        }
        appCompatTextView3.setText(str);
        AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewCached(R.id.tv_company_name);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getCompany() : null)) {
            ProfileResponse.Data data4 = profileResponse.getData();
            str = data4 != null ? data4.getCompany() : null;
        } else {
            str = "-";
        }
        appCompatTextView4.setText(str);
        AppCompatTextView appCompatTextView5 = (AppCompatTextView) findViewCached(R.id.tv_country_name);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getCountry() : null)) {
            ProfileResponse.Data data5 = profileResponse.getData();
            str = data5 != null ? data5.getCountry() : null;
        } else {
            str = "-";
        }
        appCompatTextView5.setText(str);
        AppCompatTextView appCompatTextView6 = (AppCompatTextView) findViewCached(R.id.tv_mobile_no);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getPhoneNumber() : null)) {
            ProfileResponse.Data data6 = profileResponse.getData();
            str = data6 != null ? data6.getPhoneNumber() : null;
        } else {
            str = "-";
        }
        appCompatTextView6.setText(str);
        AppCompatTextView appCompatTextView7 = (AppCompatTextView) findViewCached(R.id.tv_designation);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getDesignation() : null)) {
            ProfileResponse.Data data7 = profileResponse.getData();
            str = data7 != null ? data7.getDesignation() : null;
        } else {
            str = "-";
        }
        appCompatTextView7.setText(str);
        AppCompatTextView appCompatTextView8 = (AppCompatTextView) findViewCached(R.id.tv_gender);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getGender() : null)) {
            ProfileResponse.Data data8 = profileResponse.getData();
            str = data8 != null ? data8.getGender() : null;
        } else {
            str = "-";
        }
        appCompatTextView8.setText(str);
        AppCompatTextView appCompatTextView9 = (AppCompatTextView) findViewCached(R.id.tv_birthdate);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getBirthDate() : null)) {
            ProfileResponse.Data data9 = profileResponse.getData();
            str = data9 != null ? data9.getBirthDate() : null;
        } else {
            str = "-";
        }
        appCompatTextView9.setText(str);
        AppCompatTextView appCompatTextView10 = (AppCompatTextView) findViewCached(R.id.tv_nickname);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserNicename() : null)) {
            ProfileResponse.Data data10 = profileResponse.getData();
            str = data10 != null ? data10.getUserNicename() : null;
        } else {
            str = "-";
        }
        appCompatTextView10.setText(str);
        AppCompatTextView appCompatTextView11 = (AppCompatTextView) findViewCached(R.id.tv_user_bio);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserBio() : null)) {
            ProfileResponse.Data data11 = profileResponse.getData();
            str = data11 != null ? data11.getUserBio() : null;
        } else {
            str = "-";
        }
        appCompatTextView11.setText(str);
        AppCompatTextView appCompatTextView12 = (AppCompatTextView) findViewCached(R.id.tv_display_name);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getDisplayName() : null)) {
            ProfileResponse.Data data12 = profileResponse.getData();
            str = data12 != null ? data12.getDisplayName() : null;
        } else {
            str = "-";
        }
        appCompatTextView12.setText(str);
        // The bio is written both here and to the user bio field above. This view also opens the
        // full bio in a dialog.
        AppCompatTextView appCompatTextView13 = (AppCompatTextView) findViewCached(R.id.tv_desc);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserBio() : null)) {
            ProfileResponse.Data data13 = profileResponse.getData();
            str = data13 != null ? data13.getUserBio() : null;
        } else {
            str = "-";
        }
        appCompatTextView13.setText(str);
        AppCompatTextView appCompatTextView14 = (AppCompatTextView) findViewCached(R.id.tv_twitter_url);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserTwitterUrl() : null)) {
            ProfileResponse.Data data14 = profileResponse.getData();
            str = data14 != null ? data14.getUserTwitterUrl() : null;
        } else {
            str = "-";
        }
        appCompatTextView14.setText(str);
        AppCompatTextView appCompatTextView15 = (AppCompatTextView) findViewCached(R.id.tv_linked_in_url);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getLinkedinUrl() : null)) {
            ProfileResponse.Data data15 = profileResponse.getData();
            str = data15 != null ? data15.getLinkedinUrl() : null;
        } else {
            str = "-";
        }
        appCompatTextView15.setText(str);
        AppCompatTextView appCompatTextView16 = (AppCompatTextView) findViewCached(R.id.tv_other_profile_url);
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getOtherProfileUrl() : null)) {
            ProfileResponse.Data data16 = profileResponse.getData();
            str = data16 != null ? data16.getOtherProfileUrl() : null;
        } else {
            str = "-";
        }
        appCompatTextView16.setText(str);
        // The click listener is attached only when a bio exists. The dialog title is the first and
        // last name joined by a space, and its body is the bio.
        if (!TextUtils.isEmpty(profileResponse.getData() != null ? profileResponse.getData().getUserBio() : null)) {
            ((AppCompatTextView) findViewCached(R.id.tv_desc)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    AppUtils.Helpers.showInfoDialog(profileResponse.getData().getFirstName() + " " + profileResponse.getData().getLastName(), profileResponse.getData().getUserBio(), ProfileActivity.this);
                }
            });
        }
        // Hides the overlay that loadProfile or onCreate may have left visible.
        showProgress(1, "");
    }

    /**
     * Renders a list read back from the database. The message selects bookings or passes: the
     * switch narrows by hash, and equals confirms the text. Any other string, or an object of the
     * wrong type, returns without changing the screen.
     */
    @Override
    public void onSuccess(Object obj, String message) {
        AppUtils.Helpers helpers;
        View findViewById;
        String noInternet;

        // A string that reaches a case label but fails the equals check returns at once, with
        // nothing logged or shown.
        switch (message.hashCode()) {
            case -995381121:
                if (message.equals("passes")) {
                    AppUtils.Helpers.logMessage("passes", "GEt All data");
                    // Three outcomes: non-empty data is kept and rendered; empty data while online
                    // shows the empty panel with the configured message and a "No Records Found."
                    // toast; empty data offline hides the empty panel and toasts the no-internet
                    // text.
                    if (obj instanceof PassesListResponse) {
                        PassesListResponse passesListResponse = (PassesListResponse) obj;
                        // A null data list becomes a null count and, like a size of 0, takes the
                        // empty path.
                        Integer valueOf = passesListResponse.getData() != null ? Integer.valueOf(passesListResponse.getData().size()) : null;
                        if (valueOf != null && valueOf.intValue() > 0) {
                            showProgress(1, "");
                            // The field is set only for a non-empty list, so after an empty or
                            // offline result it stays null and updateTabs will try to load passes
                            // again.
                            this.passesResponse = passesListResponse;
                            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.relative_empty);
                            relativeLayout.setVisibility(View.GONE);
                            showPassesList(passesListResponse);
                            return;
                        } else if (isConnected()) {
                            showProgress(1, "");
                            RelativeLayout relativeLayout2 = (RelativeLayout) findViewCached(R.id.relative_empty);
                            relativeLayout2.setVisibility(View.VISIBLE);
                            TextView tv_empty_msg = (TextView) findViewCached(R.id.tv_empty_msg);
                            tv_empty_msg.setText(AppConfig.accessor.getNoPassesMessage());
                            AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.");
                            return;
                        }
                        // Reached only when the list is empty and there is no connection.
                        showProgress(1, "");
                        RelativeLayout relativeLayout3 = (RelativeLayout) findViewCached(R.id.relative_empty);
                        relativeLayout3.setVisibility(View.GONE);
                        helpers = AppUtils.Helpers;
                        findViewById = findViewById(android.R.id.content);
                        noInternet = getResources().getString(R.string.no_internet);
                        helpers.showToastIfNotEmpty(findViewById, noInternet);
                        return;
                    }
                    return;
                }
                return;
            // Same three-way handling as the passes case, but with the bookings empty message and
            // the bookingsResponse field.
            case 2005271354:
                if (message.equals("bookings")) {
                    AppUtils.Helpers.logMessage("bookings", "GEt All data");
                    if (obj instanceof BookingListResponse) {
                        BookingListResponse bookingListResponse = (BookingListResponse) obj;
                        // For example, 3 bookings give a count of 3 and the list is rendered,
                        // while a null list takes the empty path.
                        Integer valueOf = bookingListResponse.getData() != null ? Integer.valueOf(bookingListResponse.getData().size()) : null;
                        if (valueOf != null && valueOf.intValue() > 0) {
                            showProgress(1, "");
                            this.bookingsResponse = bookingListResponse;
                            RelativeLayout relativeLayout4 = (RelativeLayout) findViewCached(R.id.relative_empty);
                            relativeLayout4.setVisibility(View.GONE);
                            showBookingList(bookingListResponse);
                            return;
                        } else if (isConnected()) {
                            showProgress(1, "");
                            RelativeLayout relativeLayout5 = (RelativeLayout) findViewCached(R.id.relative_empty);
                            relativeLayout5.setVisibility(View.VISIBLE);
                            TextView tv_empty_msg2 = (TextView) findViewCached(R.id.tv_empty_msg);
                            tv_empty_msg2.setText(AppConfig.accessor.getNoBookingsMessage());
                            AppUtils.Helpers.showToastIfNotEmpty(findViewById(android.R.id.content), "No Records Found.");
                            return;
                        }
                        showProgress(1, "");
                        RelativeLayout relativeLayout6 = (RelativeLayout) findViewCached(R.id.relative_empty);
                        relativeLayout6.setVisibility(View.GONE);
                        helpers = AppUtils.Helpers;
                        findViewById = findViewById(android.R.id.content);
                        noInternet = getResources().getString(R.string.no_internet);
                        helpers.showToastIfNotEmpty(findViewById, noInternet);
                        return;
                    }
                    return;
                }
                return;
            default:
        }
    }

    // Called once a list has been stored; it is then read back from the database.
    @Override
    public void onError(String message) {
        // Both tags are confirmed by equals, as in onSuccess. After a successful insert this reads
        // the matching list back, and that read then ends in onSuccess with the same tag. Any
        // other message is ignored.
        switch (message.hashCode()) {
            case -995381121:
                if (message.equals("passes")) {
                    AppUtils.Helpers.logMessage("passes", "Data inserted successfully");
                    loadCachedPasses();
                    return;
                }
                return;
            case 2005271354:
                if (message.equals("bookings")) {
                    AppUtils.Helpers.logMessage("bookings", "Data inserted successfully");
                    loadCachedBookings();
                    return;
                }
                return;
            default:
        }
    }

    /**
     * Panel selection flags. updateTabs checks showProfile first, then showPasses, then
     * showBookings, so if more than one is true the earliest one wins. Only profile is on by
     * default.
     */
    private boolean showProfile = true;
    private boolean showBookings = false;
    private boolean showPasses = false;
    /**
     * Setters only store the flag. The click handlers call updateTabs afterwards so the change
     * shows on screen.
     */
    public final void setShowBookings(boolean z) {
        this.showBookings = z;
    }
    /**
     * Ignores loss of connection. On regaining it, this reloads the first thing that is still
     * missing.
     */
    @Override
    public void onNetworkStateChanged(boolean isConnected) {
        if (!isConnected) {
            return;
        }
        // Bookings load only when none have been shown, the bookings flag is set and profile is
        // not selected.
        if (this.bookingsResponse == null &&
                this.showBookings &&
                !this.showProfile) {
            loadBookings();
            return;
        }
        // Otherwise passes load when they are selected and still null. Every remaining case
        // refetches the profile. For example, on the bookings tab with bookings already shown,
        // neither condition holds and loadProfile runs.
        if (this.passesResponse == null &&
                this.showPasses) {
            loadPasses();
        } else {
            loadProfile();
        }
    }

    public final void setShowProfile(boolean z) {
        this.showProfile = z;
    }
    public final void setShowPasses(boolean z) {
        this.showPasses = z;
    }

    /**
     * Wires the three tab labels and three toolbar icons. Each tab handler sets exactly one flag,
     * hides the empty panel, calls updateTabs and logs a screen view named after the tab.
     */
    public final void setupClickListeners() {
        ((AppCompatTextView) findViewCached(R.id.tv_profile)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // All three flags are reset, so the profile branch in updateTabs is the one taken.
                setShowPasses(false);
                setShowProfile(true);
                setShowBookings(false);
                updateTabs();
                RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.relative_empty);
                relativeLayout.setVisibility(View.GONE);
                // getClientId comes from BaseActivity and is sent with the Profile screen name.
                Analytics.logger.logScreenView(ProfileActivity.this, "Profile", getClientId());

            }
        });
        ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // In this handler the empty panel is hidden before updateTabs runs, so a load
                // started there can still show the panel again.
                ProfileActivity.this.setShowPasses(false);
                ProfileActivity.this.setShowProfile(false);
                ProfileActivity.this.setShowBookings(true);
                RelativeLayout relativeLayout = (RelativeLayout) ProfileActivity.this.findViewCached(R.id.relative_empty);
                relativeLayout.setVisibility(View.GONE);
                ProfileActivity.this.updateTabs();
                Analytics.logger.logScreenView(ProfileActivity.this, "MyBookings", getClientId());
            }
        });
        ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                setShowProfile(false);
                setShowBookings(false);
                setShowPasses(true);
                RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.relative_empty);
                relativeLayout.setVisibility(View.GONE);
                updateTabs();
                Analytics.logger.logScreenView(ProfileActivity.this, "MyPasses", getClientId());
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_setting)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The popup is anchored to this same icon.
                showSettingsMenu((AppCompatImageView) findViewCached(R.id.toolbar_setting));
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        ((AppCompatImageView) findViewCached(R.id.toolbar_download)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens the downloads screen on top of this one, leaving this activity on the back
                // stack.
                startActivity(new Intent(ProfileActivity.this, MyDownLoadsActivity.class));
            }
        });
    }
    /**
     * Asks DatabaseOps to read stored bookings, with this activity as callback and the same tag
     * used on insert, so the result is rendered by onSuccess.
     */
    public final void loadCachedBookings() {
        DatabaseOps.shared.observeBooking(getDatabase(), this, this, "bookings");
    }

    /**
     * Tab display flags that choose the tab background shapes in updateTabs. onCreate sets both to
     * true.
     */
    private boolean showPassesTab;
    private boolean showBookingsTab;
    /**
     * Last non-empty list shown in each tab. Null means none has been shown yet, which makes
     * updateTabs and onNetworkStateChanged start a load.
     */
    private BookingListResponse bookingsResponse;
    private PassesListResponse passesResponse;
    /**
     * Sets up the layout and listeners, picks the starting panel from Intent extras, shows
     * whatever profile data is cached, and, when offline, reads the cached lists and profile.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // The settings icon is made visible here.
        final AppCompatImageView iv = (AppCompatImageView) findViewCached(R.id.toolbar_setting);
        iv.setVisibility(View.VISIBLE);
        setupClickListeners();
        // A present isMyPasses extra always turns profile off, even when its value is false.
        if(getIntent().hasExtra("isMyPasses")){
            showPasses = getIntent().getBooleanExtra("isMyPasses",false);
            showProfile = false;
        }
        // Checked after the passes extra and clears showPasses, so when both extras are true the
        // bookings panel wins.
        if (getIntent().hasExtra("isMyBookings")) {
            showBookings = getIntent().getBooleanExtra("isMyBookings",false);
            showProfile = false;
            showPasses = false;
        }
        // z stays true only while no profile JSON has been saved. It picks the offline fallback
        // below.
        boolean z = true;
        showPassesTab = true;
        showBookingsTab = true;
        // The tab labels are shown and reshaped only when one of the two tab flags is false.
        if (!(showPassesTab && showBookingsTab)) {
            if (showPassesTab) {
                AppCompatTextView tv_mypasses = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                tv_mypasses.setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_white_right));
            } else {
                AppCompatTextView tv_mypasses2 = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                tv_mypasses2.setVisibility(View.GONE);
            }
            if (showBookingsTab) {
                AppCompatTextView tv_mybookings = (AppCompatTextView) findViewCached(R.id.tv_mybookings);
                tv_mybookings.setVisibility(View.VISIBLE);
                ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_white_right));
            } else {
                AppCompatTextView tv_mybookings2 = (AppCompatTextView) findViewCached(R.id.tv_mybookings);
                tv_mybookings2.setVisibility(View.GONE);
            }
        }
        // The profile branch sets visibility directly and does not call updateTabs, so the tab
        // colours stay as the layout defines them.
        if (showProfile) {
            LinearLayoutCompat ll_bookings;
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.relative_empty);
            relativeLayout.setVisibility(View.GONE);
            LinearLayoutCompat ll_profile = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile.setVisibility(View.VISIBLE);
            ll_bookings = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings.setVisibility(View.GONE);
        }
        else if (showBookings) {
            LinearLayoutCompat ll_bookings2 = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings2.setVisibility(View.VISIBLE);
            LinearLayoutCompat ll_profile2 = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile2.setVisibility(View.GONE);
            LinearLayoutCompat ll_my_pass = (LinearLayoutCompat) findViewCached(R.id.ll_my_pass);
            ll_my_pass.setVisibility(View.GONE);
            updateTabs();
        } else {
            // Reached when both profile and bookings are off, for example when isMyPasses is
            // present but false: all three flags are false, and passes are then forced on, so the
            // screen never starts with no panel.
            LinearLayoutCompat ll_my_pass2;
            showProfile = false;
            showBookings = false;
            showPasses = true;
            updateTabs();
            ll_my_pass2 = (LinearLayoutCompat) findViewCached(R.id.ll_my_pass);
            ll_my_pass2.setVisibility(View.VISIBLE);
            LinearLayoutCompat ll_bookings3 = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings3.setVisibility(View.GONE);
            LinearLayoutCompat ll_profile3 = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile3.setVisibility(View.GONE);
        }
        // Shows saved profile or login data right away, whatever the connection state, before any
        // network result arrives.
        showCachedProfile();
        // Online, the lists are loaded by updateTabs when their tab is selected. Offline, both
        // cached lists are requested here, whichever tab is showing.
        if (!isConnected()) {
            loadCachedBookings();
            loadCachedPasses();
            // A non-empty saved profile makes z false, which selects direct parsing of the saved
            // JSON below.
            if (getAppPreferences().getString("PROFILE_RESPONSE").length() != 0) {
                z = false;
            }
            if (!z) {
                ProfileResponse profileResponse = new Gson().fromJson(getAppPreferences().getString("PROFILE_RESPONSE"), ProfileResponse.class);
                showProfileData(profileResponse);
            } else {
                showCachedProfile();
            }

        }
    }

    /**
     * Unregisters from EventBus, pairing with the registration made in onStart.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration is kept through onStop, so EventBus strings are still handled while the
        // screen is in the background.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives EventBus strings on the main thread. Only the two known strings start a load,
     * which shows the overlay and hides it again; other strings leave it as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(String str) {
        // Separate ifs rather than else-if, but one string cannot equal both values, so at most
        // one load starts per event.
        if (str.equals("UPDATE_PROFILE")) {
            loadProfile();
        }
        if (str.equals("UPDATE_BOOKING")) {
            loadBookings();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart can run many times in the activity's life. The isRegistered check avoids
        // registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Counterpart of loadCachedBookings for passes, using the "passes" tag so onSuccess renders
     * the pass list.
     */
    public final void loadCachedPasses() {
        DatabaseOps.shared.observePasses(getDatabase(), this, this, "passes");
    }

    // Falls back to the stored login data until a profile response has been saved.
    public final void showCachedProfile() {

        // When no profile JSON is saved, the login response in preferences fills the same views,
        // with the same "-" fallback and the same conditional bio dialog as showProfileData.
        CharSequence str;
        // An empty saved profile string selects the login data. Any saved profile is parsed and
        // handed to showProfileData instead.
        if (getAppPreferences().getString("PROFILE_RESPONSE").length() == 0) {
            final LoginResponse loginResponse = new Gson().fromJson(getAppPreferences().getString("LOGIN_RESPONSE"), LoginResponse.class);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getImage() : null)) {
                ImageLoader.loader.loadUrlWithScale(this, loginResponse.getData().getImage(), (RoundedImageView) findViewCached(R.id.iv_profile));
            }
            AppCompatTextView appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_first_name);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getFirstName() : null)) {
                LoginResponse.Data data = loginResponse.getData();
                str = data != null ? data.getFirstName() : null;
            } else {
                str = "-";
            }
            appCompatTextView.setText(str);
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) findViewCached(R.id.tv_lastname);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getLastName() : null)) {
                LoginResponse.Data data2 = loginResponse.getData();
                str = data2 != null ? data2.getLastName() : null;
            } else {
                str = "-";
            }
            appCompatTextView2.setText(str);
            AppCompatTextView appCompatTextView3 = (AppCompatTextView) findViewCached(R.id.tv_emailid);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserEmail() : null)) {
                LoginResponse.Data data3 = loginResponse.getData();
                str = data3 != null ? data3.getUserEmail() : null;
            } else {
                str = "-";
            }
            appCompatTextView3.setText(str);
            AppCompatTextView appCompatTextView4 = (AppCompatTextView) findViewCached(R.id.tv_company_name);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getCompany() : null)) {
                LoginResponse.Data data4 = loginResponse.getData();
                str = data4 != null ? data4.getCompany() : null;
            } else {
                str = "-";
            }
            appCompatTextView4.setText(str);
            AppCompatTextView appCompatTextView5 = (AppCompatTextView) findViewCached(R.id.tv_country_name);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getCountry() : null)) {
                LoginResponse.Data data5 = loginResponse.getData();
                str = data5 != null ? data5.getCountry() : null;
            } else {
                str = "-";
            }
            appCompatTextView5.setText(str);
            AppCompatTextView appCompatTextView6 = (AppCompatTextView) findViewCached(R.id.tv_mobile_no);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getPhoneNumber() : null)) {
                LoginResponse.Data data6 = loginResponse.getData();
                str = data6 != null ? data6.getPhoneNumber() : null;
            } else {
                str = "-";
            }
            appCompatTextView6.setText(str);
            AppCompatTextView appCompatTextView7 = (AppCompatTextView) findViewCached(R.id.tv_designation);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getDesignation() : null)) {
                LoginResponse.Data data7 = loginResponse.getData();
                str = data7 != null ? data7.getDesignation() : null;
            } else {
                str = "-";
            }
            appCompatTextView7.setText(str);
            AppCompatTextView appCompatTextView8 = (AppCompatTextView) findViewCached(R.id.tv_gender);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getGender() : null)) {
                LoginResponse.Data data8 = loginResponse.getData();
                str = data8 != null ? data8.getGender() : null;
            } else {
                str = "-";
            }
            appCompatTextView8.setText(str);
            AppCompatTextView appCompatTextView9 = (AppCompatTextView) findViewCached(R.id.tv_birthdate);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getBirthDate() : null)) {
                LoginResponse.Data data9 = loginResponse.getData();
                str = data9 != null ? data9.getBirthDate() : null;
            } else {
                str = "-";
            }
            appCompatTextView9.setText(str);
            AppCompatTextView appCompatTextView10 = (AppCompatTextView) findViewCached(R.id.tv_nickname);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserNicename() : null)) {
                LoginResponse.Data data10 = loginResponse.getData();
                str = data10 != null ? data10.getUserNicename() : null;
            } else {
                str = "-";
            }
            appCompatTextView10.setText(str);
            AppCompatTextView appCompatTextView11 = (AppCompatTextView) findViewCached(R.id.tv_user_bio);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserBio() : null)) {
                LoginResponse.Data data11 = loginResponse.getData();
                str = data11 != null ? data11.getUserBio() : null;
            } else {
                str = "-";
            }
            appCompatTextView11.setText(str);
            AppCompatTextView appCompatTextView12 = (AppCompatTextView) findViewCached(R.id.tv_display_name);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getDisplayName() : null)) {
                LoginResponse.Data data12 = loginResponse.getData();
                str = data12 != null ? data12.getDisplayName() : null;
            } else {
                str = "-";
            }
            appCompatTextView12.setText(str);
            AppCompatTextView appCompatTextView13 = (AppCompatTextView) findViewCached(R.id.tv_desc);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserBio() : null)) {
                LoginResponse.Data data13 = loginResponse.getData();
                str = data13 != null ? data13.getUserBio() : null;
            } else {
                str = "-";
            }
            appCompatTextView13.setText(str);
            AppCompatTextView appCompatTextView14 = (AppCompatTextView) findViewCached(R.id.tv_twitter_url);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserTwitterUrl() : null)) {
                LoginResponse.Data data14 = loginResponse.getData();
                str = data14 != null ? data14.getUserTwitterUrl() : null;
            } else {
                str = "-";
            }
            appCompatTextView14.setText(str);
            AppCompatTextView appCompatTextView15 = (AppCompatTextView) findViewCached(R.id.tv_linked_in_url);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getLinkedinUrl() : null)) {
                LoginResponse.Data data15 = loginResponse.getData();
                str = data15 != null ? data15.getLinkedinUrl() : null;
            } else {
                str = "-";
            }
            appCompatTextView15.setText(str);
            AppCompatTextView appCompatTextView16 = (AppCompatTextView) findViewCached(R.id.tv_other_profile_url);
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getOtherProfileUrl() : null)) {
                LoginResponse.Data data16 = loginResponse.getData();
                str = data16 != null ? data16.getOtherProfileUrl() : null;
            } else {
                str = "-";
            }
            appCompatTextView16.setText(str);
            // The listener captures loginResponse, so the dialog shows the login data even if a
            // profile is saved later, until showProfileData replaces the listener.
            if (!TextUtils.isEmpty(loginResponse.getData() != null ? loginResponse.getData().getUserBio() : null)) {
                ((AppCompatTextView) findViewCached(R.id.tv_desc)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        AppUtils.Helpers.showInfoDialog(loginResponse.getData().getFirstName() + " " + loginResponse.getData().getLastName(), loginResponse.getData().getUserBio(), ProfileActivity.this);
                    }
                });
            }
        } else {

            // The saved JSON is the one written by loadProfile after a 200 response.
            ProfileResponse profileResponse2 = new Gson().fromJson(getAppPreferences().getString("PROFILE_RESPONSE"), ProfileResponse.class);
            showProfileData(profileResponse2);
        }
        // In the saved-profile path the overlay has already been hidden by showProfileData, so
        // this call repeats the hide.
        showProgress(1, "");
    }

    /**
     * Applies the panel flags to the screen. It shows one content panel and styles the selected
     * tab with white text and a blue shape, and the others with faded text and white backgrounds.
     * For passes or bookings, it starts a load if that list has not been shown yet.
     */
    public final void updateTabs() {
        AppCompatTextView appCompatTextView;
        Drawable drawable2;
        // Profile is checked first, so it takes precedence if other flags are also set.
        if (showProfile) {
            RelativeLayout relativeLayout = (RelativeLayout) findViewCached(R.id.relative_empty);
            relativeLayout.setVisibility(View.GONE);
            LinearLayoutCompat ll_profile = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile.setVisibility(View.VISIBLE);
            LinearLayoutCompat ll_bookings = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings.setVisibility(View.GONE);
            LinearLayoutCompat ll_my_pass = (LinearLayoutCompat) findViewCached(R.id.ll_my_pass);
            ll_my_pass.setVisibility(View.GONE);
            ((AppCompatTextView) findViewCached(R.id.tv_profile)).setTextColor(getResources().getColor(R.color.text_white));
            ((AppCompatTextView) findViewCached(R.id.tv_profile)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_blue_left));
            ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setTextColor(getResources().getColor(R.color.black_opacity));
            ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setTextColor(getResources().getColor(R.color.black_opacity));
            // The branches below only choose a view and a drawable. The shared
            // setBackgroundDrawable at the end applies them. If both tab flags are false, the
            // method returns before that step.
            if (showPassesTab && showBookingsTab) {
                ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setBackgroundColor(getResources().getColor(R.color.white));
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_white_right);
            } else if (showPassesTab && !showBookingsTab) {
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_white_right);
            } else if (!showPassesTab && showBookingsTab) {
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mybookings);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_white_right);
            } else {
                return;
            }
        } else if (showPasses) {
            // Online fetches passes from the server, offline reads them from the database. Either
            // way the result reaches onSuccess, which sets passesResponse, so a tab already filled
            // is not reloaded on each switch.
            if (passesResponse == null) {
                if (isConnected()) {
                    loadPasses();
                } else {
                    loadCachedPasses();
                }
            }
            LinearLayoutCompat ll_bookings2 = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings2.setVisibility(View.GONE);
            LinearLayoutCompat ll_profile2 = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile2.setVisibility(View.GONE);
            LinearLayoutCompat ll_my_pass2 = (LinearLayoutCompat) findViewCached(R.id.ll_my_pass);
            ll_my_pass2.setVisibility(View.VISIBLE);
            ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setTextColor(getResources().getColor(R.color.black_opacity));
            ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setBackgroundColor(getResources().getColor(R.color.white));
            ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setTextColor(getResources().getColor(R.color.text_white));
            ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_blue_right));
            ((AppCompatTextView) findViewCached(R.id.tv_profile)).setTextColor(getResources().getColor(R.color.black_opacity));
            // The profile tab gets the white left shape as the final step, after the passes tab
            // was styled as selected above.
            appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_profile);
            drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_white_left);
        } else if (showBookings) {
            if (bookingsResponse == null) {
                if (isConnected()) {
                    loadBookings();
                } else {
                    loadCachedBookings();
                }
            }
            LinearLayoutCompat ll_bookings3 = (LinearLayoutCompat) findViewCached(R.id.ll_bookings);
            ll_bookings3.setVisibility(View.VISIBLE);
            LinearLayoutCompat ll_profile3 = (LinearLayoutCompat) findViewCached(R.id.ll_profile);
            ll_profile3.setVisibility(View.GONE);
            LinearLayoutCompat ll_my_pass3 = (LinearLayoutCompat) findViewCached(R.id.ll_my_pass);
            ll_my_pass3.setVisibility(View.GONE);
            ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setTextColor(getResources().getColor(R.color.text_white));
            ((AppCompatTextView) findViewCached(R.id.tv_mypasses)).setTextColor(getResources().getColor(R.color.black_opacity));
            ((AppCompatTextView) findViewCached(R.id.tv_profile)).setTextColor(getResources().getColor(R.color.black_opacity));
            ((AppCompatTextView) findViewCached(R.id.tv_profile)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_white_left));
            // With both tab flags true, bookings gets the full blue shape and passes keeps the
            // white right shape. With only one flag set, that tab gets the blue right shape.
            if (showPassesTab && showBookingsTab) {
                ((AppCompatTextView) findViewCached(R.id.tv_mybookings)).setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_stroke_blue));
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_white_right);
            } else if (showPassesTab && !showBookingsTab) {
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mypasses);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_blue_right);
            } else if (!showPassesTab && showBookingsTab) {
                appCompatTextView = (AppCompatTextView) findViewCached(R.id.tv_mybookings);
                drawable2 = getResources().getDrawable(R.drawable.rounded_stroke_blue_right);
            } else {
                return;
            }
        } else {
            // No flag set means no panel and no styling change.
            return;
        }
        // One call covers every branch that did not return early, using the view and drawable
        // chosen above.
        appCompatTextView.setBackgroundDrawable(drawable2);
    }
    /**
     * Memoising wrapper over findViewById used throughout the activity. For example, the first
     * call for an id does the lookup and stores it, and later calls return the stored view.
     */
    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A stored null cannot be told apart from a missing entry, so ids that are not in the
        // layout are looked up again on every call and still return null.
        View findViewById = (View) this.viewCache.get(Integer.valueOf(i));
        if (findViewById == null) {
            findViewById = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), findViewById);

        }
        return findViewById;
    }
}
