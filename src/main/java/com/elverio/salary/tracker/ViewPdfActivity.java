/*
 * Lists the PDF files in the Diamond folder on external storage, newest first, in a RecyclerView.
 * onCreate sets up the list view, records the screen width in ScanConstants.ScreenWidth and then
 * calls SortFiles. SortFiles reads the folder, builds one RecentFileUtil per file holding its
 * path, modified date and name, and hands that list to CardLIstAdapterPDF.
 */
package com.elverio.salary.tracker;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ViewPdfActivity extends Activity {

	/**
	 * Static, and emptied on each listing, so a folder with no PDFs shows an empty list.
	 */
	private static ArrayList<RecentFileUtil> al_items;

	RecyclerView mRecyclerView;
	LinearLayoutManager ln_layoutManager;
	public CardLIstAdapterPDF cardLIstAdapterPDF;
	ImageView back;
	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_pdflist);
		StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
		back = findViewById(R.id.b11);

		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		// Installs a VM policy built with no detections enabled, replacing whatever VM policy was
		// set earlier in the process.
		StrictMode.setVmPolicy(builder.build());
		mRecyclerView = findViewById(R.id.cardList);
		mRecyclerView.setHasFixedSize(true);
		ln_layoutManager = new LinearLayoutManager(getApplicationContext());
		mRecyclerView.setLayoutManager(ln_layoutManager);
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL);
		dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.devider));
		mRecyclerView.addItemDecoration(dividerItemDecoration);
		Point size = new Point();
		WindowManager w = getWindowManager();
		// Devices at Honeycomb or later read the size through Display.getSize; older ones fall
		// back to getWidth.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			w.getDefaultDisplay().getSize(size);
			ScanConstants.ScreenWidth = size.x;
		} else {
			Display d = w.getDefaultDisplay();
			ScanConstants.ScreenWidth = d.getWidth();
		}

		SortFiles();
	}
	/**
	 * Rebuilds the list and sets a new adapter on every call. File.listFiles returns null when the
	 * folder is missing or unreadable. That case and a folder with no PDFs both reach the adapter
	 * with the empty list from the first line.
	 */
	public void SortFiles() {
		al_items = new ArrayList<RecentFileUtil>();
		File file = new File(Environment.getExternalStorageDirectory() + "/Diamond");
		File listFile[] = file.listFiles(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				// Only names ending exactly in lowercase '.pdf' are listed, so '.PDF' files are
				// skipped.
				return name.endsWith(".pdf");
			}
		});
		/** Sort files, newest first */
		if (listFile != null && listFile.length > 0) {
			Arrays.sort(listFile, new Comparator<File>() {
				@Override
				public int compare(File o1, File o2) {

					// A larger lastModified sorts first, giving descending time order; equal times
					// return 0, and since Arrays.sort on objects is stable they keep the order
					// listFiles gave.
					if (o1.lastModified() > o2.lastModified()) {
						return -1;
					} else if (o1.lastModified() < o2.lastModified()) {
						return +1;
					} else {
						return 0;
					}
				}
			});


			if (listFile.length > 0) {

				al_items = new ArrayList<RecentFileUtil>(listFile.length);
				for (int i = 0; i < listFile.length; i++) {
					SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
					// The modification time is shown as dd/MM/yyyy, the same pattern the expense
					// screen uses for its dates.
					String convertedDate = formatter.format(listFile[i].lastModified());
					al_items.add(new RecentFileUtil(listFile[i].toString(), convertedDate, listFile[i].getName()));

				}

			}
		}
		cardLIstAdapterPDF = new CardLIstAdapterPDF(al_items, getApplicationContext());
		mRecyclerView.setAdapter(cardLIstAdapterPDF);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

}
