/*
 * Puts text on the clipboard as the primary clip, replacing what was there; the text also serves
 * as the clip label.
 */
package com.wd.ad.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Utils {
    //复制到剪贴板
    public static void numCopy(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
    }
}
