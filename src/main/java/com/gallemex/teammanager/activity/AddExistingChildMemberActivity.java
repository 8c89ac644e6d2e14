/*
 * Lets the user add an already-registered child to a team for a chosen season, under a player
 * number. onCreate builds the views, reads the team from the launching intent, and then starts two
 * asynchronous requests: one for the team's seasons and one for the children that can be added,
 * filtered by the search field. Each response refills a pair of parallel lists, so that a spinner
 * position maps back to the matching object. The search button reruns the child query, and the add
 * button validates the three inputs and posts them, closing the screen on a 201 reply. Every
 * request first needs a stored user token; without one, nothing is sent and no dialog is shown.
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
import com.gallemex.teammanager.model.ChildSimple;
import com.gallemex.teammanager.model.Team;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddExistingChildMemberActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Taken from the intent's "team" extra. The activity must be launched with that extra, because
     * every request reads team.id without a null check.
     */
    private Team team;

    private CircleImageView ivMemberPhoto;
    private EditText etSearch, etPlayerNumber;
    private AppCompatButton btnAddMember;
    private Spinner spinChild;
    private PowerSpinnerView psvSeason;
    private DefaultSpinnerAdapter seasonAdapter;

    /**
     * The two season lists stay index-aligned: entry i of seasonNameList is the name of seasonList
     * entry i. addChildMember turns the selected index back into a season id through seasonList.
     */
    ArrayList<String> seasonNameList = new ArrayList<>();
    ArrayList<CSeason> seasonList = new ArrayList<>();

    /**
     * The two child lists are index-aligned in the same way. childNameList is the very list the
     * adapter was built on, so it is cleared and refilled in place rather than replaced; a new
     * list object would leave the adapter showing the old one.
     */
    ArrayList<ChildSimple> childList = new ArrayList<>();
    ArrayList<String> childNameList = new ArrayList<>();
    ArrayAdapter<String> childAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_existing_child_member);

        initView();

        // getTeam has to run before the two requests, since both read team.id. initView has to run
        // before getChildList, which reads the search field's text.
        getTeam();
        getSeasonList();
        getChildList();
    }

    void initView() {

        etSearch = findViewById(R.id.et_search);
        etPlayerNumber = findViewById(R.id.et_player_number);
        btnAddMember = findViewById(R.id.btn_add_member);

        psvSeason = findViewById(R.id.psv_season);
        spinChild = findViewById(R.id.spin_player);

        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);

        childAdapter = new ArrayAdapter<String>(AddExistingChildMemberActivity.this, R.layout.team_type_spin_item, childNameList);
        childAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinChild.setAdapter(childAdapter);

        findViewById(R.id.btn_search).setOnClickListener(this);
        btnAddMember.setOnClickListener(this);
    }

    void getTeam() {
        Intent intent = getIntent();
        team = intent.getParcelableExtra("team");
    }

    void getSeasonList() {
        String token = SharedPrefsUtils.getUserToken(this);

        if (token != null) {
            UIUtils.showProgressDlg(AddExistingChildMemberActivity.this);
            // The season request sends an empty JSON object as its body, and the team id is passed
            // as its own argument.
            RequestBody requestBody = RequestBody.create(new JsonObject().toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<JsonObject> call = ApiClient.getApiClient().getSimpleSeasonList("Bearer " + token, team.id, requestBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                    // Only a 200 reply whose "success" flag is true changes the lists. Any other
                    // result leaves the previous entries in place without telling the user.
                    if (response.code() == 200) {
                        JsonObject result = response.body().getAsJsonObject();
                        boolean success = result.get("success").getAsBoolean();
                        if (success) {
                            JsonArray array = result.get("season_list").getAsJsonArray();
                            seasonList.clear();
                            seasonNameList.clear();
                            for (JsonElement element : array) {
                                JsonObject jsonObject = element.getAsJsonObject();
                                CSeason season = new CSeason();
                                // A null id is stored as 0, and a null name stays null.
                                season.id = jsonObject.get("id").isJsonNull() ? 0 : jsonObject.get("id").getAsInt();
                                season.name = jsonObject.get("name").isJsonNull() ? null : jsonObject.get("name").getAsString();
                                seasonList.add(season);
                                seasonNameList.add(season.name);
                            }
                            // Replaces every spinner item with the new names, in the same order as
                            // seasonList.
                            psvSeason.setItems(seasonNameList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                }
            });
        }
    }

    void getChildList() {

        String token = SharedPrefsUtils.getUserToken(this);

        if (token != null) {
            UIUtils.showProgressDlg(AddExistingChildMemberActivity.this);
            // The current field text is sent as it is, so an empty field sends an empty search
            // word.
            String searchWord = etSearch.getText().toString();
            JsonObject json = new JsonObject();
            json.addProperty("search_word", searchWord);
            json.addProperty("team_id", team.id);

            RequestBody requestBody = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<JsonObject> call = ApiClient.getApiClient().getAvailableChildList("Bearer " + token, requestBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                    if (response.code() == 200) {
                        JsonObject result = response.body().getAsJsonObject();
                        boolean success = result.get("success").getAsBoolean();
                        if (success) {
                            // Same pattern as the season list: a 200 reply with success true is
                            // required, and both lists are rebuilt from the array in order.
                            JsonArray array = result.get("child_list").getAsJsonArray();
                            childList.clear();
                            childNameList.clear();
                            for (JsonElement element : array) {
                                JsonObject jsonObject = element.getAsJsonObject();
                                ChildSimple child = new ChildSimple();
                                child.id = jsonObject.get("id").isJsonNull() ? 0 : jsonObject.get("id").getAsInt();
                                child.name = jsonObject.get("name").isJsonNull() ? null : jsonObject.get("name").getAsString();
                                childList.add(child);
                                // The spinner's adapter draws each entry's text, so a null name
                                // shows as an empty one.
                                childNameList.add(child.name == null ? "" : child.name);
                            }
                            childAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                }
            });
        }
    }

    void addChildMember() {
        String playerNumber = etPlayerNumber.getText().toString();
        // A negative selected index means nothing has been chosen and maps to -1. For example, if
        // the user picks the third season, index 2 yields seasonList.get(2).id.
        int seasonId = psvSeason.getSelectedIndex() < 0 ? -1 : seasonList.get(psvSeason.getSelectedIndex()).id;
        int childId = spinChild.getSelectedItemPosition() < 0 ? -1 : childList.get(spinChild.getSelectedItemPosition()).id;

        if (seasonId == -1) {
            Toast.makeText(AddExistingChildMemberActivity.this, R.string.require_season_id, Toast.LENGTH_SHORT).show();
            return;
        }

        // The test is <= 0 rather than == -1, so it rejects both an empty selection (-1) and a
        // child whose id came back null and was stored as 0.
        if (childId <= 0) {
            Toast.makeText(AddExistingChildMemberActivity.this, R.string.require_player, Toast.LENGTH_LONG).show();
            return;
        }

        // Only emptiness is checked, and the text is sent as a string without any numeric parsing.
        if (playerNumber.isEmpty()) {
            Toast.makeText(AddExistingChildMemberActivity.this, R.string.require_player_number, Toast.LENGTH_LONG).show();
            return;
        }

        String token = SharedPrefsUtils.getUserToken(this);
        if (token != null) {
            // Blocks a second submit while this request is pending. Both callbacks make the button
            // clickable again.
            btnAddMember.setClickable(false);
            UIUtils.showProgressDlg(AddExistingChildMemberActivity.this);
            JsonObject json = new JsonObject();
            json.addProperty("season_id", seasonId);
            json.addProperty("team_id", team.id);
            json.addProperty("player_user_id", childId);
            json.addProperty("player_number", playerNumber);
            RequestBody requestBody = RequestBody.create(json.toString(), MediaType.parse("application/json; charset=utf-8"));
            Call<JsonObject> call = ApiClient.getApiClient().AddChild("Bearer " + token, requestBody);
            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                    // Only 201 counts as success here. Any other code is handled as an error
                    // reply.
                    if (response.code() == 201) {
                        Toast.makeText(AddExistingChildMemberActivity.this, "Added Success", Toast.LENGTH_LONG).show();
                        finish();
                    } else {
                        String errorMsg = "";
                        try {
                            // The raw error body is stored before it is parsed. If the body is not
                            // JSON with a "message" array, the JSONException leaves that raw text
                            // as the toast message. If reading the body fails, the message stays
                            // an empty string.
                            errorMsg = response.errorBody() != null ? response.errorBody().string() : "";
                            JSONObject jObjError = new JSONObject(errorMsg);
                            // Shows only the first entry of the server's "message" array.
                            errorMsg = jObjError.getJSONArray("message").get(0).toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(AddExistingChildMemberActivity.this, errorMsg, Toast.LENGTH_LONG).show();
                    }
                    btnAddMember.setClickable(true);
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(AddExistingChildMemberActivity.this);
                    // Reached when no HTTP reply arrives at all, for example on a network error.
                    // The log keeps the throwable's text, while the user sees a generic message.
                    Log.e("error:==", t.toString());
                    Toast.makeText(AddExistingChildMemberActivity.this, "Invalid Data", Toast.LENGTH_LONG).show();
                    btnAddMember.setClickable(true);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The two click targets are the ones registered in initView: search refreshes the child
        // list, and add submits the form.
        switch (v.getId()) {
            case R.id.btn_search:
                getChildList();
                break;
            case R.id.btn_add_member:
                addChildMember();
                break;
        }
    }
}
