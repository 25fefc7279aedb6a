/*
 * Wraps each server call of the app's ApiService in a MutableLiveData that the caller observes.
 * Each public method logs the request name, starts the Rx call, and returns the LiveData at once,
 * before any reply arrives. A reply is logged as JSON, its status is passed through sanitizeError,
 * and it is then posted. A failure becomes a response object of the same type whose status holds
 * an ErrorResponse: parseError reads it from the server body for HTTP errors, and any other
 * failure gets a fixed text. Most calls send the header map from Singleton, and the ones taking a
 * token first put it into that map under the validation key.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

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

import retrofit2.HttpException;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.google.gson.Gson;
import com.jalvivel.model.Data;

/**
 * Extends BaseRepository to reach getService, sanitizeError and parseError, and keeps no fields of
 * its own, so every call builds a fresh LiveData and no result is shared between callers.
 */
public final class ApiRepository  extends BaseRepository{
    /**
     * The Disposable returned by subscribe is not kept, so nothing here cancels a request once it
     * has started; the annotation only silences the lint warning about that, and the same
     * discarded Disposable appears in each method below.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<CountryResponse> getCountries() {
        // Only the endpoint name is logged; the empty second argument means no request payload is
        // written to the log.
        AppUtils.Helpers.logMessage("countries REQUEST", "");
        final MutableLiveData<CountryResponse> result = new MutableLiveData<CountryResponse>();
        // subscribeOn makes the network call run on the io pool even though it is written after
        // observeOn, while observeOn makes both consumers below run on the main thread.
        getService().getCountries(Singleton.getInstance().getmHmapDeviceResponse())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<CountryResponse>() {
                    public final void accept(CountryResponse response) {
                        // The whole response is turned into JSON with Gson only so that it can be
                        // logged; the string is not used for anything else.
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("countries RESPONSE", str);
                        // A null response posts nothing, so an observer of result then receives no
                        // value at all for this call.
                        if (response != null) {
                            // sanitizeError is called with show set to true, which returns the
                            // same ErrorResponse with its message untouched, so the status is
                            // effectively replaced by itself; passing false would overwrite the
                            // message with the generic retry text.
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));
                            // postValue hands the value to the main thread and works from any
                            // thread; if several values were posted before the main thread ran,
                            // only the last one would be delivered.
                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        // printStackTrace only writes the failure to the log; the caller still
                        // learns of it through the value posted below.
                        if (e != null)
                            e.printStackTrace();

                        // Only a failure of type HttpException is handed to parseError to read the server's
                        // reply. Any other Throwable gets the fixed message below.
                        if (e instanceof HttpException) {
                            // The data part is null, so observers must check the status before
                            // reading data. Example: a 400 reply whose body converts to an
                            // ErrorResponse yields that object with the server's message kept,
                            // because show is true.
                            result.postValue(new CountryResponse(null, parseError((Throwable)e, true)));
                            // When code() on the failure returns 403, logout runs. It runs after the
                            // error has already been passed to result.
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            // Timeouts, lost connectivity and any other failure that is not an
                            // HttpException land here, with an empty string and 0 in the first two
                            // fields of the ErrorResponse.
                            result.postValue(new CountryResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        // Returned before the request finishes; the value arrives later through postValue, or
        // never if the response was null.
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<DeviceRegisterResponse> registerDevice(DeviceRegisterRequest req) {
        // No Singleton header map is sent here; the DeviceRegisterRequest is the only input passed
        // to the service.
        AppUtils.Helpers.logMessage("device/register REQUEST", "");
        final MutableLiveData<DeviceRegisterResponse> result = new MutableLiveData<DeviceRegisterResponse>();
        // Same scheduler setup as getCountries: the request runs on the io pool and the consumers
        // run on the main thread.
        getService().registerDevice(req)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<DeviceRegisterResponse>() {
                    public final void accept(DeviceRegisterResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("device/register RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));

                              result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // Unlike getCountries, a failure carries a new empty Data instead of
                            // null, so observers can read the data part without a null check, and
                            // only the status tells them that the call failed.
                            result.postValue(new DeviceRegisterResponse(new Data(), parseError( (Throwable)e, true)));
                            // As in getCountries, a 403 logs the user out only after the error has
                            // been posted to result.
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            // The connection-failure value also carries an empty Data, which keeps
                            // both failure branches of this method the same shape.
                            result.postValue(new DeviceRegisterResponse(new Data(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<DeviceRegisterResponse> updateDevice(DeviceRegisterRequest req, String clientId) {
        AppUtils.Helpers.logMessage("UPDATE_DEVICE REQUEST", "");
        final MutableLiveData<DeviceRegisterResponse> result = new MutableLiveData<DeviceRegisterResponse>();
        // clientId is passed to registerDeviceById alongside the request; the handling that
        // follows matches registerDevice, including the empty Data on failure.
        getService().registerDeviceById(req, clientId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<DeviceRegisterResponse>() {
                    public final void accept(DeviceRegisterResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("UPDATE_DEVICE RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError(response.getStatus(), true));
                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // The HTTP error is parsed with show set to true, so any message found
                            // in the server body is kept as it is.
                            result.postValue(new DeviceRegisterResponse(new Data(), parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new DeviceRegisterResponse(new Data(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    /**
     * Fetches the profile for userId with tokan sent as the validation header; success and failure
     * handling match the other ProfileResponse calls in this class.
     */
    public final MutableLiveData<ProfileResponse> getUser(String tokan, int userId) {

        AppUtils.Helpers.logMessage("user REQUEST", "");
        // No copy is made here: the put below writes straight into whatever map Singleton
        // returned.
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        // The token is stored under the validation key and is sent together with the other entries
        // of that map.
        hMap.put("validation", tokan);
        // result is a raw MutableLiveData here, so the compiler does not check that only ProfileResponse values
        // are passed to it.
        final MutableLiveData result = new MutableLiveData<ProfileResponse>();

        // userId is passed to the service as a separate argument, apart from the header map.
        getService().getUser(hMap, userId)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ProfileResponse>() {
                    public final void accept(ProfileResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                                response.setStatus(sanitizeError ( response.getStatus(), true));
                                result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // ProfileResponse failures carry null data, as in getCountries, so the
                            // status must be checked before the profile is read.
                            result.postValue(new ProfileResponse(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new ProfileResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }


    /**
     * Sends hashMap through updateProfile with the same validation-header handling as getUser, and
     * reports the reply as a ProfileResponse.
     */
    public final MutableLiveData<ProfileResponse> getUserWithParams(String tokan, HashMap<String, String> hashMap) {

        AppUtils.Helpers.logMessage("user REQUEST", "");
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        hMap.put("validation", tokan);
        final MutableLiveData result = new MutableLiveData<ProfileResponse>();

        // The header map, with the token added, and the caller's hashMap go to the service as two
        // separate arguments.
        getService().updateProfile(hMap, hashMap)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ProfileResponse>() {
                    public final void accept(ProfileResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError ( response.getStatus(), true));

                                result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // A 403 here leads to logout after the error value has been posted, as
                            // in the other token-based calls.
                            result.postValue(new ProfileResponse(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new ProfileResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<LoginResponse> login(HashMap<String, String> obj) {
        // the request carries credentials, so its content is not logged
        AppUtils.Helpers.logMessage("login REQUEST", "");
        final MutableLiveData result = new MutableLiveData<LoginResponse>();

        // The credentials in obj are sent apart from the Singleton header map; the reply is
        // handled like every other call, and a 403 also triggers logout.
        getService().login(Singleton.getInstance().getmHmapDeviceResponse(), obj)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<LoginResponse>() {
                    public final void accept(LoginResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("login RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));

                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {

                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // A login failure posts null data with the parsed status, so observers
                            // decide success only from the status.
                            result.postValue(new LoginResponse(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new LoginResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<HandShakeResponse> getHandshake() {
        AppUtils.Helpers.logMessage("handshake REQUEST", "");
        final MutableLiveData result = new MutableLiveData<HandShakeResponse>();

        // Sends a fixed version string and the platform name instead of the Singleton header map,
        // so this call does not read that map at all.
        getService().getHandshake("1.0.19","android")
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<HandShakeResponse>() {
                    public final void accept(HandShakeResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("handshake RESPONSE", str);
                        // The handshake reply goes through the same null check and status
                        // pass-through as every other call.
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError ( response.getStatus(), true));

                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {

                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // Unlike every other method in this class, a 403 on the handshake does
                            // not trigger logout; the error is only posted.
                            result.postValue(new HandShakeResponse(null, parseError((Throwable)e, true)));
                        } else {
                            result.postValue(new HandShakeResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<ProfileResponse> updateUser(String tokan, HashMap<String, String> hMapArgs) {

        AppUtils.Helpers.logMessage("user REQUEST", "");
        // As in getUser, the token is written into the map returned by Singleton rather than into
        // a new map.
        HashMap hMap = Singleton.getInstance().getmHmapDeviceResponse();

        hMap.put("validation", tokan);
        final MutableLiveData result = new MutableLiveData<ProfileResponse>();

        // Same flow as getUserWithParams, but through updateUserProfile, with hMapArgs carrying
        // the request arguments.
        getService().updateUserProfile(hMap, hMapArgs)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ProfileResponse>() {
                    public final void accept(ProfileResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("user RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));

                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // A failed update posts a ProfileResponse with null data, and a 403
                            // logs the user out afterwards.
                            result.postValue(new ProfileResponse(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new ProfileResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;

    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<SignUpResponse> signUp(HashMap<String, String> obj) {
        // the request carries credentials, so its content is not logged
        AppUtils.Helpers.logMessage("signup REQUEST", "");
        final MutableLiveData result = new MutableLiveData<SignUpResponse>();

        // The sign-up fields in obj travel separately from the Singleton header map, just as the
        // credentials do in login.
        getService().signUp(Singleton.getInstance().getmHmapDeviceResponse(), obj)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<SignUpResponse>() {
                    public final void accept(SignUpResponse response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("signup RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus()!= null)
                            response.setStatus(sanitizeError (response.getStatus(), true));
                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // Failures post a SignUpResponse with null data and the parsed or
                            // fixed ErrorResponse as status.
                            result.postValue(new SignUpResponse(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new SignUpResponse(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }

    @SuppressLint("CheckResult")
    public final MutableLiveData<ForgotPassword> forgotPassword(HashMap<String, String> hashMap) {

        AppUtils.Helpers.logMessage("forgot-password REQUEST", "");
        final MutableLiveData result = new MutableLiveData<ForgotPassword>();

        // The fields in hashMap are sent with the Singleton header map, and no validation token is
        // added here.
        getService().forgotPassword(Singleton.getInstance().getmHmapDeviceResponse(), hashMap)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<ForgotPassword>() {
                    public final void accept(ForgotPassword response) {
                        Gson gson = new Gson();
                        String str = gson.toJson(response);
                        AppUtils.Helpers.logMessage("forgot-password RESPONSE", str);
                        if (response != null) {
                            if (response.getStatus() != null)
                                response.setStatus(sanitizeError(response.getStatus(), true));

                            result.postValue(response);
                        }
                    }
                }, new Consumer<Throwable>() {
                    public final void accept(Throwable e) {
                        if (e != null)
                            e.printStackTrace();

                        if (e instanceof HttpException) {
                            // A 403 on this call still triggers logout, even though no token was
                            // sent with the request.
                            result.postValue(new ForgotPassword(null, parseError((Throwable)e, true)));
                            if(((HttpException) e).code()==403) BaseActivity.Companion.logout(true);

                        } else {
                            result.postValue(new ForgotPassword(null, new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                        }
                    }
                });
        return result;
    }
}
