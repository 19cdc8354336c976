/*
 * Drives the settings form in a Robolectric-hosted app and checks everything one save produces.
 * The `fill` method types eight values into the form, and a click on save is then checked against
 * several places. These are the "preference" shared preferences, the user table read through
 * `DatabaseHandler`, the activity started next, a freshly built form and the alarms in the shadow
 * `AlarmManager`. Alarms are keyed by receiver class and their time is checked by `goesOffAt`.
 * Each receiver is then fired by hand, and `text` reads notification 101. The second test leaves
 * one field blank and expects nothing to be saved or started.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Set in `setUp` and used for preferences, the database and system services.
     */
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The home screen that a successful save opens reads the sticky battery broadcast, so it
        // must exist before any activity is built.
        TestSupport.batteryBroadcast();
    }

    /**
     * Values must come in the order of `ids`; fewer than eight throws
     * `ArrayIndexOutOfBoundsException` and extra ones are ignored.
     */
    private void fill(SettingActivity activity, String... values) {
        int[] ids = {R.id.fname, R.id.lname, R.id.mobile, R.id.designation, R.id.salary, R.id.workingday, R.id.timefrom, R.id.timeto};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(values[i]);
        }
    }

    @Test
    public void saveStoresProfileSetsRemindersAndOpensHome() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        fill(activity, "Asha", "Patel", "9876543210", "Clerk", "30000", "26", "09:30", "18:00");
        ((Spinner) activity.findViewById(R.id.language)).setSelection(1);
        activity.findViewById(R.id.save).performClick();

        SharedPreferences prefs = app.getSharedPreferences("preference", Context.MODE_PRIVATE);
        assertEquals("Asha", prefs.getString("username", ""));
        assertEquals("Clerk", prefs.getString("designation", ""));
        // Salary and working days typed as text are stored as ints, so "30000" is read back as
        // 30000.
        assertEquals(30000, prefs.getInt("salary", 0));
        assertEquals(26, prefs.getInt("workingday", 0));
        assertEquals("09:30", prefs.getString("ofctimefrom", ""));
        assertEquals("18:00", prefs.getString("ofctimeto", ""));
        assertEquals("hi", prefs.getString("language", ""));
        try (Cursor cursor = new DatabaseHandler(app).getReadableDatabase().rawQuery("SELECT username, mobileno FROM user", null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("Asha", cursor.getString(0));
            // The mobile number is read with `getLong` because 9876543210 is above the int limit
            // of 2147483647.
            assertEquals(9876543210L, cursor.getLong(1));
        }
        assertTrue(activity.isFinishing());
        // Hindi was chosen, so the home screen shows Hindi.
        CheckActivity home = TestSupport.next(activity, CheckActivity.class);
        assertEquals("चेक इन", ((Button) home.findViewById(R.id.checkin)).getText().toString());
        // The quote on screen must be one of the entries `HomeScreenTest.quotes` returns for
        // "hindiquote".
        assertTrue(HomeScreenTest.quotes("hindiquote").contains(((TextView) home.findViewById(R.id.txtquotes)).getText().toString()));

        // Shown again, the form holds what was saved.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The number stored as a long comes back into the field as the same digits.
        assertEquals("9876543210", ((EditText) again.findViewById(R.id.mobile)).getText().toString());
        assertEquals("26", ((EditText) again.findViewById(R.id.workingday)).getText().toString());
        // The saved "hi" is mapped back to spinner position 1.
        assertEquals(1, ((Spinner) again.findViewById(R.id.language)).getSelectedItemPosition());

        // A daily alarm at each office time; each receiver posts its reminder when it goes off.
        Map<String, ShadowAlarmManager.ScheduledAlarm> alarms = new HashMap<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // Every scheduled alarm must repeat once a day.
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            // Keyed by the receiver class in each alarm's pending intent; two alarms for one
            // receiver would share a key, so the size check also proves the receivers differ.
            alarms.put(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName(), alarm);
        }
        // One alarm for check-in and one for check-out.
        assertEquals(2, alarms.size());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // 09:30 is 570 minutes into the day; the extra "index" must be 0, and the default of -1
        // reveals a missing extra.
        Intent checkIn = goesOffAt(alarms.get(AlarmReceiver.class.getName()), 9, 30);
        assertEquals(0, checkIn.getIntExtra("index", -1));
        // The receiver is called directly with the alarm's own intent instead of waiting for the
        // alarm to fire.
        new AlarmReceiver().onReceive(app, checkIn);
        assertTrue(text(notifications).startsWith("Please Check in"));

        // The check-out alarm must fall at 18:00, which is 1080 minutes.
        new AlarmReceiver2().onReceive(app, goesOffAt(alarms.get(AlarmReceiver2.class.getName()), 18, 0));
        // The text is the check-out string, a space and the saved office end time.
        assertEquals(app.getString(R.string.pleasecheckout) + " 18:00", text(notifications));
    }

    /**
     * Compares minutes of the day in the default time zone: 9 and 30 give 9*60+30 = 570. The
     * trigger must also lie after now, so an office time already past today only passes if the
     * alarm is set on a later day.
     */
    private static Intent goesOffAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour * 60 + minute, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        // Returns the intent saved in the pending intent so the caller can deliver it to the
        // receiver.
        return shadowOf(alarm.operation).getSavedIntent();
    }

    /**
     * Both receivers post under id 101, so reading right after each `onReceive` gets the text just
     * posted.
     */
    private static String text(NotificationManager notifications) {
        Notification notification = shadowOf(notifications).getNotification(101);
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void emptyFieldIsRefused() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The fourth value, the designation, is blank.
        fill(activity, "Asha", "Patel", "9876543210", "", "30000", "26", "09:30", "18:00");
        activity.findViewById(R.id.save).performClick();
        assertEquals(app.getString(R.string.allfilesrequried), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No activity is started when the form is refused.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The `username` key stays unset, so the default "" comes back.
        assertEquals("", app.getSharedPreferences("preference", Context.MODE_PRIVATE).getString("username", ""));
    }
}
