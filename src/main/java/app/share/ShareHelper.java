/*
 * Shares webpages, images and text to WeChat, QQ/Qzone and Weibo through their SDKs. Most entry
 * points first check that the target app is installed, then load the image with Glide and build
 * the SDK request inside the load callback, so the share runs after the method has returned.
 * drawableToBitmap turns each loaded drawable into a bitmap. WeChat webpage shares all end in
 * sendWebpage, which turns the image into a 100x100 PNG thumbnail. QQ shares instead write the
 * bitmap to the single file share.png in the external cache "share" directory and pass that path.
 * A shareType of 2 selects WeChat moments and 3 selects QQ chat, and the QQ paths cast the context
 * to Activity, so it must be one.
 */
package app.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renlemex.base.util.SmLog;
import com.renlemex.base.util.ToastUtils;
import com.renlemex.common.QqjInitInfoHelper;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Stateless static helpers with no fields; calls share nothing except the share.png file on disk.
 */
public class ShareHelper {

    // ========================= WeChat Share =========================

    /**
     * Share webpage to WeChat.
     * @param shareType 2 = moments, otherwise = session
     */
    public static void shareWebpage(IWXAPI api, Context context,
                                     String url, String title, String desc,
                                     int shareType, Bitmap bitmap) {
        // Delegates straight to sendWebpage with no install check of its own; shareWebpageFromUrl
        // performs that check before reaching here.
        sendWebpage(api, context, url, title, desc, shareType, bitmap);
    }

