/*
 * Shows the splash layout with both title texts in a font loaded from the app's assets, keeps the
 * soft keyboard hidden, then starts SplashThread with this activity.
 */
package com.dalroria.careerorbits;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import copl.smartprep.R;

public class SplashPage extends Activity {
	String fontPath = "fonts/opensanssemibold.ttf";
	 
	protected int				duration			= 3400;
	protected boolean			running				= true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.spashscreen);
		
		
		// createFromAsset throws if the font file is missing, which would end onCreate before the
		// thread starts.
		Typeface lightFont = Typeface.createFromAsset(getAssets(), fontPath);
		
		TextView title = (TextView) findViewById(R.id.text1);
		TextView title2 = (TextView) findViewById(R.id.text2);
		
		title.setTypeface(lightFont);
		title2.setTypeface(lightFont);
		
		// Start the splash thread
		new SplashThread(this).start();
		
		
	}
}
