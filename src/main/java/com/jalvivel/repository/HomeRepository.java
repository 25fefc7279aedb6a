package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import com.google.gson.Gson;
import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.HomeResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import d.i;

import java.util.HashMap;

/**
 * Repository for the home screen data, using the same request and error pattern as
 * ContentRepository.
 */
public final class HomeRepository extends BaseRepository {

    @SuppressLint("CheckResult")
    public final p<HomeResponse> getHome(HashMap<String, String> obj, String apiToken, String url) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        // The token must be in the device map before getHome is called, because that map is the
        // request's only argument.
        hmap.put("validation", apiToken);
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = "home REQUEST";
        // obj.toString() throws if obj is null, before any request is made.
        helpers.logMessage(str, obj.toString());

        p liveData = new p<HomeResponse>();
        getService().getHome(hmap)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new a.b.d.d_2<HomeResponse>() {
                    @Override
                    public final void a(HomeResponse response) {
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "home RESPONSE";
                        String json = new Gson().toJson(response);
                        helpers.logMessage(str, json);
                        // A null response posts nothing to liveData.
                        if (response != null) {
                            response.setStatus(sanitizeError(response.getStatus(), true));
                            liveData.a(response);
                        }
                    }
                }, (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        if (it instanceof i) {
                            // Posted even when parseError returns null, wrapping a null error.
                            liveData.a(new HomeResponse(0, null, parseError(it, true), 3, null));
                            // The error is posted before logout, so observers still see the 403.
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new HomeResponse(0, null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 3, null));
                    }
                });
        return liveData;
    }

}
