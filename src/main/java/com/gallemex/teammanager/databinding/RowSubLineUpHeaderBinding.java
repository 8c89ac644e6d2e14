/*
 * Wraps the root LinearLayout of row_sub_line_up_header and nothing else; the inflate overloads
 * feed the new row to bind, which rejects null and casts.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallemex.teammanager.R;

public final class RowSubLineUpHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private RowSubLineUpHeaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSubLineUpHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSubLineUpHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding to it happens below and requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_sub_line_up_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSubLineUpHeaderBinding bind(@NonNull View rootView) {
    // This explicit check is needed because the @NonNull annotation does not stop a null argument
    // at runtime; the message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RowSubLineUpHeaderBinding((LinearLayout) rootView);
  }
}
