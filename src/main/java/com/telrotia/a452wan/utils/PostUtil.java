/*
 * Sends one form-encoded POST or a plain GET with OkHttp and hands the result back on the main
 * thread. A caller chains the configuration calls and add() first, and then calls exactly one send
 * method. While the request runs, a loading dialog is shown, or a pull-to-refresh layout is
 * finished when the request ends. The POST variants append token and uid when logged in and read a
 * JSON reply with status, msg and data. A reply with status 200 or no status goes to the success
 * callback. Other statuses go to the failure callback if one is set, or to the shared handling in
 * handleStatus.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.util.Pair;

import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.activity.BaseActivity;
import com.telrotia.a452wan.activity.BindAliPayAct;
import com.telrotia.a452wan.activity.FlutterRouteAct;
import com.telrotia.a452wan.activity.MainActivity;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.LoginInfo;
import com.telrotia.a452wan.fragment.LoginDialogFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求工具类
 */
public class PostUtil {
    private final String TAG = "PostUtil";

    private Context context;
    /**
     * Starts true, so a dialog is shown unless setShowloading(false) or setPullRefreshLayout turns
     * it off.
     */
    private boolean isShowloading = true;
    private QMUITipDialog qmuiLoadingView;
    private QMUIPullRefreshLayout pullRefreshLayout;
    private String url;

    /**
     * body and params are always filled together by add(): body is what gets sent, and params lets
     * debugPrint list the same fields.
     */
    private FormBody.Builder body = new FormBody.Builder();
    private List<Pair<String, String>> params = new ArrayList<>();
    /**
     * Only the URL and method are set on this builder, at send time.
     */
    private Request.Builder request = new Request.Builder();

    /**
     * When set, this replaces the default handling of non-200 statuses, including the
     * BindAliPayAct redirect and handleStatus.
     */
    private FailedCallBack failedCallBack;

    /**
     * Receives data when the reply has a non-empty one, otherwise msg.
     */
    public interface PostCallBack {
        void onSuccess(String data);
    }

    /**
     * Receives both data and msg, each as "" when absent.
     */
    public interface PostCallBack2 {
        void onSuccess(String data, String msg);
    }

    public interface FailedCallBackData {
        void onFailed(String code, String msg, String data);
    }

    public interface FailedCallBack {
        void onFailed(String code, String msg, String data);
    }

    /**
     * Same as the constructor; it exists so calls can be chained. Each instance keeps its fields
     * and params, so it serves one request.
     */
    public static PostUtil Builder(Context context) {
        return new PostUtil(context);
    }

    public PostUtil(Context context) {
        this.context = context;
    }

    /**
     * The refresh layout takes the place of the dialog, and cancelLoading finishes its refresh
     * when the reply or failure arrives.
     */
    public PostUtil setPullRefreshLayout(QMUIPullRefreshLayout pullRefreshLayout) {
        this.pullRefreshLayout = pullRefreshLayout;
        isShowloading = false;
        return this;
    }

    /**
     * The argument is a path appended to Constants.BASE_URL. For example,
     * "/?ct=azshop&ac=getMemberInfo" becomes BASE_URL followed by that text, while urlQQ keeps the
     * given URL unchanged.
     */
    public PostUtil url(String url) {
        this.url = Constants.BASE_URL + url;
        return this;
    }

    public PostUtil urlQQ(String url) {
        this.url = url;
        return this;
    }

    public PostUtil setFailedCallBack(FailedCallBack failedCallBack) {
        this.failedCallBack = failedCallBack;
        return this;
    }

    public PostUtil setShowloading(boolean showloading) {
        isShowloading = showloading;
        return this;
    }

    /**
     * Builds the dialog in advance, so showLoading reuses it instead of creating the default one;
     * it is only shown while isShowloading is true.
     */
    public PostUtil setLoadingText(String text) {
        qmuiLoadingView = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        return this;
    }

    /**
     * A repeated key is added again rather than replaced, so it is sent twice.
     */
    public PostUtil add(String key, String value) {
        this.params.add(new Pair<>(key, value));
        this.body.add(key, value);
        return this;
    }

