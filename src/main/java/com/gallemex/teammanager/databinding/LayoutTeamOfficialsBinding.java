/*
 * Inflates the team-officials layout, a LinearLayout root with one TextView, and keeps both as
 * fields; inflate goes through bind, which requires that child.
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

public final class LayoutTeamOfficialsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOfficials;

  private LayoutTeamOfficialsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvOfficials) {
    this.rootView = rootView;
    this.tvOfficials = tvOfficials;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamOfficialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamOfficialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new view, not the parent, is returned; addView attaches it
    // afterwards when requested, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_team_officials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamOfficialsBinding bind(@NonNull View rootView) {
    // A lone child needs no labeled block: a failed lookup throws at once with the id's resource
    // name.
    int id = R.id.tv_officials;
    TextView tvOfficials = ViewBindings.findChildViewById(rootView, id);
    if (tvOfficials == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a LinearLayout; any other type throws ClassCastException.
    return new LayoutTeamOfficialsBinding((LinearLayout) rootView, tvOfficials);
  }
}
