/*
 * Receives the WeChat SDK callback for a login request, finishes the OAuth exchange and then
 * closes at once. The app id and secret are read from the "config" preferences, so they must be
 * saved before login starts. On a successful SendAuth response, the code is exchanged for an
 * access token; the token and openid then fetch the user info, whose raw JSON is posted as the
 * platform-login event. Any other response, or a failed exchange, ends without an event.
 */
package com.telrotia.a452wan.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.PostUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信登录回调: 用 code 换 access_token, 再取用户信息, 以其 JSON 发 EventBus 1001 (首页据此注册登录).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String WX = "https://api.weixin.qq.com/sns/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent dispatches the incoming intent to onReq or onResp on this activity.
        WXAPIFactory.createWXAPI(this, SPUtils.getInstance("config").getString("app_id"), false)
                .handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Cancelled or denied logins and non-login responses skip the requests and only finish.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // Uses the application context because the activity finishes before the requests
            // return.
            Context app = getApplicationContext();
            SPUtils config = SPUtils.getInstance("config");
            PostUtil.Builder(app).setShowloading(false)
                    .urlQQ(WX + "oauth2/access_token?appid=" + config.getString("app_id") + "&secret=" + config.getString("app_secret")
                            + "&code=" + ((SendAuth.Resp) resp).code + "&grant_type=authorization_code")
                    .get(s -> {
                        JsonObject token = new Gson().fromJson(s, JsonObject.class);
                        // A reply without access_token, such as an error object, shows a toast,
                        // and no user-info request is made.
                        if (token == null || !token.has("access_token")) {
                            ToastUtils.showShort("微信登录失败");
                            return;
                        }
                        PostUtil.Builder(app).setShowloading(false)
                                .urlQQ(WX + "userinfo?access_token=" + token.get("access_token").getAsString()
                                        + "&openid=" + token.get("openid").getAsString())
                                .get(info -> EventBus.getDefault().post(new EventBusEntry(Constants.EVENT_PLATFORM_LOGIN_SUCCESS, info)));
                    });
        }
        // Runs in every case; the chained requests carry on after the activity is gone.
        finish();
    }
}
