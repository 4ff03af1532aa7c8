package app.model;

/**
 * Event asking the main screen to show the tab at this position; positions past the last tab
 * carry other requests (10: reload the popup configuration).
 */
public class Offset {
    private final int position;

    public Offset(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
