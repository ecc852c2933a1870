/*
 * Hosts a Flutter view opened at the route given in the "route_name" extra, and registers
 * FlutterPlugin's method channel and the generated plugins on it. For the message-board route it
 * also fetches a notice and shows it in a dialog. It provides an image upload path: openAlbum
 * stores uid and token and opens the gallery, then onActivityResult calls compressImg. compressImg
 * resolves a file path through handImageOnKitKat and compresses the image with Luban, and
 * uploadImage posts it as base64 and returns the server response to Flutter through the "image"
 * method. openAlbum must run before uploadImage, which reads the uid and token it stored.
 */
package com.telrotia.a452wan.activity;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.telrotia.a452wan.fragment.MessageDialogFragment2;
import com.telrotia.a452wan.utils.FlutterPlugin;
import com.telrotia.a452wan.utils.PostUtil;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;
import io.flutter.plugins.GeneratedPluginRegistrant;
import io.flutter.view.FlutterView;

import java.io.File;
import java.io.FileInputStream;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * flutter路由页面Activity
 */

public class FlutterRouteAct extends BaseActivity {
    private FlutterView flutterView;
    private MethodChannel methodChannel;
    /**
     * 实名认证路由标识
     */
    public static final String ROUTE_REAL_NAME = "\\real_name_route";
    /**
     * 留言板路由标识
     */
    public static final String LIUYAN_ROUTE = "\\liuyan_route";

    public static void start(Context context, String route) {
        context.startActivity(new Intent(context, FlutterRouteAct.class).putExtra("route_name", route));
    }

    /**
     * Empty until openAlbum stores the values that uploadImage later sends with the image.
     */
    String uid = "";
    String token = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String routeName = getIntent().getStringExtra("route_name");
        // The initial Flutter route comes from the intent, and tying the view to this activity's
        // lifecycle lets it follow pause and resume.
        flutterView = Flutter.createView(this, getLifecycle(), routeName);
        PluginRegistry pluginRegistry = flutterView.getPluginRegistry();
        PluginRegistry.Registrar registrar = pluginRegistry.registrarFor("com.telrotia.a452wan.utils.FlutterPlugin");
        // The returned channel is kept so uploadImage can call back into Flutter.
        methodChannel = FlutterPlugin.registerWith(registrar,this);
        GeneratedPluginRegistrant.registerWith(pluginRegistry);
        setContentView(flutterView);
        // Only the message-board route makes this request; it shows no loading indicator, and the
        // empty failure callback drops any error.
        if (LIUYAN_ROUTE.equals(routeName)) {
            PostUtil.Builder(this)
                    .url("/mobile/?ct=service&ac=getPrevBannedAccountInfo")
                    .setShowloading(false)
                    .add("jsonp", "0")
                    .add("uid", SPUtils.getInstance().getString("fjuid"))
                    .add("token", SPUtils.getInstance().getString("fjtoken"))
                    .setFailedCallBack((code, message, response) -> {
                    })
                    .post(response -> {
                        // The dialog's only button runs an empty action.
                        MessageDialogFragment2.show(response, "知道了", () -> {}, getSupportFragmentManager());
                    });
        }
    }

    @Override
    public void onBackPressed() {
        // Back is passed to Flutter's navigator, and super is not called, so this method never
        // finishes the activity itself.
        flutterView.popRoute();
    }


    /**
     * The whole file is read into memory and sent with a PNG data prefix whatever its real format;
     * if reading throws, the trace is printed and nothing is posted.
     */
    private void uploadImage(File file) {
        try {
            PostUtil.Builder(this)
                    .url("/?ct=azossuploadfile&ac=uploadBase64Img")
                    .add("uid", uid)
                    .add("token", token)
                    .add("isLogin", "1")
                    .add("img", "data:image/png;base64," + EncodeUtils.base64Encode2String(readFileBytes(file)))
                    .post(response -> {
                        methodChannel.invokeMethod("image", response);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the gallery request started in openAlbum to its result in onActivityResult.
     */
    private static final int SHOW_RESCODE = 112;
    public void openAlbum(String uid, String token) {
        this.uid = uid;
        this.token = token;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, SHOW_RESCODE);

    }
    /**
     * Sizes the buffer from file.length() cast to int and fills it with a single read call.
     */
    private byte[] readFileBytes(File file) throws Exception {
        byte[] buffer;
        FileInputStream fis;
        fis = new FileInputStream(file);
        buffer = new byte[(int) file.length()];
        fis.read(buffer);
        fis.close();

        return buffer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SHOW_RESCODE: {
                // Only a successful pick goes on to compression; a cancelled pick is ignored.
                if (resultCode == RESULT_OK) {
                    compressImg(data);
                }
                break;
            }
            default:
        }
    }
    private void compressImg(Intent data) {
        // Luban leaves images under 250 KB uncompressed and skips empty paths and GIFs. Output
        // goes to the public Pictures directory, and because onError is empty a failure never
        // reaches Flutter.
        Luban.with(this)
                .load(handImageOnKitKat(data))
                .ignoreBy(250)
                .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())
                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif")))
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }).launch();
    }

    private String handImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        // Media-provider documents are looked up by their _ID in the images table, e.g. docId
        // "image:42" becomes selection "_id=42". Plain content URIs are queried directly, file
        // URIs return their path, and anything else yields null.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A numeric Downloads document id is a row of public_downloads; other ids, such as
                // "raw:..." or "msf:...", are looked up through the document Uri itself.
                Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                imagePath = getImagePath(contentUri, null);
            }
        } else if("content".equalsIgnoreCase(uri.getScheme())) {
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor!= null) {
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                // Takes the path from the first row only; it stays null when there is no cursor,
                // no row or no file-path column.
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }

        return path;
    }
}
