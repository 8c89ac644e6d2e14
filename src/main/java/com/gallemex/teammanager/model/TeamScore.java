/*
 * Plain data holder of one team's standings: played, won, drawn, lost, gf, ga, gd, points.
 */
package com.gallemex.teammanager.model;

public class TeamScore {
    public int team_id;
    public int played;
    public int won;
    public int drawn;
    public int lost;
    public int gf;
    public int ga;
    public int gd;
    public int points;

}
