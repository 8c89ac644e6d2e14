package com.gallemex.teammanager.view.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.gallemex.teammanager.fragments.AllEventFragment;
import com.gallemex.teammanager.fragments.ScheduleExportFragment;
import com.gallemex.teammanager.fragments.UpcomingFragment;
import com.gallemex.teammanager.model.Team;

public class SchedulePagerAdapter extends FragmentPagerAdapter {

    /**
     * Static and created lazily, so all SchedulePagerAdapter instances share them. This
     * upcomingFragment is its own field, separate from OverviewPagerAdapter's, so the two screens
     * never share an UpcomingFragment object.
     */
    private static UpcomingFragment upcomingFragment;
    private static AllEventFragment allEventFragment;
    private static ScheduleExportFragment scheduleExportFragment;

    public static UpcomingFragment getUpcomingFragment() {
        if (upcomingFragment == null) {
            upcomingFragment = new UpcomingFragment();
        }

        return upcomingFragment;
    }

    public static AllEventFragment getAllEventFragment() {
        if (allEventFragment == null) {
            allEventFragment = new AllEventFragment();
        }

        return allEventFragment;
    }

    public static ScheduleExportFragment getScheduleExportFragment() {
        if (scheduleExportFragment == null) {
            scheduleExportFragment = new ScheduleExportFragment();
        }

        return scheduleExportFragment;
    }

    //Context to write the context of the activity
    private Context myContext;

    //integer to count number of tabs
    int totalTabs;

    //we are using constructor to initilize the values
    public SchedulePagerAdapter(Context context, FragmentManager fm, int totalTabs) {
        super(fm);
        this.myContext = context;
        this.totalTabs = totalTabs;
        // After a recreation the pager shows the pages that the manager restored, not the ones
        // held here: those are the ones to hand the team to.
        for (Fragment fragment : fm.getFragments()) {
            if (fragment instanceof UpcomingFragment) upcomingFragment = (UpcomingFragment) fragment;
            else if (fragment instanceof AllEventFragment) allEventFragment = (AllEventFragment) fragment;
            else if (fragment instanceof ScheduleExportFragment) scheduleExportFragment = (ScheduleExportFragment) fragment;
        }
    }

    /**
     * Creates any fragment not yet built before setting the team, so it can be called before the
     * pager asks for a page.
     */
    public void setTeam(Team team) {
        getUpcomingFragment().setTeam(team);
        getAllEventFragment().setTeam(team);
        getScheduleExportFragment().setTeam(team);
    }

    // This determines the inflate of the fragment in each tab
    @Override
    public Fragment getItem(int position) {
        // Position 0 is upcoming, 1 is all events and 2 is export. Any other position returns
        // null, so totalTabs must not exceed 3.
        switch (position) {
            case 0:
                return getUpcomingFragment();
            case 1:
                return getAllEventFragment();
            case 2:
                return getScheduleExportFragment();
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
