// Stand-in for Flutter's io.flutter.view.FlutterMain: the engine is not rebuilt, so init is a no-op.
package io.flutter.view;

import android.content.Context;

public class FlutterMain {
    public static void startInitialization(Context context) {
    }
}
