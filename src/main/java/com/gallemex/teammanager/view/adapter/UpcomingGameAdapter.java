/*
 * Backs a list of upcoming games. It turns each Game into a row showing both teams' logos and
 * names, the competition, season and round-robin, round number, venue and time. A null game list
 * is shown as empty. Each getView call inflates a fresh row_upcoming_game view and fills it from
 * the Game at that position.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Game;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class UpcomingGameAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Game> upcomingGameList;

    public UpcomingGameAdapter(Context context, ArrayList<Game> upcomingGameList) {
        mContext = context;
        this.upcomingGameList = upcomingGameList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getItem's null branch is not reached through the list
        // view.
        return upcomingGameList != null ? upcomingGameList.size() : 0;
    }

    @Override
    public Game getItem(int position) {
        return upcomingGameList != null ? upcomingGameList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        View rowView = LayoutInflater.from(mContext).inflate(R.layout.row_upcoming_game, parent, false);

        Game upcomingGame = getItem(position);

        // get UI component
        CircleImageView ivLocalTeamLogo = rowView.findViewById(R.id.iv_local_team_logo);
        CircleImageView ivVisitorTeamLogo = rowView.findViewById(R.id.iv_visitor_team_logo);
        TextView tvLocalTeamName = rowView.findViewById(R.id.tv_local_team_name);
        TextView tvVisitorTeamName = rowView.findViewById(R.id.tv_visitor_team_name);
        TextView tvCompetition = rowView.findViewById(R.id.tv_competition);
        TextView tvSeasonDiv = rowView.findViewById(R.id.tv_season_div);
        TextView tvVenue = rowView.findViewById(R.id.tv_venue);
        TextView tvDate = rowView.findViewById(R.id.tv_date);
        TextView tvRound = rowView.findViewById(R.id.tv_round);

        // set UI data
        UIUtils.setTeamLogoImage(mContext, upcomingGame.local_logo_thumb, ivLocalTeamLogo);
        // Each logo is looked up from the game's own thumbnail field for that side, unlike the
        // team list, which passes a whole Team.
        UIUtils.setTeamLogoImage(mContext, upcomingGame.visitor_logo_thumb, ivVisitorTeamLogo);
        tvLocalTeamName.setText(upcomingGame.local_team_name);
        tvVisitorTeamName.setText(upcomingGame.visitor_team_name);
        tvCompetition.setText(upcomingGame.competition);
        // Joins the two fields with " - ". Values "A" and "B" display as "A - B".
        tvSeasonDiv.setText(upcomingGame.season + " - " + upcomingGame.roundrobin);
        // The round number is appended to a fixed "Round " prefix, so round 5 shows "Round 5".
        tvRound.setText("Round " + upcomingGame.round);
        tvVenue.setText(upcomingGame.venue);
        tvDate.setText(upcomingGame.time);
        // INVISIBLE rather than GONE keeps the empty venue's space in the layout, so the other
        // views do not shift.
        tvVenue.setVisibility(upcomingGame.venue == null ? View.INVISIBLE : View.VISIBLE);
        // A null time hides the date text the same way, still holding its place in the row.
        tvDate.setVisibility(upcomingGame.time == null ? View.INVISIBLE : View.VISIBLE);

        return rowView;
    }
}
