package app.model.item;

/**
 * Posted by the older home page when its book-list title scrolls into view: the channel index
 * whose first book-list page reports its books as shown.
 */
public class Index {
    private final int index;

    public Index(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