    public static void sendWebpage(IWXAPI api, Context context,
                                    String url, String title, String desc,
                                    int shareType, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The thumbnail is always 100x100 with filtering, whatever the source aspect ratio; the
        // source bitmap is recycled right after, so callers must not draw or reuse it afterwards.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        bitmap.recycle();
        // Passing true makes bitmapToBytes recycle the thumbnail once its PNG bytes have been
        // taken.
        msg.thumbData = bitmapToBytes(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction is "webpage" followed by the current milliseconds, so two shares in the
        // same millisecond get the same id.
        req.transaction = appendTimestamp("webpage");
        req.message = msg;
        // Only shareType 2 posts to the timeline; any other value, including 3, goes to a chat
        // session.
        req.scene = (shareType == 2)
                ? SendMessageToWX.Req.WXSceneTimeline
                : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    // ========================= QQ Share =========================

    public static void shareQqImage(int shareType, Context context,
                                    Tencent tencent, String imageUrl,
                                    final IUiListener listener) {
        // The install check runs before the URL check, so a missing app is reported even when the
        // URL is also empty.
        if (!isQqInstalled(context)) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.getInstance().show(context, "获取图片地址失败");
            return;
        }
        // Glide loads asynchronously and the share happens only in onResourceReady; SimpleTarget
        // does nothing by default on a failed load, so a failed image load shares nothing.
        Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                Bundle params = new Bundle();
                SmLog.info("image==========" + saveShareImage(context, bitmap));
                // The path comes from saveShareImage; on a write error it is the empty string.
                params.putString("imageLocalUrl",
                        saveShareImage(context, bitmap));
                // req_type 5 is sent together with only the local image path, with no title or
                // target URL.
                params.putInt("req_type", 5);
                // Both branches call shareToQQ; a shareType other than 3 only adds cflag 1 to the
                // bundle first.
                if (shareType == 3) {
                    tencent.shareToQQ((Activity) context, params, listener);
                } else {
                    params.putInt("cflag", 1);
                    tencent.shareToQQ((Activity) context, params, listener);
                }
            }
        });
    }

    public static void shareQqArticle(int shareType, Context context,
                                       Tencent tencent, String url,
                                       String title, String desc,
                                       final IUiListener listener, String imageUrl) {
        if (!isQqInstalled(context)) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        // Final because the callback fills in imageLocalUrl later; the text fields are set now
        // with req_type 1.
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        // Falls back to the app icon resource when no image URL is given
        Object imgUrl = TextUtils.isEmpty(imageUrl)
                ? Integer.valueOf(QqjInitInfoHelper.getInstance().getAppIcon())
                : imageUrl;
        // The model is declared as Object because Glide accepts both an Integer resource id and a
        // URL string here.
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                params.putString("imageLocalUrl",
                        saveShareImage(context, bitmap));
                // A null tencent skips the share silently, though the image has already been
                // written to disk.
                if (tencent != null) {
                    // shareType 3 sends the article to QQ chat; every other value sends it to
                    // Qzone.
                    if (shareType == 3) {
                        tencent.shareToQQ((Activity) context, params, listener);
                    } else {
                        tencent.shareToQzone((Activity) context, params, listener);
                    }
                }
            }
        });
    }

    // ========================= Weibo Share =========================

    public static void shareWeiboText(Context context, String title,
                                       String desc, final WbShareHandler handler,
                                       String url, String imageUrl) {
        // Checks through PackageManager.getPackageInfo, unlike the full package scan used for QQ.
        if (!isPackageInstalled(context, "com.sina.weibo")) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        WeiboMultiMessage message = new WeiboMultiMessage();
        // The progress color is an opaque ARGB value, with alpha 0xff.
        handler.setProgressColor(0xff33b5e5);
        TextObject textObject = new TextObject();
        textObject.text = desc;
        textObject.title = title;
        textObject.actionUrl = url;
        message.textObject = textObject;

        // The text part is built before loading starts; the callback attaches this final image
        // object and sends the whole message in one shareMessage call.
        final ImageObject imageObject = new ImageObject();
        // Falls back to the app icon resource when no image URL is given
        Object imgUrl = TextUtils.isEmpty(imageUrl)
                ? Integer.valueOf(QqjInitInfoHelper.getInstance().getAppIcon())
                : imageUrl;
        Glide.with(context).load(imgUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                imageObject.setImageObject(bitmap);
                message.imageObject = imageObject;
                handler.shareMessage(message, false);
            }
        });
    }

    public static void shareWeiboImage(Context context, String imageUrl,
                                        final WbShareHandler handler) {
        if (!isPackageInstalled(context, "com.sina.weibo")) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.getInstance().show(context, "获取图片地址失败");
            return;
        }
        Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                // Here the message holds only an image, built entirely in the callback.
                WeiboMultiMessage message = new WeiboMultiMessage();
                handler.setProgressColor(0xff33b5e5);
                ImageObject imageObject = new ImageObject();
                imageObject.setImageObject(drawableToBitmap(resource));
                message.imageObject = imageObject;
                handler.shareMessage(message, false);
            }
        });
    }

    // ========================= WeChat Image/URL Share =========================

    public static void shareWeChatImage(IWXAPI api, Context context,
                                         String imageUrl, int shareType) {
        // Uses the SDK install check with a package-list fallback, so it also returns false when
        // api is null.
        if (!isWeChatAvailable(context, api)) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)) {
            ToastUtils.getInstance().show(context, "获取图片地址失败");
            return;
        }
        Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource,
                                        @Nullable Transition<? super Drawable> transition) {
                Bitmap bitmap = drawableToBitmap(resource);
                // The full decoded bitmap is sent with no scaling and no thumbnail, unlike the
                // webpage path.
                WXImageObject imageObject = new WXImageObject(bitmap);
                WXMediaMessage message = new WXMediaMessage();
                message.mediaObject = imageObject;
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // makeUniqueName gives "img" plus the current milliseconds.
                req.transaction = makeUniqueName("img");
                req.message = message;
                req.scene = (shareType == 2)
                        ? SendMessageToWX.Req.WXSceneTimeline
                        : SendMessageToWX.Req.WXSceneSession;
                api.sendReq(req);
            }
        });
    }

    public static void shareWebpageFromUrl(IWXAPI api, Context context,
                                            String url, String title,
                                            String desc, int shareType,
                                            String imageUrl) {
        if (!isWeChatAvailable(context, api)) {
            ToastUtils.getInstance().show(context, "");
            return;
        }
        // With no image URL the app icon is decoded synchronously and sent at once; otherwise the
        // share waits for Glide's callback.
        if (TextUtils.isEmpty(imageUrl)) {
            Bitmap defaultBitmap = BitmapFactory.decodeResource(
                    context.getResources(),
                    QqjInitInfoHelper.getInstance().getAppIcon());
            sendWebpage(api, context, url, title, desc, shareType, defaultBitmap);
        } else {
            Glide.with(context).load(imageUrl).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource,
                                            @Nullable Transition<? super Drawable> transition) {
                    Bitmap bitmap = drawableToBitmap(resource);
                    shareWebpage(api, context, url, title, desc, shareType, bitmap);
                }
            });
        }
    }

    // ========================= Utility Methods =========================

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // The bitmap takes the drawable's intrinsic size, so a 200x120 drawable yields a 200x120
        // bitmap.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Anything not fully opaque needs alpha, so it gets ARGB_8888 at 4 bytes per pixel; opaque
        // drawables use RGB_565 at 2 bytes per pixel, half the memory.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE
                ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must match the bitmap, or the drawable draws at its old bounds and may leave
        // the canvas partly empty.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is done after compress, because by then the encoded bytes are already in the
        // stream.
        if (needRecycle) bitmap.recycle();
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect; the array has already been copied out.
        try { output.close(); } catch (Exception e) { e.printStackTrace(); }
        return result;
    }

    /**
     * Scans every installed package and matches either QQ package name without regard to case.
     */
    public static boolean isQqInstalled(Context context) {
        List<PackageInfo> packages = context.getPackageManager()
                .getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String pkg = packages.get(i).packageName;
                if (pkg.equalsIgnoreCase("com.tencent.qqlite")
                        || pkg.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isWeChatAvailable(Context context, IWXAPI api) {
        if (api == null) return false;
        // If the SDK reports WeChat as not installed, a scan of installed packages for
        // com.tencent.mm can still return true.
        boolean installed = api.isWXAppInstalled() && api.isWXAppInstalled();
        if (!installed) {
            List<PackageInfo> packages = context.getPackageManager()
                    .getInstalledPackages(0);
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    if (packages.get(i).packageName.equals("com.tencent.mm")) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * True when any activity can handle a VIEW intent for the alipays scheme URI.
     */
    public static boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ComponentName name = intent.resolveActivity(context.getPackageManager());
        return name != null;
    }

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PackageManager pm = context.getPackageManager();
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, which is caught
            // so the method falls through to false.
            if (pm.getPackageInfo(pkgName, 0) != null) return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String appendTimestamp(String prefix) {
        // A null prefix yields only the digits of the milliseconds.
        if (prefix == null) return String.valueOf(System.currentTimeMillis());
        return prefix + System.currentTimeMillis();
    }

    public static String makeUniqueName(String prefix) {
        return appendTimestamp(prefix);
    }

    public static String getShareDir(Context context) {
        File cacheDir = context.getExternalCacheDir();
        File shareDir = new File(cacheDir, "share");
        // mkdirs also creates any missing parent directories; its result is not checked.
        if (!shareDir.exists()) shareDir.mkdirs();
        return shareDir.getAbsolutePath();
    }

    public static String saveShareImage(Context context, Bitmap bitmap) {
        return saveBitmapToFile(context, bitmap);
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        try {
            // The file name is fixed, so each save overwrites the last, and overlapping shares
            // write to the same file.
            File fileDir = new File(getShareDir(context), "share.png");
            // Any earlier file is removed before the stream opens and writes a fresh one.
            if (fileDir.exists()) fileDir.delete();
            FileOutputStream out = new FileOutputStream(fileDir);
            // Encoded as JPEG at quality 100, which stores no alpha channel.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            return fileDir.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An IOException leads to an empty string, which callers then pass on as the image path.
        return "";
    }
}
