/*
 * Binds the row_match_result_log layout: a LinearLayout root holding an ImageView, five
 * CircleImageViews, a nested LinearLayout and three TextViews. The two inflate overloads create
 * the row and route it through bind. bind resolves all ten children by id in declaration order
 * before the private constructor stores them. If any child is absent, bind throws, so code holding
 * an instance can use every field without null checks.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowMatchResultLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivMatchEvent;

  @NonNull
  public final CircleImageView ivTeamLogo;

  @NonNull
  public final CircleImageView ivTeamMember;

  @NonNull
  public final CircleImageView ivTeamMemberAssist;

  @NonNull
  public final CircleImageView ivTeamMemberIn;

  @NonNull
  public final CircleImageView ivTeamMemberOut;

  @NonNull
  public final LinearLayout llSub;

  @NonNull
  public final TextView tvMatchTime;

  @NonNull
  public final TextView tvPlayerInfo;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Private; its only caller is bind, which passes views already confirmed non-null.
   */
  private RowMatchResultLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivMatchEvent,
      @NonNull CircleImageView ivTeamLogo, @NonNull CircleImageView ivTeamMember,
      @NonNull CircleImageView ivTeamMemberAssist, @NonNull CircleImageView ivTeamMemberIn,
      @NonNull CircleImageView ivTeamMemberOut, @NonNull LinearLayout llSub,
      @NonNull TextView tvMatchTime, @NonNull TextView tvPlayerInfo, @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.ivMatchEvent = ivMatchEvent;
    this.ivTeamLogo = ivTeamLogo;
    this.ivTeamMember = ivTeamMember;
    this.ivTeamMemberAssist = ivTeamMemberAssist;
    this.ivTeamMemberIn = ivTeamMemberIn;
    this.ivTeamMemberOut = ivTeamMemberOut;
    this.llSub = llSub;
    this.tvMatchTime = tvMatchTime;
    this.tvPlayerInfo = tvPlayerInfo;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMatchResultLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, so the
    // container the row is later added to determines them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMatchResultLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself, which bind expects; the parent
    // is still used to build layout params.
    View root = inflater.inflate(R.layout.row_match_result_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMatchResultLogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_match_event;
      // findChildViewById is generic, so the type check happens at this assignment. A view with
      // this id but of another class throws ClassCastException instead of reaching the break.
      ImageView ivMatchEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchEvent == null) {
        break missingId;
      }

      id = R.id.iv_team_logo;
      CircleImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo == null) {
        break missingId;
      }

      id = R.id.iv_team_member;
      CircleImageView ivTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMember == null) {
        break missingId;
      }

      id = R.id.iv_team_member_assist;
      CircleImageView ivTeamMemberAssist = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMemberAssist == null) {
        break missingId;
      }

      id = R.id.iv_team_member_in;
      CircleImageView ivTeamMemberIn = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMemberIn == null) {
        break missingId;
      }

      id = R.id.iv_team_member_out;
      CircleImageView ivTeamMemberOut = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMemberOut == null) {
        break missingId;
      }

      id = R.id.ll_sub;
      LinearLayout llSub = ViewBindings.findChildViewById(rootView, id);
      if (llSub == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.tv_player_info;
      TextView tvPlayerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerInfo == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Only reached when all ten lookups found a view; the root must also be a LinearLayout or
      // the cast throws.
      return new RowMatchResultLogBinding((LinearLayout) rootView, ivMatchEvent, ivTeamLogo,
          ivTeamMember, ivTeamMemberAssist, ivTeamMemberIn, ivTeamMemberOut, llSub, tvMatchTime,
          tvPlayerInfo, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name, for example com.gallemex.teammanager:id/ll_sub when
    // ll_sub is the first absent id. The exception type is NullPointerException even though
    // nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
