package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gallemex.teammanager.activity.CreateTeamActivity;
import com.gallemex.teammanager.activity.LineUpActivity;
import com.gallemex.teammanager.activity.LoginActivity;
import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.model.Team;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;
    private ListView teams;

    @Before
    public void setUp() throws Exception {
        LeagueStand.start();
        LeagueStand.loginManager(context);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LeagueStand.settle();
        teams = activity.findViewById(R.id.lv_team);
    }

    @Test
    public void myTeamsListsTheUsersTeamsAndAChosenTeamOpensItsScreens() throws Exception {
        // The seed gives the manager one team.
        assertEquals(1, teams.getAdapter().getCount());
        // ListView rows are only created on layout; populateItems builds them so getChildAt(0) is
        // not null.
        shadowOf(teams).populateItems();
        assertEquals("Gallos FC", ((TextView) teams.getChildAt(0).findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("11 vs 11", ((TextView) teams.getChildAt(0).findViewById(R.id.tv_team_type)).getText().toString());

        // Tapping a team opens a dialog of five actions. The item at index 3 must start a team
        // line-up for team 1 that carries the Team parcel.
        shadowOf(teams).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(5, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog.getListView()).performItemClick(3);
        Intent lineUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(LineUpActivity.class.getName(), lineUp.getComponent().getClassName());
        assertEquals(LINE_UP_TYPE.TEAM_LINE_UP, lineUp.getSerializableExtra("line_up_type"));
        assertEquals(1, lineUp.getIntExtra("team_id", -1));
        assertEquals("Gallos FC", ((Team) lineUp.getParcelableExtra("team")).name);

        activity.findViewById(R.id.btn_create_team).performClick();
        // The create-team button opens CreateTeamActivity.
        assertEquals(CreateTeamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheStoredLoginAndReturnsToLogin() {
        // The menu handler is called directly with a RoboMenuItem carrying only the logout id.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_logout));

        assertNull(SharedPrefsUtils.getUserToken(context));
        // Logout clears the token and resets the stored user id to 0, then starts LoginActivity
        // and finishes this screen.
        assertEquals(0, SharedPrefsUtils.getUserId(context));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, activity.isFinishing());
    }
}
