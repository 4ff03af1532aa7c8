/*
 * Shows a full-screen dialog whose texts come from a GiveCouponBean, and keeps the book id,
 * chapter number, background id and type string that it copies from a RedevPostConfig when it is
 * built. onCreate sets up the window, inflates the layout, finds the views, attaches the use and
 * close listeners, fills the texts and reports a show event through StatsReporter. The int type
 * only changes the expiry text colour, and a good type of 3 reveals an extra image. The view
 * fields stay null until onCreate has run, so any code that reads them or calls refresh must wait
 * until the dialog has been created.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.t.b.d.d.RedEnvelopesCloseClickListener;
import c.t.b.d.d.RedEnvelopesUseClickListener;
import c.t.b.d.d.CountdownTask;
import c.t.b.m.m.StatsReporter;

import com.pelsavo.novel.R;
import com.pelsavo.novel.bean.book.RedevPostConfig;
import com.pelsavo.novel.bean.user.GiveCouponBean;

import java.util.Timer;

public class RedEnvelopesShowDialog extends Dialog {
    /**
     * Held for its WindowManager, LayoutInflater and resources. Every use happens inside onCreate,
     * which runs after the dialog is shown.
     */
    public Activity activity;
    public GiveCouponBean giveCouponBean1;
    public TextView mDiscountRtv;
    public TextView mUseTipTv;
    public TextView mTitleTv;
    public TextView mTipTv;
    public TextView mExpireTv;
    public TextView mUseIv;
    public ImageView mCloseIv;
    public ImageView playIv;
    public String bookid;
    public String chapter_num;
    public String redBgId;
    public String mType;
    public int type;
    /**
     * Filled in initDialog with the default display's pixel size. Used as the exact size of the
     * content view.
     */
    public int width,height;
    public TextView tv2;

    /**
     * config is read at once, so it must not be null. t is only stored here, but initView reads
     * it, so it must not be null by the time the dialog is shown.
     */
    public RedEnvelopesShowDialog(@NonNull  Activity context, GiveCouponBean t, int type, RedevPostConfig config) {
        super(context, R.style.Mydialog);

        this.activity=context;
        giveCouponBean1 = t;
        bookid = config.getBookid();
        chapter_num = config.getChapter_num();
        redBgId = config.getRedBgId();
        mType = config.getmType();
        this.type = type;

    }
    /**
     * requestFeature must run before setContentView, because Android throws if a window feature is
     * requested after content has been added. The window settings are therefore all applied before
     * the layout is inflated.
     */
    private void initDialog(int xml) {
        Window win = this.getWindow();
        win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //去除dialog小黑边
        win.setBackgroundDrawableResource(android.R.color.transparent);
        //去除dialog标题
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.setGravity(Gravity.CENTER_HORIZONTAL);

        WindowManager.LayoutParams lp = win.getAttributes();
        // This is a plain assignment, not a bitwise OR. Any flags the window already had are
        // replaced by FLAG_FULLSCREEN alone.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        lp.x = 0;
        lp.y = 0;
        win.setAttributes(lp);
        // Touches outside the content do not dismiss the dialog. It can still close through the
        // close listener or the back key.
        setCanceledOnTouchOutside(false);

        WindowManager wm = activity.getWindowManager();

        Display display = wm.getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        // The view is inflated with a null parent, so the root layout's own size attributes are
        // ignored. The explicit display-sized params take their place.
        setContentView(LayoutInflater.from(activity).inflate(xml, null), layoutParams);
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.red_envelopes_show_title_tv);
        mTipTv = (TextView) findViewById(R.id.red_envelopes_show_tip_tv);
        mUseTipTv = (TextView) findViewById(R.id.red_envelopes_show_use_tip_tv);
        mExpireTv = (TextView) findViewById(R.id.red_envelopes_show_expire_tv);
        mDiscountRtv = (TextView) findViewById(R.id.red_envelopes_show_discount_tv);
        mCloseIv = (ImageView) findViewById(R.id.red_envelopes_show_close_iv);
        playIv = findViewById(R.id.red_envelopes_show_use_iv2);
        tv2 = findViewById(R.id.textView2);
        // Only type 2 changes the expiry colour. Any other value keeps the colour set in the
        // layout.
        if (type == 2) {
            mExpireTv.setTextColor(activity.getResources().getColor(R.color.fff9a3));
        }
        mUseIv = (TextView) findViewById(R.id.red_envelopes_show_use_iv);
        // Both listeners receive this dialog, so they can reach its public fields and dismiss it.
        findViewById(R.id.dsdddd).setOnClickListener(new RedEnvelopesUseClickListener(this));
        mCloseIv.setOnClickListener(new RedEnvelopesCloseClickListener(this));
        refresh();
        // The good type is turned into a string by concatenating it with "". The report is sent
        // once each time initView runs, which happens once per onCreate.
        StatsReporter.reportShow(1, giveCouponBean1.getGood_type()+"", bookid, chapter_num);

    }


    private void refresh() {
        mTitleTv.setText(giveCouponBean1.getTitle());
        mTipTv.setText(giveCouponBean1.getGood_tip());
        mUseTipTv.setText(giveCouponBean1.getUse_tip());
        mDiscountRtv.setText(giveCouponBean1.getGood_num());
        mUseIv.setText(giveCouponBean1.getBtn());
        mExpireTv.setText(giveCouponBean1.getTime_tip());
        tv2.setText(giveCouponBean1.getGood_name());
        // For example, a good type of 3 shows playIv. The value 1, or any other value, hides it
        // completely with GONE.
        if (giveCouponBean1.getGood_type()==3) {
            playIv.setVisibility(View.VISIBLE);
        } else {
            playIv.setVisibility(View.GONE);
        }

    }
    /**
     * Each call creates a new Timer. That timer runs a CountdownTask for this dialog at once and
     * then every 1000 ms on the timer's own thread.
     */
    private void refreshVipTime(String s) {
        new Timer().schedule(new CountdownTask(this, s), 0, 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialog(R.layout.red_envelopes_show_dialog_layout);
        // initDialog has already called refresh through initView. This second pass writes the same
        // texts and visibility again.
        refresh();

    }

    @Override
    public void show() {
        super.show();

    }
}
