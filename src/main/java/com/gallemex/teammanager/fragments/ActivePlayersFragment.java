/*
 * Lists a team's active players for one season and opens a member's profile when its row is
 * tapped. A load posts the team id and season id to the active-players endpoint with the stored
 * bearer token, then rebuilds the shared member list from the JSON and notifies the adapter. A
 * load is triggered both by setSeasonId and by onResume, and it does nothing until setTeam has
 * supplied a team. The list object is created once in the constructor and is shared by the adapter
 * and the network callback, which refills it in place.
 */
package com.gallemex.teammanager.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.activity.MemberProfileActivity;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.model.TeamMember;
import com.gallemex.teammanager.view.adapter.TeamMemberAdapter;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivePlayersFragment extends Fragment {
    /**
     * Must be set before any load, because getActiveMembers returns at once while it is null; its
     * id is sent as team_id.
     */
    private Team team;
    private ListView lvActiveMembers;
    private TeamMemberAdapter activeTeamMemberAdapter;
    /**
     * Created once and never replaced, so the adapter built in onCreateView and the response
     * callback always work on the same instance.
     */
    private ArrayList<TeamMember> activeTeamMemberList;
    /**
     * Stays 0 until setSeasonId is called; that value is sent unchanged in the request body.
     */
    private int season_id;

    public ActivePlayersFragment() {
        activeTeamMemberList = new ArrayList<>();
        season_id = 0;
    }

    public void setTeam(Team team) {
        this.team = team;
    }

    /**
     * Each call starts a new request at once with the new season, in addition to the reload that
     * onResume performs.
     */
    public void setSeasonId(int season_id) {
        this.season_id = season_id;
        getActiveMembers();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActiveMembers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_active_players, container, false);
        lvActiveMembers = fragmentView.findViewById(R.id.lv_active_members);
        // The adapter holds a reference to activeTeamMemberList, so refilling the list and then
        // calling notifyDataSetChanged updates the rows.
        activeTeamMemberAdapter = new TeamMemberAdapter(getActivity(), activeTeamMemberList);
        lvActiveMembers.setAdapter(activeTeamMemberAdapter);
        // The adapter item at the tapped position is the TeamMember passed on to the profile
        // screen.
        lvActiveMembers.setOnItemClickListener((parent, view, position, id) -> {
            goMemberProfile(activeTeamMemberAdapter.getItem(position));
        });
        return fragmentView;
    }

    /**
     * Builds a JSON body with the season and team ids, and enqueues the request only when a user
     * token is stored. Without a token, nothing is sent and no dialog appears. For example, season
     * 3 and team 12 give the body {"season_id":3,"team_id":12}.
     */
    void getActiveMembers() {
        if (team == null) return;
        String user_token = SharedPrefsUtils.getUserToken(getActivity());
        if (user_token != null) {
            // The dialog shown here is hidden first thing in both onResponse and onFailure.
            UIUtils.showProgressDlg(getActivity());
            JsonObject param = new JsonObject();
            param.addProperty("season_id", season_id);
            param.addProperty("team_id", team.id);
            RequestBody body = RequestBody.create(param.toString(), MediaType.parse("application/json; charset=utf-8"));
            // The stored token is sent as "Bearer " followed by the token. The call is
            // asynchronous, so the list changes only when the callback runs.
            ApiClient.getApiClient().getActivePlayers("Bearer " + user_token, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(getActivity());
                    // The list is rebuilt only on HTTP 200 with success true. Any other status, or
                    // success false, leaves the previous rows in place and shows no message.
                    if (response.code() == 200) {
                        JsonObject gsonObj = response.body().getAsJsonObject();
                        boolean success = gsonObj.get("success").getAsBoolean();
                        if (success) {
                            JsonArray jsonActivePlayers;
                            // A JSON null for active_players counts as no players. Because the
                            // list is cleared below, the view then ends up empty.
                            if (!gsonObj.get("active_players").isJsonNull())
                                jsonActivePlayers = gsonObj.get("active_players").getAsJsonArray();
                            else
                                jsonActivePlayers = null;
                            // Clearing before refilling keeps rows from an earlier season or team
                            // from mixing with the new result.
                            activeTeamMemberList.clear();
                            if (jsonActivePlayers != null) {
                                for (JsonElement memberElement : jsonActivePlayers) {
                                    JsonObject memberObj = memberElement.getAsJsonObject();
                                    TeamMember member = new TeamMember();
                                    // Each numeric id that is JSON null becomes 0 rather than
                                    // failing; for example, a member with no child has child_id 0.
                                    member.id = (!memberObj.get("id").isJsonNull()) ?
                                            memberObj.get("id").getAsInt() : 0;
                                    member.player_number = (!memberObj.get("player_number").isJsonNull()) ?
                                            memberObj.get("player_number").getAsInt() : 0;
                                    member.team_id = (!memberObj.get("team_id").isJsonNull()) ?
                                            memberObj.get("team_id").getAsInt() : 0;
                                    member.user_id = (!memberObj.get("user_id").isJsonNull()) ?
                                            memberObj.get("user_id").getAsInt() : 0;
                                    member.child_id = (!memberObj.get("child_id").isJsonNull()) ?
                                            memberObj.get("child_id").getAsInt() : 0;
                                    // Every member from this endpoint is marked active, since the
                                    // server returns only active players.
                                    member.active = true ;
                                    JsonObject userObj;
                                    if (!memberObj.get("user").isJsonNull())
                                        userObj = memberObj.get("user").getAsJsonObject();
                                    else
                                        userObj = null;
                                    // User fields that are JSON null are stored as null strings.
                                    if (userObj != null) {
                                        member.user_name = (!userObj.get("name").isJsonNull()) ?
                                                userObj.get("name").getAsString() : null;
                                        member.user_email = (!userObj.get("email").isJsonNull()) ?
                                                userObj.get("email").getAsString() : null;
                                        member.first_name = (!userObj.get("first_name").isJsonNull()) ?
                                                userObj.get("first_name").getAsString() : null;
                                        member.last_name = (!userObj.get("last_name").isJsonNull()) ?
                                                userObj.get("last_name").getAsString() : null;
                                        member.full_name = (!userObj.get("full_name").isJsonNull()) ?
                                                userObj.get("full_name").getAsString() : null;
                                        member.user_phone = (!userObj.get("phone").isJsonNull()) ?
                                                userObj.get("phone").getAsString() : null;
                                        member.img_member = (!userObj.get("img_member").isJsonNull()) ?
                                                userObj.get("img_member").getAsString() : null;
                                        member.img_member_thumb = (!userObj.get("img_member_thumb").isJsonNull()) ?
                                                userObj.get("img_member_thumb").getAsString() : null;
                                    }
                                    JsonObject childObj;
                                    if (!memberObj.get("child").isJsonNull())
                                        childObj = memberObj.get("child").getAsJsonObject();
                                    else
                                        childObj = null;
                                    // A child record overrides the user's name, full name and
                                    // images, so a child's row shows the child's name and picture.
                                    // The email and phone copied from the user object are kept.
                                    if (childObj != null) {
                                        member.user_name = (!childObj.get("name").isJsonNull()) ?
                                                childObj.get("name").getAsString() : null;
                                        member.full_name = member.user_name;
                                        member.img_member = (!childObj.get("img_member").isJsonNull()) ?
                                                childObj.get("img_member").getAsString() : null;
                                        member.img_member_thumb = (!childObj.get("img_member_thumb").isJsonNull()) ?
                                                childObj.get("img_member_thumb").getAsString() : null;
                                    }
                                    JsonObject teamObj;
                                    if (!memberObj.get("team").isJsonNull())
                                        teamObj = memberObj.get("team").getAsJsonObject();
                                    else
                                        teamObj = null;
                                    if (teamObj != null) {
                                        member.team_name = (!teamObj.get("name").isJsonNull()) ?
                                                teamObj.get("name").getAsString() : null;
                                        member.team_owner_id = (!teamObj.get("user_id").isJsonNull()) ?
                                                teamObj.get("user_id").getAsInt() : null;
                                        member.team_type_id = (!teamObj.get("players_id").isJsonNull()) ?
                                                teamObj.get("players_id").getAsInt() : null;
                                    }
                                    // Members are appended in the order the server returns them,
                                    // which is the order the list shows.
                                    activeTeamMemberList.add(member);
                                }
                            }
                            // The adapter is notified once, after the whole list has been rebuilt,
                            // and not once per member.
                            activeTeamMemberAdapter.notifyDataSetChanged();
                        }
                    }
                }
                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Hidden before anything else, matching the success path, so the dialog never
                    // stays open after a failed call.
                    UIUtils.hideProgressDlg(getActivity());
                    // The rows shown stay those of the last load: say that this one failed.
                    if (isAdded()) Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Sends the member to the profile screen under the "team_member" extra; putExtra accepts it
     * only as a Serializable or Parcelable value.
     */
    void goMemberProfile(TeamMember member) {
        Intent intent = new Intent(getActivity(), MemberProfileActivity.class);
        intent.putExtra("team_member", member);
        startActivity(intent);
    }
}
