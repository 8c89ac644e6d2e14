/*
 * Holds typed references to the views of the activity_add_existing_child_member layout, so callers
 * reach them without repeated lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or by calling bind on a tree that is already
 * inflated. bind looks up seven child views by ID in a fixed order. It builds the object only if
 * every lookup succeeds; otherwise it throws, naming the first missing ID. Every field is final,
 * so the references never change after construction.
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

public final class ActivityAddExistingChildMemberBinding implements ViewBinding {
  /**
   * The top view of the bound tree, kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout.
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
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAddExistingChildMemberBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityAddExistingChildMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container; the
    // caller must place getRoot() itself, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddExistingChildMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always passed as false here and done separately below, so inflate returns the
    // layout's own root rather than the parent, and bind receives the right view.
    View root = inflater.inflate(R.layout.activity_add_existing_child_member, parent, false);
    // If attachToParent is true but parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddExistingChildMemberBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup jumps past the return to the throw; falling through to the return means
    // all seven views were found.
    missingId: {
      id = R.id.btn_add_member;
      // The generic result is cast to the variable's type, so a view with this ID but a different
      // class fails here with ClassCastException instead of reaching the throw.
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

      // The cast requires the root to be a ConstraintLayout; passing any other root view to bind
      // throws ClassCastException.
      return new ActivityAddExistingChildMemberBinding((ConstraintLayout) rootView, btnAddMember,
          btnSearch, etPlayerNumber, etSearch, llSeason, psvSeason, spinPlayer);
    }
    // Converts the int ID into its full resource name, for example a name ending in id/spin_player
    // if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
