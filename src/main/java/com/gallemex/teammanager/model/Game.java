/*
 * Carries one match between a local and a visitor team, with teams, logos, colours, results,
 * timing rules and live match state, and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the Parcel constructor reads them back
 * in exactly that order. Booleans travel as 1/0 ints, the nested MatchInfo as a Gson JSON string
 * and MATCH_STATUS as its enum name. The framework rebuilds instances through CREATOR. Any new
 * field must be written and read at the same position in both methods.
 */
package com.gallemex.teammanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.gallemex.teammanager.common.MATCH_STATUS;

public class Game implements Parcelable {
    public int id;
    public String competition;
    public String season;
    public String roundrobin;
    public String venue;
    public int round;
    public int local_team_id;
    public int visitor_team_id;
    public String local_team_name;
    public String visitor_team_name;
    public String local_team_short_name;
    public String visitor_team_short_name;
    public String local_logo;
    public String local_logo_thumb;
    public String visitor_logo;
    public String visitor_logo_thumb;
    public String local_team_color;
    public String visitor_team_color;
    public int local_owner_id;
    public int visitor_owner_id;
    public String local_result;
    public String visitor_result;
    public String details;
    public String time;
    public String field;
    public int published;
    public String referee;
    public int active_referee;
    public String provisory;
    public boolean has_extra_time;
    public boolean has_penalty;
    public int half_time;
    public int extra_half_time;
    public boolean is_rolling_sub;
    public int match_period_id;

    /**
     * Parcelled as a single JSON string rather than field by field.
     */
    public MatchInfo match_info;
    public MATCH_STATUS match_status;
    public int match_start_time;

    public Game() {
    }

    /**
     * Reads in the same order as writeToParcel. A mismatch in order or type shifts every later
     * value, so both methods must change together.
     */
    public Game(Parcel parcel) {
        this.id = parcel.readInt();
        this.competition = parcel.readString();
        this.season = parcel.readString();
        this.roundrobin = parcel.readString();
        this.venue = parcel.readString();
        this.round = parcel.readInt();
        this.local_team_id = parcel.readInt();
        this.visitor_team_id = parcel.readInt();
        this.local_team_name = parcel.readString();
        this.visitor_team_name = parcel.readString();
        this.local_team_short_name = parcel.readString();
        this.visitor_team_short_name = parcel.readString();
        this.local_logo = parcel.readString();
        this.local_logo_thumb = parcel.readString();
        this.visitor_logo = parcel.readString();
        this.visitor_logo_thumb = parcel.readString();
        this.local_team_color = parcel.readString();
        this.visitor_team_color = parcel.readString();
        this.local_owner_id = parcel.readInt();
        this.visitor_owner_id = parcel.readInt();
        this.local_result = parcel.readString();
        this.visitor_result = parcel.readString();
        this.details = parcel.readString();
        this.time = parcel.readString();
        this.field = parcel.readString();
        this.published = parcel.readInt();
        this.referee = parcel.readString();
        this.active_referee = parcel.readInt();

        this.provisory = parcel.readString();
        // True only for exactly 1, matching the 1/0 that writeToParcel writes.
        this.has_extra_time = parcel.readInt() == 1;
        this.has_penalty = parcel.readInt() == 1;
        this.half_time = parcel.readInt();
        this.extra_half_time = parcel.readInt();
        this.is_rolling_sub = parcel.readInt() == 1;
        this.match_period_id = parcel.readInt();

        // Any exception while parsing the JSON falls back to a fresh MatchInfo with all counts
        // zero and both flags false.
        Gson gson = new Gson();
        try {
            this.match_info = gson.fromJson(parcel.readString(), MatchInfo.class);
        } catch (Exception e) {
            this.match_info = new MatchInfo();
        }

        try {
            // valueOf throws for a null or unknown name, and the catch turns that into IDLE_FIRST.
            // If an enum constant is renamed, older parcels come back with that status.
            this.match_status = MATCH_STATUS.valueOf(parcel.readString());
        } catch (Exception e) {
            this.match_status = MATCH_STATUS.IDLE_FIRST;
        }
        this.match_start_time = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // No file descriptors are parcelled, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.competition);
        dest.writeString(this.season);
        dest.writeString(this.roundrobin);
        dest.writeString(this.venue);
        dest.writeInt(this.round);
        dest.writeInt(this.local_team_id);
        dest.writeInt(this.visitor_team_id);
        dest.writeString(this.local_team_name);
        dest.writeString(this.visitor_team_name);
        dest.writeString(this.local_team_short_name);
        dest.writeString(this.visitor_team_short_name);
        dest.writeString(this.local_logo);
        dest.writeString(this.local_logo_thumb);
        dest.writeString(this.visitor_logo);
        dest.writeString(this.visitor_logo_thumb);
        dest.writeString(this.local_team_color);
        dest.writeString(this.visitor_team_color);
        dest.writeInt(this.local_owner_id);
        dest.writeInt(this.visitor_owner_id);
        dest.writeString(this.local_result);
        dest.writeString(this.visitor_result);
        dest.writeString(this.details);
        dest.writeString(this.time);
        dest.writeString(this.field);
        dest.writeInt(this.published);
        dest.writeString(this.referee);
        dest.writeInt(this.active_referee);

        dest.writeString(this.provisory);
        // Written as 1/0 ints because the constructor tests for == 1.
        dest.writeInt(this.has_extra_time ? 1 : 0);
        dest.writeInt(this.has_penalty ? 1 : 0);
        dest.writeInt(this.half_time);
        dest.writeInt(this.extra_half_time);
        dest.writeInt(this.is_rolling_sub ? 1 : 0);
        dest.writeInt(this.match_period_id);

        // Gson serialization means MatchInfo needs no Parcelable support of its own. The
        // constructor parses this string back.
        dest.writeString(new Gson().toJson(this.match_info));
        // a missing status is read back as IDLE_FIRST
        dest.writeString(this.match_status != null ? this.match_status.name() : null);
        dest.writeInt(this.match_start_time);
    }

    /**
     * Static factory the Parcelable contract requires. The framework uses it to rebuild Game
     * objects, and it delegates to the Parcel constructor.
     */
    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel source) {
            return new Game(source);
        }

        @Override
        public Game[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new Game[size];
        }
    };
}
