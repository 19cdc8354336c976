/*
 * Shows the user's expense entries for a chosen period as a table with totals, and exports them to
 * PDF after a rewarded video ad. Choosing a period in the spinner builds a SQL query.
 * DatabaseHandler.getAllexpensedata fills dataArrayList from that query, and startLoadData then
 * runs LoadDataTask. The task shows a spinner dialog for two seconds and then calls loadData on
 * the UI thread, which rebuilds the table and the three totals from that list. dataArrayList is
 * the state shared by the table, the totals and the PDF, so the exported file holds the rows of
 * the last spinner choice. The edit icon on each row hands that entry to ExpenseActivity through
 * static Utils fields.
 */
package com.elverio.salary.tracker;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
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
import android.view.ViewGroup.LayoutParams;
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
import java.util.Locale;

public class ViewExpenseActivity extends BaseActivity implements RewardedVideoAdListener {


    /**
     * Table rebuilt from scratch by each loadData call: a header row, then one data row and one
     * separator row per entry.
     */
    private TableLayout mTableLayout;
    /**
     * Today as dd/MM/yyyy, computed once in onCreate; the 'today' spinner choice matches this text
     * exactly against the stored date column.
     */
    String formattedDate;
    /**
     * Running totals recomputed by loadData from dataArrayList; loadData resets them to zero
     * first, so repeated loads do not add up.
     */
    int credit=0;
    int debit=0;
    int  balance=0;
    Typeface typeface;
    String fname,lname,des;
    int saalary;
    ImageView back;
    TextView totalbal,totalcredit,totaldebit;
    /**
     * Date string of the last single-day choice (today or yesterday); the month-range choices
     * leave it unchanged.
     */
    String days;
    Button pdf;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * SQL text of the last spinner choice, passed to DatabaseHandler.getAllexpensedata.
     */
    String selectQuery;
    DatabaseHandler databaseHandler;
    /**
     * Rows of the current period; replaced by the list the handler returns on each spinner choice,
     * and read by loadData and by the PDF export.
     */
    ArrayList<Dataexpense> dataArrayList=new ArrayList<>();
    /**
     * Created in onCreate before any LoadDataTask runs, since the task's onPreExecute configures
     * and shows it.
     */
    ProgressDialog mProgressBar;
    /**
     * Delays table building. onPreExecute blocks input with a non-cancelable spinner dialog, and
     * doInBackground sleeps two seconds off the UI thread. onPostExecute, back on the UI thread,
     * builds the table and then hides the dialog. The rows are already fetched before execute is
     * called.
     */
    class LoadDataTask extends AsyncTask<Integer, Integer, String> {
        @Override
        protected void onPreExecute() {
            ViewExpenseActivity.this.mProgressBar.setCancelable(false);
            ViewExpenseActivity.this.mProgressBar.setMessage("Fetching Data..");
            ViewExpenseActivity.this.mProgressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            ViewExpenseActivity.this.mProgressBar.show();
        }

