/*
 * Binds the row_sub_line_up_player layout, a LinearLayout root with two TextViews. inflate creates
 * the row without attaching it through the inflater, optionally adds it to the parent, then calls
 * bind. bind looks up both children and throws if either is absent.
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

public final class RowSubLineUpPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlayer;

  @NonNull
  public final TextView tvPlayerNumber;

  /**
   * Only bind calls this private constructor, after both lookups have succeeded.
   */
  private RowSubLineUpPlayerBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPlayer,
      @NonNull TextView tvPlayerNumber) {
    this.rootView = rootView;
    this.tvPlayer = tvPlayer;
    this.tvPlayerNumber = tvPlayerNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubLineUpPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubLineUpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_sub_line_up_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubLineUpPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // tv_player is looked up first, so if both children are missing the error names tv_player. id
    // is set before each lookup so the break carries the right value.
    missingId: {
      id = R.id.tv_player;
      TextView tvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayer == null) {
        break missingId;
      }

      id = R.id.tv_player_number;
      TextView tvPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerNumber == null) {
        break missingId;
      }

      return new RowSubLineUpPlayerBinding((LinearLayout) rootView, tvPlayer, tvPlayerNumber);
    }
    // getResourceName yields the full name; for a missing tv_player_number that is
    // com.gallemex.teammanager:id/tv_player_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
