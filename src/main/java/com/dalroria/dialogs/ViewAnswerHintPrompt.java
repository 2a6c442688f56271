package com.dalroria.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.dalroria.util.SessionStore;

import copl.smartprep.R;

/**
 * First step of the view-answer guide. The click listeners chain the later steps and reach each
 * dialog through these static fields, so only one dialog per step is tracked at a time.
 */
public class ViewAnswerHintPrompt {

	public static Dialog hintDialog;
	public static Dialog solutionDialog;
	public static Dialog studyNotesDialog;
	public static Dialog feedbackDialog;
	public static Dialog nextDialog;

	/**
	 * Counts calls in the "apprater101" preferences. The count starts at 1 and the offset is 0, so
	 * the hint shows on the first call unless disabled.
	 */
	public static void checkAndShow(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater101", Context.MODE_PRIVATE);

		if (prefs.getBoolean("dontshowagain101", false)) {
			return;
		}

		final SharedPreferences.Editor editor = prefs.edit();

		final long launch_count = prefs.getLong("launch_count101", 0) + 1;

		editor.putLong("launch_count101", launch_count);

		Long date_firstLaunch = prefs.getLong("date_firstlaunch101", 0);

		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch101", date_firstLaunch);
		}

		if (launch_count >= 0) {
			if (System.currentTimeMillis() >= date_firstLaunch + 0) {
				showPrompt(mContext, editor);
			}
		}

		editor.commit();

	}

	/**
	 * Both branches show the same hint layout and differ only in the next step. With enStudynotes
	 * 0 the chain runs solution, feedback, next; otherwise it runs solution, then study notes.
	 */
	public static void showPrompt(final Context mContext, final SharedPreferences.Editor editor) {

		SessionStore session;
		int enStudynotes = 0;
		try {
			session = new SessionStore();
			enStudynotes = session.getInt("enStudynotes");
			session.getInt("enSolution");
				
			if(enStudynotes==0) {
				
				if (editor != null) {
					
					hintDialog = new Dialog(mContext);
					hintDialog.setCancelable(true);
					hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					hintDialog.setContentView(R.layout.demo_viewanswer_hint);

					final Window window = hintDialog.getWindow();
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					window.setGravity(Gravity.CENTER);

					final RelativeLayout btnDemoHide = (RelativeLayout)hintDialog.findViewById(R.id.test);
					btnDemoHide.setOnClickListener(new ShowSolutionListener(btnDemoHide, mContext));
					
					hintDialog.show();
					// Set after show succeeds. An exception before it is dropped, so the hint is
					// tried again next time.
					editor.putBoolean("dontshowagain101", true);
					editor.commit();

				}
			}
			else {
				if (editor != null) {

					hintDialog = new Dialog(mContext);
					hintDialog.setCancelable(true);
					hintDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					hintDialog.setContentView(R.layout.demo_viewanswer_hint);

					final Window window = hintDialog.getWindow();
					window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
					window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					window.setGravity(Gravity.CENTER);

					final RelativeLayout btnDemoHide = (RelativeLayout)hintDialog.findViewById(R.id.test);
					btnDemoHide.setOnClickListener(new ShowSolutionFromHintListener(btnDemoHide, mContext));
					
					hintDialog.show();
					editor.putBoolean("dontshowagain101", true);
					editor.commit();

				}
			}
		} catch (Exception e) {
			
		}
	}

	/**
	 * Clears every key so the next call acts as a first launch.
	 */
	public static void resetPrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater101", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.clear();
		editor.commit();
	}

	public static void disablePrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater101", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("dontshowagain101", true);
		editor.commit();
	}

}
