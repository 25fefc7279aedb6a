/*
 * Success callback for image uploads. It logs a fixed message and posts the upload response into
 * the LiveData it was given, unchanged and without a null check.
 */
package com.jalvivel.repository;

import androidx.lifecycle.MutableLiveData;

import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.helper.AppUtils;

import io.reactivex.functions.Consumer;

final class UploadObserver<T> implements Consumer<ImageUploadResponse> {

    final MutableLiveData liveData;

    UploadObserver(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(ImageUploadResponse response) {
        AppUtils.Helpers helpers = AppUtils.Helpers;
        String str = " Download";
        helpers.logMessage(str, "download successfully");
        liveData.postValue(response);
    }
}
