/*
 * Collects the user profile and persists it. onCreate fills the form from the "preference"
 * SharedPreferences file. The save click refuses any empty field, writes every field back to that
 * file and inserts a contact row through DatabaseHandler. It then schedules two daily broadcasts
 * through setAlarm, with request codes 0 for check-in and 1 for check-out, before opening
 * CheckActivity. setAlarm turns an "HH:mm" string into the next future occurrence of that time of
 * day.
 */
package com.elverio.salary.tracker;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

/**
 * The profile form. Save stores the profile in the "preference" file and in the database, sets
 * the daily check-in and check-out reminders, then opens the home screen.
 */
public class SettingActivity extends BaseActivity {
    /**
     * The codes of the languages in R.array.languages, in the same order.
     */
    static final String[] LANGUAGES = {"en", "hi", "gu"};
    EditText fname, lname, mobile, designation, salary, workingday, timefrom, timeto;
    Spinner language;
    Button save;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_setting);
        fname = findViewById(R.id.fname);
        lname = findViewById(R.id.lname);
        mobile = findViewById(R.id.mobile);
        designation = findViewById(R.id.designation);
        salary = findViewById(R.id.salary);
        workingday = findViewById(R.id.workingday);
        timefrom = findViewById(R.id.timefrom);
        timeto = findViewById(R.id.timeto);
        language = findViewById(R.id.language);
        save = findViewById(R.id.save);

        // The stored values are shown; the numbers only once they have been saved.
        final SharedPreferences sharedPreferences = getSharedPreferences("preference", MODE_PRIVATE);
        fname.setText(sharedPreferences.getString("username", ""));
        lname.setText(sharedPreferences.getString("lastname", ""));
        mobile.setText(sharedPreferences.getString("mobileno", ""));
        designation.setText(sharedPreferences.getString("designation", ""));
        if (sharedPreferences.contains("salary")) {
            salary.setText("" + sharedPreferences.getInt("salary", 0));
            workingday.setText("" + sharedPreferences.getInt("workingday", 0));
        }
        timefrom.setText(sharedPreferences.getString("ofctimefrom", ""));
        timeto.setText(sharedPreferences.getString("ofctimeto", ""));
        // indexOf gives -1 for a stored code missing from LANGUAGES, and Math.max turns that into
        // position 0, the first entry.
        language.setSelection(Math.max(0, Arrays.asList(LANGUAGES).indexOf(sharedPreferences.getString("language", "en"))));

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One empty field stops the save with a single toast, before anything is written.
                for (EditText field : new EditText[]{fname, lname, mobile, designation, salary, workingday, timefrom, timeto}) {
                    if (field.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.allfilesrequried), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String from = timefrom.getText().toString();
                String to = timeto.getText().toString();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("username", fname.getText().toString());
                editor.putString("lastname", lname.getText().toString());
                editor.putString("mobileno", mobile.getText().toString());
                editor.putString("designation", designation.getText().toString());
                editor.putInt("salary", Integer.parseInt(salary.getText().toString()));
                editor.putInt("workingday", Integer.parseInt(workingday.getText().toString()));
                editor.putString("ofctimefrom", from);
                editor.putString("ofctimeto", to);
                // The spinner position indexes LANGUAGES directly, so R.array.languages and
                // LANGUAGES must keep the same length and order.
                editor.putString("language", LANGUAGES[language.getSelectedItemPosition()]);
                // commit() writes synchronously, so the values are stored before CheckActivity
                // reads them.
                editor.commit();

                // when the profile is saved
                new DatabaseHandler(getApplicationContext()).insertContact(fname.getText().toString(), lname.getText().toString(),
                        Long.parseLong(mobile.getText().toString()), salary.getText().toString(),
                        designation.getText().toString(), from, to);

                // Request codes 0 and 1 keep the two PendingIntents apart; on a later save,
                // FLAG_UPDATE_CURRENT and the same code make AlarmManager replace the earlier
                // alarm instead of adding a second one.
                setAlarm(new Intent(getApplicationContext(), AlarmReceiver.class).putExtra("index", 0), from, 0);
                setAlarm(new Intent(getApplicationContext(), AlarmReceiver2.class), to, 1);

                startActivity(new Intent(getApplicationContext(), CheckActivity.class));
                finish();
            }
        });
    }

    /**
     * Repeats the broadcast every day at the "HH:mm" time, from its next occurrence. A time that
     * does not parse sets no alarm.
     */
    void setAlarm(Intent intent, String time, int requestCode) {
        // Only the hour and minute of the parsed value are used below; its date part is dropped in
        // favour of today's.
        Calendar at = Calendar.getInstance();
        try {
            // Parsing is lenient by default: "25:00" rolls over to 01:00, and only that hour and
            // minute are kept.
            at.setTime(new SimpleDateFormat("HH:mm").parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            // Returning here leaves any earlier alarm for this request code in place.
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, at.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, at.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already past today, or exactly now, moves to tomorrow; at 10:15 a "09:00"
        // reminder first fires at 09:00 the next day.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DATE, 1);
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP fires on wall-clock time and wakes the device; INTERVAL_DAY repeats it each
        // day after the first trigger.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }
}
