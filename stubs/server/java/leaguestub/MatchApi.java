// Part of the league REST API stand-in (see LeagueServer): team colours and what the referee
// recorded for a fixture (its match log and the teams' officials).
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MatchApi {

    static void register(LeagueServer s) {
        s.route("POST", "team/update_team_color", req -> {
            JsonObject user = req.user();
            String color = req.required("team_color");
            JsonObject team = s.found("teams", req.intParam("team_id"), "Team");
            if (team.get("owner_id").getAsInt() != user.get("id").getAsInt()) {
                throw new Req.Failure(403, "This action is unauthorized.");
            }
            team.addProperty("team_color", color);
            return Reply.ok(200, "team", TeamApi.teamJson(s, team));
        });

        s.route("GET", "referee/get_match_log_list", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            JsonArray logs = new JsonArray();
            for (JsonObject row : logRows(s, fixture)) logs.add(logJson(s, fixture, row));
            return Reply.ok(200, "match_log_list", logs);
        });

        s.route("GET", "referee/get_team_member_list_with_log", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            return Reply.ok(200, "local_team_member_list", membersWithLog(s, fixture, "LOCAL_TEAM"),
                    "visitor_team_member_list", membersWithLog(s, fixture, "VISITOR_TEAM"));
        });

        s.route("GET", "referee/get_team_officials", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            return Reply.ok(200, "local_team_officials", officials(s, fixture, "local_team_id"),
                    "visitor_team_officials", officials(s, fixture, "visitor_team_id"));
        });
    }

    private static int teamOf(JsonObject fixture, String side) {
        return fixture.get(side.equals("LOCAL_TEAM") ? "local_team_id" : "visitor_team_id").getAsInt();
    }

    /** The fixture's match_logs rows, in match order. */
    static List<JsonObject> logRows(LeagueServer s, JsonObject fixture) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table("match_logs")) {
            if (e.getAsJsonObject().get("fixture_id").getAsInt() == fixture.get("id").getAsInt()) rows.add(e.getAsJsonObject());
        }
        rows.sort((a, b) -> a.get("time_sec").getAsInt() - b.get("time_sec").getAsInt());
        return rows;
    }

    /**
     * A log row as the app's MatchLog reads it. The referee records shirt numbers; each is matched
     * to the member of the event's team who wears it in the fixture's season (null when none does).
     */
    private static JsonObject logJson(LeagueServer s, JsonObject fixture, JsonObject row) {
        JsonObject log = row.deepCopy();
        int teamId = teamOf(fixture, row.get("event_team").getAsString());
        int seasonId = fixture.get("season_id").getAsInt();
        log.add("team_member", member(s, teamId, seasonId, row.get("player_number").getAsInt()));
        log.add("team_member_assist", member(s, teamId, seasonId, row.get("player_number_assist").getAsInt()));
        log.add("team_member_out", member(s, teamId, seasonId, row.get("player_number_out").getAsInt()));
        return log;
    }

    private static JsonElement member(LeagueServer s, int teamId, int seasonId, int number) {
        if (number <= 0) return JsonNull.INSTANCE;
        for (JsonElement e : s.table("team_members")) {
            JsonObject tm = e.getAsJsonObject();
            if (tm.get("team_id").getAsInt() == teamId && tm.get("season_id").getAsInt() == seasonId
                    && tm.get("player_number").getAsInt() == number) return memberJson(s, tm);
        }
        return JsonNull.INSTANCE;
    }

    /** A team_members row as the app's TeamMember reads it: names and photo of its user or child. */
    private static JsonObject memberJson(LeagueServer s, JsonObject tm) {
        JsonObject out = tm.deepCopy();
        JsonObject child = tm.get("child_id").getAsInt() > 0 ? s.find("children", tm.get("child_id").getAsInt()) : null;
        JsonObject person = child != null ? child : s.find("users", tm.get("user_id").getAsInt());
        if (person != null) {
            out.add("first_name", person.get("first_name"));
            out.add("last_name", person.get("last_name"));
            out.addProperty("full_name", child != null ? child.get("name").getAsString()
                    : person.get("first_name").getAsString() + " " + person.get("last_name").getAsString());
            out.add("img_member", person.get("img_member"));
            out.add("img_member_thumb", person.get("img_member_thumb"));
        }
        return out;
    }

    /**
     * The members of one side (its team's active members in the fixture's season), each with the events
     * in which that side's log names the member's number (as player, or as the one going off), and
     * the goals the member assisted.
     */
    private static JsonArray membersWithLog(LeagueServer s, JsonObject fixture, String side) {
        int teamId = teamOf(fixture, side);
        int seasonId = fixture.get("season_id").getAsInt();
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("team_members")) {
            JsonObject tm = e.getAsJsonObject();
            if (tm.get("team_id").getAsInt() != teamId || tm.get("season_id").getAsInt() != seasonId
                    || !tm.get("active").getAsBoolean()) continue;
            int number = tm.get("player_number").getAsInt();
            JsonArray logs = new JsonArray();
            JsonArray assists = new JsonArray();
            for (JsonObject row : logRows(s, fixture)) {
                if (!row.get("event_team").getAsString().equals(side)) continue;
                if (row.get("player_number").getAsInt() == number || row.get("player_number_out").getAsInt() == number) {
                    logs.add(logJson(s, fixture, row));
                }
                if (row.get("player_number_assist").getAsInt() == number) assists.add(logJson(s, fixture, row));
            }
            JsonObject item = new JsonObject();
            item.add("team_member", memberJson(s, tm));
            item.add("match_log_list", logs);
            item.add("match_log_assist_list", assists);
            list.add(item);
        }
        return list;
    }

    /** One side's officials for the fixture: its manager as the app's User reads it, or null. */
    private static JsonObject officials(LeagueServer s, JsonObject fixture, String teamKey) {
        JsonObject out = new JsonObject();
        out.add("manager", JsonNull.INSTANCE);
        for (JsonElement e : s.table("officials")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("fixture_id").getAsInt() == fixture.get("id").getAsInt()
                    && row.get("team_id").getAsInt() == fixture.get(teamKey).getAsInt()
                    && row.get("role").getAsString().equals("manager")) {
                JsonObject user = AuthApi.publicUser(s.find("users", row.get("user_id").getAsInt()));
                user.addProperty("name", user.get("first_name").getAsString() + " " + user.get("last_name").getAsString());
                out.add("manager", user);
            }
        }
        return out;
    }
}
