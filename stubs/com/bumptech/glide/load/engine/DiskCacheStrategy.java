/*
 * Stand-in for Glide's DiskCacheStrategy: the Glide stand-in caches nothing.
 */
package com.bumptech.glide.load.engine;

public enum DiskCacheStrategy {
    ALL
}
