/*
 * Hosts a Flutter screen and bridges it to native code through the MethodChannel created in
 * onCreate. When a login event arrives on the EventBus, the stored account values are sent to
 * Flutter as a "login" call. openAlbum opens the system image picker under request code 112.
 * onActivityResult turns the picked Uri into a file path, Luban compresses the file, and
 * uploadImage posts it as a base64 data URL, passing the server's reply to Flutter as an "image"
 * call. Both paths use the one channel field, which onCreate sets before EventBus registration.
 */
package com.telrotia.a452wan.activity;

import android.content.ContentUris;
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
import com.telrotia.a452wan.config.Constants;
import com.telrotia.a452wan.entry.EventBusEntry;
import com.telrotia.a452wan.utils.APPUtils;
import com.telrotia.a452wan.utils.FlutterPlugin;
import com.telrotia.a452wan.utils.PostUtil;

import io.flutter.app.FlutterFragmentActivity;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class KefuAct extends FlutterFragmentActivity {

    /**
     * Null until onCreate runs; every call from this class to Flutter goes through it.
     */
    private MethodChannel methodChannel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the app's own plugin first and keeps the channel it returns, then the
        // generated plugins; both use the Flutter view, so they come after super.onCreate.
        methodChannel = FlutterPlugin.registerWith(getFlutterView().getPluginRegistry().registrarFor("com.telrotia.a452wan.utils.FlutterPlugin"), this);
        GeneratedPluginRegistrant.registerWith(getFlutterView().getPluginRegistry());
        // Registered only after methodChannel is set, so onEvent never sees it null; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Delivered on the main thread, where the channel call is made; event codes other than
     * EVENT_LOGIN are ignored. SPUtils returns an empty string for a key that was never stored, so
     * Flutter always gets all four entries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntry eventBusEntry) {
        if (eventBusEntry.getCode() == Constants.EVENT_LOGIN) {
            APPUtils.seccessDialog(this,"登录成功");
            HashMap<String,String> map  = new HashMap<>();
            map.put("account",SPUtils.getInstance().getString("name"));
            map.put("uid",SPUtils.getInstance().getString("uid"));
            map.put("token",SPUtils.getInstance().getString("token"));
            map.put("phone",SPUtils.getInstance().getString("phone"));
            methodChannel.invokeMethod("login", map);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Back goes to the Flutter navigator's route stack instead of the activity's default handling.
     */
    @Override
    public void onBackPressed() {
        getFlutterView().popRoute();
    }


    /**
     * Reads the whole file, base64-encodes it behind a PNG data-URL prefix and posts it with
     * isLogin=1; the reply string goes unchanged to Flutter's "image" method. If reading fails,
     * the exception is only printed and Flutter gets no reply.
     */
    private void uploadImage(File file) {
        try {
            PostUtil.Builder(this).url("/?ct=azossuploadfile&ac=uploadBase64Img")
                    .add("isLogin", "1")
                    .add("img", "data:image/png;base64," + EncodeUtils.base64Encode2String(readFileBytes(file)))
                    .post(result -> methodChannel.invokeMethod("image", result));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    String uid ="";
    String token ="";
    /**
     * The picker is limited to images in external media storage; its result comes back to
     * onActivityResult under request code 112.
     */
    public void openAlbum(String uid,String token){
        this.uid =uid;
        this.token =token;
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // 打开文件选择器
        startActivityForResult(intent, 112);
    }
    /**
     * The buffer is sized from file.length() cast to int and filled by one read; the stream is
     * closed before the bytes are returned.
     */
    private byte[] readFileBytes(File file) throws Exception {
        FileInputStream instream = new FileInputStream(file);
        byte[] buffer = new byte[(int) file.length()];
        instream.read(buffer);
        instream.close();
        return buffer;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick under the album's code starts compression; cancelled picks and
        // other request codes do nothing.
        if (requestCode == 112 && resultCode == RESULT_OK) {
            compressImg(data);
        }
    }


    /**
     * Compression runs asynchronously on the path resolved from the picked Uri. Luban's
     * ignoreBy(250) leaves files of 250 KB or less uncompressed, and output goes to the public
     * Pictures directory. The upload only starts from onSuccess; onError ends the chain without
     * telling Flutter.
     */
    private void compressImg(Intent data) {
        Luban.with(this)
                .load(handImageOnKitKat(data))                                   // 传入要压缩的图片
                .ignoreBy(250)                                  // 忽略不压缩图片的大小
                .setTargetDir(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath())                        // 设置压缩后文件存储位置
                .filter(path -> {                               // 设置压缩过滤器为指定格式不压缩
                    // A GIF path in any letter case returns false, and so does an empty or null
                    // path, so the filter excludes them from compression.
                    if (!TextUtils.isEmpty(path)) {
                        return !(path.toLowerCase().endsWith(".gif"));
                    }
                    return false;
                })
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        // 压缩成功后调用，返回压缩后的图片文件
                        uploadImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                    }
                }).launch();    //启动压缩
    }

    /**
     * Picks the lookup by Uri kind. Media documents are queried in the images table by row id,
     * download documents through the downloads provider, other content Uris directly, and file
     * Uris give their own path. Any other authority or scheme leaves the result null.
     */
    private String handImageOnKitKat(Intent data) {
        String imagePath = null;
        Uri uri = data.getData();
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id has the form "image:42"; the part after the colon, 42, gives
                // the selection "_id=42".
                String id = docId.split(":")[1]; // 解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // A numeric download document id is a row of public_downloads; other ids, such as
                // "raw:..." or "msf:...", are looked up through the document Uri itself.
                Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                imagePath = getImagePath(contentUri, null);
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果是content类型的Uri，则使用普通方式处理
            imagePath = getImagePath(uri, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // 如果是file类型的Uri，直接获取图片的路径即可
            imagePath = uri.getPath();
        }
        return imagePath;
    }

    /**
     * Reads the DATA column of the first row only. Returns null when the cursor is null or empty,
     * or has no DATA column.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            // The column index is checked before getString, so a provider without a DATA column
            // yields null instead of a read at index -1.
            if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            // The cursor is closed whether or not a row was read, before the path is returned.
            cursor.close();
        }
        return path;
    }
}
