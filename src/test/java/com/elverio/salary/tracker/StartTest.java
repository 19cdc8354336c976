/*
 * Checks where `MainActivity` routes on launch. With no saved profile it opens `SettingActivity`;
 * with a profile in the "preference" store it opens `CheckActivity`. In both cases it finishes
 * itself.
 */
package com.elverio.salary.tracker;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        TestSupport.batteryBroadcast();
    }

    @Test
    public void startWithoutProfileOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        TestSupport.next(main, SettingActivity.class);
    }

    @Test
    public void startWithProfileOpensHome() {
        // Writes the profile keys, with office hours 09:00 to 17:00, before the activity is built.
        TestSupport.saveProfile("09:00", "17:00");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        TestSupport.next(main, CheckActivity.class);
    }
}
