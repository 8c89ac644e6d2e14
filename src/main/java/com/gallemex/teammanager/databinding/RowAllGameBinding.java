/*
 * Inflates a game row layout and keeps references to its LinearLayout root and eleven children:
 * two CircleImageViews, a nested LinearLayout and eight TextViews. Either inflate overload leads
 * to bind, which looks up the eleven ids in a fixed order inside one labeled block. The first null
 * result breaks out with id still naming that view, and the code after the block turns it into a
 * NullPointerException. The private constructor runs only after every lookup succeeds, so each
 * public field holds a non-null view that never changes.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowAllGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivLocalTeamLogo;

  @NonNull
  public final CircleImageView ivVisitorTeamLogo;

  @NonNull
  public final LinearLayout llGameResult;

  @NonNull
  public final TextView tvCompetition;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvGameResult;

  @NonNull
  public final TextView tvLocalTeamName;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSeasonDiv;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final TextView tvVisitorTeamName;

  /**
   * Parameters arrive in the same order as the lookups in bind. Swapping two same-typed arguments,
   * such as two TextViews, would still compile but bind views to the wrong fields.
   */
  private RowAllGameBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivLocalTeamLogo, @NonNull CircleImageView ivVisitorTeamLogo,
      @NonNull LinearLayout llGameResult, @NonNull TextView tvCompetition,
      @NonNull TextView tvDate, @NonNull TextView tvGameResult, @NonNull TextView tvLocalTeamName,
      @NonNull TextView tvRound, @NonNull TextView tvSeasonDiv, @NonNull TextView tvVenue,
      @NonNull TextView tvVisitorTeamName) {
    this.rootView = rootView;
    this.ivLocalTeamLogo = ivLocalTeamLogo;
    this.ivVisitorTeamLogo = ivVisitorTeamLogo;
    this.llGameResult = llGameResult;
    this.tvCompetition = tvCompetition;
    this.tvDate = tvDate;
    this.tvGameResult = tvGameResult;
    this.tvLocalTeamName = tvLocalTeamName;
    this.tvRound = tvRound;
    this.tvSeasonDiv = tvSeasonDiv;
    this.tvVenue = tvVenue;
    this.tvVisitorTeamName = tvVisitorTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind received, which inflate may already have added to
    // the parent.
    return rootView;
  }

  @NonNull
  public static RowAllGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row is detached and gets no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowAllGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the row itself rather than parent. The addView
    // below attaches it only when asked, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.row_all_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowAllGameBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Example: a row layout holding every view except tv_venue passes nine lookups and breaks with
    // id set to R.id.tv_venue. The error then reports that name, and tv_visitor_team_name is never
    // looked up.
    missingId: {
      id = R.id.iv_local_team_logo;
      CircleImageView ivLocalTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalTeamLogo == null) {
        break missingId;
      }

      id = R.id.iv_visitor_team_logo;
      CircleImageView ivVisitorTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitorTeamLogo == null) {
        break missingId;
      }

      id = R.id.ll_game_result;
      LinearLayout llGameResult = ViewBindings.findChildViewById(rootView, id);
      if (llGameResult == null) {
        break missingId;
      }

      id = R.id.tv_competition;
      TextView tvCompetition = ViewBindings.findChildViewById(rootView, id);
      if (tvCompetition == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_game_result;
      TextView tvGameResult = ViewBindings.findChildViewById(rootView, id);
      if (tvGameResult == null) {
        break missingId;
      }

      id = R.id.tv_local_team_name;
      TextView tvLocalTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTeamName == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tv_season_div;
      TextView tvSeasonDiv = ViewBindings.findChildViewById(rootView, id);
      if (tvSeasonDiv == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.tv_visitor_team_name;
      TextView tvVisitorTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTeamName == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast requires the root to be a
      // LinearLayout.
      return new RowAllGameBinding((LinearLayout) rootView, ivLocalTeamLogo, ivVisitorTeamLogo,
          llGameResult, tvCompetition, tvDate, tvGameResult, tvLocalTeamName, tvRound, tvSeasonDiv,
          tvVenue, tvVisitorTeamName);
    }
    // getResourceName gives the full package:type/entry name of the failing id, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
