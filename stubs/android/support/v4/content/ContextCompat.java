// Stand-in for the old Android support library's ContextCompat: the framework call it wraps.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
