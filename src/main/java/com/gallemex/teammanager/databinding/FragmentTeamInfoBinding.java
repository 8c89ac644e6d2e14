/*
 * Inflates the team-info layout and keeps typed references to its root FrameLayout, a RecyclerView
 * and a TabLayout, so callers need no repeated id lookups. Both inflate overloads pass the new
 * view to bind. bind resolves each child by id in turn and throws a NullPointerException naming
 * the first id it cannot find.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.gallemex.teammanager.R;

public final class FragmentTeamInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rcvTeamInfo;

  @NonNull
  public final TabLayout tlTeam;

  private FragmentTeamInfoBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rcvTeamInfo, @NonNull TabLayout tlTeam) {
    this.rootView = rootView;
    this.rcvTeamInfo = rcvTeamInfo;
    this.tlTeam = tlTeam;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout parameters, and it
    // returns the inflated view itself rather than the parent. Attaching happens by hand just
    // below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_team_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    missingId: {
      id = R.id.rcv_team_info;
      RecyclerView rcvTeamInfo = ViewBindings.findChildViewById(rootView, id);
      if (rcvTeamInfo == null) {
        break missingId;
      }

      id = R.id.tl_team;
      TabLayout tlTeam = ViewBindings.findChildViewById(rootView, id);
      if (tlTeam == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTeamInfoBinding((FrameLayout) rootView, rcvTeamInfo, tlTeam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
