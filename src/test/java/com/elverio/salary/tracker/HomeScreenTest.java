/*
 * Tests CheckActivity under Robolectric: its quote and clock views, the image slider fed by
 * SliderServer through the JVM's http.proxyPort setting, and the check-in and check-out cycle that
 * writes a usercheck row. checkInAndOutAfter clicks check-in, then moves that row's checkin time
 * back in the database before clicking check-out, so pay and duration can be checked without
 * waiting. saveProfile changes the office hours before the screen opens.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.ViewPagerEx;
import com.elverio.salary.tracker.stubs.SliderServer;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    Application app;

    @Before
    public void setUp() {
        app = TestSupport.hostWithProfile();
    }

    private CheckActivity home() {
        return Robolectric.buildActivity(CheckActivity.class).setup().get();
    }

    static List<String> quotes(String asset) throws Exception {
        // The asset is read from src/main/assets relative to the working directory, and its
        // "quotes" array is returned as strings.
        JSONArray array = new JSONObject(new String(Files.readAllBytes(new File("src/main/assets", asset).toPath()),
                StandardCharsets.UTF_8)).getJSONArray("quotes");
        List<String> quotes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            quotes.add(array.getString(i));
        }
        return quotes;
    }

    @Test
    public void homeShowsQuoteTickingClockAndClockFace() throws Exception {
        ActivityController<CheckActivity> controller = Robolectric.buildActivity(CheckActivity.class).setup();
        CheckActivity activity = controller.get();
        // The shown quote only has to be one of the englishquote entries, not a fixed one.
        assertTrue(quotes("englishquote").contains(((TextView) activity.findViewById(R.id.txtquotes)).getText().toString()));
        LinearLayout clock = activity.findViewById(R.id.l11);
        assertTrue(clock.getChildAt(0) instanceof AnalogClock);
        TextView seconds = activity.findViewById(R.id.ts);
        String before = seconds.getText().toString();
        // Sleeping past one real second gives the seconds text a chance to change before polling.
        Thread.sleep(1300);
        TestSupport.waitFor(() -> !seconds.getText().toString().equals(before));
        assertNotEquals(before, seconds.getText().toString());

        // Once the screen is destroyed the clock stops ticking.
        controller.destroy();
        // After destroy the pending work is drained; a change of the seconds text within 1.3 s
        // would mean the ticking outlived the screen.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        String last = seconds.getText().toString();
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(last, seconds.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void clockFaceDrawsTheChosenHourFormat() {
        Bitmap twelveHour = drawClock(home());
        // DISPLAY_24h in the default shared preferences switches the hour format, so the second
        // screen must draw a different bitmap.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(CheckActivity.DISPLAY_24h, true).commit();
        Bitmap twentyFourHour = drawClock(home());
        assertFalse(twelveHour.sameAs(twentyFourHour));
    }

    private static Bitmap drawClock(CheckActivity activity) {
        View clock = ((LinearLayout) activity.findViewById(R.id.l11)).getChildAt(0);
        // createBitmap throws on a zero width, so the clock must already be laid out by setup().
        assertTrue(clock.getWidth() > 0);
        Bitmap bitmap = Bitmap.createBitmap(clock.getWidth(), clock.getHeight(), Bitmap.Config.ARGB_8888);
        clock.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static int slides(CheckActivity activity) {
        ViewPagerEx pager = activity.findViewById(com.daimajia.slider.library.R.id.daimajia_slider_viewpager);
        // getRealCount counts the slides without the repeated pages of the infinite adapter.
        return ((InfinitePagerAdapter) pager.getAdapter()).getRealCount();
    }

    @Test
    public void sliderShowsOneSlideForEachImageOfTheServer() throws Exception {
        HttpServer server = SliderServer.start(new File("stubs/slider-images"), 0);
        // The previous proxy port is restored in finally; port 0 lets the server take any free
        // port.
        String port = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            CheckActivity activity = home();
            TestSupport.waitFor(() -> slides(activity) == 3);
            assertEquals(3, slides(activity));
        } finally {
            System.setProperty("http.proxyPort", port);
            server.stop(0);
        }
    }

    @Test
    public void sliderStaysEmptyWithoutServer() throws Exception {
        CheckActivity activity = home();
        // With no server answering, the test expects no slides while the check-in button still
        // shows.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, slides(activity));
        assertTrue(activity.findViewById(R.id.checkin).isShown());
    }

    private Data checkInAndOutAfter(long elapsed) {
        CheckActivity activity = home();
        activity.findViewById(R.id.checkin).performClick();
        // After the click the test waits for admob_int to report not loaded before checking the
        // toast and the check-out button.
        TestSupport.waitFor(() -> !activity.adhandler.admob_int.isLoaded());
        assertFalse(activity.adhandler.admob_int.isLoaded());
        assertEquals(app.getString(R.string.checkinsuccess), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.checkout).isShown());
        DatabaseHandler db = new DatabaseHandler(app);
        // The open shift's row id is kept under "id" in the preference file, and check-out resets
        // it to 0.
        int id = app.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("id", 0);
        // Setting checkin to now minus elapsed makes check-out see that much time worked without
        // waiting.
        db.getWritableDatabase().execSQL("UPDATE usercheck SET checkin = ? WHERE _id = ?",
                new Object[]{System.currentTimeMillis() - elapsed, id});
        activity.findViewById(R.id.checkout).performClick();
        assertTrue(activity.findViewById(R.id.checkin).isShown());
        assertEquals(0, app.getSharedPreferences("preference", Context.MODE_PRIVATE).getInt("id", -1));
        List<Data> rows = db.getAlldata();
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    @Test
    public void checkOutPaysTheWholeElapsedMinutes() {
        // 30000 over 30 days is 1000 a day; 8 office hours give 125 an hour, 2 a minute.
        Data shift = checkInAndOutAfter((2 * 60 + 30) * 60 * 1000L);
        // 150 minutes at 2 a minute give 300; the duration starts with 02:30 and its seconds
        // depend on timing.
        assertEquals(150 * 2, shift.getSalary());
        assertTrue(shift.getDiffe().startsWith("02:30:"));
        assertTrue(shift.getCheckout() > shift.getCheckin());
        assertEquals(app.getString(R.string.chekoutsuccess), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void officeTimesAreReadOnTheTwentyFourHourClock() {
        // 12:00 to 20:00 is 8 office hours, as 09:00 to 17:00 is.
        TestSupport.saveProfile("12:00", "20:00");
        // The same 300 as the default case shows that the rate depends only on the 8-hour span.
        assertEquals(150 * 2, checkInAndOutAfter((2 * 60 + 30) * 60 * 1000L).getSalary());
    }

    @Test
    public void zeroOfficeHoursWarnAndPayNothing() {
        // Equal from and to times give zero office hours; check-out then shows
        // R.string.choosecurrecttime and stores a salary of 0.
        TestSupport.saveProfile("09:00", "09:00");
        Data shift = checkInAndOutAfter(60 * 60 * 1000L);
        assertEquals(0, shift.getSalary());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.choosecurrecttime)));
    }
}
