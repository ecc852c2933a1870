/*
 * Shows a launch screen that always ends by opening MainActivity and finishing itself. onCreate
 * drops a duplicate launcher start and asks for three permissions. Once they are held, start
 * fetches the launch config. The launch image, an optional countdown and an optional click-through
 * then decide when MainActivity opens, and a failed request opens it at once. The same response's
 * values are saved in the "config" preferences. countDownTimer is shared by the image callback,
 * both click handlers and onDestroy.
 */
package com.telrotia.a452wan.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.telrotia.a452wan.R;
import com.telrotia.a452wan.entry.LaunchData;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.PhoneDataUtil;
import com.telrotia.a452wan.utils.PostUtil;
import com.telrotia.a452wan.view.FreeText;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.regex.Pattern;

public class SplashActivity extends BaseActivity {
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launcher start while the task already has other activities means the app is running.
        // Finishing here returns to the existing task instead of showing the splash again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).init();

        requestPermission();

        // The flag is cleared before the analytics event is sent, so each time the flag is set the
        // event is sent only once.
        if (SPUtils.getInstance().getBoolean("hsmini", false)) {
            SPUtils.getInstance().put("hsmini", false);
            MobclickAgent.onEvent(this, "2");
        }

        // Runs whether or not the permissions were granted.
        loadApps();

    }


    /**
     * Below API 23, permissions are granted at install time, so start runs directly. Otherwise
     * start needs all three permissions; if any one is missing, all three are requested with code
     * 1.
     */
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
                start();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS}, 1);
            }
        } else {
            start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // Only the first result is read. An empty array, as when the request is
                // interrupted, is treated as a refusal and closes the screen.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    start();
                } else {
                    Toast.makeText(this, "您拒绝了权限", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }

    /**
     * Fetches the launch config, and for logged-out users also runs PhoneDataUtil's mobileData.
     */
    private void start() {
        getData();
        if (!APPUtils.isLogin()) new PhoneDataUtil(this).mobileData();
    }

    private void getData() {
        PostUtil.Builder(this)
                .url("/?ct=azindex&ac=index")
                .setShowloading(false)
                .setFailedCallBack((code, message, error) -> {
                    startActivity(new Intent(mContext, MainActivity.class));
                    finish();
                })
                .post(response -> {
                    LaunchData data = new Gson().fromJson(response, LaunchData.class);
                    // A null or empty picture URL skips the image and opens MainActivity through
                    // the else branch.
                    if (data.getList().getDefaultConfig().getLaunchPicUrl() != null
                            && !data.getList().getDefaultConfig().getLaunchPicUrl().isEmpty()) {
                        Glide.with(this)
                                .applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.launch))
                                .load(data.getList().getDefaultConfig().getLaunchPicUrl())
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Without the image there is nothing to wait for: MainActivity
                                        // opens. Returning false keeps Glide's default failure handling.
                                        startActivity(new Intent(mContext, MainActivity.class));
                                        finish();
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        //判断是否是数字
                                        if (data.getList().getDefaultConfig().getS() != null && isInteger(data.getList().getDefaultConfig().getS())) {
                                            FreeText skip = findViewById(R.id.skip);
                                            skip.setOnClickListener(view -> {
                                                startActivity(new Intent(mContext, MainActivity.class));
                                                // Cancelling the timer stops onFinish from opening
                                                // MainActivity a second time.
                                                countDownTimer.cancel();
                                                finish();
                                            });
                                            skip.setText(data.getList().getDefaultConfig().getS() + " 跳过");
                                            skip.setVisibility(View.VISIBLE);
                                            // For example, an s of "3" makes a 3000 ms timer with
                                            // 1000 ms ticks. Integer division rounds the label
                                            // down, so a tick at 2400 ms shows 2.
                                            countDownTimer = new CountDownTimer(Integer.parseInt(data.getList().getDefaultConfig().getS()) * 1000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    skip.setText((int) (millisUntilFinished / 1000) + " 跳过");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    startActivity(new Intent(mContext, MainActivity.class));
                                                    finish();
                                                }
                                            };
                                            countDownTimer.start();
                                        } else {
                                            startActivity(new Intent(mContext, MainActivity.class));
                                            finish();
                                        }
                                        // Returning false lets Glide still put the drawable into
                                        // iv_launch.
                                        return false;
                                    }
                                })
                                .into((ImageView) findViewById(R.id.iv_launch));
                        // The click handler is attached even while the image is still loading.
                        // MainActivity starts before the web page, so pressing back from the page
                        // lands in MainActivity.
                        if (data.getList().getDefaultConfig().getGotoUrl() != null) {
                            findViewById(R.id.iv_launch).setOnClickListener(view -> {
                                if (countDownTimer != null) countDownTimer.cancel();
                                startActivity(new Intent(mContext, MainActivity.class));
                                WebViewActivity.load(mContext, data.getList().getDefaultConfig().getGotoUrl(), true);
                                finish();
                            });
                        }
                    } else {
                        startActivity(new Intent(mContext, MainActivity.class));
                        finish();
                    }

                    // These values are written on every successful response, even when the image
                    // branch has already opened MainActivity, because they run later in the same
                    // callback.
                    SPUtils instance = SPUtils.getInstance("config");
                    instance.put("app_id", data.getList().getWeixinConfig().getAppId());
                    instance.put("app_secret", data.getList().getWeixinConfig().getAppSecret());
                    instance.put("url", data.getList().getDefaultConfig().getApkUrl());
                    instance.put("summary", data.getList().getDefaultConfig().getSummary());
                    instance.put("version", data.getList().getDefaultConfig().getVersion());
                    instance.put("server", data.getList().getDefaultConfig().getKeFuUrl());
                });

    }

    //整型数字
    public static boolean isInteger(String str) {
        // An optional sign, then at least one digit. For example "12", "-3" and "+7" match, "1.5",
        // "" and "-" do not.
        String regex = "^[-\\+]?[\\d]+$";
        // The pattern is compiled on every call. A null argument would throw, which is why the
        // caller checks for null first.
        return Pattern.compile(regex).matcher(str).matches();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from opening MainActivity after the user has left this
        // screen.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * 获得所有启动Activity的信息
     */
    private void loadApps() {
        // Lists every launcher activity on the device and only logs its label, package and class
        // name at error level. Nothing is returned or stored.
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = getPackageManager().queryIntentActivities(mainIntent, 0);
        for (int i = 0; i < list.size(); i++) {
            ResolveInfo info = list.get(i);
            String packageName = info.activityInfo.packageName;
            String name = info.activityInfo.name;
            CharSequence label = info.activityInfo.loadLabel(getPackageManager());
            Log.e("！！！！！", label + "----" + packageName + "----" + name);
        }
    }
}
