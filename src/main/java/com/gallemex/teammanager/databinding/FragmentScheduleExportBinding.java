/*
 * Exposes the views of the fragment_schedule_export layout: a FrameLayout root, an add-to-calendar
 * button, a copy-link button, a link EditText and a schedule-type Spinner. The inflate methods
 * inflate the layout and delegate to bind, which can also wrap a view that has already been
 * inflated. bind finds the four views by id and either returns the holder or throws for the first
 * one it cannot find.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

public final class FragmentScheduleExportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is set once from bind's lookups and is never reassigned afterwards.
   */
  @NonNull
  public final AppCompatButton btnAddToCalendar;

  @NonNull
  public final AppCompatButton btnCopyLink;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final Spinner spinScheduleType;

  private FragmentScheduleExportBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnAddToCalendar, @NonNull AppCompatButton btnCopyLink,
      @NonNull EditText etLink, @NonNull Spinner spinScheduleType) {
    this.rootView = rootView;
    this.btnAddToCalendar = btnAddToCalendar;
    this.btnCopyLink = btnCopyLink;
    this.etLink = etLink;
    this.spinScheduleType = spinScheduleType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleExportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself, and parent only shapes the layout parameters. When
    // attachToParent is true, addView is called on parent, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_schedule_export, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleExportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is the calendar button, the copy button, the link field, then the spinner,
    // with id assigned before each lookup. If et_link is missing, for example, id is R.id.et_link
    // at the break, and spin_schedule_type is not looked up.
    missingId: {
      id = R.id.btn_add_to_calendar;
      AppCompatButton btnAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToCalendar == null) {
        break missingId;
      }

      id = R.id.btn_copy_link;
      AppCompatButton btnCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyLink == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.spin_schedule_type;
      Spinner spinScheduleType = ViewBindings.findChildViewById(rootView, id);
      if (spinScheduleType == null) {
        break missingId;
      }

      // The two buttons share a type, so their argument order must match the constructor's
      // parameters or the buttons would be swapped without any compile error.
      return new FragmentScheduleExportBinding((FrameLayout) rootView, btnAddToCalendar,
          btnCopyLink, etLink, spinScheduleType);
    }
    // This line is reached only through a break. The numeric id becomes a resource name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
