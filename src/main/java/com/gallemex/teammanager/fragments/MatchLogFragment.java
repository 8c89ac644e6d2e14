package com.gallemex.teammanager.fragments;

import androidx.fragment.app.Fragment;

import com.gallemex.teammanager.model.Game;

// SKELETON: to be written for real (games issue)
public class MatchLogFragment extends Fragment {
    public MatchLogFragment(Game game) {
    }
}
