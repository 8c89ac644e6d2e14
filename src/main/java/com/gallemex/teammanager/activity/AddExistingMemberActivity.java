/*
 * Screen for adding an already registered player to the team passed in the launching intent, under
 * a chosen season and with a shirt number. On creation it reads the team, then fires two
 * authenticated requests: one fills the season dropdown, and the other fills the player spinner
 * with emails of players the server reports as available, filtered by the search box. Each list of
 * names is built in step with a list of model objects, so a position selected in a spinner indexes
 * straight into the matching model list. Pressing add checks the selections and the number, posts
 * them, and closes the screen on a 201 reply.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.CSeason;
import com.gallemex.teammanager.model.Player;
import com.gallemex.teammanager.model.Team;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddExistingMemberActivity extends AppCompatActivity implements View.OnClickListener {
    ArrayAdapter<String> playerAdapter;
    private Team team;
    private DefaultSpinnerAdapter seasonAdapter;

    private EditText etSearch, etPlayerNumber;
    private AppCompatButton btnAddMember;
    private Spinner spinPlayer;
    private PowerSpinnerView psvSeason;

    /**
     * playerList and playerEmailList are filled together in the same order, as are seasonList and
     * seasonNameList; position i in a spinner maps to element i of its model list, so both lists
     * of a pair must be cleared and appended together.
     */
    ArrayList<Player> playerList = new ArrayList<>();
    ArrayList<String> playerEmailList = new ArrayList<>();
    ArrayList<String> seasonNameList = new ArrayList<>();
    ArrayList<CSeason> seasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_existing_member);

        // Views must exist before the loads because getPlayerList reads the search box, and
        // getTeam must run before both requests because they read team.id.
        initView();

        getTeam();
        getSeasonList();
        getPlayerList();
    }

    void initView(){
        etSearch = findViewById(R.id.et_search);
        etPlayerNumber = findViewById(R.id.et_player_number);
        btnAddMember = findViewById(R.id.btn_add_member);

        psvSeason = findViewById(R.id.psv_season);
        spinPlayer = findViewById(R.id.spin_player);
        // The adapter keeps a reference to playerEmailList rather than a copy, which is why
        // getPlayerList clears and refills that list in place instead of assigning a new one.
        playerAdapter = new ArrayAdapter<>(this, R.layout.team_type_spin_item, playerEmailList);
        playerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinPlayer.setAdapter(playerAdapter);
        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);

        findViewById(R.id.btn_search).setOnClickListener(this);
        btnAddMember.setOnClickListener(this);
    }

    void getTeam() {
        Intent intent = getIntent();
        // Assumes the launching intent carries a parcelable Team under the key "team"; every
        // request in this screen reads team.id from it.
        team = intent.getParcelableExtra("team");
    }

    /**
     * Asks the server for the team's seasons, with an empty JSON body and the team id passed as a
     * separate argument; when no token is stored, nothing is requested.
     */
    void getSeasonList() {
        String userToken = SharedPrefsUtils.getUserToken(this);
        if (userToken == null) return;
        UIUtils.showProgressDlg(this);
        RequestBody postParams;
        JsonObject object = new JsonObject();
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().getSimpleSeasonList("Bearer "+userToken, team.id, postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
                // Only a 200 with success true replaces the season lists; any other status or a
                // false flag leaves the previous entries in place and shows no message.
                if(response.code() == 200) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        JsonArray jsonArray = jsonObject.get("season_list").getAsJsonArray();
                        seasonList.clear();
                        seasonNameList.clear();
                        for (JsonElement jsonElement : jsonArray) {
                            JsonObject obj = jsonElement.getAsJsonObject();
                            CSeason season = new CSeason();
                            // A JSON null id becomes 0 and a null name becomes null, but the
                            // season is still added, so the indices of the two lists stay aligned.
                            season.id = !obj.get("id").isJsonNull()? obj.get("id").getAsInt(): 0;
                            season.name = !obj.get("name").isJsonNull()? obj.get("name").getAsString(): null;
                            seasonList.add(season);
                            seasonNameList.add(season.name);
                        }
                        // setItems receives the whole name list, so dropdown position i
                        // corresponds to seasonList.get(i).
                        psvSeason.setItems(seasonNameList);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
            }
        });
    }

    /**
     * Also run by the search button: each call sends the current search text, which may be empty,
     * together with the team id, and replaces the player lists with the reply.
     */
    void getPlayerList() {
        String userToken = SharedPrefsUtils.getUserToken(this);
        if (userToken == null) return;
        UIUtils.showProgressDlg(this);
        String searchWord = etSearch.getText().toString();
        RequestBody postParams;
        JsonObject object = new JsonObject();
        object.addProperty("search_word", searchWord);
        object.addProperty("team_id", team.id);
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().getAvailablePlayerList("Bearer "+userToken, postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
                if(response.code() == 200) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        JsonArray jsonArray = jsonObject.get("player_list").getAsJsonArray();
                        playerList.clear();
                        playerEmailList.clear();
                        for (JsonElement jsonElement : jsonArray) {
                            JsonObject obj = jsonElement.getAsJsonObject();
                            Player player = new Player();
                            // A null id maps to 0 and a null email maps to null; the entry is
                            // still added, so spinner position i stays tied to playerList.get(i).
                            player.id = !obj.get("id").isJsonNull()? obj.get("id").getAsInt(): 0;
                            player.email = !obj.get("email").isJsonNull()? obj.get("email").getAsString(): null;

                            playerList.add(player);
                            playerEmailList.add(player.email);
                        }
                        // Needed because the list the adapter wraps was changed in place rather
                        // than replaced.
                        playerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
            }
        });
    }

    /**
     * Checks run in the order season, then player, then number; the first failure shows its
     * message and returns before any request is made.
     */
    void addTeamMember() {
        String playerNumber = etPlayerNumber.getText().toString();
        int player_user_id = -1;
        // An empty spinner reports a negative position, which leaves player_user_id at -1; for
        // example, with three players and the second one selected, position 1 gives
        // playerList.get(1).id.
        if(spinPlayer.getSelectedItemPosition() >= 0) {
            player_user_id = playerList.get(spinPlayer.getSelectedItemPosition()).id;
        }
        int season_id = -1;
        // With no season picked, the index is negative and season_id stays -1, which the next
        // check rejects.
        if(psvSeason.getSelectedIndex() >= 0) {
            season_id = seasonList.get(psvSeason.getSelectedIndex()).id;
        }
        if(season_id == -1) {
            Toast.makeText(this, R.string.require_season_id, Toast.LENGTH_SHORT).show();
            return;
        }
        if(player_user_id < 0) {
            Toast.makeText(this, R.string.require_player, Toast.LENGTH_LONG).show();
            return;
        }
        if(playerNumber.isEmpty()) {
            Toast.makeText(this, R.string.require_player_number, Toast.LENGTH_LONG).show();
            return;
        }
        String userToken = SharedPrefsUtils.getUserToken(this);
        if (userToken == null) return;
        // The button stays disabled until a callback runs, so a second tap cannot send a duplicate
        // add; both callbacks turn it back on.
        btnAddMember.setClickable(false);
        UIUtils.showProgressDlg(this);
        RequestBody postParams;
        JsonObject object = new JsonObject();
        object.addProperty("season_id", season_id);
        object.addProperty("team_id", team.id);
        object.addProperty("player_user_id", player_user_id);
        // The number is sent as the raw typed text, not parsed to an integer.
        object.addProperty("player_number", playerNumber);
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().addPlayer("Bearer "+userToken, postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String errMsg = "";
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
                // Only 201 counts as success; any other status, including 200, falls into the
                // error branch.
                if(response.code() == 201) {
                    Toast.makeText(AddExistingMemberActivity.this, "Added Success", Toast.LENGTH_LONG).show();

                    finish();
                } else {
                    // Expects an error body shaped like {"message": [...]} and shows its first
                    // entry; if the body is not that shape, the caught exception leaves errMsg as
                    // the raw body text, or shows nothing when there was no body.
                    try {
                        if(response.errorBody() != null)
                            errMsg = response.errorBody().string();

                        JSONObject jsonObj = new JSONObject(errMsg);
                        JSONArray msgArr = jsonObj.getJSONArray("message");
                        errMsg = msgArr.get(0).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(AddExistingMemberActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }
                // This also runs after finish(); by then the screen is closing, so it only matters
                // on the error path.
                btnAddMember.setClickable(true);
            }

            // Network and conversion failures land here; the detail goes to the log and the user
            // sees a generic message.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(AddExistingMemberActivity.this);
                Log.e("error:==", t.toString());
                Toast.makeText(AddExistingMemberActivity.this, "Invalid Data", Toast.LENGTH_LONG).show();
                btnAddMember.setClickable(true);
            }
        });
    }

    /**
     * btn_search reloads the players using the current search text, and btn_add_member validates
     * the form and submits it.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_add_member) {
            addTeamMember();
        } else if (id == R.id.btn_search) {
            getPlayerList();
        }
    }
}
