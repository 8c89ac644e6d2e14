/*
 * Shows a team's win, loss, draw and goal totals for a season and division picked from two
 * spinners. Creating the view fetches the team's seasons. Each season carries its divisions as a
 * JSON string, which is parsed into that season. Picking a season refills the division spinner
 * from that season's divisions. Picking a division posts the team, season and division ids and
 * writes the returned score into six text views. Each model list is kept index for index with the
 * string list its adapter shows, so a spinner position indexes the model list directly.
 */
package com.gallemex.teammanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Division;
import com.gallemex.teammanager.model.Season;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.model.TeamScore;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamStatsFragment extends Fragment {
    /**
     * Comes from setTeam or from the activity's "team" extra; getSeasons does nothing while it is
     * null.
     */
    private Team team;
    /**
     * Replaced by each successful stats response; updateTeamScores reads whatever is here at the
     * time.
     */
    private TeamScore teamScore = new TeamScore();
    private Spinner spinSeason, spinDivision;
    /**
     * Entry i describes the same season as seasonStringList entry i, because getSeasons adds to
     * both in one step; the season spinner's position is used as the index here.
     */
    private ArrayList<Season> seasonList = new ArrayList<>();
    /**
     * After updateDivision this is the selected season's own division list; it is empty until a
     * season has been chosen.
     */
    private ArrayList<Division> divisionList = new ArrayList<>();
    /**
     * These string lists back the adapters, so they must be cleared and refilled in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    ArrayList<String> seasonStringList = new ArrayList<>();
    ArrayList<String> divisionStringList = new ArrayList<>();
    ArrayAdapter<String> seasonAdapter, divisionAdapter;



    TextView tvWinCnt, tvLoseCnt, tvDrawCnt, tvGA, tvGF, tvGD;

    public TeamStatsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system restores (after a rotation, say) has not been handed its team:
        // it takes its screen's, from the same "team" extra.
        if (team == null) team = getActivity().getIntent().getParcelableExtra("team");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_team_stats, container, false);

        tvWinCnt = view.findViewById(R.id.tv_win_cnt);
        tvLoseCnt = view.findViewById(R.id.tv_loses_cnt);
        tvDrawCnt = view.findViewById(R.id.tv_draw_cnt);

        tvGF = view.findViewById(R.id.tv_gf);
        tvGA = view.findViewById(R.id.tv_ga);
        tvGD = view.findViewById(R.id.tv_gd);

        spinSeason = view.findViewById(R.id.spin_season);
        spinDivision = view.findViewById(R.id.spin_division);

        // Each adapter wraps its string list itself, so changing that list plus a notify or a
        // fresh setAdapter is what changes the spinner's items.
        seasonAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.season_spin_item, seasonStringList);
        seasonAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinSeason.setAdapter(seasonAdapter);

        divisionAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.season_spin_item, divisionStringList);
        divisionAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinDivision.setAdapter(divisionAdapter);

        // Position i indexes seasonList directly, which relies on the two season lists staying in
        // step.
        spinSeason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // season selected
                updateDivision(seasonList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // This listener is the only route to getTeamStats, so stats load only after a division
        // becomes selected.
        spinDivision.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // division selected
                getTeamStats();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Runs on each view creation; getSeasons clears both season lists before refilling them,
        // so repeated calls do not duplicate entries.
        getSeasons();
        return view;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Needs both a team and a stored user token; without either it returns without showing the
     * progress dialog or making a request.
     */
    void getSeasons(){
        if(team == null) {
            return;
        }
        String token = SharedPrefsUtils.getUserToken(getActivity());
        if (token != null) {
            UIUtils.showProgressDlg(getActivity());
            // The token is sent as a Bearer authorization value; the dialog shown above is hidden
            // in both onResponse and onFailure.
            ApiClient.getApiClient().getSeasons("Bearer "+token, team.id).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(getActivity());
                    // Only an HTTP 200 whose body has success true touches the lists; any other
                    // outcome leaves the spinner as it was.
                    if (response.code() == 200) {
                        JsonObject resObj = response.body().getAsJsonObject();
                        boolean success = resObj.get("success").getAsBoolean();
                        if (success) {
                            // Parse seasons info
                            JsonArray seasons = resObj.get("seasons").isJsonNull() ? null : resObj.get("seasons").getAsJsonArray();
                            seasonList.clear();
                            seasonStringList.clear();
                            if (seasons != null) {
                            for (JsonElement season: seasons) {
                                JsonObject seasonObj = season.getAsJsonObject();
                                Season seasonInfo = new Season();
                                // A null id or competition_id becomes 0, and a null name stays
                                // null.
                                seasonInfo.id = seasonObj.get("id").isJsonNull() ? 0:seasonObj.get("id").getAsInt();
                                seasonInfo.competition_id = seasonObj.get("competition_id").isJsonNull() ? 0:seasonObj.get("competition_id").getAsInt();
                                seasonInfo.name = seasonObj.get("name").isJsonNull() ? null:seasonObj.get("name").getAsString();
                                // season structure json
                                if (!seasonObj.get("season_structure").isJsonNull()) {
                                    try {
                                        ArrayList<Division> divisions = new ArrayList<>();
                                        // The structure is a JSON array encoded inside a string,
                                        // so it is read with getAsString and parsed again with
                                        // org.json; every entry needs an "id" and a "name", or
                                        // getInt or getString throws.
                                        JSONArray divisionJson = new JSONArray(seasonObj.get("season_structure").getAsString());
                                        for (int i = 0; i < divisionJson.length(); i++) {
                                            JSONObject divisionObj = divisionJson.getJSONObject(i);
                                            Division division = new Division();
                                            division.id = divisionObj.getInt("id");
                                            division.name = divisionObj.getString("name");
                                            divisions.add(division);
                                        }
                                        seasonInfo.divisionList = divisions;
                                    } catch (JSONException e) {
                                        // When parsing fails, the season is still added below,
                                        // keeping whatever divisionList the Season was constructed
                                        // with.
                                        e.printStackTrace();
                                    }
                                    seasonList.add(seasonInfo);
                                    seasonStringList.add(seasonInfo.name);
                                }
                            }
                            }
                            // One notify after the full refill updates the season spinner's items.
                            seasonAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(getActivity());
                }
            });
        }
    }

    /**
     * divisionList now refers to the season's own list, not a copy. divisionStringList is refilled
     * in place because divisionAdapter holds that exact list; handing the adapter to the spinner
     * again puts it on the first division and reports that choice, so the new season's stats are
     * fetched even when the spinner was already at position 0.
     */
    void updateDivision(Season season) {
        divisionList = season.divisionList;
        divisionStringList.clear();
        for (Division division: divisionList) {
            divisionStringList.add(division.name);
        }
        spinDivision.setAdapter(divisionAdapter);
    }

    /**
     * Reads the spinners' current positions, so it assumes a season and a division are selected
     * and that divisionList belongs to that season.
     */
    void getTeamStats() {
        // get selected season and division
        Season select_season = seasonList.get(spinSeason.getSelectedItemPosition());
        Division select_division = divisionList.get(spinDivision.getSelectedItemPosition());
        // request team stats
        String token = SharedPrefsUtils.getUserToken(getActivity());
        if (token != null) {
            UIUtils.showProgressDlg(getActivity());
            JsonObject jsonObject = new JsonObject();
            // The division id goes out as "grade_id"; for team 7, division 3 and season 12 the
            // body is {"team_id":7,"grade_id":3,"season_id":12}.
            jsonObject.addProperty("team_id", team.id);
            jsonObject.addProperty("grade_id", select_division.id);
            jsonObject.addProperty("season_id", select_season.id);
            // The JSON text is sent as the raw request body with a UTF-8 JSON content type.
            RequestBody requestBody = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
            ApiClient.getApiClient().getTeamScore("Bearer "+token, requestBody).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(getActivity());
                    // Like getSeasons, a non-200 code or a false success leaves the previous
                    // numbers on screen.
                    if (response.code() == 200) {
                        JsonObject resObj = response.body().getAsJsonObject();
                        boolean success = resObj.get("success").getAsBoolean();
                        if (success) {
                            JsonObject score = resObj.get("scores").isJsonNull() ? null:resObj.get("scores").getAsJsonObject();
                            // A null "scores" also leaves the current teamScore and text views
                            // unchanged.
                            if (score == null) {
                                return;
                            }
                            // A fresh object is filled so no value from an earlier season or
                            // division carries over; any null field becomes 0.
                            teamScore = new TeamScore();
                            teamScore.team_id = score.get("team_id").isJsonNull() ? 0:score.get("team_id").getAsInt();
                            teamScore.played = score.get("played").isJsonNull() ? 0:score.get("played").getAsInt();
                            teamScore.points = score.get("points").isJsonNull() ? 0:score.get("points").getAsInt();
                            teamScore.won = score.get("won").isJsonNull() ? 0:score.get("won").getAsInt();
                            teamScore.drawn = score.get("drawn").isJsonNull() ? 0:score.get("drawn").getAsInt();
                            teamScore.lost = score.get("lost").isJsonNull() ? 0:score.get("lost").getAsInt();
                            teamScore.gd = score.get("gd").isJsonNull() ? 0:score.get("gd").getAsInt();
                            teamScore.gf = score.get("gf").isJsonNull() ? 0:score.get("gf").getAsInt();
                            teamScore.ga = score.get("ga").isJsonNull() ? 0:score.get("ga").getAsInt();
                            // Called from the network callback; it writes into the text views
                            // bound in onCreateView.
                            updateTeamScores();
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    UIUtils.hideProgressDlg(getActivity());
                }
            });
        }
    }

    /**
     * Shows the six counts as plain integers; tvGD displays the server's "gd" value as sent rather
     * than computing gf minus ga.
     */
    void updateTeamScores() {
        tvWinCnt.setText(String.valueOf(teamScore.won));
        tvLoseCnt.setText(String.valueOf(teamScore.lost));
        tvDrawCnt.setText(String.valueOf(teamScore.drawn));
        tvGF.setText(String.valueOf(teamScore.gf));
        tvGA.setText(String.valueOf(teamScore.ga));
        tvGD.setText(String.valueOf(teamScore.gd));
    }
}
