/*
 * Runs the attendance screen: a ticking digital and analog clock, a random quote from a
 * language-specific asset, a remote image slider, and check-in/check-out buttons that record work
 * sessions and pay through DatabaseHandler. onCreate applies the saved language and builds the
 * views. It starts a one-second Timer whose ticks move to the UI thread to refresh the clock. It
 * picks which button to show from today's rows and the "id" kept in the "preference"
 * SharedPreferences. Check-in inserts a row and stores a row id there; check-out reads that id
 * back, computes elapsed time and pay from the salary, working days and office hours in the same
 * file, writes the result and resets the id to 0. Clock display options come from the default
 * SharedPreferences and reach AnalogClock through configClock.
 */
package com.elverio.salary.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the preference-change and slider-click listeners, but both callbacks are empty, so
 * the display settings read in onCreate keep their values for the life of this instance.
 */
public class CheckActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, BaseSliderView.OnSliderClickListener {

    /**
     * Keys into the default SharedPreferences for the clock options; each is read once in onCreate
     * with its own default, for example DISPLAY_SEC defaults to true and DISPLAY_24h to false.
     */
    public static final String DISPLAY_DATE = "date";
    public static final String DISPLAY_DAY = "day";
    public static final String DISPLAY_SEC = "sec";
    public static final String DISPLAY_BAT = "bat";
    public static final String DISPLAY_SHADOW = "shadow";
    public static final String DISPLAY_24h = "24h";
    public static final String SIZE = "size";
    public static final String COLOR_BG = "bgcolor";
    public static final String COLOR_CL = "clockcolor";
    ImageView back, setting, pdf;
    TextView hourText, minuteText, secondText,quotes;
    /**
     * Replaced by the timer thread on every tick and then read inside the runnable that the tick
     * posts to the UI thread.
     */
    Calendar c;
    LinearLayout clock;
    AnalogClock analogClock;
    Button checkInButton, checkOutButton;
    ArrayList<Data> dataArrayList = new ArrayList<>();
    /**
     * Holds row ids: first the ids of today's rows from getContact, then check-in appends every id
     * from getAlldata; its last element becomes the stored "id".
     */
    ArrayList<Integer> arrayList;
    DatabaseHandler databaseHandler;
    Context context;
    Button expense, viewdata;
    Long checkindata;
    ArrayList<String> quotedata = new ArrayList<>();
    /**
     * Zero-padded date parts set by both button handlers; only month is used further, parsed back
     * to an int for the Data row.
     */
    String month, dd, yer, launguage;
    /**
     * Default SharedPreferences with the clock display options, separate from the named
     * "preference" file that holds user and attendance data.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public boolean displaydate, displayday, sec, bat, Shadow, twh;
    public int size, color3, color5, form;
    public String font, postion;
    public RelativeLayout view;
    private SliderLayout sliderLayout;
    public HashMap<String, Integer> sliderImages;
    /**
     * Screen size in pixels; configClock passes half of each as the clock centre.
     */
    public int height, width;
    public Boolean enabled=true;
    AdRequestHandler adhandler;
    Timer timer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // no display off
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The saved language is applied to the resources before setContentView, so the layout
        // inflates with strings for that locale; "en" is used when nothing is saved.
        SharedPreferences sharedPreferences = getSharedPreferences("preference", MODE_PRIVATE);
        launguage = sharedPreferences.getString("language", "en");
        Locale locale = new Locale(launguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_second);
        clock = findViewById(R.id.l11);
        // Built in code instead of the layout; it is added to the clock container only after
        // configClock has given it its first settings.
        analogClock = new AnalogClock(getApplicationContext());
        checkInButton = findViewById(R.id.checkin);
        setting = findViewById(R.id.sett);
        setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),SettingActivity.class);
                startActivity(intent);
                // finish() takes this screen off the back stack, so the next time it is opened
                // onCreate runs again and re-reads every preference.
                finish();
            }
        });

        // The interstitial is requested here, and both button handlers later call showInterstitial
        // on the same handler.
        String adid = getResources().getString(R.string.intrestitial_ad_id);
        adhandler = new AdRequestHandler(adid,CheckActivity.this,CheckActivity.this);
        adhandler.requestIntrestial_handler(CheckActivity.this);
        pdf = findViewById(R.id.pdf);
        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ViewPdfActivity.class));
            }
        });
        back = findViewById(R.id.b11);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        checkOutButton = findViewById(R.id.checkout);
        viewdata = findViewById(R.id.viewbtn);
        expense = findViewById(R.id.ex1);
        quotes = findViewById(R.id.txtquotes);

        expense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the static expense fields in Utils to empty values before ExpenseActivity
                // is opened.
                Utils.expensedata = false;
                Utils.expenseid = 0;
                Utils.credit = 0;
                Utils.debit = 0;
                Utils.des = "";
                Intent i=new Intent(getApplicationContext(),ExpenseActivity.class);
                startActivity(i);
            }
        });

        sliderLayout = findViewById(R.id.sliderLayout);
        // The slider list is fetched on a background thread; slides are added in onPostExecute on
        // the UI thread.
        new RetrieveData().execute();

        hourText = findViewById(R.id.th);
        minuteText = findViewById(R.id.tm);
        secondText = findViewById(R.id.ts);

        timer = new Timer();

        // Calendar.HOUR runs from 0 to 11, so midnight and noon read 0 and are shown as 12; %02d
        // pads, for example 7 becomes "07".
        c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR);
        if (hour == 0)
            hour = 12;
        else
            hour = Calendar.getInstance().get(Calendar.HOUR);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        hourText.setText(String.format("%02d", hour));
        minuteText.setText(String.format("%02d", minute));
        secondText.setText(String.format("%02d", second));

        // First tick after one second, then one per second; TimerTask runs on the Timer's own
        // thread, so all view updates are posted through runOnUiThread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                c = Calendar.getInstance();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        int hour = c.get(Calendar.HOUR);
                        if (hour == 0)
                            hour = 12;
                        else
                            hour = Calendar.getInstance().get(Calendar.HOUR);
                        int minute = c.get(Calendar.MINUTE);
                        int second = c.get(Calendar.SECOND);
                        hourText.setText(String.format("%02d",hour));
                        minuteText.setText(String.format("%02d",minute));
                        secondText.setText(String.format("%02d",second));
                        // Pushes the new time and battery level into AnalogClock and forces a
                        // redraw with invalidate.
                        configClock();
                        analogClock.invalidate();
                    }
                });
            }
        }, 1000,1000);
        SharedPreferences sharedPref = getSharedPreferences("preference", MODE_PRIVATE);
        String fname = sharedPref.getString("username", "");
        String lname = sharedPref.getString("lastname", "");
        String desig = sharedPref.getString("designation", "");
        int sal = sharedPref.getInt("salary", 0);

        // Chooses the quote asset file from the language code; "en", "hi" and "gu" each have their
        // own name.
        AssetManager am = getAssets();
        String assetNames = null;
        if (launguage.equals("en")){
             assetNames = "englishquote";
        }
        if (launguage.equals("hi")){
            assetNames = "hindiquote";
        }
        if (launguage.equals("gu")){
            assetNames = "All";
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(am.open(assetNames)));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reads the whole asset in 1024-character chunks; read returns -1 at end of stream, which
        // ends the loop.
        StringBuffer sb = new StringBuffer();
        char[] buf = new char[1024];
        int l = 0;
        try {
            while (( l = reader.read(buf) ) > 0) {
                sb.append(buf, 0, l);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The asset is a JSON object whose "quotes" array holds plain strings, copied in order
        // into quotedata.
        JSONArray jsonArray = null;
        try {
            JSONObject jsonObject = new JSONObject(sb.toString());
            jsonArray = jsonObject.getJSONArray("quotes") ;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i <jsonArray.length() ; i++) {
            try {
                String quote = jsonArray.getString(i);
                quotedata.add(quote);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Random rand = new Random();
        // nextInt(13) gives an index from 0 to 12 inclusive, so one of the first thirteen quotes
        // is shown.
        int r = rand.nextInt(13);
        quotes.setText(quotedata.get(r));
        viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                startActivity(intent);
            }
        });

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        editor = prefs.edit();
        SharedPreferences sharedPreferences1 = getSharedPreferences("preference", MODE_PRIVATE);
        // Row id of the open session, written by check-in and reset to 0 by check-out; 0 is the
        // default when nothing is stored.
        int id = sharedPreferences1.getInt("id", 0);
        arrayList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        long d = calendar.getTimeInMillis();
        // Today's date in "dd/MM/yyyy", the same pattern the check-in handler writes, so
        // getContact can match rows by this key.
        String crdate = new SimpleDateFormat("dd/MM/yyyy").format(date);
        databaseHandler = new DatabaseHandler(getApplicationContext());
        Cursor cursor = databaseHandler.getContact(crdate);
        arrayList.clear();
        // Column 0 of each of today's rows is parsed as an int row id.
        if (cursor.getCount() != 0) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int integer = Integer.parseInt(cursor.getString(0));
                    arrayList.add(integer);
                    cursor.moveToNext();
                }
            }
        }
        cursor.close();

        // Only when the stored id belongs to a row dated today is that row consulted; otherwise
        // both buttons keep the visibility set in the layout.
        if (arrayList.contains(id)) {
            Cursor cursor1 = databaseHandler.getdata(id);
            if (cursor1.getCount() != 0) {
                if (cursor1.moveToFirst()) {
                    while (!cursor1.isAfterLast()) {
                        Long checkin = Long.parseLong(cursor1.getString(3));
                        // A row from another day offers check-in; a row from today with column 3
                        // at 0 offers check-out, and any other value offers check-in.
                        if (!crdate.equals(cursor1.getString(1))) {
                            checkOutButton.setVisibility(View.GONE);
                            checkInButton.setVisibility(View.VISIBLE);
                        } else {
                            if (checkin == 0) {
                                checkOutButton.setVisibility(View.VISIBLE);
                                checkInButton.setVisibility(View.GONE);
                            } else {
                                checkOutButton.setVisibility(View.GONE);
                                checkInButton.setVisibility(View.VISIBLE);
                            }
                        }
                        cursor1.moveToNext();
                    }
                }
            }
            cursor1.close();
        }

        // The display fields below are read once from the default preferences; the listener
        // registered here has an empty callback.
        prefs.registerOnSharedPreferenceChangeListener(this);
        displaydate = prefs.getBoolean(DISPLAY_DATE, true);
        displayday = prefs.getBoolean(DISPLAY_DAY, true);
        sec = prefs.getBoolean(DISPLAY_SEC, true);
        bat = prefs.getBoolean(DISPLAY_BAT, true);
        Shadow = prefs.getBoolean(DISPLAY_SHADOW, false);
        twh = prefs.getBoolean(DISPLAY_24h, false);
        size = prefs.getInt(SIZE, 5);
        postion = prefs.getString("pos", "1");
        color3 = prefs.getInt(COLOR_CL, 0);
        color5 = prefs.getInt(COLOR_BG, 0);
        form = prefs.getInt("form", 0);
        font = prefs.getString("font", "1");
        // Screen size is read before configClock because it supplies the clock centre.
        width = getResources().getDisplayMetrics().widthPixels;
        height = getResources().getDisplayMetrics().heightPixels;
        configClock();
        clock.addView(analogClock);

        checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each check-in first shows the interstitial that was requested in onCreate.
                adhandler.showInterstitial();
                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                long d = calendar.getTimeInMillis();
                // The date string is formatted and then parsed back only to extract zero-padded
                // month, day and year; month "03" later becomes 3 through parseInt.
                String crdate = new SimpleDateFormat("dd/MM/yyyy").format(date);

                try {
                    SimpleDateFormat sdfcheckin = new SimpleDateFormat("dd/MM/yyyy");
                    Date mDate = sdfcheckin.parse(crdate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mDate);
                    month = checkDigit(cal.get(Calendar.MONTH) + 1);
                    dd = checkDigit(cal.get(Calendar.DAY_OF_MONTH));
                    yer = checkDigit(cal.get(Calendar.YEAR));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                databaseHandler = new DatabaseHandler(getApplicationContext());
                // The new row gets the current time in milliseconds, 0 for the other time,
                // "00:00:00" as duration and 0 pay.
                databaseHandler.insertcheckdata(new Data(crdate, d, 0L, "00:00:00", 0, Integer.parseInt(month)));
                dataArrayList = databaseHandler.getAlldata();
                // Appends every stored id after the ids already gathered, so the last element
                // comes from the end of getAlldata's list.
                for (int i = 0; i < dataArrayList.size(); i++) {
                    int id = dataArrayList.get(i).id;
                    arrayList.add(id);
                }
                SharedPreferences.Editor editor = getSharedPreferences("preference",MODE_PRIVATE).edit();
                // With no ids at all the stored id falls back to 1; otherwise the last id in
                // arrayList is kept for check-out to find.
                if (arrayList.size() == 0){
                    editor.putInt("id", 1);
                }else {
                    editor.putInt("id", arrayList.get(arrayList.size() - 1));
                }
                Toast.makeText(getApplicationContext(), getString(R.string.checkinsuccess), Toast.LENGTH_SHORT).show();
                // commit writes synchronously, so the id is on disk before the buttons are
                // swapped.
                editor.commit();
                checkOutButton.setVisibility(View.VISIBLE);
                checkInButton.setVisibility(View.GONE);
            }
        });

        checkOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onClick(View v) {
                adhandler.showInterstitial();
                Long checkin = Long.valueOf(0);
                Date date1 = null, date2 = null;
                String fromTime = null, toTime = null;

                SharedPreferences sharedPreference = getSharedPreferences("preference", MODE_PRIVATE);
                // Salary, working days and office hours come from the "preference" file;
                // ofctimefrom and ofctimeto are "HH:mm" strings.
                int id = sharedPreference.getInt("id", 0);
                int salary = sharedPreference.getInt("salary", 0);
                int workingday = sharedPreference.getInt("workingday",0);
                fromTime = sharedPreference.getString("ofctimefrom", null);
                toTime = sharedPreference.getString("ofctimeto",null);
                // A 24-hour "HH:mm" pattern with no date, so both times fall on the same epoch day
                // and only their gap matters.
                DateFormat dateFormat = new SimpleDateFormat("HH:mm");
                try {
                    date1 = dateFormat.parse(fromTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                try {
                    date2 = dateFormat.parse(toTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Millisecond gap between office start and end, from which whole days, hours and
                // minutes are peeled off in turn.
                long difference = date2.getTime() -date1.getTime();
                // Example: 09:30 to 18:00 gives 30,600,000 ms, so days 0, hours 8 and min 30.
                int days = (int) (difference / (1000 * 60 * 60 * 24));
                int hours = (int) (( difference - ( 1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                int min = (int) (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

                // An end time before the start gives a negative gap; only the hour count is made
                // positive, min keeps its sign.
                if (hours < 0){
                    hours= -hours;
                }

                Log.e("======= Hours"," :: "+hours);

                // Integer division throughout: salary 30000 over 25 working days gives perday
                // 1200, and 8 office hours give hourvise 150.
                int perday =salary /workingday ;
                int hourvise = 0;
                    // With a gap under one hour, hours is 0, the user is warned and hourvise stays
                    // 0, so the pay computed below is 0.
                    if (hours == 0) {
                        Toast.makeText(getApplicationContext(), getString(R.string.choosecurrecttime), 2000).show();
                    } else {
                        hourvise = perday / hours;
                    }


                // Reads the session row for the stored id; column 2 is taken as the check-in time
                // in milliseconds, and with several rows the last one wins.
                Cursor cursor = databaseHandler.getdata(id);
                if (cursor.getCount() != 0) {
                    if (cursor.moveToFirst()) {
                        while (!cursor.isAfterLast()) {
                            checkin = Long.parseLong(cursor.getString(2));
                            cursor.moveToNext();
                        }
                    }
                }
                cursor.close();

                Calendar calendar = Calendar.getInstance();
                Date date = calendar.getTime();
                long d = calendar.getTimeInMillis();
                String crdate = new SimpleDateFormat("dd/MM/yyyy").format(date);

                try {
                    SimpleDateFormat sdfcheckin = new SimpleDateFormat("dd/MM/yyyy");
                    Date mDate = sdfcheckin.parse(crdate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(mDate);
                    month = checkDigit(cal.get(Calendar.MONTH) + 1);
                    dd = checkDigit(cal.get(Calendar.DAY_OF_MONTH));
                    yer = checkDigit(cal.get(Calendar.YEAR));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Elapsed milliseconds from the stored check-in time to now.
                long dif = d - checkin;
                // Formats the elapsed time as hours, minutes and seconds with the higher units
                // removed; 9,000,000 ms gives "02:30:00".
                String actualtime = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(dif),
                        TimeUnit.MILLISECONDS.toMinutes(dif) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(dif)),
                        TimeUnit.MILLISECONDS.toSeconds(dif) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(dif)));
                // Reuses days, hours and min for the elapsed session; these values go only to the
                // log below.
                days = (int) (dif / (1000 * 60 * 60 * 24));
                hours = (int) (( dif - ( 1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60));
                min = (int) (dif - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);

                if (hours < 0){
                    hours= -hours;
                }

                // Integer division again: hourvise 144 gives 2 per minute. The pay below is the
                // whole elapsed minutes times this rate, so 2h30m elapsed gives 150 * 2 = 300.
                final int salaryperminute = hourvise / 60;
                Log.e("CheckActivity", "hour" + hours);
                Log.e("CheckActivity", "hourvise" + hourvise);
                Log.e("CheckActivity", "daysalary" + salaryperminute);
                // Pay is whole elapsed minutes times the per-minute rate; partial minutes are
                // dropped by toMinutes.
                int finalsalary = (int) TimeUnit.MILLISECONDS.toMinutes(dif) * salaryperminute;
                databaseHandler = new DatabaseHandler(getApplicationContext());
                // Writes the closing record for the same id with the check-in time, now, the
                // formatted duration, the pay and the month.
                databaseHandler.insertcheckdataout(new Data(id, crdate, checkin, d, actualtime, finalsalary, Integer.parseInt(month)));
                SharedPreferences.Editor editor = getSharedPreferences("preference",MODE_PRIVATE).edit();
                // Resetting the id to 0 marks that no session is open.
                editor.putInt("id", 0);
                Toast.makeText(getApplicationContext(), getString(R.string.chekoutsuccess), Toast.LENGTH_SHORT).show();
                editor.commit();
                checkInButton.setVisibility(View.VISIBLE);
                checkOutButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the saved language on every resume, so a language changed on another screen
        // affects strings loaded after this point.
        SharedPreferences sharedPreferences = getSharedPreferences("preference", MODE_PRIVATE);
        launguage = sharedPreferences.getString("language", "en");
        Locale locale = new Locale(launguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDestroy() {
        // Stops the clock ticks, so the timer thread no longer holds this screen.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Just finishes, closing this screen without any other back handling.
        finish();
    }

    /**
     * Left-pads single digits with a zero: 5 gives "05", 12 gives "12", and a four-digit year is
     * returned unchanged.
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }

    /**
     * Parses a "yyyy-MM-dd" string to epoch milliseconds in the default time zone, returning 0
     * when parsing fails.
     */
    public long milliseconds(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date mDate = sdf.parse(date);
            long timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
            return timeInMilliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }

    public int getBatteryLevel() {
        // Registering a null receiver for the sticky battery broadcast only returns its last
        // Intent, without subscribing to later ones.
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Missing extras give a middle value of 50 instead of a division by -1.
        if (level == -1 || scale == -1) {
            return 50;
        }
        // Level over scale as a percentage, truncated: level 150 with scale 200 gives 75.
        return (int) (((float) level / (float) scale) * 100.0f);
    }

    /**
     * Gives the clock face the screen's centre, the clock settings, the current time and the
     * battery level.
     */
    void configClock() {
        // Runs from onCreate and from every timer tick, so the battery level and current Date are
        // refreshed once a second.
        analogClock.config(width / 2f, height / 2f, size, new Date(), displaydate, displayday, color3, color5,
                twh, Shadow, getBatteryLevel(), sec, bat, form, font);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    /**
     * Fetches the slider image list off the UI thread and fills sliderLayout when the result comes
     * back.
     */
    class RetrieveData extends AsyncTask<Void,Void,String> {

        @Override
        protected String doInBackground (Void...voids){

            /* Fetch the slider image list from the server */
            HttpURLConnection urlConnection = null;
            BufferedReader reader = null;
            try {
                URL url = new URL("http://slider.example/client/image/service.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                // Sends a POST request with no body; connect opens the connection and
                // getInputStream reads the reply.
                urlConnection.setRequestMethod("POST");

                // return a string that contain the json objects
                urlConnection.connect();
                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                if (inputStream == null) {
                    return null;
                }
                reader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line + "\n");
                }
                if (buffer.length() == 0) {
                    return null;
                }

                return buffer.toString();



            } catch (IOException e) {
                return null;
            } finally {
                // Disconnects and closes the reader on every path, including the early null
                // returns; a failing close is ignored.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (final IOException e) {

                    }
                }
            }
        }

        /*The onPostExecute use to manipulate the Json String that we retrieved from the server, read the image titles
        and add a slide for each of them to the slider, then define the slider's properties*/
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected void onPostExecute(String sliderJsonStr)
        {
            // A null result from doInBackground adds no slides.
            if (sliderJsonStr != null)
            {
                try
                {
                    JSONObject sliderJson = new JSONObject(sliderJsonStr);
                    // The response is an object whose "name" array holds objects; each "title"
                    // value is passed to image() as the picture source.
                    JSONArray slides = sliderJson.getJSONArray("name");
                    for (int i = 0; i <slides.length() ; i ++)
                    {
                        JSONObject slide = slides.getJSONObject(i);
                        String title = slide.getString("title");
                        TextSliderView textSliderView = new TextSliderView(getApplicationContext());

                        // The noimage drawable is shown while loading and on error, and
                        // errorDisappear lets a failed slide drop out of the slider.
                        textSliderView.empty(R.drawable.noimage)
                                .error(R.drawable.noimage)
                                .errorDisappear(true)
                                .image(title)
                                .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                                .setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                                    @Override
                                    public void onSliderClick(BaseSliderView slider) {
                                    }
                                });
                        // Each slide gets an empty Bundle of extras.
                        textSliderView.bundle(new Bundle());
                        sliderLayout.addSlider(textSliderView);


                        // The transformer, centre-bottom indicator and 4000 ms slide duration are
                        // set again on each pass, giving the same end state as setting them once.
                        sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                        sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Visible);
                        sliderLayout.setDuration(4000);


                    }
                }
                catch(JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
    }
}
