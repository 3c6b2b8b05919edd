// Stand-in for the old Android support library's FragmentActivity: the plug-in uses it as a
// plain activity.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
