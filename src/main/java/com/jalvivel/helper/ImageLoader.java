/*
 * Loads images from a URL or path into ImageViews with Glide, through the single ImageLoaderHelper
 * held in the static loader field. Both loading paths trim the path, strip every space and show
 * the dark_blue colour resource as placeholder and on error. loadUrl bypasses both of Glide's
 * caches. The loadUrlWithScale overloads set the view's scale type first and skip the caches only
 * when asked, defaulting to CENTER_CROP with caches skipped.
 */
package com.jalvivel.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvivel.R;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageLoader {

    public static final ImageLoaderHelper loader = new ImageLoaderHelper();

    public static final class ImageLoaderHelper {

        public final void loadUrl(@NotNull Context context, @NotNull String path, @NotNull ImageView imageView) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(path, "path");
            Intrinsics.checkParameterIsNotNull(imageView, "imageView");
            Glide.with(context)
                    .load(StringsKt.replace(StringsKt.trim(path).toString(), " ", "", false))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.color.dark_blue)
                    .error(R.color.dark_blue)
                    .into(imageView);
        }

        // Bit 3 of mask selects CENTER_CROP, bit 4 forces skipCache to true
        public static void loadUrlWithScale$default(ImageLoaderHelper helper,
                                                    Context context,
                                                    String urlLink,
                                                    ImageView imageView,
                                                    ImageView.ScaleType scaleType,
                                                    boolean skipCache,
                                                    int i, Object o)
        {
            // For example, i = 24 sets both bits, so the passed scaleType and skipCache are
            // ignored and CENTER_CROP with true is used; i = 0 uses both as given.
            helper.loadUrlWithScale(context, urlLink, imageView,
                    (i & 8) != 0 ? ImageView.ScaleType.CENTER_CROP : scaleType,
                    (i & 16) != 0 ? true : skipCache);
        }

        /**
         * The Kotlin defaults written out: CENTER_CROP and skipCache true.
         */
        public final void loadUrlWithScale(Context context, String urlLink, ImageView imageView) {
            loadUrlWithScale(context, urlLink, imageView, ImageView.ScaleType.CENTER_CROP, true);
        }

        public final void loadUrlWithScale(Context context, String urlLink, ImageView imageView, ImageView.ScaleType scaleType) {
            // Only the scale type is chosen; the caches are still skipped.
            loadUrlWithScale(context, urlLink, imageView, scaleType, true);
        }

        public final void loadUrlWithScale(@NotNull Context context,
                                           @NotNull String urlLink,
                                           @NotNull ImageView imageView,
                                           @NotNull ImageView.ScaleType scaleType,
                                           boolean skipCache)
        {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(urlLink, "urlLink");
            Intrinsics.checkParameterIsNotNull(imageView, "imageView");
            Intrinsics.checkParameterIsNotNull(scaleType, "scaleType");
            // Logs the URL before loading. The same space removal as loadUrl applies, but caches
            // are skipped only when skipCache is true; otherwise Glide's default caching is used.
            AppUtils.Helpers.logMessage("IMAGE URL", urlLink);
            // Set before Glide starts because into(ImageView) picks its default transformation
            // from the view's current scale type.
            imageView.setScaleType(scaleType);
            Glide.with(context).load(StringsKt.replace(StringsKt.trim(urlLink).toString(), " ", "", false))
            .skipMemoryCache(skipCache)
            .diskCacheStrategy(skipCache ? DiskCacheStrategy.NONE : DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.color.dark_blue)
            .error(R.color.dark_blue)
            .into(imageView);
        }

        /**
         * The private constructor makes the static loader field the only instance.
         */
        private ImageLoaderHelper() {}
    }
}
