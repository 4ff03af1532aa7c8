package app.novel.main.event;

/**
 * Posted by HomeFragmentV2 once the channel request has completed.
 */
public class ChannelRefreshEvent {
}
