package com.gallemex.teammanager.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gallemex.teammanager.fragments.LastGamesFragment;
import com.gallemex.teammanager.fragments.TeamStatsFragment;
import com.gallemex.teammanager.fragments.UpcomingFragment;
import com.gallemex.teammanager.model.Team;

public class OverviewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static and created lazily, so all OverviewPagerAdapter instances share them. This
     * upcomingFragment is a separate field from SchedulePagerAdapter's, so the two adapters hold
     * different UpcomingFragment objects.
     */
    private static UpcomingFragment upcomingFragment;
    private static LastGamesFragment lastGamesFragment;
    private static TeamStatsFragment teamStatsFragment;

    public static UpcomingFragment getUpcomingFragment() {
        if (upcomingFragment == null) {
            upcomingFragment = new UpcomingFragment();
        }

        return upcomingFragment;
    }

    public static LastGamesFragment getLastGamesFragment() {
        if (lastGamesFragment == null) {
            lastGamesFragment = new LastGamesFragment();
        }

        return lastGamesFragment;
    }

    public static TeamStatsFragment getTeamStatsFragment() {
        if (teamStatsFragment == null) {
            teamStatsFragment = new TeamStatsFragment();
        }

        return teamStatsFragment;
    }

    //Context to write the context of the activity
    private Context myContext;

    //integer to count number of tabs
    int totalTabs;

    //we are using constructor to initilize the values
    public OverviewPagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.myContext = context;
        this.totalTabs = totalTabs;
        // After a recreation the pager shows the pages that the manager restored, not the ones
        // held here: those are the ones to hand the team to.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof UpcomingFragment) upcomingFragment = (UpcomingFragment) fragment;
            else if (fragment instanceof LastGamesFragment) lastGamesFragment = (LastGamesFragment) fragment;
            else if (fragment instanceof TeamStatsFragment) teamStatsFragment = (TeamStatsFragment) fragment;
        }
    }

    /**
     * Creates any fragment not yet built before handing it the team, so the team can be set before
     * the pager has shown any page.
     */
    public void setTeam(Team team) {
        getUpcomingFragment().setTeam(team);
        getLastGamesFragment().setTeam(team);
        getTeamStatsFragment().setTeam(team);
    }

    // This determines the inflate of the fragment in each tab
    @Override
    public Fragment getItem(int position) {
        // Position 0 is upcoming, 1 is last games and 2 is team stats. Any other position returns
        // null, so totalTabs must not exceed 3.
        switch (position) {
            case 0:
                return getUpcomingFragment();
            case 1:
                return getLastGamesFragment();
            case 2:
                return getTeamStatsFragment();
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
