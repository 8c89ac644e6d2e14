/*
 * Binds the row_team_member layout: a CircleImageView and two TextViews under a LinearLayout root.
 * The inflate overloads create the row and delegate to bind, which finds each child by id and
 * builds the binding only when all three exist. The public final fields are set once by the
 * private constructor.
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

public final class RowTeamMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivMemberPhoto;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvPlayerNumber;

  private RowTeamMemberBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivMemberPhoto, @NonNull TextView tvPlayerName,
      @NonNull TextView tvPlayerNumber) {
    this.rootView = rootView;
    this.ivMemberPhoto = ivMemberPhoto;
    this.tvPlayerName = tvPlayerName;
    this.tvPlayerNumber = tvPlayerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens afterwards so bind sees the
    // row's own root.
    View root = inflater.inflate(R.layout.row_team_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTeamMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the order iv_member_photo, tv_player_name, tv_player_number. id is updated
    // before each, so a break leaves the first absent one in id.
    missingId: {
      id = R.id.iv_member_photo;
      CircleImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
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

      return new RowTeamMemberBinding((LinearLayout) rootView, ivMemberPhoto, tvPlayerName,
          tvPlayerNumber);
    }
    // For example, a layout lacking tv_player_name ends here with id set to it, and the message
    // reads Missing required view with ID: com.gallemex.teammanager:id/tv_player_name;
    // tv_player_number is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
