package com.jalvivel.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jalvivel.db.entity.PublicationEditionDownloadDetail;

/**
 * Downloads one file through the system DownloadManager and tells its callback, on the main
 * thread, when that download (and no other) has finished.
 */
public final class Downloader implements DownloadReceiver.DownloadListener {

    private final DownloadCallback callback;
    private DownloadReceiver receiver;
    private long downloadId = -1;

    private Downloader(DownloadCallback callback) {
        this.callback = callback;
    }

    public static Downloader getInstance(DownloadCallback callback) {
        return new Downloader(callback);
    }

    /**
     * Saves src to dest (a file Uri); detail only gives the notification its title.
     */
    public void download(Uri src, Uri dest, PublicationEditionDownloadDetail detail) {
        Context context = callback.getContext();
        DownloadManager.Request request = new DownloadManager.Request(src)
                .setDestinationUri(dest)
                .setTitle(detail.getData().getLatestissue().getIssue_title())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        if (receiver == null) {
            receiver = new DownloadReceiver(this);
            receiver.register(context);
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadId = manager.enqueue(request);
    }

    @Override
    public void onDownloadComplete(long id) {
        if (id != downloadId) {
            return;
        }
        callback.getContext().unregisterReceiver(receiver);
        receiver = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDownloadComplete();
            }
        });
    }

    /**
     * Implemented by the screens that download: the context the download runs in, and what to
     * do once the file is there.
     */
    public interface DownloadCallback {
        Context getContext();

        void onDownloadComplete();
    }
}
