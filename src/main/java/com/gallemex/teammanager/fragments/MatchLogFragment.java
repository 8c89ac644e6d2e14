/*
 * Shows one game's match log in a list. onCreateView binds the adapter to matchLogList and starts
 * the request. The response replaces that list's contents in place and notifies the adapter, so
 * the list view redraws without a new adapter.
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
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.databinding.FragmentMatchLogBinding;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.MatchLog;
import com.gallemex.teammanager.view.adapter.MatchResultLogAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Match tab of MatchResultActivity: the game's match log from referee/get_match_log_list,
 * shown newest first by MatchResultLogAdapter.
 */
public class MatchLogFragment extends Fragment {
    /**
     * May be null, in which case nothing is requested and the list stays empty.
     */
    private Game game;
    private FragmentMatchLogBinding binding;
    /**
     * Shared with the adapter for its whole life, so it is never reassigned.
     */
    private ArrayList<MatchLog> matchLogList = new ArrayList<>();
    private MatchResultLogAdapter matchLogAdapter;

    public MatchLogFragment(Game game) {
        this.game = game;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMatchLogBinding.inflate(inflater, container, false);

        // The adapter keeps this list, so it is only cleared and refilled.
        matchLogAdapter = new MatchResultLogAdapter(getActivity(), matchLogList, game);
        binding.lvMatchLog.setAdapter(matchLogAdapter);

        // Runs each time the view is created, so a rebuilt view fetches the log again.
        getMatchLogList();

        return binding.getRoot();
    }

    void getMatchLogList() {
        if (game == null) return;
        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        // Shown before the request and hidden in both callbacks.
        UIUtils.showProgressDlg(getActivity());
        ApiClient.getApiClient().getMatchLogList("Bearer " + userToken, game.id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());
                // Only status 200 with success true changes the list; otherwise the old entries
                // stay and no message is shown.
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    if (resObj.get("success").getAsBoolean()) {
                        // Events come oldest first; the adapter reverses them.
                        ArrayList<MatchLog> logs = new Gson().fromJson(resObj.get("match_log_list"), new TypeToken<ArrayList<MatchLog>>(){}.getType());
                        matchLogList.clear();
                        // A missing or null match_log_list gives null here, so the list ends up
                        // empty after the clear.
                        if (logs != null) matchLogList.addAll(logs);
                        matchLogAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure only closes the progress dialog, and the list keeps what it had.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }
}
