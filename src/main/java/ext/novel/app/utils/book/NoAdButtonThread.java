package ext.novel.app.utils.book;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.pelsavo.novel.customview.book.read.NoAdBtnView;
import com.pelsavo.novel.ui.book.ReadActivity;

/**
 * Adds the no-ad button at the foot of the reader's end-of-book container, on the main thread,
 * with the remaining ad-free time as the scroll mode's rows show it.
 */
public class NoAdButtonThread extends Thread {
    public final ReadActivity activity;

    public NoAdButtonThread(ReadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.frameLayout == null) {
                    return;
                }
                NoAdBtnView button = new NoAdBtnView(activity);
                button.setBg(0);
                button.setNoAdTime(activity.noAdLong + "");
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
                activity.frameLayout.addView(button, lp);
            }
        });
    }
}
