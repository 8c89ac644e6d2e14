package com.gallemex.teammanager.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable team record, as team/my_teams lists it and as the team screens take it under the
 * "team" intent extra. The Parcel constructor and writeToParcel list the same fields in the same
 * order and types.
 */
public class Team implements Parcelable {
    public int id;
    public String name;
    public String short_name;
    public String notes;
    public String team_type;
    public String img_logo_thumb;

    public Team() {
    }

    public Team(Parcel parcel) {
        this.id = parcel.readInt();
        this.name = parcel.readString();
        this.short_name = parcel.readString();
        this.notes = parcel.readString();
        this.team_type = parcel.readString();
        this.img_logo_thumb = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.short_name);
        dest.writeString(this.notes);
        dest.writeString(this.team_type);
        dest.writeString(this.img_logo_thumb);
    }

    public static final Creator<Team> CREATOR = new Creator<Team>() {
        @Override
        public Team createFromParcel(Parcel source) {
            return new Team(source);
        }

        @Override
        public Team[] newArray(int size) {
            return new Team[size];
        }
    };
}
