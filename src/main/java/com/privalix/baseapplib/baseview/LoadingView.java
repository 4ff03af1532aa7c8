/*
 * Loading overlay that inflates loading_view_layout and, while being constructed, loads the Lottie
 * animation from the asset data.json on the calling thread and sets it to loop. start plays the
 * animation and stop cancels it. Both skip the call when the animation view is null.
 */
package com.privalix.baseapplib.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.privalix.baseapplib.R;

public class LoadingView extends RelativeLayout {

public LottieAnimationView animationView;
public Context context;
public RelativeLayout loadLayout;
    public LoadingView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public LoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }


    private void init() {
        RelativeLayout.inflate(context, R.layout.loading_view_layout,this);
        loadLayout = findViewById(R.id.load_lay);
        animationView = findViewById(R.id.animation_view);
        // fromFileSync reads and parses the file synchronously, so construction blocks until
        // data.json is loaded.
        LottieComposition animation = LottieComposition.Factory.fromFileSync(context, "data.json");
        animationView.setComposition(animation);
        animationView.loop(true);

    }

    public void setBackTransparent() {
        // R.color.transparent is a color resource id resolved through the context's resources.
        loadLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
    }


    public void start() {

          // Guards against a null animation view, which only happens if the layout lacks
          // animation_view.
          if (animationView!=null){



              animationView.playAnimation();
          }
    }
    public void stop() {
        if (animationView!=null)
        animationView.cancelAnimation();
    }

}
