/*
 * Runs the sign-up flow under Robolectric, the way a user reaches it. signUp() opens
 * LoginActivity, taps its sign-up button, builds SignUpActivity from the intent that tap recorded,
 * then fills the form and submits it. One test expects MainActivity to start and the email and
 * role list to be stored in SharedPrefsUtils. The other expects a refusal toast, no started screen
 * and no stored token.
 */
package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import com.gallemex.teammanager.activity.LoginActivity;
import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.activity.SignUpActivity;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {
    /**
     * This is the same application object the activities run in, so SharedPrefsUtils reads here
     * what the screens wrote.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        LeagueStand.start();
    }

    /**
     * Every call builds a fresh LoginActivity and SignUpActivity, so one test can sign up twice
     * without state carried over in the views. The user name and first name are always the same,
     * and only email and passwords vary.
     */
    private SignUpActivity signUp(String email, String password, String confirmation) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_signup).performClick();
        // Robolectric records the intent without starting anything, and getNextStartedActivity
        // removes it from the queue. Building from that intent means the sign-up screen gets
        // whatever extras LoginActivity put on it.
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        ((EditText) activity.findViewById(R.id.et_user_name)).setText("newcoach");
        ((EditText) activity.findViewById(R.id.et_first_name)).setText("Nora");
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        ((EditText) activity.findViewById(R.id.et_password_confirm)).setText(confirmation);
        activity.findViewById(R.id.btn_signup).performClick();
        // Both tests assert only after this returns, so anything the submit sets off must be over
        // by then.
        LeagueStand.settle();
        return activity;
    }

    @Test
    public void signUpCreatesTheAccountStoresItAndOpensMyTeams() throws Exception {
        SignUpActivity activity = signUp("nora@league.test", "pass1234", "pass1234");

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("nora@league.test", SharedPrefsUtils.getUserEmail(context));
        // auth/signup in AuthApi wraps the request's single role_id in a one-element role_id_list,
        // so exactly one id is expected here.
        assertEquals("[13]", SharedPrefsUtils.getRoleIdList(context).toString());
    }

    @Test
    public void unconfirmedPasswordAndTakenEmailAreRefused() throws Exception {
        SignUpActivity activity = signUp("nora@league.test", "pass1234", "pass12345");
        // The expected text differs from auth/signup's own mismatch message, so this checks that
        // the screen refuses before the server answers.
        assertEquals("Please confirm the password", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns null when the activity recorded no start, so this proves
        // MainActivity was not opened.
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = signUp(LeagueStand.MANAGER_EMAIL, "pass1234", "pass1234");
        // The expected text is the 422 message that auth/signup gives when findByEmail already
        // matches the address.
        assertEquals("The email has already been taken.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // This covers both refused attempts in this test: neither stored a session token.
        assertNull(SharedPrefsUtils.getUserToken(context));
    }
}
