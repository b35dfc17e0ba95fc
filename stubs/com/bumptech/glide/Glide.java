/*
 * Stand-in for Glide 4 (served, but it needs androidx artifacts that are not reachable here).
 * Glide.with(context).load(path or URL).apply(options).diskCacheStrategy(...).into(imageView)
 * shows the placeholder at once, then the image read from the file path or http(s) URL on a
 * background thread; a failed load leaves the placeholder. Nothing is cached. As Glide does, it
 * refuses to start a load for a destroyed activity.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            throw new IllegalArgumentException("a load can't start for a destroyed activity");
        }
        return new RequestManager();
    }
}
