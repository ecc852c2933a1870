/*
 * Thin static wrapper that passes the activity, lifecycle and initial route straight to
 * io.flutter.facade.Flutter.createView and returns its FlutterView.
 */
package com.telrotia.a452wan.activity;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

/**
 * App copy of the Flutter facade (FlutterFragment uses it).
 */
public final class Flutter {
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        return io.flutter.facade.Flutter.createView(activity, lifecycle, initialRoute);
    }
}
