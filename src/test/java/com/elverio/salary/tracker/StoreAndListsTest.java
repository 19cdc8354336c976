/*
 * Covers storage, list rows and the notification service in separate Robolectric tests. It runs a
 * `DatabaseAdapter` insert, read and delete round trip, and binds `AdapterList` rows including a
 * recycled row and its striped background. It also renders a `CustomAdapter` attendance row whose
 * check-out is pending, and starts `AppService` to check the notification it posts under the id
 * from its start intent. `setUp` only fetches the application and sends the battery broadcast.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StoreAndListsTest {
    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.batteryBroadcast();
    }

    @Test
    public void contactStoreInsertsReadsAndDeletes() {
        // `open()` returns the adapter itself, so the calls can be chained.
        DatabaseAdapter db = new DatabaseAdapter(app).open();
        long id = db.insertContact("Asha", "Patel", "9876543210", "30000", "Clerk", "09:00", "17:00");
        assertTrue(id > 0);
        // The returned cursor is read without `moveToFirst`, so the test relies on it already
        // sitting on the found row.
        Cursor cursor = db.getContact((int) id);
        assertEquals(1, cursor.getCount());
        assertEquals("Asha", cursor.getString(cursor.getColumnIndexOrThrow(DatabaseAdapter.KEY_USERNAME)));
        // The salary passed as the string "30000" is read back as the int 30000.
        assertEquals(30000, cursor.getInt(cursor.getColumnIndexOrThrow(DatabaseAdapter.KEY_SALARY)));
        cursor.close();
        // Expects exactly one row removed for that id.
        assertEquals(1, db.deletOneRecord((int) id));
        assertEquals(0, db.open().getContact((int) id).getCount());
    }

    @Test
    public void contactListShowsStripedRows() {
        Viewddata screen = Robolectric.buildActivity(Viewddata.class).setup().get();
        ListView list = screen.findViewById(R.id.listView1);
        list.setAdapter(new AdapterList(screen, 0, new ArrayList<>(Arrays.asList(
                new ContactListItem("1", "Asha", "asha@example.com"), new ContactListItem("2", "Ravi", "ravi@example.com")))));
        View first = list.getAdapter().getView(0, null, list);
        // Passing the first row as the recycled view checks that it is rebound to the second
        // item's values.
        View second = list.getAdapter().getView(1, first, list);
        assertEquals("2", ((TextView) second.findViewById(R.id.iddd)).getText().toString());
        assertEquals("Ravi", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals("ravi@example.com", ((TextView) second.findViewById(R.id.email)).getText().toString());
        Drawable stripe = second.findViewById(R.id.dilipline).getBackground();
        // The row at position 1 gets `list_thumb_2`; `getCreatedFromResId` names the resource the
        // drawable was loaded from.
        assertEquals(R.drawable.list_thumb_2, shadowOf(stripe).getCreatedFromResId());
        // The `ViewOntextBox` layout also holds an `iddd` view, and it must be a `TextView`.
        assertTrue(Robolectric.buildActivity(ViewOntextBox.class).setup().get().findViewById(R.id.iddd) instanceof TextView);
    }

    @Test
    public void attendanceRowShowsPendingCheckOut() {
        ListView parent = new ListView(app);
        // A record whose times are zero and whose duration text is "00:00:00".
        Data open = new Data(3, "18/12/2026", 0L, 0L, "00:00:00", 0, 12);
        // A parent `ListView` is passed so the row layout has a parent to inflate against.
        View row = new CustomAdapter(new ArrayList<>(Arrays.asList(open)), app).getView(0, null, parent);
        assertEquals("Date:  18/12/2026", ((TextView) row.findViewById(R.id.date)).getText().toString());
        // With no check-out recorded, the row shows "pending" after the label.
        assertEquals("Check Out Time:  pending", ((TextView) row.findViewById(R.id.checout)).getText().toString());
    }

    @Test
    public void notificationServicePostsUnderTheGivenId() {
        // The service is started with flags 0 and start id 1; the `NOTIFICATION_ID` extra of 7
        // sets the id to look for.
        Robolectric.buildService(AppService.class,
                new Intent(app, AppService.class).putExtra(AppService.NOTIFICATION_ID, 7)).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification can appear after `startCommand` returns, so this polls for up to 15
        // seconds while idling the main looper.
        TestSupport.waitFor(() -> shadowOf(manager).getNotification(7) != null);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("Notif title", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification must be on the service's own channel.
        assertEquals(AppService.NOTIFICATION_CHANNEL_ID, notification.getChannelId());
    }
}
