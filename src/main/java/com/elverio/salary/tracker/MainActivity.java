/*
 * Routes the app start: when the "username" entry of the "preference" file is empty or absent,
 * SettingActivity opens, otherwise CheckActivity.
 */
package com.elverio.salary.tracker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * The launcher screen: opens the settings while no profile is saved, else the home screen.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("preference", MODE_PRIVATE);
        if (sharedPreferences.getString("username", "").equals("")) {
            startActivity(new Intent(getApplicationContext(), SettingActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), CheckActivity.class));
        }
        // Finishing takes this routing screen off the back stack, so Back from the opened screen
        // does not return to it.
        finish();
    }
}
