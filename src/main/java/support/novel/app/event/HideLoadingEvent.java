package support.novel.app.event;

/**
 * Posted by the older ranking list once its pages are filled or its request failed.
 */
public class HideLoadingEvent {
}
