// Stand-in for the Flutter module's io.flutter.facade.Flutter: makes a stand-in FlutterView at a route.
package io.flutter.facade;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;

import io.flutter.view.FlutterView;

public class Flutter {
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        // The lifecycle argument is ignored.
        FlutterView view = new FlutterView(activity);
        if (initialRoute != null) view.setInitialRoute(initialRoute);
        return view;
    }
}
