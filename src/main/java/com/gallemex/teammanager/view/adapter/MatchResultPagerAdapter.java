/*
 * Supplies a ViewPager2 with three pages for one game: team info, match log and match stats. Each
 * page is a new fragment built from the same Game given to the constructor, so every tab shows
 * data for that one match.
 */
package com.gallemex.teammanager.view.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gallemex.teammanager.fragments.MatchLogFragment;
import com.gallemex.teammanager.fragments.MatchStatsFragment;
import com.gallemex.teammanager.fragments.TeamInfoFragment;
import com.gallemex.teammanager.model.Game;

public class MatchResultPagerAdapter extends FragmentStateAdapter {

    private Game game;

    public MatchResultPagerAdapter(FragmentActivity fm, Game game) {
        super(fm);
        this.game = game;
    }

    @Override
    public Fragment createFragment(int i) {
        switch (i) {
            case 0:
                return new TeamInfoFragment(game);
            case 1:
                return new MatchLogFragment(game);
            case 2:
                return new MatchStatsFragment(game);
        }
        // Positions outside 0 to 2 get an empty Fragment. The count of 3 keeps the pager from
        // asking for them.
        return new Fragment();
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
