/*
 * Lists the signed-in user's teams and routes to the team screens. onCreate binds an empty
 * TeamAdapter to the list. onResume fills it with a bearer-token request whose "teams" array
 * replaces the adapter's data. Tapping a row stores the team in selectedTeam and opens a chooser,
 * and the chosen index picks the activity in openTeamScreen, which passes the team along. The
 * options menu offers logout, which clears the stored session before going to LoginActivity.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.view.adapter.TeamAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My teams: the user's teams from team/my_teams. A chosen team becomes the current team and its
 * screens are offered; create-team and logout (menu_main) are here too.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Starts empty and gets data only from getMyTeams, through setTeamList.
     */
    private TeamAdapter teamAdapter;
    /**
     * Set when a row is tapped, and read later by openTeamScreen after the chooser closes.
     */
    private Team selectedTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        teamAdapter = new TeamAdapter(this, new ArrayList<>());
        ListView lvTeam = findViewById(R.id.lv_team);
        lvTeam.setAdapter(teamAdapter);
        lvTeam.setOnItemClickListener((parent, view, position, id) -> onTeamSelected(teamAdapter.getItem(position)));

        findViewById(R.id.btn_create_team).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a team created or updated elsewhere shows at once.
        getMyTeams();
    }

    void getMyTeams() {
        String userToken = SharedPrefsUtils.getUserToken(this);
        // Without a stored token no request is made, and the list keeps what it shows, which is
        // empty on first start.
        if (userToken == null) return;
        ApiClient.getApiClient().myTeams("Bearer " + userToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // Any other status or an empty body leaves the list as it was, with no message;
                // only a transport failure shows one.
                if (response.code() == 200 && response.body() != null) {
                    ArrayList<Team> teams = new Gson().fromJson(response.body().getAsJsonArray("teams"), new TypeToken<ArrayList<Team>>(){}.getType());
                    teamAdapter.setTeamList(teams);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Toast.makeText(MainActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    void onTeamSelected(Team team) {
        selectedTeam = team;
        // The labels are in the same order as the classes in openTeamScreen, so a chooser index
        // picks the matching screen; for example, index 3 (line up) opens LineUpActivity.
        String[] screens = {getString(R.string.overview), getString(R.string.schedule), getString(R.string.members), getString(R.string.line_up), "Team Profile"};
        new AlertDialog.Builder(this)
                .setTitle(team.name)
                .setItems(screens, (dialog, which) -> openTeamScreen(which))
                .show();
    }

    void openTeamScreen(int which) {
        Class<?>[] screens = {OverviewActivity.class, ScheduleActivity.class, MembersActivity.class, LineUpActivity.class, TeamProfileActivity.class};
        Intent intent = new Intent(this, screens[which]);
        intent.putExtra("team", selectedTeam);
        // Only the line-up screen gets a type and a team id, and here it is the team's own line-up
        // rather than a game's.
        if (screens[which] == LineUpActivity.class) {
            intent.putExtra("line_up_type", LINE_UP_TYPE.TEAM_LINE_UP);
            intent.putExtra("team_id", selectedTeam.id);
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout) {
            onLogout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    void onLogout() {
        // Clears the token, email and role list and sets the user id to 0; finish then closes this
        // screen so that Back from login does not return to it.
        SharedPrefsUtils.setUserToken(this, null);
        SharedPrefsUtils.setUserEmail(this, null);
        SharedPrefsUtils.setUserId(this, 0);
        SharedPrefsUtils.setRoleIdList(this, null);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_create_team) {
            startActivity(new Intent(this, CreateTeamActivity.class));
        }
    }
}
