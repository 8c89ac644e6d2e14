/*
 * Plain data holder for a misconduct entry: id, type, description, code.
 */
package com.gallemex.teammanager.model;

public class Misconduct {
    public int id;
    public String type;
    public String description;
    public String code;
}
