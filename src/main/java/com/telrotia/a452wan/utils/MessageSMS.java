/*
 * ContentObserver that, on any change it is registered for, queries the SMS inbox newest first and
 * reads only the latest body. It passes the first standalone 4 to 6 digit number to the listener.
 * Reading the inbox needs the SMS read permission, and the caller registers and unregisters the
 * observer.
 */
package com.telrotia.a452wan.utils;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱，读出最新一条短信里的验证码
 */
public class MessageSMS extends ContentObserver {
    private Activity activity;
    private SmsListener listener;

    public interface SmsListener {
        void onResult(String code);
    }

    public MessageSMS(Activity activity, Handler handler, SmsListener listener) {
        super(handler);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        try (Cursor c = activity.getContentResolver().query(Uri.parse("content://sms/inbox"),
                new String[]{"body"}, null, null, "date desc")) {
            if (c == null || !c.moveToFirst()) return;
            // The lookarounds reject digits that are part of a longer run. In "code 123456, ref
            // 99887766" only 123456 matches, and a lone 7-digit run gives no match.
            Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(c.getString(0));
            if (m.find()) listener.onResult(m.group());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
