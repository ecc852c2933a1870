/*
 * Loads animated GIFs for the Unicorn SDK through Glide.
 */
package com.telrotia.a452wan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;

/**
 * 七鱼客服的 gif 加载
 */
public class GlideGifImagerLoader implements UnicornGifImageLoader {
    /**
     * The context is not kept; each load uses the target view's own context.
     */
    public GlideGifImagerLoader(Context context) {
    }

    @Override
    public void loadGifImage(String url, ImageView imageView, String imgName) {
        Glide.with(imageView.getContext()).asGif().load(url).into(imageView);
    }
}
