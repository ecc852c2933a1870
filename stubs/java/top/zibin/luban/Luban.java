// Stand-in for top.zibin.luban.Luban: compresses with BitmapFactory + Bitmap.compress on a background thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {
    private final Context context;
    private String path, targetDir;
    private int ignoreBy = 100;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(String path) {
        this.path = path;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreBy = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        Handler main = new Handler(Looper.getMainLooper());
        if (path == null) {
            main.post(() -> listener.onError(new NullPointerException("image file cannot be null")));
            return;
        }
        main.post(listener::onStart);
        new Thread(() -> {
            try {
                File f = compress();
                main.post(() -> listener.onSuccess(f));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            }
        }).start();
    }

    // 小于 ignoreBy KB 或被过滤的图片原样返回
    private File compress() throws IOException {
        File src = new File(path);
        if (predicate != null && !predicate.apply(path) || src.length() <= (ignoreBy << 10)) return src;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        // From 1 the sample size doubles until the longer side is at most 1280 px, so 4000 px
        // gives 4 and decodes at 1000 px; this is a simpler rule than Luban's own sizing.
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(path, o);
        if (bmp == null) throw new IOException("cannot decode " + path);
        File dir = targetDir != null ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        }
        bmp.recycle();
        return out;
    }
}
