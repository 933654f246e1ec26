/*
 * Resolves the launcher intent of the app's own package to its activity class, then builds that
 * activity through Robolectric's full lifecycle. It prints the activity name, the points text and
 * the log text. It asserts nothing, so it fails only when resolving, launching or a view lookup
 * throws.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import xyz.kobs.ramguardian.R;

/**
 * Starts the app as a phone's launcher does and prints what the main screen shows. Not part of the
 * test run: mvn -B -ntp test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // The name comes from the manifest; asSubclass throws ClassCastException when the class is
        // not an Activity.
        Class<? extends Activity> screen = Class.forName(info.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("== " + info.name + " ==");
        System.out.println(((TextView) activity.findViewById(R.id.points)).getText());
        System.out.println(((TextView) activity.findViewById(R.id.log)).getText());
    }
}
