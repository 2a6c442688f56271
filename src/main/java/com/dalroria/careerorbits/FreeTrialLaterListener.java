/*
 * Handles the Later button of the free-trial dialog from TestItemClickListener. It cancels the
 * dialog and sends a GET to the set-free-trial path built from the given id and the customer id
 * stored in JsonStore. It then dismisses the request's shared progress dialog and opens the next
 * screen. Both branches run the same steps and differ only in the activity they open.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;

class FreeTrialLaterListener implements DialogInterface.OnClickListener {
	
	final TestItemClickListener parent;
	private final int type;
	private final String subtest_id;
	FreeTrialLaterListener(TestItemClickListener testItemClickListener,int type,String subtest_id) {
		this.parent = testItemClickListener;
		this.type=type;
		this.subtest_id=subtest_id;
	}

	@Override
	public void onClick(final DialogInterface dialog,final int id) {
		// type 2 opens MockListAcitvity, and any other value opens Dashboard.
		if (type==2) // for mock listing activity page
		{		             	                     
						dialog.cancel();
						// register the free trial on the server
						JsonStore client = new JsonStore();
						String customerId = client.getString("customer_id");
						
						Log.d("hyc---", String.valueOf(customerId)+subtest_id);
						ErrorAwareRequest errorRequest = new ErrorAwareRequest(parent.dashboard);
						// The id and the customer id become path segments: id 42 and customer 7
						// give /json/students/setfreetrial/42/7.
						String urlParam = "/json/students/setfreetrial/"+subtest_id+"/"+customerId;
						errorRequest.execute(new String[]{urlParam,"", "get", "json","com.dalroria.careerorbits.TestListDashboard"});											
						// progressDialog is static on ErrorAwareRequest and is dismissed right
						// after execute is called, before the activity switch.
						ErrorAwareRequest.progressDialog.dismiss();
						
						Intent intent = new Intent(parent.dashboard,MockListAcitvity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						parent.dashboard.startActivity(intent);
		}
		else {
					dialog.cancel();
					// register the free trial on the server
					JsonStore client = new JsonStore();
					String customerId = client.getString("customer_id");
					
					Log.d("hyc---", String.valueOf(customerId)+subtest_id);
					ErrorAwareRequest errorRequest = new ErrorAwareRequest(parent.dashboard);
					// Same path shape as the type-2 branch, with subtest_id first and customer id
					// second.
					String urlParam = "/json/students/setfreetrial/"+subtest_id+"/"+customerId;
					errorRequest.execute(new String[]{urlParam,"", "get", "json","com.dalroria.careerorbits.TestListDashboard"});											
					ErrorAwareRequest.progressDialog.dismiss();
									
					Intent intent = new Intent(parent.dashboard,Dashboard.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					parent.dashboard.startActivity(intent);
				
		}                      
		        
		      
		     }
		   }
