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

import copl.smartprep.R;

/**
 * One-time performance guide, tracked in the "apprater108" preferences apart from the other
 * prompts.
 */
public class PerformancePrompt {

	public static Dialog performanceDialog;

	/**
	 * Counts calls the same way as the other prompts. The count starts at 1 and the offset is 0,
	 * so the dialog shows on the first call unless already disabled.
	 */
	public static void checkAndShow(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater108", Context.MODE_PRIVATE);

		if (prefs.getBoolean("dontshowagain108", false)) {
			return;
		}

		final SharedPreferences.Editor editor = prefs.edit();

		final long launch_count = prefs.getLong("launch_count108", 0) + 1;

		editor.putLong("launch_count108", launch_count);

		Long date_firstLaunch = prefs.getLong("date_firstlaunch108", 0);

		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch108", date_firstLaunch);
		}

		if (launch_count >= 0) {
			if (System.currentTimeMillis() >= date_firstLaunch + 0) {
				showPrompt(mContext, editor);
			}
		}

		editor.commit();

	}

	public static void showPrompt(final Context mContext, final SharedPreferences.Editor editor) {
		if (editor != null) {
			try {
				performanceDialog = new Dialog(mContext);
				// Not cancelable, so the only way to close it is its button, which dismisses
				// through performanceDialog.
				performanceDialog.setCancelable(false);
				performanceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				performanceDialog.setContentView(R.layout.demo_perfcormace);
				
				final Window window = performanceDialog.getWindow();
				window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
				window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
				window.setGravity(Gravity.CENTER);

				final RelativeLayout btnDemoHide = (RelativeLayout) performanceDialog.findViewById(R.id.test);
				btnDemoHide.setOnClickListener(new DismissPerformanceListener(btnDemoHide));
				
				performanceDialog.show();
		
				// Set only after show succeeds. An exception above is dropped and the prompt is
				// tried again on the next call.
				editor.putBoolean("dontshowagain108", true);
				editor.commit();
			} catch (final Exception e) {
			}
		}
	}

	public static void resetPrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater108", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.clear();
		editor.commit();
	}

	public static void disablePrompt(final Context mContext) {

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater108", Context.MODE_PRIVATE);
		final SharedPreferences.Editor editor = prefs.edit();

		editor.putBoolean("dontshowagain108", true);
		editor.commit();
	}

}
