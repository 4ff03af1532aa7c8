package app.mine.model;

/**
 * One row of the account-safety list: type 1 is a spacer (height and margin in dp), other types
 * carry a title and a value.
 */
public class MineItemInfo {

    private final int type;
    private String title;
    private String des;
    private int height;
    private int margin;

    public MineItemInfo(int type, String title, String des) {
        this.type = type;
        this.title = title;
        this.des = des;
    }

    public MineItemInfo(int type, int height, int margin) {
        this.type = type;
        this.height = height;
        this.margin = margin;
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

    public int getHeight() {
        return height;
    }

    public int getMargin() {
        return margin;
    }
}
