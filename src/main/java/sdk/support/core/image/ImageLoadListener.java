/*
 * Glide listener for bitmap loads: it reports success with the bitmap, or failure with Glide's
 * exception, to an optional download callback. Both methods return false, so Glide still runs its
 * default handling on the target.
 */
package sdk.support.core.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sm.lib.image.ImageManager;

/**
 * Passes a Glide bitmap load's result to the caller's callback, if any; Glide still sets the
 * image on the target.
 */
public class ImageLoadListener implements RequestListener<Bitmap> {
    private final ImageManager.DownloadImageCallback callback;
    private final ImageView target;

    public ImageLoadListener(ImageManager.DownloadImageCallback callback, ImageView target) {
        this.callback = callback;
        this.target = target;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> t, boolean isFirstResource) {
        if (callback != null) {
            // The exception may be null, as the @Nullable parameter allows, so the callback must
            // accept a null failure.
            callback.onFailure(e);
        }
        // Returning false leaves the failure unconsumed, so Glide still calls the target's own
        // failure handling.
        return false;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> t, DataSource dataSource, boolean isFirstResource) {
        if (callback != null) {
            callback.onSuccess(resource);
        }
        // Returning false lets Glide still deliver the bitmap to the target, so the image is shown
        // as well as handed to the callback.
        return false;
    }
}
