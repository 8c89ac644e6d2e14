/*
 * Plain data holder pairing a numeric id with an email address.
 */
package com.gallemex.teammanager.model;

public class Player {

    public int id;
    public String email;

}
