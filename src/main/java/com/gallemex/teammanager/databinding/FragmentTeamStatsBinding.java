/*
 * Inflates the team-stats layout and holds typed references to its root FrameLayout, two Spinner
 * views and six TextView fields. Both inflate overloads end in bind, which looks up the eight
 * children one id at a time in a fixed order. The id variable always holds the id being checked,
 * so the first absent view stops the search and its resource name goes into the thrown
 * NullPointerException. The fields are final and set once in the private constructor, so a binding
 * comes only from inflate or bind.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

public final class FragmentTeamStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Spinner spinDivision;

  @NonNull
  public final Spinner spinSeason;

  @NonNull
  public final TextView tvDrawCnt;

  @NonNull
  public final TextView tvGa;

  @NonNull
  public final TextView tvGd;

  @NonNull
  public final TextView tvGf;

  @NonNull
  public final TextView tvLosesCnt;

  @NonNull
  public final TextView tvWinCnt;

  private FragmentTeamStatsBinding(@NonNull FrameLayout rootView, @NonNull Spinner spinDivision,
      @NonNull Spinner spinSeason, @NonNull TextView tvDrawCnt, @NonNull TextView tvGa,
      @NonNull TextView tvGd, @NonNull TextView tvGf, @NonNull TextView tvLosesCnt,
      @NonNull TextView tvWinCnt) {
    this.rootView = rootView;
    this.spinDivision = spinDivision;
    this.spinSeason = spinSeason;
    this.tvDrawCnt = tvDrawCnt;
    this.tvGa = tvGa;
    this.tvGd = tvGd;
    this.tvGf = tvGf;
    this.tvLosesCnt = tvLosesCnt;
    this.tvWinCnt = tvWinCnt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the view comes back detached and without
    // parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the new view rather than the parent.
    // The addView below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_team_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamStatsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Example: if tv_gd is absent, the four earlier lookups succeed and id is left at R.id.tv_gd.
    // The break skips the constructor, and the message reports that id's full resource name.
    missingId: {
      id = R.id.spin_division;
      Spinner spinDivision = ViewBindings.findChildViewById(rootView, id);
      if (spinDivision == null) {
        break missingId;
      }

      id = R.id.spin_season;
      Spinner spinSeason = ViewBindings.findChildViewById(rootView, id);
      if (spinSeason == null) {
        break missingId;
      }

      id = R.id.tv_draw_cnt;
      TextView tvDrawCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawCnt == null) {
        break missingId;
      }

      id = R.id.tv_ga;
      TextView tvGa = ViewBindings.findChildViewById(rootView, id);
      if (tvGa == null) {
        break missingId;
      }

      id = R.id.tv_gd;
      TextView tvGd = ViewBindings.findChildViewById(rootView, id);
      if (tvGd == null) {
        break missingId;
      }

      id = R.id.tv_gf;
      TextView tvGf = ViewBindings.findChildViewById(rootView, id);
      if (tvGf == null) {
        break missingId;
      }

      id = R.id.tv_loses_cnt;
      TextView tvLosesCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvLosesCnt == null) {
        break missingId;
      }

      id = R.id.tv_win_cnt;
      TextView tvWinCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvWinCnt == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null views; the root must be a
      // FrameLayout for this cast to succeed.
      return new FragmentTeamStatsBinding((FrameLayout) rootView, spinDivision, spinSeason,
          tvDrawCnt, tvGa, tvGd, tvGf, tvLosesCnt, tvWinCnt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
