/*
 * Hands an app download to DownloadService by starting the service with action ACTION_START and
 * the FileInfo under the fileInfo extra.
 */
package com.bravonor.adsdk.Utils;

import android.content.Context;
import android.content.Intent;

import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.service.DownloadService;

/** Starts the download of an ad's app. */
public class download {
    public static void down(Context context, FileInfo fileInfo) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("ACTION_START");
        // FileInfo is Serializable, so it can travel in the intent; DownloadService reads it back
        // under the same key.
        intent.putExtra("fileInfo", fileInfo);
        context.startService(intent);
    }
}
