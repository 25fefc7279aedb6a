package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.p;

import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import d.i;

import java.util.HashMap;

import okhttp3.MultipartBody;

/**
 * Each call creates its own liveData, which is returned at once and later receives the upload
 * result or an error response.
 */
public final class UploadRepository extends BaseRepository {

    /**
     * Failures are posted as an ImageUploadResponse holding an ErrorResponse, so observers read
     * errors from the same stream as results.
     */
    @SuppressLint("CheckResult")
    public final p<ImageUploadResponse> uploadImage(String apiToken, MultipartBody.Part body) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        // The token travels in the device map under "validation", and that map is the one handed
        // to uploadImage, so it must be set before the call.
        hmap.put("validation", apiToken);
        AppUtils.helpers.logMessage("Download Url", "uploading...");

        p liveData = new p<ImageUploadResponse>();
        getService().uploadImage(hmap, body)
                .a(a.b.a.b.a_2.a())
                .b(a.b.g.a_2.b())
                .a(new UploadObserver(liveData), (a.b.d.d_2) new a.b.d.d_2<Throwable>() {
                    @Override
                    public final void a(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        AppUtils.Helpers helpers = AppUtils.helpers;
                        String str = "Error in Download";
                        helpers.logMessage(str, String.valueOf(it != null ? it.getMessage() : null));
                        // parseError is used only for errors of type i; anything else becomes the
                        // fixed connection message.
                        if (it instanceof i) {
                            liveData.a(new ImageUploadResponse(null, parseError(it, true), 1, null));
                            // The error is posted before logout runs, so observers still receive
                            // the 403 failure.
                            if (((i) it).a() == 403)
                                BaseActivity.Companion.logout(BaseActivity.Companion, false, 1, null);
                        }
                        else
                            liveData.a(new ImageUploadResponse(null, new ErrorResponse(null, 0, "Sorry unable to connect to servers", 3, null), 1, null));
                    }
                });
        return liveData;
    }
}
