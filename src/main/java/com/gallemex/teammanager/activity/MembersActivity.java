/*
 * Shows a team's members in a two-tab pager, lets the user choose a season, and opens the add and
 * invite screens. onCreate reads the Team from the launching intent, builds the tabs, season
 * spinner and floating buttons, then requests the season list. That order matters because
 * getSeasonList reads team.id and fills psvSeason, which initView creates. Choosing a season
 * passes its id to the pager adapter, and onResume hands the team to the adapter. One main button
 * toggles up to six secondary buttons and their labels; each secondary button collapses the menu
 * and starts its screen with the team attached.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.skydoves.powerspinner.DefaultSpinnerAdapter;
import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.CSeason;
import com.gallemex.teammanager.model.Team;
import com.gallemex.teammanager.view.adapter.MembersPagerAdapter;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembersActivity extends AppCompatActivity implements View.OnClickListener {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MembersPagerAdapter membersPagerAdapter;
    private Team team;

    /**
     * True while the secondary buttons are expanded; only setFabMode writes it, and onAddMember
     * reads it to decide which way to toggle.
     */
    private boolean bFabVisible = false;
    private FloatingActionButton fabAddMember, fabAddNew, fabAddExisting, fabInviteMember, fabAddNewChild, fabAddExistingChild, fabInviteParent;
    private TextView tvAddNew, tvAddExisting, tvInviteMember, tvAddNewChild, tvAddExistingChild, tvInviteParent;

    private PowerSpinnerView psvSeason;
    private DefaultSpinnerAdapter seasonAdapter;
    /**
     * seasonNameList and seasonList are filled together in one loop, so spinner position i always
     * names seasonList.get(i); the spinner listener relies on this to find a season id.
     */
    ArrayList<String> seasonNameList = new ArrayList<>();
    ArrayList<CSeason> seasonList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_members);

        // getTeam must come before getSeasonList, which sends team.id, and initView must come
        // before it too, because the response writes its names into psvSeason.
        getTeam();
        initView();
        getSeasonList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume runs after onCreate and again each time a launched add or invite screen closes,
        // so the adapter receives the team on every return; initView has already created
        // membersPagerAdapter by then.
        membersPagerAdapter.setTeam(team);
    }

    void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.active_players));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.other_members));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // The page count comes from getTabCount(), which is 2 after the two addTab calls above, so
        // the tabs must be added before the adapter is built.
        membersPagerAdapter = new MembersPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(membersPagerAdapter);
        // The two listeners keep pager and tabs in step both ways: swiping a page selects its tab,
        // and tapping a tab sets the current page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        psvSeason = findViewById(R.id.psv_season);
        seasonAdapter = new DefaultSpinnerAdapter(psvSeason);
        psvSeason.setSpinnerAdapter(seasonAdapter);
        // newIndex is a spinner position used directly as an index into seasonList; the spinner
        // only has items after getSeasonList succeeds, so there is nothing to select before that.
        psvSeason.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            membersPagerAdapter.setSeasonId(seasonList.get(newIndex).id);
        });

        fabAddMember = findViewById(R.id.fab_member_add);
        fabAddNew = findViewById(R.id.fab_member_add_new);
        fabAddExisting = findViewById(R.id.fab_member_add_existing);
        fabInviteMember = findViewById(R.id.fab_invite_member);
        fabAddNewChild = findViewById(R.id.fab_member_add_new_child);
        fabAddExistingChild = findViewById(R.id.fab_member_add_existing_child);
        fabInviteParent = findViewById(R.id.fab_invite_parent);

        tvAddNew = findViewById(R.id.tv_member_add_new);
        tvAddExisting = findViewById(R.id.tv_member_add_existing);
        tvInviteMember = findViewById(R.id.tv_invite_member);
        tvAddNewChild = findViewById(R.id.tv_member_add_new_child);
        tvAddExistingChild = findViewById(R.id.tv_member_add_existing_child);
        tvInviteParent = findViewById(R.id.tv_invite_parent);

        // Every secondary button and label starts hidden, which matches bFabVisible starting
        // false, so the first tap on the main button opens the menu.
        fabAddNew.setVisibility(View.GONE);
        fabAddExisting.setVisibility(View.GONE);
        fabInviteMember.setVisibility(View.GONE);
        fabAddNewChild.setVisibility(View.GONE);
        fabAddExistingChild.setVisibility(View.GONE);
        fabInviteParent.setVisibility(View.GONE);

        tvAddNew.setVisibility(View.GONE);
        tvAddExisting.setVisibility(View.GONE);
        tvInviteMember.setVisibility(View.GONE);
        tvAddNewChild.setVisibility(View.GONE);
        tvAddExistingChild.setVisibility(View.GONE);
        tvInviteParent.setVisibility(View.GONE);

        // All seven buttons share one listener, the activity itself, and onClick tells them apart
        // by view id.
        fabAddMember.setOnClickListener(this);
        fabAddNew.setOnClickListener(this);
        fabAddExisting.setOnClickListener(this);
        fabInviteMember.setOnClickListener(this);
        fabAddNewChild.setOnClickListener(this);
        fabAddExistingChild.setOnClickListener(this);
        fabInviteParent.setOnClickListener(this);
    }

    void getTeam() {
        Intent intent = getIntent();
        // getSeasonList and every screen this activity starts read this team, so the launching
        // intent is expected to carry a Team under the key "team".
        team = intent.getParcelableExtra("team");
    }

    void onAddMember() {
        // Toggles the menu: with bFabVisible false, the first tap calls setFabMode(true), and the
        // next tap calls setFabMode(false).
        setFabMode(!bFabVisible);
    }

    /**
     * Showing reveals the four add buttons and their labels, plus the two invite buttons only when
     * Util.isTeamManager is true. It also switches the main button between the cal tint with a
     * close icon and the happy tint with an add icon, then records the state in bFabVisible.
     */
    void setFabMode(boolean show) {
        if (show) {
            fabAddNew.show();
            fabAddExisting.show();
            fabAddNewChild.show();
            fabAddExistingChild.show();

            tvAddNew.setVisibility(View.VISIBLE);
            tvAddExisting.setVisibility(View.VISIBLE);
            tvAddNewChild.setVisibility(View.VISIBLE);
            tvAddExistingChild.setVisibility(View.VISIBLE);

            if (Util.isTeamManager(this)) {
                fabInviteMember.show();
                fabInviteParent.show();
                tvInviteMember.setVisibility(View.VISIBLE);
                tvInviteParent.setVisibility(View.VISIBLE);
            }

            fabAddMember.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.cal)));
            fabAddMember.setImageResource(R.drawable.ic_close);

            bFabVisible = true;
        } else {
            fabAddNew.hide();
            fabAddExisting.hide();
            fabAddNewChild.hide();
            fabAddExistingChild.hide();

            tvAddNew.setVisibility(View.GONE);
            tvAddExisting.setVisibility(View.GONE);
            tvAddNewChild.setVisibility(View.GONE);
            tvAddExistingChild.setVisibility(View.GONE);

            if (Util.isTeamManager(this)) {
                fabInviteMember.hide();
                fabInviteParent.hide();
                tvInviteMember.setVisibility(View.GONE);
                tvInviteParent.setVisibility(View.GONE);
            }

            fabAddMember.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.happy)));
            fabAddMember.setImageResource(R.drawable.ic_add);

            bFabVisible = false;
        }
    }

    /**
     * Each go method collapses the menu first, so it is closed when the user comes back, then
     * passes the team under the same "team" key that getTeam reads.
     */
    void goAddNewTeamMember() {
        setFabMode(false);
        Intent intent = new Intent(this, AddNewTeamMemberActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    void goAddExistingPlayer() {
        setFabMode(false);
        Intent intent = new Intent(this, AddExistingMemberActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    /**
     * Reached only from fabInviteMember, which setFabMode makes visible only for team managers;
     * the same holds for goInviteParent.
     */
    void goInviteMember() {
        setFabMode(false);
        Intent intent = new Intent(this, InviteMemberActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    void goAddNewChild() {
        setFabMode(false);
        Intent intent = new Intent(this, AddNewChildMemberActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    void goAddExistingChild() {
        setFabMode(false);
        Intent intent = new Intent(this, AddExistingChildMemberActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    void goInviteParent() {
        setFabMode(false);
        Intent intent = new Intent(this, InviteParentActivity.class);
        intent.putExtra("team", team);
        startActivity(intent);
    }

    /**
     * Returns without any request when no user token is stored. Otherwise it posts an empty JSON
     * body with a Bearer token and team.id. On HTTP 200 with success true it rebuilds both season
     * lists and the spinner items. Any other status, or success false, leaves the spinner
     * unchanged. The progress dialog is hidden in both onResponse and onFailure.
     */
    void getSeasonList() {
        String token = SharedPrefsUtils.getUserToken(this);
        if (token == null) return;

        UIUtils.showProgressDlg(this);
        JsonObject postdata = new JsonObject();
        RequestBody body = RequestBody.create(postdata.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().getSimpleSeasonList("Bearer " + token, team.id, body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(MembersActivity.this);
                if (response.code() == 200) {
                    JsonObject res = response.body().getAsJsonObject();
                    boolean bSuccess = res.get("success").getAsBoolean();
                    if (bSuccess) {
                        JsonArray seasonlist = res.get("season_list").getAsJsonArray();
                        // Both lists are cleared before the loop, so a repeated call replaces the
                        // seasons instead of appending to them, and the indices stay aligned.
                        seasonList.clear();
                        seasonNameList.clear();
                        for (JsonElement json : seasonlist) {
                            JsonObject season = json.getAsJsonObject();

                            CSeason cSeason = new CSeason();
                            // A JSON null id becomes 0 and a null name stays null, so every entry
                            // still takes one slot in both lists, and spinner positions keep
                            // matching seasonList.
                            cSeason.id = season.get("id").isJsonNull() ? 0 : season.get("id").getAsInt();
                            cSeason.name = season.get("name").isJsonNull() ? null : season.get("name").getAsString();
                            seasonList.add(cSeason);
                            seasonNameList.add(cSeason.name);
                        }
                        psvSeason.setItems(seasonNameList);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(MembersActivity.this);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each case is one button id from initView; a click from any other view matches no case
        // and does nothing.
        switch (view.getId()) {
            case R.id.fab_member_add:
                onAddMember();
                break;
            case R.id.fab_member_add_new:
                goAddNewTeamMember();
                break;
            case R.id.fab_member_add_existing:
                goAddExistingPlayer();
                break;
            case R.id.fab_invite_member:
                goInviteMember();
                break;
            case R.id.fab_member_add_new_child:
                goAddNewChild();
                break;
            case R.id.fab_member_add_existing_child:
                goAddExistingChild();
                break;
            case R.id.fab_invite_parent:
                goInviteParent();
                break;
        }
    }
}
