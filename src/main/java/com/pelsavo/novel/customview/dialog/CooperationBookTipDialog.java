/*
 * Shows a notice whose "我知道了" button stays locked for three seconds behind a countdown. A Timer
 * thread decrements count once per second and posts each new value to the UI thread, which updates
 * the button's label and background alpha. The click handler dismisses only once count reaches 0.
 * Neither back nor an outside touch can cancel the dialog, so the unlocked button is its way out.
 */
package com.pelsavo.novel.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renlemex.base.thread.HandlerManager;
import com.renlemex.base.util.BaseUiUtils;
import com.pelsavo.novel.R;

import java.util.Timer;
import java.util.TimerTask;

public class CooperationBookTipDialog extends Dialog {
    public Context context;
    public TextView btn;

    /**
     * Holds the seconds left before the button works. The Timer thread writes it, and the UI
     * thread and the click handler read it.
     */
    public int count = 3;

    public interface AgreementCallBack {
        public void callBack();
    }


    public CooperationBookTipDialog(Context context) {
        super(context, R.style.base_dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cooper_book_tip_dialog_layout);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        btn =  findViewById(R.id.tvKnow);

        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (BaseUiUtils.getInstance(context).displayMetricsWidth / 4f * 3);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if( count ==0){
                    CooperationBookTipDialog.this.dismiss();
                }
            }
        });
        // Mutating the background before changing its alpha keeps the dimming from reaching other
        // views that share the same drawable.
        btn.getBackground().mutate().setAlpha(120);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                count--;
                // UI thread
                HandlerManager.getInstance().postUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Starting from count 3, the ticks at 1 s and 2 s show "(2s)" and "(1s)"
                        // at alpha 120. The tick at 3 s reaches 0, which restores the plain label
                        // at alpha 225 and cancels the timer.
                        if( count > 0){
                            btn.setText("我知道了(" + count+"s)");
                            btn.getBackground().mutate().setAlpha(120);
                        }else{
                            btn.setText("我知道了");
                            btn.getBackground().mutate().setAlpha(225);
                            count =0 ;
                            timer.cancel();
                        }
                    }
                });

            }
        }, 1000, 1000);

    }

    /**
     * 拦截搜索键
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }
        // Keys other than search are left unconsumed by this method.
        return false;
    }
}
