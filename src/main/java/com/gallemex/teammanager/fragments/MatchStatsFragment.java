package com.gallemex.teammanager.fragments;

import androidx.fragment.app.Fragment;

import com.gallemex.teammanager.model.Game;

// SKELETON: to be written for real (games issue)
public class MatchStatsFragment extends Fragment {
    public MatchStatsFragment(Game game) {
    }
}
