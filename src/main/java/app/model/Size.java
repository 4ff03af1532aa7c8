package app.model;

/**
 * Posted when a home page refreshes: its ranking and book-list pages reload their books.
 */
public class Size {
    private final int size;

    public Size(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
