/*
 * Fetches one study note as HTML from the server, shows it in a WebView, and steps forward or back
 * through notes arranged as topic groups, each with a list of sub-notes. loadStudyNote builds the
 * request URL from session values and the current topic and subtopic ids, starts a HomeRequestTask
 * and records the visited position. showStudyNote takes a JSON response, renders its study note
 * and rebinds the navigation buttons. showNextNote and showPreviousNote move the shared groupIndex
 * and noteIndex, map them to ids through topics and subTopicMap, and call loadStudyNote. The views
 * are static and are assigned only in onCreateView, so it must run before the other methods touch
 * the buttons or the WebView.
 */
package com.dalroria.studynotes;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.dalroria.util.AlertHelper;
import com.dalroria.util.ConnectivityChecker;
import com.dalroria.util.ErrorAwareRequest;
import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;
import com.dalroria.widget.DeviceChecker;
import com.dalroria.widget.ErrorLogger;
import com.dalroria.widget.WebViewHelper;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

/**
 * Screen for one study note shown in a WebView, with next/previous stepping through notes grouped
 * by topic. All state is static, so every instance and every caller shares one set of indices,
 * views and the visited list.
 */
public class HomeFragment extends SherlockFragment {

	/**
	 * Only the value 0 changes showStudyNote: it then hides the scroll-to-top button and shows
	 * both navigation buttons. The default 1 leaves them as they are.
	 */
	public static int navigationMode = 1;
	/**
	 * groupIndex is a position in topics, and noteIndex is a position in the list that subTopicMap
	 * holds for that group. The navigation methods move the two together.
	 */
	public static int subTopicId, topicId, groupIndex, noteIndex = 0;
	public static HttpClient httpClient;
	public static HttpGet httpGet;
	public static String response;
	/**
	 * Keyed by group index, not by topic id: both navigation methods look up
	 * subTopicMap.get(groupIndex).
	 */
	public static HashMap<Integer, ArrayList<NoteItem>> subTopicMap;
	/**
	 * One entry per group; the entry's id is sent as the topic id of the request.
	 */
	public static ArrayList<NoteItem> topics;
	public static Context context;
	public static ProgressDialog progressDialog;
	public static int appVersionCode;
	public static WebView studyWebView;
	public static ImageButton refreshButton,scrollToTopButton,nextButton, prevButton;
	public static LinearLayout topBlock;
	public static Animation fadeInAnimation, fadeOutAnimation;
	public static RelativeLayout rootLayout;
	public static int scrollable;
	public static View overlayHeader, overlayShadow, overlayFooter;
	/**
	 * Holds keys such as "2_3" for group 2, note 3. A key is added on each load whose historyFlag
	 * is 0, repeats included, and bindNavigation hides the previous button only while the list is
	 * empty.
	 */
	public static ArrayList<String> visitedKeys = new ArrayList<String>();

	/**
	 * This form leaves every static field as the last instance or caller set it.
	 */
	public HomeFragment() {
	}

	/**
	 * Writes its arguments into the shared static fields, so creating a new instance changes the
	 * position and data seen by every existing one.
	 */
	public HomeFragment(Context context, int topicId, int subTopicId,
			ArrayList<NoteItem> topics, HashMap<Integer, ArrayList<NoteItem>> subTopicMap,
			int groupIndx, int studyNoteIndex) {
		this.subTopicId = subTopicId;
		this.topicId = topicId;
		this.groupIndex = groupIndx;
		this.noteIndex = studyNoteIndex;
		this.context = context;

		this.subTopicMap = subTopicMap;
		this.topics = topics;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.framention_studynotes, container,
				false);
        SessionStore storage = new SessionStore();

		TextView chapterName=(TextView)v.findViewById(R.id.chaptername);
        chapterName.setText(storage.getString("chapter_name"));

		studyWebView = (WebView) v.findViewById(R.id.study_content);
		refreshButton=(ImageButton) v.findViewById(R.id.refresh11);
		refreshButton.bringToFront();
		topBlock = (LinearLayout) v.findViewById(R.id.top_block);
		nextButton = (ImageButton) v.findViewById(R.id.next_study_btn);
		scrollToTopButton=(ImageButton) v.findViewById(R.id.scroll_to_top111);
		prevButton = (ImageButton) v.findViewById(R.id.prev_study_btn);
		rootLayout=(RelativeLayout)v.findViewById(R.id.s12);

		// The fade-in runs over 1 second and the fade-out over 7 seconds; setFillAfter keeps the
		// final alpha once each ends.
		fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
		fadeInAnimation.setInterpolator(new DecelerateInterpolator());
		fadeInAnimation.setFillAfter(true);
		fadeInAnimation.setDuration(1000);

		fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
		fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
		fadeOutAnimation.setFillAfter(true);
		fadeOutAnimation.setDuration(7000);

		// Loads the note for the ids passed to the constructor; historyFlag 0 records its position
		// in visitedKeys.
		loadStudyNote(topicId, subTopicId, context, 0);

		// The zero-distance translation serves only as a 2-second timer: its start hides the
		// button and jumps the page to the top, and its end shows the button again.
		scrollToTopButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				final Animation scrollAnimation = new TranslateAnimation (0, 0, 0, 0); // set the animation values
				scrollAnimation.setDuration(2000); // set the animation duration in milliseconds
				scrollAnimation.setFillAfter(false); // don't keep the transformation after it ends
			
				scrollAnimation.setAnimationListener (new AnimationListener() {
			        @Override
			        public void onAnimationStart(Animation animation) {

			        	scrollToTopButton.setVisibility(View.INVISIBLE);
						studyWebView.scrollTo(0, 0);

			        }
			 
			        @Override
			        public void onAnimationEnd(Animation animation) {

			        	scrollToTopButton.setVisibility(View.VISIBLE);

			        } 

			        @Override
			        public void onAnimationRepeat(Animation animation) {
			 
			        }
			    });
				
				scrollToTopButton.setAnimation(scrollAnimation); 
								
			}
		});

		return v;
	}

	/**
	 * The request goes out unless both indices are negative. With historyFlag 0 the current
	 * position is appended to visitedKeys even when the request is not sent or throws, and every
	 * caller shown passes 0.
	 */
	private void loadStudyNote(int topicId, int subTopicId, Context context,
			int historyFlag) {
		final SessionStore storage;
		if (groupIndex >= 0 || noteIndex >= 0) {
			try {
				storage = new SessionStore();
				final String subId = storage.getString("subtest_id");
				String packId = storage.getString("package_id");
				// From API 10 up, this lifts all StrictMode thread checks on the calling thread,
				// so disk or network work here raises no policy violation.
				if (Build.VERSION.SDK_INT > 9) {
					StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
							.permitAll().build();
					StrictMode.setThreadPolicy(policy);
				}
				try{
					// On failure appVersionCode keeps its previous value, 0 on first use, and that
					// value is still sent as vcode.
					PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
					appVersionCode =  pInfo.versionCode;
				}catch (Exception e) {
					ErrorLogger.logError(e);
				}
				try {
					JsonStore jsonStore = new JsonStore();
					String _token = jsonStore.getString("token");
					// With subtest 3, topic 12, subtopic 0, package 7 and version code 5, this
					// builds ".../json/practices/getstudynote/3/12/0/7?token=<token>&vcode=5".
					String studyNoteUrl = ErrorAwareRequest.baseUrl + "/json/practices/getstudynote/"
							+ subId + "/" + topicId + "/"
							+ subTopicId + "/" + packId;
					StringBuilder builder = new StringBuilder();
					builder.append(studyNoteUrl);
					builder.append("?");
					builder.append("token");
					builder.append("=");
					builder.append(_token);
					builder.append("&");
					builder.append("vcode");
					builder.append("=");
					builder.append(appVersionCode);
					studyNoteUrl = builder.toString();

					final ConnectivityChecker checker = new ConnectivityChecker();
					// Offline, only an alert is shown and no request starts, but the position is
					// still recorded below.
					if (checker.isConnected(context)) {
						new HomeRequestTask(HomeFragment.this).execute(studyNoteUrl);
					} else {
						new AlertHelper().showAlert(context, "Error",
								"Check Network Connection.", false);
					}
				} catch (Exception e) {
					ErrorLogger.logError(e);
				}
				if (historyFlag == 0)
					visitedKeys.add(groupIndex + "_" + noteIndex);

			} catch (Exception e) {
				ErrorLogger.logError(e);
			}

		}
		// Raised again so the refresh button stays above the WebView whether or not a load began.
		refreshButton.bringToFront();

	}

	/**
	 * Expects a body shaped like {"data":{"studynote":"<html>"}}. On a parse failure the error is
	 * logged, the page stays as it was, and the buttons are still rebound.
	 */
	public void showStudyNote(String result_body, Context context) {
		studyWebView = WebViewHelper.applyWebSettings(studyWebView);
		if (DeviceChecker.isSupported())
			WebViewHelper.setupJsBridge(studyWebView, context);
		try {
			studyWebView.scrollTo(0,0);
			JSONObject jObj = new JSONObject(result_body);
			JSONObject data = jObj.getJSONObject("data");
			final String pageContent=data.getString("studynote");
			studyWebView.loadDataWithBaseURL(null,data.getString("studynote"), null,"utf-8", null);
			refreshButton.bringToFront();
			// Refresh redraws the HTML captured from this response; it sends no new request.
			refreshButton.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					studyWebView.loadDataWithBaseURL(null,pageContent, null,"utf-8", null);

				}
			});
			
			// The progress dialog is dismissed only here, after the page finishes rendering;
			// nothing in this class assigns it.
			studyWebView.setWebViewClient(new WebViewClient() {

				@Override
				public void onPageFinished(WebView view, String url) {
					if (progressDialog != null)
						progressDialog.dismiss();
				}
			});

			if (navigationMode == 0) {
				scrollToTopButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				prevButton.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			ErrorLogger.logError(e);
		}

		bindNavigation(context);
	}
	
	/**
	 * Connectivity is sampled once here and handed to both listeners, so they see the state from
	 * the last rebind, not from the moment of the click. Next is always shown, and previous is
	 * shown once a position is recorded.
	 */
	@SuppressLint("NewApi")
	private void bindNavigation(Context context) {
		ConnectivityChecker checker = new ConnectivityChecker();
		Boolean isConnected = checker.isConnected(context);
		nextButton.setOnClickListener(new NextNoteClickListener(this, isConnected, context));

		prevButton.setOnClickListener(new PreviousNoteClickListener(this, isConnected, context));
		if(visitedKeys.size() <= 0){
			prevButton.setVisibility(View.INVISIBLE);			
		}else{
			prevButton.setVisibility(View.VISIBLE);			
		}
		nextButton.setVisibility(View.VISIBLE);		

	}
	
	/**
	 * Steps one note forward, spilling into note 0 of the next group when the current group has no
	 * list or is used up. With 3 notes in group 1 and noteIndex 2, the index becomes 3, which is
	 * not below 3, so the position moves to group 2, note 0. An exception in this first part
	 * returns before any load.
	 */
	final void showNextNote(Context context) {
		int srcid = 0;
		int lastGroup = groupIndex, lastNote = noteIndex;
		try {
			noteIndex = noteIndex + 1;
			if (subTopicMap.get(groupIndex) == null
					|| noteIndex >= subTopicMap.get(groupIndex).size()) {
				noteIndex = 0;
				groupIndex = groupIndex + 1;
			}
			// Past the last topic the indices go back to the note on screen, and the next button
			// is hidden.
			if (groupIndex >= topics.size()) {
				Toast.makeText(context,
						"No studynote left. Please select another chapter.",
						Toast.LENGTH_LONG).show();
				nextButton.setVisibility(View.GONE);
				groupIndex = lastGroup;
				noteIndex = lastNote;
				return;
			}
			if (groupIndex >= 0)
				srcid = topics.get(groupIndex).getId();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		int noteId = 0;
		try {
			try {
				// A failed lookup is swallowed and leaves noteId at 0. The URL takes the group's
				// topic id as topic and the note id as subtopic.
				if (noteIndex >= 0)
					noteId = subTopicMap.get(groupIndex).get(noteIndex)
							.getId();
				else
					noteId = -1;
			} catch (Exception e) {
			}
			// When the note id equals the topic id, 0 is sent in its place.
			if (srcid == noteId)
				loadStudyNote(srcid, 0, context, 0);
			else
				loadStudyNote(srcid, noteId, context, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	

	/**
	 * Steps one note back, moving to the previous group's last note when the index drops below 0.
	 * From group 2, note 0, with 4 notes in group 1, the position becomes group 1, note 3. If that
	 * group has no list, the note index falls back to 0.
	 */
	final void showPreviousNote(Context context) {
		try {
			noteIndex = noteIndex - 1;
			if (noteIndex < 0) {
				groupIndex = groupIndex - 1;
				try {
					noteIndex = subTopicMap.get(groupIndex).size() - 1;
				} catch (Exception e) {
					noteIndex = 0;
				}

			}
			// Unlike showNextNote, the indices are not restored here; they stay at group -1, note
			// 0. When the map has no -1 key, a following showNextNote finds no list and moves to
			// group 0, note 0.
			if (groupIndex < 0) {
				Toast.makeText(context,
						"You have reached the beginning of the Study Notes.",
						Toast.LENGTH_LONG).show();
				prevButton.setVisibility(View.GONE);

			} else {
				// Getting parent id
				int srcid = 0;
				if (groupIndex >= 0)
					srcid = topics.get(groupIndex).getId();

				// Getting note id
				int noteId = 0;
				try {
					// The first note of a group, index 0, is requested with subtopic 0 instead of
					// its own id, and a failed lookup also leaves 0.
					if (noteIndex > 0)
						noteId = subTopicMap.get(groupIndex).get(noteIndex)
								.getId();
					else
						noteId = 0;
				} catch (Exception e) {
				}

				// Unlike showNextNote, the ids are sent as they are, even when they are equal.
				loadStudyNote(srcid, noteId, context, 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		

	}
}
