/*
 * Shows the floating listen-book control over the reader. When nothing is playing it shows a plain
 * listen icon; while the PlayService plays it shows the book cover, an animated frame and a
 * circular progress ring. showView stores the book and picks which of the two views is visible,
 * and registers a progress listener on ListenBookManager only in the playing case. The click
 * handlers then open ListenBookActivity for that book's id, and release clears the listeners when
 * the view is no longer needed.
 */
package com.pelsavo.novel.customview.floatbutton;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renlemex.common.widget.CircularProgressView;
import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.CollBookBean;
import com.pelsavo.novel.service.PlayService;
import com.pelsavo.novel.ui.book.ListenBookActivity;
import com.pelsavo.novel.ui.book.ReadActivity;
import com.pelsavo.novel.utils.ActivityUtil;
import com.pelsavo.novel.utils.listen.PlayAppHelper;
import com.pelsavo.novel.utils.ui.ComImageLoadUtils;

import app.share.ListenBookManager;

import java.lang.ref.WeakReference;

public class ReadFloatView extends FrameLayout {
    public FrameLayout frameLayout;
    public RelativeLayout linstenView;
    public ImageView linstenIv;
    public CircularProgressView circularProgressView;
    public CollBookBean collBookBean;
    public ImageView iv;
    /**
     * Set only when inflated with an Activity context, and the progress listener does nothing
     * while it is null; it is held weakly, so it does not by itself keep the activity reachable
     * from the listener.
     */
    public WeakReference<Activity> activityWeakReference;

    /**
     * Only the two-argument constructor, the one used when inflating from XML, calls init; views
     * built through this or the three-argument constructor have no inflated children and null view
     * fields.
     */
    public ReadFloatView(@NonNull Context context) {
        super(context);
    }

    public ReadFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReadFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the layout into this view, looks up the children, starts the frame animation and
     * wires both clickable views to the same action. The handlers cast the context to ReadActivity
     * and read collBookBean, so they expect a ReadActivity host and an earlier showView call.
     */
    private void init(final Context context) {
        if (context instanceof Activity) {
            activityWeakReference = new WeakReference<>((Activity) context);
        }
        LayoutInflater.from(context).inflate(R.layout.read_float_view_layout, this);
        linstenView = findViewById(R.id.raad_view_listenview);
        linstenIv = findViewById(R.id.read_book_listen_iv);
        circularProgressView = findViewById(R.id.lay_qqj_common_listen_progress);
        frameLayout = findViewById(R.id.lay_qqj_common_listen);
        iv = findViewById(R.id.qqj_common_iv_book_float);
        // Must follow the frameLayout lookup, since startIvAnima skips the animation when
        // frameLayout is null.
        startIvAnima();
        // Collapses the reader menu first, then opens the listen screen for the book passed to
        // showView.
        linstenIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReadActivity) context).toggleMenu(true);
                ListenBookActivity.invoke(context, collBookBean.get_id());
            }
        });
        linstenView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ReadActivity) context).toggleMenu(true);
                ListenBookActivity.invoke(context, collBookBean.get_id());
            }
        });
    }

    private void startIvAnima() {
        if (frameLayout != null) {
            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_rotate2);
            frameLayout.startAnimation(anim);
        }
    }

    /**
     * Detaches both the progress listener and the player listener, but only when a PlayService
     * exists; with no service nothing is cleared.
     */
    public void release() {
        PlayService service = PlayAppHelper.get().getPlayService();
        if (service != null) {
            ListenBookManager.getInstance().setListener(null);
            service.setPlayerListener(null);
        }
    }

    public void showView(CollBookBean collBookBean) {
        this.collBookBean = collBookBean;
        // Playing case shows the cover and progress ring and hides the plain icon; any other case,
        // including no service, does the reverse.
        if(PlayAppHelper.get().getPlayService()!=null&&PlayAppHelper.get().getPlayService().isPlaying()){
            String coverUrl = ListenBookManager.getInstance().getCoverUrl();
            ComImageLoadUtils.loadCropImage(getContext(),coverUrl,iv);
            linstenView.setVisibility(VISIBLE);
            // Replaces any earlier progress listener, because ListenBookManager holds a single
            // listener.
            ListenBookManager.getInstance().setListener(new ListenBookManager.ProgressListener() {
                @Override
                public void onProgress(final int total, final int progress) {
                    // Without an activity reference the callbacks are ignored entirely.
                    if(activityWeakReference!=null) {
                        if(ActivityUtil.existActivity(activityWeakReference.get())){
                            if(circularProgressView!=null){
                                // Percent as a truncated int, e.g. total 200 and progress 50 give
                                // 50.0 / 200.0 * 100 = 25; a total of 0 makes the double division
                                // yield infinity or NaN, which the int cast turns into
                                // Integer.MAX_VALUE or 0.
                                int per= (int) (Double.parseDouble(progress+"")/Double.parseDouble(total+"")*100);
                                circularProgressView.setProgress(per);
                            }
                        }else{
                            // Once the activity is gone, the listener unregisters itself, so later
                            // progress callbacks stop reaching this view.
                            PlayService service = PlayAppHelper.get().getPlayService();
                            if (service != null) {
                                ListenBookManager.getInstance().setListener(null);
                            }
                        }
                    }

                }
            });
            linstenIv.setVisibility(GONE);
        }else{
            linstenIv.setVisibility(VISIBLE);
            linstenView .setVisibility(GONE);
        }
    }
}
