/*
 * Uploads one multipart image part with the API token under "validation", running the request on
 * the IO scheduler. Success goes through UploadObserver, which posts the response as it is. A
 * failure posts an ImageUploadResponse holding an empty ImageUploadData and an ErrorResponse, and
 * an HTTP 403 also logs the user out.
 */
package com.jalvivel.repository;

import android.annotation.SuppressLint;

import androidx.lifecycle.MutableLiveData;

import com.jalvivel.db.entity.ErrorResponse;
import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.helper.AppUtils;
import com.jalvivel.model.Singleton;
import com.jalvivel.ui.base.BaseActivity;

import retrofit2.HttpException;

import java.util.HashMap;

import okhttp3.MultipartBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;
import com.jalvivel.db.entity.ImageUploadData;

public final class UploadRepository extends BaseRepository {

    /**
     * Returns a fresh LiveData at once. The caller builds the body part, and the request's
     * Disposable is not kept, so nothing here can cancel the upload.
     */
    @SuppressLint("CheckResult")
    public final MutableLiveData<ImageUploadResponse> uploadImage(String apiToken, MultipartBody.Part body) {
        HashMap<String, String> hmap = Singleton.getInstance().getmHmapDeviceResponse();
        hmap.put("validation", apiToken);
        AppUtils.Helpers.logMessage("Download Url", "uploading...");

        MutableLiveData liveData = new MutableLiveData<ImageUploadResponse>();
        getService().uploadImage(hmap, body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UploadObserver(liveData), (Consumer) new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable it) {
                        if (it != null)
                            it.printStackTrace();
                        AppUtils.Helpers helpers = AppUtils.Helpers;
                        String str = "Error in Download";
                        // Logs the exception's message, or the text "null" when there is none,
                        // since String.valueOf turns a null reference into that text.
                        helpers.logMessage(str, String.valueOf(it != null ? it.getMessage() : null));
                        // parseError is used only for errors of type HttpException; anything else becomes the
                        // fixed connection message.
                        if (it instanceof HttpException) {
                            liveData.postValue(new ImageUploadResponse(new ImageUploadData(), parseError(it, true)));
                            // The error is posted first, so the upload screen gets the message
                            // before logout(true) runs.
                            if (((HttpException) it).code() == 403)
                                BaseActivity.Companion.logout(true);
                        }
                        else
                            liveData.postValue(new ImageUploadResponse(new ImageUploadData(), new ErrorResponse("", 0, "Sorry unable to connect to servers")));
                    }
                });
        return liveData;
    }
}
