/*
 * Forwards each q call to the held j. For every a_2 that j returns, it hands back the object from
 * that a_2's a() method, and a null answer from j passes through as null.
 */
package android.support.v4.view.a;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

class m implements q {
    final l b;

    final j a;

    m(final l impl2, final j compat2) {
        super();
        b = impl2;
        a = compat2;
    }

    @Override
    public Object a(final int virtualViewId) {
        final a_2 result = a.a(virtualViewId);
        return result == null ? null : result.a();
    }

    @Override
    public List<Object> a(final String text, final int virtualViewId) {
        final List<a_2> result = a.a(text, virtualViewId);
        if (result == null)
            return null;
        // The new list keeps j's order and size, so three a_2 items give three converted objects.
        final List<Object> adapted = new ArrayList<Object>();
        final int max = result.size();
        for (int i = 0; i < max; i++) {
            adapted.add(result.get(i).a());
        }
        return adapted;
    }

    @Override
    public boolean a(final int virtualViewId, final int action, final Bundle arguments) {
        return a.a(virtualViewId, action, arguments);
    }
}
