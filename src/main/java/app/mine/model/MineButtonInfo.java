package app.mine.model;

/**
 * One row of the settings list: its type (7 is a spacer, 6 the logout button), title and value.
 */
public class MineButtonInfo {

    private final int type;
    private String title;
    private String des;

    public MineButtonInfo(int type, String title, String des) {
        this.type = type;
        this.title = title;
        this.des = des;
    }

    public MineButtonInfo(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }
}
