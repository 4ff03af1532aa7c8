package support.novel.app.event;

/**
 * The user's data changed (10: a new user logged in).
 */
public class UserStateEvent {
    private final int type;

    public UserStateEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
