/*
 * List adapter that shows test programs as numbered rows, each with a name and an expiry line.
 * getView builds each row from R.layout.mytestprogram_customlistview. getItem, getCount and
 * getView all read the same list through getEntry or items.
 */
package com.dalroria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import copl.smartprep.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExpiryListAdapter extends ArrayAdapter
{
	private List < TestProgram > items = new ArrayList < TestProgram > ();
	Context context;
	/**
	 * These hold the views of the most recently built row; every getView call replaces them.
	 */
	TextView serialView;
	TextView nameView;
	TextView expiryView;

	@Override
	public Object getItem(int position)
	{
		return this.getEntry(position);
	}

	public ExpiryListAdapter(Context c, int layoutResourceId, List items)
	{
		super(c, layoutResourceId, items);
		this.context = c;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	public TestProgram getEntry(int position)
	{
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View row = inf.inflate(R.layout.mytestprogram_customlistview, parent, false);
		TestProgram personInfo = getEntry(position);
		serialView = (TextView) row.findViewById(R.id.s_no);
		nameView = (TextView) row.findViewById(R.id.name);
		expiryView = (TextView) row.findViewById(R.id.expiry);
		
		// Serial numbers start at 1, so position 0 shows "1".
		serialView.setText( "" + (position+1) );
		
		nameView.setText(personInfo.getName());
		// An expiry of "0" marks the program as expired; any other value is treated as a date
		// string.
		if (personInfo.getExpiry().equalsIgnoreCase("0"))
		{
			expiryView.setText("Expired");
		}
		else
		{
		String date = personInfo.getExpiry();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");

		Date newDate = null;
		try {
			// If parsing throws, newDate stays null and the raw string is shown instead, e.g.
			// "soon" becomes "Valid till soon".
			newDate = format.parse(date);
		} catch (Exception e) {
		}
		SimpleDateFormat format1 = new SimpleDateFormat("dd-mm-yyyy");
		String date2 = newDate == null ? date : format1.format(newDate);
		expiryView.setText("Valid till " +date2);
		}	
		
		return row;
	}

}
