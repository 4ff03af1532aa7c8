package app.model.item;

/**
 * Posted by the home page as it scrolls: tag 2 once it is scrolled past its first row, 1 at the
 * top. The main screen's tab bar keeps it to decide what a repeat tap on home does.
 */
public class Tick {
    private final int tag;

    public Tick(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
