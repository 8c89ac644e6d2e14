/*
 * Inflates the upcoming-games layout and keeps references to its FrameLayout root, a LinearLayout,
 * a ListView and a PowerSpinnerView from the powerspinner library. The inflate overloads build the
 * view and hand it to bind. bind resolves the three children in order and throws a
 * NullPointerException naming the first missing id.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;

public final class FragmentUpcomingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final ListView lvUpcomingGames;

  @NonNull
  public final PowerSpinnerView psvSeason;

  private FragmentUpcomingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llSeason,
      @NonNull ListView lvUpcomingGames, @NonNull PowerSpinnerView psvSeason) {
    this.rootView = rootView;
    this.llSeason = llSeason;
    this.lvUpcomingGames = lvUpcomingGames;
    this.psvSeason = psvSeason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout passed to the constructor, the same view bind received and inflate
    // may have added to the parent.
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new view itself while still using parent for layout
    // parameters. The addView below performs the attach, so attachToParent true with a null parent
    // fails there.
    View root = inflater.inflate(R.layout.fragment_upcoming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Example: if lv_upcoming_games is absent, ll_season is found, id is left at
    // R.id.lv_upcoming_games, and psv_season is never looked up.
    missingId: {
      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.lv_upcoming_games;
      ListView lvUpcomingGames = ViewBindings.findChildViewById(rootView, id);
      if (lvUpcomingGames == null) {
        break missingId;
      }

      id = R.id.psv_season;
      PowerSpinnerView psvSeason = ViewBindings.findChildViewById(rootView, id);
      if (psvSeason == null) {
        break missingId;
      }

      return new FragmentUpcomingBinding((FrameLayout) rootView, llSeason, lvUpcomingGames,
          psvSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
