/*
 * Binds the views of the activity_match_result layout to typed final fields, including a tab strip
 * and a ViewPager2 page container. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up fourteen child views by id, one after another, and builds the binding only
 * if all of them are found. Otherwise it throws a NullPointerException naming the first id it
 * could not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityMatchResultBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot and typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivLocalTeamLogo;

  @NonNull
  public final CircleImageView ivVisitorTeamLogo;

  /**
   * Nothing in this class links tabLayout to matchResultPager; the binding only hands both over.
   */
  @NonNull
  public final ViewPager2 matchResultPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDateDay;

  @NonNull
  public final TextView tvDateMonth;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLocalTeamName;

  @NonNull
  public final TextView tvPenaltyScore;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvVenue;

  @NonNull
  public final TextView tvVisitorTeamName;

  /**
   * Only bind calls this, after checking every argument, so none of the assigned fields is ever
   * null.
   */
  private ActivityMatchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivLocalTeamLogo, @NonNull CircleImageView ivVisitorTeamLogo,
      @NonNull ViewPager2 matchResultPager, @NonNull TabLayout tabLayout, @NonNull TextView tvDateDay,
      @NonNull TextView tvDateMonth, @NonNull TextView tvDateTime, @NonNull TextView tvInfo,
      @NonNull TextView tvLocalTeamName, @NonNull TextView tvPenaltyScore, @NonNull TextView tvScore,
      @NonNull TextView tvSubtitle, @NonNull TextView tvVenue, @NonNull TextView tvVisitorTeamName) {
    this.rootView = rootView;
    this.ivLocalTeamLogo = ivLocalTeamLogo;
    this.ivVisitorTeamLogo = ivVisitorTeamLogo;
    this.matchResultPager = matchResultPager;
    this.tabLayout = tabLayout;
    this.tvDateDay = tvDateDay;
    this.tvDateMonth = tvDateMonth;
    this.tvDateTime = tvDateTime;
    this.tvInfo = tvInfo;
    this.tvLocalTeamName = tvLocalTeamName;
    this.tvPenaltyScore = tvPenaltyScore;
    this.tvScore = tvScore;
    this.tvSubtitle = tvSubtitle;
    this.tvVenue = tvVenue;
    this.tvVisitorTeamName = tvVisitorTeamName;
  }

  /**
   * Hands back the same view given to bind, not a copy or a fresh lookup.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; the returned root has no parent yet.
   */
  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMatchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it. Attaching stays manual
    // below, so the inflater returns the layout root and not the parent, and bind searches the
    // right tree.
    View root = inflater.inflate(R.layout.activity_match_result, parent, false);
    // When this is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMatchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view is reported by name below.
    int id;
    // Every failed lookup leaves the block by break, skipping the constructor call and landing on
    // the error code.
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

      // If match_result_pager were missing, the two logo lookups before it have already passed, id
      // now holds R.id.match_result_pager, and the break skips the remaining eleven lookups.
      id = R.id.match_result_pager;
      ViewPager2 matchResultPager = ViewBindings.findChildViewById(rootView, id);
      if (matchResultPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_local_team_name;
      TextView tvLocalTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalTeamName == null) {
        break missingId;
      }

      id = R.id.tv_penalty_score;
      TextView tvPenaltyScore = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyScore == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; otherwise this line throws
      // ClassCastException.
      return new ActivityMatchResultBinding((ConstraintLayout) rootView, ivLocalTeamLogo,
          ivVisitorTeamLogo, matchResultPager, tabLayout, tvDateDay, tvDateMonth, tvDateTime, tvInfo,
          tvLocalTeamName, tvPenaltyScore, tvScore, tvSubtitle, tvVenue, tvVisitorTeamName);
    }
    // Only the first missing id is reported, turned from a number into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
