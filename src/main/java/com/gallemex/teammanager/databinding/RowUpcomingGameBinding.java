/*
 * Binds the views of the upcoming-game row layout: a horizontal row with two circular team logos,
 * the team names, and text for competition, date, result, round, season or division and venue. The
 * layout is built either by an inflate method or from a view that is already inflated, and both
 * paths go through bind. Bind looks up every child by id and returns a binding only when all ten
 * are found. The public fields then give direct typed access to the views, so callers can fill the
 * row without looking up ids again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class RowUpcomingGameBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the row; getRoot returns it to whoever adds the row to a
     * parent.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleImageView ivLocalTeamLogo;

    @NonNull
    public final CircleImageView ivVisitorTeamLogo;

    @NonNull
    public final TextView tvCompetition;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvGameResult;

    @NonNull
    public final TextView tvLocalTeamName;

    @NonNull
    public final TextView tvRound;

    @NonNull
    public final TextView tvSeasonDiv;

    @NonNull
    public final TextView tvVenue;

    @NonNull
    public final TextView tvVisitorTeamName;

    /**
     * Private, so bind is the only way to get an instance, and only after every required child
     * view has been found.
     */
    private RowUpcomingGameBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView ivLocalTeamLogo,
            @NonNull CircleImageView ivVisitorTeamLogo, @NonNull TextView tvCompetition, @NonNull TextView tvDate,
            @NonNull TextView tvGameResult, @NonNull TextView tvLocalTeamName, @NonNull TextView tvRound,
            @NonNull TextView tvSeasonDiv, @NonNull TextView tvVenue, @NonNull TextView tvVisitorTeamName) {
        this.rootView = rootView;
        this.ivLocalTeamLogo = ivLocalTeamLogo;
        this.ivVisitorTeamLogo = ivVisitorTeamLogo;
        this.tvCompetition = tvCompetition;
        this.tvDate = tvDate;
        this.tvGameResult = tvGameResult;
        this.tvLocalTeamName = tvLocalTeamName;
        this.tvRound = tvRound;
        this.tvSeasonDiv = tvSeasonDiv;
        this.tvVenue = tvVenue;
        this.tvVisitorTeamName = tvVisitorTeamName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    @NonNull
    public static RowUpcomingGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowUpcomingGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root take its layout params, while false keeps the inflater from
        // attaching it. The view is attached here only when attachToParent is true, and in that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.row_upcoming_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowUpcomingGameBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so that after a break the error message names
        // the view that failed.
        int id;
        // Each lookup leaves this labeled block at the first null, so only the first missing id is
        // reported, in the order listed here. For example, if tv_date is absent, the two logos and
        // tv_competition are found and the exception names tv_date.
        missingId: {
            id = R.id.iv_local_team_logo;
            CircleImageView ivLocalTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLocalTeamLogo == null) {
                break missingId;
            }

            id = R.id.iv_visitor_team_logo;
            CircleImageView ivVisitorTeamLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivVisitorTeamLogo == null) {
                break missingId;
            }

            id = R.id.tv_competition;
            TextView tvCompetition = ViewBindings.findChildViewById(rootView, id);
            if (tvCompetition == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_game_result;
            TextView tvGameResult = ViewBindings.findChildViewById(rootView, id);
            if (tvGameResult == null) {
                break missingId;
            }

            id = R.id.tv_local_team_name;
            TextView tvLocalTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvLocalTeamName == null) {
                break missingId;
            }

            id = R.id.tv_round;
            TextView tvRound = ViewBindings.findChildViewById(rootView, id);
            if (tvRound == null) {
                break missingId;
            }

            id = R.id.tv_season_div;
            TextView tvSeasonDiv = ViewBindings.findChildViewById(rootView, id);
            if (tvSeasonDiv == null) {
                break missingId;
            }

            id = R.id.tv_venue;
            TextView tvVenue = ViewBindings.findChildViewById(rootView, id);
            if (tvVenue == null) {
                break missingId;
            }

            id = R.id.tv_visitor_team_name;
            TextView tvVisitorTeamName = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitorTeamName == null) {
                break missingId;
            }

            // The cast needs the given root to be a LinearLayout; any other view type throws
            // ClassCastException here.
            return new RowUpcomingGameBinding((LinearLayout) rootView, ivLocalTeamLogo, ivVisitorTeamLogo,
                    tvCompetition, tvDate, tvGameResult, tvLocalTeamName, tvRound, tvSeasonDiv, tvVenue,
                    tvVisitorTeamName);
        }
        // Turns the numeric id into its full resource name, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
