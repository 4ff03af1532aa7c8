package module.novel.app.event;

/**
 * Tells the shelf what changed: 1 a book was added, 2 the reading tasks, 3 the tasks were reset,
 * 7 the shelf's books changed (edited or imported) and are read again.
 */
public class BookListEvent {
    private final int type;

    public BookListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
