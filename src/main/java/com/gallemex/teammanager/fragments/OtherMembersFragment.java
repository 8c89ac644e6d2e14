/*
 * Shows a team's inactive players for one season in a list, and opens a member's profile when a
 * row is tapped. The host supplies the team through setTeam and the season through setSeasonId,
 * which fetches at once; onResume fetches again. Each fetch posts the team and season ids with the
 * stored user token. Its callback turns the JSON reply into TeamMember objects in a list shared
 * with the list adapter, then tells the adapter to redraw. Nothing is fetched until a team has
 * been set.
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

public class OtherMembersFragment extends Fragment {

    private ListView lvInActiveMembers;
    private TeamMemberAdapter inActiveTeamMemberAdapter;
    /**
     * The adapter is given this one instance in onCreateView, and the response callback clears and
     * refills it in place before notifying the adapter.
     */
    private ArrayList<TeamMember> inActiveTeamMemberList = new ArrayList<>();
    private Team team;
    /**
     * Sent as season_id in every request and stays 0 until setSeasonId is called.
     */
    private int season_id = 0;

    /**
     * Only stores the team and starts no request, so it has to run before setSeasonId or onResume
     * for either of them to load anything.
     */
    public void setTeam(Team team){
        this.team = team;
    }

    /**
     * Stores the season and reloads straight away, so each season change refetches the list.
     */
    public void setSeasonId(int season_id){
        this.season_id = season_id;
        getInActiveMembers();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Refetches on every resume, including the return from the profile screen that a row tap
        // opens.
        super.onResume();
        getInActiveMembers();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewRoot = inflater.inflate(R.layout.fragment_other_members, container, false);
        lvInActiveMembers = viewRoot.findViewById(R.id.lv_inactive_members);

        inActiveTeamMemberAdapter = new TeamMemberAdapter(getActivity(), inActiveTeamMemberList);
        lvInActiveMembers.setAdapter(inActiveTeamMemberAdapter);
        // Position i goes to the adapter's getItem, and the chosen member is forwarded whole to
        // the profile screen.
        lvInActiveMembers.setOnItemClickListener((adapterView, view, i, l) -> {
            TeamMember member = inActiveTeamMemberAdapter.getItem(i);
            goMemberProfile(member);
        });

        return viewRoot;
    }

    /**
     * Posts season_id and team_id as a JSON body and rebuilds the list from the reply; team 7 and
     * season 3, for example, send {"season_id":3,"team_id":7}. Returns without a request when no
     * team is set or no token is stored. A non-200 code, success false or a null inactive_players
     * leaves the current rows untouched.
     */
    void getInActiveMembers(){
        if(team==null) return;

        String token = SharedPrefsUtils.getUserToken(getActivity());
        if(token!=null){
            // The dialog opened here is closed in both onResponse and onFailure.
            UIUtils.showProgressDlg(getActivity());
            JsonObject postBody = new JsonObject();
            postBody.addProperty("season_id", season_id);
            postBody.addProperty("team_id", team.id);
            RequestBody body = RequestBody.create(postBody.toString(), MediaType.parse("application/json; charset=utf-8"));

            // The stored token is sent with a "Bearer " prefix.
            ApiClient.getApiClient().getInActivePlayers("Bearer " + token, body).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(getActivity());
                    if (response.code() == 200) {
                        JsonObject json_response = response.body().getAsJsonObject();
                        if (json_response.get("success").getAsBoolean()) {
                            JsonArray inactive_players = json_response.get("inactive_players").isJsonNull() ? null : json_response.get("inactive_players").getAsJsonArray();
                            if(inactive_players!=null){
                                // The list is cleared only after a usable array has arrived, so a
                                // rejected reply keeps the old rows, while an empty array does
                                // empty the list.
                                inActiveTeamMemberList.clear();
                                for (JsonElement member_element : inactive_players) {
                                    JsonObject jsonMember = member_element.getAsJsonObject();
                                    TeamMember teamMember = new TeamMember();
                                    // A JSON null in any of these numeric fields becomes 0.
                                    teamMember.id = jsonMember.get("id").isJsonNull()?0:jsonMember.get("id").getAsInt();
                                    teamMember.player_number = jsonMember.get("player_number").isJsonNull()?0:jsonMember.get("player_number").getAsInt();
                                    teamMember.team_id = jsonMember.get("team_id").isJsonNull()?0:jsonMember.get("team_id").getAsInt();
                                    teamMember.user_id = jsonMember.get("user_id").isJsonNull()?0:jsonMember.get("user_id").getAsInt();
                                    teamMember.child_id = jsonMember.get("child_id").isJsonNull()?0:jsonMember.get("child_id").getAsInt();
                                    // Every row from this endpoint is marked inactive, whatever
                                    // the reply says.
                                    teamMember.active = false;

                                    // The user block sets the name, contact and image fields; a
                                    // null user leaves them at the TeamMember defaults.
                                    JsonObject user = jsonMember.get("user").isJsonNull() ? null : jsonMember.get("user").getAsJsonObject();
                                    if(user!=null){
                                        teamMember.user_name = user.get("name").isJsonNull()?null:user.get("name").getAsString();
                                        teamMember.user_email = user.get("email").isJsonNull()?null:user.get("email").getAsString();
                                        teamMember.first_name = user.get("first_name").isJsonNull()?null:user.get("first_name").getAsString();
                                        teamMember.last_name = user.get("last_name").isJsonNull()?null:user.get("last_name").getAsString();
                                        teamMember.full_name = user.get("full_name").isJsonNull()?null:user.get("full_name").getAsString();
                                        teamMember.user_phone = user.get("phone").isJsonNull()?null:user.get("phone").getAsString();
                                        teamMember.img_member = user.get("img_member").isJsonNull()?null:user.get("img_member").getAsString();
                                        teamMember.img_member_thumb = user.get("img_member_thumb").isJsonNull()?null:user.get("img_member_thumb").getAsString();
                                    }

                                    // The child block runs after the user block, so a present
                                    // child overwrites the name and both image fields and sets
                                    // full_name to the child's name, while email and phone keep
                                    // the user's values.
                                    JsonObject child = jsonMember.get("child").isJsonNull() ? null : jsonMember.get("child").getAsJsonObject();
                                    if(child!=null){
                                        teamMember.user_name = child.get("name").isJsonNull()?null:child.get("name").getAsString();
                                        teamMember.full_name = teamMember.user_name;
                                        teamMember.img_member = child.get("img_member").isJsonNull()?null:child.get("img_member").getAsString();
                                        teamMember.img_member_thumb = child.get("img_member_thumb").isJsonNull()?null:child.get("img_member_thumb").getAsString();
                                    }

                                    // This local team is the member's nested JSON object, and it
                                    // shadows the fragment's team field for the rest of the loop
                                    // body.
                                    JsonObject team = jsonMember.get("team").isJsonNull() ? null : jsonMember.get("team").getAsJsonObject();
                                    if(team!=null){
                                        teamMember.team_name = team.get("name").isJsonNull()?null:team.get("name").getAsString();
                                        // team_owner_id comes from the nested team's user_id, and
                                        // team_type_id from its players_id.
                                        teamMember.team_owner_id = team.get("user_id").isJsonNull()?null:team.get("user_id").getAsInt();
                                        teamMember.team_type_id = team.get("players_id").isJsonNull()?null:team.get("players_id").getAsInt();
                                    }

                                    inActiveTeamMemberList.add(teamMember);
                                }

                                // A single notify after the whole loop redraws all rows at once.
                                inActiveTeamMemberAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // A network failure only closes the dialog, and the list stays as it was.
                    UIUtils.hideProgressDlg(getActivity());
                }
            });
        }
    }

    /**
     * putExtra accepts the member only as a Parcelable or Serializable, and MemberProfileActivity
     * reads it under the "team_member" key.
     */
    void goMemberProfile(TeamMember member){
        Intent intent = new Intent(getActivity(), MemberProfileActivity.class);
        intent.putExtra("team_member", member);
        startActivity(intent);
    }
}
