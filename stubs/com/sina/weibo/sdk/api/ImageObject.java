// Stand-in for Sina's Weibo SDK (not served by any registry). Weibo sign-in and sharing are not available here: every request answers with a failure.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
