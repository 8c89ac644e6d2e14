/*
 * Binds the activity_create_team layout, whose root is a LinearLayout, to six typed, final view
 * fields. inflate creates the tree and passes its root to bind; bind can also be called on a tree
 * that already exists. bind looks up each view by ID in turn and returns a binding only when all
 * six are found. Otherwise it throws with the first missing ID.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityCreateTeamBinding implements ViewBinding {
  /**
   * Unlike the member screens, the root here is a LinearLayout, and getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnCreateTeam;

  @NonNull
  public final EditText etTeamName;

  @NonNull
  public final EditText etTeamNote;

  @NonNull
  public final EditText etTeamShortName;

  @NonNull
  public final CircleImageView ivTeamLogo;

  @NonNull
  public final Spinner spinTeamType;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActivityCreateTeamBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCreateTeam, @NonNull EditText etTeamName,
      @NonNull EditText etTeamNote, @NonNull EditText etTeamShortName,
      @NonNull CircleImageView ivTeamLogo, @NonNull Spinner spinTeamType) {
    this.rootView = rootView;
    this.btnCreateTeam = btnCreateTeam;
    this.etTeamName = etTeamName;
    this.etTeamNote = etTeamNote;
    this.etTeamShortName = etTeamShortName;
    this.ivTeamLogo = ivTeamLogo;
    this.spinTeamType = spinTeamType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller must add getRoot() to the
    // screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attaching off makes the result the layout root, which is the tree bind
    // searches.
    View root = inflater.inflate(R.layout.activity_create_team, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateTeamBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so the error can name it after a break.
    int id;
    // The first null lookup exits this block to the throw; all six passing leads to the return.
    missingId: {
      id = R.id.btn_create_team;
      // The generic result is cast to AppCompatButton; a view with this ID of another class throws
      // ClassCastException.
      AppCompatButton btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateTeam == null) {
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

      id = R.id.iv_team_logo;
      CircleImageView ivTeamLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTeamLogo == null) {
        break missingId;
      }

      id = R.id.spin_team_type;
      Spinner spinTeamType = ViewBindings.findChildViewById(rootView, id);
      if (spinTeamType == null) {
        break missingId;
      }

      // bind on a root that is not a LinearLayout fails with ClassCastException at this cast.
      return new ActivityCreateTeamBinding((LinearLayout) rootView, btnCreateTeam, etTeamName,
          etTeamNote, etTeamShortName, ivTeamLogo, spinTeamType);
    }
    // Converts the ID to its resource name, for example one ending in id/spin_team_type if only
    // that view were missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
