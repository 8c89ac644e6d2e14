/*
 * Data holder for one lineup slot: team member, shirt number and x/y position.
 */
package com.gallemex.teammanager.model;

public class TeamLineUp {

    public int id;
    public int team_id;
    public int player_number;
    public float pos_x;
    public float pos_y;
    public TeamMember team_member;

    public TeamLineUp() {
    }

    /**
     * Copies field by field. team_member stays the same shared object, and a null source leaves
     * zeros and nulls.
     */
    public TeamLineUp(TeamLineUp src) {
        if (src != null) {
            this.id = src.id;
            this.team_id = src.team_id;
            this.team_member = src.team_member;
            this.player_number = src.player_number;
            this.pos_x = src.pos_x;
            this.pos_y = src.pos_y;
        }
    }

}
