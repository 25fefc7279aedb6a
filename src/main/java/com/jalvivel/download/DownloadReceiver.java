/*
 * Listens for the system's download-complete broadcast and hands each finished download's id to
 * the listener given at construction. register must be called with a context before any broadcast
 * is delivered.
 */
package com.jalvivel.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.jvm.internal.Intrinsics;

import com.jalvivel.helper.AppUtils;

public final class DownloadReceiver extends BroadcastReceiver {

    private final DownloadListener listener;

    public DownloadReceiver(final DownloadListener listener) {
        super();
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.listener = listener;
    }

    public final void register(final Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        AppUtils.Helpers.logMessage("downloadManager","register");
        final IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(intent, "intent");
        // Falls back to -1 when the intent carries no download id, and the value is passed on
        // unchanged, so a listener can receive -1.
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        AppUtils.Helpers.logMessage("downloadManager","onReceive");
        listener.onDownloadComplete(downloadId);
    }

    /**
     * Invoked from onReceive, which runs on the main thread for a receiver registered without a
     * handler.
     */
    public interface DownloadListener {
        void onDownloadComplete(long id);
    }
}
