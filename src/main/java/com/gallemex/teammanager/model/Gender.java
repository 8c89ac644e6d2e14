/*
 * Plain data holder pairing a numeric id with a gender string.
 */
package com.gallemex.teammanager.model;

public class Gender {

    public int id;
    public String gender;

}
