package app.novel.main.event;

/**
 * Posted by HomeFragmentV2 (and the older HomeFragment) once the channel request has completed.
 */
public class ChannelRefreshEvent {
}
