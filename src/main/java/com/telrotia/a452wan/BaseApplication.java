/*
 * Sets up the app process and opens three form popups for the customer-service chat. At startup,
 * onCreate brings up the X5 web core, utilities, analytics, push, the download manager, Unicorn
 * customer service, phone verification, OAID and Flutter. The click listener handed to Unicorn
 * compares a clicked message's url with "liuyan", "chongzhi" and "zhanghao" and opens the matching
 * popup over the current Activity; any other url opens in WebViewActivity. Each popup dims the
 * window, loads game lists from the server into local lists, and has pickers that store the chosen
 * item in a TextView tag, which submit then reads and posts through PostUtil. In the recharge
 * popup, a logged-in user can attach images; each one is compressed, uploaded as base64, and the
 * returned value is added to a comma-joined list.
 */
package com.telrotia.a452wan;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.RequestCallback;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.JLibrary;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotia.a452wan.activity.BaseActivity;
import com.telrotia.a452wan.activity.FragmentActivity;
import com.telrotia.a452wan.activity.WebViewActivity;
import com.telrotia.a452wan.entry.Game;
import com.telrotia.a452wan.entry.GameData;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.GlideGifImagerLoader;
import com.telrotia.a452wan.utils.GlideImageLoader;
import com.telrotia.a452wan.utils.PostUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;

