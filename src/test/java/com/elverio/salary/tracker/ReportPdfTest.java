/*
 * Tests the attendance report and its PDF files end to end. Shifts are inserted into usercheck
 * through DatabaseHandler, and CheckActivity opens ViewActivity through R.id.viewbtn, where the
 * totals and the written PDF are checked. The PDF list in ViewPdfActivity, reached through
 * R.id.pdf, is then driven to open, share and delete a file. pdfList opens that screen anew on
 * each call, so files removed outside the app are noticed.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ReportPdfTest {
    Application app;

    @Before
    public void setUp() {
        app = TestSupport.hostWithProfile();
    }

    @Test
    public void attendanceReportMakesPdfThatIsListedOpenedSharedAndDeleted() throws Exception {
        long now = System.currentTimeMillis();
        // Two shifts today: one closed after 90 minutes with pay 180, and one with checkout 0,
        // duration 00:45:30 and pay 90, which the table shows as "pending".
        new DatabaseHandler(app).insertcheckdata(new Data(TestSupport.daysAgo(0),
                now - 5400000L, now, "01:30:00", 180, 1));
        new DatabaseHandler(app).insertcheckdata(new Data(TestSupport.daysAgo(0),
                now - 3600000L, 0L, "00:45:30", 90, 1));

        CheckActivity home = Robolectric.buildActivity(CheckActivity.class).setup().get();
        home.findViewById(R.id.viewbtn).performClick();
        ViewActivity report = TestSupport.next(home, ViewActivity.class);
        TestSupport.waitFor(() -> !report.mProgressBar.isShowing());
        // The totals add the stored values: 180 + 90 = 270, and 01:30:00 + 00:45:30 = 2:15:30,
        // with the hours not zero-padded.
        assertEquals("Total Salary     : 270", ((TextView) report.findViewById(R.id.tvsal)).getText().toString());
        assertEquals("Total Hours      : 2:15:30", ((TextView) report.findViewById(R.id.tvhour)).getText().toString());
        assertTrue(TestSupport.texts(report.findViewById(R.id.tableInvoices)).contains("pending"));

        // The PDF is written once the rewarded video has played through.
        report.findViewById(R.id.pdf11).performClick();
        File[] pdfs = new File(Environment.getExternalStorageDirectory(), "Diamond").listFiles();
        assertEquals(1, pdfs.length);
        // The first four bytes "%PDF" show a real PDF header, not just a non-empty file.
        assertEquals("%PDF", new String(Files.readAllBytes(pdfs[0].toPath()), 0, 4, "US-ASCII"));

        RecyclerView recycler = pdfList(home);
        TestSupport.waitFor(() -> recycler.getChildCount() == 1);
        RecyclerView.ViewHolder row = recycler.findViewHolderForAdapterPosition(0);
        assertEquals(pdfs[0].getName(), ((TextView) row.itemView.findViewById(R.id.file_name)).getText().toString());

        row.itemView.findViewById(R.id.card_view).performClick();
        // Tapping the card starts a VIEW intent for the file's file: URI with type
        // application/pdf.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());
        assertEquals(Uri.fromFile(pdfs[0]), open.getData());

        row.itemView.findViewById(R.id.img_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        PopupMenu.OnMenuItemClickListener listener = shadowOf(menu).getOnMenuItemClickListener();
        // Menu items are reached by position: index 1 is share, checked by its title, and index 2
        // is delete.
        MenuItem share = menu.getMenu().getItem(1);
        assertEquals(app.getString(R.string.share), share.getTitle().toString());
        listener.onMenuItemClick(share);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing wraps a SEND intent in a chooser and passes the PDF as a content: URI under the
        // asserted authority, not as a file: URI.
        assertEquals("content", stream.getScheme());
        assertEquals("com.appwallet.diamondproject", stream.getAuthority());

        listener.onMenuItemClick(menu.getMenu().getItem(2));
        // Delete removes the file and its adapter row at once, without reopening the screen.
        assertFalse(pdfs[0].exists());
        assertEquals(0, recycler.getAdapter().getItemCount());

        // A PDF deleted outside the app is gone from the list on the next visit.
        report.findViewById(R.id.pdf11).performClick();
        // One new PDF gives one row, so the empty count below comes from the direct deletes.
        assertEquals(1, pdfList(home).getAdapter().getItemCount());
        for (File pdf : new File(Environment.getExternalStorageDirectory(), "Diamond").listFiles()) {
            assertTrue(pdf.delete());
        }
        assertEquals(0, pdfList(home).getAdapter().getItemCount());
    }

    private static RecyclerView pdfList(CheckActivity home) {
        home.findViewById(R.id.pdf).performClick();
        return TestSupport.next(home, ViewPdfActivity.class).findViewById(R.id.cardList);
    }

    @Test
    public void oneMonthShowsTheShiftsOfTheLastMonthOnly() {
        // With shifts dated 20 and 40 days back, spinner position 2, the one-month range, leaves
        // only the 100 of the newer shift.
        new DatabaseHandler(app).insertcheckdata(new Data(TestSupport.daysAgo(20), 0L, 0L, "01:00:00", 100, 1));
        new DatabaseHandler(app).insertcheckdata(new Data(TestSupport.daysAgo(40), 0L, 0L, "02:00:00", 50, 1));
        CheckActivity home = Robolectric.buildActivity(CheckActivity.class).setup().get();
        home.findViewById(R.id.viewbtn).performClick();
        ViewActivity report = TestSupport.next(home, ViewActivity.class);
        ((Spinner) report.findViewById(R.id.spinner)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.waitFor(() -> !report.mProgressBar.isShowing());
        assertEquals("Total Salary     : 100", ((TextView) report.findViewById(R.id.tvsal)).getText().toString());
    }
}
