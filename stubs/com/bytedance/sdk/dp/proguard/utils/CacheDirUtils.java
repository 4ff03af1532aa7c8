// Stand-in for the content platform SDK's internals (com.bytedance.sdk.dp), which no registry serves: where videos are cached.
package com.bytedance.sdk.dp.proguard.utils;

import android.content.Context;

import java.io.File;

public class CacheDirUtils {
    public static File getVideoCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "dp_video");
        dir.mkdirs();
        return dir;
    }
}
