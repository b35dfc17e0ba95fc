/*
 * Stand-in for Glide's RequestManager: starts a request for a path or URL.
 */
package com.bumptech.glide;

import android.graphics.drawable.Drawable;

public class RequestManager {

    public RequestBuilder<Drawable> load(String model) {
        return new RequestBuilder<>(model);
    }
}
