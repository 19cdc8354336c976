/*
 * Turns a list of ContactListItem records into list rows that show each item's id, name and email.
 * A background image alternates between even and odd positions. Rows are inflated only when no
 * recycled view is offered, and are reused through convertView otherwise.
 */
package com.elverio.salary.tracker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AdapterList extends BaseAdapter {
    BaseAdapter baseAdapter;
    ArrayList<ContactListItem> contactList;
    Context context;

    /**
     * textViewResourceId is not used; every row uses the activity_view_ontext_box layout.
     */
    public AdapterList(Context context, int textViewResourceId, ArrayList<ContactListItem> objects ) {
        this.context = context;
        this.contactList = objects;
    }

    @Override
    public int getCount() {
        return contactList.size();
    }

    @Override
    public Object getItem(int position) {

        return contactList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the row id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ContactListItem contactListItem=contactList.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; all three texts and the background are set again
        // below, so nothing from its previous item remains.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_view_ontext_box, null);
        }

        TextView tvid = convertView.findViewById(R.id.iddd);
        TextView tvname = convertView.findViewById(R.id.name);
        TextView tvemail = convertView.findViewById(R.id.email);
        tvid.setText(contactListItem.getId());
        tvname.setText(contactListItem.getName());
        tvemail.setText(contactListItem.getEmail());


        // Even positions (0, 2, 4) get list_thumb_1 and odd ones get list_thumb_2, giving striped
        // rows. Both branches set the background, so a recycled row never keeps the wrong stripe.
        if (position % 2 == 0) {
            convertView.findViewById(R.id.dilipline).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_1));
        } else {
            convertView.findViewById(R.id.dilipline).setBackgroundDrawable(context.getResources().getDrawable(R.drawable.list_thumb_2));
        }

        return convertView;

    }

}
