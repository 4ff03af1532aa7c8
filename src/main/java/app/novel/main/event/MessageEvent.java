package app.novel.main.event;

/**
 * A named message on the event bus: MainActivity posts "home_load", the channel views post
 * "homechanneltype1"/"homechanneltype2"; HomeFragmentV2 acts on the name.
 */
public class MessageEvent {
    private final String name;
    private final Object value;

    public MessageEvent(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }
}
