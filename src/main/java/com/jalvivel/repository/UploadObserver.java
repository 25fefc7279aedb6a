package com.jalvivel.repository;

import androidx.lifecycle.p;

import com.jalvivel.db.entity.ImageUploadResponse;
import com.jalvivel.helper.AppUtils;

/**
 * Success handler for uploadImage. It posts the response as received, null included, without the
 * sanitizeError step.
 */
final class UploadObserver<T> implements a.b.d.d_2<ImageUploadResponse> {

    final p liveData;

    UploadObserver(p liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void a(ImageUploadResponse response) {
        AppUtils.Helpers helpers = AppUtils.helpers;
        String str = " Download";
        helpers.logMessage(str, "download successfully");
        liveData.a(response);
    }
}
