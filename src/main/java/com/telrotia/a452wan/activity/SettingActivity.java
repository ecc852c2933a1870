/*
 * Runs a settings screen with a locally stored wifi toggle, a server-backed toggle, cache size and
 * cleanup, a version check, an about page and logout. onCreate binds the views and fills them from
 * SharedPreferences and the app. It then starts two independent requests. getData shows red_dot
 * when the server's version is newer than the local one. getSuper sets the second switch from the
 * server, and only then attaches the listener through which setSuper posts each change. Every
 * click is routed by view id through onViewClicked.
 */
package com.telrotia.a452wan.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.telrotia.a452wan.BaseApplication;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.LaunchData;
import com.telrotia.a452wan.entry.Status;
import com.telrotia.a452wan.service.VersionControl;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.DataCleanManager;
import com.telrotia.a452wan.utils.PostUtil;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.wifi_switch)
    SwitchCompat wifiSwitch;
    /**
     * Mirrors a server-side flag. It has no listener until getSuper's request ends, by success or
     * by failure.
     */
    @BindView(R.id.wifi_switch_super)
    SwitchCompat wifi_switch_super;
    @BindView(R.id.rl_logout)
    RelativeLayout rlLogout;
    /**
     * Stays hidden unless getData finds a newer version on the server.
     */
    @BindView(R.id.red_dot)
    View red_dot;
    @BindView(R.id.tv_cache)
    TextView tv_cache;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Asks for dark status-bar icons so they stay readable on a light background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Must come after setContentView because binding looks views up in the inflated layout.
        // Before this call, every bound field is null.
        ButterKnife.bind(this);

        title.setText("设置");
        // If "wifi" was never stored, this reads false. The listener writes each change at once,
        // so the screen has no separate save step.
        wifiSwitch.setChecked(SPUtils.getInstance().getBoolean("wifi"));
        wifiSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance().put("wifi", isChecked);
        });
        version.setText(AppUtils.getAppVersionName());

        // If the size lookup throws, the label keeps its text from the layout.
        try {
            tv_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The two requests run independently, and neither waits for the other.
        getData();
        getSuper();
    }

    /**
     * Calls setChecked before attaching the listener, so restoring the server state does not post
     * it straight back through setSuper. On failure the switch keeps its layout state but still
     * gets the listener, so the user can still change it.
     */
    private void getSuper() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=getSuperLogin")
                .setFailedCallBack((code, message, error) -> {
                    wifi_switch_super.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        setSuper();
                    });
                })
                .post(response -> {
                    Status status = new Gson().fromJson(response, Status.class);
                    // A status of 1 means on, and any other value means off.
                    wifi_switch_super.setChecked(status.getStatus() == 1);
                    wifi_switch_super.setOnCheckedChangeListener((buttonView, isChecked) -> {
                        setSuper();
                    });
                });
    }

    /**
     * Sends the switch's current state as "1" or "0". Only a successful response is handled; there
     * is no failure callback, so the switch stays where the user left it.
     */
    private void setSuper() {
        PostUtil.Builder(mContext)
                .url("/?ct=azmember&ac=setLogin")
                .add("status", wifi_switch_super.isChecked() ? "1" : "0")
                .post(response -> {
                    APPUtils.seccessDialog(mContext, "设置成功");
                });
    }

    @OnClick({R.id.iv_back, R.id.gywm, R.id.jcgx, R.id.qlhc, R.id.rl_logout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.gywm:
                WebViewActivity.load(mContext, Constants.BASE_URL + "/html/app/page4.html", true, "关于我们");
                break;
            case R.id.jcgx:
                // Sends the same request as getData, but answers with the update flow or an
                // up-to-date dialog instead of toggling the dot.
                PostUtil.Builder(this)
                        .url("/?ct=azindex&ac=index")
                        .post(response -> {
                            LaunchData data = new Gson().fromJson(response, LaunchData.class);
                            // The server version is parsed as an int (an empty one counts as 0, as
                            // in getData) and compared with the local one. A newer version is saved
                            // under config/version before checkVersion is called.
                            String version = data.getList().getDefaultConfig().getVersion();
                            if (VersionControl.getLocalVersion(mContext) < Integer.parseInt(version.equals("") ? "0" : version))
                                //检查版本更新
                            {
                                SPUtils.getInstance("config").put("version", data.getList().getDefaultConfig().getVersion());
                                VersionControl.checkVersion(mContext);
                            }
                            else
                                APPUtils.seccessDialog(mContext, "您当前是最新版本!");
                        });

                break;
            case R.id.qlhc:
                try {
                    // The size is read before clearing so the dialog reports what was removed. It
                    // is read again afterwards so the label shows what remains.
                    APPUtils.seccessDialog(mContext, "成功清理" + DataCleanManager.getTotalCacheSize(mContext) + "缓存");
                    DataCleanManager.clearAllCache(mContext);
                    tv_cache.setText(DataCleanManager.getTotalCacheSize(mContext));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_logout:
                APPUtils.logout();
                // The dialog is attached to the first activity in BaseApplication.activities
                // rather than to this one, because this activity finishes on the next line.
                APPUtils.seccessDialog(BaseApplication.activities.get(0), "退出成功");
                finish();
                break;
        }
    }

    /**
     * Has no failure callback, so the dot simply stays hidden when the request fails. Example:
     * with local version 5, a server version of "7" shows the dot. A server value of "" is parsed
     * as 0 and never shows it.
     */
    private void getData() {
        PostUtil.Builder(this)
                .url("/?ct=azindex&ac=index")
                .setShowloading(false)
                .post(response -> {
                    LaunchData data = new Gson().fromJson(response, LaunchData.class);
                    int localVersion = VersionControl.getLocalVersion(mContext);
                    String version = data.getList().getDefaultConfig().getVersion();
                    if (localVersion < Integer.parseInt(version.equals("") ? "0" : version)) {
                        red_dot.setVisibility(View.VISIBLE);
                    }
                });
    }
}
