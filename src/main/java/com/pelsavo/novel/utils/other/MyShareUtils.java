/*
 * Static helpers that share links and images to WeChat, QQ and Weibo, and that check whether those
 * clients or an Alipay handler are present. Each share method first checks for the client. If it
 * is missing, the method shows a toast and returns. Link shares build the platform message here.
 * Image shares with an empty URL also stop with a toast; otherwise they pass the URL to a Glide
 * target or to async task classes. Bitmap helpers turn the app icon or a drawable into PNG bytes
 * or a JPEG file. QQ link sharing sends the saved icon file's path as its image.
 */
package com.pelsavo.novel.utils.other;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.privalix.baseapplib.BaseApplication;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.pelsavo.novel.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import ext.base.lib.utils.dialog.DialogUtils;
import ext.novel.app.utils.share.QqImageShareTask;
import ext.novel.app.utils.share.QqShareThread;
import ext.novel.app.utils.share.SinaImageShareTarget;
import ext.novel.app.utils.share.WxImageShareTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class MyShareUtils {

    // Shares a web page to WeChat (type 2: timeline, otherwise chat)
    public static void ShareWx(IWXAPI api, Context context, String url, String title, String description, int type) {
        if (!isWxAppInstalledAndSupported(context, api)) {
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icom);
        // The full-size icon is recycled as soon as the 100x100 copy exists. bmpToByteArray then
        // recycles the copy after encoding it, so neither bitmap is usable after this method.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 100, 100, true);
        thumb.recycle();
        msg.thumbData = bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The tag is "webpage" followed by the current time in milliseconds, so two requests in
        // the same millisecond get equal tags.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Only type 2 posts to the timeline; 0, 1 or any other value sends to a chat.
        req.scene = type == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Encodes bmp as PNG, where the quality value has no effect because PNG is lossless. When
     * needRecycle is true, bmp is recycled after encoding, so the caller must not draw it again.
     * Closing a ByteArrayOutputStream has no effect, so the catch only prints.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Size comes from the drawable's intrinsic width and height. A drawable without one reports
     * -1, and createBitmap throws for sizes of zero or below. Any opacity other than OPAQUE gets
     * ARGB_8888 to keep the alpha channel; opaque ones use the smaller RGB_565.
     */
    public static Bitmap DrawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static String buildTransaction(final String type) {
        // A null type yields only the millisecond count; otherwise the type prefixes it.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Checks whether the WeChat client is installed.
     */
    public static boolean isWxAppInstalledAndSupported(Context context, IWXAPI iwxapi) {
        // If the WeChat API does not report the app as installed, the installed package list is
        // scanned for "com.tencent.mm", and finding it also returns true.
        boolean sIsWXAppInstalledAndSupported = iwxapi.isWXAppInstalled()
                && iwxapi.isWXAppInstalled();
        if (!sIsWXAppInstalledAndSupported) {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            if (packages != null) {
                for (int i = 0; i < packages.size(); i++) {
                    String packageName = packages.get(i).packageName;
                    if (packageName.equals("com.tencent.mm")) {
                        sIsWXAppInstalledAndSupported = true;
                        break;
                    }
                }
            }
        }
        return sIsWXAppInstalledAndSupported;
    }


    /**
     * SD_PATH is used as an absolute path; IN_PATH is appended to the app's internal files
     * directory when external storage is not mounted.
     */
    public static final String SD_PATH = "/sdcard/aidu/";
    public static final String IN_PATH = "/aidu/pic/";

    /**
     * Saves the app icon as a JPEG file, reusing an existing one, and returns its path.
     */

    public static String saveBitmap(Context context) {
        // The folder depends on whether external storage is mounted, so the icon may be written
        // once in each of the two places.
        String path = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            path = SD_PATH;
        } else {
            path = context.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
        }
        File file1 = new File(path + "qqicom.jpg");
        // An existing qqicom.jpg is returned without rewriting, so the icon file is created only
        // on the first call for a folder.
        if(file1!=null && file1.exists()){
            return file1.getAbsolutePath();
        }


        // The cast requires the icon resource to decode as a BitmapDrawable, or a
        // ClassCastException is thrown.
        BitmapDrawable bd = (BitmapDrawable) context.getResources().getDrawable(R.mipmap.icom);
        Bitmap bitmap = bd.getBitmap();

        File file = null;

        try {
            file = new File(path + "qqicom.jpg");
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write returns null, which shareQq passes on as the image path.
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Unlike the icon version, this always overwrites qqicom1.jpg with the given bitmap as a JPEG.
     * It returns an empty string rather than null when an IOException occurs.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        String fileName = null;
        try {
            String path = null;
            boolean sdCardExist = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
            if (sdCardExist) {
                path = SD_PATH;
            } else {
                path = context.getApplicationContext().getFilesDir().getAbsolutePath() + IN_PATH;
            }
            fileName = "qqicom1.jpg";
            File file = new File(path + fileName);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            file = new File(path + fileName);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }


    // Shares text with a link to Weibo
    public static void shareSina(Context context, String title, String text, WbShareHandler shareHandler, String url) {
        if (!uninstallSoftware(context, "com.sina.weibo")) {
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef");
            return;

        }

        WeiboMultiMessage multiMessage = new WeiboMultiMessage();
        shareHandler.setProgressColor(0xff33b5e5);
        TextObject textObject = new TextObject();
        textObject.text = text;
        textObject.title = title;
        textObject.actionUrl = url;
        multiMessage.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icom);
        imageObject.setImageObject(bitmap);
        shareHandler.shareMessage(multiMessage, false);

    }

    /**
     * Checks for the client and a non-empty image URL, then lets Glide load the URL into a
     * SinaImageShareTarget holding the share handler.
     */
    public static void shareSinaImage(Context context, String imageUrl, WbShareHandler shareHandler) {
        if (!uninstallSoftware(context, "com.sina.weibo")) {
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u65b0\u6d6a\u5fae\u535a\u5ba2\u6237\u7aef");
            return;
        }
        if(TextUtils.isEmpty(imageUrl)){

            BaseApplication.getInstance().showToast("\u83b7\u53d6\u56fe\u7247\u5730\u5740\u5931\u8d25");
            return;
        }
        Glide.with(context)
                .load(imageUrl)
                .into(new SinaImageShareTarget(shareHandler));
    }

    // Shares a web page to QQ
    public static void shareQq(int type, final Context context, Tencent mIWBAPI, String url, String title, String description, IUiListener qqListener) {
        if(!isQQClientAvailable(context)){
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", url);
        // This can be null when writing the icon fails, and the bundle then carries a null
        // imageUrl.
        String picurl = saveBitmap(context);
        bundle.putString("imageUrl", picurl);
        new QqShareThread(mIWBAPI,type,context,bundle,qqListener).start();

    }

    /**
     * Matches the QQ lite or main QQ package name regardless of case; a null or non-matching list
     * gives false.
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equalsIgnoreCase("com.tencent.qqlite") || pn.equalsIgnoreCase("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void shareQqImage(int type,Context context, Tencent mIWBAPI, String url,IUiListener qqListener){
        if (!isQQClientAvailable(context)) {
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5QQ\u5ba2\u6237\u7aef");
            return;
        }
        if(TextUtils.isEmpty(url)){

            BaseApplication.getInstance().showToast("\u83b7\u53d6\u56fe\u7247\u5730\u5740\u5931\u8d25");
            return;
        }
        // The loading dialog is created before the task starts and handed to QqImageShareTask
        // along with the URL, type and listener.
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(context, "\u52a0\u8f7d\u4e2d...");
        new QqImageShareTask(url,loadingDialog,context,type,mIWBAPI,qqListener).execute();
    }

    public static void shareWxImage(IWXAPI api, Context context, String url, int type){
        if (!isWxAppInstalledAndSupported(context, api)) {
            BaseApplication.getInstance().showToast("\u8bf7\u68c0\u67e5\u662f\u5426\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
            return;
        }
        if(TextUtils.isEmpty(url)){

            BaseApplication.getInstance().showToast("\u83b7\u53d6\u56fe\u7247\u5730\u5740\u5931\u8d25");
            return;
        }
        // As with QQ images, the dialog is created here and passed to WxImageShareTask with the
        // URL, scene type and API.
        final Dialog loadingDialog = DialogUtils.createLoadingDialog(context, "\u52a0\u8f7d\u4e2d...");
        new WxImageShareTask(url,loadingDialog,type,api).execute();

    }

    // Checks whether Alipay can handle its URL scheme
    public static boolean checkAliPayInstalled(Context context) {
        // True when any activity resolves a view intent for this alipays: URI; the package that
        // would handle it is not checked.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    // Returns true if the given package is installed
    public static boolean uninstallSoftware(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package; that exception is
        // printed and false is returned.
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo(packageName, 0);
            if (info != null) {
                return true;
            } else {
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void saveToSDCard1(Context context) throws Throwable {}

}
