package com.elverio.salary.tracker;

import android.app.Activity;

/**
 * The common parent of the app's full-screen activities.
 */
public class BaseActivity extends Activity {
}
