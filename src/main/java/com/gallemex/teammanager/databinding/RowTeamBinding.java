/*
 * Binds the row_team layout, whose LinearLayout root holds a CircleImageView and two TextViews.
 * inflate builds the row and passes it to bind. bind checks the three children by id in field
 * order and only then calls the private constructor. A missing child raises NullPointerException
 * instead of yielding a binding.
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

public final class RowTeamBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivTeamLogo;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamType;

  private RowTeamBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivTeamLogo,
      @NonNull TextView tvTeamName, @NonNull TextView tvTeamType) {
    this.rootView = rootView;
    this.ivTeamLogo = ivTeamLogo;
    this.tvTeamName = tvTeamName;
    this.tvTeamType = tvTeamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself. The optional addView below does
    // the attaching, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.row_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_team_logo;
      // The generic lookup result is cast on assignment, so a view with this id but of another
      // class throws ClassCastException instead of reaching the break.
      CircleImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_team_type;
      TextView tvTeamType = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamType == null) {
        break missingId;
      }

      // The root must also be a LinearLayout, or this cast throws even after all children were
      // found.
      return new RowTeamBinding((LinearLayout) rootView, ivTeamLogo, tvTeamName, tvTeamType);
    }
    // Reports the first missing view in field order. A layout without iv_team_logo yields "Missing
    // required view with ID: com.gallemex.teammanager:id/iv_team_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
