/*
 * Shows a one-time full-screen guide on the dashboard. checkAndShow increments a launch counter,
 * records a first-launch time in the apprater105 preferences, and then calls showPrompt.
 * showPrompt picks the practice or study-notes layout from a session value, shows it and sets
 * dontshowagain105. The dialogs live in public static fields, so the guide's button listeners can
 * dismiss them; disablePrompt sets the flag without showing anything, and resetPrompt wipes the
 * file.
 */
package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dalroria.util.SessionStore;

import copl.smartprep.R;

/**
 * One-time guide dialog on the dashboard. Its state lives in the "apprater105" preferences,
 * separate from the other prompts.
 */
public class DashboardDialogs {

	/**
	 * Static, so listener classes in this package can reach the open guide. Each new show replaces
	 * the previous reference.
	 */
	public static Dialog practiceDialog;
	/**
	 * Not assigned in this class. MocktestDismissAltListener dismisses it and needs it to be
	 * non-null when it does.
	 */
	public static Dialog mocktestDialog;
	public static Dialog studyNotesDialog;

	/**
	 * Counts the call, records the first-call time once, then shows the prompt. The count starts
	 * at 1 and the time offset is 0, so both checks pass and the prompt appears on the first call
	 * unless it was disabled.
	 */
	public static void checkAndShow(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater105", Context.MODE_PRIVATE);

		// The flag is checked first, so a disabled prompt neither counts the launch nor records a
		// time.
		if (prefs.getBoolean("dontshowagain105", false)) {
			return;
		}

		final SharedPreferences.Editor editor = prefs.edit();

		// Example: the first call reads 0 and stores 1, the second reads 1 and stores 2.
		final long launch_count = prefs.getLong("launch_count105", 0) + 1;

		editor.putLong("launch_count105", launch_count);

		Long date_firstLaunch = prefs.getLong("date_firstlaunch105", 0);

		// 0 marks an unset time, so the time is written only on the first call after a reset or a
		// fresh install.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch105", date_firstLaunch);
		}

		if (launch_count >= 0) {
			if (System.currentTimeMillis() >= date_firstLaunch + 0) {
				// The same editor is passed on, so the putBoolean in showPrompt joins the
				// still-uncommitted count and time in its commit.
				showPrompt(mContext, editor);
			}
		}

		// Saves the count and first-call time. showPrompt may already have committed through the
		// same editor.
		editor.commit();

	}

	/**
	 * Picks the layout by the enStudynotes session value: 0 shows the practice guide, anything
	 * else the study-notes guide. The don't-show flag is set only after the dialog is shown. If
	 * anything throws first, the exception is dropped and the prompt shows again on the next call.
	 */
	public static void showPrompt(final Context mContext, final SharedPreferences.Editor editor) {

		SessionStore session;
		// Starts at 0, so unless getInt returns a nonzero value the practice branch is taken.
		int enStudynotes = 0;
		try {
			session = new SessionStore();
			enStudynotes = session.getInt("enStudynotes");
			session.getInt("enSolution");
				
			if(enStudynotes==0) {
				
				// With a null editor, neither branch shows anything, so callers must pass one.
				if (editor != null) {
					practiceDialog = new Dialog(mContext);
					practiceDialog.setCancelable(true);
					practiceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					practiceDialog.setContentView(R.layout.demo_dashboard_practice);

					final Window window = practiceDialog.getWindow();
					// MATCH_PARENT together with the transparent background lets the guide layout
					// cover the whole screen as an overlay.
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					window.setGravity(Gravity.CENTER);

									
					LinearLayout pr1 = (LinearLayout)practiceDialog.findViewById(R.id.pr1);
					pr1.setVisibility(View.GONE);
					final RelativeLayout btnDemoHide = (RelativeLayout)practiceDialog.findViewById(R.id.test);
					// Tapping the test area hands that view and the context to
					// DashboardOpenMocktestListener for the next step.
					btnDemoHide.setOnClickListener(new DashboardOpenMocktestListener(btnDemoHide, mContext));
					
					practiceDialog.show();
					editor.putBoolean("dontshowagain105", true);
					editor.commit();

				}
			}
			else {
				
				if (editor != null) {

					studyNotesDialog = new Dialog(mContext);
					studyNotesDialog.setCancelable(true);
					studyNotesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					studyNotesDialog.setContentView(R.layout.demo_dashboard_studynotes);

					final Window window = studyNotesDialog.getWindow();
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					window.setGravity(Gravity.CENTER);
					
					final RelativeLayout btnDemoHide = (RelativeLayout)studyNotesDialog.findViewById(R.id.test);
					// In the study-notes layout, the same test area leads to
					// DashboardOpenPracticeListener instead.
					btnDemoHide.setOnClickListener(new DashboardOpenPracticeListener(btnDemoHide, mContext));
					
					studyNotesDialog.show();
					editor.putBoolean("dontshowagain105", true);
					editor.commit();

				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Clears every key, so the next checkAndShow behaves like a first launch.
	 */
	public static void resetPrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater105", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.clear();
		editor.commit();
	}

	/**
	 * Only sets the flag. The launch count and first-launch time are kept, so resetPrompt is what
	 * starts the guide over.
	 */
	public static void disablePrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater105", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("dontshowagain105", true);
		editor.commit();
	}

}
