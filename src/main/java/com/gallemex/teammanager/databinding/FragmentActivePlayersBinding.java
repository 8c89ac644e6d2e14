/*
 * Wraps the fragment_active_players layout, exposing its FrameLayout root and the ListView with id
 * lv_active_members. The inflate methods create the layout and pass it to bind, which also accepts
 * a view that has already been inflated. bind requires the list to exist and otherwise throws with
 * that view's resource name.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

public final class FragmentActivePlayersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvActiveMembers;

  private FragmentActivePlayersBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lvActiveMembers) {
    this.rootView = rootView;
    this.lvActiveMembers = lvActiveMembers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivePlayersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivePlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, with parent used only for layout parameters. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_active_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivePlayersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_active_members;
      ListView lvActiveMembers = ViewBindings.findChildViewById(rootView, id);
      // When the list is absent, id still holds R.id.lv_active_members, and the message after the
      // block is built from it.
      if (lvActiveMembers == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other class makes this cast throw ClassCastException.
      return new FragmentActivePlayersBinding((FrameLayout) rootView, lvActiveMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
