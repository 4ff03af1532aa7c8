package support.novel.app.event;

/**
 * The login state changed (1: logged in).
 */
public class LoginStateEvent {
    private final int state;

    public LoginStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
