/*
 * Gives typed access to the seven count TextViews of the fragment_match_stats layout and its
 * FrameLayout root. The seven counts are goals, own goals, penalty attempts, penalty failures,
 * penalty scores, red cards and yellow cards. The inflate methods inflate the layout and pass it
 * to bind, and bind can also wrap a view that has already been inflated. bind resolves each
 * TextView by id and builds the holder only when all seven exist.
 */
package com.gallemex.teammanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gallemex.teammanager.R;

public final class FragmentMatchStatsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * All seven count fields share the type TextView, so they are told apart only by the constructor
   * parameter they are assigned from.
   */
  @NonNull
  public final TextView tvGoalCnt;

  @NonNull
  public final TextView tvOwnGoalCnt;

  @NonNull
  public final TextView tvPenaltyAttemptsCnt;

  @NonNull
  public final TextView tvPenaltyFailCnt;

  @NonNull
  public final TextView tvPenaltyScoreCnt;

  @NonNull
  public final TextView tvRedCardCnt;

  @NonNull
  public final TextView tvYellowCardCnt;

  private FragmentMatchStatsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGoalCnt,
      @NonNull TextView tvOwnGoalCnt, @NonNull TextView tvPenaltyAttemptsCnt,
      @NonNull TextView tvPenaltyFailCnt, @NonNull TextView tvPenaltyScoreCnt,
      @NonNull TextView tvRedCardCnt, @NonNull TextView tvYellowCardCnt) {
    this.rootView = rootView;
    this.tvGoalCnt = tvGoalCnt;
    this.tvOwnGoalCnt = tvOwnGoalCnt;
    this.tvPenaltyAttemptsCnt = tvPenaltyAttemptsCnt;
    this.tvPenaltyFailCnt = tvPenaltyFailCnt;
    this.tvPenaltyScoreCnt = tvPenaltyScoreCnt;
    this.tvRedCardCnt = tvRedCardCnt;
    this.tvYellowCardCnt = tvYellowCardCnt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMatchStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done by the addView below.
    // Passing attachToParent true with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_match_stats, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMatchStatsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ids are checked from goal count down to yellow card count, with id set before each
    // lookup. For example, if tv_penalty_fail_cnt is missing, id equals R.id.tv_penalty_fail_cnt
    // at the break, and the three later views are never searched.
    missingId: {
      id = R.id.tv_goal_cnt;
      TextView tvGoalCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoalCnt == null) {
        break missingId;
      }

      id = R.id.tv_own_goal_cnt;
      TextView tvOwnGoalCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnGoalCnt == null) {
        break missingId;
      }

      id = R.id.tv_penalty_attempts_cnt;
      TextView tvPenaltyAttemptsCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyAttemptsCnt == null) {
        break missingId;
      }

      id = R.id.tv_penalty_fail_cnt;
      TextView tvPenaltyFailCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyFailCnt == null) {
        break missingId;
      }

      id = R.id.tv_penalty_score_cnt;
      TextView tvPenaltyScoreCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyScoreCnt == null) {
        break missingId;
      }

      id = R.id.tv_red_card_cnt;
      TextView tvRedCardCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvRedCardCnt == null) {
        break missingId;
      }

      id = R.id.tv_yellow_card_cnt;
      TextView tvYellowCardCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvYellowCardCnt == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order exactly. Because every
      // argument is a TextView, swapping two of them would still compile but would put the wrong
      // view in a field.
      return new FragmentMatchStatsBinding((FrameLayout) rootView, tvGoalCnt, tvOwnGoalCnt,
          tvPenaltyAttemptsCnt, tvPenaltyFailCnt, tvPenaltyScoreCnt, tvRedCardCnt, tvYellowCardCnt);
    }
    // This line runs only after a break. It turns the first missing id into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
