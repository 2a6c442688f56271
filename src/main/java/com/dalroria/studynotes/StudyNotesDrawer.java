/*
 * Activity that shows one chapter's study notes with an expandable topic list in a side drawer.
 * onCreate reads the chapter key and name from SessionStore, builds the topics URL with the stored
 * token and the app's version code, and starts FetchTopicsTask when a connection is available.
 * That task calls loadTopics with the reply, which fills the static topics list and subTopicMap
 * and attaches the adapter and drawer listeners. showHomeFragment places the selected topic's
 * HomeFragment in the content frame. The options menu leads to account, order, test, tutorial and
 * logout screens, and Back goes to StudyNotesChapter.
 */
package com.dalroria.studynotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.dalroria.account_info.AccountInfo;
import com.dalroria.careerorbits.AboutApps;
import com.dalroria.careerorbits.MyTestProgram;
import com.dalroria.careerorbits.RecentOrder;
import com.dalroria.careerorbits.TermsCondition;
import com.dalroria.careerorbits.TestListDashboard;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.AllPerformace;
import copl.smartprep.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyNotesDrawer extends SherlockFragmentActivity {

	/**
	 * These fields are static, so every instance of this activity shares them and other classes
	 * can read them without a reference.
	 */
	public static CharSequence currentTitle; 
	public static CharSequence mainTitle;
	public static String[] navItems;
	public static TypedArray navIcons;
	public static DrawerLayout drawerLayout;
	public static ExpandableListView drawerList;
	public static ActionBarDrawerToggle drawerToggle;
	/**
	 * topics holds one entry per parsed topic in reply order; subTopics is only the list currently
	 * being built inside loadTopics.
	 */
	public static ArrayList<NoteItem> topics,subTopics;
	/**
	 * Keyed by a topic's index in the Topics array, with an entry only for topics whose subtopic
	 * array is non-empty.
	 */
	public static HashMap<Integer, ArrayList<NoteItem>> subTopicMap;
	public static TopicListAdapter adapter;
	/**
	 * Created and shown by FetchTopicsTask.onPreExecute and cancelled in its showResult.
	 */
	public static ProgressDialog progressDialog;
	LinearLayout drawerPanel;
	/**
	 * httpGet, httpClient and responseBody are filled by FetchTopicsTask on its background thread;
	 * responseBody is null after a failed request.
	 */
	HttpGet httpGet;
	HttpClient httpClient;
	String responseBody;
	/**
	 * Stays 0 if the package lookup in onCreate fails, and is then sent as vcode=0.
	 */
	int versionCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_studynotes);
		drawerPanel=(LinearLayout) findViewById(R.id.left_drawer);
		SessionStore session=new SessionStore();
		session.getString("urlKey");
		String strUrlKey=session.getString("urlKey");
		try {
			// If encoding throws, the raw key stays in use. Example: a key "ch 1" becomes "ch+1".
			strUrlKey=URLEncoder.encode(strUrlKey, "utf-8");	
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		TextView txtChapterName=(TextView) findViewById(R.id.chaptername1);
		String strChapterName=session.getString("chapter_name");
		txtChapterName.setText(strChapterName);
		// From API level 10 upward, the main thread's StrictMode policy is set to permit all
		// operations, network and disk access included.
		if (Build.VERSION.SDK_INT > 9){
			ThreadPolicy policy=new ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		currentTitle=mainTitle =getTitle();
		navItems=getResources().getStringArray(R.array.nav_drawer_items);
		navIcons=getResources().obtainTypedArray(R.array.nav_drawer_icons);
		drawerLayout=(DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList=(ExpandableListView) findViewById(R.id.list_slidermenu);
		navIcons.recycle();
		ActionBar actionBar=getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.show();
		drawerToggle=new DrawerStateToggle(this, this, drawerLayout, R.drawable.ic_drawer,R.string.app_name,R.string.app_name);
		// Registering the toggle routes drawer slide, open and close events to it; onPostCreate
		// and onConfigurationChanged keep it in step.
		drawerLayout.setDrawerListener(drawerToggle);
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		try {
			JsonStore jsonStore=new JsonStore();
			String strToken=jsonStore.getString("token");
			String strPath="/json/practices/studynotes/";
			// Only the key is URL-encoded; the token and version code are appended as they are.
			// Example: key ch+1, token abc and version 7 give
			// baseUrl/json/practices/studynotes/ch+1?token=abc&vcode=7.
			String strUrl=ErrorAwareRequest.baseUrl+strPath;
			String[] arrUrl=new String[1];
			strUrl+=strUrlKey+"?token="+strToken+"&vcode="+versionCode ;
			ConnectivityChecker cc = new ConnectivityChecker();
			boolean network = cc.isConnected(StudyNotesDrawer.this);
			// Without a connection no request is made, the drawer list stays without an adapter,
			// and only the network alert shows.
			if(network){
				FetchTopicsTask topicsTask=new FetchTopicsTask(StudyNotesDrawer.this);
				arrUrl[0]=strUrl;
				// The array is passed whole so FetchTopicsTask's String-array cast holds; the task
				// reports back through loadTopics.
				topicsTask.execute(arrUrl);
			}
			else{
				AlertHelper alertDialog = new AlertHelper();
				alertDialog.showAlert(StudyNotesDrawer.this, "Error", "Check Network Connection.", false);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		// Opens the drawer only on a fresh start, not when the activity is recreated from saved
		// state.
		if(savedInstanceState == null){
			drawerLayout.openDrawer(drawerPanel);
		}
	}

	/**
	 * Rebuilds topics and subTopicMap from a reply shaped as data.Topics[], each topic with Id,
	 * name, istopic, hasChild and a subtopic array of Id, name, istopic. context must be an
	 * Activity holding list_slidermenu. Any failure outside the per-subtopic catch is logged and
	 * stops the parse, leaving the collections partly filled and the adapter unchanged.
	 */
	public void loadTopics(String responseBody,Context context){
		try {
			topics=new ArrayList<NoteItem>();
			subTopicMap=new HashMap<Integer, ArrayList<NoteItem>>();
			JSONObject mainObject=new JSONObject(responseBody);
			JSONObject dataObject=mainObject.getJSONObject("data");
			JSONArray topicsArray=dataObject.getJSONArray("Topics");
			// An empty Topics array leaves both collections empty and keeps the drawer's existing
			// adapter and listeners.
			if(topicsArray.length()!=0){
				for(int i=0;i<topicsArray.length();i++){
					JSONObject topicsObject=topicsArray.getJSONObject(i);
					JSONArray subTopicArray=topicsObject.getJSONArray("subtopic");
					// A new list per topic, so the list already stored in subTopicMap for an
					// earlier topic is not altered.
					subTopics=new ArrayList<NoteItem>();
					if(subTopicArray.length() > 0) {
						for (int j = 0; j < subTopicArray.length(); j++) {
							try {
								JSONObject subTopicsObject = subTopicArray.getJSONObject(j);
								subTopics.add(new NoteItem(subTopicsObject.getInt("Id"), subTopicsObject.getString("name"), subTopicsObject.getInt("istopic")));
							} catch (Exception e) {
								ErrorLogger.logError(e);
							}
						}
						try {
							if (subTopics != null) {
								Log.d("i=", i + "---" + subTopics.size());
								// Example: Topics [A with subtopics x,y; B with none] gives topics
								// [A,B] and subTopicMap {0:[x,y]}, with no key 1.
								subTopicMap.put(i, subTopics);
							}
						}catch (Exception e){
						}

					}
							// The topic is added after its subtopics are mapped, and the loop
							// stops at the first failing topic, so its position in topics always
							// equals its map key i.
							topics.add(new NoteItem(topicsObject.getInt("Id"), topicsObject.getString("name"), topicsObject.getInt("istopic"),topicsObject.getInt("hasChild")));
				}
				drawerList=(ExpandableListView) ((Activity) context).findViewById(R.id.list_slidermenu);
				adapter=new TopicListAdapter(context, topics,subTopicMap);
				drawerList.setAdapter(adapter);
				drawerList.setOnChildClickListener(new DrawerChildClickListener(StudyNotesDrawer.this));
				drawerList.setOnGroupClickListener(new DrawerGroupClickListener(StudyNotesDrawer.this));
				drawerList.setOnGroupExpandListener(new DrawerGroupExpandListener(StudyNotesDrawer.this));
				drawerList.setOnGroupCollapseListener(new DrawerGroupCollapseListener(StudyNotesDrawer.this));
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi=getSupportMenuInflater();
		mi.inflate(R.menu.studynotesfinal, menu);
		// Sets the user-name item to the stored first and last name joined by a space and titles
		// the practice item with the session's package name; search stays hidden.
		MenuItem menuItem1=menu.findItem(R.id.UserName1);
		MenuItem menuItem=menu.findItem(R.id.practice);
		JsonStore jStore=new JsonStore();
		String strFirstName=jStore.getString("firstname");
		String strLastName= jStore.getString("lastname");
		menuItem1.setTitle(strFirstName+" "+ strLastName);
		SessionStore session=new SessionStore();
		String strPackage=session.getString("package_name");
		menuItem.setTitle(strPackage);
		menu.findItem(R.id.action_search).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		// Handled items return true; unknown ids go to the superclass.
		switch(item.getItemId()){
		// The home icon toggles the drawer open or closed.
		case android.R.id.home:{
			if(drawerLayout.isDrawerOpen(drawerPanel)) 
				drawerLayout.closeDrawer(drawerPanel);
			else
				drawerLayout.openDrawer(drawerPanel);
			break;
		}

		case R.id.gd:{

			AlertDialog.Builder builder=new AlertDialog.Builder(StudyNotesDrawer.this);
			builder.setMessage("Do you want to show/hide the tutorial?")
			.setCancelable(false)
			.setPositiveButton("Show tutorial ", new TutorialEnableListener(this))
			.setNegativeButton("Hide tutorial",new HideTutorialListener(this));
			AlertDialog alertDialog=builder.create();
			alertDialog.show();
			break;}
		case R.id.rahulmenu :{
			Intent intent=new Intent(StudyNotesDrawer.this,AllPerformace.class);
			// CLEAR_TOP with SINGLE_TOP reuses an AllPerformace instance already in the task and
			// finishes the activities above it instead of stacking a new copy; the items below use
			// the same flags.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}
		case R.id.UserName1: {
			Intent intent=new Intent(StudyNotesDrawer.this,AccountInfo.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}

		case R.id.recentorder: {
			Intent intent=new Intent(StudyNotesDrawer.this,RecentOrder.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}

		case R.id.MyTests1: {
			Intent intent=new Intent(StudyNotesDrawer.this,MyTestProgram.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}

		case R.id.TermsandConditions1: {
			Intent intent=new Intent(StudyNotesDrawer.this,TermsCondition.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}

		case R.id.aboutourapp1: {
			Intent intent=new Intent(StudyNotesDrawer.this,AboutApps.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}

		case R.id.logout1: {
			AlertDialog.Builder builder=new AlertDialog.Builder(StudyNotesDrawer.this);
			builder.setMessage("Are you sure you want to logout?")
			.setCancelable(false)
			.setPositiveButton("Yes", new LogoutConfirmListener(this))
			.setNegativeButton("No", new LogoutCancelListener(this));
			AlertDialog alertDialog=builder.create();
			alertDialog.show();
			break;}
		case R.id.changetest: {
			Intent intent=new Intent(StudyNotesDrawer.this,TestListDashboard.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;}
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}
	@Override  
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		drawerLayout.isDrawerOpen(drawerPanel);
		return super.onPrepareOptionsMenu(menu);  
	}

	final void showHomeFragment(int topicId,int subTopicId,int groupPosition, int childPosition){
		// Receives the current static topics and subTopicMap along with the chosen ids and list
		// positions.
		HomeFragment homeFragment=new HomeFragment(StudyNotesDrawer.this,topicId,subTopicId,topics,subTopicMap,groupPosition,childPosition);
		if(homeFragment != null){
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, homeFragment).commit();
			// The drawer is closed after the new fragment replaces the content frame.
			drawerLayout.closeDrawer(drawerPanel);
		}
	}
	@Override
	public void setTitle(CharSequence title) {
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Syncs the drawer indicator with the drawer's state after restoration, which is why this
		// runs in onPostCreate rather than onCreate.
		drawerToggle.syncState();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Forwards configuration changes so the toggle can update for the new configuration.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Back opens StudyNotesChapter instead of the default finish; with CLEAR_TOP, an existing
		// StudyNotesChapter below in the task is reused and this activity is finished.
		Intent intent=new Intent(StudyNotesDrawer.this,StudyNotesChapter.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so that EasyTracker records the span in which this
		// screen is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}
