/*
 * Input helpers: a global click throttle and InputFilters that are appended to EditTexts to strip
 * spaces or non-word characters.
 */
package com.telrotia.a452wan.utils;

import android.text.InputFilter;
import android.widget.EditText;

import java.util.Arrays;

public class CommonUtils {
    /**
     * Static, so one click anywhere blocks clicks everywhere for 500 ms.
     */
    private static long lastClickTime;

    /**
     * 防连点：距上次允许的点击超过 500ms 时返回 true（允许点击）
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        // A rejected click does not move the window. Clicks at 0, 300 and 600 ms give true, false
        // and true.
        if (now - lastClickTime < 500) return false;
        lastClickTime = now;
        return true;
    }

    /**
     * 禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // A filter that returns null keeps the input as typed; a returned string is inserted in
        // its place, so pasting "a b" inserts "ab".
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                source.toString().contains(" ") ? source.toString().replace(" ", "") : null);
    }

    /**
     * 禁止输入特殊字符
     */
    public static void setEditTextInhibitInputSpeChat(EditText editText) {
        addFilter(editText, (source, start, end, dest, dstart, dend) ->
                source.toString().matches("[\\w]*") ? null : source.toString().replaceAll("[^\\w]", ""));
    }

    private static void addFilter(EditText editText, InputFilter filter) {
        InputFilter[] old = editText.getFilters();
        // The array is copied one element longer, so filters already set, such as a length limit,
        // are kept.
        InputFilter[] filters = Arrays.copyOf(old, old.length + 1);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }
}
