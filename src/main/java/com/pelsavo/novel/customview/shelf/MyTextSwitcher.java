/*
 * Cycles a TextSwitcher through a list of strings with in and out animations. A Timer thread
 * ticks, and each tick posts message 1 to a Handler so the text changes on the thread that built
 * the view. setResources replaces the strings and leaves a fresh, unscheduled Timer.
 * setTextStillTime then starts the ticks, and close cancels them.
 */
package com.pelsavo.novel.customview.shelf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.pelsavo.novel.R;
import com.pelsavo.novel.pagereader.utils.ScreenUtils;
import com.pelsavo.novel.utils.other.UIUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MyTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory {

    public Context context;
    /**
     * Starting at -1 makes the first tick show item 0.
     */
    public int index = -1;
    public ArrayList<String> resources = new ArrayList<>();
    public SwitchHandler myHandler;
    public Timer timer;

    public MyTextSwitcher(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The context must be an Activity or this cast throws; the Handler binds to the Looper of
        // the thread running the constructor.
        myHandler = new SwitchHandler((Activity) context);
        setFactory(this);
        setInAnimation(AnimationUtils.loadAnimation(context, R.anim.txt_in_animation));
        setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.txt_out_animation));
    }

    /**
     * Wraps to the start: with 3 strings and index 2, position 3 becomes 0.
     */
    private int next() {
        int position = index + 1;
        if (position > resources.size() - 1) {
            position -= resources.size();
        }
        return position;
    }

    private void updateText() {
        try {
            // Skips the update when index is past the list, as with an empty list where next()
            // yields 0.
            if (resources.size() > index) {
                setText(resources.get(index));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void close() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public View makeView() {
        // The switcher calls this factory for each of its two child views, so both get the same
        // size and colour.
        TextView textView = new TextView(context);

        textView.setTextSize(ScreenUtils.pxToSp(UIUtils.getDimen(R.dimen.sp_11)));
        textView.setTextColor(getResources().getColor(R.color.ff7033));
        return textView;
    }

    public void setResources(ArrayList<String> datas) {
        // Cancels any running ticks and leaves a new, unscheduled Timer; index is not reset, so
        // cycling resumes from the old position.
        close();
        if (timer == null) {
            timer = new Timer();
        }
        resources.clear();
        resources.addAll(datas);
        if (resources.size() > 0) {
        }

    }

    /**
     * With no timer this only creates one, so ticks start only on a later call; otherwise the
     * first tick comes after 1000 ms and then every delay ms.
     */
    public void setTextStillTime(long delay) {
        if (timer == null) {
            timer = new Timer();
        } else {
            timer.scheduleAtFixedRate(new TickTask(), 1000, delay);
        }

    }

    public class TickTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer's thread, so it only posts message 1 and leaves the text change to
            // the Handler.
            myHandler.sendEmptyMessage(1);
        }

    }

    public class SwitchHandler extends Handler {

        public SwitchHandler(Activity activity) {
            new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                index = next();
                updateText();
            }

        }
    }
}
