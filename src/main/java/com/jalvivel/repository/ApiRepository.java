package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.DeviceRegisterRequest;
import com.jalvivel.model.DeviceRegisterResponse;
import com.jalvivel.model.Singleton;
import com.jalvivel.response.CountryResponse;
import com.jalvivel.response.ForgotPassword;
import com.jalvivel.response.HandShakeResponse;
import com.jalvivel.response.LoginResponse;
import com.jalvivel.response.ProfileResponse;
import com.jalvivel.response.SignUpResponse;
import com.jalvivel.ui.base.BaseActivity;

import d.i;

import java.util.HashMap;

/**
 * Every request method here follows one pattern: it creates result, attaches a success and a
 * failure callback to the service call, and returns result right after. result gets a value only
 * from inside those callbacks.
 */
public final class ApiRepository  extends BaseRepository{
    /**
     * The value returned when the callbacks are attached is not kept, and this annotation only
     * silences the lint warning about ignoring it.
     */
    @SuppressLint("CheckResult")
    public final p<CountryResponse> getCountries() {
        // Only the label is logged for the request. The full response is serialized and logged in
        // the success callback.
        AppUtils.Companion.logMessage("countries REQUEST", "");
        final p<CountryResponse> result = new p<CountryResponse>();
        getService().getCountries(Singleton.getInstance().getmHmapDeviceResponse())
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<CountryResponse>() {
                    public final void a(CountryResponse response) {
                        // The whole response is turned into a string just for the log line,
                        // including every field the server sent back.
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("countries RESPONSE", str);
                        // A null response passes nothing to result, so anyone waiting on it gets
                        // no value for this call.
                        if (response != null) {
                            // sanitizeError with true hands back the same status unchanged, so the
                            // server's own message reaches the caller. Passing false would
                            // overwrite it with the generic text.
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));
                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        // Only a failure of type i is handed to parseError to read the server's
                        // reply. Any other Throwable gets the fixed message below.
                        if (e instanceof i) {
                            // The first slot is null, and the error is the server's parsed reply,
                            // or the generic text if that reply can't be read.
                            result.a(new CountryResponse(null, parseError((Throwable)e, true), 1, null));
                            // When a() on the failure returns 403, logout runs. It runs after the
                            // error has already been passed to result.
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            // This message is written here directly and never passes through
                            // sanitizeError, so its wording differs from the generic text in
                            // BaseRepository.
                            result.a(new CountryResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<DeviceRegisterResponse> registerDevice(DeviceRegisterRequest req) {
        AppUtils.Companion.logMessage("device/register REQUEST", "");
        final p<DeviceRegisterResponse> result = new p<DeviceRegisterResponse>();
        getService().registerDevice(req)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<DeviceRegisterResponse>() {
                    public final void a(DeviceRegisterResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("device/register RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));

                              result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new DeviceRegisterResponse(null, parseError( (Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new DeviceRegisterResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<DeviceRegisterResponse> updateDevice(DeviceRegisterRequest req, String clientId) {
        AppUtils.Companion.logMessage("UPDATE_DEVICE REQUEST", "");
        final p<DeviceRegisterResponse> result = new p<DeviceRegisterResponse>();
        getService().registerDeviceById(req, clientId)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<DeviceRegisterResponse>() {
                    public final void a(DeviceRegisterResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("UPDATE_DEVICE RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));
                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new DeviceRegisterResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new DeviceRegisterResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    public final p<ProfileResponse> getUser(String tokan, int userId) {

        AppUtils.Companion.logMessage("user REQUEST", "");
        // tokan is put under the "validation" key of the map returned by Singleton before the
        // call. A later call replaces the value for that key.
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        hMap.put("validation", tokan);
        // result is a raw p here, so the compiler does not check that only ProfileResponse values
        // are passed to it.
        final p result = new p<ProfileResponse>();

        getService().getUser(hMap, userId)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<ProfileResponse>() {
                    public final void a(ProfileResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError ( response.getStatus(), true));
                                result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new ProfileResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new ProfileResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }


    /**
     * This sends hashMap through updateProfile, not getUser. It logs under the same "user" labels
     * as getUser, so the two can't be told apart in the log.
     */
    public final p<ProfileResponse> getUserWithParams(String tokan, HashMap<String, String> hashMap) {

        AppUtils.Companion.logMessage("user REQUEST", "");
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        hMap.put("validation", tokan);
        final p result = new p<ProfileResponse>();

        getService().updateProfile(hMap, hashMap)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<ProfileResponse>() {
                    public final void a(ProfileResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError ( response.getStatus(), true));

                                result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new ProfileResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new ProfileResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<LoginResponse> login(HashMap<String, String> obj) {
        // the request carries credentials, so its content is not logged
        AppUtils.Companion.logMessage("login REQUEST", "");
        final p result = new p<LoginResponse>();

        // obj is passed after the map from Singleton, and no token is added for this call.
        getService().login(Singleton.getInstance().getmHmapDeviceResponse(), obj)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<LoginResponse>() {
                    public final void a(LoginResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("login RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));

                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {

                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new LoginResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new LoginResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<HandShakeResponse> getHandshake() {
        AppUtils.Companion.logMessage("handshake REQUEST", "");
        final p result = new p<HandShakeResponse>();

        // "1.0.19" and "android" are fixed literals sent on every handshake. Nothing from the
        // build or the device replaces them.
        getService().getHandshake("1.0.19","android")
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<HandShakeResponse>() {
                    public final void a(HandShakeResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("handshake RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError ( response.getStatus(), true));

                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {

                        if (e != null)
                            e.printStackTrace();

                        // Unlike every other method here, a handshake failure never triggers
                        // logout, not even on 403.
                        if (e instanceof i) {
                            result.a(new HandShakeResponse(null, parseError((Throwable)e, true), 1, null));
                        } else {
                            result.a(new HandShakeResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<ProfileResponse> updateUser(String tokan, HashMap<String, String> hMapArgs) {

        AppUtils.Companion.logMessage("user REQUEST", "");
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        hMap.put("validation", tokan);
        final p result = new p<ProfileResponse>();

        getService().updateUserProfile(hMap, hMapArgs)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<ProfileResponse>() {
                    public final void a(ProfileResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));

                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new ProfileResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new ProfileResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;

    }

    @SuppressLint("CheckResult")
    public final p<SignUpResponse> signUp(HashMap<String, String> obj) {
        // the request carries credentials, so its content is not logged
        AppUtils.Companion.logMessage("signup REQUEST", "");
        final p result = new p<SignUpResponse>();

        // Like login, obj goes after the map from Singleton and no token is added.
        getService().signUp(Singleton.getInstance().getmHmapDeviceResponse(), obj)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<SignUpResponse>() {
                    public final void a(SignUpResponse response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("signup RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));
                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new SignUpResponse(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new SignUpResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final p<ForgotPassword> forgotPassword(HashMap<String, String> hashMap) {

        AppUtils.Companion.logMessage("forgot-password REQUEST", "");
        final p result = new p<ForgotPassword>();

        // Only the map from Singleton is sent, with no tokan, so this call needs no logged-in
        // user.
        getService().forgotPassword(Singleton.getInstance().getmHmapDeviceResponse(), hashMap)
                .a(a.b.a.b.a_2.a()).b(a.b.g.a_2.b()).a(new a.b.d.d_2<ForgotPassword>() {
                    public final void a(ForgotPassword response) {
                        com.google.b.e gson = new com.google.b.e();
                        String str = gson.a(response);
                        AppUtils.Companion.logMessage("forgot-password RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus() != null)
                                response.setStatus(sanitizeError(response.getStatus(), true));

                            result.a(response);
                        }
                    }
                }, new a.b.d.d_2<Throwable>() {
                    public final void a(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof i) {
                            result.a(new ForgotPassword(null, parseError((Throwable)e, true), 1, null));
                            if(((i) e).a()==403) BaseActivity.Companion.logout$default(BaseActivity.Companion, false, 1, null);

                        } else {
                            result.a(new ForgotPassword(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                        }
                    }
                });
        return result;
    }
}
