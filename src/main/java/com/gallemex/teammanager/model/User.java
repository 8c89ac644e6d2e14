/*
 * Plain data holder for a user profile: identity and contact strings, birthday, height, weight,
 * image references, a verified flag and a role id.
 */
package com.gallemex.teammanager.model;

public class User {

    public int id;
    public String email;
    public String name;
    public String first_name;
    public String last_name;
    public String gender;
    public String phone;
    public String country;
    public String birthday;
    public float height;
    public float weight;
    public String img_member;
    public String img_member_thumb;
    public boolean verified;
    public int role_id;

}
