/*
 * Shows a table of stored check-in and check-out records for a period picked from a spinner,
 * totals their salary and time, and exports the rows as a PDF after a rewarded video ad is watched
 * to the end. Each spinner choice builds an SQL query, fetches rows through DatabaseHandler into
 * dataArrayList, then starts LoadDataTask, which waits two seconds behind a progress dialog before
 * loadData rebuilds the table and totals on the UI thread. dataArrayList is shared state: the
 * table, the totals and the PDF all read whatever list the latest selection stored. The export
 * button does nothing until an ad has loaded, and the ad is reloaded after each close and each
 * completed export.
 */
package com.elverio.salary.tracker;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Registers itself as the rewarded-video listener, so ad callbacks arrive here and
 * onRewardedVideoCompleted is what triggers the export.
 */
public class ViewActivity extends BaseActivity implements RewardedVideoAdListener {

    /**
     * Rows for the current selection. Each spinner choice replaces this reference with the list
     * the database returns, so the table, the totals and the PDF export all follow the last
     * selection.
     */
    ArrayList<Data> dataArrayList = new ArrayList<>();
    DatabaseHandler databaseHandler;

    Button pdf;
    ImageView back;

    /**
     * days keeps the single dd/MM/yyyy date used by the today and yesterday choices; fname, lname
     * and des are read from preferences once in onCreate and feed the PDF.
     */
    String des, fname, lname, days;
    /**
     * Base salary from preferences, 0 when unset; passed unchanged to the PDF.
     */
    int saalary;
    TextView salary, hour;


    Typeface typeface;
    String selectQuery;
    /**
     * Created once in onCreate and reused by each LoadDataTask; onDestroy dismisses it so a dialog
     * still showing does not outlive the window.
     */
    ProgressDialog mProgressBar;

    Spinner spinner;
    private TableLayout mTableLayout;

    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Today's date as dd/MM/yyyy, computed once in onCreate; the today choice keeps matching that
     * day even if the screen stays open past midnight.
     */
    String formattedDate;

    /**
     * Static, so the totals are shared by all instances and outlive this one; loadData resets both
     * to 0 before each pass and adds up salarynew.
     */
    public static int salarynew, hournew;

