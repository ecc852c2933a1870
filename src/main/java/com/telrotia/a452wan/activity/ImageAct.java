/*
 * Shows a single image, loading the URL in the "img" Intent extra into the layout's ImageView with
 * Glide.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telrotia.a452wan.R;

public class ImageAct extends BaseActivity {


    @BindView(R.id.image)
    ImageView image;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image);
        ButterKnife.bind(this);
        // Views are bound first, so image is set when Glide receives it.
        Glide.with(mContext).load(getIntent().getStringExtra("img")).into(image);
    }
}
