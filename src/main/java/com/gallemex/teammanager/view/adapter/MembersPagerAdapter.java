package com.gallemex.teammanager.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gallemex.teammanager.fragments.ActivePlayersFragment;
import com.gallemex.teammanager.fragments.OtherMembersFragment;
import com.gallemex.teammanager.model.Team;

public class MembersPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static and created lazily, so every MembersPagerAdapter instance and every setTeam or
     * setSeasonId call reaches the same two fragment objects.
     */
    private static ActivePlayersFragment activePlayersFragment;
    private static OtherMembersFragment otherMembersFragment;

    public static ActivePlayersFragment getActivePlayersFragment() {
        if (activePlayersFragment == null) {
            activePlayersFragment = new ActivePlayersFragment();
        }

        return activePlayersFragment;
    }

    public static OtherMembersFragment getOtherMembersFragment() {
        if (otherMembersFragment == null) {
            otherMembersFragment = new OtherMembersFragment();
        }

        return otherMembersFragment;
    }

    //integer to count number of tabs
    int totalTabs;

    //Context to write the context of the activity
    private Context myContext;

    public MembersPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.myContext = context;
        this.totalTabs = totalTabs;
        // After a recreation the pager shows the pages that the manager restored, not the ones
        // held here: those are the ones to hand the team and the season to.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof ActivePlayersFragment) activePlayersFragment = (ActivePlayersFragment) fragment;
            else if (fragment instanceof OtherMembersFragment) otherMembersFragment = (OtherMembersFragment) fragment;
        }
    }

    /**
     * Creates either fragment on first use, so the team can be set before the pager has asked for
     * any page.
     */
    public void setTeam(Team team) {
        getActivePlayersFragment().setTeam(team);
        getOtherMembersFragment().setTeam(team);
    }

    /**
     * Same as setTeam: both shared fragments get the season, creating them if they do not exist
     * yet.
     */
    public void setSeasonId(int seasonId) {
        getActivePlayersFragment().setSeasonId(seasonId);
        getOtherMembersFragment().setSeasonId(seasonId);
    }

    // This determines the inflate of the fragment in each tab
    @Override
    public Fragment getItem(int position) {
        // Position 0 is active players and 1 is other members. Any other position returns null, so
        // totalTabs must not exceed 2.
        switch (position) {
            case 0:
                return getActivePlayersFragment();
            case 1:
                return getOtherMembersFragment();
            default:
                return null;
        }
    }

    // this counts total number of tabs
    @Override
    public int getCount() {
        return totalTabs;
    }
}
