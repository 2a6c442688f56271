/*
 * Activity that fills five text views from the stored account fields, each read by key from a new
 * JsonStore: full name, username, email, mobile and date of birth. The action bar's home arrow
 * behaves like the back button.
 */
package com.dalroria.account_info;

import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.util.JsonStore;

import copl.smartprep.R;

/**
 * Shows the signed-in user's details, as Login (or Registration) stored them in JsonStore.
 */
public class AccountInfo extends SherlockActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.account_info);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		// The values come from JsonStore under these keys, not from the intent. The name line
		// joins firstname and lastname with a single space.
		JsonStore customer = new JsonStore();
		((TextView) findViewById(R.id.account_name)).setText(customer.getString("firstname") + " "
				+ customer.getString("lastname"));
		((TextView) findViewById(R.id.account_username)).setText("Username: " + customer.getString("username"));
		((TextView) findViewById(R.id.account_email)).setText("Email: " + customer.getString("email"));
		((TextView) findViewById(R.id.account_mobile)).setText("Mobile: " + customer.getString("mobile"));
		((TextView) findViewById(R.id.account_dob)).setText("Date of birth: " + customer.getString("dob"));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Home calls onBackPressed, so the up arrow closes this screen the same way the hardware
		// back key does, instead of starting a parent activity.
		case android.R.id.home:
			super.onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
