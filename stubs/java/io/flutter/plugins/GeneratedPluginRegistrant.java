// Stand-in for the generated io.flutter.plugins.GeneratedPluginRegistrant: the module has no plugins here.
package io.flutter.plugins;

import io.flutter.plugin.common.PluginRegistry;

public final class GeneratedPluginRegistrant {
    public static void registerWith(PluginRegistry registry) {
    }
}
