/*
 * Pairs a team member with their match logs and assist logs.
 */
package com.gallemex.teammanager.model;

import java.util.ArrayList;

public class TeamMemberWithLog {
    public TeamMember team_member;
    public ArrayList<MatchLog> match_log_list;
    public ArrayList<MatchLog> match_log_assist_list;

}
