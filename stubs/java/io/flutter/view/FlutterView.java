// Stand-in for Flutter's io.flutter.view.FlutterView (v1): a plain view that shows its route.
package io.flutter.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterView extends FrameLayout implements BinaryMessenger {
    private final TextView label;

    public FlutterView(Context context) {
        this(context, null);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText("/");
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setInitialRoute(String route) {
        label.setText(route);
    }

    // 根路由出栈时 Flutter 会关闭宿主页面
    public void popRoute() {
        // Finishes the activity at once, whatever routes are open, where Flutter sends the pop to
        // Dart first.
        if (getContext() instanceof Activity) ((Activity) getContext()).finish();
    }

    public PluginRegistry getPluginRegistry() {
        return key -> new PluginRegistry.Registrar() {
            public Activity activity() {
                return (Activity) getContext();
            }

            public Context context() {
                return getContext().getApplicationContext();
            }

            public BinaryMessenger messenger() {
                return FlutterView.this;
            }
        };
    }
}
