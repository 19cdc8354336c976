/*
 * Form for entering one credit or debit amount with a description and saving it to the userexpense
 * table, either as a new row or as an edit of an existing one. Edit mode depends on static Utils
 * fields: when Utils.expensedata is true, the form is prefilled from Utils.credit, Utils.debit and
 * Utils.des, and submit updates row Utils.expenseid. Submit checks both fields, takes the month
 * from today's date, parses the amount, writes through DatabaseHandler and closes the form. The
 * screen also applies the saved language and loads an interstitial that is shown before the
 * expense list opens.
 */
package com.elverio.salary.tracker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ExpenseActivity extends BaseActivity {
    Button submit,viewdata;
    /**
     * month holds the two-digit month from the latest submit, which is parsed back into an int for
     * the stored row.
     */
    String month,dd, yer;
    EditText editText,description;
    DatabaseHandler databaseHandler;
    boolean adddata;
    String data;
    RadioButton creditbutton,debitbutton;
    ImageView back;
    String launguage;
    AdRequestHandler adhandler;
    String rupees;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_expense);

        adddata = true;


        submit = findViewById(R.id.add);
        editText = findViewById(R.id.e11);
        viewdata = findViewById(R.id.dis);
        description = findViewById(R.id.e111);
        creditbutton = findViewById(R.id.credit);
        debitbutton = findViewById(R.id.debit);
        // Constructing the handler also runs its external-database migration check.
        databaseHandler = new DatabaseHandler(getApplicationContext());

        back = findViewById(R.id.b11);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The stored language code, or "en" when none is saved, becomes the default locale and is
        // applied to the base context's resources.
        SharedPreferences prefs = getSharedPreferences("preference", MODE_PRIVATE);
        launguage = prefs.getString("language", "en");
        Locale locale = new Locale(launguage);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.setLocale(locale);
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        String adid=getResources().getString(R.string.intrestitial_ad_id);
        adhandler=new AdRequestHandler(adid,this,this);
        // Requested at startup so the ad may already be loaded when the view button is tapped.
        adhandler.requestIntrestial_handler(this);

        viewdata.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list opens right after the interstitial call, and finish removes this form
                // so going back from the list does not return to it.
                adhandler.showInterstitial();
                Intent intent = new Intent(getApplicationContext(), ViewExpenseActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // A saved row has one side set to zero, so normally only one block runs. If both are zero,
        // both blocks run and the second wins: the text becomes "0" with credit checked.
        if(Utils.expensedata){
            if(Utils.credit==0){
                editText.setText(""+Utils.debit);
                creditbutton.setChecked(false);
                debitbutton.setChecked(true);
            }
            if(Utils.debit==0){
                editText.setText(""+Utils.credit);
                creditbutton.setChecked(true);
                debitbutton.setChecked(false);
            }
            description.setText(Utils.des);
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                // Checks run in this order: both fields empty, then amount empty, then description
                // empty. Text made only of spaces is not empty and passes.
                if (editText.getText().toString().equals("")&&description.getText().toString().equals("")) {
                    Toast.makeText(getApplicationContext(),getString(R.string.allfilesrequried),Toast.LENGTH_SHORT).show();
                } else {
                    if (editText.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(),getString(R.string.enterrs),Toast.LENGTH_SHORT).show();
                    } else {
                        if (description.getText().toString().equals("")) {
                            Toast.makeText(getApplicationContext(),getString(R.string.enterdescription),Toast.LENGTH_SHORT).show();
                        } else {
                            // Formats today as dd/MM/yyyy and parses it back to read the fields;
                            // Calendar.MONTH is zero-based, so March gives 2, then 2 + 1 = 3,
                            // which is padded to "03".
                            Calendar calendar = Calendar.getInstance();
                            Date currentTime = calendar.getTime();
                            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                            final String date = simpleDateFormat.format(currentTime);
                            try {
                                Date date1 = new SimpleDateFormat("dd/MM/yyyy").parse(date);
                                Calendar cal2 = Calendar.getInstance();
                                cal2.setTime(date1);

                                int month1 = cal2.get(Calendar.MONTH);
                                month = checkDigit(month1 + 1);
                                int yr1 = cal2.get(Calendar.YEAR);
                                String m1 = checkDigit(cal2.get(Calendar.DAY_OF_MONTH));
                                dd=m1;
                                // A four-digit year is above 9, so checkDigit returns it
                                // unchanged.
                                String yr = checkDigit(yr1);
                                yer=yr;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            // The amount must be a whole number within int range; otherwise the
                            // form stays open with its input and asks for the amount again.
                            final int am;
                            try {
                                am = Integer.parseInt(editText.getText().toString());
                            } catch (NumberFormatException e) {
                                Toast.makeText(getApplicationContext(),getString(R.string.enterrs),Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Replaces the handler created in onCreate with a new one.
                            databaseHandler = new DatabaseHandler(getApplicationContext());
                            if(Utils.expensedata==true){
                                // The two checks are independent. If neither radio button is
                                // checked, no row is written, but the toast and finish still run.
                                if (creditbutton.isChecked()) {
                                    databaseHandler.updateexpensedata(new Dataexpense(Utils.expenseid, date,  am, 0,
                                            description.getText().toString(),Integer.parseInt(month)));
                                }
                                if (debitbutton.isChecked()) {
                                    databaseHandler.updateexpensedata(new Dataexpense(Utils.expenseid, date,  0, am,
                                            description.getText().toString(),Integer.parseInt(month)));
                                }

                                // The @SuppressLint on onClick covers passing 2000 here instead of
                                // a Toast LENGTH constant.
                                Toast.makeText(getApplicationContext(),getString(R.string.updatesuccess),2000).show();
                            }
                            else {
                                if (creditbutton.isChecked()) {
                                    databaseHandler.insertexpensedata(new Dataexpense( date,  am, 0,
                                            description.getText().toString(),Integer.parseInt(month)));
                                }
                                if (debitbutton.isChecked()) {
                                    databaseHandler.insertexpensedata(new Dataexpense( date,  0, am,
                                            description.getText().toString(),Integer.parseInt(month)));
                                }

                                Toast.makeText(getApplicationContext(),getString(R.string.savesuccess),2000).show();
                            }

                            finish();
                        }
                    }
                }

            }
        });

    }

    /**
     * Sets adddata to true for credit and false for debit, and only when the tapped button is now
     * checked.
     */
    public void onRadioButtonClicked(View view) {
        boolean checked = ((RadioButton) view).isChecked();

        switch (view.getId()) {
            case R.id.credit:
                if (checked)
                adddata = true;
                break;
            case R.id.debit:
                if (checked)
                adddata = false;
                break;
        }
    }
    /**
     * Both the on-screen back arrow and the system back just finish this activity.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Pads 0 to 9 with a leading zero, so 3 gives "03" and 12 gives "12"; a negative value such as
     * -1 also gets the prefix and gives "0-1".
     */
    public String checkDigit(int number) {
        return number <= 9 ? "0" + number : String.valueOf(number);
    }
}
