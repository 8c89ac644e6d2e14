/*
 * Shows a team's upcoming games for a season picked in a spinner, loading both the season list and
 * the games from the backend with the user's saved token. onCreate asks for the seasons once.
 * onResume and each spinner selection ask again for the games. Each JSON game becomes a Game, with
 * defaults for null or missing fields, and then the list view is refreshed. The season lists and
 * the game list are shared between the network callbacks and the adapters, so they are cleared and
 * refilled in place, never replaced. The team must be known before onCreate runs, either from
 * setTeam or from the activity's "team" extra.
 */
package com.gallemex.teammanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.activity.MatchPreviewActivity;
import com.gallemex.teammanager.common.MATCH_STATUS;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.CSeason;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.MatchInfo;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.view.adapter.UpcomingGameAdapter;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpcomingFragment extends Fragment {
    /**
     * Team whose games are listed; its id goes into both requests, and getUpcomingGames does
     * nothing while it is null.
     */
    private Team team;
    private ListView lvUpcomingGames;
    /**
     * The adapter is built around this same list object, so callbacks refill it in place and then
     * notify the adapter instead of assigning a new list.
     */
    private ArrayList<Game> upcomingGameList = new ArrayList<>();
    private UpcomingGameAdapter upcomingGameAdapter;

    private PowerSpinnerView psvSeason;
    /**
     * Spinner labels, kept parallel to seasonList: the spinner item at index i is the season
     * seasonList.get(i), and getUpcomingGames relies on that alignment.
     */
    ArrayList<String> seasonNameList = new ArrayList<>();
    private DefaultSpinnerAdapter seasonAdapter;
    /**
     * Parsed seasons, read only through the spinner's selected index to get the season id.
     */
    ArrayList<CSeason> seasonList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system restores (after a rotation, say) has not been handed its team:
        // it takes its screen's, from the same "team" extra.
        if (team == null) team = getActivity().getIntent().getParcelableExtra("team");

        // The season request goes out before onCreateView has run, but its callback sets items on
        // psvSeason, so it depends on the view existing by the time the response is delivered.
        getSeasonList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming, container, false);

        lvUpcomingGames = view.findViewById(R.id.lv_upcoming_games);
        // Starts on whatever upcomingGameList holds, which is empty on first creation; later loads
        // fill it and notify this adapter.
        upcomingGameAdapter = new UpcomingGameAdapter(getActivity(), upcomingGameList);
        lvUpcomingGames.setAdapter(upcomingGameAdapter);

        psvSeason = view.findViewById(R.id.psv_season);
        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);
        // Each season pick reloads the games for the season now selected; the old and new indices
        // are not used, because getUpcomingGames reads the selection itself.
        psvSeason.setOnSpinnerItemSelectedListener(((oldIndex, oldItem, newIndex, newItem) -> {
            getUpcomingGames();
        }));

        // A row position is also an index into upcomingGameList, because the adapter shows exactly
        // that list.
        lvUpcomingGames.setOnItemClickListener(((parent, view1, position, id) -> {
            goToMatchPreview(position);
        }));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads each time the page comes back into view, for instance after closing the match
        // preview. If no season is picked yet, the request asks for season id 0.
        getUpcomingGames();
    }

    /**
     * Needs to be called before onCreate for the given team to be used; otherwise onCreate takes
     * the team from the activity's intent.
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    void goToMatchPreview(int pos) {
        // pos comes from the list click, so it is within the list unless the list has been cleared
        // since.
        Game game = upcomingGameList.get(pos);

        Intent intent = new Intent(getActivity(), MatchPreviewActivity.class);
        // The whole parsed Game, including match_info when present, goes to the preview screen
        // under the "game" key.
        intent.putExtra("game", game);
        startActivity(intent);
    }

    void getSeasonList() {
        // Without a saved token no request is made and no progress dialog is shown, so the spinner
        // stays empty.
        String token = SharedPrefsUtils.getUserToken(getActivity());
        if (token == null) return;

        UIUtils.showProgressDlg(getActivity());

        // The request body is just an empty JSON object, "{}"; the team id is sent as a separate
        // argument.
        JsonObject jsonRoot = new JsonObject();
        RequestBody body = RequestBody.create(
                jsonRoot.toString(),
                MediaType.parse("application/json; charset=utf-8")
        );

        // The token is sent as a bearer credential in the form "Bearer " plus the token.
        ApiClient.getApiClient().getSimpleSeasonList("Bearer " + token, team.id, body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The dialog is hidden before any status check, so it closes on every kind of
                // response, including errors.
                UIUtils.hideProgressDlg(getActivity());

                // On a non-200 status the request is ignored, and the spinner keeps whatever items
                // it had.
                if (response.code() != 200) {
                    return;
                }

                JsonObject jsonResult = response.body().getAsJsonObject();
                // When success is false, both season lists and the spinner stay unchanged.
                Boolean success = jsonResult.get("success").getAsBoolean();
                if (success) {
                    JsonArray jsonSeasonList = jsonResult.get("season_list").getAsJsonArray();
                    // Both lists are cleared together so that their indices stay aligned once they
                    // are refilled.
                    seasonList.clear();
                    seasonNameList.clear();
                    for (JsonElement element : jsonSeasonList) {
                        JsonObject objItem = element.getAsJsonObject();
                        CSeason season = new CSeason();
                        // A null id becomes 0 and a null name stays null; the season is still
                        // added, so one spinner entry exists for each season returned.
                        season.id = objItem.get("id").isJsonNull() ? 0 : objItem.get("id").getAsInt();
                        season.name = objItem.get("name").isJsonNull() ? null : objItem.get("name").getAsString();
                        seasonList.add(season);
                        seasonNameList.add(season.name);
                    }

                    // The spinner shows the refreshed names; a selection made before this is read
                    // against the new seasonList.
                    psvSeason.setItems(seasonNameList);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On a network failure only the dialog is closed; the lists are left as they were.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }

    void getUpcomingGames() {
        if (team == null) return;
        // A selected index of -1 means no season is picked, and 0 is then sent as the season id.
        int season_id = 0;
        if (psvSeason.getSelectedIndex() != -1) {
            // For example, picking the third label (index 2) sends seasonList.get(2).id.
            season_id = seasonList.get(psvSeason.getSelectedIndex()).id;
        }
        String token = SharedPrefsUtils.getUserToken(getActivity());
        if (token == null) return;

        // Each call shows its own progress dialog, and every callback path below hides it again.
        UIUtils.showProgressDlg(getActivity());
        ApiClient.getApiClient().getUpcomingGames("Bearer " + token, team.id, season_id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());

                if (response.code() != 200) {
                    return;
                }

                JsonObject jsonResult = response.body().getAsJsonObject();
                Boolean success = jsonResult.get("success").getAsBoolean();
                if (success) {
                    // A null "upcoming_games" counts as an empty array, so the list is still
                    // cleared and the view ends up empty.
                    JsonArray jsonUpcomingGames = jsonResult.get("upcoming_games").isJsonNull() ? new JsonArray() : jsonResult.get("upcoming_games").getAsJsonArray();
                    upcomingGameList.clear();
                    for (JsonElement element : jsonUpcomingGames) {
                        JsonObject objGame = element.getAsJsonObject();
                        Game game = new Game();
                        // Fields down to active_referee are checked only with isJsonNull, so their
                        // keys must be present in every game object. The fields after that also
                        // accept a missing key through the extra null check.
                        game.id = objGame.get("id").isJsonNull() ? 0 : objGame.get("id").getAsInt();
                        game.competition = objGame.get("competition").isJsonNull() ? null : objGame.get("competition").getAsString();
                        game.season = objGame.get("season").isJsonNull() ? null : objGame.get("season").getAsString();
                        game.roundrobin = objGame.get("roundrobin").isJsonNull() ? null : objGame.get("roundrobin").getAsString();
                        game.venue = objGame.get("venue").isJsonNull() ? null : objGame.get("venue").getAsString();
                        game.round = objGame.get("round").isJsonNull() ? null : objGame.get("round").getAsInt();
                        game.local_team_id = objGame.get("local_team_id").isJsonNull() ? null : objGame.get("local_team_id").getAsInt();
                        game.visitor_team_id = objGame.get("visitor_team_id").isJsonNull() ? null : objGame.get("visitor_team_id").getAsInt();
                        game.local_team_name = objGame.get("local_team_name").isJsonNull() ? null : objGame.get("local_team_name").getAsString();
                        game.visitor_team_name = objGame.get("visitor_team_name").isJsonNull() ? null : objGame.get("visitor_team_name").getAsString();
                        game.local_team_short_name = objGame.get("local_team_short_name").isJsonNull() ? null : objGame.get("local_team_short_name").getAsString();
                        game.visitor_team_short_name = objGame.get("visitor_team_short_name").isJsonNull() ? null : objGame.get("visitor_team_short_name").getAsString();
                        game.local_logo = objGame.get("local_logo").isJsonNull() ? null : objGame.get("local_logo").getAsString();
                        game.local_logo_thumb = objGame.get("local_logo_thumb").isJsonNull() ? null : objGame.get("local_logo_thumb").getAsString();
                        game.visitor_logo = objGame.get("visitor_logo").isJsonNull() ? null : objGame.get("visitor_logo").getAsString();
                        game.visitor_logo_thumb = objGame.get("visitor_logo_thumb").isJsonNull() ? null : objGame.get("visitor_logo_thumb").getAsString();
                        // A null team color falls back to the string "#ffffff", not to null.
                        game.local_team_color = objGame.get("local_team_color").isJsonNull() ? "#ffffff" : objGame.get("local_team_color").getAsString();
                        game.visitor_team_color = objGame.get("visitor_team_color").isJsonNull() ? "#ffffff" : objGame.get("visitor_team_color").getAsString();
                        game.local_owner_id = objGame.get("local_owner_id").isJsonNull() ? 0 : objGame.get("local_owner_id").getAsInt();
                        game.visitor_owner_id = objGame.get("visitor_owner_id").isJsonNull() ? 0 : objGame.get("visitor_owner_id").getAsInt();
                        game.local_result = objGame.get("local_result").isJsonNull() ? null : objGame.get("local_result").getAsString();
                        game.visitor_result = objGame.get("visitor_result").isJsonNull() ? null : objGame.get("visitor_result").getAsString();
                        game.details = objGame.get("details").isJsonNull() ? null : objGame.get("details").getAsString();
                        game.time = objGame.get("time").isJsonNull() ? null : objGame.get("time").getAsString();
                        game.published = objGame.get("published").isJsonNull() ? 0 : objGame.get("published").getAsInt();
                        game.referee = objGame.get("referee").isJsonNull() ? null : objGame.get("referee").getAsString();
                        game.active_referee = objGame.get("active_referee").isJsonNull() ? 0 : objGame.get("active_referee").getAsInt();
                        // The per-competition defaults are computed before the values from the
                        // server are read, so they are ready for the zero checks below.
                        int default_half_time = Util.getDefaultHalfTime(game.competition);
                        int default_extra_half_time = Util.getDefaultExtraHalfTime(game.competition);
                        // The flag is true only when the server sends the integer 1; 0, any other
                        // number, null or a missing key all give false.
                        game.has_extra_time = (objGame.get("has_extra_time") == null || objGame.get("has_extra_time").isJsonNull()) ? false :
                                objGame.get("has_extra_time").getAsInt() == 1;
                        game.has_penalty = (objGame.get("has_penalty") == null || objGame.get("has_penalty").isJsonNull()) ? false :
                                objGame.get("has_penalty").getAsInt() == 1;
                        game.half_time = (objGame.get("half_time") == null || objGame.get("half_time").isJsonNull()) ? 0 : objGame.get("half_time").getAsInt();
                        game.extra_half_time = (objGame.get("extra_half_time") == null || objGame.get("extra_half_time").isJsonNull()) ? 0 : objGame.get("extra_half_time").getAsInt();
                        // Zero means "not set": if half_time is missing, null or 0, it takes
                        // Util's default for this game's competition string, and the same goes for
                        // extra_half_time.
                        if (game.half_time == 0) {
                            game.half_time = default_half_time;
                        }
                        if (game.extra_half_time == 0) {
                            game.extra_half_time = default_extra_half_time;
                        }
                        // Match details are parsed only when local_goal is present and not null.
                        // Otherwise game.match_info is left with whatever Game gives it by
                        // default.
                        if (objGame.get("local_goal") != null && !objGame.get("local_goal").isJsonNull()) {
                            MatchInfo match_info = new MatchInfo();
                            // Each counter defaults to 0 when it is missing or null, so a partial
                            // match record still yields complete counts.
                            match_info.local_goal = (objGame.get("local_goal") == null || objGame.get("local_goal").isJsonNull()) ? 0 : objGame.get("local_goal").getAsInt();
                            match_info.local_penalty_attempts = (objGame.get("local_penalty_attempts") == null || objGame.get("local_penalty_attempts").isJsonNull()) ? 0 : objGame.get("local_penalty_attempts").getAsInt();
                            match_info.local_penalty_score  = (objGame.get("local_penalty_score") == null || objGame.get("local_penalty_score").isJsonNull()) ? 0 : objGame.get("local_penalty_score").getAsInt();
                            match_info.local_sub_cnt    = (objGame.get("local_sub_cnt") == null || objGame.get("local_sub_cnt").isJsonNull()) ? 0 : objGame.get("local_sub_cnt").getAsInt();
                            match_info.local_yellow_card_cnt = (objGame.get("local_yellow_card_cnt") == null || objGame.get("local_yellow_card_cnt").isJsonNull()) ? 0 : objGame.get("local_yellow_card_cnt").getAsInt();
                            match_info.local_red_card_cnt   = (objGame.get("local_red_card_cnt") == null || objGame.get("local_red_card_cnt").isJsonNull()) ? 0 : objGame.get("local_red_card_cnt").getAsInt();
                            // Card fields fall back to the literal text "None" rather than null.
                            match_info.local_yellow_card    = (objGame.get("local_yellow_card") == null || objGame.get("local_yellow_card").isJsonNull()) ? "None" : objGame.get("local_yellow_card").getAsString();
                            match_info.local_red_card       = (objGame.get("local_red_card") == null || objGame.get("local_red_card").isJsonNull()) ? "None" : objGame.get("local_red_card").getAsString();
                            match_info.visitor_goal         = (objGame.get("visitor_goal") == null || objGame.get("visitor_goal").isJsonNull()) ? 0 : objGame.get("visitor_goal").getAsInt();
                            match_info.visitor_penalty_attempts = (objGame.get("visitor_penalty_attempts") == null || objGame.get("visitor_penalty_attempts").isJsonNull()) ? 0 : objGame.get("visitor_penalty_attempts").getAsInt();
                            match_info.visitor_penalty_score    = (objGame.get("visitor_penalty_score") == null || objGame.get("visitor_penalty_score").isJsonNull()) ? 0 : objGame.get("visitor_penalty_score").getAsInt();
                            match_info.visitor_sub_cnt          = (objGame.get("visitor_sub_cnt") == null || objGame.get("visitor_sub_cnt").isJsonNull()) ? 0 : objGame.get("visitor_sub_cnt").getAsInt();
                            match_info.visitor_yellow_card_cnt  = (objGame.get("visitor_yellow_card_cnt") == null || objGame.get("visitor_yellow_card_cnt").isJsonNull()) ? 0 : objGame.get("visitor_yellow_card_cnt").getAsInt();
                            match_info.visitor_red_card_cnt     = (objGame.get("visitor_red_card_cnt") == null || objGame.get("visitor_red_card_cnt").isJsonNull()) ? 0 : objGame.get("visitor_red_card_cnt").getAsInt();
                            match_info.visitor_yellow_card      = (objGame.get("visitor_yellow_card") == null || objGame.get("visitor_yellow_card").isJsonNull()) ? "None" : objGame.get("visitor_yellow_card").getAsString();
                            match_info.visitor_red_card         = (objGame.get("visitor_red_card") == null || objGame.get("visitor_red_card").isJsonNull()) ? "None" : objGame.get("visitor_red_card").getAsString();
                            // As with the game flags, the played flags are true only for the
                            // integer 1.
                            match_info.is_extra_time_played     = objGame.get("is_extra_time_played") == null || objGame.get("is_extra_time_played").isJsonNull() ? false :
                                    objGame.get("is_extra_time_played").getAsInt() == 1;
                            match_info.is_penalty_played        = objGame.get("is_penalty_played") == null || objGame.get("is_penalty_played").isJsonNull() ? false :
                                    objGame.get("is_penalty_played").getAsInt() == 1;
                            game.match_info = match_info;
                        }
                        // The start time is read as an int; a missing or null value gives 0.
                        game.match_start_time = objGame.get("match_start_time") == null || objGame.get("match_start_time").isJsonNull() ? 0 :
                                                objGame.get("match_start_time").getAsInt();
                        // MATCH_STATUS.valueOf needs the exact constant name and throws for any
                        // other text, as does getAsString for a value that is not a primitive.
                        try {
                            game.match_status = (objGame.get("match_status") == null || objGame.get("match_status").isJsonNull()) ?
                                    MATCH_STATUS.IDLE_FIRST : MATCH_STATUS.valueOf(objGame.get("match_status").getAsString());
                        } catch (Exception ex) {
                            // Whatever the failure, the status falls back to IDLE_FIRST, the same
                            // value a missing or null status gets, so one bad status never drops
                            // the game.
                            game.match_status = MATCH_STATUS.IDLE_FIRST;
                        }

                        // Games are added in the order the server returns them, and the list is
                        // shown in that order.
                        upcomingGameList.add(game);
                    }
                    // The adapter is notified once, after the whole list has been rebuilt, not
                    // once per game.
                    upcomingGameAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the current list stays on screen unchanged.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }
}
