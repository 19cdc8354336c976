/*
 * Displays the activity_view_ontext_box layout and has no state, input handling or other behavior.
 */
package com.elverio.salary.tracker;

import android.app.Activity;
import android.os.Bundle;

public class ViewOntextBox extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_ontext_box);
	}

}
