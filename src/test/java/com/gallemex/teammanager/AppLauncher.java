/*
 * Runs the app's login flow headlessly and prints each screen as an indented tree of its visible
 * text. launch points ApiClient at the server, builds LoginActivity, waits with settle and prints
 * it, then optionally logs in. If the login screen started another activity, launch builds that
 * activity from the recorded intent and prints it too.
 */
package com.gallemex.teammanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gallemex.teammanager.activity.LoginActivity;
import com.gallemex.teammanager.common.api.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a user does, from LoginActivity, under Robolectric against a running API
 * server (setting api.server, default http://127.0.0.1:8000/), and prints what each screen shows.
 * With login.email and login.password it logs in and prints the next screen too. Not part of the
 * test suite: run it as README says.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Set before any activity is built so that every request goes to this server; base_url is
        // the server with "api/" appended, so the server value must end in "/".
        ApiClient.base_server = System.getProperty("api.server", "http://127.0.0.1:8000/");
        ApiClient.base_url = ApiClient.base_server + "api/";
        Activity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        settle();
        print(screen);
        String email = System.getProperty("login.email");
        if (email != null) {
            ((EditText) screen.findViewById(R.id.et_email)).setText(email);
            ((EditText) screen.findViewById(R.id.et_password)).setText(System.getProperty("login.password", ""));
            screen.findViewById(R.id.btn_login).performClick();
            settle();
        }
        // Robolectric records started intents instead of launching them; null here means nothing
        // was started, and only the login screen is printed.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            settle();
            print(screen);
        }
    }

    private static void settle() throws InterruptedException {
        // Runs 100 rounds of queued main-thread work with 30 ms pauses, about 3 seconds in all, so
        // network callbacks posted back to the main thread get to run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text falls back to the hint in parentheses; with no hint either, the result is
            // "(null)", which is not printed.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            if (!shown.equals("(null)")) System.out.println(indent + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
