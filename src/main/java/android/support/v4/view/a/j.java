/*
 * Holds an object b, returned by a(), which the no-argument constructor obtains from a static
 * helper chosen by platform level. The three query methods return null or false unless a subclass
 * overrides them.
 */
package android.support.v4.view.a;

import android.os.Build;
import android.os.Bundle;

import java.util.List;

public class j {
    private static k a;
    private final Object b;

    static {
        // SDK 16 and newer get an l and older devices get an n. The choice is made once, when the
        // class loads, and every instance shares it.
        if (Build.VERSION.SDK_INT >= 16)
            a = new l();
        else
            a = new n();
    }

    public j() {
        b = a.a(this);
    }

    public j(final Object provider) {
        super();
        this.b = provider;
    }

    public Object a() {
        return b;
    }

    public a_2 a(final int virtualViewId) {
        return null;
    }

    public List<a_2> a(final String text, final int virtualViewId) {
        return null;
    }

    public boolean a(final int virtualViewId, final int action, final Bundle arguments) {
        return false;
    }
}