import io.flutter.view.FlutterMain;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BaseApplication extends MultiDexApplication {
    /**
     * Set at the start of onCreate, so getInstance returns null only before the process has
     * created the application.
     */
    private static BaseApplication instance;
    /**
     * Passed to UMConfigure.init as its channel argument.
     */
    public static final String CHANNEL_NAME = "客服推送";
    public static final List<BaseActivity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK init so code those inits call back into can already reach
        // getInstance.
        instance = this;

        // Starts X5 web core initialisation first; its result callbacks do nothing, so startup
        // does not wait for it.
        initConfig();
        Utils.init(this);
        // Must follow Utils.init, which the utility library needs before its toast helpers are
        // used; from here on every ToastUtils toast is centred with no offset.
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);

        // The third argument is the channel; this class passes no push secret (an empty string).
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", CHANNEL_NAME,
                0, "");

        JPushInterface.init(this);
        JPushInterface.setDebugMode(true);

        // FileDownloader must be set up in Application.onCreate, before any download is started
        // elsewhere.
        FileDownloader.setupOnApplicationOnCreate(this);

        //七鱼的,初始化参数
        Unicorn.init(this, "YOUR_QIYU_APP_KEY", options(), new GlideImageLoader(this));

        // The result code and message are only logged; startup continues whatever the outcome.
        JVerificationInterface.init(this, new RequestCallback<String>() {
            @Override
            public void onResult(int code, String result) {
                Log.d("sssssssssssss", "code = " + code + " msg = " + result);
            }
        });
        // 开启debug模式
        JVerificationInterface.setDebugMode(true);

        // OAID初始化
        try {
            // Any exception here is printed and swallowed, so a failed OAID setup never stops the
            // rest of onCreate.
            JLibrary.InitEntry(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only starts loading Flutter resources and does not wait for it, so Flutter views created
        // later still need the matching completion step.
        FlutterMain.startInitialization(this);
    }

    // 初始化配置
    private YSFOptions options() {
        // Builds the Unicorn options: a message click handler, a default status-bar notification
        // config, and a Glide-based GIF loader.
        YSFOptions options = new YSFOptions();

        //在线客服的点击事件监听者
        options.onMessageItemClickListener = (context, url) -> {
            // The context Unicorn passes here must be an Activity, since all three popups cast it
            // to show over its window; any url that matches none of the keywords is opened as a
            // web page.
            if ("liuyan".equals(url)) {
                showLiuYanPopWindow(context);

            } else if ("chongzhi".equals(url)) {
                popRechargePop(context);
            } else if ("zhanghao".equals(url)) {
                popFindAccount(context);

            } else {
                WebViewActivity.load(context, url, true);
            }
        };

        // Uses a fresh config with its default settings for status-bar notifications.
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();

        options.gifImageLoader = new GlideGifImagerLoader(this);

        return options;
    }

    // 初始化 X5 内核
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void initConfig() {
        // Both callbacks are empty, so whether the X5 core or the system WebView ends up in use is
        // never recorded here.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    /**
     * Static access to the single Application object; null until onCreate runs.
     */
    public static BaseApplication getInstance() {
        return instance;
    }
    //留言弹窗
    private void showLiuYanPopWindow(final Context context) {
        // The window is dimmed to 0.7 now and set back to 1.0 by the dismiss listener below; both
        // closing and a successful submit go through dismiss.
        setBackgroundAlpha(context, 0.7f);
        // Stays empty until the request below returns, so tapping the game row does nothing until
        // then.
        final List<GameData> list = new ArrayList<>();
        View v = LayoutInflater.from(context).inflate(R.layout.liuyan, null);
        final PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.findViewById(R.id.close).setOnClickListener(v1 -> pw.dismiss());
        EditText content = v.findViewById(R.id.content);
        EditText name = v.findViewById(R.id.name);
        EditText phone = v.findViewById(R.id.phone);
        EditText role_name = v.findViewById(R.id.role_name);
        TextView tvGameDataTip = v.findViewById(R.id.tv_game_data_tip);
        RelativeLayout rlGameData = v.findViewById(R.id.rl_game_data);
        TextView tvGameData = v.findViewById(R.id.tv_game_data);
        // Logged-out users type a role name by hand and do not see the game picker; logged-in
        // users get the picker and the role-name field is hidden.
        if (!APPUtils.isLogin()) {
            tvGameDataTip.setText("角色名(选填)");
            rlGameData.setVisibility(View.GONE);
        } else {
            role_name.setVisibility(View.GONE);
        }
        pw.setAnimationStyle(R.style.anim_simple_popup_window);
        v.findViewById(R.id.rl_game_data).setOnClickListener(v1 -> {
            if (list.size() > 0) {
                showPicker(context, tvGameData, list);
            }
        });
        pw.setOnDismissListener(() -> setBackgroundAlpha(context, 1.0f));
        if (APPUtils.isLogin()) {
            // Loads the logged-in user's game and role entries. When at least one comes back, the
            // first is preselected in the text, the tag and the selected state.
            PostUtil.Builder(context).url("?ct=azmember&ac=getGameAllByUid").post(result -> {
                list.addAll(new Gson().fromJson(result, new TypeToken<List<GameData>>() {
                }.getType()));
                if (list.size() > 0) {
                    GameData data = list.get(0);
                    tvGameData.setText(data.getGame_name() + "-" + data.getRole_name());
                    // Submit reads the tag, not the text, so this is what actually gets posted.
                    tvGameData.setTag(data);
                    tvGameData.setSelected(true);
                }
            });
        }
        // Checks content, then name, then phone; the first empty field shows a dialog and stops
        // the submit.
        v.findViewById(R.id.submit).setOnClickListener(v1 -> {
            if (content.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入留言内容");
                return;
            }

            if (name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入姓名");
                return;
            }

            if (phone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入手机号码");
                return;
            }

            PostUtil post = PostUtil.Builder(context).url("/mobile/feedback/add")
                    .add("mobile", phone.getText().toString())
                    .add("nickName", name.getText().toString())
                    .add("title", content.getText().toString());

            // The tag is set only when the user is logged in and the list has loaded with at least
            // one item. Otherwise roleName comes from the text field, which is empty for a
            // logged-in user because that field is hidden.
            if (tvGameData.getTag() != null) {
                GameData data = (GameData) tvGameData.getTag();
                post.add("gameId", String.valueOf(data.getId()))
                        .add("gameName", String.valueOf(data.getGame_name()))
                        .add("serverId", data.getServerid())
                        .add("roleName", data.getRole_name());
            } else {
                post.add("roleName", role_name.getText().toString());
            }
            // Shows the server's message string and closes the popup, which also restores the
            // window alpha.
            post.post((result, s) -> {
                APPUtils.seccessDialog(context, s);
                pw.dismiss();
            });
        });
        //设置弹窗展示的位置
        pw.showAtLocation(((Activity) context).getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
    /**
     * Account form with no logged-in branch: name, phone, the role text and a game chosen from the
     * full game list are all required.
     */
    private void popFindAccount(final Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.zhanghao_pop, null);
        final PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.findViewById(R.id.close).setOnClickListener(v1 -> pw.dismiss());
        pw.setOnDismissListener(() -> setBackgroundAlpha(context, 1f));
        setBackgroundAlpha(context, 0.7f);
        EditText name = v.findViewById(R.id.name);
        EditText phone = v.findViewById(R.id.phone);
        EditText role_name = v.findViewById(R.id.role_name);
        TextView tv_game = v.findViewById(R.id.tv_game);
        RelativeLayout rl_game = v.findViewById(R.id.rl_game);
        StringBuilder stringBuilder = new StringBuilder();
        List<Game> list = new ArrayList<>();
        // Starts loading the game list right away; tapping the row retries the load while the list
        // is still empty, and opens the picker once it has items.
        getGames(context, list, tv_game);
        rl_game.setOnClickListener((v1) -> {
            if (list.size() == 0) {
                getGames(context, list, tv_game);
            } else {
                showGamePicker(context, tv_game, list);
            }
        });
        v.findViewById(R.id.submit).setOnClickListener(v1 -> {

            if (name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入姓名");
                return;
            }

            if (phone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入手机号码");
                return;
            }

            // Rejects a phone number that is present but does not match the library's simple
            // mobile-number pattern.
            if (!RegexUtils.isMobileSimple(phone.getText().toString())) {
                APPUtils.infoDialog(context, "请输入正确的手机号码");
                return;
            }

            if (role_name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入服区+角色名");
                return;
            }

            // Null until getGames has loaded at least one game, because only getGames and the
            // picker set this tag.
            Game data = (Game) tv_game.getTag();
            if (data == null) {
                APPUtils.infoDialog(context, "请选择游戏");
                return;
            }
            // All fields are checked by this point, so the request always carries the name, phone,
            // game id, game name and role text.
            PostUtil.Builder(context).url("/mobile/feedback/doAddAccount")
                    .add("nickName", name.getText().toString())
                    .add("mobile", phone.getText().toString())
                    .add("gameId", data.getId())
                    .add("gameName", data.getGame_name())
                    .add("roleName", role_name.getText().toString())
                    .post((result, s) -> {
                        APPUtils.seccessDialog(context, s);
                        pw.dismiss();
                    });
        });
        pw.setAnimationStyle(R.style.anim_simple_popup_window);
        //设置弹窗展示的位置
        pw.showAtLocation(((Activity) context).getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    /**
     * Each tap first registers a result callback on the host, which must be a FragmentActivity,
     * and then starts the gallery picker with request code 112. The callback turns the result into
     * a file path, compresses it with Luban into the public Pictures folder, and uploads the
     * output. Luban leaves files under 250 KB uncompressed and filters out empty paths and GIFs.
     * Compression errors are ignored.
     */
    private void imgClick(Context context, ImageView img, StringBuilder stringBuilder) {
        //相册选择照片
        img.setOnClickListener(v -> {
            ((FragmentActivity) context).setCallBack(data -> {
                //进行压缩
                Luban.with(context).load(handImageOnKitKat(context, data))
                        .ignoreBy(250).setTargetDir(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getPath()
                ).filter(path -> !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif")).
                        setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                //开始压缩
                            }

                            @Override
                            public void onSuccess(File file) {
                                uploadImage(context, img, file, stringBuilder); //上传图片
                            }

                            @Override
                            public void onError(Throwable e) {
                            }
                        }).launch();
            });

            // Asks for any image from external media storage; the chosen Uri comes back through
            // the callback set above.
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            ((Activity) context).startActivityForResult(intent, 112);
        });
    }
    //获取备案游戏
    private void getGames(Context context, List<Game> list, TextView tv_game) {
        // Appends the parsed list to the caller's list and, when it is not empty, puts the first
        // game in both text and tag. A repeat call after an empty reply simply tries again,
        // because the list is still empty.
        PostUtil.Builder(context).url("/?ct=azservice&ac=getGameAll")
                .post(result -> {
                    list.addAll(new Gson().fromJson(result, new TypeToken<List<Game>>() {
                    }.getType()));
                    if (list.size() > 0) {
                        tv_game.setText(list.get(0).getGame_name());
                        tv_game.setTag(list.get(0));
                    }
                });
    }

    /**
     * Builds the list of game names and finds which entry to check by matching ids with the
     * current tag. The tag is never null here: this picker opens only for a non-empty list, and
     * getGames sets the tag whenever it fills one.
     */
    private void showGamePicker(Context context, TextView tv_game, List<Game> list) {
        String[] arrs = new String[list.size()];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            arrs[i] = list.get(i).getGame_name();
            Game game = (Game) tv_game.getTag();
            if (game.getId() == list.get(i).getId()) {
                index = i;
            }
        }
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(context);
        builder.addItems(arrs, (dialog, which) -> {
            tv_game.setText(arrs[which]);
            tv_game.setTag(list.get(which));
            // Marks the chosen game as selected, but this picker finds its checked index from the
            // tag id, not from this flag.
            list.get(which).setSelect(true);
            builder.setCheckedIndex(which);
            dialog.dismiss();
        });
        // Opens with the current game checked, or entry 0 if no id matched.
        builder.setCheckedIndex(index).show();
    }

    private void popRechargePop(final Context context) {

        final List<GameData> list = new ArrayList<>();
        final View v = LayoutInflater.from(context).inflate(R.layout.rechage_pop, null);
        final PopupWindow pw = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        v.findViewById(R.id.close).setOnClickListener(v1 -> pw.dismiss());
        pw.setOnDismissListener(() -> setBackgroundAlpha(context, 1.0f));
        setBackgroundAlpha(context, 0.7f);
        EditText name = v.findViewById(R.id.name);
        EditText phone = v.findViewById(R.id.phone);
        EditText money = v.findViewById(R.id.money);
        TextView tv_time = v.findViewById(R.id.tv_time);
        RelativeLayout rl_time = v.findViewById(R.id.rl_time);
        ImageView img = v.findViewById(R.id.img);
        // Upload results are added here comma-separated and sent as imgUrls; the value stays empty
        // if no image was uploaded or the user is logged out.
        StringBuilder stringBuilder = new StringBuilder();
        EditText role_name = v.findViewById(R.id.role_name);
        TextView tv_game = v.findViewById(R.id.tv_game);
        RelativeLayout rl_game = v.findViewById(R.id.rl_game);
        RelativeLayout rlGameData = v.findViewById(R.id.rl_game_data);
        TextView tvGameData = v.findViewById(R.id.tv_game_data);
        LinearLayout llLoginForm = v.findViewById(R.id.ll_login_form);
        LinearLayout llNologinForm = v.findViewById(R.id.ll_nologin_form);
        //获取备案游戏
        List<Game> listGames = new ArrayList<>();
        // Same lazy loading as the account popup: load now, and retry on tap while the list is
        // empty.
        getGames(context, listGames, tv_game);
        rl_game.setOnClickListener((v1) -> {
            if (listGames.size() == 0) {
                getGames(context, listGames, tv_game);
            } else {
                showGamePicker(context, tv_game, listGames);
            }
        });
        //选择时间
        rl_time.setOnClickListener(v1 -> showDatePicker(context, tv_time));
        //默认时间设置为今天
        Calendar calendar = Calendar.getInstance();
        // Calendar months start at 0, so a MONTH value of 2 is shown as 3月; this text is what gets
        // posted as payTime.
        tv_time.setText(calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DATE) + "日");

        // Logged in: image proof is allowed, the logged-out form is hidden, and the user's own
        // game and role entries are loaded and the first is preselected.
        if (APPUtils.isLogin()) {
            //支持凭证
            imgClick(context, img, stringBuilder);
            llNologinForm.setVisibility(View.GONE);
            //设置动画
            pw.setAnimationStyle(R.style.anim_simple_popup_window);
            rlGameData.setOnClickListener((v1) -> {
                if (list.size() > 0) {
                    showPicker(context, tvGameData, list);
                }
            });
            // Same response handling as the message popup: the first entry becomes the tag that
            // submit reads.
            PostUtil.Builder(context).url("?ct=azmember&ac=getGameAllByUid").post(s -> {
                list.addAll(new Gson().fromJson(s, new TypeToken<List<GameData>>() {
                }.getType()));
                if (list.size() > 0) {
                    GameData data = list.get(0);
                    tvGameData.setText(data.getGame_name() + "-" + data.getRole_name());
                    tvGameData.setTag(data);
                    tvGameData.setSelected(true);
                }
            });
        } else {
            // Logged out: the image and the logged-in form are hidden, along with the tvp view;
            // the game is chosen from the full list.
            img.setVisibility(View.GONE);
            llLoginForm.setVisibility(View.GONE);
            v.findViewById(R.id.tvp).setVisibility(View.GONE);
        }
        // The game tag is read when submit is tapped, so a list that loaded after the popup opened
        // is still picked up.
        v.findViewById(R.id.submit).setOnClickListener(v1 -> {
            Game game = (Game) tv_game.getTag();
            if (name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入姓名");
                return;
            }

            if (phone.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入手机号码");
                return;
            }

            if (!RegexUtils.isMobileSimple(phone.getText().toString())) {
                APPUtils.infoDialog(context, "请输入正确的手机号码");
                return;
            }

            if (money.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入充值金额");
                return;
            }
            // The role name is needed only when logged out; logged-in users get it from their
            // chosen entry.
            if (!APPUtils.isLogin() && role_name.getText().toString().isEmpty()) {
                APPUtils.infoDialog(context, "请输入角色名");
                return;
            }
            // The game (or, logged in, the account entry) is set only once its list has loaded.
            if (!APPUtils.isLogin() && game == null) {
                APPUtils.infoDialog(context, "请选择游戏");
                return;
            }
            if (APPUtils.isLogin() && tvGameData.getTag() == null) {
                APPUtils.infoDialog(context, "请选择游戏角色");
                return;
            }

            // Shared fields for both branches; imgUrls is sent even when empty, and money is sent
            // as typed, with only a non-empty check.
            PostUtil post = PostUtil.Builder(context).url("/mobile/feedback/doAddPay")
                    .add("nickName", name.getText().toString())
                    .add("mobile", phone.getText().toString())
                    .add("payTime", tv_time.getText().toString())
                    .add("imgUrls", stringBuilder.toString())
                    .add("money", money.getText().toString());
            // Logged in, the game and role come from the chosen entry. Logged out, they come from
            // the full-list game and the typed role name.
            if (APPUtils.isLogin()) {
                GameData data = (GameData) tvGameData.getTag();
                post.add("gameId", String.valueOf(data.getId()))
                        .add("gameName", data.getGame_name())
                        .add("roleName", data.getRole_name());
            } else {
                post.add("gameId", game.getId()).add("gameName", game.getGame_name()).add("roleName", role_name.getText().toString());
            }
            post.post((result, s) -> {
                APPUtils.seccessDialog(context, s);
                pw.dismiss();
            });
        });
        //设置动画
        pw.setAnimationStyle(R.style.anim_simple_popup_window);
        //设置弹窗展示的位置
        pw.showAtLocation(((Activity) context).getWindow().getDecorView().<View>findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Opens at today's date. The same Calendar is moved to the picked date, keeping the time of
     * day it had when created, so choosing today gives exactly the time in today and passes.
     * Choosing tomorrow is later, so it shows an error and leaves the text unchanged.
     */
    private void showDatePicker(Context context, TextView tv_time) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        final Date today = calendar.getTime();
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, (view, year1, month1, dayOfMonth) -> {
            //之后进行判断大小
            calendar.set(year1, month1, dayOfMonth);
            Date pickDate = calendar.getTime();
            if (pickDate.getTime() > today.getTime()) {
                APPUtils.failedDialog(context, "不可选择大于今天的日期");
            } else {
                // Uses the same 年月日 format as the default and adds 1 to the zero-based month.
                tv_time.setText(year1 + "年" + (month1 + 1) + "月" + dayOfMonth + "日");
            }
        }, year, month, day);

        datePickerDialog.show();
    }

    //选择游戏
    private void showPicker(Context context, TextView tvGameData, List<GameData> list) {
        // The checked entry is the last one whose select flag is set; if none is set, it is entry
        // 0, which matches the first item preselected after loading.
        String[] arrs = new String[list.size()];
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
            arrs[i] = list.get(i).getGame_name() + "-" + list.get(i).getRole_name();
            if (list.get(i).isSelect()) {
                index = i;
            }
        }
        QMUIDialog.CheckableDialogBuilder builder = new QMUIDialog.CheckableDialogBuilder(context);
        builder.addItems(arrs, (dialog, which) -> {
            tvGameData.setText(arrs[which]);
            tvGameData.setTag(list.get(which));
            builder.setCheckedIndex(which);
            // Clears every flag before setting the chosen one, so after any pick exactly one entry
            // is flagged for the next time the picker opens.
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setSelect(false);
            }
            list.get(which).setSelect(true);

            dialog.dismiss();
        });
        builder.setCheckedIndex(index).show();
    }

    /**
     * The context must be an Activity. An alpha of exactly 1 clears the dim-behind flag; any other
     * value, such as 0.7, sets it. The attributes are written back so the change takes effect.
     */
    public void setBackgroundAlpha(Context context, float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        if (bgAlpha == 1) {
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        ((Activity) context).getWindow().setAttributes(lp);
    }

    //上传图片
    final void uploadImage(final Context context, final ImageView img, File file, final StringBuilder stringBuilder) {

        try {
            // The whole file is read and encoded with a png data-URI prefix whatever its real
            // type. On success the local file is shown in the ImageView and the server's reply is
            // appended. Read or request-setup exceptions are only printed.
            byte[] data = readFileBytes(file);
            LogUtils.d(data.length);
            PostUtil.Builder(context).url("/?ct=azossuploadfile&ac=uploadBase64Img")
                    .add("img", "data:image/png;base64," + EncodeUtils.base64Encode2String(data)).post(result -> {
                Glide.with(context).load(file).into(img);
                // Adds a comma only before the second and later results, so two uploads returning
                // a and b give "a,b".
                stringBuilder.append(stringBuilder.toString().isEmpty() ? "" : ",");
                stringBuilder.append(result);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //读取文件的全部字节
    public static byte[] readFileBytes(File file) throws Exception {
        // Makes a buffer of file.length() bytes cast to int and fills it with one read call before
        // closing the stream.
        FileInputStream inputFile = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        inputFile.read(buffer);
        inputFile.close();
        return buffer;
    }

    /**
     * Turns the picked Uri into a file path: document Uris from the media or downloads providers,
     * plain content Uris, and file Uris. Other document authorities and other schemes leave the
     * result null, which is then passed on to Luban.
     */
    private String handImageOnKitKat(Context context, Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(context, uri)) {
            //如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id looks like "image:42", so the part after the colon becomes
                // the _ID filter "_id=42".
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A numeric id is a row of public_downloads; newer systems give ids such as
                // "msf:12" or "raw:/path", which are looked up through the document Uri itself.
                Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                        Long.valueOf(docId)) : uri;
                // A null selection means the Uri itself points to the single row to read.
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            //如果是MediaStore类型的Uri，则直接使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            //如果是File类型的Uri,直接获取图片路径即可
            imagePath = uri.getPath();
        }
        return imagePath;

    }

    //获取文件路径
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // This reads the DATA column of the first matching row only. It returns null when the
        // query gives no cursor, the cursor is empty or it has no DATA column.
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // Checks the column index before reading, so providers without a DATA column give null
            // rather than an error.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }


    /**
     * MultiDexApplication installs secondary dex files in attachBaseContext, so the call to super
     * is the step that must stay.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
