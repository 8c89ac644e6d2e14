/*
 * Wraps the fragment_match_log layout, exposing its FrameLayout root and the ListView with id
 * lv_match_log. The inflate methods create the layout and delegate to bind, which also wraps a
 * view that has already been inflated. bind throws with the view's resource name if the list is
 * absent.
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

public final class FragmentMatchLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView lvMatchLog;

  private FragmentMatchLogBinding(@NonNull FrameLayout rootView, @NonNull ListView lvMatchLog) {
    this.rootView = rootView;
    this.lvMatchLog = lvMatchLog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added through addView only when requested. parent
    // must therefore be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_match_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchLogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.lv_match_log;
      ListView lvMatchLog = ViewBindings.findChildViewById(rootView, id);
      // When the list is absent, id still holds R.id.lv_match_log, so the message after the block
      // can name it.
      if (lvMatchLog == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another class throws ClassCastException.
      return new FragmentMatchLogBinding((FrameLayout) rootView, lvMatchLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
