/*
 * Binds each attendance record in a list to the row_item layout for display in a list view.
 * getView reuses recycled row views through a ViewHolder stored in the view tag, so findViewById
 * runs only when a row is first inflated. getTime and getTime1 format the check-in and check-out
 * instants, and a check-out of 0 is shown as pending. convertSecondsToHMmSs is a standalone static
 * helper that produces H:MM:SS text.
 */
package com.elverio.salary.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;

public class CustomAdapter extends ArrayAdapter<Data> implements View.OnClickListener {

    private ArrayList<Data> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView date;
        TextView checkintime;
        TextView checkouttime;
        TextView difference;
        TextView salary;
    }

    public CustomAdapter(ArrayList<Data> data, Context context) {
        // The list is handed to ArrayAdapter, so getItem and the row count follow this same list
        // object.
        super(context, R.layout.row_item, data);
        this.dataSet = data;
        this.mContext = context;
    }

    @Override
    public void onClick(View v) {
    }

    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        Data dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        final View result;

        // A null convertView means no recycled row is available. A new row is then inflated, and
        // its TextViews are looked up once and cached in the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_item, parent, false);
            viewHolder.date = convertView.findViewById(R.id.date);
            viewHolder.checkintime = convertView.findViewById(R.id.checin);
            viewHolder.checkouttime = convertView.findViewById(R.id.checout);
            viewHolder.difference =  convertView.findViewById(R.id.diff);
            viewHolder.salary = convertView.findViewById(R.id.salary);

            result = convertView;

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            result = convertView;
        }
        // Both values are unboxed from Long, so a record must have non-null check-in and
        // check-out.
        long checkintime = dataModel.getCheckin(), checkouttime = dataModel.getCheckout();
        String tempcheckout = "pending";
        if(checkouttime!=0){
            tempcheckout = getTime1(checkouttime);
        }

        String tempcheckin = getTime(checkintime);
        lastPosition = position;

        viewHolder.date.setText("Date:  " + dataModel.getDate());
        viewHolder.checkintime.setText("Check In Time:  " + tempcheckin);
        viewHolder.checkouttime.setText("Check Out Time:  " + tempcheckout);
        viewHolder.difference.setText("Diffrence In Time:  " + dataModel.getDiffe());
        viewHolder.salary.setText("Salary:  " + dataModel.getSalary());

        // Return the completed view to render on screen
        return result;
    }
    /**
     * Hours wrap at 24, and minutes and seconds are padded. For 90061 seconds: s is 1, m is 1501
     * mod 60 = 1, and h is 25 mod 24 = 1, giving "1:01:01".
     */
    public static String convertSecondsToHMmSs(long seconds) {
        long s = seconds % 60;
        long m = (seconds / 60) % 60;
        long h = (seconds / (60 * 60)) % 24;
        return String.format("%d:%02d:%02d", h,m,s);
    }
    /**
     * HOUR_OF_DAY runs from 0 to 23, and the AM/PM marker is appended after it. 14:05 becomes "14
     * : 5 PM", with the minute unpadded.
     */
    String getTime(long timeInMillis) {
        String val = "";
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis);
        val = cal1.get(Calendar.HOUR_OF_DAY) + " : " + cal1.get(Calendar.MINUTE);

        if (cal1.get(Calendar.AM_PM) == 0) {
            val += " AM";
        } else {
            val += " PM";
        }
        return val;
    }
  /**
   * This formats exactly as getTime does and is used for the check-out column.
   */
  String getTime1(long timeInMillis) {
        String val = "";
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(timeInMillis);
        val = cal1.get(Calendar.HOUR_OF_DAY) + " : " + cal1.get(Calendar.MINUTE);

        if (cal1.get(Calendar.AM_PM) == 0) {
            val += " AM";
        } else {
            val += " PM";
        }
        return val;
    }
}
