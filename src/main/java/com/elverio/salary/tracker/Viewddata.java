/*
 * Shows the activity_viewddata layout and keeps a DatabaseAdapter open for the activity's
 * lifetime: it is opened in onCreate after the layout is set and closed in onDestroy before the
 * superclass call.
 */
package com.elverio.salary.tracker;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class Viewddata extends Activity {
	ListView listView;
	DatabaseAdapter db = new DatabaseAdapter(this);
	ArrayList<ContactListItem> results=new ArrayList<ContactListItem>();
	TextView id;
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewddata);
		listView = findViewById(R.id.listView1);
		db.open();
		
	}

	@Override
	protected void onDestroy() {
		db.close();
		super.onDestroy();
	}

	
	
}
