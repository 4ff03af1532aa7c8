package mine.model;

/**
 * One entry of the mine tab's lists: icon, name, red point and visibility, plus the message,
 * description and divider states the list rows show.
 */
public class MineItem {

    private int resId;
    private String name;
    private int redPoint;
    private int visibility;
    private String msg;
    private String des;
    private int desState;
    private int lineState;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRedPoint() {
        return redPoint;
    }

    public void setRedPoint(int redPoint) {
        this.redPoint = redPoint;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getMsg() {
        return msg;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getDesState() {
        return desState;
    }

    public int getLineState() {
        return lineState;
    }
}
