/*
 * Holds the views of the fragment_last_games layout: a FrameLayout root, a season LinearLayout,
 * the last-games ListView and a PowerSpinnerView for choosing the season. The inflate methods
 * inflate the layout and pass it to bind, and bind also accepts a view that has already been
 * inflated. bind finds each view by id and throws with the resource name of the first one it
 * cannot find.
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

public final class FragmentLastGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final ListView lvLastGames;

  @NonNull
  public final PowerSpinnerView psvSeason;

  private FragmentLastGamesBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llSeason,
      @NonNull ListView lvLastGames, @NonNull PowerSpinnerView psvSeason) {
    this.rootView = rootView;
    this.llSeason = llSeason;
    this.lvLastGames = lvLastGames;
    this.psvSeason = psvSeason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLastGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters, since the view is added manually below when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_last_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLastGamesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is ll_season, lv_last_games, then psv_season, and id is updated before each
    // lookup. For example, if the list is missing, id ends as R.id.lv_last_games, and psv_season
    // is never looked up.
    missingId: {
      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.lv_last_games;
      ListView lvLastGames = ViewBindings.findChildViewById(rootView, id);
      if (lvLastGames == null) {
        break missingId;
      }

      id = R.id.psv_season;
      PowerSpinnerView psvSeason = ViewBindings.findChildViewById(rootView, id);
      if (psvSeason == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root class throws
      // ClassCastException.
      return new FragmentLastGamesBinding((FrameLayout) rootView, llSeason, lvLastGames, psvSeason);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
