/*
 * Plain data holder pairing a numeric id with a name.
 */
package com.gallemex.teammanager.model;

public class ChildSimple {

    public int id;
    public String name;

}
