// Stand-in for Qiyu's com.qiyukf.unicorn.api.UnicornGifImageLoader.
package com.qiyukf.unicorn.api;

import android.widget.ImageView;

import java.io.Serializable;

public interface UnicornGifImageLoader extends Serializable {
    void loadGifImage(String url, ImageView imageView, String imgName);
}
