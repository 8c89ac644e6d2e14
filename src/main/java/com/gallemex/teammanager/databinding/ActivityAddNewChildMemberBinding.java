/*
 * Gives typed access to the twelve views of the activity_add_new_child_member layout. inflate
 * creates the view tree from the layout and hands its root to bind; bind can also be called on any
 * existing tree whose root is a ConstraintLayout. bind fetches each view by ID in the order the
 * fields are declared and builds the object only after every lookup succeeds. On the first lookup
 * that returns null, it throws with that view's resource name, so later views are not checked.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityAddNewChildMemberBinding implements ViewBinding {
  /**
   * The bound tree's top view; getRoot returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddMember;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etChildName;

  @NonNull
  public final EditText etPlayerNumber;

  @NonNull
  public final EditText etSearchParent;

  @NonNull
  public final CircleImageView ivMemberPhoto;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final PowerSpinnerView psvSeason;

  @NonNull
  public final Spinner spinGender;

  @NonNull
  public final Spinner spinParent;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvInfo;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees that all twelve
   * arguments are non-null.
   */
  private ActivityAddNewChildMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAddMember, @NonNull ImageButton btnSearch,
      @NonNull EditText etChildName, @NonNull EditText etPlayerNumber,
      @NonNull EditText etSearchParent, @NonNull CircleImageView ivMemberPhoto,
      @NonNull LinearLayout llSeason, @NonNull PowerSpinnerView psvSeason,
      @NonNull Spinner spinGender, @NonNull Spinner spinParent, @NonNull TextView tvBirthday,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.btnAddMember = btnAddMember;
    this.btnSearch = btnSearch;
    this.etChildName = etChildName;
    this.etPlayerNumber = etPlayerNumber;
    this.etSearchParent = etSearchParent;
    this.ivMemberPhoto = ivMemberPhoto;
    this.llSeason = llSeason;
    this.psvSeason = psvSeason;
    this.spinGender = spinGender;
    this.spinParent = spinParent;
    this.tvBirthday = tvBirthday;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewChildMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off; the resulting root has no parent until the
    // caller adds it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewChildMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself, so the return value is always the
    // layout's root, which is what bind expects to search.
    View root = inflater.inflate(R.layout.activity_add_new_child_member, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewChildMemberBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when control breaks out it holds exactly the ID that failed.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the throw;
    // completing all twelve checks returns the binding.
    missingId: {
      id = R.id.btn_add_member;
      // The generic lookup is cast to the declared type; if the ID belongs to a view of a
      // different class, ClassCastException is thrown here rather than the missing-view error.
      AppCompatButton btnAddMember = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMember == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.et_child_name;
      EditText etChildName = ViewBindings.findChildViewById(rootView, id);
      if (etChildName == null) {
        break missingId;
      }

      id = R.id.et_player_number;
      EditText etPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerNumber == null) {
        break missingId;
      }

      id = R.id.et_search_parent;
      EditText etSearchParent = ViewBindings.findChildViewById(rootView, id);
      if (etSearchParent == null) {
        break missingId;
      }

      id = R.id.iv_member_photo;
      CircleImageView ivMemberPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberPhoto == null) {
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

      id = R.id.spin_gender;
      Spinner spinGender = ViewBindings.findChildViewById(rootView, id);
      if (spinGender == null) {
        break missingId;
      }

      id = R.id.spin_parent;
      Spinner spinParent = ViewBindings.findChildViewById(rootView, id);
      if (spinParent == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      // The last of the twelve checks; if only tv_info were absent, eleven lookups would pass, id
      // would hold R.id.tv_info at the break, and the message would name it.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; any other root type throws ClassCastException
      // at this cast.
      return new ActivityAddNewChildMemberBinding((ConstraintLayout) rootView, btnAddMember,
          btnSearch, etChildName, etPlayerNumber, etSearchParent, ivMemberPhoto, llSeason,
          psvSeason, spinGender, spinParent, tvBirthday, tvInfo);
    }
    // Turns the int ID into its resource name so the exception message is readable instead of
    // numeric.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing means bind either returns a binding with every view filled or does not return at
    // all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
