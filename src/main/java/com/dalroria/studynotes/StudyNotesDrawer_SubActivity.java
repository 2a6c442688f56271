/*
 * Activity with the same drawer of study-note topics as StudyNotesDrawer, built from the same
 * session key, token and version code, but with a lighter menu. onCreate sends the request through
 * RequestTask. loadTopics builds the static topics and subTopicMap and wires the drawer's child,
 * group, expand and collapse listeners, and showHomeFragment shows a selected topic. Its static
 * fields belong to this class alone. The close item finishes it with RESULT_CANCELED, and Back
 * keeps the default behaviour.
 */
package com.dalroria.studynotes;

import android.app.Activity;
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
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.ErrorLogger;
import com.google.analytics.tracking.android.EasyTracker;

import copl.smartprep.R;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class StudyNotesDrawer_SubActivity extends SherlockFragmentActivity {

	/**
	 * Static, so all instances and other classes share these values; they are separate from the
	 * same-named fields of StudyNotesDrawer.
	 */
	public static CharSequence currentTitle; 
	public static CharSequence mainTitle;
	public static String[] navItems;
	public static TypedArray navIcons;
	public static DrawerLayout drawerLayout;
	public static ExpandableListView drawerList;
	public static ActionBarDrawerToggle drawerToggle;
	public static ArrayList<NoteItem> topics,subTopics;
	/**
	 * Keyed by topic index in the Topics array, with an entry only for topics that have subtopics.
	 */
	public static HashMap<Integer, ArrayList<NoteItem>> subTopicMap;
	public static TopicListAdapter adapter;
	public static ProgressDialog progressDialog;
	LinearLayout drawerPanel;
	HttpGet httpGet;
	HttpClient httpClient;
	/**
	 * httpGet, httpClient and responseBody are package-visible, so a task in this package can fill
	 * them.
	 */
	String responseBody;
	/**
	 * Stays 0 if the package lookup fails, so the URL then carries vcode=0.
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
			// If encoding fails, the raw key is kept; a space in the key becomes +.
			strUrlKey=URLEncoder.encode(strUrlKey, "utf-8");	
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		TextView txtChapterName=(TextView) findViewById(R.id.chaptername1);
		String strChapterName=session.getString("chapter_name");
		txtChapterName.setText(strChapterName);
		// From API level 10 upward, main-thread StrictMode checks are relaxed to permit all
		// operations.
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
		drawerToggle=new DrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer,R.string.app_name,R.string.app_name);
		// Registering the toggle routes drawer events to it; onPostCreate and
		// onConfigurationChanged keep it in step.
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
			String strUrl=ErrorAwareRequest.baseUrl+strPath;
			String[] arrUrl=new String[1];
			// Only the key is URL-encoded. Example: key 12, token abc and version 3 give
			// baseUrl/json/practices/studynotes/12?token=abc&vcode=3.
			strUrl+=strUrlKey+"?token="+strToken+"&vcode="+versionCode ;
			ConnectivityChecker cc = new ConnectivityChecker();
			boolean network = cc.isConnected(StudyNotesDrawer_SubActivity.this);
			if(network){
				RequestTask topicsTask=new RequestTask(StudyNotesDrawer_SubActivity.this);
				arrUrl[0]=strUrl;
				topicsTask.execute(arrUrl);
			}
			else{
				AlertHelper alertDialog = new AlertHelper();
				alertDialog.showAlert(StudyNotesDrawer_SubActivity.this, "Error", "Check Network Connection.", false);
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
		// Opens the drawer on a fresh start only, not on recreation from saved state.
		if(savedInstanceState == null){
			drawerLayout.openDrawer(drawerPanel);
		}
	}

	/**
	 * Parses data.Topics into topics and subTopicMap and attaches a TopicListAdapter to the
	 * list_slidermenu view found through context, which must be an Activity. A failure outside the
	 * per-subtopic catch is logged and stops the parse partway.
	 */
	public void loadTopics(String responseBody,Context context){
		try {
			topics=new ArrayList<NoteItem>();
			subTopicMap=new HashMap<Integer, ArrayList<NoteItem>>();
			JSONObject mainObject=new JSONObject(responseBody);
			JSONObject dataObject=mainObject.getJSONObject("data");
			JSONArray topicsArray=dataObject.getJSONArray("Topics");
			// An empty Topics array leaves both collections empty and keeps any adapter already
			// set.
			if(topicsArray.length()!=0){
				for(int i=0;i<topicsArray.length();i++){
					JSONObject topicsObject=topicsArray.getJSONObject(i);
					JSONArray subTopicArray=topicsObject.getJSONArray("subtopic");
					// A fresh list per topic, so lists stored for earlier topics stay intact.
					subTopics=new ArrayList<NoteItem>();
					if(subTopicArray.length() > 0) {
						for (int j = 0; j < subTopicArray.length(); j++) {
							try {
								JSONObject subTopicsObject = subTopicArray.getJSONObject(j);
								subTopics.add(new NoteItem(subTopicsObject.getInt("Id"), subTopicsObject.getString("name"), subTopicsObject.getInt("istopic")));
							} catch (Exception e) {
								// A malformed subtopic is logged and skipped.
								ErrorLogger.logError(e);
							}
						}
						try {
							if (subTopics != null) {
								// Example: subtopic arrays [x,y], [] and [z] give map keys 0 and 2
								// only.
								subTopicMap.put(i, subTopics);
							}
						}catch (Exception e){
						}
					}
					// Added after its subtopics, so each topic's index in topics matches its map
					// key.
					topics.add(new NoteItem(topicsObject.getInt("Id"), topicsObject.getString("name"), topicsObject.getInt("istopic"),topicsObject.getInt("hasChild")));
				}
				drawerList=(ExpandableListView) ((Activity) context).findViewById(R.id.list_slidermenu);
				adapter=new TopicListAdapter(context, topics,subTopicMap);
				drawerList.setAdapter(adapter);
				drawerList.setOnChildClickListener(new ChildClickListener(StudyNotesDrawer_SubActivity.this));
				drawerList.setOnGroupClickListener(new GroupClickListener(StudyNotesDrawer_SubActivity.this));
				drawerList.setOnGroupExpandListener(new GroupExpandListener(StudyNotesDrawer_SubActivity.this));
				drawerList.setOnGroupCollapseListener(new GroupCollapseListener(StudyNotesDrawer_SubActivity.this));
			}
		} catch (Exception e) {
			ErrorLogger.logError(e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater mi=getSupportMenuInflater();
		// No user-specific titles are set here, unlike the StudyNotesDrawer menu.
		mi.inflate(R.menu.studynotes, menu);
		menu.findItem(R.id.action_search).setVisible(false);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(com.actionbarsherlock.view.MenuItem item) {
		switch(item.getItemId()){
		case android.R.id.home:{
			if(drawerLayout.isDrawerOpen(drawerPanel)) 
				drawerLayout.closeDrawer(drawerPanel);
			else
				drawerLayout.openDrawer(drawerPanel);
			break;
		}
		// A caller waiting for a result receives RESULT_CANCELED.
		case R.id.close: {
			setResult(RESULT_CANCELED, new Intent());
			finish();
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
		// Passes this class's static topics and subTopicMap with the selected ids and positions.
		HomeFragment homeFragment=new HomeFragment(StudyNotesDrawer_SubActivity.this,topicId,subTopicId,topics,subTopicMap,groupPosition,childPosition);
		if(homeFragment != null){
			getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, homeFragment).commit();
			// Closes the drawer once the content frame shows the new fragment.
			drawerLayout.closeDrawer(drawerPanel);
		}
	}
	@Override
	public void setTitle(CharSequence title) {
		// The title is kept in the static currentTitle and shown on the Sherlock action bar.
		currentTitle = title;
		getSupportActionBar().setTitle(currentTitle);
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after restore so the drawer indicator matches the drawer's actual state.
		drawerToggle.syncState();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		drawerToggle.onConfigurationChanged(newConfig);
	}
	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop so EasyTracker tracks the visible span.
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

}
