/*
 * Gives typed access to the views of the activity_team_profile layout: a LinearLayout root, an
 * update button, three EditTexts, two images, a Spinner and a TextView. The inflate methods
 * inflate the layout and hand it to bind, and bind can also take a view that has already been
 * inflated. bind looks up every view by id in a fixed order and builds the holder only when all
 * eight are found; otherwise it throws with the name of the first missing one.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTeamProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is one view from the layout, set once by the constructor from bind's lookups
   * and never reassigned.
   */
  @NonNull
  public final AppCompatButton btnUpdateTeam;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final EditText etTeamNote;

  @NonNull
  public final EditText etTeamShortName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final CircleImageView ivTeamLogo;

  @NonNull
  public final Spinner spinTeamType;

  @NonNull
  public final TextView tvTeamName;

  private ActivityTeamProfileBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnUpdateTeam, @NonNull EditText etTeamName,
      @NonNull EditText etTeamNote, @NonNull EditText etTeamShortName, @NonNull ImageView ivEdit,
      @NonNull CircleImageView ivTeamLogo, @NonNull Spinner spinTeamType,
      @NonNull TextView tvTeamName) {
    this.rootView = rootView;
    this.btnUpdateTeam = btnUpdateTeam;
    this.etTeamName = etTeamName;
    this.etTeamNote = etTeamNote;
    this.etTeamShortName = etTeamShortName;
    this.ivEdit = ivEdit;
    this.ivTeamLogo = ivTeamLogo;
    this.spinTeamType = spinTeamType;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters; attaching happens through the
    // manual addView below. For that reason, parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every step stores its id before the lookup, so a break leaves id naming the first missing
    // view. The order is the button, the three EditTexts, the two images, the spinner and then the
    // text view. For example, if btn_update_team is found but et_team_name is not, id equals
    // R.id.et_team_name, the exception names that resource, and the later views are never
    // searched.
    missingId: {
      id = R.id.btn_update_team;
      AppCompatButton btnUpdateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateTeam == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      EditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.et_team_note;
      EditText etTeamNote = ViewBindings.findChildViewById(rootView, id);
      if (etTeamNote == null) {
        break missingId;
      }

      id = R.id.et_team_short_name;
      EditText etTeamShortName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamShortName == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_team_logo;
      // The generic lookup result is cast on assignment, so a view with this id that is not a
      // CircleImageView would cause a ClassCastException here rather than a missing-view error.
      CircleImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo == null) {
        break missingId;
      }

      id = R.id.spin_team_type;
      Spinner spinTeamType = ViewBindings.findChildViewById(rootView, id);
      if (spinTeamType == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a root of another class fails with
      // ClassCastException even when all child views exist.
      return new ActivityTeamProfileBinding((LinearLayout) rootView, btnUpdateTeam, etTeamName,
          etTeamNote, etTeamShortName, ivEdit, ivTeamLogo, spinTeamType, tvTeamName);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
