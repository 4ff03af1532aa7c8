package app.model.item;

/**
 * Posted when the home list stops scrolling: the ranking and book-list pages report the books
 * in view.
 */
public class Marker {
    private final int value;

    public Marker(int value) {
        this.value = value;
    }
}
