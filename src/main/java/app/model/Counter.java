package app.model;

/**
 * A home screen signal with a count: 2 starts the first channel's first load, 3 scrolls the page
 * to the top, anything else hides the loading view.
 */
public class Counter {
    private final int count;

    public Counter(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