        @Override
        protected String doInBackground(Integer... arg0) {
            try {
                // An interruption only cuts the wait short; both paths return the same text, so
                // onPostExecute still runs and the table is still built.
                Thread.sleep(2000);
                return "Task Completed.";
            } catch (InterruptedException e) {
                e.printStackTrace();
                return "Task Completed.";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // loadData creates and changes views, so it must run here on the UI thread rather than
            // in doInBackground.
            ViewExpenseActivity.this.loadData();
            ViewExpenseActivity.this.mProgressBar.dismiss();
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the progress dialog in case a LoadDataTask is still waiting, so the dialog
        // window does not outlive the activity.
        this.mProgressBar.dismiss();
        // Releases the rewarded ad created in onCreate, for which this activity is the listener.
        this.mRewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    private void loadRewardedVideoAd() {
        // The ad unit id comes from the rewardedid string resource; each load prepares the ad that
        // the PDF button shows next.
        this.mRewardedVideoAd.loadAd(getString(R.string.rewardedid), new AdRequest.Builder().build());
    }

    /**
     * Order matters here. The locale is applied before setContentView so the inflated layout uses
     * strings for the saved language. mProgressBar is created before the startLoadData call at the
     * end, because that call runs the task that shows it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Language code saved under 'language' in the 'preference' file, defaulting to 'en'; it
        // becomes the process-wide default locale and the base context's resource configuration.
        SharedPreferences prefs = getSharedPreferences("preference", MODE_PRIVATE);
        String language = prefs.getString("language", "en");
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_expensedata);
        // Clears the shared edit state that a row's edit icon sets before opening ExpenseActivity,
        // so the Utils fields start empty each time this screen is created.
        Utils.expensedata = false;
        Utils.expenseid = 0;
        Utils.credit = 0;
        Utils.debit = 0;
        Utils.des = "";

        // The ad starts loading at creation so it may be ready by the time the PDF button is
        // tapped.
        this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        this.mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        mProgressBar = new ProgressDialog(this);
        Calendar c = Calendar.getInstance();
        typeface = Typeface.createFromAsset(getAssets(), "fonts/avenirltstd_medium.otf");
        this.formattedDate = sdf.format(c.getTime());

        back = findViewById(R.id.b11);
        totalbal = findViewById(R.id.tbal);
        totalcredit = findViewById(R.id.tcredit);
        totaldebit = findViewById(R.id.tdebit);

        pdf = findViewById(R.id.pdf11);

        // Profile fields from the same 'preference' file feed the PDF: first and last name are
        // joined with a space, salary defaults to 0 and designation to an empty string when unset.
        SharedPreferences sp = getSharedPreferences("preference", MODE_PRIVATE);
        fname = sp.getString("username", "");
        lname=sp.getString("lastname","");
        des = sp.getString("designation","");
        saalary=sp.getInt("salary",0);

        // The PDF is created once the rewarded video has been watched
        pdf.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() is called only when an ad has finished loading; otherwise the tap has no
                // effect and no PDF is written.
                if (ViewExpenseActivity.this.mRewardedVideoAd.isLoaded()) {
                    ViewExpenseActivity.this.mRewardedVideoAd.show();
                }
            }
        });


        this.back.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewExpenseActivity.this.onBackPressed();
            }
        });
        Spinner spinner = findViewById(R.id.spinner);
        this.databaseHandler = new DatabaseHandler(getApplicationContext());
        // Spinner labels come from the planets_array resource; the position handling below assumes
        // their order is today, yesterday, then four month ranges.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.planets_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        this.mTableLayout = findViewById(R.id.tableInvoices);
        // Stretching all columns lets the four cells of each row share the full table width.
        this.mTableLayout.setStretchAllColumns(true);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Each choice fetches rows synchronously on the UI thread, stores them in
                // dataArrayList, then starts LoadDataTask to redraw; the table keeps showing the
                // previous rows until the task finishes two seconds later.
                switch (position) {
                    case 0:
                        ViewExpenseActivity.this.days = ViewExpenseActivity.this.formattedDate;
                        // Exact text match: a row counts as today's only if its date column holds
                        // the same dd/MM/yyyy string.
                        ViewExpenseActivity.this.selectQuery = "SELECT * FROM userexpense WHERE date = '" + ViewExpenseActivity.this.days + "'";
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;

                    case 1:
                        // Yesterday is taken from the calendar, so on the first of a month it
                        // yields the last day of the previous month.
                        ViewExpenseActivity.this.days = ViewExpenseActivity.this.getYesterdayDateString();
                        ViewExpenseActivity.this.selectQuery = "SELECT * FROM userexpense WHERE date = '" + ViewExpenseActivity.this.days + "'";
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;
                    case 2:
                        // Positions 2 to 5 use query with 1, 3, 6 and 12, giving ranges that end
                        // today.
                        ViewExpenseActivity.this.selectQuery = ViewExpenseActivity.this.query(1);
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;
                    case 3:
                        ViewExpenseActivity.this.selectQuery = ViewExpenseActivity.this.query(3);
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;
                    case 4:
                        ViewExpenseActivity.this.selectQuery = ViewExpenseActivity.this.query(6);
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;
                    case 5:
                        ViewExpenseActivity.this.selectQuery = ViewExpenseActivity.this.query(12);
                        ViewExpenseActivity.this.dataArrayList.clear();
                        ViewExpenseActivity.this.dataArrayList = ViewExpenseActivity.this.databaseHandler.getAllexpensedata(ViewExpenseActivity.this.selectQuery);
                        ViewExpenseActivity.this.startLoadData();
                        return;
                    // Any other position leaves the list, table and totals as they were.
                    default:
                        return;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // dataArrayList is still empty here, so this pass draws only the header row and zero
        // totals until a spinner choice fetches rows.
        startLoadData();
    }

    /**
     * Each call starts a new task; each task redraws from whatever dataArrayList holds when it
     * finishes.
     */
    public void startLoadData() {
        new LoadDataTask().execute(0);
    }

    /**
     * Builds a BETWEEN query from now shifted back by mon months, up to now;
     * the stored dd/MM/yyyy text is compared as yyyyMMdd, so the range is chronological.
     */
    public String query(int mon) {
        // c2 is now and c1 a copy moved back mon months; cloning takes both ends from the same
        // instant.
        Calendar c2 = Calendar.getInstance();
        Calendar c1 = (Calendar) c2.clone();
        // Calendar clamps the day when the target month is shorter, so the 31st moved back one
        // month lands on that month's last day.
        c1.add(Calendar.MONTH, -mon);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        // substr takes characters 7-10 (year), 4-5 (month) and 1-2 (day) of the dd/MM/yyyy column,
        // forming a yyyyMMdd key. BETWEEN is inclusive, so both the start day and today are
        // included. For mon = 1, rows from the same day last month through today match.
        return "SELECT * FROM userexpense WHERE substr(date,7,4)||substr(date,4,2)||substr(date,1,2) BETWEEN'" + dateFormat.format(c1.getTime()) + "' AND '" + dateFormat.format(c2.getTime()) + "'";
    }

    /**
     * Today minus one calendar day, in the same dd/MM/yyyy form the stored dates use.
     */
    private String getYesterdayDateString() {
        DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        return dateFormat.format(cal.getTime());
    }

    /**
     * Counts runs of letters, where any non-letter character, digits and punctuation included,
     * ends a run. For 'ab c', 'a' and 'b' set found, and the space counts one word and clears
     * found. 'c', as the last character, counts the second word, giving 2. An empty string returns
     * 0 because the loop never runs.
     */
    public static int countWords(String str) {
        int len = str.length() - 1;
        int temp = 0;
        int found = 0;
        for (int i = 0; i < str.length(); i++) {
            // A letter that is not the last character only marks that a run is open; the count
            // happens when the run ends.
            if (Character.isLetter(str.charAt(i)) && i != len) {
                found = 1;
            } else if (!Character.isLetter(str.charAt(i)) && found != 0) {
                temp++;
                found = 0;
            } else if (Character.isLetter(str.charAt(i)) && i == len) {
                temp++;
            }
        }
        return temp;
    }

    /**
     * Rebuilds the table and totals from dataArrayList and must run on the UI thread. Loop index
     * -1 yields the header row, with grey backgrounds and the header text size. Every other index
     * yields a data row of date, credit, debit and description cells, followed by a one-pixel
     * separator row.
     */
    public void loadData() {
        credit = 0;
        debit = 0;
        balance = 0;

        // getDimension returns pixel values, which is why the text sizes below are set with
        // COMPLEX_UNIT_PX.
        final int cellTextSize = (int) getResources().getDimension(R.dimen.font_size_verysmall);
        final int headerTextSize = (int) getResources().getDimension(R.dimen.font_size_small);
        int n = dataArrayList.size();
        // Old rows are removed first, so a new period replaces the table rather than appending to
        // it.
        mTableLayout.removeAllViews();
        // Index -1 builds the header row
        for (int i = -1; i < n; i++) {

            // Stays null for the header pass; every read of entry sits under i > -1 or in the else
            // branch of i == -1.
            Dataexpense entry = null;
            if (i > -1) {
                entry = dataArrayList.get(i);
            }

            // Date
            TextView textViewDate = new TextView(this);
            android.widget.TableRow.LayoutParams textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

            textViewDate.setLayoutParams(textViewLayoutParams);
            textViewDate.setGravity(Gravity.CENTER);
            textViewDate.setPadding(5, 15, 0, 15);
            if (i == -1) {
                textViewDate.setText("Date");
                textViewDate.setTypeface(typeface);
                textViewDate.setBackgroundColor(Color.parseColor("#f0f0f0"));
                textViewDate.setTextColor(Color.parseColor("#000000"));
                textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            } else {
                textViewDate.setTypeface(typeface);
                textViewDate.setBackgroundColor(Color.parseColor("#FAFAFA"));
                textViewDate.setText(String.valueOf(entry.date));
                textViewDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
            }

            // Credit
            TextView textViewCredit = new TextView(this);
            // The header cell fills the width; data cells wrap their text but fill the row height.
            if (i == -1) {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                textViewCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            } else {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                textViewCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
            }
            textViewCredit.setLayoutParams(textViewLayoutParams);
            textViewCredit.setGravity(Gravity.CENTER);
            textViewCredit.setPadding(5, 15, 0, 15);
            if (i == -1) {
                textViewCredit.setText("Credit");
                textViewCredit.setTypeface(typeface);
                textViewCredit.setBackgroundColor(Color.parseColor("#f7f7f7"));
                textViewCredit.setTextColor(Color.parseColor("#000000"));
                textViewCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            } else {
                textViewCredit.setTypeface(typeface);
                textViewCredit.setBackgroundColor(Color.parseColor("#ffffff"));
                textViewCredit.setTextColor(Color.parseColor("#000000"));
                textViewCredit.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
                 textViewCredit.setText(""+entry.credit);
            }

            // The debit text sits inside a vertical LinearLayout, which becomes the row's third
            // column and carries the #f8f8f8 background behind the cell.
            LinearLayout linearLayoutDebit = new LinearLayout(this);
            linearLayoutDebit.setOrientation(LinearLayout.VERTICAL);
            linearLayoutDebit.setBackgroundColor(Color.parseColor("#f8f8f8"));

            TextView textViewDebit = new TextView(this);
            if (i == -1) {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textViewDebit.setLayoutParams(textViewLayoutParams);
                textViewDebit.setTypeface(typeface);
                textViewDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
            } else {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textViewDebit.setLayoutParams(textViewLayoutParams);
                textViewDebit.setTypeface(typeface);
                textViewDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
            }

            textViewDebit.setGravity(Gravity.CENTER);
            textViewDebit.setPadding(5, 15, 0, 15);

            if (i == -1) {
                textViewDebit.setText("Debit");
                textViewDebit.setTypeface(typeface);
                textViewDebit.setBackgroundColor(Color.parseColor("#f7f7f7"));
                textViewDebit.setTextColor(Color.parseColor("#000000"));
                textViewDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);

            } else {
                textViewDebit.setTypeface(typeface);
                textViewDebit.setBackgroundColor(Color.parseColor("#FAFAFA"));
                textViewDebit.setTextColor(Color.parseColor("#000000"));
                textViewDebit.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
                    textViewDebit.setText(""+entry.debit);
            }


            linearLayoutDebit.addView(textViewDebit);

            // Description
            LinearLayout linearLayoutDescription = new LinearLayout(this);
            linearLayoutDescription.setOrientation(LinearLayout.HORIZONTAL);
            // The description column is a horizontal container: the header holds only the title,
            // while data rows add the edit icon after the text.
            linearLayoutDescription.setGravity(Gravity.RIGHT);
            linearLayoutDescription.setLayoutParams(new android.widget.TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView textViewDescription = new TextView(this);
            if (i == -1) {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                textViewDescription.setLayoutParams(textViewLayoutParams);
                linearLayoutDescription.setBackgroundColor(Color.parseColor("#f7f7f7"));
            } else {
                textViewLayoutParams = new android.widget.TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                textViewDescription.setLayoutParams(textViewLayoutParams);
                linearLayoutDescription.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            textViewDescription.setGravity(Gravity.LEFT);
            textViewDescription.setPadding(0, 15, 0, 15);
            if (i == -1) {
                textViewDescription.setText("Description");
                textViewDescription.setTypeface(typeface);
                textViewDescription.setBackgroundColor(Color.parseColor("#f7f7f7"));
                textViewDescription.setTextColor(Color.parseColor("#000000"));
                textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
                linearLayoutDescription.addView(textViewDescription);
            } else   {
                textViewDescription.setBackgroundColor(Color.parseColor("#ffffff"));
                textViewDescription.setTextColor(Color.parseColor("#000000"));
                String temp = entry.desc;
                // Descriptions over 16 characters are cut to their first 13 plus '...', so the
                // shown text is at most 16 characters; a 20-character description shows as 13
                // characters and the ellipsis, while one of exactly 16 is shown whole.
                if(temp.length() > 16 )
                {
                     temp = temp.substring(0,13)+"...";
                }
                textViewDescription.setText(temp);
                textViewDescription.setTypeface(typeface);
                textViewDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, cellTextSize);
                final ImageView imageView = new ImageView(this);
                imageView.setImageResource(R.drawable.edit);
                // Left padding of 200 pixels pushes the icon away from the description text.
                imageView.setPadding(200,15,20,15);


                linearLayoutDescription.addView(textViewDescription);
                linearLayoutDescription.addView(imageView);
                // Captured as a final local because the click listener below runs later and needs
                // this row's entry.
                final Dataexpense finalRow = entry;
                // Opens the selected entry for editing
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ExpenseActivity receives the entry through these static Utils fields
                        // rather than Intent extras: expensedata is set true alongside this row's
                        // id, both amounts and the full, untruncated description.
                        Utils.expensedata = true;
                        Utils.expenseid = finalRow.getId();
                        Utils.credit = finalRow.credit;
                        Utils.debit = finalRow.debit;
                        Utils.des = finalRow.desc;
                        Intent i = new Intent(getApplicationContext(), ExpenseActivity.class);
                        ViewExpenseActivity.this.startActivity(i);
                        // This screen is closed, so it is not left on the back stack beneath
                        // ExpenseActivity.
                        ViewExpenseActivity.this.finish();
                    }
                });


            }

            TableRow tableRow = new TableRow(this);
            // Row ids follow the loop index: 0 for the header and 1 to n for the data rows.
            tableRow.setId(i + 1);
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tableRowParams.setMargins(0, 0, 0, 0);
            tableRow.setPadding(0, 0, 0, 0);

            tableRow.setLayoutParams(tableRowParams);
            tableRow.addView(textViewDate);
            tableRow.addView(textViewCredit);
            tableRow.addView(linearLayoutDebit);

            tableRow.addView(linearLayoutDescription);

            if (i > -1) {
                tableRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }

            mTableLayout.addView(tableRow, tableRowParams);
            // Separator
            if (i > -1) {
                TableRow trSep = new TableRow(this);
                TableLayout.LayoutParams tableRowParamss = new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tableRowParamss.setMargins(0, 0, 0, 0);
                trSep.setLayoutParams(tableRowParamss);
                TextView tvSep = new TextView(this);
                TableRow.LayoutParams tvSepLay = new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Spans all four columns so the 1-pixel grey line crosses the whole row.
                tvSepLay.span = 4;
                tvSep.setLayoutParams(tvSepLay);
                tvSep.setBackgroundColor(Color.parseColor("#d9d9d9"));
                tvSep.setHeight(1);
                trSep.addView(tvSep);
                mTableLayout.addView(trSep, tableRowParamss);
            }
        }
        // Totals are summed from the list, not the views; for credits of 500 and 100 and debits of
        // 200, the labels show 600, 200 and a balance of 400.
        for(int i = 0; i < dataArrayList.size(); i++)
        {
            credit += dataArrayList.get(i).credit;
            debit += dataArrayList.get(i).debit;
        }
        totalcredit.setText("Total Credit     : "+credit);
        totaldebit.setText("Total Debit      : "+debit);
        balance = credit - debit;
        totalbal.setText("Total Balance   : "+balance);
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

