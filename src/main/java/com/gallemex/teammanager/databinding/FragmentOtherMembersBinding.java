/*
 * Holds the views of the fragment_other_members layout: a FrameLayout root and the ListView with
 * id lv_inactive_members. The inflate methods inflate the layout and then call bind, which also
 * works on a view that has already been inflated. bind throws with the list's resource name when
 * the list cannot be found.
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

public final class FragmentOtherMembersBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvInactiveMembers;

  private FragmentOtherMembersBinding(@NonNull FrameLayout rootView,
      @NonNull ListView lvInactiveMembers) {
    this.rootView = rootView;
    this.lvInactiveMembers = lvInactiveMembers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtherMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that parent only provides layout parameters. The
    // manual addView means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_other_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherMembersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_inactive_members;
      ListView lvInactiveMembers = ViewBindings.findChildViewById(rootView, id);
      // If the list is absent, id keeps R.id.lv_inactive_members, which the code after the block
      // uses to build the message.
      if (lvInactiveMembers == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentOtherMembersBinding((FrameLayout) rootView, lvInactiveMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
