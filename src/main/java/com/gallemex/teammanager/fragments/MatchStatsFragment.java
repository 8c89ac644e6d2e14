/*
 * Counts goals, penalties and cards for one game from its match log. onCreateView starts the
 * request. A successful response passes the parsed list straight to showMatchStats, which tallies
 * it in one pass and writes seven counters to the views; the list itself is not kept.
 */
package com.gallemex.teammanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gallemex.teammanager.common.GOAL_TYPE;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.databinding.FragmentMatchStatsBinding;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.MatchLog;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Stats tab of MatchResultActivity: counts over both teams, computed from the game's match
 * log (referee/get_match_log_list).
 */
public class MatchStatsFragment extends Fragment {
    /**
     * May be null; then no request is made and the counter views keep their layout text.
     */
    private Game game;
    private FragmentMatchStatsBinding binding;

    public MatchStatsFragment(Game game) {
        this.game = game;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMatchStatsBinding.inflate(inflater, container, false);

        // Counts appear only after the response arrives; until then the views show the layout's
        // text.
        getMatchLogList();

        return binding.getRoot();
    }

    void getMatchLogList() {
        if (game == null) return;
        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        UIUtils.showProgressDlg(getActivity());
        ApiClient.getApiClient().getMatchLogList("Bearer " + userToken, game.id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The progress dialog closes on both success and failure, before any parsing.
                UIUtils.hideProgressDlg(getActivity());
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    if (resObj.get("success").getAsBoolean()) {
                        ArrayList<MatchLog> logs = new Gson().fromJson(resObj.get("match_log_list"), new TypeToken<ArrayList<MatchLog>>(){}.getType());
                        // Only status 200 with success true reaches the counts, and a null list
                        // leaves the views unchanged.
                        if (logs != null) showMatchStats(logs);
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
     * Every goal counts, whatever its type, so the goal count is the sum of both scores; own goals
     * are also counted apart. Penalty kicks (EVENT_PENALTY, the shoot-out) are attempts, scored or
     * failed, and no goals. Substitutions count nowhere.
     */
    void showMatchStats(ArrayList<MatchLog> matchLogList) {
        // All counters start at zero, so an empty log shows zeros everywhere.
        int goalCnt = 0, ownGoalCnt = 0;
        int penaltyAttemptsCnt = 0, penaltyScoreCnt = 0, penaltyFailCnt = 0;
        int yellowCardCnt = 0, redCardCnt = 0;

        for (MatchLog matchLog : matchLogList) {
            // Each entry enters at most one branch; only a goal can raise two counters.
            switch (matchLog.match_event) {
                case EVENT_GOAL:
                    goalCnt++;
                    // For example, three goals of which one is an own goal show 3 goals and 1 own
                    // goal.
                    if (matchLog.goal_type == GOAL_TYPE.GOAL_OWN) ownGoalCnt++;
                    break;
                case EVENT_PENALTY:
                    penaltyAttemptsCnt++;
                    // Every attempt lands in exactly one of scored or failed, so the two always
                    // add up to the attempts; for example, 5 attempts with 4 scored show 4 and 1.
                    if (matchLog.is_penalty_scored) penaltyScoreCnt++;
                    else penaltyFailCnt++;
                    break;
                case EVENT_YELLOW_CARD:
                    yellowCardCnt++;
                    break;
                case EVENT_RED_CARD:
                    redCardCnt++;
                    break;
            }
        }

        // The views are written once per response, so counts from an earlier load are replaced,
        // not added to.
        binding.tvGoalCnt.setText(String.valueOf(goalCnt));
        binding.tvOwnGoalCnt.setText(String.valueOf(ownGoalCnt));
        binding.tvPenaltyAttemptsCnt.setText(String.valueOf(penaltyAttemptsCnt));
        binding.tvPenaltyScoreCnt.setText(String.valueOf(penaltyScoreCnt));
        binding.tvPenaltyFailCnt.setText(String.valueOf(penaltyFailCnt));
        binding.tvYellowCardCnt.setText(String.valueOf(yellowCardCnt));
        binding.tvRedCardCnt.setText(String.valueOf(redCardCnt));
    }
}
