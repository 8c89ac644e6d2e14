/*
 * Drives the team screens under Robolectric from a logged-in manager's My teams list. setUp builds
 * one MainActivity controller that all helpers share. open() turns the next intent that an
 * activity recorded into a real activity, so a screen must be opened right after the click that
 * starts it. The tests check widgets, toasts and the team list after main is paused and resumed,
 * and one test also fetches the uploaded logo over HTTP. LeagueStand.settle() follows most actions
 * whose results are asserted.
 */
package com.gallemex.teammanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.gallemex.teammanager.activity.CreateTeamActivity;
import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.activity.TeamProfileActivity;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.model.Team;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 (create team) and 5 (team profile). Native graphics: ImageView.setImageURI decodes the picked JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TeamScreensTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The controller is kept so that backToMyTeams can pause and resume this same MainActivity
     * instead of building a new one.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        LeagueStand.start();
        LeagueStand.loginManager(context);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        LeagueStand.settle();
    }

    private ListView teamList() {
        return main.get().findViewById(R.id.lv_team);
    }

    /** Back to My teams, which reloads team/my_teams. */
    private ListView backToMyTeams() throws Exception {
        // The controller pauses and resumes the same activity, so lv_team afterwards is the same
        // list view, read after the reload.
        main.pause().resume();
        LeagueStand.settle();
        return teamList();
    }

    /** Chooses the team in My teams and its "Team Profile" screen. */
    private TeamProfileActivity openProfile(int position) throws Exception {
        // A null view is passed, and the position doubles as the row id.
        teamList().performItemClick(null, position, position);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        return open(TeamProfileActivity.class, main.get());
    }

    private <T extends Activity> T open(Class<T> type, Activity from) throws Exception {
        // The intent is consumed from the shadow's queue, so each recorded start can be opened
        // only once. If nothing was started, the intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the recorded intent carries its extras, such as which team to show, into
        // the new activity.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        LeagueStand.settle();
        return activity;
    }

    private CreateTeamActivity openCreateTeam() throws Exception {
        main.get().findViewById(R.id.btn_create_team).performClick();
        return open(CreateTeamActivity.class, main.get());
    }

    /** Taps the logo, chooses Gallery and answers the picker with the result given. */
    private void pickLogo(Activity activity, int resultCode, Intent data) {
        activity.findViewById(R.id.iv_team_logo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The picker activity is never built. receiveResult hands the given code and data back to
        // the screen's onActivityResult for this intent's request code, so the screen sees exactly
        // what the test passes in.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, resultCode, data);
    }

    private File jpegInCache() throws Exception {
        // The fixed name means every call overwrites the same cache file.
        File file = new File(context.getCacheDir(), "logo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap compressed at quality 90 gives a real, decodable JPEG, which native
            // graphics need when the screen shows it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void createdTeamWithItsLogoShowsInMyTeams() throws Exception {
        CreateTeamActivity create = openCreateTeam();
        File logo = jpegInCache();
        pickLogo(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        type(create, R.id.et_team_name, "Halcones");
        type(create, R.id.et_team_short_name, "HAL");
        ((Spinner) create.findViewById(R.id.spin_team_type)).setSelection(1);
        create.findViewById(R.id.btn_create_team).performClick();
        LeagueStand.settle();
        // isFinishing() is true only if the screen closed itself, which it is expected to do after
        // a successful create.
        assertTrue(create.isFinishing());

        // Position 0 holds the manager's own team ("Gallos FC", whose profile opens from row 0 in
        // the profile test), so the new team is expected at position 1.
        Team team = (Team) backToMyTeams().getAdapter().getItem(1);
        assertEquals("Halcones", team.name);
        assertEquals("7 vs 7", team.team_type);
        // The thumbnail path is a relative path, joined to the server base by plain concatenation.
        okhttp3.Request get = new okhttp3.Request.Builder().url(ApiClient.base_server + team.img_logo_thumb).build();
        try (okhttp3.Response served = new okhttp3.OkHttpClient().newCall(get).execute()) {
            // This passes only if the picked file's bytes were uploaded unchanged and the
            // thumbnail path serves them back unchanged. The blocking call runs on the test
            // thread.
            assertArrayEquals(Files.readAllBytes(logo.toPath()), served.body().bytes());
        }
    }

    @Test
    public void profileOpensReadOnlyAndAnUpdateComesBack() throws Exception {
        // Read-only mode means the name and logo are disabled and the update button is GONE.
        TeamProfileActivity profile = openProfile(0);
        assertEquals("Gallos FC", text(profile, R.id.et_team_name));
        assertFalse(profile.findViewById(R.id.et_team_name).isEnabled());
        assertFalse(profile.findViewById(R.id.iv_team_logo).isEnabled());
        assertEquals(View.GONE, profile.findViewById(R.id.btn_update_team).getVisibility());

        // Tapping iv_edit is what enables the fields and shows the update button.
        profile.findViewById(R.id.iv_edit).performClick();
        assertTrue(profile.findViewById(R.id.et_team_name).isEnabled());
        type(profile, R.id.et_team_name, " "); // blank: the server refuses it
        profile.findViewById(R.id.btn_update_team).performClick();
        LeagueStand.settle();
        assertEquals("Team not updated", ShadowToast.getTextOfLatestToast());
        // After a refused update the screen stays in edit mode, so the same form can be sent
        // again.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update_team).getVisibility());
        type(profile, R.id.et_team_name, "Gallos United");
        type(profile, R.id.et_team_note, "Saturday league");
        ((Spinner) profile.findViewById(R.id.spin_team_type)).setSelection(2);
        profile.findViewById(R.id.btn_update_team).performClick();
        LeagueStand.settle();
        // iv_edit shows again once the update succeeds.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_edit).getVisibility());

        Team team = (Team) backToMyTeams().getAdapter().getItem(0);
        assertEquals("Gallos United", team.name);
        assertEquals("5 vs 5", team.team_type);
        // A new profile screen reads the team afresh, so the note and type it shows are the saved
        // values, not leftovers in the old views.
        TeamProfileActivity again = openProfile(0);
        assertEquals("Gallos United", text(again, R.id.et_team_name));
        assertEquals("Saturday league", text(again, R.id.et_team_note));
        // getSelectedItem returns the type label itself, so the spinner's items are the label
        // strings.
        assertEquals("5 vs 5", ((Spinner) again.findViewById(R.id.spin_team_type)).getSelectedItem());
    }

    @Test
    public void teamNameIsRequiredAndACancelledPickKeepsTheLogo() throws Exception {
        CreateTeamActivity create = openCreateTeam();
        ImageView logo = create.findViewById(R.id.iv_team_logo);
        // The drawable objects are compared by identity, not by their pixels.
        Drawable placeholder = logo.getDrawable();
        pickLogo(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpegInCache())));
        Drawable picked = logo.getDrawable();
        assertNotSame(placeholder, picked);
        pickLogo(create, Activity.RESULT_CANCELED, null);
        // A cancelled pick left the very same drawable, so a cancel result does not touch the
        // logo.
        assertSame(picked, logo.getDrawable());

        // The name field is still empty here, so the screen refuses on its own.
        create.findViewById(R.id.btn_create_team).performClick();
        LeagueStand.settle();
        assertEquals("Please input Team Name", ShadowToast.getTextOfLatestToast());
        // A single space gets past the screen's own check (the toast changes to "Team not
        // created"), so this refusal comes after the request.
        type(create, R.id.et_team_name, " "); // blank: the server refuses it
        create.findViewById(R.id.btn_create_team).performClick();
        LeagueStand.settle();
        assertEquals("Team not created", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // Only the manager's existing team is listed, so neither refused attempt created a team.
        assertEquals(1, backToMyTeams().getAdapter().getCount());
    }

    @Test
    public void withAnExpiredLoginNoTeamTypeLoadsAndTheFormsStayOpen() throws Exception {
        // This runs after setUp has logged in and loaded My teams, so the list rows are already on
        // screen while the stored login no longer works.
        LeagueStand.start(); // the server forgets every token
        CreateTeamActivity create = openCreateTeam();
        // A count of 0 means the team-type request brought back nothing.
        assertEquals(0, ((Spinner) create.findViewById(R.id.spin_team_type)).getCount());
        type(create, R.id.et_team_name, "Halcones");
        create.findViewById(R.id.btn_create_team).performClick();
        // This is checked straight after the click, without settle.
        assertFalse(create.isFinishing());

        // Row 0 is still usable because the list was loaded in setUp, before the restart.
        TeamProfileActivity profile = openProfile(0);
        profile.findViewById(R.id.iv_edit).performClick();
        profile.findViewById(R.id.btn_update_team).performClick();
        // The update button still shows, so the form stays in edit mode with nothing saved.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.btn_update_team).getVisibility());
    }
}
