/*
 * Shows the members and manager of one side of a game, switched by two tabs. onCreateView adds the
 * tabs, shows the local side at once and starts two independent requests: one fills both member
 * lists, the other both managers. Each response, like each tab change, calls showTeamInfo. That
 * method builds a fresh adapter from the selected tab's list and manager, so whichever request
 * finishes last leaves the full view.
 */
package com.gallemex.teammanager.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.databinding.FragmentTeamInfoBinding;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.TeamMemberWithLog;
import com.gallemex.teammanager.model.User;
import com.gallemex.teammanager.view.adapter.TeamInfoAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Teams tab of MatchResultActivity: one tab per team (local first). Each shows that team's
 * members with their events (referee/get_team_member_list_with_log) and its manager
 * (referee/get_team_officials) through TeamInfoAdapter.
 */
public class TeamInfoFragment extends Fragment {
    /**
     * May be null; then no tabs are added and no requests are made, leaving an empty local view.
     */
    private Game game;
    private FragmentTeamInfoBinding binding;
    /**
     * Filled in place by the member response and read by showTeamInfo; both start empty.
     */
    private ArrayList<TeamMemberWithLog> localMemberList = new ArrayList<>();
    private ArrayList<TeamMemberWithLog> visitorMemberList = new ArrayList<>();
    /**
     * Null until the officials response arrives; showTeamInfo passes them to the adapter as they
     * are.
     */
    private User localManager, visitorManager;

    public TeamInfoFragment(Game game) {
        this.game = game;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTeamInfoBinding.inflate(inflater, container, false);

        binding.rcvTeamInfo.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        if (game != null) {
            binding.tlTeam.addTab(binding.tlTeam.newTab().setText(game.local_team_name));
            binding.tlTeam.addTab(binding.tlTeam.newTab().setText(game.visitor_team_name));
        }
        // Added after the tabs, so the first tab's automatic selection does not call it.
        binding.tlTeam.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTeamInfo();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The first draw happens before any data: the local tab with an empty list and no manager.
        showTeamInfo();

        // Either request may finish first, and each response redraws with all the data loaded so
        // far.
        getTeamMemberListWithLog();
        getTeamOfficials();

        return binding.getRoot();
    }

    /**
     * Shows the team of the selected tab: the second tab is the visitor, anything else the local
     * team.
     */
    void showTeamInfo() {
        // For example, position 0 is local and 1 is visitor; with no tabs the position is -1,
        // which also gives local.
        boolean isVisitor = binding.tlTeam.getSelectedTabPosition() == 1;
        // A new adapter is set each time, since both the list and the manager change with the tab.
        binding.rcvTeamInfo.setAdapter(new TeamInfoAdapter(getActivity(),
                isVisitor ? visitorMemberList : localMemberList,
                isVisitor ? visitorManager : localManager));
    }

    void getTeamMemberListWithLog() {
        if (game == null) return;
        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        // The dialog is shown here and in getTeamOfficials, and it is hidden in each callback of
        // both requests.
        UIUtils.showProgressDlg(getActivity());
        ApiClient.getApiClient().getTeamMemberListWithLog("Bearer " + userToken, game.id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    if (resObj.get("success").getAsBoolean()) {
                        Type listType = new TypeToken<ArrayList<TeamMemberWithLog>>(){}.getType();
                        // The local and visitor lists come in one response; a missing key gives
                        // null, and that side's list ends up empty after the clear.
                        ArrayList<TeamMemberWithLog> local = new Gson().fromJson(resObj.get("local_team_member_list"), listType);
                        ArrayList<TeamMemberWithLog> visitor = new Gson().fromJson(resObj.get("visitor_team_member_list"), listType);
                        localMemberList.clear();
                        visitorMemberList.clear();
                        if (local != null) localMemberList.addAll(local);
                        if (visitor != null) visitorMemberList.addAll(visitor);
                        // Redraws only the selected tab; the other side shows its new data when
                        // its tab is chosen.
                        showTeamInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure only closes the progress dialog, and the lists keep what they had.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }

    void getTeamOfficials() {
        if (game == null) return;
        String userToken = SharedPrefsUtils.getUserToken(getActivity());
        if (userToken == null) return;

        UIUtils.showProgressDlg(getActivity());
        ApiClient.getApiClient().getTeamOfficials("Bearer " + userToken, game.id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(getActivity());
                if (response.code() == 200) {
                    JsonObject resObj = response.body().getAsJsonObject();
                    // Any status other than 200, or success false, leaves both managers as they
                    // were.
                    if (resObj.get("success").getAsBoolean()) {
                        // A side without a manager gives JSON null, which leaves its manager null.
                        localManager = new Gson().fromJson(resObj.getAsJsonObject("local_team_officials").get("manager"), User.class);
                        visitorManager = new Gson().fromJson(resObj.getAsJsonObject("visitor_team_officials").get("manager"), User.class);
                        showTeamInfo();
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // On failure the managers stay null or as last loaded.
                UIUtils.hideProgressDlg(getActivity());
            }
        });
    }
}
