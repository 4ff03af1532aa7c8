package lib.novel.app.event.bus;

/**
 * Posted after a login that started from the invitation entry, so the welfare page can show it.
 */
public class InvitationEvent {
}
