package com.jalvivel.ui.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point of the image requests ImageLoader builds: with(context).load(url), then the
 * request's cache, placeholder and error options, then into(imageView).
 */
public final class GlideRequestBuilder {

    private GlideRequestBuilder() {
    }

    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
