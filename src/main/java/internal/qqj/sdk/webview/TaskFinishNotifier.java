package internal.qqj.sdk.webview;

import com.renlemex.sdk.webview.QqjWebViewActivity;

/**
 * Hands the coins a task earned to the task callback that opened the page.
 */
public class TaskFinishNotifier implements Runnable {
    private final int coin;

    public TaskFinishNotifier(QqjWebViewActivity activity, int coin, int cd) {
        this.coin = coin;
    }

    @Override
    public void run() {
        QqjWebViewActivity.getTaskCallback().onFinish(coin);
    }
}
