/*
 * Builds the rows of a match event log for a list view and shows the MatchLog list in reverse
 * order, so its last entry comes first. Each row shows the minute, the acting team's short name
 * and logo from the shared Game, player photos, an event icon, and a text line whose format
 * depends on the event and goal type. The layout is inflated fresh on every getView call, so each
 * row starts from the layout's default visibilities.
 */
package com.gallemex.teammanager.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.GOAL_TYPE;
import com.gallemex.teammanager.common.SELECTED_TEAM;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.model.MatchLog;

import java.util.ArrayList;

public class MatchResultLogAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<MatchLog> matchLogList;
    private Game game;

    @Override
    public int getCount() {
        return matchLogList != null ? matchLogList.size() : 0;
    }

    @Override
    public MatchLog getItem(int i) {
        // Reverses the order: with 5 logs, i = 0 returns index 4 and i = 4 returns index 0.
        return matchLogList != null ? matchLogList.get(matchLogList.size() - i - 1) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MatchLog matchLog = getItem(i);

        // inflate view
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // The view passed in is not reused, so visibility changes made below affect only this new
        // row.
        view = inflater.inflate(R.layout.row_match_result_log, viewGroup, false);

        TextView tvMatchTime = view.findViewById(R.id.tv_match_time);
        TextView tvTeamName = view.findViewById(R.id.tv_team_name);
        ImageView ivTeamLogo = view.findViewById(R.id.iv_team_logo);
        ImageView ivMatchEvent = view.findViewById(R.id.iv_match_event);
        TextView tvPlayerInfo = view.findViewById(R.id.tv_player_info);
        ImageView ivTeamMember = view.findViewById(R.id.iv_team_member);
        ImageView ivTeamMemberAssist = view.findViewById(R.id.iv_team_member_assist);
        LinearLayout llSub = view.findViewById(R.id.ll_sub);
        ImageView ivTeamMemberIn = view.findViewById(R.id.iv_team_member_in);
        ImageView ivTeamMemberOut = view.findViewById(R.id.iv_team_member_out);

        // Strips "MIN" from the time string, so "45MIN" shows as "45".
        tvMatchTime.setText(matchLog.time.replace("MIN", ""));
        tvTeamName.setText(getTeamShortName(matchLog.event_team));

        // Any event_team other than LOCAL_TEAM gets the visitor logo.
        String teamLogo = matchLog.event_team == SELECTED_TEAM.LOCAL_TEAM ? game.local_logo_thumb : game.visitor_logo_thumb;
        UIUtils.setTeamLogoImage(this.context, teamLogo, ivTeamLogo);

        // team_member's photo also fills the incoming-player image of a substitution row. Without
        // a member or thumbnail, the member drawable is used.
        if(matchLog.team_member != null && matchLog.team_member.img_member_thumb != null) {
            UIUtils.setImageToView(this.context, matchLog.team_member.img_member_thumb, ivTeamMember);
            UIUtils.setImageToView(this.context, matchLog.team_member.img_member_thumb, ivTeamMemberIn);
        } else {
            ivTeamMember.setImageResource(R.drawable.member);
            ivTeamMemberIn.setImageResource(R.drawable.member);
        }

        if(matchLog.team_member_assist != null && matchLog.team_member_assist.img_member_thumb != null) {
            UIUtils.setImageToView(this.context, matchLog.team_member_assist.img_member_thumb, ivTeamMemberAssist);
        } else {
            ivTeamMemberAssist.setImageResource(R.drawable.member);
        }

        if(matchLog.team_member_out != null && matchLog.team_member_out.img_member_thumb != null) {
            UIUtils.setImageToView(this.context, matchLog.team_member_out.img_member_thumb, ivTeamMemberOut);
        } else {
            ivTeamMemberOut.setImageResource(R.drawable.member);
        }

        // Defaults for non-substitution rows show the single player image and hide the
        // substitution pair; EVENT_SUB switches both.
        ivTeamMember.setVisibility(View.VISIBLE);
        llSub.setVisibility(View.GONE);

        String matchEventInfo = "";
        switch (matchLog.match_event) {
            case EVENT_GOAL:
                // Own goals get " (OG)". Only GOAL_SCORE goals show an assist, and only when the
                // assist number is above 0 or an assist member exists, e.g. "9. A << 7. B". A
                // missing member prints an empty name.
                if (matchLog.goal_type == GOAL_TYPE.GOAL_OWN) {
                    ivMatchEvent.setImageResource(R.drawable.own_goal);
                    matchEventInfo = String.format("%d. %s (OG)", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "");
                } else {
                    ivMatchEvent.setImageResource(R.drawable.goal);
                    matchEventInfo = String.format("%d. %s", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "");

                    if (matchLog.goal_type == GOAL_TYPE.GOAL_SCORE) {
                        if (matchLog.player_number_assist > 0 || matchLog.team_member_assist != null) {
                            matchEventInfo = String.format("%d. %s << %d. %s", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "", matchLog.player_number_assist, matchLog.team_member_assist != null ? matchLog.team_member_assist.full_name : "");
                            ivTeamMemberAssist.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;

            case EVENT_SUB:
                ivTeamMember.setVisibility(View.GONE);
                llSub.setVisibility(View.VISIBLE);
                ivMatchEvent.setImageResource(R.drawable.sub);
                // Incoming player first and outgoing player second, e.g. "12. A <> 4. B".
                matchEventInfo = String.format("%d. %s <> %d. %s", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "", matchLog.player_number_out, matchLog.team_member_out != null ? matchLog.team_member_out.full_name : "");
                break;

            case EVENT_PENALTY:
                if (matchLog.is_penalty_scored) {
                    ivMatchEvent.setImageResource(R.drawable.penalty);
                    matchEventInfo = String.format("%d. %s", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "");
                } else {
                    ivMatchEvent.setImageResource(R.drawable.penalty_failed);
                    // A missed penalty gets a separate icon and an "(X)" mark.
                    matchEventInfo = String.format("%d. %s (X)", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "");
                }
                break;

            case EVENT_YELLOW_CARD:
                ivMatchEvent.setImageResource(R.drawable.yellow_card);
                // Cards append the misconduct code in brackets, or empty brackets when there is
                // none.
                matchEventInfo = String.format("%d. %s (%s)", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "", matchLog.misconduct != null ? matchLog.misconduct.code : "");
                break;

            case EVENT_RED_CARD:
                ivMatchEvent.setImageResource(R.drawable.red_card);
                matchEventInfo = String.format("%d. %s (%s)", matchLog.player_number, matchLog.team_member != null ? matchLog.team_member.full_name : "", matchLog.misconduct != null ? matchLog.misconduct.code : "");
                break;

            // Other event types keep the layout's icon and get an empty text line.
            default:
                break;
        }
        tvPlayerInfo.setText(matchEventInfo);

        return view;
    }

    public MatchResultLogAdapter(Context context, ArrayList<MatchLog> matchLogList, Game game) {
        this.context = context;
        this.matchLogList = matchLogList;
        this.game = game;
    }

    /**
     * Uses the game's short names when they are non-empty and otherwise derives them from the full
     * names through Util.getTeamShortName. If both come out equal they get "-L" and "-V" added, so
     * "ABC" and "ABC" become "ABC-L" and "ABC-V". Any value other than LOCAL_TEAM returns the
     * visitor's name.
     */
    String getTeamShortName(SELECTED_TEAM selTeam) {
        String local_team_short_name = game.local_team_short_name != null && !game.local_team_short_name.isEmpty() ? game.local_team_short_name : Util.getTeamShortName(game.local_team_name);
        String visitor_team_short_name = game.visitor_team_short_name != null && !game.visitor_team_short_name.isEmpty() ? game.visitor_team_short_name : Util.getTeamShortName(game.visitor_team_name);

        if (local_team_short_name.equals(visitor_team_short_name)) {
            local_team_short_name += "-L";
            visitor_team_short_name += "-V";
        }

        return selTeam == SELECTED_TEAM.LOCAL_TEAM ? local_team_short_name : visitor_team_short_name;
    }
}
