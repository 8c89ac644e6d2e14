/*
 * Data holder for a season's id, name, competition id and divisions.
 */
package com.gallemex.teammanager.model;

import java.util.ArrayList;

public class Season {
    public int id;
    public int competition_id;
    public String name;
    public ArrayList<Division> divisionList;
}
