/*
 * Plain data holder of per-side match tallies, mirrored for local and visitor: goals, card and
 * substitution counts, card details as strings, and penalty score and attempts, plus flags for
 * whether penalties and extra time were played. Game parcels it as Gson JSON.
 */
package com.gallemex.teammanager.model;

public class MatchInfo {

    public int local_goal;
    public int local_yellow_card_cnt;
    public int local_red_card_cnt;
    public int local_sub_cnt;
    public String local_yellow_card;
    public String local_red_card;
    public int local_penalty_score;
    public int local_penalty_attempts;

    public int visitor_goal;
    public int visitor_yellow_card_cnt;
    public int visitor_red_card_cnt;
    public int visitor_sub_cnt;
    public String visitor_yellow_card;
    public String visitor_red_card;
    public int visitor_penalty_score;
    public int visitor_penalty_attempts;

    public boolean is_penalty_played;
    public boolean is_extra_time_played;


}