    /**
     * The request runs asynchronously; both OkHttp callbacks arrive on a background thread and
     * switch to the main thread before touching the UI or the caller's callbacks.
     */
    public void post(PostCallBack callBack) {
        showLoading();
        // token and uid go after the caller's fields and only when logged in, so requests made
        // while logged out carry neither.
        if (APPUtils.isLogin()) {
            add("token", SPUtils.getInstance().getString("token"));
            add("uid", SPUtils.getInstance().getString("uid"));
        }
        // Each call builds a new OkHttpClient.
        new OkHttpClient().newCall(request.url(url).post(body.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                debugPrint(e.getMessage());
                ViewUtils.runOnUiThread(() -> {
                    cancelLoading();
                    // A transport failure shows the generic error dialog and then reports code
                    // "404" with the exception message.
                    APPUtils.failedDialog(context, "网络连接失败，请稍后重试");
                    if (failedCallBack != null) failedCallBack.onFailed("404", e.getMessage(), "");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread; only the finished string is
                // passed to the UI thread.
                String responseText = response.body().string();
                debugPrint(responseText);
                ViewUtils.runOnUiThread(() -> {
                    cancelLoading();
                    try {
                        JSONObject obj = new JSONObject(responseText);
                        // A missing or JSON-null status stays null, and the reply is then treated
                        // as a success. toString() turns a numeric 200 and a string "200" into the
                        // same "200".
                        String status = null;
                        if (!obj.isNull("status"))
                            status = obj.get("status").toString();
                        // A missing msg throws JSONException, which falls into the catch below.
                        String msg = obj.getString("msg");
                        // Example: {"status":201,"msg":"x"} gives status "201". With no failure
                        // callback this reaches handleStatus; with one it is reported as
                        // ("201","x","").
                        if (status != null && !"200".equals(status)) {
                            if (failedCallBack == null) {
                                if ("请先绑定支付宝".equals(msg)) {
                                    context.startActivity(new Intent(context, BindAliPayAct.class));
                                    com.blankj.utilcode.util.ToastUtils.showShort("请先绑定支付宝");
                                } else {
                                    handleStatus(status, msg, obj);
                                }
                            } else {
                                if (msg != null) {
                                    String data = "";
                                    // data is passed as text, so an object or array arrives as its
                                    // JSON string.
                                    if (obj.has("data")) data = String.valueOf(obj.get("data"));
                                    failedCallBack.onFailed(status, msg, data);
                                }
                            }
                        } else {
                            if (!obj.isNull("data")) {
                                String data = obj.getString("data");
                                // An empty data string makes the callback receive msg instead,
                                // as a missing or JSON-null data does.
                                if (!data.isEmpty()) {
                                    callBack.onSuccess(data);
                                } else {
                                    callBack.onSuccess(msg);
                                }
                            } else {
                                callBack.onSuccess(msg);
                            }
                        }
                    } catch (JSONException e) {
                        com.blankj.utilcode.util.ToastUtils.showShort("网络连接失败，请重新尝试");
                        if (failedCallBack != null) failedCallBack.onFailed("404", e.getMessage(), "");
                    }
                });
            }
        });
    }

    /**
     * Unlike post, this sends no token or uid, shows no error dialog and does not parse JSON: the
     * raw body text goes to callBack.
     */
    public void get(PostCallBack callBack) {
        showLoading();
        new OkHttpClient().newCall(request.url(url).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                debugPrint(e.getMessage());
                // On failure get() ends the loading state and reports code "404" to the failure
                // callback, both on the main thread; callBack is not called.
                ViewUtils.runOnUiThread(() -> {
                    cancelLoading();
                    if (failedCallBack != null) failedCallBack.onFailed("404", e.getMessage(), "");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                debugPrint(responseText);
                ViewUtils.runOnUiThread(() -> {
                    cancelLoading();
                    callBack.onSuccess(responseText);
                });
            }
        });
    }

    /**
     * Runs only for non-200 statuses when no failure callback is set. Status 301 may save the
     * secondary login held in data; 201 and 203 log out and reopen the login dialog; any other
     * status shows msg.
     */
    private void handleStatus(String status, String msg, JSONObject obj) throws JSONException {
        switch (status) {
            case "301":
                if (obj.has("data")) saveFjLogin(obj);
                APPUtils.infoDialog(context, msg);
                break;
            case "201":
                clearActs();
                // 201 tells the user with a toast, while 203 shows the server's msg in a dialog
                // instead.
                com.blankj.utilcode.util.ToastUtils.showLong("登录超时，请重新登录");
                showLogin();
                break;
            case "203":
                clearActs();
                showLogin();
                APPUtils.infoDialog(context, msg);
                break;
            default:
                if (msg != null) APPUtils.infoDialog(context, msg);
                break;
        }
    }

    /**
     * Logs out first, then finishes every tracked activity that is not a MainActivity, leaving
     * MainActivity to host the login dialog.
     */
    private void clearActs() {
        APPUtils.logout();
        for (BaseActivity act : BaseApplication.activities) {
            if (!(act instanceof MainActivity))
                act.finish();
        }
    }

    /**
     * The dialog is shown only when the first tracked activity is MainActivity. It is posted 150
     * ms later on a Handler of the current thread.
     */
    private void showLogin() {
        if (BaseApplication.activities.size() > 0 && BaseApplication.activities.get(0) instanceof MainActivity)
            new Handler().postDelayed(() -> {
                LoginDialogFragment dialogFragment = LoginDialogFragment.newInstance(-1);
                dialogFragment.show(BaseApplication.activities.get(0).getSupportFragmentManager(), "LoginDialogFragment");
            }, 150);
    }

    /**
     * Called from OkHttp's threads, so it only logs. It prints the URL, every field in the order
     * added and then the message, between separator lines.
     */
    private void debugPrint(String msg) {
        Log.d(TAG, "---------------------------------------------------------------");
        Log.d(TAG, "|  " + url);
        for (Pair<String, String> param : params) {
            // the session token is never written to the log
            String value = "token".equals(param.first) ? "***" : param.second;
            Log.d(TAG, "|  " + param.first + ":" + value);
        }
        Log.d(TAG, "|  " + msg);
        Log.d(TAG, "---------------------------------------------------------------");
    }

    /**
     * The default dialog is created once per instance; a dialog that is already showing is not
     * shown twice.
     */
    private void showLoading() {
        if (isShowloading) {
            if (qmuiLoadingView == null)
                qmuiLoadingView = new QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord("加载中...")
                        .create();
            if (!qmuiLoadingView.isShowing()) qmuiLoadingView.show();
        }
    }

    /**
     * Dismisses the dialog only when loading was enabled and context is an Activity that is not
     * destroyed.
     */
    private void cancelLoading() {
        if (pullRefreshLayout != null) pullRefreshLayout.finishRefresh();
        if (isShowloading)
            if (context instanceof Activity && !((Activity) context).isDestroyed())
                qmuiLoadingView.dismiss();
    }

    /**
     * Same flow as post(PostCallBack), with these differences: it switches threads through the
     * Activity's runOnUiThread, so context is used as an Activity here. The failure callback
     * always gets empty data, any present data is passed even when empty, and parse errors only
     * show a toast.
     */
    public void post2(PostCallBack callBack) {
        showLoading();
        if (APPUtils.isLogin()) {
            add("token", SPUtils.getInstance().getString("token"));
            add("uid", SPUtils.getInstance().getString("uid"));
        }
        new OkHttpClient().newCall(request.url(url).post(body.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                debugPrint(e.getMessage());
                ((Activity) context).runOnUiThread(() -> {
                    cancelLoading();
                    APPUtils.failedDialog(context, "网络连接失败，请稍后重试");
                    if (failedCallBack != null)
                        failedCallBack.onFailed("404", e.getMessage(), "");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                debugPrint(responseText);
                ((Activity) context).runOnUiThread(() -> {
                    cancelLoading();
                    try {
                        JSONObject obj = new JSONObject(responseText);
                        String status = null;
                        if (!obj.isNull("status")) {
                            status = obj.getString("status");
                        }
                        String msg = obj.getString("msg");
                        if (status != null && !"200".equals(status)) {
                            if (failedCallBack == null) {
                                if ("请先绑定支付宝".equals(msg)) {
                                    context.startActivity(new Intent(context, BindAliPayAct.class));
                                    com.blankj.utilcode.util.ToastUtils.showShort("请先绑定支付宝");
                                } else {
                                    handleStatus(status, msg, obj);
                                }
                            } else {
                                failedCallBack.onFailed(status, msg, "");
                            }
                        } else {
                            if (!obj.isNull("data")) {
                                callBack.onSuccess(obj.getString("data"));
                            } else {
                                callBack.onSuccess(msg);
                            }
                        }
                    } catch (JSONException e) {
                        com.blankj.utilcode.util.ToastUtils.showShort("网络连接失败，请重新尝试");
                    }
                });
            }
        });
    }

    /**
     * Reads data as LoginInfo and stores its uid, token and user name under the fj keys, with a
     * null name stored as "". The third argument true makes SPUtils commit each write
     * synchronously. FlutterRouteAct is started 400 ms later.
     */
    private void saveFjLogin(JSONObject obj) throws JSONException {
        LoginInfo loginInfo = new Gson().fromJson(obj.getString("data"), LoginInfo.class);
        SPUtils.getInstance().put("fjuid", loginInfo.getUid(), true);
        SPUtils.getInstance().put("fjtoken", loginInfo.getToken(), true);
        SPUtils.getInstance().put("fjusername", loginInfo.getUserName() == null ? "" : loginInfo.getUserName(), true);
        new Handler().postDelayed(() -> FlutterRouteAct.start(context, "\\liuyan_route"), 400);

    }

    /**
     * Besides token and uid, this variant always sends a device field: the manufacturer and model
     * joined by one space. A success always calls back with both values.
     */
    public void post(PostCallBack2 callBack) {
        showLoading();
        if (APPUtils.isLogin()) {
            add("token", SPUtils.getInstance().getString("token"));
            add("uid", SPUtils.getInstance().getString("uid"));
        }

        add("device", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        new OkHttpClient().newCall(request.url(url).post(body.build()).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                debugPrint(e.getMessage());
                ((Activity) context).runOnUiThread(() -> {
                    cancelLoading();
                    APPUtils.failedDialog(context, "网络连接失败，请稍后重试");
                    if (failedCallBack != null)
                        failedCallBack.onFailed("404", e.getMessage(), "");
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String responseText = response.body().string();
                debugPrint(responseText);
                ((Activity) context).runOnUiThread(() -> {
                    cancelLoading();
                    try {
                        JSONObject obj = new JSONObject(responseText);
                        String status = null;
                        if (!obj.isNull("status"))
                            status = obj.get("status").toString();
                        String msg = obj.getString("msg");

                        // The failure callback here receives empty data rather than the reply's
                        // data.
                        if (status != null && !"200".equals(status)) {
                            if (failedCallBack == null) {
                                if ("请先绑定支付宝".equals(msg)) {
                                    context.startActivity(new Intent(context, BindAliPayAct.class));
                                    com.blankj.utilcode.util.ToastUtils.showShort("请先绑定支付宝");
                                } else {
                                    handleStatus(status, msg, obj);
                                }
                            } else {
                                if (msg != null) failedCallBack.onFailed(status, msg, "");
                            }
                        } else {
                            // Both data and msg default to "", so the callback never receives
                            // null.
                            String data = "";
                            if (!obj.isNull("data")) {
                                data = obj.getString("data");
                            }
                            if (msg == null) {
                                msg = "";
                            }
                            callBack.onSuccess(data, msg);
                        }
                    } catch (JSONException e) {
                        com.blankj.utilcode.util.ToastUtils.showShort("网络连接失败，请重新尝试");
                    }

                });
            }
        });
    }

}
