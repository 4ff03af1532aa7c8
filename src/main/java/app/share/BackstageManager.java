package app.share;

import android.content.Context;

import com.renlemex.common.QqjInitInfoHelper;

/**
 * Tracks the app's trips to the background: state 2 with the time it left, or state 3 when it
 * leaves on purpose (to share), which is not counted. After more than the server's "backstage"
 * seconds away (0 = never), the app goes back through its splash screen.
 */
public class BackstageManager {

    public static final int STATE_NONE = 0;
    public static final int STATE_BACKGROUND = 2;
    public static final int STATE_ENTERED = 3;

    private static BackstageManager instance;

    private int state = STATE_NONE;
    private long timestamp;

    public static synchronized BackstageManager getInstance() {
        if (instance == null) {
            instance = new BackstageManager();
        }
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void enterBackstage() {
        state = STATE_ENTERED;
    }

    public void resetState() {
        state = STATE_NONE;
        timestamp = 0;
    }

    public boolean isBackstageTimeout(Context context) {
        int seconds = QqjInitInfoHelper.getInstance().getBackstage(context);
        return state == STATE_BACKGROUND && seconds > 0
                && System.currentTimeMillis() - timestamp > seconds * 1000L;
    }
}
