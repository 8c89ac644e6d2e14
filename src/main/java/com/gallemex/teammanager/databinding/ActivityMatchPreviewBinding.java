/*
 * Binds the views of the activity_match_preview layout to typed fields so callers can use them
 * without repeated lookups. Either inflate variant inflates the layout and hands its root to bind.
 * bind finds each required child by id in a fixed order and stops at the first one that is absent.
 * It calls the private constructor only when every lookup succeeds, so each field of a returned
 * instance holds a view; otherwise it throws a NullPointerException naming the missing id. An
 * instance holds nothing beyond these final references, set once.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMatchPreviewBinding implements ViewBinding {
  /**
   * The view the binding was made from, kept private and exposed only through getRoot with its
   * concrete ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public view fields are final and set only by the constructor, so they point at the same
   * views for the life of the binding.
   */
  @NonNull
  public final CircleImageView ivLocalTeamLogo;

  @NonNull
  public final CircleImageView ivVisitorTeamLogo;

  @NonNull
  public final TextView tvCompetitionSeason;

  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDivision;

  @NonNull
  public final TextView tvLocalLineUp;

  @NonNull
  public final TextView tvLocalPlayers;

  @NonNull
  public final TextView tvLocalTeamName;

  @NonNull
  public final TextView tvMoreInfo;

  @NonNull
  public final TextView tvRound;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final TextView tvVisitorLineUp;

  @NonNull
  public final TextView tvVisitorPlayers;

  @NonNull
  public final TextView tvVisitorTeamName;

  @NonNull
  public final View vwLocalTeamColor;

  @NonNull
  public final View vwVisitorTeamColor;

  /**
   * Private so that bind is the only way to create an instance; bind passes views it has already
   * checked for null, in the same order as these parameters.
   */
  private ActivityMatchPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivLocalTeamLogo, @NonNull CircleImageView ivVisitorTeamLogo,
      @NonNull TextView tvCompetitionSeason, @NonNull TextView tvDateDay,
      @NonNull TextView tvDateMonth, @NonNull TextView tvDateTime, @NonNull TextView tvDivision,
      @NonNull TextView tvLocalLineUp, @NonNull TextView tvLocalPlayers,
      @NonNull TextView tvLocalTeamName, @NonNull TextView tvMoreInfo, @NonNull TextView tvRound,
      @NonNull TextView tvSave, @NonNull TextView tvVenue, @NonNull TextView tvVisitorLineUp,
      @NonNull TextView tvVisitorPlayers, @NonNull TextView tvVisitorTeamName,
      @NonNull View vwLocalTeamColor, @NonNull View vwVisitorTeamColor) {
    this.rootView = rootView;
    this.ivLocalTeamLogo = ivLocalTeamLogo;
    this.ivVisitorTeamLogo = ivVisitorTeamLogo;
    this.tvCompetitionSeason = tvCompetitionSeason;
    this.tvDateDay = tvDateDay;
    this.tvDateMonth = tvDateMonth;
    this.tvDateTime = tvDateTime;
    this.tvDivision = tvDivision;
    this.tvLocalLineUp = tvLocalLineUp;
    this.tvLocalPlayers = tvLocalPlayers;
    this.tvLocalTeamName = tvLocalTeamName;
    this.tvMoreInfo = tvMoreInfo;
    this.tvRound = tvRound;
    this.tvSave = tvSave;
    this.tvVenue = tvVenue;
    this.tvVisitorLineUp = tvVisitorLineUp;
    this.tvVisitorPlayers = tvVisitorPlayers;
    this.tvVisitorTeamName = tvVisitorTeamName;
    this.vwLocalTeamColor = vwLocalTeamColor;
    this.vwVisitorTeamColor = vwVisitorTeamColor;
  }

  /**
   * Returns the exact view handed to bind, without any lookup, so the caller can place the whole
   * layout, for example as a screen's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root is detached and the caller decides
   * where it goes.
   */
  @NonNull
  public static ActivityMatchPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies the
    // root's layout params, and attaching is done below only if asked. This keeps the returned
    // view the layout's own root rather than the parent, which is what bind must search.
    View root = inflater.inflate(R.layout.activity_match_preview, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the error below;
    // the code after the block can only be reached through a break.
    missingId: {
      // Lookups run in this order. If tv_round were the first view absent, the eleven before it
      // succeed, id is left holding R.id.tv_round, the error names that id, and the views after it
      // are never searched.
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

      id = R.id.tv_competition_season;
      TextView tvCompetitionSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvCompetitionSeason == null) {
        break missingId;
      }

      id = R.id.tv_date_day;
      TextView tvDateDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDay == null) {
        break missingId;
      }

      id = R.id.tv_date_month;
      TextView tvDateMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvDateMonth == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_division;
      TextView tvDivision = ViewBindings.findChildViewById(rootView, id);
      if (tvDivision == null) {
        break missingId;
      }

      id = R.id.tv_local_line_up;
      TextView tvLocalLineUp = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLineUp == null) {
        break missingId;
      }

      id = R.id.tv_local_players;
      TextView tvLocalPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPlayers == null) {
        break missingId;
      }

      id = R.id.tv_local_team_name;
      TextView tvLocalTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTeamName == null) {
        break missingId;
      }

      id = R.id.tv_more_info;
      TextView tvMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreInfo == null) {
        break missingId;
      }

      id = R.id.tv_round;
      TextView tvRound = ViewBindings.findChildViewById(rootView, id);
      if (tvRound == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_venue;
      TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
      if (tvVenue == null) {
        break missingId;
      }

      id = R.id.tv_visitor_line_up;
      TextView tvVisitorLineUp = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLineUp == null) {
        break missingId;
      }

      id = R.id.tv_visitor_players;
      TextView tvVisitorPlayers = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorPlayers == null) {
        break missingId;
      }

      id = R.id.tv_visitor_team_name;
      TextView tvVisitorTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorTeamName == null) {
        break missingId;
      }

      id = R.id.vw_local_team_color;
      View vwLocalTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (vwLocalTeamColor == null) {
        break missingId;
      }

      id = R.id.vw_visitor_team_color;
      View vwVisitorTeamColor = ViewBindings.findChildViewById(rootView, id);
      if (vwVisitorTeamColor == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type ends in a
      // ClassCastException here instead of the missing-view error.
      return new ActivityMatchPreviewBinding((ConstraintLayout) rootView, ivLocalTeamLogo,
          ivVisitorTeamLogo, tvCompetitionSeason, tvDateDay, tvDateMonth, tvDateTime, tvDivision,
          tvLocalLineUp, tvLocalPlayers, tvLocalTeamName, tvMoreInfo, tvRound, tvSave, tvVenue,
          tvVisitorLineUp, tvVisitorPlayers, tvVisitorTeamName, vwLocalTeamColor,
          vwVisitorTeamColor);
    }
    // Reached only through a break, so id holds the first view not found. getResourceName turns it
    // into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
