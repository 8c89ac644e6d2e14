/*
 * Exposes the views of the fragment_all_event layout: a FrameLayout root, start and end date
 * EditTexts, a search icon, a LinearLayout for the season, an event ListView, and a
 * PowerSpinnerView from the skydoves powerspinner library. The inflate methods build the layout
 * and delegate to bind, which can also wrap a view that has already been inflated. bind resolves
 * all six views by id and either returns the holder or throws for the first one it cannot find.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.powerspinner.PowerSpinnerView;
import com.gallemex.teammanager.R;

public final class FragmentAllEventBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etEndDate;

  @NonNull
  public final EditText etStartDate;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llSeason;

  @NonNull
  public final ListView lvEvents;

  @NonNull
  public final PowerSpinnerView psvSeason;

  private FragmentAllEventBinding(@NonNull FrameLayout rootView, @NonNull EditText etEndDate,
      @NonNull EditText etStartDate, @NonNull ImageView ivSearch, @NonNull LinearLayout llSeason,
      @NonNull ListView lvEvents, @NonNull PowerSpinnerView psvSeason) {
    this.rootView = rootView;
    this.etEndDate = etEndDate;
    this.etStartDate = etStartDate;
    this.ivSearch = ivSearch;
    this.llSeason = llSeason;
    this.lvEvents = lvEvents;
    this.psvSeason = psvSeason;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent contribute layout parameters without adding
    // the view yet. The conditional addView then does the attaching, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order end date, start date, search icon, season layout, list, then season
    // spinner, and id is set before each one. If, say, iv_search is missing, id equals
    // R.id.iv_search when the block is left, and the remaining views are not searched.
    missingId: {
      id = R.id.et_end_date;
      EditText etEndDate = ViewBindings.findChildViewById(rootView, id);
      if (etEndDate == null) {
        break missingId;
      }

      id = R.id.et_start_date;
      EditText etStartDate = ViewBindings.findChildViewById(rootView, id);
      if (etStartDate == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_season;
      LinearLayout llSeason = ViewBindings.findChildViewById(rootView, id);
      if (llSeason == null) {
        break missingId;
      }

      id = R.id.lv_events;
      ListView lvEvents = ViewBindings.findChildViewById(rootView, id);
      if (lvEvents == null) {
        break missingId;
      }

      id = R.id.psv_season;
      // The lookup result is cast to PowerSpinnerView on assignment, so a view with this id of a
      // different class would throw ClassCastException instead of reaching the missing-id path.
      PowerSpinnerView psvSeason = ViewBindings.findChildViewById(rootView, id);
      if (psvSeason == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentAllEventBinding((FrameLayout) rootView, etEndDate, etStartDate, ivSearch,
          llSeason, lvEvents, psvSeason);
    }
    // This line is reached only by a break. It converts the failing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
