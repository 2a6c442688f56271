/*
 * Shows the signed-in customer's recent orders. onCreate checks login and connectivity, then sends
 * a GET to the orders endpoint for the stored customer_id, passing this class name and an empty
 * method name to ErrorAwareRequest. onSuccess parses data.orders into Order objects held in the
 * static items list and binds them to the order_list view through OrderListAdapter. The action bar
 * menu matches the one on the other program screens, with Up acting as Back.
 */
package com.dalroria.careerorbits;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.Order;
import com.dalroria.widget.OrderListAdapter;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecentOrder extends SherlockActivity {
	/**
	 * Static, so it holds the orders of the latest load across instances; onCreate resets it to
	 * empty and onSuccess replaces it with the parsed list.
	 */
	public static ArrayList<Order> items;
	AlertHelper alertHelper;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recent_orders);
		
		JsonStore jsonStore = new JsonStore();
		String token = jsonStore.getString("token");
		try{
			// Signed-out users (no stored token, or an empty one) go to Login.
			if(token == null || token.equalsIgnoreCase("")){
			    Intent intent = new Intent(RecentOrder.this, Login.class);
			    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			    startActivity(intent);
			    return;
			}
		} catch(Exception e){}
		
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		alertHelper = new AlertHelper();
		ConnectivityChecker checker = new ConnectivityChecker();
		Boolean status = checker.isConnected(getApplicationContext());
		
		// The request below is sent whether or not the device is connected; the alert is the only
		// offline handling.
		if(status == false)
			alertHelper.showAlert(this, "Error", "Check Network Connection.", false);
		
		items = new ArrayList<Order>();
		
		jsonStore = new JsonStore();
		String userId = jsonStore.getString("customer_id");
		
		ErrorAwareRequest request = new ErrorAwareRequest(this);
		
		// Example: customer_id 34 gives /json/students/orders/34.
		String url = "/json/students/orders/"+ userId;
		// The second argument, which MockListAcitvity uses for a method name, is empty here.
		request.execute(url, "", "get", "json", "com.dalroria.careerorbits.RecentOrder");
		
	}
	
	/**
	 * Works through the given context, cast to Activity, to find order_list, so the context must
	 * be the Activity showing activity_recent_orders. Each data.orders entry must carry id,
	 * status, date and amount; any parsing error is logged and the list is left unbound.
	 */
	public void onSuccess(String response, Context context){
		try{
			JSONObject object = new JSONObject(response);
			JSONObject object1 = object.getJSONObject("data");
			
			JSONArray array = object1.getJSONArray("orders");
			
			ListView listView = (ListView) ((Activity)context).findViewById(R.id.order_list);
			
			// A fresh list is made before parsing, so a JSON error partway through leaves items
			// holding only the orders read so far and the adapter is never set.
			items = new ArrayList<Order>();
			
			for(int index = 0; index < array.length(); index++){
				JSONObject obj = array.getJSONObject(index);
				items.add(new Order(obj.getInt("id"), obj.getString("status"), obj.getString("date"), obj.getString("amount")));
			}
			
			// The adapter gets the same list object that items points to.
			OrderListAdapter adapter = new OrderListAdapter(context, R.layout.custom_order_list, items);
					
			listView.setAdapter(adapter);
			
		} catch (Exception e){
			ErrorLogger.logError(e);
		}
	}
	
	public void onFailure(String response, Context context){
		
	}
	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	 @Override
	    public void onStart() {
	        super.onStart();
	        // Report the activity start to analytics
	        EasyTracker.getInstance(this).activityStart(this);
	    }
	    @Override
	    public void onStop() {
	        super.onStop();
	        // Stop the analytics tracking
	        EasyTracker.getInstance(this).activityStop(this);
	    }
	    /**
	     * Uses header_menu and titles the account item with the stored first and last name.
	     */
	    @Override
	    public boolean onCreateOptionsMenu(Menu menu) {
	        MenuInflater inflater=getSupportMenuInflater();
	        inflater.inflate(R.menu.header_menu, menu);
	        MenuItem item = menu.findItem(R.id.UserName);
	        JsonStore jsonStore = new JsonStore();
	        item.setTitle(jsonStore.getString("firstname")+" "+jsonStore.getString("lastname"));
	        return true;
	    }
	    /**
	     * Up behaves as Back. Other items open screens with CLEAR_TOP and SINGLE_TOP; items that
	     * break continue to the superclass call.
	     */
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        Intent intent;
	        switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            super.onBackPressed();
	            return true;
	        case R.id.changetest:
	             intent = new Intent(this, TestListDashboard.class);
	             intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	            break;
	        case R.id.rahulmenu:
	           intent = new Intent(this, AllPerformace.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.MyTests:
	           intent = new Intent(this, MyTestProgram.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.recent:
	           // No flags are set, so this places a new RecentOrder instance on top of the current
	           // one.
	           startActivity(new Intent(this,RecentOrder.class));
	          break;
	        case R.id.gd:
	        	// The non-cancelable dialog closes only through its two buttons, whose listeners
	        	// turn the tutorial on or off.
	        	AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
				builder1.setMessage("Do you want to show/hide the tutorial?")
				       .setCancelable(false)
				       .setPositiveButton("Show tutorial ", new RecentOrderEnableTutorialListener(this))
				       .setNegativeButton("Hide tutorial", new RecentOrderTutorialOffListener(this));
				AlertDialog alert1 = builder1.create();
				alert1.show();
				break;
	        case R.id.UserName:
	        	intent = new Intent(this, AccountInfo.class);
	            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.TermsandConditions:
	           
	           intent = new Intent(this, TermsCondition.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	           startActivity(intent);
	          break;
	        case R.id.aboutourapp:
	           intent = new Intent(this, AboutApps.class);
	           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            startActivity(intent);
	          break;
	        case R.id.logout:
	              // Logout asks for confirmation first; the Yes and No listeners handle each
	              // answer.
	              AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    		builder.setMessage("Are you sure you want to logout?")
	    		       .setCancelable(false)
	    		       .setPositiveButton("Yes", new RecentOrderLogoutListener(this))
	    		       .setNegativeButton("No", new RecentOrderDismissListener(this));
	    		AlertDialog alert = builder.create();
	    		alert.show();
	          break;
	        default:
	            break;
	        }
	         
	         
	        return super.onOptionsItemSelected(item);
	    }
	    

}
