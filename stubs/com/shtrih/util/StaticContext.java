// Stand-in for the Shtrih-M fiscal printer driver's StaticContext (com.shtrih.util): the context the
// driver keeps statically.
package com.shtrih.util;

import android.content.Context;

public final class StaticContext {

    private static Context context;

    private StaticContext() {
    }

    public static void setContext(Context value) {
        context = value;
    }

    public static Context getContext() {
        return context;
    }
}
