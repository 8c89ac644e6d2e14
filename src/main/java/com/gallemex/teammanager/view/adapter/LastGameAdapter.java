/*
 * Supplies rows to an AdapterView from a caller's list of Game objects, one row_last_game layout
 * per game. getCount and getItem treat a null list as empty. getView builds a fresh row on each
 * call and fills in both teams' logos and names, the score, competition, season and round label,
 * venue and date. Unlike AllGameAdapter, the score is always shown as local - visitor, with no
 * special case for unplayed games.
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

public class LastGameAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Game> lastGameList;

    public LastGameAdapter(Context context, ArrayList<Game> lastGameList) {
        this.context = context;
        this.lastGameList = lastGameList;
    }

    @Override
    public int getCount() {
        return lastGameList != null ? lastGameList.size() : 0;
    }

    @Override
    public Game getItem(int position) {
        // Null only for a null list, and getCount is then 0, so no row asks for it.
        return lastGameList != null ? lastGameList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated anew on every call and convertView is ignored, so each row starts from the
        // layout's defaults.
        View v = inflater.inflate(R.layout.row_last_game, parent, false);

        Game game = getItem(position);
        CircleImageView ivLocalLogo = v.findViewById(R.id.iv_local_team_logo);
        CircleImageView ivVisitorLogo = v.findViewById(R.id.iv_visitor_team_logo);
        TextView tvLocalTeamName = v.findViewById(R.id.tv_local_team_name);
        TextView tvVisitorTeamName = v.findViewById(R.id.tv_visitor_team_name);
        TextView tvResult = v.findViewById(R.id.tv_game_result);
        TextView tvCompetition = v.findViewById(R.id.tv_competition);
        TextView tvSeasonDiv = v.findViewById(R.id.tv_season_div);
        TextView tvVenue = v.findViewById(R.id.tv_venue);
        TextView tvDate = v.findViewById(R.id.tv_date);
        TextView tvRound = v.findViewById(R.id.tv_round);

        UIUtils.setTeamLogoImage(context, game.local_logo_thumb, ivLocalLogo);
        UIUtils.setTeamLogoImage(context, game.visitor_logo_thumb, ivVisitorLogo);
        tvLocalTeamName.setText(game.local_team_name);
        tvVisitorTeamName.setText(game.visitor_team_name);
        // A missing result becomes an empty string: local "1" with visitor null gives "1 - ", and
        // both null give " - ".
        tvResult.setText(
                (game.local_result != null ? game.local_result : "") +
                 " - " +
                (game.visitor_result != null ? game.visitor_result : ""));
        tvCompetition.setText(game.competition);
        tvSeasonDiv.setText(game.season + " - " + game.roundrobin);
        // Builds, for example, "Round 3" from the int round.
        tvRound.setText("Round " + game.round);
        tvVenue.setText(game.venue);
        tvDate.setText(game.time);

        // Hides a missing venue or date but keeps its space in the row.
        tvVenue.setVisibility((game.venue == null) ? View.INVISIBLE : View.VISIBLE);
        tvDate.setVisibility((game.time == null) ? View.INVISIBLE : View.VISIBLE);
        return v;
    }

}
