package app.novel.main.event.ui;

/**
 * The home top bar's background: type 1 brings the image key of page position, type 2 the style
 * (value, the first visible row of that page's list; 0 lets the image show).
 */
public class TopBgEvent {
    public int type;
    public String imageKey;
    public int position;
    public int value;

    public TopBgEvent(int type, String imageKey, int position) {
        this(type, imageKey, position, 0);
    }

    public TopBgEvent(int type, String imageKey, int position, int value) {
        this.type = type;
        this.imageKey = imageKey;
        this.position = position;
        this.value = value;
    }
}
