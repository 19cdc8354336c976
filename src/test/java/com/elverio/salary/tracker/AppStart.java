package com.elverio.salary.tracker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.elverio.salary.tracker.stubs.SliderServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app under Robolectric as a phone's launcher does, and does the host's part: the
 * sticky battery broadcast, and the slider stand-in server that the JVM's proxy setting points
 * the app at. It saves target/start-screen.png and prints the visible texts of the screen that
 * the start opens. With -Dstart.profile=first,last,mobile,designation,salary,days,from,to,language
 * it types that profile into the settings form and saves it first. Not a test: the README's start command runs it (mvn test-compile exec:exec).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {

    public static void main(String[] args) throws Exception {
        HttpServer server = SliderServer.start(new File("stubs/slider-images"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Result result = JUnitCore.runClasses(AppStart.class);
        server.stop(0);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static Activity follow(Activity shown) throws ClassNotFoundException {
        Intent next = shadowOf(shown).getNextStartedActivity();
        if (!shown.isFinishing() || next == null) {
            return shown;
        }
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) {
            fields.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), fields);
            }
        }
    }

    @Test
    public void start() throws Exception {
        TestSupport.batteryBroadcast();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(launch.getPackage(), launchers.get(0).activityInfo.name);
        Activity shown = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        shown = follow(shown);
        String profile = System.getProperty("start.profile", "");
        if (shown instanceof SettingActivity && !profile.isEmpty()) {
            // Types the profile into the settings form, as a user does, and saves it.
            String[] values = profile.split(",");
            List<EditText> fields = new ArrayList<>();
            collect(shown.getWindow().getDecorView(), fields);
            for (int i = 0; i < fields.size(); i++) {
                fields.get(i).setText(values[i]);
            }
            ((Spinner) shown.findViewById(R.id.language)).setSelection(Arrays.asList(SettingActivity.LANGUAGES).indexOf(values[fields.size()]));
            shown.findViewById(R.id.save).performClick();
            shown = follow(shown);
        }
        // The slider list and its images come from the stand-in on background threads; then
        // the main looper runs their results, and a first frame lets the slider scroll to its page.
        Thread.sleep(3000);
        View screen = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            screen.draw(new Canvas(bitmap));
        }
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + shown.getClass().getSimpleName() + " (" + png.getPath() + ")");
        for (String text : TestSupport.texts(screen)) {
            System.out.println(text);
        }
    }
}
