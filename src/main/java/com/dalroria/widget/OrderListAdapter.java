/*
 * Adapter that shows orders as rows with id, status, amount and date. getView reuses a row passed
 * in when there is one, and otherwise inflates layoutResId. It then fills the four text views from
 * the order at that position.
 */
package com.dalroria.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import copl.smartprep.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderListAdapter extends BaseAdapter
{
	public int layoutResId;
	public ArrayList < Order > orders;
	public Context context;

	public OrderListAdapter(Context c, int layoutResId, ArrayList < Order > orders)
	{
		this.context = c;
		this.layoutResId = layoutResId;
		this.orders = orders;
		
	}

	@Override
	public int getCount()
	{
		return orders.size();
	}

	@Override
	public Object getItem(int position)
	{
		return orders.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are list positions, so an id is not tied to a particular order.
		return position;
	}

	public View getView(int position, View view, ViewGroup parent)
	{
		if (view == null)
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			view = inflater.inflate(layoutResId, null);
		}
		Order order = (Order) this.getItem(position);

		TextView orderId = (TextView) view.findViewById(R.id.order_id);
		TextView orderStatus = (TextView) view.findViewById(R.id.order_status);
		TextView orderAmount = (TextView) view.findViewById(R.id.order_amount);
		TextView orderDate = (TextView) view.findViewById(R.id.order_date);

		orderId.setText(order.getOrderId() + "");
		orderStatus.setText(order.getStatus());
		// Amounts get an "Rs. " prefix, e.g. 500 shows as "Rs. 500".
		orderAmount.setText("Rs. " + order.getAmount());
		orderDate.setText(order.getDate() + "");
		
		String date = order.getDate();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-mm-dd");

		Date newDate = null;
		try {
			// If parsing fails, newDate stays null and the date is shown as stored.
			newDate = format.parse(date);
		} catch (Exception e) {
		}
		SimpleDateFormat format1 = new SimpleDateFormat("dd-mm-yyyy");
		String date2 = newDate == null ? date : format1.format(newDate);
		// This replaces the date text set above, so the row shows either the reformatted date or
		// the raw string.
		orderDate.setText("" +date2);
		
		return view;
	}
}
