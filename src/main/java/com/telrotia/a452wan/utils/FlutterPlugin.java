/*
 * Registers a MethodChannel on the registrar's messenger and routes Dart's openAlbum call to the
 * hosting Activity. Only KefuAct and FlutterRouteAct hosts act on it; any other host still gets a
 * success reply and nothing happens. Every other method name is answered with notImplemented.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;

import com.telrotia.a452wan.activity.FlutterRouteAct;
import com.telrotia.a452wan.activity.KefuAct;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * Dart 与原生之间的通道：Dart 调 openAlbum(uid, token) 打开相册，结果由宿主以 "image" 回传
 */
public class FlutterPlugin {
    public static final String CHANNEL = "com.telrotia.a452wan.utils.FlutterPlugin";

    public static class Status {
        public int status;
    }

    public static MethodChannel registerWith(PluginRegistry.Registrar registrar, Activity host) {
        MethodChannel channel = new MethodChannel(registrar.messenger(), CHANNEL);
        channel.setMethodCallHandler((call, result) -> {
            if ("openAlbum".equals(call.method)) {
                String uid = call.argument("uid");
                String token = call.argument("token");
                if (host instanceof KefuAct) ((KefuAct) host).openAlbum(uid, token);
                else if (host instanceof FlutterRouteAct) ((FlutterRouteAct) host).openAlbum(uid, token);
                // Replies at once, before the album returns anything, so Dart must not expect the
                // image in this call's result.
                result.success(null);
            } else {
                result.notImplemented();
            }
        });
        return channel;
    }
}
