/*
 * Shows a full-area loading indicator that plays a Lottie animation read from the asset data.json.
 * initView inflates the layout, then loads and parses the composition synchronously on the calling
 * thread before the constructor returns. playAnimation and stopAnimation start and cancel it.
 * setTransparentBackground clears the container's colour.
 */
package com.renlemex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.renlemex.common.R;

import com.airbnb.lottie.LottieComposition;

public class LoadingView extends RelativeLayout {


    public LottieAnimationView animationView;
    public RelativeLayout loadLayout;
    public Context context;



    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }



    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    @SuppressLint("WrongThread")
    public final void initView() {
        inflate(context, R.layout.qqj_common_loading_view_layout, this);
        loadLayout =(RelativeLayout) findViewById(R.id.load_lay);
        animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        // The synchronous load means the view has its composition as soon as it exists, and
        // nothing has to wait for a listener.
        LottieComposition composition = LottieComposition.Factory.fromFileSync(context,
                "data.json");
        animationView.setComposition(composition);
        // With looping on, the animation repeats until stopAnimation cancels it.
        animationView.loop(true);
    }


    public void setTransparentBackground(){
        loadLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }

    public void playAnimation(){
        // animationView is set in initView, so this guard only prevents a crash when the layout
        // has no animation_view.
        if(animationView!=null)
            animationView.playAnimation();
    }
    public void stopAnimation(){
        if(animationView!=null)
            animationView.cancelAnimation();
    }

}
