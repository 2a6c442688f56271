package com.dalroria.mocktest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.dalroria.database.MockDatabaseHelper;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.R;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @desc Performs the following operations before starting the test:
 *       1. Downloads questions associated with a mock test
 *       2. Inserts the questions into the database along with the template details
 *       3. Downloads the zip folder of the mock test
 *       
 */
@SuppressLint("NewApi") 
public class PrepareMocktest extends SherlockActivity {


	/**
	 * Static, so every field here holds the values of the most recent instance.
	 */
	public static MockDatabaseHelper dbhelper;          //Handle to database
	public static TextView counter;                     //Shows the download counter
	
	public static int student_id;
	public static int mock_id;
	public static int template_id;
	public static String mock_name;
	
	public static int resume;  //Flag to determine if the test has been previously downloaded
	
	
	@SuppressLint("NewApi") 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_prepare_mocktest);
			
		//Hide the action bar
		getSupportActionBar().hide();
		
		//Links to the xml entry
		counter  = (TextView) findViewById(R.id.download_counter);
		
		dbhelper = new MockDatabaseHelper(this);
        // Replaces the shared static database handle on each create; the rawQuery below reads
        // through it.
        MockDatabaseHelper.database = dbhelper.getWritableDatabase();
		
		//Receive parameters via Intent
		Intent received = getIntent();
		
		//Set mock_id & mock_name
		mock_id = received.getIntExtra("mock_id", 0);
		mock_name=received.getStringExtra("mock_name");
	
		// for student parameter 
		JsonStore jsonstore=new JsonStore();
		String studentId = jsonstore.getString("customer_id");
		// customer_id must hold an integer string; anything else makes parseInt throw and onCreate
		// fails.
		student_id = Integer.parseInt(studentId);
		
		
		resume = 0;  //Indicates a new test
		
		//Verify the existence of the questions table
		if(dbhelper.tableExists("mock_questions")) {
			//Check if the current mock test is already downloaded  
			Cursor cursor = MockDatabaseHelper.database.rawQuery("Select mock_id from mock_questions where student_id = " + student_id + " And mock_id = " + mock_id + " Limit 0 , 1", null);
			// Limit 0, 1 returns at most one row; any row means this student already has the
			// test's questions stored.
			if(cursor.moveToFirst()) {
				//Test has already been downloaded
				 if (mock_id == cursor.getInt(0)) {
					resume = 1;             //The test was downloaded before
					// The response handled by updateDatabase later overwrites this value.
					template_id = received.getIntExtra("template_id", 0);
				}
				cursor.close();
			} else {
				resume = 0;                 //A previous download was not found
				cursor.close();
			}
		}

		// Both branches send the same question_list request; resume only decides which path starts
		// it.
		if(resume == 0) {
			//Resume not available. Start a fresh download.
			
			ErrorAwareRequest request = new ErrorAwareRequest (this);
		 	request.params = new ArrayList<>();
		 	request.params.add(new BasicNameValuePair("mock_id",  mock_id+ ""));
            request.params.add(new BasicNameValuePair("student_id", student_id + ""));
            request.params.add(new BasicNameValuePair("store_path", "file://" + getFilesDir() + "/"));
	    	request.execute(new String[]{"/json/mocktests/question_list/",
		                "updateDatabase", "post", "json", "com.dalroria.mocktest.PrepareMocktest" });
	    	ErrorAwareRequest.progressDialog.hide();
	    	
		} else if (resume == 1) {
			
			//Previous download available
			fetchQuestions();
		}
	}
	
	/**
	 * template_id is set before downloadMockZip because that copies it into the task. A failure at
	 * any step is logged and skips the remaining ones, including the zip download.
	 */
	public void updateDatabase(String response, Context context){
		
		try {
			JSONObject jsnobject = new JSONObject(response);
		    JSONObject data = jsnobject.getJSONObject("data");
	    	JSONObject template = data.getJSONObject("TemplateDetails");
	        JSONArray mock_questions = data.getJSONArray("MockDetails");
	        
	        //Save template id for downloading the zip folder
	        template_id = template.getInt("template_id");
	        
	        //Save template
	        dbhelper.saveMockTemplate(template);
	        
	        //Save questions
	        dbhelper.saveMockData(mock_questions,mock_id);
	        
	        //Download zip folder of the mock test
	        downloadMockZip(mock_id,context);
	        
		     } catch (Exception e) {
					ErrorLogger.logError(e);
			    }
	}
	
	/**
	 * 
	 * Downloads the zip folder of the given mock test
	 */
	private void downloadMockZip(int mock_id, Context context){
		// For mock_id 7 this requests "/json/zip/mock_test_7.zip" and passes "mock_test_7.zip" as
		// the second argument.
		String zip_path = "/json/zip/mock_test_"+ mock_id +".zip";
		MockDownloadTask mockDownloader = new MockDownloadTask(this);
	    mockDownloader.context=context;
	    mockDownloader.mockId=mock_id;
	    mockDownloader.templateId=template_id;
	    mockDownloader.mockName=mock_name;
	    mockDownloader.execute(new String[] {zip_path,
	    		                 "mock_test_" +mock_id+".zip" });
	    
	}
	
	/**
	 * 
	 * Fetches questions for a previously downloaded test
	 */
	private void fetchQuestions() {
		ErrorAwareRequest request = new ErrorAwareRequest (this);
	 	request.params = new ArrayList<>();
	 	request.params.add(new BasicNameValuePair("mock_id",  mock_id+ ""));
        request.params.add(new BasicNameValuePair("student_id", student_id + ""));
        request.params.add(new BasicNameValuePair("store_path", "file://" + getFilesDir() + "/"));
    	request.execute(new String[]{"/json/mocktests/question_list/",
	                "updateDatabase", "post", "json", "com.dalroria.mocktest.PrepareMocktest" });
    	ErrorAwareRequest.progressDialog.hide();
		
	}

	/**
	 * Not calling super means the back key never leaves this screen.
	 */
	@Override
	public void onBackPressed() {
		//Disable back key
	}
	
	@Override
	 public void onStart() {
	   super.onStart();
	   EasyTracker.getInstance(this).activityStart(this);
	 }

	 @Override
	 public void onStop() {
	   super.onStop();
	   EasyTracker.getInstance(this).activityStop(this);
	 }
	 


}
