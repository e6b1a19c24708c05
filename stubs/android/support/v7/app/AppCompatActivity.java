// Stand-in for the Android support library's AppCompatActivity, which no registry here serves:
// a plain android.app.Activity, since the app calls nothing of the support library beyond it.
package android.support.v7.app;

import android.app.Activity;

/**
 * The real class also insists on an AppCompat theme; this one adds nothing to Activity.
 */
public class AppCompatActivity extends Activity {
}