    /**
     * A rewarded ad is shown only once, so a fresh one is requested after each close.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Runs when the user watches the video to the end. It writes the rows currently in
     * dataArrayList to a new PDF in the Diamond folder on external storage, then reports success
     * or the exception message in a toast.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onRewardedVideoCompleted() {
        File folder1 = new File(Environment.getExternalStorageDirectory() + "/Diamond");
        if (!folder1.exists()) {
            // mkdir creates only this last folder level.
            folder1.mkdir();
        }

        // Naming the file by the current time in milliseconds gives each export its own file, so
        // earlier PDFs are kept; ViewPdfActivity lists this folder.
        String file_name1=folder1.getAbsolutePath() + "/"+System.currentTimeMillis()+".pdf";
        try {
            new CreatePDFexpense().createPdf(this.fname + " " + this.lname,this.saalary, this.des, dataArrayList, file_name1);
            Toast.makeText(getApplicationContext(), "PDF store successfully in" + folder1.getAbsolutePath(), 2000).show();
        } catch (DocumentException de1) {
            de1.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not stored: " + de1.getMessage(), 2000).show();
        } catch (IOException e2) {
            e2.printStackTrace();
            Toast.makeText(getApplicationContext(), "PDF not stored: " + e2.getMessage(), 2000).show();
        }


        // Requests another ad for the next export.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
    }

}
