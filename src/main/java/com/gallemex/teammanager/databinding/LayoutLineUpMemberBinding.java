/*
 * Inflates a line-up member layout and holds its LinearLayout root, a GridLayout, a
 * CircleImageView from the circleimageview library and two TextViews. Calls flow from either
 * inflate overload into bind, which fetches the four children in a fixed order. bind throws a
 * NullPointerException with the resource name of the first absent child. Each field is final and
 * non-null once construction succeeds, because the private constructor is reached only after every
 * lookup passes.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LayoutLineUpMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridLayout glEvent;

  @NonNull
  public final CircleImageView ivTeamMember;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerNumber;

  private LayoutLineUpMemberBinding(@NonNull LinearLayout rootView, @NonNull GridLayout glEvent,
      @NonNull CircleImageView ivTeamMember, @NonNull TextView tvPlayerName,
      @NonNull TextView tvPlayerNumber) {
    this.rootView = rootView;
    this.glEvent = glEvent;
    this.ivTeamMember = ivTeamMember;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerNumber = tvPlayerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineUpMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent; the result is detached and has no parent-derived
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineUpMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off so the inflater returns the member view; the optional addView below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_line_up_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineUpMemberBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Example: a layout lacking tv_player_number passes the first three lookups, then breaks with
    // id set to that id, so the error names it.
    missingId: {
      id = R.id.gl_event;
      GridLayout glEvent = ViewBindings.findChildViewById(rootView, id);
      if (glEvent == null) {
        break missingId;
      }

      id = R.id.iv_team_member;
      CircleImageView ivTeamMember = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamMember == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_player_number;
      TextView tvPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNumber == null) {
        break missingId;
      }

      return new LayoutLineUpMemberBinding((LinearLayout) rootView, glEvent, ivTeamMember,
          tvPlayerName, tvPlayerNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
