package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.gallemex.teammanager.activity.LoginActivity;
import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Only the server is started here. No login is stored in this method, and the
        // wrong-password test relies on the token still being null afterwards.
        LeagueStand.start();
    }

    private LoginActivity loginWith(String email, String password) throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        LeagueStand.settle();
        return activity;
    }

    @Test
    public void logInStoresTheLoginAndOpensMyTeams() throws Exception {
        LoginActivity activity = loginWith(LeagueStand.MANAGER_EMAIL, LeagueStand.MANAGER_PASSWORD);

        // A successful login must start MainActivity; the intent is taken from Robolectric's
        // record of started activities.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(SharedPrefsUtils.getUserToken(context));
        assertEquals(LeagueStand.MANAGER_EMAIL, SharedPrefsUtils.getUserEmail(context));
        // The role list is stored as JSON text. Spaces are removed so the check against "[13]"
        // does not depend on how it was formatted.
        assertEquals("[13]", SharedPrefsUtils.getRoleIdList(context).toString().replace(" ", ""));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity activity = loginWith(LeagueStand.MANAGER_EMAIL, "wrong");

        // The toast shows the server's own error text, and no activity starts and no token is
        // stored.
        assertEquals("Invalid email or password.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(SharedPrefsUtils.getUserToken(context));
    }

    @Test
    public void storedTokenThatAuthMeAcceptsSkipsTheForm() throws Exception {
        // Stores a valid login before the screen exists, so start-up finds a token. settle lets
        // the screen's check of that token complete.
        LeagueStand.loginManager(context);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LeagueStand.settle();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A token the server rejects must leave the user on the form, with no activity started.
        SharedPrefsUtils.setUserToken(context, "expired");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LeagueStand.settle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
