/*
 * Plain data holder pairing a numeric id with a team type name.
 */
package com.gallemex.teammanager.model;

public class TeamType {

    public int id;
    public String team_type;

}
