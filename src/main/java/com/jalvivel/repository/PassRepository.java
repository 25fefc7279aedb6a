/*
 * Fetches pass details, pass lists and bookings, and creates user sessions, through the
 * ApiService. Each method exposes its result as a MutableLiveData that it returns at once, before
 * any value is posted. Each method first puts the token under "validation" in the map from
 * Singleton and passes that map to the service call. A successful non-null response has its status
 * run through sanitizeError and is posted. An HttpException posts a response built around
 * parseError's result, and a 403 also logs out. Any other failure posts a response carrying a
 * fixed connection message.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.functions.Consumer;

import com.google.gson.Gson;
import com.jalvivel.api.ApiService;
import com.jalvivel.db.entity.BookingListResponse;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.PassDetailResponse;
import com.jalvivel.db.entity.PassesListResponse;
import com.jalvivel.db.entity.UserSessionListResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.AttendingSessionRequest;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import retrofit2.HttpException;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.jalvivel.db.entity.PassDetailData;
import java.util.ArrayList;

/**
 * No fields are held, so each call shares nothing through this object; getService, sanitizeError
 * and parseError come from BaseRepository.
 */
public final class PassRepository extends BaseRepository {

    /**
     * The Disposable returned by subscribe is dropped, which this suppression allows, so the
     * request cannot be cancelled from here and runs until it succeeds or fails.
     */
    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PassDetailResponse> getPassDetail(String apiToken, Integer id) {
        // Putting the token under "validation" replaces any earlier value stored under that key in
        // the map the Singleton returns.
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("passdetail REQUEST", String.valueOf(id));
        // Each call gets a fresh LiveData, so two calls for the same id deliver to two separate
        // observers.
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        // id.intValue() throws NullPointerException on a null id before any request starts.
        // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread) delivers
        // both callbacks on the main thread.
        service.getPassDetail(hmapDeviceResponse, id.intValue()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PassDetailResponse>) new Consumer<PassDetailResponse>() {
            @Override
            public final void accept(PassDetailResponse passDetailResponse) {
                AppUtils.Helpers.logMessage("passdetail RESPONSE", new Gson().toJson(passDetailResponse));
                // A null response posts nothing, so the LiveData then keeps no value and observers
                // see no update.
                if (passDetailResponse != null) {
                    // The status is replaced in place by sanitizeError(status, true) before
                    // observers can read it.
                    passDetailResponse.setStatus(sanitizeError(passDetailResponse.getStatus(), true));
                    liveData.postValue(passDetailResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Only errors of type HttpException are parsed. Everything else, including a null error, falls
                // to the fixed connection message below.
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // The failure response is posted before the 403 check, so observers receive it
                    // even when logout follows. The conditional yields parseError unchanged either
                    // way, so a null parse result is passed on as it is.
                    target.postValue(new PassDetailResponse(0, new PassDetailData(), parseError != null ? parseError : null));
                    // On 403 the user is logged out through BaseActivity. Both branches then
                    // return, so the connection message below is never posted for an
                    // HttpException.
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // Network errors, timeouts and any other non-HTTP failure all end here with the
                // same fixed message and an empty PassDetailData.
                liveData.postValue(new PassDetailResponse(0, new PassDetailData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<PassesListResponse> getPasses(String apiToken, Integer id) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("passes REQUEST", String.valueOf(id));
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        service.getPasses(hmapDeviceResponse, id.intValue()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<PassesListResponse>) new Consumer<PassesListResponse>() {
            @Override
            public final void accept(PassesListResponse passesListResponse) {
                AppUtils.Helpers.logMessage("passes RESPONSE", new Gson().toJson(passesListResponse));
                if (passesListResponse != null) {
                    // The sanitized status travels with the list, so observers should check it
                    // before using the passes.
                    passesListResponse.setStatus(sanitizeError(passesListResponse.getStatus(), true));
                    liveData.postValue(passesListResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // Failure responses carry an empty ArrayList rather than null, so an observer
                    // that walks the list finds no items.
                    target.postValue(new PassesListResponse(11, new ArrayList<>(), parseError != null ? parseError : null));
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // The fixed-message response also carries an empty list, matching the
                // HttpException path apart from the error text.
                liveData.postValue(new PassesListResponse(11, new ArrayList<>(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<UserSessionListResponse> createUserSession(String apiToken, AttendingSessionRequest attendingSessionRequest) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        // The request is serialized with Gson only for the log line; the service receives the
        // object itself.
        String requestJson = new Gson().toJson(attendingSessionRequest);
        helpers.logMessage("usersessions REQUEST", requestJson);
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        // attendingSessionRequest is the body.
        service.createUserSession(hmapDeviceResponse, attendingSessionRequest).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<UserSessionListResponse>) new Consumer<UserSessionListResponse>() {
            @Override
            public final void accept(UserSessionListResponse userSessionListResponse) {
                AppUtils.Helpers.logMessage("usersessions RESPONSE", new Gson().toJson(userSessionListResponse));
                if (userSessionListResponse != null) {
                    // The server's answer is a session list, whose status goes through
                    // sanitizeError like every other response here.
                    userSessionListResponse.setStatus(sanitizeError(userSessionListResponse.getStatus(), true));
                    liveData.postValue(userSessionListResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // A rejected session request still posts a response with an empty list, so
                    // observers must tell success from failure by status or error rather than by
                    // list size.
                    target.postValue(new UserSessionListResponse(2, new ArrayList<>(), parseError != null ? parseError : null));
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // Any non-HTTP failure of the create call ends with the same connection message
                // used elsewhere in this class.
                liveData.postValue(new UserSessionListResponse(2, new ArrayList<>(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final MutableLiveData<BookingListResponse> getBookings(String apiToken, Integer id) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers.logMessage("bookings REQUEST", String.valueOf(id));
        final MutableLiveData liveData = new MutableLiveData();
        ApiService service = getService();
        // id.intValue() throws NullPointerException on a null id, before any request starts.
        service.getBookings(hmapDeviceResponse, id.intValue()).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe((Consumer<BookingListResponse>) new Consumer<BookingListResponse>() {
            @Override
            public final void accept(BookingListResponse bookingListResponse) {
                AppUtils.Helpers.logMessage("bookings RESPONSE", new Gson().toJson(bookingListResponse));
                if (bookingListResponse != null) {
                    bookingListResponse.setStatus(sanitizeError(bookingListResponse.getStatus(), true));
                    liveData.postValue(bookingListResponse);
                }
            }
        }, (Consumer<Throwable>) new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof HttpException) {
                    MutableLiveData target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // An HTTP failure posts an empty booking list together with the parsed error,
                    // then checks for 403.
                    target.postValue(new BookingListResponse(0, new ArrayList<>(), parseError != null ? parseError : null));
                    if (((HttpException) error).code() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout(true);
                        return;
                    }
                    return;
                }
                // Non-HTTP failures post an empty booking list with the fixed message.
                liveData.postValue(new BookingListResponse(0, new ArrayList<>(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
            }
        });
        // Returned while the request may still be running; the result arrives later through
        // postValue.
        return liveData;
    }
}
