/*
 * Exposes the nineteen views of the activity_add_new_team_member layout as final, typed fields. An
 * instance comes from inflate, which inflates the layout and passes its root to bind, or from
 * calling bind on a view tree inflated elsewhere. bind looks up each of the nineteen views by ID
 * in declaration order, starting with the create button and ending with the info text. The first
 * lookup that returns null ends the search, and bind throws with that ID's resource name. A
 * returned binding therefore has every field filled, and the fields never change afterwards.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public final class ActivityAddNewTeamMemberBinding implements ViewBinding {
  /**
   * Top view of the bound tree, handed out by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateMember;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCity;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFirstName;

  @NonNull
  public final EditText etLastName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etPlayerNumber;

  @NonNull
  public final EditText etSecondContactEmail;

  @NonNull
  public final EditText etSecondContactName;

  @NonNull
  public final EditText etSecondContactPhone;

  @NonNull
  public final EditText etState;

  @NonNull
  public final EditText etUserName;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final CircleImageView ivMemberPhoto;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final PowerSpinnerView psvSeason;

  @NonNull
  public final TextView tvInfo;

  /**
   * Called only from bind after all nineteen lookups have succeeded, so no field can hold null.
   */
  private ActivityAddNewTeamMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCreateMember, @NonNull EditText etAddress,
      @NonNull EditText etCity, @NonNull EditText etCountry, @NonNull EditText etEmail,
      @NonNull EditText etFirstName, @NonNull EditText etLastName, @NonNull EditText etPhone,
      @NonNull EditText etPlayerNumber, @NonNull EditText etSecondContactEmail,
      @NonNull EditText etSecondContactName, @NonNull EditText etSecondContactPhone,
      @NonNull EditText etState, @NonNull EditText etUserName, @NonNull EditText etZipCode,
      @NonNull CircleImageView ivMemberPhoto, @NonNull LinearLayout llSeason,
      @NonNull PowerSpinnerView psvSeason, @NonNull TextView tvInfo) {
    // Each argument is stored as given; the order of the parameters matches the order of the
    // arguments in bind, so swapping two same-typed EditText parameters here would silently cross
    // their fields.
    this.rootView = rootView;
    this.btnCreateMember = btnCreateMember;
    this.etAddress = etAddress;
    this.etCity = etCity;
    this.etCountry = etCountry;
    this.etEmail = etEmail;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etPhone = etPhone;
    this.etPlayerNumber = etPlayerNumber;
    this.etSecondContactEmail = etSecondContactEmail;
    this.etSecondContactName = etSecondContactName;
    this.etSecondContactPhone = etSecondContactPhone;
    this.etState = etState;
    this.etUserName = etUserName;
    this.etZipCode = etZipCode;
    this.ivMemberPhoto = ivMemberPhoto;
    this.llSeason = llSeason;
    this.psvSeason = psvSeason;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewTeamMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching; the returned root has no container until the caller
    // adds it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the inflater always returns the layout's own root,
    // not the parent; bind needs that root to find the nineteen views.
    View root = inflater.inflate(R.layout.activity_add_new_team_member, parent, false);
    // With attachToParent true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewTeamMemberBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the ID of the view that was not found.
    int id;
    // A failed lookup breaks to the throw; only when all nineteen succeed does control reach the
    // constructor call.
    missingId: {
      id = R.id.btn_create_member;
      // The lookup is generic and cast to the declared class, so a view with this ID of another
      // type throws ClassCastException instead of reporting a missing view.
      AppCompatButton btnCreateMember = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMember == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_city;
      EditText etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.et_country;
      EditText etCountry = ViewBindings.findChildViewById(rootView, id);
      if (etCountry == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_first_name;
      EditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.et_last_name;
      EditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_player_number;
      EditText etPlayerNumber = ViewBindings.findChildViewById(rootView, id);
      if (etPlayerNumber == null) {
        break missingId;
      }

      // The three second-contact fields are looked up as separate IDs; all three must exist in the
      // layout, since none of them is optional here.
      id = R.id.et_second_contact_email;
      EditText etSecondContactEmail = ViewBindings.findChildViewById(rootView, id);
      if (etSecondContactEmail == null) {
        break missingId;
      }

      id = R.id.et_second_contact_name;
      EditText etSecondContactName = ViewBindings.findChildViewById(rootView, id);
      if (etSecondContactName == null) {
        break missingId;
      }

      id = R.id.et_second_contact_phone;
      EditText etSecondContactPhone = ViewBindings.findChildViewById(rootView, id);
      if (etSecondContactPhone == null) {
        break missingId;
      }

      id = R.id.et_state;
      EditText etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.et_user_name;
      EditText etUserName = ViewBindings.findChildViewById(rootView, id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.et_zip_code;
      EditText etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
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

      // The final check; if tv_info alone were absent, eighteen lookups would succeed, id would be
      // R.id.tv_info at the break, and the exception would name it.
      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ActivityAddNewTeamMemberBinding((ConstraintLayout) rootView, btnCreateMember,
          etAddress, etCity, etCountry, etEmail, etFirstName, etLastName, etPhone, etPlayerNumber,
          etSecondContactEmail, etSecondContactName, etSecondContactPhone, etState, etUserName,
          etZipCode, ivMemberPhoto, llSeason, psvSeason, tvInfo);
    }
    // Resolves the numeric ID to a full resource name, so the message points to a view by its
    // layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported; if several are absent, the others surface one at a
    // time after each is restored.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
