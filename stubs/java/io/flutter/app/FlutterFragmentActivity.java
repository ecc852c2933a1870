// Stand-in for Flutter's io.flutter.app.FlutterFragmentActivity (v1): hosts a stand-in FlutterView.
package io.flutter.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import io.flutter.view.FlutterView;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
