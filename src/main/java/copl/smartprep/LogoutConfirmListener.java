/*
 * Handles "Yes" on the logout confirmation: it clears the stored token and opens the Login screen
 * from the given activity.
 */
package copl.smartprep;

import android.content.DialogInterface;
import android.content.Intent;

import com.dalroria.careerorbits.Login;
import com.dalroria.util.JsonStore;

class LogoutConfirmListener implements DialogInterface.OnClickListener {

	LogoutConfirmListener(AllPerformace activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		//logout
		JsonStore jsn = new JsonStore();
		// With a null token, AllPerformace.onCreate sends the user to Login whenever it runs
		// again.
		jsn.putString("token", null);
		Intent loginIntent = new Intent(activity,Login.class);
		// CLEAR_TOP removes the activities above Login only when a Login instance is already in
		// the task. Otherwise a new Login is simply pushed on top.
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(loginIntent);
		
	}

	private final AllPerformace activity;
}
