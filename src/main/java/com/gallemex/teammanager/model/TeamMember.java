/*
 * Holds one member of a team, linking a user or child to a team with a shirt number, names,
 * contact details, images and team metadata. It implements Parcelable so Android can pass it
 * between components. writeToParcel writes the fields in a fixed order, the protected Parcel
 * constructor reads them back in that same order, and CREATOR rebuilds single instances and
 * arrays.
 */
package com.gallemex.teammanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TeamMember implements Parcelable {


    public int id;
    public int user_id;
    public int team_id;
    public int player_number;
    public int child_id;
    public boolean active;

    public String first_name;
    public String last_name;
    public String full_name;

    public String user_name;
    public String user_email;
    public String user_phone;

    public String img_member;
    public String img_member_thumb;

    public String team_name;
    public int team_owner_id;
    public int team_type_id;

    public TeamMember() {
    }

    /**
     * The read order follows writeToParcel, not the order the fields are declared. Both lists must
     * change together, or every later value shifts into the wrong field.
     */
    protected TeamMember(Parcel in) {
        this.id = in.readInt();
        this.player_number = in.readInt();
        this.team_id = in.readInt();
        this.user_id = in.readInt();
        this.child_id = in.readInt();
        // active travels as one byte, and any nonzero byte reads back as true.
        this.active = in.readByte() != 0;
        this.user_name = in.readString();
        this.user_email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.user_phone = in.readString();
        this.full_name = in.readString();
        this.img_member = in.readString();
        this.img_member_thumb = in.readString();
        this.team_name = in.readString();
        this.team_owner_id = in.readInt();
        this.team_type_id = in.readInt();
    }


    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.player_number);
        dest.writeInt(this.team_id);
        dest.writeInt(this.user_id);
        dest.writeInt(this.child_id);
        // Written as 1 or 0 to match the nonzero test in the constructor.
        dest.writeByte(active ? (byte) 1 : (byte) 0);
        dest.writeString(this.user_name);
        dest.writeString(this.user_email);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.user_phone);
        dest.writeString(this.full_name);
        dest.writeString(this.img_member);
        dest.writeString(this.img_member_thumb);
        dest.writeString(this.team_name);
        dest.writeInt(this.team_owner_id);
        dest.writeInt(this.team_type_id);
    }

    /**
     * Static factory the framework requires to rebuild TeamMember objects from a Parcel. It
     * delegates to the protected constructor.
     */
    public static final Creator<TeamMember> CREATOR = new Creator<TeamMember>() {
        @Override
        public TeamMember createFromParcel(Parcel source) {
            return new TeamMember(source);
        }

        @Override
        public TeamMember[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new TeamMember[size];
        }
    };


}
