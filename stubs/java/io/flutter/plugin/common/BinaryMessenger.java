// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: channels are kept by MethodChannel.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
