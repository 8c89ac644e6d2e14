/*
 * Holds the views of the activity_team_players layout: its root ConstraintLayout and the ListView
 * with id lv_team_players. Both inflate methods inflate that layout and then pass the result to
 * bind, and bind also accepts a view that has already been inflated. Either way, bind looks the
 * list up by id and builds the holder only if it is present.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

public final class ActivityTeamPlayersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvTeamPlayers;

  private ActivityTeamPlayersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListView lvTeamPlayers) {
    this.rootView = rootView;
    this.lvTeamPlayers = lvTeamPlayers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching is requested, so parent
    // only supplies layout parameters. The addView call below does the attaching, which means
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_team_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamPlayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_team_players;
      ListView lvTeamPlayers = ViewBindings.findChildViewById(rootView, id);
      // At this point id still holds R.id.lv_team_players, so the code after the block can put
      // that view's resource name in the exception message.
      if (lvTeamPlayers == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, so bind
      // only accepts a root of this layout's type.
      return new ActivityTeamPlayersBinding((ConstraintLayout) rootView, lvTeamPlayers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
