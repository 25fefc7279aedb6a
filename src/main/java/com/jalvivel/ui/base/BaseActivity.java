/*
 * Shared base for the app's activities: on creation it opens the database, publishes context,
 * database and preferences to the Singleton, starts connectivity tracking, loads the stored client
 * and user ids, and fetches the advertising id when none is stored. Device registration ties these
 * together: fetchAdvertisingId posts back to the main-thread handler and then calls
 * registerDeviceSilently when no client id is stored or registerDevice otherwise. On a 200
 * response, both of those persist the client id and a header map that getDeviceHeaders later reads
 * back. Subclasses must implement onNetworkStateChanged, may override onDeviceRegistered, and get
 * helpers for progress, permissions, view models and dialogs.
 */
package com.jalvivel.ui.base;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.jalvivel.R;
import com.jalvivel.connectivity.ConnectivityLiveData;
import com.jalvivel.db.AppDatabase;
import com.jalvivel.db.entity.EventDetailEventAction;
import com.jalvivel.helper.AppConfig;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.helper.LocaleUtils;
import com.jalvivel.helper.NetworkUtils;
import com.jalvivel.helper.PreferenceUtils;
import com.jalvivel.model.Data;
import com.jalvivel.model.DeviceConnectionInfo;
import com.jalvivel.model.DeviceRegisterRequest;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.model.Singleton;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.ui.activity.CalendarSyncActivity;
import com.jalvivel.ui.adapter.BookNowAdapter;
import com.jalvivel.viewmodel.BookingViewModel;
import com.jalvivel.viewmodel.EventViewModel;
import com.jalvivel.viewmodel.FileViewModel;
import com.jalvivel.viewmodel.HomeViewModel;
import com.jalvivel.viewmodel.PublicationViewModel;
import com.jalvivel.viewmodel.UserViewModel;
import com.selderex.connectionbuddy.ConnectionBuddy;
import com.selderex.connectionbuddy.models.ConnectivityEvent;
import com.selderex.connectionbuddy.models.ConnectivityState;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Single shared instance through which any caller can start a logout without holding an
     * activity.
     */
    public static final Companion Companion = new Companion();
    /**
     * Lazily created map from view id to the view found for it, filled only by findViewCached.
     */
    private HashMap _$_findViewCache;
    private AppDatabase database;
    /**
     * Last connectivity event received by the observer in observeConnectivity; replaced on each
     * non-null event.
     */
    private ConnectivityEvent connectivityEvent = new ConnectivityEvent();
    /**
     * Replaced in initPreferences by the instances from PreferenceUtils.Companion, so these
     * defaults are only in effect before onCreate reaches that call.
     */
    private PreferenceUtils preferences = new PreferenceUtils();
    private PreferenceUtils fcmPreferences = new PreferenceUtils();
    /**
     * LiveData of connectivity events; listening starts in onStart and stops in onStop.
     */
    private ConnectivityLiveData connectionMonitor = new ConnectivityLiveData();
    /**
     * Empty until initPreferences loads CLIENT_ID; an empty value makes getDeviceHeaders and the
     * advertising id callback take the silent registration path.
     */
    private String clientId = "";
    private String adId = "";
    /**
     * Created while the activity is constructed, so it is bound to that thread's looper, the main
     * one; fetchAdvertisingId uses it to get back from its worker thread.
     */
    private Handler handler = new Handler();
    private int pageNumber = 1;
    /**
     * One dialog per activity, created once in ensureProgressDialog and reused by showProgress and
     * hideProgress.
     */
    private ProgressDialog progressDialog;
    private boolean isActive;
    private boolean isConnected;
    private String channelName = "channel";
    /**
     * Set by loadUserId from the USER_ID preference during onCreate; null before then.
     */
    public String userId;

    /**
     * Holder for the static logout entry point; the private constructor limits it to the one
     * instance in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Runs LogoutRunnable on a new thread, so this returns at once and the preference and
         * table clearing happen off the caller's thread; toLogin picks the login screen over the
         * signup screen.
         */
        public void logout(boolean toLogin) {
            new Thread(new LogoutRunnable(toLogin)).start();
        }
    }

    /**
     * Returns the view for resId, looking it up once and then serving it from the map. A null
     * result is stored too, but a null get is treated as a miss, so it is looked up again on the
     * next call. The map is never cleared, so it assumes the content view is not replaced after
     * the first lookup.
     */
    public View findViewCached(int resId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            this._$_findViewCache.put(Integer.valueOf(resId), view);
        }
        return view;
    }

    public final boolean isConnected() {
        return this.isConnected;
    }

    public final PreferenceUtils getAppPreferences() {
        return this.preferences;
    }

    public final PreferenceUtils getFcmPreferences() {
        return this.fcmPreferences;
    }

    public final String getClientId() {
        return this.clientId;
    }

    public final String getAdId() {
        return this.adId;
    }

    public final Handler getHandler() {
        return this.handler;
    }

    public final AppDatabase getDatabase() {
        return this.database;
    }

    // Not getUserId(): the framework's hidden ContextWrapper.getUserId() returns int.
    public final String getUserIdPref() {
        return this.userId;
    }

    public final void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public final void setAdId(String adId) {
        this.adId = adId;
    }

    public final void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    /**
     * The steps run in a fixed order: the database is opened before it is handed to the Singleton,
     * and preferences are installed before anything reads them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets AppCompat load vector drawables from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Context context = (Context) this;
        this.database = AppDatabase.Companion.getDatabase(context);
        // Publishes this activity's context, database and preferences globally; LogoutRunnable
        // later reads context and preferences from there.
        Singleton.getInstance().setmContext(context);
        Singleton.getInstance().setmDatabase(this.database);
        observeConnectivity(savedInstanceState);
        // Must run before loadUserId and the GOOGLE_AD_ID check below, which both read from the
        // instance it installs.
        initPreferences();
        loadUserId();
        ensureProgressDialog();
        PreferenceUtils preferenceUtils = this.preferences;
        // A missing advertising id starts an asynchronous fetch that also runs a device
        // registration once it succeeds.
        if (TextUtils.isEmpty(preferenceUtils != null ? preferenceUtils.getString("GOOGLE_AD_ID") : null)) {
            fetchAdvertisingId(context);
        }
        Boolean.valueOf(this.isActive);
    }

    /**
     * Seeds isConnected from ConnectionBuddy's current state, then observes connectivity events
     * with this activity as LifecycleOwner, so events are delivered only while it is at least
     * started. Each non-null event is stored and converted to a boolean, with a state value of 1
     * counting as connected. The result is then passed to the subclass through
     * onNetworkStateChanged.
     */
    public final void observeConnectivity(Bundle savedInstanceState) {
        this.isConnected = ConnectionBuddy.getInstance().hasNetworkConnection();
        this.connectionMonitor.setListening(savedInstanceState != null).observe(this, new Observer<ConnectivityEvent>() {
            @Override
            public void onChanged(ConnectivityEvent event) {
                if (event != null) {
                    connectivityEvent = event;
                    ConnectivityState state = event.getState();
                    setConnected(state.getValue() == 1);
                    onNetworkStateChanged(isConnected());
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        Boolean.valueOf(this.isActive);
    }

    @Override
    protected void onStart() {
        // Listening is tied to the visible lifecycle, paired with stopListening in onStop.
        super.onStart();
        this.connectionMonitor.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.connectionMonitor.stopListening();
    }

    /**
     * Applies the shared list settings. setHasFixedSize tells the RecyclerView that adapter
     * changes will not change its own size, so pass only lists whose bounds are set by layout. Up
     * to 20 off-screen item views are kept before recycling.
     */
    public final void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
    }

    private final void loadUserId() {
        this.userId = this.preferences.getString("USER_ID");
    }

    /**
     * Creates the dialog only once; later calls keep the existing one and its please_wait message.
     */
    private final void ensureProgressDialog() {
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog((Context) this);
            ProgressDialog progressDialog = this.progressDialog;
            progressDialog.setMessage((CharSequence) getString(R.string.please_wait));
        }
    }

    /**
     * Swaps in the shared app preferences and the instance named FCM, and mirrors the app one into
     * the Singleton. clientId is loaded here so registration paths can tell whether this device
     * registered before.
     */
    private final void initPreferences() {
        this.preferences = PreferenceUtils.Companion.getInstance((Context) this);
        this.fcmPreferences = PreferenceUtils.Companion.getFcmInstance((Context) this, "FCM");
        Singleton.getInstance().setmPreferenceUtil(this.preferences);
        this.clientId = this.preferences.getString("CLIENT_ID");
    }

    /**
     * Shows the shared dialog unless it is already showing. It cannot be dismissed by back or an
     * outside touch, so every path that calls this must end in hideProgress.
     */
    public final void showProgress() {
        if (this.progressDialog != null) {
            ProgressDialog progressDialog = this.progressDialog;
            if (!progressDialog.isShowing()) {
                progressDialog = this.progressDialog;
                progressDialog.setCancelable(false);
                progressDialog = this.progressDialog;
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog = this.progressDialog;
                progressDialog.show();
            }
        }
    }

    /**
     * Dismisses only when showing, so calling it twice, or without a prior showProgress, does
     * nothing.
     */
    public final void hideProgress() {
        if (this.progressDialog != null) {
            ProgressDialog progressDialog = this.progressDialog;
            if (progressDialog.isShowing()) {
                progressDialog = this.progressDialog;
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Returns true only when Play services are fully available. A user-resolvable problem shows
     * the platform's error dialog and returns false. Any other non-success status returns false
     * with no UI.
     */
    public final boolean checkPlayServices() {
        int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable((Context) this);
        if (!GoogleApiAvailability.getInstance().isUserResolvableError(status)) {
            return status == ConnectionResult.SUCCESS;
        } else {
            showPlayServicesError(status);
            return false;
        }
    }

    /**
     * Posts to the UI thread, so it may be called from any thread; the dialog uses
     * CalendarSyncActivity's request code, and its result returns to onActivityResult with that
     * code.
     */
    public final void showPlayServicesError(final int status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoogleApiAvailability.getInstance()
                        .getErrorDialog((Activity) BaseActivity.this, status,
                                CalendarSyncActivity.Companion.getPlayServicesRequestCode())
                        .show();
            }
        });
    }

    public final boolean hasAccountsPermission() {
        if (ContextCompat.checkSelfPermission((Context) this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public final boolean hasWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission((Context) this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * Both permissions must be granted; either one missing returns false.
     */
    public final boolean hasStorageAndCameraPermission() {
        Context context = (Context) this;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    /**
     * The answer arrives in onRequestPermissionsResult with request code 500.
     */
    public final void requestAccountsPermission() {
        ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.GET_ACCOUNTS}, 500);
    }

    /**
     * Shares request code 200 with requestStoragePermission, so a result handler can tell the two
     * apart only by the permissions array it receives.
     */
    public final void requestStorageAndCameraPermission() {
        ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 200);
    }

    public final void requestStoragePermission() {
        ActivityCompat.requestPermissions((Activity) this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Called on each connectivity event after isConnected is updated, so the argument and
     * isConnected() agree.
     */
    public abstract void onNetworkStateChanged(boolean isConnected);

    /**
     * ViewModelProviders scopes each of these getters to this activity, so repeated calls return
     * the same instance, which also survives configuration changes.
     */
    public final UserViewModel getSessionViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        return (UserViewModel) viewModel;
    }

    public final HomeViewModel getHomeViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        return (HomeViewModel) viewModel;
    }

    public final EventViewModel getEventViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(EventViewModel.class);
        return (EventViewModel) viewModel;
    }

    public final PublicationViewModel getActionViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(PublicationViewModel.class);
        return (PublicationViewModel) viewModel;
    }

    public final BookingViewModel getUserViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(BookingViewModel.class);
        return (BookingViewModel) viewModel;
    }

    public final FileViewModel getCommonViewModel() {
        ViewModel viewModel = ViewModelProviders.of(this).get(FileViewModel.class);
        return (FileViewModel) viewModel;
    }

    /**
     * Returns the device header map and publishes it to the Singleton. With no client id it starts
     * a silent registration and returns an empty map. With a client id but no stored advertising
     * id it re-registers for that client and also returns an empty map. Only when both exist does
     * it parse the DEVICE_HEADERS JSON that saveDeviceInfo wrote. The registrations run
     * asynchronously, so the headers they produce appear only on a later call.
     */
    public HashMap<String, String> getDeviceHeaders() {
        String deviceHeaderStr = this.preferences.getString("DEVICE_HEADERS");
        HashMap<String, String> hmapDeviceResponse = new HashMap<>();
        if (TextUtils.isEmpty(this.clientId)) {
            hmapDeviceResponse = new HashMap<>();
            registerDeviceSilently(false);
        } else if (TextUtils.isEmpty(this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null)) {
            registerDevice(this.clientId);
        } else {
            // The TypeToken subclass keeps the HashMap<String, String> generic type at runtime, so
            // Gson builds string values.
            Type type = new DeviceHeadersTypeToken().getType();
            Object a = new Gson().fromJson(deviceHeaderStr, type);
            hmapDeviceResponse = (HashMap) a;
        }
        Singleton.getInstance().setmHmapDeviceResponse(hmapDeviceResponse);
        return hmapDeviceResponse;
    }

    /**
     * Reads the preference whose key AppConfig.accessor.getTokenKey() supplies.
     */
    public final String getDeviceIdPref() {
        return this.preferences.getString(AppConfig.accessor.getTokenKey());
    }

    /**
     * Shows a list of action links in a cancelable dialog. Tapping an item opens its deep link,
     * tagged with from, and dismisses the dialog through ActionItemClickListener. The close card
     * also dismisses it.
     */
    public final void showBookNowDialog(Activity context, String title, ArrayList<EventDetailEventAction.ActionUrlItem> actions, String from) {
        Dialog deviceRegisterDialog = new Dialog(context, R.style.Theme_Dialog);
        // Inflated with no parent because it becomes the dialog's content view below.
        View view = context.getLayoutInflater().inflate(R.layout.layout_booknow_dialog, null, false);
        ((AppCompatTextView) view.findViewById(R.id.text_title_booknow)).setText(title);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager((Context) this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_booknow);
        setupRecyclerView(recyclerView, linearLayoutManager);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_booknow);
        recyclerView.setAdapter(new BookNowAdapter(context, actions, new ActionItemClickListener(context, from, deviceRegisterDialog)));
        ((CardView) view.findViewById(R.id.card_close)).setOnClickListener(new DismissClickListener(deviceRegisterDialog));
        deviceRegisterDialog.setContentView(view);
        deviceRegisterDialog.setCancelable(true);
        deviceRegisterDialog.setCanceledOnTouchOutside(true);
        deviceRegisterDialog.show();
    }

    /**
     * Registers this device through UserViewModel.registerDevice, with no client id. The device id
     * joins the Android ID and the stored advertising id with a pipe: "a1" and "x9" give "a1|x9".
     * A Firebase instance token is then sent with the network type and notification setting. On a
     * 200 status the response, returned client id and header map are stored; other statuses show
     * their message. showMessage only decides whether onDeviceRegistered is called.
     */
    public void registerDeviceSilently(final boolean showMessage) {
        if (this.isConnected) {
            String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            AppUtils.Helpers.logMessage("TAG", "MODEL: " + Build.MODEL);
            AppUtils.Helpers.logMessage("TAG", "Manufacture: " + Build.MANUFACTURER);
            AppUtils.Helpers.logMessage("TAG", "brand: " + Build.BRAND);
            AppUtils.Helpers.logMessage("TAG", "SDK  " + Build.VERSION.SDK);
            AppUtils.Helpers.logMessage("TAG", "Version Code: " + Build.VERSION.RELEASE);
            AppUtils.Helpers.logMessage("TAG", "Serial Code: " + Build.SERIAL);
            AppUtils.Helpers.logMessage("TAG", "Android ID: " + androidId);
            // adId takes the stored value; when that is empty the fetch below runs, and its
            // success triggers a second registration carrying the fetched id.
            this.adId = this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null;
            if (TextUtils.isEmpty(this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null)) {
                fetchAdvertisingId((Context) this);
            }
            AppUtils.Helpers.logMessage("TAG", "GADAID: " + this.adId);
            // Read at this moment, so if the fetch above has not finished yet, the id carries
            // whatever is stored now.
            final String deviceId = androidId + "|" + (this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null);
            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            firebaseInstanceId.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    // A failed token request ends the flow silently: nothing is sent and no
                    // message is shown.
                    if (!task.isSuccessful()) {
                        return;
                    }
                    InstanceIdResult result = task.getResult();
                    String token = result != null ? result.getToken() : null;
                    if (token == null) {
                        throw new NullPointerException();
                    }
                    // The token is stored before the request, so it is kept even if registration
                    // later fails.
                    BaseActivity.this.getAppPreferences().putString("DEVICE_TOKEN", token);
                    // Wi-Fi is sent as "w" and anything else as "m"; describeSpeed is given that
                    // letter.
                    String networkType = NetworkUtils.isWifiConnected((Context) BaseActivity.this) ? "w" : "m";
                    String networkSpeed = NetworkUtils.describeSpeed(networkType);
                    DeviceConnectionInfo deviceConnectionInfo = new DeviceConnectionInfo(networkType, networkSpeed);
                    // Arguments in order: device id, a fixed app version string, connection info,
                    // 1 or 0 from SHOW_NOTIFICATION (default on), the platform name and the token.
                    DeviceRegisterRequest deviceRegisterRequest = new DeviceRegisterRequest(deviceId, "1.0.19", deviceConnectionInfo, BaseActivity.this.getAppPreferences().getBoolean("SHOW_NOTIFICATION", true) ? 1 : 0, "Android", token);
                    UserViewModel sessionViewModel = BaseActivity.this.getSessionViewModel();
                    // The observer is bound to this activity, so a response that arrives after it
                    // is destroyed is not delivered.
                    sessionViewModel.registerDevice(deviceRegisterRequest).observe(BaseActivity.this, new Observer<DeviceRegisterResponse>() {
                        @Override
                        public void onChanged(DeviceRegisterResponse it) {
                            if (it == null) {
                                return;
                            }
                            // Only status code 200 counts as success. The response is saved as
                            // JSON under DEVICE_INFO and its client id under CLIENT_ID, which
                            // later moves callers to registerDevice.
                            if (it.getStatus().getCode() == 200) {
                                PreferenceUtils preferences = BaseActivity.this.getAppPreferences();
                                String a = new Gson().toJson(it);
                                preferences.putString("DEVICE_INFO", a);
                                PreferenceUtils preferences2 = BaseActivity.this.getAppPreferences();
                                String clientId = it.getData() == null ? null : it.getData().getClientId();
                                preferences2.putString("CLIENT_ID", clientId);
                                clientId = it.getData() == null ? null : it.getData().getClientId();
                                BaseActivity.this.setClientId(clientId);
                                Singleton.getInstance().setmDeviceRegisterResponse(it);
                                BaseActivity.this.saveDeviceInfo(it);
                                if (showMessage) {
                                    BaseActivity.this.onDeviceRegistered(true, it);
                                }
                            } else if (!TextUtils.isEmpty(it.getStatus().getMessage())) {
                                AppUtils.Helpers helpers = AppUtils.Helpers;
                                View findViewById = BaseActivity.this.findViewById(android.R.id.content);
                                helpers.showToastIfNotEmpty(findViewById, it.getStatus().getMessage());
                            }
                        }
                    });
                }
            });
            return;
        }
        // Offline: nothing is sent, and a no_internet toast with a SETTINGS action label is shown
        // instead.
        AppUtils.Helpers helpers = AppUtils.Helpers;
        View view = findViewById(android.R.id.content);
        String string = getString(R.string.no_internet);
        helpers.showToast((Activity) this, view, string, "SETTINGS");
    }

    /**
     * Hook for subclasses, empty by default; called after a successful registration, once the
     * client id and header map are stored.
     */
    public void onDeviceRegistered(boolean isSilent, DeviceRegisterResponse deviceRegisterResponse) {
    }

    /**
     * A null token is ignored, so any earlier stored token is kept.
     */
    public void saveDeviceToken(String token) {
        if (token != null) {
            this.preferences.putString("DEVICE_TOKEN", token);
        }
    }

    /**
     * Re-registers a device that already has a client id, through registerDeviceForClient. It
     * follows the same steps as registerDeviceSilently, but on success always calls
     * onDeviceRegistered. The client id from the response then replaces the one passed in.
     */
    public void registerDevice(final String clientId) {
        if (this.isConnected) {
            AppUtils.Helpers.logMessage("TAG", "MODEL: " + Build.MODEL);
            AppUtils.Helpers.logMessage("TAG", "Manufacture: " + Build.MANUFACTURER);
            AppUtils.Helpers.logMessage("TAG", "brand: " + Build.BRAND);
            AppUtils.Helpers.logMessage("TAG", "SDK  " + Build.VERSION.SDK);
            AppUtils.Helpers.logMessage("TAG", "Version Code: " + Build.VERSION.RELEASE);
            AppUtils.Helpers.logMessage("TAG", "Serial Code: " + Build.SERIAL);
            final String androidId = Settings.Secure.getString(getContentResolver(), "android_id");
            AppUtils.Helpers.logMessage("TAG", "Android ID: " + androidId);
            PreferenceUtils preferenceUtils = this.preferences;
            if (TextUtils.isEmpty(preferenceUtils != null ? preferenceUtils.getString("GOOGLE_AD_ID") : null)) {
                fetchAdvertisingId((Context) this);
            }
            AppUtils.Helpers.logMessage("TAG", "GADAID: " + (this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null));
            StringBuilder stringBuilder = new StringBuilder();
            // Same device id shape as in registerDeviceSilently: Android ID, a pipe, then the
            // stored advertising id.
            stringBuilder.append(androidId).append("|").append(this.preferences != null ? this.preferences.getString("GOOGLE_AD_ID") : null);
            final String deviceId = stringBuilder.toString();
            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance();
            firebaseInstanceId.getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                @Override
                public void onComplete(Task<InstanceIdResult> task) {
                    if (!task.isSuccessful()) {
                        return;
                    }
                    InstanceIdResult result = task.getResult();
                    String token = result != null ? result.getToken() : null;
                    if (token == null) {
                        throw new NullPointerException();
                    }
                    BaseActivity.this.getAppPreferences().putString("DEVICE_TOKEN", token);
                    String networkType = NetworkUtils.isWifiConnected((Context) BaseActivity.this) ? "w" : "m";
                    String networkSpeed = NetworkUtils.describeSpeed(networkType);
                    DeviceConnectionInfo deviceConnectionInfo = new DeviceConnectionInfo(networkType, networkSpeed);
                    DeviceRegisterRequest deviceRegisterRequest = new DeviceRegisterRequest(deviceId, "1.0.19", deviceConnectionInfo, BaseActivity.this.getAppPreferences().getBoolean("SHOW_NOTIFICATION", true) ? 1 : 0, "Android", token);
                    UserViewModel sessionViewModel = BaseActivity.this.getSessionViewModel();
                    sessionViewModel.registerDeviceForClient(deviceRegisterRequest, clientId).observe(BaseActivity.this, new Observer<DeviceRegisterResponse>() {
                        @Override
                        public void onChanged(DeviceRegisterResponse deviceRegisterResponse) {
                            if (deviceRegisterResponse == null) {
                                return;
                            }
                            if (deviceRegisterResponse.getStatus().getCode() == 200) {
                                PreferenceUtils preferences = BaseActivity.this.getAppPreferences();
                                String a = new Gson().toJson(deviceRegisterResponse);
                                preferences.putString("DEVICE_INFO", a);
                                PreferenceUtils preferences2 = BaseActivity.this.getAppPreferences();
                                String clientId = deviceRegisterResponse.getData() == null ? null : deviceRegisterResponse.getData().getClientId();
                                preferences2.putString("CLIENT_ID", clientId);
                                clientId = deviceRegisterResponse.getData() == null ? null : deviceRegisterResponse.getData().getClientId();
                                BaseActivity.this.setClientId(clientId);
                                Singleton.getInstance().setmDeviceRegisterResponse(deviceRegisterResponse);
                                BaseActivity.this.saveDeviceInfo(deviceRegisterResponse);
                                BaseActivity.this.onDeviceRegistered(true, deviceRegisterResponse);
                            } else if (!TextUtils.isEmpty(deviceRegisterResponse.getStatus().getMessage())) {
                                AppUtils.Helpers helpers = AppUtils.Helpers;
                                View findViewById = BaseActivity.this.findViewById(android.R.id.content);
                                helpers.showToastIfNotEmpty(findViewById, deviceRegisterResponse.getStatus().getMessage());
                            }
                        }
                    });
                }
            });
            return;
        }
        AppUtils.Helpers helpers = AppUtils.Helpers;
        View view = findViewById(android.R.id.content);
        String string = getString(R.string.no_internet);
        helpers.showToast((Activity) this, view, string, "SETTINGS");
    }

    /**
     * Flattens the registration data into the string map that getDeviceHeaders returns. The map is
     * published to the Singleton and persisted as JSON under DEVICE_HEADERS. A response without
     * data gives null values for the server fields.
     */
    public final void saveDeviceInfo(DeviceRegisterResponse deviceRegisterResponse) {
        HashMap<String, String> hmapDeviceResponse = new HashMap<>();
        hmapDeviceResponse.put("device_id", deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getDeviceId() : null);
        hmapDeviceResponse.put("notification_id", deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getNotificationId() : null);
        // The connection info is nested, so it is stored as its own JSON string.
        String deviceConnection = new Gson().toJson(deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getConnectionInfo() : null);
        hmapDeviceResponse.put("connection_info", deviceConnection);
        // Taken from the current preference rather than the response, so it reflects the setting
        // at save time.
        hmapDeviceResponse.put("notification_status", this.preferences.getBoolean("SHOW_NOTIFICATION", true) ? "1" : "0");
        hmapDeviceResponse.put("device_type", deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getDeviceType() : null);
        hmapDeviceResponse.put("app_version", deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getAppVersion() : null);
        hmapDeviceResponse.put("client_id", deviceRegisterResponse.getData() != null ? deviceRegisterResponse.getData().getClientId() : null);
        Singleton.getInstance().setmHmapDeviceResponse(hmapDeviceResponse);
        String hmapStr = new Gson().toJson(hmapDeviceResponse);
        PreferenceUtils preferenceUtils = this.preferences;
        preferenceUtils.putString("DEVICE_HEADERS", hmapStr);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Wraps the base context with the locale LocaleUtils has saved before the activity uses it, so
     * resources resolve in that locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleUtils.wrapWithSavedLocale(newBase));
    }

    /**
     * Written by the connectivity observer; the registration methods read it to choose between
     * sending a request and showing the offline toast.
     */
    public final void setConnected(boolean z) {
        this.isConnected = z;
    }

    /**
     * Builds the upgrade prompt from the HANDSHAKE_RESPONSE JSON in the FCM preferences and shows
     * it only when that entry is non-empty. The message is replaced only when an upgrade text is
     * present. The "no" card shows only for type "optional"; any other type hides it. Since the
     * dialog cannot be cancelled, the upgrade button is then the only way out.
     */
    public final void showUpgradeDialog(Activity context) {
        final Dialog rateUsDialog = new Dialog(context, R.style.Theme_Dialog);
        // Feature 1 is Window.FEATURE_NO_TITLE, and the transparent background set below lets the
        // inflated layout draw its own background.
        rateUsDialog.requestWindowFeature(1);
        Window window = rateUsDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        View view = context.getLayoutInflater().inflate(R.layout.layout_upgrade, null, false);
        if (!TextUtils.isEmpty(this.fcmPreferences.getString("HANDSHAKE_RESPONSE"))) {
            HandShakeResponse response = new Gson().fromJson(this.fcmPreferences.getString("HANDSHAKE_RESPONSE"), HandShakeResponse.class);
            if (!TextUtils.isEmpty(response != null ? response.getData() != null && response.getData().getUpgrade() != null ? response.getData().getUpgrade().getUpgrade_text() : null : null)) {
                AppCompatTextView text_subject_title = (AppCompatTextView) view.findViewById(R.id.text_subject_title);
                text_subject_title.setText(response != null ? response.getData() != null && response.getData().getUpgrade() != null ? response.getData().getUpgrade().getUpgrade_text() : null : null);
            }
            if ("optional".equals(response != null ? response.getData() != null && response.getData().getUpgrade() != null ? response.getData().getUpgrade().getType() : null : null)) {
                CardView card_confirm_no = (CardView) view.findViewById(R.id.card_confirm_no);
                card_confirm_no.setVisibility(View.VISIBLE);
            } else {
                CardView card_confirm_no2 = (CardView) view.findViewById(R.id.card_confirm_no);
                card_confirm_no2.setVisibility(View.GONE);
            }
            ((CardView) view.findViewById(R.id.card_confirm_no)).setOnClickListener(new UpgradeDismissListener(rateUsDialog));
            ((CardView) view.findViewById(R.id.card_confirm_yes)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // Opens the upgrade URL from AppConfig with a generic view intent, handled by
                    // whatever app accepts that URL, then closes the dialog.
                    BaseActivity.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.accessor.getUpgradeUrl())));
                    rateUsDialog.dismiss();
                }
            });
            rateUsDialog.setContentView(view);
            rateUsDialog.setCancelable(false);
            rateUsDialog.setCanceledOnTouchOutside(false);
            rateUsDialog.show();
        }
    }

    /**
     * Looks up the advertising id on a new thread, because AdvertisingIdClient must not be called
     * on the main thread. Lookup failures are printed and leave info null. A found id is posted
     * through the handler to the main thread and stored in adId and GOOGLE_AD_ID. A registration
     * follows: silent when no client id is stored, otherwise for the current client.
     */
    public final void fetchAdvertisingId(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Below API 19 adId is cleared first, but the lookup still runs.
                if (Build.VERSION.SDK_INT < 19) {
                    BaseActivity.this.setAdId("");
                }
                AdvertisingIdClient.Info info = null;
                try {
                    info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                try {
                    final String advertisingResponse = info != null ? info.getId() : null;
                    // a missing id ends up in the catch below and nothing is posted
                    if (advertisingResponse == null) {
                        throw new NullPointerException();
                    }
                    BaseActivity.this.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            BaseActivity.this.setAdId(advertisingResponse);
                            PreferenceUtils preferences2 = BaseActivity.this.getAppPreferences();
                            if (preferences2 != null) {
                                preferences2.putString("GOOGLE_AD_ID", BaseActivity.this.getAdId());
                            }
                            AppUtils.Helpers.logMessage("TAG", "GADAID: " + BaseActivity.this.getAdId());
                            if (TextUtils.isEmpty(BaseActivity.this.getClientId())) {
                                BaseActivity.this.registerDeviceSilently(false);
                            } else {
                                BaseActivity.this.registerDevice(BaseActivity.this.getClientId());
                            }
                        }
                    });
                } catch (NullPointerException e4) {
                    e4.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Empty hook; nothing in this class calls it.
     */
    public void onReady() {
    }
}
