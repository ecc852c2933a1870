/*
 * Adapts Glide to the Unicorn SDK's image loader. loadImage decodes a bitmap asynchronously and
 * reports it to the SDK's listener. loadImageSync always returns null, so every synchronous
 * request misses.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服的图片加载，交给 Glide
 */
public class GlideImageLoader implements UnicornImageLoader {
    private Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context so Glide requests are not tied to one Activity's
        // lifecycle.
        this.context = context.getApplicationContext();
    }

    @Nullable
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // If either size is not positive, both become Integer.MIN_VALUE, the value of Glide's
        // Target.SIZE_ORIGINAL. A request for 0 by 120 therefore loads the image at full size.
        if (width <= 0 || height <= 0) width = height = Integer.MIN_VALUE;
        Glide.with(context).asBitmap().load(uri).into(new SimpleTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (listener != null) listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The failure is reported without an exception. The listener may be null on both
                // paths.
                if (listener != null) listener.onLoadFailed(null);
            }
        });
    }
}
