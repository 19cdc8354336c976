package com.elverio.salary.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the host's part (the sticky battery broadcast), a saved profile, waiting
 * for background work, and reading a screen's texts.
 */
public class TestSupport {

    /** A device always has a sticky battery broadcast, which the home screen reads. */
    static void batteryBroadcast() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** The host's part and a saved profile of 30000 a month over 30 days, 09:00 to 17:00. */
    static Application hostWithProfile() {
        batteryBroadcast();
        saveProfile("09:00", "17:00");
        return RuntimeEnvironment.getApplication();
    }

    static void saveProfile(String from, String to) {
        RuntimeEnvironment.getApplication().getSharedPreferences("preference", Context.MODE_PRIVATE).edit()
                .putString("username", "Asha").putString("lastname", "Patel").putString("designation", "Clerk")
                .putInt("salary", 30000).putInt("workingday", 30)
                .putString("ofctimefrom", from).putString("ofctimeto", to).commit();
    }

    /** The date of the day that lies the given number of days before today, as the app stores it. */
    static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime());
    }

    /** Idles the main looper until the condition holds, while background threads run. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Creates the activity that the given one started last, as the host would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            // An empty field shows its hint.
            CharSequence text = ((TextView) view).getText();
            text = text.length() == 0 ? ((TextView) view).getHint() : text;
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
