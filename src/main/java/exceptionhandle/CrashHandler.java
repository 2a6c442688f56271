package exceptionhandle;

import android.content.Context;

class CrashHandler implements Thread.UncaughtExceptionHandler {
    final MyApp app;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    CrashHandler(MyApp app, Thread.UncaughtExceptionHandler defaultHandler) {
        this.app = app;
        this.defaultHandler = defaultHandler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The flag is written before delegating, because the default handler typically ends the
        // process; commit() writes it at once, where apply() could be lost with the process.
        app.getSharedPreferences("MyApp", Context.MODE_PRIVATE).edit()
                .putBoolean("KEY_APP_CRASHED", true).commit();
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }
}
