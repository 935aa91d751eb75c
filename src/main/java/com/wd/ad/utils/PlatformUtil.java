/*
 * Conversions from dp to pixels, and a multi-image share through the system chooser.
 */
package com.wd.ad.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PlatformUtil {
    public static int dip2px(Context context, float dp) {
        // Rounds to the nearest pixel: at density 1.5, 15 dp gives 22.5, which becomes 23; dpToPx
        // uses the system density instead.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    //系统分享多张图片
    public static void shareImages(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            // The authority must match the FileProvider declared for this package, and each file
            // must lie under a path it exposes, or getUriForFile throws.
            uris.add(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Pass an Activity, because starting from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK throws.
        context.startActivity(Intent.createChooser(intent, "分享"));
    }
}
