/*
 * Plain data holder for one recorded match event. It stores the event kind, the team and the time
 * as a string and in seconds, the players involved both by number and as TeamMember objects (main,
 * assist and out), plus goal type, misconduct and flags for a second yellow and a scored penalty.
 */
package com.gallemex.teammanager.model;

import com.gallemex.teammanager.common.GOAL_TYPE;
import com.gallemex.teammanager.common.MATCH_EVENT;
import com.gallemex.teammanager.common.SELECTED_TEAM;

public class MatchLog {
    public int id;
    public int player_number;
    public int player_number_assist;
    public int player_number_out;
    public String time;
    public MATCH_EVENT match_event;
    public boolean is_two_yellow_card;
    public boolean is_penalty_scored;
    public GOAL_TYPE goal_type;
    public Misconduct misconduct;
    public SELECTED_TEAM event_team;
    public TeamMember team_member;
    public TeamMember team_member_assist;
    public TeamMember team_member_out;
    public long uid;
    public int time_sec;
}
