package support.novel.app.event;

/**
 * Asks the older ranking list to reload: type 1 requests the ranking again.
 */
public class RankingRefreshEvent {
    private final int type;

    public RankingRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
