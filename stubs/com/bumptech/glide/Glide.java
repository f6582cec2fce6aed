// Stand-in for Glide's entry point (library): with(Context) hands out the image loader.
package com.bumptech.glide;

import android.content.Context;

import unnamed.ImageLoader;

public final class Glide {
    private Glide() {
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }
}
