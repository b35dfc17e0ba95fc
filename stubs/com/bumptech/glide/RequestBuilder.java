/*
 * Stand-in for Glide's RequestBuilder: loads its path or URL into an ImageView, the placeholder
 * first. Only the newest request for a view sets its image.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Glide, which caches decoded images in memory and on disk, every load here decodes again
 * on a single background thread.
 */
public class RequestBuilder<TranscodeType> {
    private static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    private static final Map<ImageView, RequestBuilder<?>> NEWEST = new WeakHashMap<>();

    private final String model;
    private RequestOptions options = new RequestOptions();

    RequestBuilder(String model) {
        this.model = model;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        this.options = options;
        return this;
    }

    /**
     * The strategy is ignored, since nothing is cached here.
     */
    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public void into(final ImageView view) {
        NEWEST.put(view, this);
        if (options.getPlaceholderId() != 0) {
            view.setImageResource(options.getPlaceholderId());
        }
        if (model == null) {
            return;
        }
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (bitmap != null && NEWEST.get(view) == RequestBuilder.this) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    private Bitmap decode() {
        boolean remote = model.startsWith("http://") || model.startsWith("https://");
        String path = model.startsWith("file://") ? Uri.parse(model).getPath() : model;
        try (InputStream in = remote ? new URL(model).openStream() : new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
