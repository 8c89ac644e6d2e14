/*
 * Lists a team's games between two chosen dates, optionally narrowed to one season, and opens a
 * detail screen for a tapped game. onCreate works out the team and asks the server for its
 * seasons, which fill the season spinner. onResume and the search icon each post team, season id
 * and both date fields to the games endpoint, then rebuild allGameList in place for the list
 * adapter that wraps it. The two Calendar fields hold the picked dates: pickers write into them
 * and the labels are reformatted from them, and the request reads the dates back from the labels.
 * Requests run only when a user token is stored, and each shows a progress dialog that both
 * callbacks hide.
 */
package com.gallemex.teammanager.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.activity.MatchPreviewActivity;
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
import com.gallemex.teammanager.view.adapter.AllGameAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllEventFragment extends Fragment {

    /**
     * Comes from setTeam or, failing that, from the activity's intent in onCreate;
     * getEventsInDateRange does nothing while it is null.
     */
    private Team team;

    private EditText etStartDate, etEndDate;
    private ListView lvEvents;
    private PowerSpinnerView psvSeason;
    private DefaultSpinnerAdapter seasonAdapter;

    /**
     * The same list object is handed to the adapter in onCreateView, so the games callback clears
     * and refills it in place and then notifies the adapter.
     */
    private ArrayList<Game> allGameList = new ArrayList<>();
    private AllGameAdapter allGameAdapter;
    /**
     * Filled together and in the same order as seasonList, so the index the spinner reports for a
     * name also picks the matching CSeason and its id.
     */
    ArrayList<String> seasonNameList = new ArrayList<>();
    ArrayList<CSeason> seasonList = new ArrayList<>();

    /**
     * Field initializers run before this body even though calendarStart and calendarEnd are
     * declared further down, so both already hold the current moment here; the result is the 1st
     * of this month to the 1st of next month.
     */
    public AllEventFragment() {
        calendarStart.set(Calendar.DAY_OF_MONTH, 1);
        // From December this sets MONTH to 12, which the default lenient Calendar rolls into
        // January of the next year. set only recomputes on the next read, so the day is already 1
        // when the date resolves and a 31st cannot spill past the month.
        calendarEnd.set(Calendar.MONTH, calendarEnd.get(Calendar.MONTH) + 1);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 1);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page that the system restores (after a rotation, say) has not been handed its team:
        // it takes its screen's, from the same "team" extra.
        if (team == null) team = getActivity().getIntent().getParcelableExtra("team");
        // The season request reads team.id. Its callback fills psvSeason, which is only assigned
        // in onCreateView.
        getSeasonList();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_all_event, container, false);

        etStartDate = v.findViewById(R.id.et_start_date);
        etEndDate = v.findViewById(R.id.et_end_date);
        lvEvents = v.findViewById(R.id.lv_events);

        // The adapter reads allGameList directly, so list positions and indices into allGameList
        // line up.
        allGameAdapter = new AllGameAdapter(getActivity(), allGameList);
        lvEvents.setAdapter(allGameAdapter);

        psvSeason = v.findViewById(R.id.psv_season);
        // Starts with no items; the season callback fills them through psvSeason.setItems.
        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);

        // DatePickerDialog reports a zero-based month, the same as Calendar.MONTH, so the value is
        // stored without shifting. Picking a date only updates the label; the list reloads on
        // search or resume.
        final DatePickerDialog.OnDateSetListener startDateListener = (view, year, month, day) -> {
            calendarStart.set(Calendar.YEAR, year);
            calendarStart.set(Calendar.MONTH, month);
            calendarStart.set(Calendar.DAY_OF_MONTH, day);

            updateStartLabel();
        };

        final DatePickerDialog.OnDateSetListener endDateListener = (view, year, month, day) -> {
            calendarEnd.set(Calendar.YEAR, year);
            calendarEnd.set(Calendar.MONTH, month);
            calendarEnd.set(Calendar.DAY_OF_MONTH, day);

            updateEndLabel();
        };

        // Each picker opens on the date its Calendar currently holds, so reopening it shows the
        // last choice.
        etStartDate.setOnClickListener(view -> new DatePickerDialog(getActivity(), R.style.date_picker_theme, startDateListener, calendarStart.get(Calendar.YEAR), calendarStart.get(Calendar.MONTH), calendarStart.get(Calendar.DAY_OF_MONTH)).show());
        etEndDate.setOnClickListener(view -> new DatePickerDialog(getActivity(), R.style.date_picker_theme, endDateListener, calendarEnd.get(Calendar.YEAR), calendarEnd.get(Calendar.MONTH), calendarEnd.get(Calendar.DAY_OF_MONTH)).show());

        // Re-runs the query with whatever dates and season are currently shown.
        v.findViewById(R.id.iv_search).setOnClickListener(view -> {
            getEventsInDateRange();
        });
        // Finished games open the result screen; every other status, IDLE_FIRST included, opens
        // the preview screen.
        lvEvents.setOnItemClickListener((adapterView, view, i, l) -> {
            Game game = allGameList.get(i);
            if(game.match_status == MATCH_STATUS.MATCH_FINISHED) {
                goToMatchResult(game);
            } else if(game.match_status == MATCH_STATUS.IDLE_FIRST) {
                goToMatchPreview(game);
            }else {
                goToMatchPreview(game);
            }
        });

        // Fills both fields from the Calendars before onResume runs its first query, which reads
        // the dates from these fields.
        updateStartLabel();
        updateEndLabel();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the preview or result screen shows fresh
        // data. On the first resume no season is selected yet, so season 0 is sent.
        getEventsInDateRange();
    }

    /**
     * Locale.US keeps the digits ASCII on any device locale; this yyyy-MM-dd text is exactly what
     * is sent as start_date.
     */
    private void updateStartLabel() {
        final String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        etStartDate.setText(sdf.format(calendarStart.getTime()));
    }

    /**
     * Same format as the start label; the field's text becomes end_date in the request.
     */
    private void updateEndLabel() {
        final String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        etEndDate.setText(sdf.format(calendarEnd.getTime()));
    }

    /**
     * Only takes effect if called before onCreate; otherwise onCreate reads the team from the
     * activity's "team" extra.
     */
    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * The references are final but the dates inside change, through the constructor and the two
     * picker listeners.
     */
    final Calendar calendarStart = Calendar.getInstance();
    final Calendar calendarEnd = Calendar.getInstance();

    /**
     * The game travels under the "game" key; the preview screen gets no other data from here.
     */
    void goToMatchPreview(Game game) {
        Intent intent = new Intent(getActivity(), MatchPreviewActivity.class);
        intent.putExtra("game", game);
        startActivity(intent);
    }

    /**
     * Same hand-off as the preview, used only for games whose status is MATCH_FINISHED.
     */
    void goToMatchResult(Game game) {
        Intent intent = new Intent(getActivity(), MatchResultActivity.class);
        intent.putExtra("game", game);
        startActivity(intent);
    }

    /**
     * Fetches the team's seasons for the spinner. Without a stored token it does nothing at all. A
     * non-200 reply, success false, or a network failure only hides the dialog and leaves the
     * earlier lists in place.
     */
    void getSeasonList() {
        String authToken = SharedPrefsUtils.getUserToken(getActivity());
        if (authToken != null) {

            UIUtils.showProgressDlg(getActivity());
            JsonObject requestBody = new JsonObject();
            // The body is an empty JSON object, "{}"; the team id travels as a separate call
            // argument.
            okhttp3.RequestBody jsonBody = okhttp3.RequestBody.create(requestBody.toString(), okhttp3.MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().getSimpleSeasonList("Bearer " + authToken, team.id, jsonBody).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // Hidden before any checks, so every path out of the callback closes the
                    // dialog.
                    UIUtils.hideProgressDlg(getActivity());
                    if (response.code() == 200) {
                        JsonObject resBody = response.body().getAsJsonObject();

                        if (resBody.get("success").getAsBoolean()) {

                            JsonArray seasonListJsonArray = resBody.get("season_list").getAsJsonArray();

                            Iterator seasonIterator = seasonListJsonArray.iterator();
                            // Both lists are cleared and refilled together so their indices stay
                            // aligned.
                            seasonList.clear();
                            seasonNameList.clear();

                            while (seasonIterator.hasNext()) {
                                JsonObject seasonJsonObject = (JsonObject) seasonIterator.next();
                                CSeason season = new CSeason();
                                // A null id becomes 0 and a null name stays null, but both are
                                // still added so one season never shifts the others' positions.
                                season.id = !seasonJsonObject.get("id").isJsonNull() ? seasonJsonObject.get("id").getAsInt() : 0;
                                season.name = !seasonJsonObject.get("name").isJsonNull() ? seasonJsonObject.get("name").getAsString() : null;
                                seasonList.add(season);
                                seasonNameList.add(season.name);
                            }

                            // Until the user picks an entry, getSelectedIndex stays -1 and game
                            // queries send season_id 0.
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
    }

    /**
     * Posts the team, season and date range and rebuilds the game list from the reply. It returns
     * at once if team is null and skips the call without a token. A non-200 reply, success false,
     * or a failure leaves the current list on screen.
     */
    void getEventsInDateRange() {

        if(team == null) return;

        int seasonId = 0;
        // -1 means no season is picked yet; the query then goes out with season_id 0.
        if(psvSeason.getSelectedIndex() != -1) {
            seasonId = seasonList.get(psvSeason.getSelectedIndex()).id;
        }

        String authToken = SharedPrefsUtils.getUserToken(getActivity());

        if (authToken != null) {
            UIUtils.showProgressDlg(getActivity());

            JsonObject requestBody = new JsonObject();
            requestBody.addProperty("team_id", team.id);
            requestBody.addProperty("season_id", seasonId);
            // Read from the fields rather than the Calendars; they hold yyyy-MM-dd text from the
            // label updaters.
            requestBody.addProperty("start_date", etStartDate.getText().toString());
            requestBody.addProperty("end_date", etEndDate.getText().toString());

            okhttp3.RequestBody jsonBody = okhttp3.RequestBody.create(requestBody.toString(), okhttp3.MediaType.parse("application/json; charset=utf-8"));

            ApiClient.getApiClient().getGamesInRange("Bearer " + authToken, jsonBody).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(getActivity());
                    if (response.code() == 200) {
                        JsonObject resBody = response.body().getAsJsonObject();

                        if (resBody.get("success").getAsBoolean()) {

                            // A JSON null for all_games becomes an empty iterator, so the list is
                            // cleared and the adapter shows no rows instead of old ones.
                            JsonArray gameListJsonArray = !resBody.get("all_games").isJsonNull() ? resBody.get("all_games").getAsJsonArray() : null;

                            Iterator gameIterator = gameListJsonArray != null ? gameListJsonArray.iterator() : Collections.emptyIterator();
                            allGameList.clear();

                            while (gameIterator.hasNext()) {
                                JsonObject gameJsonObject = (JsonObject) gameIterator.next();

                                Game game = new Game();

                                // Each older key is read through isJsonNull: a null int becomes 0
                                // and a null string stays null, and both team colours default to
                                // "#ffffff".
                                game.id = !gameJsonObject.get("id").isJsonNull() ? gameJsonObject.get("id").getAsInt() : 0;
                                game.competition = !gameJsonObject.get("competition").isJsonNull() ? gameJsonObject.get("competition").getAsString() : null;
                                game.season = !gameJsonObject.get("season").isJsonNull() ? gameJsonObject.get("season").getAsString() : null;
                                game.roundrobin = !gameJsonObject.get("roundrobin").isJsonNull() ? gameJsonObject.get("roundrobin").getAsString() : null;
                                game.venue = !gameJsonObject.get("venue").isJsonNull() ? gameJsonObject.get("venue").getAsString() : null;
                                game.round = !gameJsonObject.get("round").isJsonNull() ? gameJsonObject.get("round").getAsInt() : null;
                                game.local_team_id = !gameJsonObject.get("local_team_id").isJsonNull() ? gameJsonObject.get("local_team_id").getAsInt() : null;
                                game.visitor_team_id = !gameJsonObject.get("visitor_team_id").isJsonNull() ? gameJsonObject.get("visitor_team_id").getAsInt() : null;
                                game.local_team_name = !gameJsonObject.get("local_team_name").isJsonNull() ? gameJsonObject.get("local_team_name").getAsString() : null;
                                game.visitor_team_name = !gameJsonObject.get("visitor_team_name").isJsonNull() ? gameJsonObject.get("visitor_team_name").getAsString() : null;
                                game.local_team_short_name = !gameJsonObject.get("local_team_short_name").isJsonNull() ? gameJsonObject.get("local_team_short_name").getAsString() : null;
                                game.visitor_team_short_name = !gameJsonObject.get("visitor_team_short_name").isJsonNull() ? gameJsonObject.get("visitor_team_short_name").getAsString() : null;
                                game.local_logo = !gameJsonObject.get("local_logo").isJsonNull() ? gameJsonObject.get("local_logo").getAsString() : null;
                                game.local_logo_thumb = !gameJsonObject.get("local_logo_thumb").isJsonNull() ? gameJsonObject.get("local_logo_thumb").getAsString() : null;
                                game.visitor_logo = !gameJsonObject.get("visitor_logo").isJsonNull() ? gameJsonObject.get("visitor_logo").getAsString() : null;
                                game.visitor_logo_thumb = !gameJsonObject.get("visitor_logo_thumb").isJsonNull() ? gameJsonObject.get("visitor_logo_thumb").getAsString() : null;
                                game.local_team_color = !gameJsonObject.get("local_team_color").isJsonNull() ? gameJsonObject.get("local_team_color").getAsString() : "#ffffff";
                                game.visitor_team_color = !gameJsonObject.get("visitor_team_color").isJsonNull() ? gameJsonObject.get("visitor_team_color").getAsString() : "#ffffff";
                                game.local_owner_id = !gameJsonObject.get("local_owner_id").isJsonNull() ? gameJsonObject.get("local_owner_id").getAsInt() : 0;
                                game.visitor_owner_id = !gameJsonObject.get("visitor_owner_id").isJsonNull() ? gameJsonObject.get("visitor_owner_id").getAsInt() : 0;
                                game.local_result = !gameJsonObject.get("local_result").isJsonNull() ? gameJsonObject.get("local_result").getAsString() : null;
                                game.visitor_result = !gameJsonObject.get("visitor_result").isJsonNull() ? gameJsonObject.get("visitor_result").getAsString() : null;
                                game.details = !gameJsonObject.get("details").isJsonNull() ? gameJsonObject.get("details").getAsString() : null;
                                game.time = !gameJsonObject.get("time").isJsonNull() ? gameJsonObject.get("time").getAsString() : null;
                                game.published = !gameJsonObject.get("published").isJsonNull() ? gameJsonObject.get("published").getAsInt() : 0;
                                game.referee = !gameJsonObject.get("referee").isJsonNull() ? gameJsonObject.get("referee").getAsString() : null;
                                game.active_referee = !gameJsonObject.get("active_referee").isJsonNull() ? gameJsonObject.get("active_referee").getAsInt() : 0;

                                // The defaults depend on the competition string read above, so
                                // they are looked up once per game before the durations are
                                // parsed.
                                int defaultHalfTime = Util.getDefaultHalfTime(game.competition);
                                int defaultExtraHalfTime = Util.getDefaultExtraHalfTime(game.competition);

                                // These newer keys are also checked for absence, since
                                // JsonObject.get returns null for a missing key. The flags are
                                // true only for exactly 1; a value of 2 gives false.
                                game.has_extra_time = gameJsonObject.get("has_extra_time") != null && !gameJsonObject.get("has_extra_time").isJsonNull() && gameJsonObject.get("has_extra_time").getAsInt() == 1;
                                game.has_penalty = gameJsonObject.get("has_penalty") != null && !gameJsonObject.get("has_penalty").isJsonNull() && gameJsonObject.get("has_penalty").getAsInt() == 1;
                                game.half_time = (gameJsonObject.get("half_time") != null && !gameJsonObject.get("half_time").isJsonNull()) ? gameJsonObject.get("half_time").getAsInt() : 0;
                                game.extra_half_time = (gameJsonObject.get("extra_half_time") != null && !gameJsonObject.get("extra_half_time").isJsonNull()) ? gameJsonObject.get("extra_half_time").getAsInt() : 0;

                                // A missing, null or 0 half_time all fall back to the competition
                                // default, so a stored 0 can never reach the match screens.
                                if(game.half_time == 0) {
                                    game.half_time = defaultHalfTime;
                                }
                                if(game.extra_half_time == 0) {
                                    game.extra_half_time = defaultExtraHalfTime;
                                }

                                // match_info is built only when local_goal is present and
                                // non-null; otherwise it keeps whatever Game starts with. Inside,
                                // counts default to 0 and card strings to "None".
                                if(gameJsonObject.get("local_goal") != null && !gameJsonObject.get("local_goal").isJsonNull()) {
                                    MatchInfo matchInfo = new MatchInfo();
                                    matchInfo.local_goal = (gameJsonObject.get("local_goal") != null && !gameJsonObject.get("local_goal").isJsonNull()) ? gameJsonObject.get("local_goal").getAsInt() : 0;
                                    matchInfo.local_penalty_attempts = (gameJsonObject.get("local_penalty_attempts") != null && !gameJsonObject.get("local_penalty_attempts").isJsonNull()) ? gameJsonObject.get("local_penalty_attempts").getAsInt() : 0;
                                    matchInfo.local_penalty_score = (gameJsonObject.get("local_penalty_score") != null && !gameJsonObject.get("local_penalty_score").isJsonNull()) ? gameJsonObject.get("local_penalty_score").getAsInt() : 0;
                                    matchInfo.local_sub_cnt = (gameJsonObject.get("local_sub_cnt") != null && !gameJsonObject.get("local_sub_cnt").isJsonNull()) ? gameJsonObject.get("local_sub_cnt").getAsInt() : 0;
                                    matchInfo.local_yellow_card_cnt = (gameJsonObject.get("local_yellow_card_cnt") != null && !gameJsonObject.get("local_yellow_card_cnt").isJsonNull()) ? gameJsonObject.get("local_yellow_card_cnt").getAsInt() : 0;
                                    matchInfo.local_red_card_cnt = (gameJsonObject.get("local_red_card_cnt") != null && !gameJsonObject.get("local_red_card_cnt").isJsonNull()) ? gameJsonObject.get("local_red_card_cnt").getAsInt() : 0;
                                    matchInfo.local_yellow_card = (gameJsonObject.get("local_yellow_card") != null && !gameJsonObject.get("local_yellow_card").isJsonNull()) ? gameJsonObject.get("local_yellow_card").getAsString() : "None";
                                    matchInfo.local_red_card = (gameJsonObject.get("local_red_card") != null && !gameJsonObject.get("local_red_card").isJsonNull()) ? gameJsonObject.get("local_red_card").getAsString() : "None";

                                    matchInfo.visitor_goal = (gameJsonObject.get("visitor_goal") != null && !gameJsonObject.get("visitor_goal").isJsonNull()) ? gameJsonObject.get("visitor_goal").getAsInt() : 0;
                                    matchInfo.visitor_penalty_attempts = (gameJsonObject.get("visitor_penalty_attempts") != null && !gameJsonObject.get("visitor_penalty_attempts").isJsonNull()) ? gameJsonObject.get("visitor_penalty_attempts").getAsInt() : 0;
                                    matchInfo.visitor_penalty_score = (gameJsonObject.get("visitor_penalty_score") != null && !gameJsonObject.get("visitor_penalty_score").isJsonNull()) ? gameJsonObject.get("visitor_penalty_score").getAsInt() : 0;
                                    matchInfo.visitor_sub_cnt = (gameJsonObject.get("visitor_sub_cnt") != null && !gameJsonObject.get("visitor_sub_cnt").isJsonNull()) ? gameJsonObject.get("visitor_sub_cnt").getAsInt() : 0;
                                    matchInfo.visitor_yellow_card_cnt = (gameJsonObject.get("visitor_yellow_card_cnt") != null && !gameJsonObject.get("visitor_yellow_card_cnt").isJsonNull()) ? gameJsonObject.get("visitor_yellow_card_cnt").getAsInt() : 0;
                                    matchInfo.visitor_red_card_cnt = (gameJsonObject.get("visitor_red_card_cnt") != null && !gameJsonObject.get("visitor_red_card_cnt").isJsonNull()) ? gameJsonObject.get("visitor_red_card_cnt").getAsInt() : 0;
                                    matchInfo.visitor_yellow_card = (gameJsonObject.get("visitor_yellow_card") != null && !gameJsonObject.get("visitor_yellow_card").isJsonNull()) ? gameJsonObject.get("visitor_yellow_card").getAsString() : "None";
                                    matchInfo.visitor_red_card = (gameJsonObject.get("visitor_red_card") != null && !gameJsonObject.get("visitor_red_card").isJsonNull()) ? gameJsonObject.get("visitor_red_card").getAsString() : "None";

                                    // Like the flags above, these are true only when the value is
                                    // exactly 1.
                                    matchInfo.is_extra_time_played = (gameJsonObject.get("is_extra_time_played") != null && !gameJsonObject.get("is_extra_time_played").isJsonNull() && gameJsonObject.get("is_extra_time_played").getAsInt() == 1);
                                    matchInfo.is_penalty_played = (gameJsonObject.get("is_penalty_played") != null && !gameJsonObject.get("is_penalty_played").isJsonNull() && gameJsonObject.get("is_penalty_played").getAsInt() == 1);

                                    game.match_info = matchInfo;
                                }

                                game.match_start_time = (gameJsonObject.get("match_start_time") != null && !gameJsonObject.get("match_start_time").isJsonNull()) ? gameJsonObject.get("match_start_time").getAsInt() : 0;

                                try {
                                    // The status is sent as an enum constant name. valueOf needs
                                    // an exact match, so "MATCH_FINISHED" maps to MATCH_FINISHED,
                                    // while an unknown name throws and is caught below. Unknown,
                                    // missing and null values all end up as IDLE_FIRST, which the
                                    // tap handler treats as preview.
                                    game.match_status = (gameJsonObject.get("match_status") != null && !gameJsonObject.get("match_status").isJsonNull()) ? MATCH_STATUS.valueOf(gameJsonObject.get("match_status").getAsString()) : MATCH_STATUS.IDLE_FIRST;
                                } catch (Exception e) {
                                    game.match_status = MATCH_STATUS.IDLE_FIRST;
                                }
                                allGameList.add(game);
                            }

                            // Notified once after the whole list is rebuilt, so the ListView
                            // redraws in a single pass.
                            allGameAdapter.notifyDataSetChanged();

                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Only the dialog is hidden; the games from the last successful load stay
                    // listed.
                    UIUtils.hideProgressDlg(getActivity());
                }
            });
        }
    }
}
