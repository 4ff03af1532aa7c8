package ext.app.reader.event.read;

/**
 * Posted by the reader when the page may be turned again (a forced ad or wait has ended).
 */
public class CanReadEvent {
}
