package core.novel.app.event.listen;

/**
 * Event for the listening screen: type says what happened (1 total time known, 3 playing,
 * 4 paused with an optional message, 5 loading ended, 9 listening time used up, 10 reward video
 * watched, 12 screen opened with its book json...).
 */
public class ListenEvent {
    private final int type;
    private int totalTime;
    private String content;

    public ListenEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** The opened book's json travels as the content: another open screen of a different book closes. */
    public void setJson(String json) {
        this.content = json;
    }
}
