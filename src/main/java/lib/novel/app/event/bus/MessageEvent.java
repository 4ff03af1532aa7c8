package lib.novel.app.event.bus;

/**
 * A message between the app and its web pages: an index says what it is (7: the page asks for a
 * package's install state, 5: that state as a JSON array), the value carries its text.
 */
public class MessageEvent {
    private final int index;
    private String value;

    public MessageEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
