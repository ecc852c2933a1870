/*
 * Base for the app's screens. onCreate sets mContext to the activity and adds it to the shared
 * BaseApplication.activities list, and onDestroy removes it, so the list holds only screens not
 * yet destroyed.
 */
package com.telrotia.a452wan.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.telrotia.a452wan.BaseApplication;

/**
 * Activity 基类: mContext 指向自身; 每个页面在 BaseApplication.activities 中登记, 销毁时移除.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        super.onCreate(savedInstanceState);
        BaseApplication.activities.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BaseApplication.activities.remove(this);
    }
}
