package dk.brarono.exerp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a new user would, with Robolectric as its host: the stand-in server on a free
 * local port, the app pointed at it, the launcher activity, then each activity it hands on to.
 * Prints what the screen shows and ends. Not a test of a job (excluded from the default run):
 * {@code mvn -B -ntp -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        System.setProperty("exerp.api.url", server.baseUrl());
        System.out.println("Stand-in server: " + server.baseUrl());
        try {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            Activity shown = null;
            while (intent != null) {
                System.out.println("Starting " + intent.getComponent().getClassName());
                shown = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                        .setup().get();
                settle();
                intent = shown.isFinishing() ? shadowOf(shown).getNextStartedActivity() : null;
            }
            System.out.println("Screen: " + shown.getClass().getSimpleName());
            if (shown instanceof AppCompatActivity && ((AppCompatActivity) shown).getSupportActionBar() != null
                    && ((AppCompatActivity) shown).getSupportActionBar().isShowing()) {
                System.out.println("Toolbar title: " + ((AppCompatActivity) shown).getSupportActionBar().getTitle());
            }
            print(shown.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    /** Lets the server's answers reach the main thread, as a running device would. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println("  " + (view instanceof EditText ? "[field] " : "") + text);
            } else if (view instanceof EditText && ((EditText) view).getHint() != null) {
                System.out.println("  [field] (" + ((EditText) view).getHint() + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
