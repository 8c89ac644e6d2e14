/*
 * Shows a team's past games, filtered by a season chosen in a spinner. Creating the page asks the
 * server for the team's seasons and fills seasonList and seasonNameList side by side, so a spinner
 * position maps straight to a season. Picking a season, or resuming the page, refetches that
 * season's games; season 0 is sent while nothing is picked. The games are parsed into Game objects
 * and loaded into lastGameList, the same list the ListView adapter shows. Tapping a row opens the
 * match result screen for that Game.
 */
package com.gallemex.teammanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.activity.MatchResultActivity;
import com.gallemex.teammanager.common.MATCH_STATUS;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.CSeason;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.MatchInfo;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.view.adapter.LastGameAdapter;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LastGamesFragment extends Fragment {
    /**
     * Set through setTeam, or else read from the screen's intent in onCreate. getLastGames does
     * nothing while it is null.
     */
    private Team team;
    /**
     * The adapter keeps this exact list, so it is cleared and refilled in place and never
     * reassigned. Row positions in the ListView are indexes into it.
     */
    private ArrayList<Game> lastGameList = new ArrayList<>();
    private ListView lvLastGames;
    private LastGameAdapter lastGameAdapter;
    private PowerSpinnerView psvSeason;
    private DefaultSpinnerAdapter seasonAdapter;
    /**
     * Filled in step with seasonList. Name i in the spinner belongs to season i, which
     * getLastGames relies on when it turns the selected index into a season id.
     */
    ArrayList<String> seasonNameList = new ArrayList<>();
    ArrayList<CSeason> seasonList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system restores (after a rotation, say) has not been handed its team:
        // it takes its screen's, from the same "team" extra.
        if (team == null) team = getActivity().getIntent().getParcelableExtra("team");
        // Runs before the view exists. The response callback uses psvSeason, which is only
        // assigned in onCreateView.
        getSeasonList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_games, container, false);

        lvLastGames = view.findViewById(R.id.lv_last_games);
        // The adapter gets a reference to lastGameList, so later clear/add calls show up after
        // notifyDataSetChanged.
        lastGameAdapter = new LastGameAdapter(getActivity(), lastGameList);
        lvLastGames.setAdapter(lastGameAdapter);

        psvSeason = view.findViewById(R.id.psv_season);
        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);
        // Only the selection change matters here. getLastGames reads the selected index back from
        // the spinner itself rather than using newIndex.
        psvSeason.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            getLastGames();
        });

        // The position i is passed on as an index into lastGameList.
        lvLastGames.setOnItemClickListener((adapterView, view1, i, l) -> {
            goToMatchResult(i);
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every return to the foreground, for example after coming back from the
        // match result screen. On the first resume no season is picked yet, so season 0 is
        // requested.
        getLastGames();
    }

    /**
     * Must run before onCreate for the intent fallback to be skipped. getSeasonList reads team.id
     * directly, so team has to be set by the time onCreate runs.
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Puts the tapped Game into the intent as the "game" extra; idx must be a valid position in
     * lastGameList.
     */
    void goToMatchResult(int idx) {
        Game game = lastGameList.get(idx);

        Intent intent = new Intent(getActivity(), MatchResultActivity.class);
        intent.putExtra("game", game);
        startActivity(intent);
    }

    /**
     * Without a stored token no request is made and the spinner stays empty. A 200 response with
     * success true rebuilds both season lists. Any other response, or a network failure, only
     * hides the progress dialog and leaves the lists as they were.
     */
    void getSeasonList() {
        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        UIUtils.showProgressDlg(getActivity());
        JsonObject jsonObject = new JsonObject();
        // The endpoint takes a body, and an empty JsonObject serializes to "{}".
        RequestBody body = RequestBody.create(jsonObject.toString(), MediaType.parse("application/json; charset=utf-8"));
        // The token goes in as a bearer authorization value, and team.id picks whose seasons are
        // listed.
        ApiClient.getApiClient().getSimpleSeasonList("Bearer " + userToken, team.id, body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());
                // Only status 200 is handled. Other codes close the dialog and change nothing.
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    if (resObj.get("success").getAsBoolean()) {
                        JsonArray jsonArray = resObj.get("season_list").getAsJsonArray();
                        // Both lists are cleared together so their indexes stay aligned.
                        seasonList.clear();
                        seasonNameList.clear();
                        for (JsonElement element : jsonArray) {
                            JsonObject json = element.getAsJsonObject();
                            CSeason season = new CSeason();
                            // A JSON null id becomes 0 and a JSON null name becomes a null entry
                            // in seasonNameList. Each element must contain both keys, since get
                            // returns null for an absent key and isJsonNull would then fail.
                            season.id = json.get("id").isJsonNull() ? 0: json.get("id").getAsInt();
                            season.name = json.get("name").isJsonNull() ? null: json.get("name").getAsString();
                            seasonList.add(season);
                            seasonNameList.add(season.name);
                        }
                        psvSeason.setItems(seasonNameList);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }

    /**
     * Stops early when there is no team or no token, and then no dialog is shown.
     */
    void getLastGames() {
        if (team == null) return;
        int season_id = 0;
        // An index of -1 means nothing is selected, and season 0 is sent. With index 2 selected,
        // the id comes from seasonList.get(2).
        if (psvSeason.getSelectedIndex() != -1) season_id = seasonList.get(psvSeason.getSelectedIndex()).id;

        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        UIUtils.showProgressDlg(getActivity());
        // season_id goes as the third argument alongside the team id and bearer token.
        ApiClient.getApiClient().getLastGames("Bearer " + userToken, team.id, season_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    if (resObj.get("success").getAsBoolean()) {
                        // A JSON null "last_games" still clears the list and notifies the adapter,
                        // so the page shows no rows.
                        JsonArray jsonArray = resObj.get("last_games").isJsonNull() ? null : resObj.get("last_games").getAsJsonArray();
                        // Clearing happens only after a successful response; failures keep the
                        // rows already shown.
                        lastGameList.clear();
                        if (jsonArray != null) for (JsonElement element : jsonArray) {
                            JsonObject json = element.getAsJsonObject();

                            final Game game = new Game();
                            // Every key read with the plain get(...).isJsonNull() pattern from
                            // here to active_referee must be present in each element, even if only
                            // as JSON null. The checks further down with != null also accept an
                            // absent key.
                            game.id = json.get("id").isJsonNull() ? 0 : json.get("id").getAsInt();
                            game.competition = json.get("competition").isJsonNull() ? null : json.get("competition").getAsString();
                            game.season = json.get("season").isJsonNull() ? null : json.get("season").getAsString();
                            game.roundrobin = json.get("roundrobin").isJsonNull() ? null : json.get("roundrobin").getAsString();
                            game.venue = json.get("venue").isJsonNull() ? null : json.get("venue").getAsString();
                            game.round = json.get("round").isJsonNull() ? null : json.get("round").getAsInt();
                            game.local_team_id = json.get("local_team_id").isJsonNull() ? null : json.get("local_team_id").getAsInt();
                            game.visitor_team_id = json.get("visitor_team_id").isJsonNull() ? null : json.get("visitor_team_id").getAsInt();
                            game.local_team_name = json.get("local_team_name").isJsonNull() ? null : json.get("local_team_name").getAsString();
                            game.visitor_team_name = json.get("visitor_team_name").isJsonNull() ? null : json.get("visitor_team_name").getAsString();
                            game.local_team_short_name = json.get("local_team_short_name").isJsonNull() ? null : json.get("local_team_short_name").getAsString();
                            game.visitor_team_short_name = json.get("visitor_team_short_name").isJsonNull() ? null : json.get("visitor_team_short_name").getAsString();
                            game.local_logo = json.get("local_logo").isJsonNull() ? null : json.get("local_logo").getAsString();
                            game.local_logo_thumb = json.get("local_logo_thumb").isJsonNull() ? null : json.get("local_logo_thumb").getAsString();
                            game.visitor_logo = json.get("visitor_logo").isJsonNull() ? null : json.get("visitor_logo").getAsString();
                            game.visitor_logo_thumb = json.get("visitor_logo_thumb").isJsonNull() ? null : json.get("visitor_logo_thumb").getAsString();
                            // A missing team color falls back to "#ffffff", white, so a color
                            // string is always available.
                            game.local_team_color = json.get("local_team_color").isJsonNull() ? "#ffffff" : json.get("local_team_color").getAsString();
                            game.visitor_team_color = json.get("visitor_team_color").isJsonNull() ? "#ffffff" : json.get("visitor_team_color").getAsString();
                            game.local_owner_id = json.get("local_owner_id").isJsonNull() ? 0 : json.get("local_owner_id").getAsInt();
                            game.visitor_owner_id = json.get("visitor_owner_id").isJsonNull() ? 0 : json.get("visitor_owner_id").getAsInt();
                            game.local_result = json.get("local_result").isJsonNull() ? null : json.get("local_result").getAsString();
                            game.visitor_result = json.get("visitor_result").isJsonNull() ? null : json.get("visitor_result").getAsString();
                            game.details = json.get("details").isJsonNull() ? null : json.get("details").getAsString();
                            game.time = json.get("time").isJsonNull() ? null : json.get("time").getAsString();
                            game.published = json.get("published").isJsonNull() ? 0 : json.get("published").getAsInt();
                            game.referee = json.get("referee").isJsonNull()? null : json.get("referee").getAsString();
                            game.active_referee = json.get("active_referee").isJsonNull()? 0 : json.get("active_referee").getAsInt();

                            // Defaults per competition, applied below only when the server gives
                            // no usable length.
                            int defaultHalfTime = Util.getDefaultHalfTime(game.competition);
                            int defaultExtraHalfTime = Util.getDefaultExtraHalfTime(game.competition);

                            // True only for the integer 1. A value of 0, 2, JSON null or an absent
                            // key gives false.
                            game.has_extra_time = json.get("has_extra_time") != null && !json.get("has_extra_time").isJsonNull() && json.get("has_extra_time").getAsInt()==1;
                            game.has_penalty = json.get("has_penalty") != null && !json.get("has_penalty").isJsonNull() && json.get("has_penalty").getAsInt()==1;
                            game.half_time = (json.get("half_time") != null && !json.get("half_time").isJsonNull()) ? json.get("half_time").getAsInt() : 0;
                            game.extra_half_time = (json.get("extra_half_time") != null && !json.get("extra_half_time").isJsonNull()) ? json.get("extra_half_time").getAsInt() : 0;
                            // A half_time of 0, whether sent as 0, null or absent, is replaced by
                            // the competition default. If the server sends 0, defaultHalfTime is
                            // used.
                            if (game.half_time == 0) game.half_time = defaultHalfTime;
                            if (game.extra_half_time == 0) game.extra_half_time = defaultExtraHalfTime;

                            // match_info is built only when local_goal is present and not null.
                            // Otherwise the Game keeps whatever match_info it starts with.
                            if (json.get("local_goal") != null && !json.get("local_goal").isJsonNull()) {
                                MatchInfo matchInfo = new MatchInfo();
                                // Inside this block, missing counts default to 0, missing card
                                // strings default to "None", and the played flags are true only
                                // for 1.
                                matchInfo.local_goal = (json.get("local_goal") != null && !json.get("local_goal").isJsonNull()) ? json.get("local_goal").getAsInt() : 0;
                                matchInfo.local_penalty_attempts = (json.get("local_penalty_attempts") != null && !json.get("local_penalty_attempts").isJsonNull()) ? json.get("local_penalty_attempts").getAsInt() : 0;
                                matchInfo.local_penalty_score = (json.get("local_penalty_score") != null && !json.get("local_penalty_score").isJsonNull()) ? json.get("local_penalty_score").getAsInt() : 0;
                                matchInfo.local_sub_cnt = (json.get("local_sub_cnt") != null && !json.get("local_sub_cnt").isJsonNull()) ? json.get("local_sub_cnt").getAsInt() : 0;
                                matchInfo.local_yellow_card_cnt = (json.get("local_yellow_card_cnt") != null && !json.get("local_yellow_card_cnt").isJsonNull()) ? json.get("local_yellow_card_cnt").getAsInt() : 0;
                                matchInfo.local_red_card_cnt = (json.get("local_red_card_cnt") != null && !json.get("local_red_card_cnt").isJsonNull()) ? json.get("local_red_card_cnt").getAsInt() : 0;
                                matchInfo.local_yellow_card = (json.get("local_yellow_card") != null && !json.get("local_yellow_card").isJsonNull()) ? json.get("local_yellow_card").getAsString() : "None";
                                matchInfo.local_red_card = (json.get("local_red_card") != null && !json.get("local_red_card").isJsonNull()) ? json.get("local_red_card").getAsString() : "None";
                                matchInfo.visitor_goal = (json.get("visitor_goal") != null && !json.get("visitor_goal").isJsonNull()) ? json.get("visitor_goal").getAsInt() : 0;
                                matchInfo.visitor_penalty_attempts = (json.get("visitor_penalty_attempts") != null && !json.get("visitor_penalty_attempts").isJsonNull()) ? json.get("visitor_penalty_attempts").getAsInt() : 0;
                                matchInfo.visitor_penalty_score = (json.get("visitor_penalty_score") != null && !json.get("visitor_penalty_score").isJsonNull()) ? json.get("visitor_penalty_score").getAsInt() : 0;
                                matchInfo.visitor_sub_cnt = (json.get("visitor_sub_cnt") != null && !json.get("visitor_sub_cnt").isJsonNull()) ? json.get("visitor_sub_cnt").getAsInt() : 0;
                                matchInfo.visitor_yellow_card_cnt = (json.get("visitor_yellow_card_cnt") != null && !json.get("visitor_yellow_card_cnt").isJsonNull()) ? json.get("visitor_yellow_card_cnt").getAsInt() : 0;
                                matchInfo.visitor_red_card_cnt = (json.get("visitor_red_card_cnt") != null && !json.get("visitor_red_card_cnt").isJsonNull()) ? json.get("visitor_red_card_cnt").getAsInt() : 0;
                                matchInfo.visitor_yellow_card = (json.get("visitor_yellow_card") != null && !json.get("visitor_yellow_card").isJsonNull()) ? json.get("visitor_yellow_card").getAsString() : "None";
                                matchInfo.visitor_red_card = (json.get("visitor_red_card") != null && !json.get("visitor_red_card").isJsonNull()) ? json.get("visitor_red_card").getAsString() : "None";
                                matchInfo.is_extra_time_played = (json.get("is_extra_time_played") != null && !json.get("is_extra_time_played").isJsonNull()) ? (json.get("is_extra_time_played").getAsInt()==1): false;
                                matchInfo.is_penalty_played = (json.get("is_penalty_played") != null && !json.get("is_penalty_played").isJsonNull()) ? (json.get("is_penalty_played").getAsInt()==1): false;

                                game.match_info = matchInfo;
                            }

                            // An absent or null start time is stored as 0.
                            game.match_start_time = (json.get("match_start_time") == null || json.get("match_start_time").isJsonNull())? 0 : json.get("match_start_time").getAsInt();
                            // valueOf needs the exact, case-sensitive constant name. An unknown
                            // name, or a value getAsString cannot read, throws and is caught
                            // below, so the game gets IDLE_FIRST.
                            try {
                                game.match_status = (json.get("match_status") != null && !json.get("match_status").isJsonNull()) ? MATCH_STATUS.valueOf(json.get("match_status").getAsString()) : MATCH_STATUS.IDLE_FIRST;
                            }catch (Exception e) {
                                game.match_status = MATCH_STATUS.IDLE_FIRST;
                            }

                            // Order follows the server's array, and that order is what the list
                            // shows.
                            lastGameList.add(game);
                        }
                        // Called once, after the whole list is rebuilt. Retrofit delivers these
                        // callbacks on Android's main thread, so touching the adapter here is
                        // allowed.
                        lastGameAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A network failure keeps the previous rows and season on screen.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }
}
