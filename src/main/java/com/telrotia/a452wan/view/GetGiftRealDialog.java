/*
 * The same dialog as GetGiftPhoneDialog, but its button opens the real-name route in
 * FlutterRouteAct.
 */
package com.telrotia.a452wan.view;

import com.telrotia.a452wan.activity.FlutterRouteAct;

/**
 * 领取礼包需先实名认证：显示服务器给的提示，可去认证
 */
public class GetGiftRealDialog extends GetGiftPhoneDialog {

    @Override
    String positive() {
        return "去认证";
    }

    @Override
    void onPositive() {
        FlutterRouteAct.start(getActivity(), FlutterRouteAct.ROUTE_REAL_NAME);
    }
}
