/*
 * Builds a floating listen widget with a book cover image, a DownProgressView and an icon inside a
 * frame that can rotate. The constructors store the context and call initView. initView inflates
 * the layout, finds the children and may set the progress colours depending on two checks on the
 * context. startListenAnim and stopListenAnim work as a pair: the first starts a rotation on the
 * frame and swaps in one icon resource, the second clears the rotation and swaps the other one
 * back. The other setters forward the cover image and progress to the child views or store the
 * book id.
 */
package com.renlemex.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.sm.lib.image.ImageManager;
import com.renlemex.common.R;
import com.pelsavo.novel.customview.book.listen.DownProgressView;

import app.share.DeviceHelper2;
import app.share.SwitchChecker;

public class ListenBookView extends RelativeLayout {


    public DownProgressView progressView;
    public ImageView stopIconView;
    public Context context;
    public ImageView bookIconView;
    public String bookId;
    public FrameLayout listenLayout;



    public ListenBookView(Context context) {
        super(context);
        this.context = context;
        initView();
    }



    public ListenBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ListenBookView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();

    }

    @SuppressLint("WrongThread")
    public final void initView() {
        inflate(context, R.layout.qqj_common_listen_book_item_layout, this);
        progressView = (DownProgressView) findViewById(R.id.lay_qqj_common_listen_progress);
        bookIconView = (ImageView) findViewById(R.id.qqj_common_iv_book_float);
        stopIconView = (ImageView) findViewById(R.id.qqj_common_iv_stop_listen);
        listenLayout = (FrameLayout) findViewById(R.id.lay_qqj_common_listen);
        RelativeLayout listenLay = (RelativeLayout) findViewById(R.id.lay_qqj_common_listen_lay);

        // Progress colour depends on two context-based switches
        if(DeviceHelper2.isEnabled(context)){
            // Both branches set a transparent back colour and differ only in the progress colour.
            // When DeviceHelper2.isEnabled returns false, neither colour setter is called here.
            if(SwitchChecker.isOn(context)){
                progressView.setBackColor(R.color.transparent);
                progressView.setProgColor(R.color.c3696f5);
            }else{
                progressView.setBackColor(R.color.transparent);
                progressView.setProgColor(R.color.c_fe4c4c);
            }
        }
    }

    public void startListenAnim(){
        // listenLayout is assigned in initView, so this check only matters if the layout has no
        // such id. The animation is reloaded on each call, and startAnimation replaces any
        // rotation already running.
        if(listenLayout!=null){
            Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.common_anim_rotate);
            listenLayout.startAnimation(rotate);
            stopIconView.setImageResource(R.mipmap.qqj_common_ic_stop_play_listen);
        }
    }

    public void stopListenAnim(){
        if(listenLayout!=null){
            // Clearing the animation returns the frame to its untransformed position before the
            // icon is switched back.
            listenLayout.clearAnimation();
            stopIconView.setImageResource(R.mipmap.qqj_common_ic_play_listen);
        }
    }

    public void setBookId(String bookId){
        this.bookId=bookId;
    }

    public void setImage(String image) {
        ImageManager.loadCropImage(context,image,bookIconView);
    }

    public void setProgress(int current) {
        // Passes the value on unchanged, with no clamping or range check in this class.
        progressView.setProgress(current);
    }
}
