package lib.novel.app.event.user;

/**
 * Posted when the VIP page is left, so screens showing the membership can refresh it.
 */
public class VipEvent {
}
