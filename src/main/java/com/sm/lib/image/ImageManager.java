/*
 * Static helpers that turn image paths into full URLs and load them into ImageViews with Glide,
 * plus a multipart file upload through the shared OkHttp client. Every loader taking a string path
 * passes it through getImageUrl, which adds a scheme and then calls ServerAddress.resolve; loaders
 * taking a resource id skip that step. Bitmap loads report back through ImageLoadListener wrapping
 * an optional DownloadImageCallback. Upload results reach an UploadImageCallback through
 * UploadCallbackAdapter. The string-path loaders return silently when context, path or target is
 * null.
 */
package com.sm.lib.image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.renlemex.base.http.OkHttpManager;
import com.renlemex.base.http.ServerAddress;

import sdk.support.core.image.ImageLoadListener;
import sdk.support.core.image.UploadCallbackAdapter;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Action:图片加载管理类 处理单张图片上传逻辑
 */

public class ImageManager {
    /*全局随机数，作为图片地址后缀参数*/
    public static final int randomSuffix = new Random().nextInt(10000);

    /**
     * The suffix is picked once when the class loads, so every call in the process appends the
     * same number, e.g. "a.png" with suffix 42 gives "a.png?42".
     */
    public static String appendRandomSuffix(String url) {
        return url + "?" + randomSuffix;
    }

    public static String addHttpScheme(String url) {
        if (TextUtils.isEmpty(url)) {
            url = "";
        }
        if (url.contains("http:")) {
            return url;
        }
        if (url.contains("https:")) {
            return url;
        }
        return "http:" + url;
    }

