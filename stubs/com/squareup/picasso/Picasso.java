// Stand-in for Picasso's Picasso (the image loader), built from the app's own parts; loads nothing.
package com.squareup.picasso;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import unnamed.Dispatcher;
import unnamed.IdentityRequestTransformer;
import unnamed.LruCache;
import unnamed.Stats;

public class Picasso {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception);
    }

    final Context context;
    final Dispatcher dispatcher;
    final LruCache cache;
    final Listener listener;

    /**
     * Keeps only context, dispatcher, cache and listener, dropping the other arguments that
     * Picasso's constructor stores or uses.
     */
    public Picasso(Context context, Dispatcher dispatcher, LruCache cache, Listener listener,
                   IdentityRequestTransformer requestTransformer, List<Object> extraRequestHandlers,
                   Stats stats, Bitmap.Config defaultBitmapConfig, boolean indicatorsEnabled,
                   boolean loggingEnabled) {
        this.context = context;
        this.dispatcher = dispatcher;
        this.cache = cache;
        this.listener = listener;
    }
}
