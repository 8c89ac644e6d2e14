/*
 * Inflates the team-manager layout and keeps its LinearLayout root, a CircleImageView and two
 * TextViews as final fields. Inflating goes through bind, which checks the three ids in order and
 * reports the first missing one in a NullPointerException. The root must be a LinearLayout for the
 * cast in bind to succeed.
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

public final class LayoutTeamManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivManager;

  @NonNull
  public final TextView tvManager;

  @NonNull
  public final TextView tvManagerName;

  private LayoutTeamManagerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivManager, @NonNull TextView tvManager,
      @NonNull TextView tvManagerName) {
    this.rootView = rootView;
    this.ivManager = ivManager;
    this.tvManager = tvManager;
    this.tvManagerName = tvManagerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTeamManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attach false returns the inflated view rather than parent. The addView below
    // attaches it only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.layout_team_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTeamManagerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Reaching the end of this block means all three views were found. If iv_manager is missing,
    // tv_manager and tv_manager_name are never looked up, and the error names R.id.iv_manager.
    missingId: {
      id = R.id.iv_manager;
      CircleImageView ivManager = ViewBindings.findChildViewById(rootView, id);
      if (ivManager == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_manager_name;
      TextView tvManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerName == null) {
        break missingId;
      }

      return new LayoutTeamManagerBinding((LinearLayout) rootView, ivManager, tvManager,
          tvManagerName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
