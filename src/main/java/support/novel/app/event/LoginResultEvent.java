package support.novel.app.event;

/**
 * A login step on the event bus: type 2 carries the code of a one-click sign-in for the login
 * screen to send, type 7 tells the login screen that the code screen has logged in.
 */
public class LoginResultEvent {
    private int type;
    private String code;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
