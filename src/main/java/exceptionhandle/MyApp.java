/*
 * Installs CrashHandler at startup, and if the last run recorded a crash, clears that flag and
 * reopens Login in a fresh task before starting ACRA.
 */
package exceptionhandle;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.dalroria.careerorbits.Login;

import org.acra.ACRA;

@org.acra.annotation.ReportsCrashes(

        formKey = "",
        formUri = "http://reports.example/acra/submit.php"
        )
public class MyApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Kept so CrashHandler can still pass each crash on after setting the flag.
        Thread.UncaughtExceptionHandler defaultHandler = Thread
                .getDefaultUncaughtExceptionHandler();

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this, defaultHandler));
        // After a crash, restart the app from the login screen
        if (getSharedPreferences("MyApp", Context.MODE_PRIVATE)
                .getBoolean("KEY_APP_CRASHED", false)) {
            // Cleared first so the redirect happens once per crash.
            getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit()
                    .putBoolean("KEY_APP_CRASHED", false).apply();
            Intent startupIntent = new Intent(this, Login.class);
            // An Application context needs NEW_TASK to start an activity.
            startupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(startupIntent);
        }
        ACRA.init(this);
    }

}
