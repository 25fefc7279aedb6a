package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import a.b.d.d_2;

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

import d.i;

import java.util.HashMap;

/**
 * Wraps the pass, booking and session calls. Each method puts the token under "validation" in the
 * device map before the call. An unparsable error body still yields a response object whose error
 * is null, never a null value.
 */
public final class PassRepository extends BaseRepository {

    @SuppressLint({"CheckResult"})

    public final p<PassDetailResponse> getPassDetail(String apiToken, Integer id) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("passdetail REQUEST", String.valueOf(id));
        final p liveData = new p();
        ApiService service = getService();
        service.getPassDetail(hmapDeviceResponse, id.intValue()).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PassDetailResponse>) new d_2<PassDetailResponse>() {
            @Override
            public final void a(PassDetailResponse passDetailResponse) {
                AppUtils.Companion.logMessage("passdetail RESPONSE", new Gson().toJson(passDetailResponse));
                // A null body is dropped, and liveData receives nothing for this call.
                if (passDetailResponse != null) {
                    // The status goes through sanitizeError before observers see it.
                    passDetailResponse.setStatus(sanitizeError(passDetailResponse.getStatus(), true));
                    liveData.a(passDetailResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Only errors of type i are parsed. Everything else, including a null error, falls
                // to the fixed connection message below.
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // Posted before the 403 check, so observers receive the error even when logout
                    // runs afterwards.
                    target.a(new PassDetailResponse(0, null, parseError != null ? parseError : null, 3, null));
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                // Fixed text, used whenever the failure is not an i.
                liveData.a(new PassDetailResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<PassesListResponse> getPasses(String apiToken, Integer id) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("passes REQUEST", String.valueOf(id));
        final p liveData = new p();
        ApiService service = getService();
        service.getPasses(hmapDeviceResponse, id.intValue()).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<PassesListResponse>) new d_2<PassesListResponse>() {
            @Override
            public final void a(PassesListResponse passesListResponse) {
                AppUtils.Companion.logMessage("passes RESPONSE", new Gson().toJson(passesListResponse));
                if (passesListResponse != null) {
                    passesListResponse.setStatus(sanitizeError(passesListResponse.getStatus(), true));
                    liveData.a(passesListResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    target.a(new PassesListResponse(0, null, parseError != null ? parseError : null, 3, null));
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new PassesListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<UserSessionListResponse> getUserSessions(String apiToken, AttendingSessionRequest attendingSessionRequest) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Companion;
        String requestJson = new Gson().toJson(attendingSessionRequest);
        helpers.logMessage("usersessions REQUEST", requestJson);
        final p liveData = new p();
        ApiService service = getService();
        // Despite the method name, this calls createUserSession with attendingSessionRequest as
        // the body.
        service.createUserSession(hmapDeviceResponse, attendingSessionRequest).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<UserSessionListResponse>) new d_2<UserSessionListResponse>() {
            @Override
            public final void a(UserSessionListResponse userSessionListResponse) {
                AppUtils.Companion.logMessage("usersessions RESPONSE", new Gson().toJson(userSessionListResponse));
                if (userSessionListResponse != null) {
                    userSessionListResponse.setStatus(sanitizeError(userSessionListResponse.getStatus(), true));
                    liveData.a(userSessionListResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                // Same error split as the other methods: parse only i errors, and use the fixed
                // message otherwise.
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    target.a(new UserSessionListResponse(0, null, parseError != null ? parseError : null, 3, null));
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new UserSessionListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }

    @SuppressLint({"CheckResult"})

    public final p<BookingListResponse> getBookings(String apiToken, Integer id) {
        HashMap hmapDeviceResponse = Singleton.getInstance().getmHmapDeviceResponse();
        hmapDeviceResponse.put("validation", apiToken);
        AppUtils.Companion.logMessage("bookings REQUEST", String.valueOf(id));
        final p liveData = new p();
        ApiService service = getService();
        service.getBookings(hmapDeviceResponse, id.intValue()).a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a((d_2<BookingListResponse>) new d_2<BookingListResponse>() {
            @Override
            public final void a(BookingListResponse bookingListResponse) {
                AppUtils.Companion.logMessage("bookings RESPONSE", new Gson().toJson(bookingListResponse));
                if (bookingListResponse != null) {
                    bookingListResponse.setStatus(sanitizeError(bookingListResponse.getStatus(), true));
                    liveData.a(bookingListResponse);
                }
            }
        }, (d_2<Throwable>) new d_2<Throwable>() {
            @Override
            public final void a(Throwable error) {
                if (error != null) {
                    error.printStackTrace();
                }
                if (error instanceof i) {
                    p target = liveData;
                    ErrorResponse parseError = parseError(error, true);
                    // An unparsable error body still yields a BookingListResponse, with a null
                    // error inside it.
                    target.a(new BookingListResponse(0, null, parseError != null ? parseError : null, 3, null));
                    if (((i) error).a() == 403) {
                        // session rejected: log out with the default logout option
                        BaseActivity.Companion.logout();
                        return;
                    }
                    return;
                }
                liveData.a(new BookingListResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
            }
        });
        return liveData;
    }
}
