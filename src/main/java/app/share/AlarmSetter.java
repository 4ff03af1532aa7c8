/*
 * Writes reminders into the system calendar through the CalendarContract provider. setAlarm first
 * finds a calendar id with firstCalendarId, then inserts an event there, then inserts a reminder
 * row tied to the new event's id. removeAlarm deletes events by title. Failures are caught and
 * logged, so callers see only false or nothing.
 */
package app.share;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import java.util.TimeZone;

/**
 * Calendar reminders: an event titled with the reminder copy at the given time, with an alarm
 * the given number of minutes before it, in the phone's first calendar.
 */
public class AlarmSetter {

    /** Adds the event; false when there is no calendar or the provider refuses it. */
    public static boolean setAlarm(Context context, String title, String description, long time, int minutesBefore) {
        // A negative id means no calendar could be read, so nothing is written.
        long calendarId = firstCalendarId(context);
        if (calendarId < 0) {
            return false;
        }
        try {
            ContentResolver resolver = context.getContentResolver();
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.DTSTART, time);
            // The event lasts ten minutes: its end is 10 * 60 * 1000 = 600000 ms after the start,
            // and both are epoch milliseconds.
            event.put(CalendarContract.Events.DTEND, time + 10 * 60 * 1000L);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            // The provider needs a time zone for a timed event, so the device's default zone id is
            // stored.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            // A null URI means the provider refused the event, and no reminder is added.
            if (eventUri == null) {
                return false;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of its URI, so for example a URI ending
            // in /events/42 gives 42.
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
            // The alarm fires minutesBefore minutes ahead of DTSTART, and METHOD_ALERT makes it a
            // plain alert.
            reminder.put(CalendarContract.Reminders.MINUTES, minutesBefore);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            // True only when the reminder row was stored as well as the event.
            return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Deletes the events with this title. */
    public static void removeAlarm(Context context, String title) {
        try {
            // The match is on the exact title, across every event the provider lets the app see.
            context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                    CalendarContract.Events.TITLE + " = ?", new String[]{title});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the id of the first row the unsorted Calendars query gives. It returns -1 when there
     * is no cursor, no row, or the query throws. Try-with-resources closes the cursor.
     */
    private static long firstCalendarId(Context context) {
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
