package com.jalvivel.ui.base;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Collections;
import java.util.Set;

/**
 * Entry point of the image requests ImageLoader builds: with(context).load(url), then the
 * request's cache, placeholder and error options, then into(imageView). All requests go through
 * one application-wide RequestManager (what Glide.with gives for the application context), built
 * here directly because Glide.with's overloads name support-library Fragment types.
 */
public final class GlideRequestBuilder {

    private static RequestManager manager;

    private GlideRequestBuilder() {
    }

    public static synchronized RequestManager with(Context context) {
        if (manager == null) {
            Context app = context.getApplicationContext();
            manager = new RequestManager(Glide.get(app), new ApplicationLifecycle(), new NoDescendants(), app);
        }
        return manager;
    }

    /** The process-long lifecycle: started at once, never stopped. */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(LifecycleListener listener) {
        }
    }

    private static final class NoDescendants implements RequestManagerTreeNode {
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
