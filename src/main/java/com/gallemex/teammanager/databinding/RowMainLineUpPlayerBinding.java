/*
 * Gives typed access to one row_main_line_up_player row: three EditTexts, an ImageView and a
 * PowerSpinnerView inside a LinearLayout root. inflate builds the row and defers to bind. bind
 * looks up the five children by id in a fixed order and calls the private constructor only when
 * all are present. The fields are final, so a binding stays tied to the views it was created with.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;

public final class RowMainLineUpPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPlayerNumber;

  @NonNull
  public final EditText etPosX;

  @NonNull
  public final EditText etPosY;

  @NonNull
  public final ImageView ivRemove;

  @NonNull
  public final PowerSpinnerView psvPlayer;

  /**
   * Stores the looked-up views as given; only bind calls it, after each view has been checked for
   * null.
   */
  private RowMainLineUpPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etPlayerNumber, @NonNull EditText etPosX, @NonNull EditText etPosY,
      @NonNull ImageView ivRemove, @NonNull PowerSpinnerView psvPlayer) {
    this.rootView = rootView;
    this.etPlayerNumber = etPlayerNumber;
    this.etPosX = etPosX;
    this.etPosY = etPosY;
    this.ivRemove = ivRemove;
    this.psvPlayer = psvPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowMainLineUpPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMainLineUpPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent while still returning the row itself.
    View root = inflater.inflate(R.layout.row_main_line_up_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowMainLineUpPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so after a break it still names the missing view. If
    // et_pos_x is absent, the search stops there and et_pos_y and later ids are not checked.
    missingId: {
      id = R.id.et_player_number;
      EditText etPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerNumber == null) {
        break missingId;
      }

      id = R.id.et_pos_x;
      EditText etPosX = ViewBindings.findChildViewById(rootView, id);
      if (etPosX == null) {
        break missingId;
      }

      id = R.id.et_pos_y;
      EditText etPosY = ViewBindings.findChildViewById(rootView, id);
      if (etPosY == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      ImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.psv_player;
      PowerSpinnerView psvPlayer = ViewBindings.findChildViewById(rootView, id);
      if (psvPlayer == null) {
        break missingId;
      }

      return new RowMainLineUpPlayerBinding((LinearLayout) rootView, etPlayerNumber, etPosX, etPosY,
          ivRemove, psvPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int id into package:type/entry form, for example
    // com.gallemex.teammanager:id/psv_player when the spinner is the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
