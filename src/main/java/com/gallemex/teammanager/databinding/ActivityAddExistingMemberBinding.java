/*
 * Binds the activity_add_existing_member layout to seven typed, final view fields. The inflate
 * overloads inflate the layout and delegate to bind, and bind can also wrap a view tree inflated
 * elsewhere. bind resolves each view by ID, one after another. It stops at the first one absent
 * and throws with that ID's resource name, so an instance exists only when every view was found.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;

public final class ActivityAddExistingMemberBinding implements ViewBinding {
  /**
   * The bound tree's top view, returned by getRoot and expected to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddMember;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etPlayerNumber;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final PowerSpinnerView psvSeason;

  @NonNull
  public final Spinner spinPlayer;

  /**
   * Only reachable from bind, which has already checked every argument against null.
   */
  private ActivityAddExistingMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddMember, @NonNull ImageButton btnSearch,
      @NonNull EditText etPlayerNumber, @NonNull EditText etSearch, @NonNull LinearLayout llSeason,
      @NonNull PowerSpinnerView psvSeason, @NonNull Spinner spinPlayer) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.btnSearch = btnSearch;
    this.etPlayerNumber = etPlayerNumber;
    this.etSearch = etSearch;
    this.llSeason = llSeason;
    this.psvSeason = psvSeason;
    this.spinPlayer = spinPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddExistingMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller is responsible for putting
    // getRoot() on screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExistingMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; with true, LayoutInflater would
    // return the parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_add_existing_member, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExistingMemberBinding bind(@NonNull View rootView) {
    // Holds the most recent ID tried, which the error message reports if the block is left early.
    int id;
    // Each lookup below either succeeds or breaks out of this block, so only the first missing
    // view is reported even if several are absent.
    missingId: {
      id = R.id.btn_add_member;
      // Assigning the generic result to a typed local casts it, so an ID bound to a view of the
      // wrong class raises ClassCastException.
      AppCompatButton btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_player_number;
      EditText etPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerNumber == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.psv_season;
      PowerSpinnerView psvSeason = ViewBindings.findChildViewById(rootView, id);
      if (psvSeason == null) {
        break missingId;
      }

      id = R.id.spin_player;
      Spinner spinPlayer = ViewBindings.findChildViewById(rootView, id);
      if (spinPlayer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means bind fails with ClassCastException on a root of
      // another type.
      return new ActivityAddExistingMemberBinding((ConstraintLayout) rootView, btnAddMember,
          btnSearch, etPlayerNumber, etSearch, llSeason, psvSeason, spinPlayer);
    }
    // Resolves the numeric ID to a readable name such as one ending in id/btn_search, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
