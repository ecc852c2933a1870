// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: invokeFromDart plays the Dart side.
package io.flutter.plugin.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MethodChannel {
    private static final Map<String, MethodCallHandler> handlers = new HashMap<>();
    private static final Map<String, List<MethodCall>> sent = new HashMap<>();
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        // The messenger is ignored, and handlers live in one static map keyed by channel name.
        this.name = name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        if (handler == null) handlers.remove(name);
        else handlers.put(name, handler);
    }

    // app → Dart: no engine here, the call is only recorded
    public void invokeMethod(String method, Object arguments) {
        sentTo(name).add(new MethodCall(method, arguments));
    }

    public static List<MethodCall> sentTo(String channel) {
        List<MethodCall> l = sent.get(channel);
        if (l == null) sent.put(channel, l = new ArrayList<>());
        return l;
    }

    // Dart → app: delivers the call to the handler registered on the channel
    public static void invokeFromDart(String channel, String method, Object arguments, Result result) {
        MethodCallHandler h = handlers.get(channel);
        if (h != null) h.onMethodCall(new MethodCall(method, arguments), result);
        else if (result != null) result.notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
