/*
 * Inflates a small layout whose LinearLayout root holds one TextView, keeping both as fields;
 * inflate delegates to bind, which requires that child to exist.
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

public final class LayoutLineUpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLineUp;

  private LayoutLineUpBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLineUp) {
    this.rootView = rootView;
    this.tvLineUp = tvLineUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLineUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLineUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the new root; addView then attaches it on
    // request, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_line_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLineUpBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a failed lookup throws at once with the id's
    // resource name, and a root that is not a LinearLayout fails at the cast below.
    int id = R.id.tv_line_up;
    TextView tvLineUp = ViewBindings.findChildViewById(rootView, id);
    if (tvLineUp == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutLineUpBinding((LinearLayout) rootView, tvLineUp);
  }
}
