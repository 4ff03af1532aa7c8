package lib.reader.app.event;

/**
 * Tells the book screens about the shelf: 1 the page style changed, 2 the book was added.
 */
public class BookShelfEvent {
    private final int type;

    public BookShelfEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
