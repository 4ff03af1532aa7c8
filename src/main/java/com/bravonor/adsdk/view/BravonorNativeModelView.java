/*
 * Builds the house template native ad as a vertical LinearLayout, an ImageView over a title
 * TextView, and serves as the Glide listener for its own picture. The picture loads only on the
 * first attach to a window. A ready picture reports a show to both listeners, and a failed one
 * reports an error, so a show is counted when the image is ready rather than when the view is
 * made. A click reports to both listeners, then downloads the app when downApp is "1" or opens
 * clickUrl in AppActivity. modelListener must be set through setLinstener before the view is
 * attached or clicked, because every event calls it.
 */
package com.bravonor.adsdk.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bravonor.adsdk.Interface.ModelListener;
import com.bravonor.adsdk.Interface.NativeModelListener;
import com.bravonor.adsdk.Utils.download;
import com.bravonor.adsdk.activity.AppActivity;
import com.bravonor.adsdk.bean.FileInfo;
import com.bravonor.adsdk.bean.NativeElementData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * The kj (house) template native ad: its picture over its title. The picture loads once the host
 * shows the view; showing and clicking are reported, a click downloads the app or opens the page.
 */
public class BravonorNativeModelView extends LinearLayout implements RequestListener<Drawable> {
    public NativeElementData data;
    public String spareType;
    public int attemptCount;
    public NativeModelListener nativeModelListener;
    public ModelListener modelListener;
    public String nativeUuid;
    public ImageView imageView;
    public boolean loaded;

    public BravonorNativeModelView(Context context, NativeElementData data, String spareType, int attemptCount, NativeModelListener nativeModelListener) {
        super(context);
        this.data = data;
        this.spareType = spareType;
        this.attemptCount = attemptCount;
        this.nativeModelListener = nativeModelListener;
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        // FIT_XY stretches the picture to fill the view's bounds, whatever its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView);
        TextView title = new TextView(context);
        title.setText(data.getTitle());
        addView(title);
        // The whole layout, picture and title, takes the click.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClick();
            }
        });
    }

    public void setNativeUuid(String nativeUuid) {
        this.nativeUuid = nativeUuid;
    }

    /** Picture size in px; -1 width or -2 height leave that side to the layout. */
    public void setAdSize(int width, int height) {
        // setAdSize(-1, -2) gives MATCH_PARENT by WRAP_CONTENT; setAdSize(600, 338) fixes both
        // sides in pixels.
        imageView.setLayoutParams(new LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        // With a wrapped height, adjustViewBounds lets the view's height follow the picture's
        // aspect ratio.
        if (height <= 0) {
            imageView.setAdjustViewBounds(true);
        }
    }

    public void setLinstener(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // loaded keeps a detach and a later reattach from loading the picture again and reporting
        // a second show.
        if (!loaded) {
            loaded = true;
            Glide.with(getContext()).load(data.getPicUrl()).listener(this).into(imageView);
        }
    }

    private void onAdClick() {
        // The host's listener is told first, then the click is reported; the navigation comes
        // after both.
        nativeModelListener.onAdClick(this);
        modelListener.click("kj", data.getAdId(), data.getUuid(), "", "", "xxl", nativeUuid);
        if ("1".equals(data.isDownApp())) {
            // The ad id becomes the download id, and length and finished start at 0.
            download.down(getContext(), new FileInfo(data.getAdId(), data.getClickUrl(), data.getAppName(), 0L, 0L, data.getTargetPack()));
        } else {
            Intent intent = new Intent(getContext(), AppActivity.class);
            intent.putExtra("bravonor_adUrl", data.getClickUrl());
            intent.putExtra("bravonor_adTitle", data.getTitle());
            getContext().startActivity(intent);
        }
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // A null exception gives the fixed message bravonor_AD_ERROR.
        String msg = e != null ? e.getMessage() : "bravonor_AD_ERROR";
        // Only a first attempt, with an empty spareType, tells the host's listener; a spare
        // attempt's failure is reported only to modelListener.
        if ("".equals(spareType)) {
            nativeModelListener.reqError(msg);
        }
        modelListener.error("kj", msg, spareType, "", "", attemptCount);
        // Returning false lets Glide go on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        nativeModelListener.onAdShow(this);
        modelListener.show("kj", data.getAdId(), data.getUuid(), "", "", "xxl", nativeUuid);
        // Returning false lets Glide set the drawable into imageView as usual.
        return false;
    }
}
