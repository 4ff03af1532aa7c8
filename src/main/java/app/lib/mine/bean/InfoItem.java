package app.lib.mine.bean;

/**
 * One row of the user-info list: its type (1 avatar, 2 text), title and value.
 */
public class InfoItem {

    private final int type;
    private final String title;
    private final String value;

    public InfoItem(int type, String title, String value) {
        this.type = type;
        this.title = title;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