    @Override
    public void onBackPressed() {
        // Closes the screen directly; the back icon routes here too.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the ad released before the superclass tears the activity
        // down.
        mProgressBar.dismiss();
        mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    private void loadRewardedVideoAd() {
        // A rewarded ad serves one showing per load, so this runs at start, after each close and
        // after each export.
        mRewardedVideoAd.loadAd(getString(R.string.rewardedid),
                new AdRequest.Builder().build());
    }

    @Override
    protected void onCreate(@Nullable Bundle save) {
        super.onCreate(save);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The stored language code, default en, becomes the default locale and the resource
        // configuration before setContentView, so the layout and strings inflate in that language.
        SharedPreferences sharedPreferences = getSharedPreferences("preference", MODE_PRIVATE);
        String language = sharedPreferences.getString("language", "en");

        final Locale locale = new Locale(language);

        Locale.setDefault(locale);
        Configuration newConfig = new Configuration();
        newConfig.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(newConfig,
                getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_view);


        // Matches the dd/MM/yyyy text the date column holds, so the single-day queries compare
        // like with like.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        typeface = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_medium.otf");
        pdf = findViewById(R.id.pdf11);
        back = findViewById(R.id.b11);
        salary = findViewById(R.id.tvsal);
        hour = findViewById(R.id.tvhour);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mProgressBar=new ProgressDialog(this);
        // The listener is set before loadAd so the load callbacks reach this activity.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        SharedPreferences sharedPreferences1 = getSharedPreferences("preference", MODE_PRIVATE);
        // Missing keys give empty strings and a salary of 0, which then go into the PDF as they
        // are.
        fname = sharedPreferences1.getString("username", "");
        lname = sharedPreferences1.getString("lastname", "");
        des =sharedPreferences1.getString("designation","");
        saalary =sharedPreferences1.getInt("salary",0);

        pdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before an ad has loaded does nothing; the PDF can only come from
                // onRewardedVideoCompleted.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                }
            }
        });

        Calendar calendar = Calendar.getInstance();
        Date today = calendar.getTime();

        formattedDate = dateFormat.format(today);
        mTableLayout = findViewById(R.id.tableInvoices);
        // Stretching all columns spreads the five cells of each row over the table width.
        mTableLayout.setStretchAllColumns(true);

        Spinner spinner = findViewById(R.id.spinner);
        databaseHandler = new DatabaseHandler(getApplicationContext());

        // Adapter positions drive the switch below: 0 today, 1 yesterday, and 2 to 5 the last 1,
        // 3, 6 and 12 months.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attach adapter to spinner
        spinner.setAdapter(adapter);

        // spinner item select listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Every branch follows the same order: build the query, fetch the rows on the UI
                // thread, then start the delayed redraw; a position outside 0 to 5 leaves the
                // table as it was.
                switch (position) {
                    case 0:
                        days = formattedDate;
                        // Exact text match on the stored date, so only rows saved with that
                        // dd/MM/yyyy string are returned.
                        selectQuery = "SELECT * FROM usercheck WHERE date = '" + days + "'";
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                    case 1:
                        days = getYesterdayDateString();
                        selectQuery = "SELECT * FROM usercheck WHERE date = '" + days + "'";
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                    case 2:
                        // query(1) covers from the same day last month up to today, both ends
                        // included by BETWEEN.
                        selectQuery = query(1);
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                    case 3:
                        selectQuery = query(3);
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                    case 4:
                        selectQuery = query(6);
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                    case 5:
                        selectQuery = query(12);
                        dataArrayList.clear();
                        dataArrayList = databaseHandler.getAlldatamonthvise(selectQuery);
                        startLoadData();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Unless a selection has already run, dataArrayList is still the empty list from its
        // declaration here, so this pass draws only the header and zero totals; the spinner's
        // first selection event then loads today's rows.
        startLoadData();
    }

    /**
     * Each call starts a fresh task, since an AsyncTask instance can run only once; quick repeated
     * selections therefore queue several redraws, each built from the list current when it
     * finishes.
     */
    public void startLoadData() {
        LoadDataTask mLoadData = new LoadDataTask();
        mLoadData.execute(0);
    }

    /**
     * Counts runs of letters: a word ends at the first non-letter after letters, and a letter in
     * the last position closes the final word. For "ab c", a and b set the flag, the space counts
     * 1, and c at the last index counts 2. An empty string gives 0, a single letter gives 1, and
     * digits act as separators.
     */
    public static int countWords(String s){
        int wordCount = 0;

        boolean word = false;
        int endOfLine = s.length() - 1;

        for (int i = 0; i < s.length(); i++) {
            // if the char is a letter, word = true.
            if (Character.isLetter(s.charAt(i)) && i != endOfLine) {
                word = true;
                // if char isn't a letter and there have been letters before,
                // counter goes up.
            } else if (!Character.isLetter(s.charAt(i)) && word) {
                wordCount++;
                word = false;
                // last word of String; if it doesn't end with a non letter, it
                // wouldn't count without this.
            } else if (Character.isLetter(s.charAt(i)) && i == endOfLine) {
                wordCount++;
            }
        }
        return wordCount;
    }


    //handles data loading into UI
    public void loadData() {
        // Totals start at 0 for each pass because they are static and would otherwise keep the
        // previous selection's sums.
        salarynew=0;
        hournew=0;

        // Dimensions come back in pixels, which is why every setTextSize below uses
        // COMPLEX_UNIT_PX.
        int textFontSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);
        int textFontSize1 = (int) getResources().getDimension(R.dimen.font_size_small);
        int textFontSize2 = (int) getResources().getDimension(R.dimen.font_size_medium);
        int textFontSize3 = (int) getResources().getDimension(R.dimen.font_size_small11);


        //define num rows equal to the entries stored in the data array list
        int numRows = dataArrayList.size();

        // Clearing first lets repeated calls replace the table instead of appending to it.
        mTableLayout.removeAllViews();

        // starting at -1 adds one row for the header section
        for (int i = -1; i < numRows; i++) {
            Data items = null;
            // items stays null for the header pass, so every read of row data below sits in the
            // else branches.
            if (i > -1) {
                items = dataArrayList.get(i);
            }

            TextView dateLabel = new TextView(this);
            dateLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT));
            dateLabel.setGravity(Gravity.CENTER);
            dateLabel.setPadding(2, 15, 0, 15);
            if (i == -1) {
                dateLabel.setText("Date");
                dateLabel.setTypeface(typeface);
                dateLabel.setBackgroundColor(Color.parseColor("#f0f0f0"));
                dateLabel.setTextColor(Color.parseColor("#000000"));
                dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize3);
            } else {
                dateLabel.setTypeface(typeface);
                dateLabel.setBackgroundColor(Color.parseColor("#FAFAFA"));
                dateLabel.setText(String.valueOf(items.date));
                dateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);

            }

            //-- check in
            TextView checkinLabel = new TextView(this);
            if (i == -1) {
                checkinLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                checkinLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize1);
            } else {
                checkinLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT));
                checkinLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
            }
            checkinLabel.setGravity(Gravity.CENTER);
            checkinLabel.setPadding(5, 15, 0, 15);
            if (i == -1) {
                checkinLabel.setText("Check In");
                checkinLabel.setTypeface(typeface);
                checkinLabel.setBackgroundColor(Color.parseColor("#f7f7f7"));
                checkinLabel.setTextColor(Color.parseColor("#000000"));
                checkinLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize3);
            } else {
                checkinLabel.setTypeface(typeface);
                checkinLabel.setBackgroundColor(Color.parseColor("#ffffff"));
                checkinLabel.setTextColor(Color.parseColor("#000000"));
                checkinLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
                // The check-in timestamp is shown as h : m with AM or PM through getTime.
                long d = items.getCheckin();
                String date = getTime(d);
                checkinLabel.setText(date);
            }




            //-- check out
            LinearLayout checkoutlabelLayout = new LinearLayout(this);
            checkoutlabelLayout.setOrientation(LinearLayout.VERTICAL);
            checkoutlabelLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView checkoutDateLabel = new TextView(this);
            if (i == -1) {
                checkoutDateLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                checkoutDateLabel.setTypeface(typeface);
                checkoutDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize1);
            } else {
                checkoutDateLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                checkoutDateLabel.setTypeface(typeface);
                checkoutDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
            }
            checkoutDateLabel.setGravity(Gravity.CENTER);
            checkoutDateLabel.setPadding(5, 15, 0, 15);
            if (i == -1) {
                checkoutDateLabel.setText("Check Out");
                checkoutDateLabel.setTypeface(typeface);
                checkoutDateLabel.setBackgroundColor(Color.parseColor("#f7f7f7"));
                checkoutDateLabel.setTextColor(Color.parseColor("#000000"));
                checkoutDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize3);
            } else {
                checkoutDateLabel.setTypeface(typeface);
                checkoutDateLabel.setBackgroundColor(Color.parseColor("#FAFAFA"));
                checkoutDateLabel.setTextColor(Color.parseColor("#000000"));
                checkoutDateLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
                long d1 = items.getCheckout();
                String date1 ;
                // A check-out of 0 marks a shift not yet closed and is shown as pending.
                if(d1==0){
                    date1="pending";
                }else {
                    date1 = getTime1(d1);
                }
                checkoutDateLabel.setText(date1);
            }
            checkoutlabelLayout.addView(checkoutDateLabel);



            //-- time difference
            LinearLayout timediffLayout = new LinearLayout(this);
            timediffLayout.setOrientation(LinearLayout.VERTICAL);
            timediffLayout.setGravity(Gravity.RIGHT);
            timediffLayout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));


            TextView diffLabel = new TextView(this);
            if (i == -1) {
                diffLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                timediffLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                diffLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                timediffLayout.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            diffLabel.setGravity(Gravity.CENTER);
            diffLabel.setPadding(5, 15, 0, 15);
            if (i == -1) {
                diffLabel.setText("Time Difference");
                diffLabel.setTypeface(typeface);
                diffLabel.setBackgroundColor(Color.parseColor("#f7f7f7"));
                diffLabel.setTextColor(Color.parseColor("#000000"));
                diffLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize3);
            } else {

                diffLabel.setBackgroundColor(Color.parseColor("#ffffff"));
                diffLabel.setTextColor(Color.parseColor("#000000"));
                // diffe is shown as stored; the totals further down require it to be
                // hours:minutes:seconds.
                diffLabel.setText(items.diffe + "");
                diffLabel.setTypeface(typeface);
                diffLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);
            }

            timediffLayout.addView(diffLabel);

            //-- salary
            LinearLayout salaryLayout = new LinearLayout(this);
            salaryLayout.setOrientation(LinearLayout.VERTICAL);
            salaryLayout.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView salaryLabel = new TextView(this);
            if (i == -1) {
                salaryLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT));
                salaryLayout.setBackgroundColor(Color.parseColor("#f7f7f7"));


            } else {
                salaryLabel.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT));
                salaryLayout.setBackgroundColor(Color.parseColor("#ffffff"));

            }
            salaryLabel.setGravity(Gravity.CENTER);
            salaryLabel.setPadding(5, 15, 0, 15);
            if (i == -1) {
                salaryLabel.setText("Salary");
                salaryLabel.setTypeface(typeface);
                salaryLabel.setBackgroundColor(Color.parseColor("#f7f7f7"));
                salaryLabel.setTextColor(Color.parseColor("#000000"));
                salaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize3);

            } else {

                salaryLabel.setBackgroundColor(Color.parseColor("#FAFAFA"));
                salaryLabel.setTextColor(Color.parseColor("#000000"));
                salaryLabel.setText(items.salary + "");
                salaryLabel.setTypeface(typeface);
                salaryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize);

            }


            salaryLayout.addView(salaryLabel);



            //-- table Row
            TableRow tr = new TableRow(this);
            // Ids run 0 for the header and 1 to numRows for data rows; separator rows get none.
            tr.setId(i + 1);
            TableLayout.LayoutParams trParam = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
            trParam.setMargins(0, 0, 0, 0);
            tr.setPadding(0, 0, 0, 0);
            tr.setLayoutParams(trParam);
            //-- add all views to this row
            tr.addView(dateLabel);
            tr.addView(checkinLabel);
            tr.addView(checkoutlabelLayout);
            tr.addView(timediffLayout);
            tr.addView(salaryLayout);
            if (i > -1) {
                // The listener body is empty, so tapping a data row has no effect.
                tr.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
            mTableLayout.addView(tr, trParam);
            // A one-pixel separator row follows each data row but not the header. It spans all
            // five columns.
            if (i > -1) {
                //-- add a line -
                TableRow trSep = new TableRow(this);
                TableLayout.LayoutParams trParamsep = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);
                trParamsep.setMargins(0, 0, 0, 0);
                trSep.setLayoutParams(trParamsep);
                TextView tvsep = new TextView(this);
                TableRow.LayoutParams tvSepLay = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
                tvSepLay.span = 5;
                tvsep.setLayoutParams(tvSepLay);
                tvsep.setBackgroundColor(Color.parseColor("#d9d9d9"));
                tvsep.setHeight(1);
                trSep.addView(tvsep);
                mTableLayout.addView(trSep, trParamsep);
            }
        }

        // Adds each row's salary; with no rows the total stays 0.
        for (int i = 0; i < dataArrayList.size(); i++) {
            salarynew += dataArrayList.get(i).salary;
        }


        ArrayList<String> timeDifferences  = new ArrayList<String>();
        for (int i = 0; i < dataArrayList.size(); i++) {
            timeDifferences.add(dataArrayList.get(i).diffe);

        }

        int h = 0;
        int m = 0;
        int s = 0;

        // Hours, minutes and seconds are summed separately, then carried below. An entry without
        // three colon-separated integers throws NumberFormatException or
        // ArrayIndexOutOfBoundsException and stops loadData before the totals are shown.
        for(String difference: timeDifferences) {

            // each entry is "hours:minutes:seconds"
            String[] parts = difference.split(":");

            h += Integer.valueOf(parts[0]);
            m += Integer.valueOf(parts[1]);
            s += Integer.valueOf(parts[2]);
        }

        System.out.println(h + ":" + m + ":" + s);
        // Seconds carry into minutes first so that the carry can push minutes over 59. Example:
        // 1:50:40 plus 2:20:30 sums to 3:70:70; seconds give 71 minutes and 10 seconds, then
        // minutes give 4 hours 11 minutes, shown as 4:11:10.
        if(s==60)
        {
            m=m+1;
            s=0;
        }
        else if(s >59)
        {
            int carriedMinutes=s/60;
            m=  m+carriedMinutes;
            s=s % 60;
        }
        System.out.println(h + ":" + m + ":" + s);
        // Hours are not capped, so totals over a day stay in hours.
        if(m==60)
        {
            h=h+1;
            m=0;
        }
        else if(m>59)
        {
            int carriedHours=m/60;
            h=  h+carriedHours;
            m=m % 60;
        }
        System.out.println(h + ":" + m + ":" + s);




        salary.setText("Total Salary     : "+salarynew);


        // Parts are not zero-padded, so five seconds prints as 5, not 05.
        hour.setText("Total Hours      : "+h+":"+m+":"+s);

    }


    /**
     * Fetching happens before the task starts; the task only delays the redraw behind a
     * non-cancelable dialog, and loadData runs in onPostExecute because it changes views, which
     * must happen on the UI thread.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {

        @Override
        protected String doInBackground(Integer... params) {

            try {
                // wait before the table is filled
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupted sleep just ends the delay early; the table is still drawn.
                e.printStackTrace();
            }
            return "Task Completed.";
        }

        @Override
        protected void onPreExecute() {

            mProgressBar.setCancelable(false);
            mProgressBar.setMessage("Fetching Data..");
            mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mProgressBar.show();
        }

        @Override
        protected void onPostExecute(String result) {

            // The redraw comes before the dismiss, so the dialog stays up while the table is
            // rebuilt.
            loadData();
            mProgressBar.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // The ad just shown is spent, so the next one is loaded for the following tap.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }


    /**
     * This is the only place the PDF is written, so the export needs a fully watched video. The
     * file name is the current time in milliseconds, so each export makes a new file. On
     * DocumentException or IOException the trace is printed and a toast tells the user.
     */
    @Override
    public void onRewardedVideoCompleted() {


        // mkdir creates only the final folder, directly under the external storage root.
        File folder = new File(Environment.getExternalStorageDirectory() +
                "/Diamond");
        if (!folder.exists()) {
            folder.mkdir();
        }
        final String myfile = folder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".pdf";
        try {
            // The PDF gets the full name, base salary and designation read in onCreate, and the
            // rows of the current selection.
            new CreatePDF().createPdf(fname + " " + lname, saalary, des, dataArrayList, myfile);
            Toast.makeText(getApplicationContext(), "PDF store successfully in" + folder.getAbsolutePath(), 2000).show();
        } catch (DocumentException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not stored: " + e.getMessage(), 2000).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not stored: " + e.getMessage(), 2000).show();
        }

        // Reloads whether or not the export succeeded, so the button works again once the next ad
        // loads.
        loadRewardedVideoAd();

    }

    /**
     * Builds a range from the same day month months back up to today. The stored dd/MM/yyyy text
     * is compared as yyyyMMdd, so the range is chronological. If that day does not exist in the
     * earlier month, Calendar.add clamps it to that month's last day.
     */
    public String query(int month) {
        String query;
        //getting the current date
        Calendar endCalendar = Calendar.getInstance();
        // Cloning keeps both ends at the same moment, so the range is exactly month calendar
        // months wide.
        Calendar startCalendar = (Calendar) endCalendar.clone();
        // For month 3 the start moves three calendar months back on the same day; month 12 is one
        // year back.
        startCalendar.add(Calendar.MONTH, -month);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

        // substr takes yyyy from positions 7 to 10, MM from 4 to 5 and dd from 1 to 2 of the
        // stored text, and the concatenation gives a yyyyMMdd string that BETWEEN compares as text
        // against the two formatted bounds, both included.
        query = "SELECT * FROM usercheck WHERE substr(date,7,4)||substr(date,4,2)||substr(date,1,2) BETWEEN" +
                "'" + dateFormat.format(startCalendar.getTime()) +
                "' AND '" +
                dateFormat.format(endCalendar.getTime()) +
                "'";
        return query;
    }


    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        // Subtracting a day with Calendar crosses month and year boundaries, so on the first of a
        // month this yields the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    String getTime(long beginningTimestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginningTimestamp);


        // HOUR runs 0 to 11, so midnight and noon read as 12. Minutes are not padded: seven
        // minutes past midnight shows as 12 : 7 AM. The device's default time zone applies.
        String time = (calendar.get(Calendar.HOUR) == 0 ? "12" : calendar.get(Calendar.HOUR)) + " : " + calendar.get(Calendar.MINUTE);
        time += calendar.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";

        return time;
    }
    /**
     * Same format as getTime, applied to check-out timestamps.
     */
    String getTime1(long beginningTimestamp){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginningTimestamp);
        String time = (calendar.get(Calendar.HOUR) == 0 ? "12" : calendar.get(Calendar.HOUR)) + " : " + calendar.get(Calendar.MINUTE);
        time += calendar.get(Calendar.AM_PM) == Calendar.AM ? " AM" : " PM";

        return time;
    }
}
