package app.novel.module.event;

/**
 * A message on the event bus: a numbered one (the reader's page mode, menu, auto page, page count
 * and ad messages; a dialog's dismiss) or a named one with a value (notices, the default category).
 * The reader's download, unlock and reward events (RecordDetail) are numbered messages too.
 */
public class EventMessage {
    private final int type;
    private final String name;
    private final Object value;
    private int num;

    public EventMessage(int type) {
        this(type, null, null);
    }

    public EventMessage(String name, Object value) {
        this(0, name, value);
    }

    private EventMessage(int type, String name, Object value) {
        this.type = type;
        this.name = name;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /** The id the message is about (a book's file key, a red envelope). */
    public String getId() {
        return null;
    }

    /** A download's progress text. */
    public String getProgress() {
        return null;
    }

    public String getExtra() {
        return null;
    }
}
