/*
 * Holds typed references to the views of the row_last_game layout: a LinearLayout root with two
 * CircleImageViews and eight TextViews. Both inflate overloads build the layout and hand it to
 * bind. bind is the only caller of the private constructor, so every instance comes from a view
 * tree in which all ten ids were found. Callers fill the public final fields for one row and use
 * getRoot to place it in a container. The fields never change after construction.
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

public final class RowLastGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivLocalTeamLogo;

  @NonNull
  public final CircleImageView ivVisitorTeamLogo;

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
   * Private, so instances only come from bind, which passes each view after checking it for null.
   */
  private RowLastGameBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivLocalTeamLogo, @NonNull CircleImageView ivVisitorTeamLogo,
      @NonNull TextView tvCompetition, @NonNull TextView tvDate, @NonNull TextView tvGameResult,
      @NonNull TextView tvLocalTeamName, @NonNull TextView tvRound, @NonNull TextView tvSeasonDiv,
      @NonNull TextView tvVenue, @NonNull TextView tvVisitorTeamName) {
    this.rootView = rootView;
    this.ivLocalTeamLogo = ivLocalTeamLogo;
    this.ivVisitorTeamLogo = ivVisitorTeamLogo;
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
    return rootView;
  }

  @NonNull
  public static RowLastGameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params,
    // so the row has none until a container supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowLastGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, so the inflater returns the row itself and bind runs on
    // that row, not on the parent.
    View root = inflater.inflate(R.layout.row_last_game, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowLastGameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order matters here: id must be assigned before each findChildViewById so that the error path
    // reports the right view. Reordering these pairs changes which id is reported when several
    // views are missing.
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

      // Reached only when all ten lookups succeed. The cast still throws ClassCastException if the
      // root is not a LinearLayout.
      return new RowLastGameBinding((LinearLayout) rootView, ivLocalTeamLogo, ivVisitorTeamLogo,
          tvCompetition, tvDate, tvGameResult, tvLocalTeamName, tvRound, tvSeasonDiv, tvVenue,
          tvVisitorTeamName);
    }
    // Ids are checked in field order, so only the first missing one is reported. A missing tv_date
    // gives "Missing required view with ID: com.gallemex.teammanager:id/tv_date".
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null, so callers of inflate and bind never get a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
