/*
 * Loads the home screen data with the same flow as the content requests. It puts the token under
 * "validation" in the Singleton's map, runs the request on the IO scheduler, posts the result or
 * an error to a new LiveData on the main thread, and logs the user out on an HTTP 403.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.HomeResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import retrofit2.HttpException;

import java.util.HashMap;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.jalvivel.db.entity.HomeDataResponse;

public final class HomeRepository extends BaseRepository {

    /**
     * obj is only used for the request log, through its toString, so a null obj throws before any
     * request is made. The service call receives only hmap.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<HomeResponse> getHome(HashMap<String, String> obj, String apiToken, String url) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = "home REQUEST";
        helpers.logMessage(str, obj.toString());

        MutableLiveData liveData = new MutableLiveData<HomeResponse>();
        getService().getHome(hmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<HomeResponse>() {
                    @Override
                    public final void accept(HomeResponse response) {
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "home RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // A null body posts nothing. A non-null body has its status passed through
                        // sanitizeError before observers see it.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.postValue(response);
                        }
                    }
                }, (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof HttpException) {
                            // Both failure branches build the HomeResponse with 3 and an empty
                            // HomeDataResponse. parseError's result is posted without a null
                            // check.
                            liveData.postValue(new HomeResponse(3, new HomeDataResponse(), parseError(it, true)));
                            // The error is posted first, so the home screen gets the message
                            // before logout(true) runs.
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new HomeResponse(3, new HomeDataResponse(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }

}