    /**
     * load with options
     *
     * @param context         context
     * @param imgPath         image url
     * @param target          imageview
     * @param override_width  设置图片宽度
     * @param override_hight  高度
     * @param fitCenter       设置图片is_fitcenter实现自适应宽度或者高度
     * @param needCircle      设置是否是圆形
     * @param placeholderId   default img
     * @param errorDrawableId error img
     * @param callback        download result callback (success,failure,)
     */
    @SuppressLint("CheckResult")
    public static void loadImageWithOptions(Context context, String imgPath, ImageView target,
                                            int override_width, int override_hight, boolean fitCenter, boolean needCircle,
                                            int placeholderId, int errorDrawableId, DownloadImageCallback callback) {
        // These early returns never invoke the callback, so a caller waiting on it gets no result
        // for a null context, path or target.
        if (context == null) {
            return;
        }
        if (imgPath == null) {
            return;
        }
        if (target == null) {
            return;
        }
        // A relative path such as "//host/a.png" gets its scheme here, before Glide sees it.
        imgPath = getImageUrl(imgPath);
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // A resource id of zero means no placeholder or error drawable is set.
        if (placeholderId != 0) {
            options.placeholder(placeholderId);
        }
        if (errorDrawableId != 0) {
            options.error(errorDrawableId);
        }
        // When only one side is given, the other is set to ten times it. For example, width 200
        // with height 0 overrides to 200x2000, and height 50 with width 0 gives 500x50. With both
        // zero, no override is applied.
        if (override_width > 0 && override_hight == 0) {
            options.override(override_width, override_width * 10);
        } else if (override_hight > 0 && override_width == 0) {
            options.override(override_hight * 10, override_hight);
        } else if (override_width > 0 && override_hight > 0) {
            options.override(override_width, override_hight);
        }

        // Glide's centerInside only scales down, while fitCenter also scales a small image up to
        // the bounds.
        if (fitCenter) {
            options.fitCenter();
        } else {
            options.centerInside();
        }

        if (needCircle) {
            options.circleCrop();
        }
        // Context is checked last, so for a finishing or destroyed Activity no Glide request is
        // started at all.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (((Activity) context).isDestroyed()) {
                return;
            }
        }

        // The image is loaded as a Bitmap so ImageLoadListener can hand it to the callback. The
        // callback may be null, as when called from loadImage.
        Glide.with(context).asBitmap().load(imgPath)
                .apply(options).listener(new ImageLoadListener(callback, target)).into(target);
    }


    /**
     * Calls with no size override, centerInside, no circle crop and no callback.
     */
    public static void loadImage(Context context, String imgPath, ImageView target, int placeholderResId, int errorResId) {
        loadImageWithOptions(context, imgPath, target, 0, 0, false, false,
                placeholderResId, errorResId, null);
    }


    /**
     * The same as loadImage but with a circle crop.
     */
    public static void loadCircleImage(Context context, String imgPath, ImageView target, int placeholderResId, int errorResId) {
        loadImageWithOptions(context, imgPath, target, 0, 0, false, true,
                placeholderResId, errorResId, null);
    }

    /**
     * Sets no RequestOptions and loads a drawable rather than a Bitmap, so Glide's defaults apply
     * and no callback is involved.
     */
    public static void loadSimpleImage(Context context, String imgPath, ImageView target) {
        if (context == null) {
            return;
        }
        if (imgPath == null) {
            return;
        }
        if (target == null) {
            return;
        }
        imgPath = getImageUrl(imgPath);

        Glide.with(context).load(imgPath)
                .into(target);
    }


    /**
     * This call has no null checks, unlike the string-path loaders.
     */
    public static void loadResourceImage(Context context, int resId, ImageView target) {
        Glide.with(context).load(resId).into(target);
    }

    /**
     * this callback may be download failure or success
     * u should note
     */
    public interface DownloadImageCallback {

        void onSuccess(Bitmap bitmap);

        void onFailure(Exception e);

    }

    /**
     * upload result callback
     */
    public interface UploadImageCallback {

        void onSuccess(String body);

        void onFailure(Exception e);
    }

    /**
     * 处理单张图片上传逻辑
     *
     * @param baseUrl  base url
     * @param params   other params
     * @param file     upload file
     * @param listener callback
     */
    public static void uploadImage(String baseUrl, Map<String, String> params,
                                   File file, UploadImageCallback listener) {
        // file must be non-null, because it is used before the try. A missing file returns without
        // telling the listener. A null params throws inside the try and so reaches onFailure.
        if (!file.exists()) {
            return;
        }
        try {
            // One octet-stream body is built for the file and shared by every entry that attaches
            // it.
            RequestBody part = RequestBody.create(MediaType.parse("application/octet-stream"), file);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String value = next.getValue();
                // Each entry whose value ends the file name gets the file part, with that value as
                // its filename; other entries become plain fields. For example, file "photo.jpg"
                // with {"file":"photo.jpg","uid":"7"} sends "file" as the photo and "uid" as text
                // "7".
                if (file.getName().endsWith(value)) {
                    builder.addFormDataPart(next.getKey(), value, part);
                } else {
                    builder.addFormDataPart(next.getKey(), value);
                }
            }
            MultipartBody body = builder.build();
            // The request is a POST to baseUrl. enqueue returns at once, and the listener is
            // reached later through UploadCallbackAdapter.
            Request request = new Request.Builder().url(baseUrl).post(body).build();
            OkHttpManager.getInstance().getNormalClient().newCall(request)
                    .enqueue(new UploadCallbackAdapter(listener));
        } catch (Exception e) {
            // Exceptions while building the request are printed and passed to the listener.
            e.printStackTrace();
            // listener may be null, in which case a build error is only printed.
            if (listener != null) {
                listener.onFailure(e);
            }
        }

    }


    /**
     * Passes through to loadImageWithOptions with centerInside, no circle crop, and the caller's
     * size override and callback.
     */
    public static void loadImageWithCallback(Context context, String imgPath,
                                             ImageView target, int override_width, int override_hight,
                                             int placeholderId, int errorDrawableId,
                                             DownloadImageCallback callback) {
        loadImageWithOptions(context, imgPath, target, override_width, override_hight,
                false, false,
                placeholderId, errorDrawableId, callback);
    }


    /**
     * The full address of an image: the scheme added where missing, and pointed at the app's
     * server setting.
     */
    public static String getImageUrl(String url) {
        return ServerAddress.resolve(addHttpScheme(url));
    }

    /**
     * Loads an image cropped to a circle.
     */
    public static void loadCropImage(Context context, String imgPath, ImageView target) {
        // Zero ids mean no placeholder and no error image.
        loadCircleImage(context, imgPath, target, 0, 0);
    }

    public static void loadCropImage(Context context, int resId, ImageView target) {
        // Resource loads skip URL handling and null checks.
        Glide.with(context).load(resId).apply(RequestOptions.circleCropTransform()).into(target);
    }

    /**
     * Loads an image with its corners rounded by radiusDp.
     */
    public static void loadRoundImage(Context context, String imgPath, ImageView target, int radiusDp, int placeholderId) {
        if (context == null || imgPath == null || target == null) {
            return;
        }
        // The radius is converted from dp to pixels and held at 1 or more. For example, 8dp at
        // density 2.75 gives 22 px, and 0dp gives 1 px.
        RequestOptions options = new RequestOptions().transform(new RoundedCorners(Math.max(1, Math.round(radiusDp * context.getResources().getDisplayMetrics().density))));
        if (placeholderId != 0) {
            options = options.placeholder(placeholderId);
        }
        // This loader sets no error drawable and has no Activity-state check.
        Glide.with(context).load(getImageUrl(imgPath)).apply(options).into(target);
    }

    /**
     * Same as loadResourceImage.
     */
    public static void loadLocalImage(Context context, int resId, ImageView target) {
        loadResourceImage(context, resId, target);
    }

}
