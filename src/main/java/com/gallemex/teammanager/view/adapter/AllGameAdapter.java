/*
 * Feeds an AdapterView with one row per Game from a list supplied by the caller. getCount and
 * getItem read that list and treat a null list as empty. getView inflates a fresh row_all_game
 * layout and fills in the team logos and names, the result, competition, season and round, venue
 * and date. Games with both results null show VS on a separate background.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Game;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class AllGameAdapter extends BaseAdapter {

    private Context context;
    /**
     * Not copied: the adapter reads the caller's list directly, so later changes to that list show
     * when rows are next built.
     */
    private ArrayList<Game> allGameList;

    public AllGameAdapter(Context context, ArrayList<Game> allGameList) {
        this.context = context;
        this.allGameList = allGameList;
    }

    @Override
    public int getCount() {
        return allGameList != null ? allGameList.size() : 0;
    }

    @Override
    public Game getItem(int position) {
        // Null only when the list is null, and then getCount is 0, so no row requests an item.
        return allGameList != null ? allGameList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is never reused. Each row starts
        // from the layout's defaults, so the VS background set below cannot leak into a played
        // game's row.
        View v = inflater.inflate(R.layout.row_all_game, parent, false);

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
        LinearLayout llResult = v.findViewById(R.id.ll_game_result);

        UIUtils.setTeamLogoImage(context, game.local_logo_thumb, ivLocalLogo);
        UIUtils.setTeamLogoImage(context, game.visitor_logo_thumb, ivVisitorLogo);
        tvLocalTeamName.setText(game.local_team_name);
        tvVisitorTeamName.setText(game.visitor_team_name);

        // Both results null means the game is unplayed, so the row shows VS. If only one side is
        // missing, it shows as 0: local "2" with visitor null gives "2 - 0".
        if( game.local_result == null && game.visitor_result == null){
            tvResult.setText("VS");
            llResult.setBackgroundResource(R.drawable.bg_game_result_2);
        } else {
            tvResult.setText(
                    (game.local_result != null ? game.local_result : "0") +
                            " - " +
                            (game.visitor_result != null ? game.visitor_result : "0"));
        }

        tvCompetition.setText(game.competition);
        tvSeasonDiv.setText(game.season + " - " + game.roundrobin);
        // Builds, for example, "Round 3" from the int round.
        tvRound.setText("Round " + game.round);
        tvVenue.setText(game.venue);
        tvDate.setText(game.time);

        // INVISIBLE rather than GONE keeps each row's layout the same whether or not the venue or
        // date is present.
        tvVenue.setVisibility((game.venue == null) ? View.INVISIBLE : View.VISIBLE);
        tvDate.setVisibility((game.time == null) ? View.INVISIBLE : View.VISIBLE);
        return v;
    }

}
