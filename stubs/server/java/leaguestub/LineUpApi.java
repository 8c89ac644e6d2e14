// Part of the league REST API stand-in (see LeagueServer): line-ups and the players they are picked
// from. Table line_ups holds a team's line-up for a season, fixture_line_ups a side's line-up for
// one fixture: one row per player on the pitch {id, season_id or fixture_id, team_id,
// team_member_id (0: none), player_number, pos_x, pos_y}. A player is an active team_members row
// of the team in that season.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

class LineUpApi {

    static void register(LeagueServer s) {
        s.route("GET", "team/{season_id}/{team_id}/line_up", req -> {
            req.user();
            int seasonId = season(s, req), teamId = team(s, req);
            return Reply.ok(200, "line_up", lineUp(s, teamId, rows(s, "line_ups", "season_id", seasonId, teamId), players(s, seasonId, teamId)));
        });

        s.route("POST", "team/{season_id}/{team_id}/line_up", req -> {
            req.user();
            int seasonId = season(s, req), teamId = team(s, req);
            List<JsonObject> players = players(s, seasonId, teamId);
            List<JsonObject> rows = store(s, req, "line_ups", "season_id", seasonId, teamId, players);
            return Reply.ok(200, "line_up", lineUp(s, teamId, rows, players));
        });

        s.route("GET", "fixture/team_line_up", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            int teamId = side(fixture, req), seasonId = fixture.get("season_id").getAsInt();
            List<JsonObject> rows = rows(s, "fixture_line_ups", "fixture_id", fixture.get("id").getAsInt(), teamId);
            // Until the fixture has its own line-up, the team's line-up for the season stands.
            if (rows.isEmpty()) rows = rows(s, "line_ups", "season_id", seasonId, teamId);
            return Reply.ok(200, "line_up", lineUp(s, teamId, rows, players(s, seasonId, teamId)));
        });

        s.route("POST", "fixture/team_line_up", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            int teamId = side(fixture, req);
            List<JsonObject> players = players(s, fixture.get("season_id").getAsInt(), teamId);
            List<JsonObject> rows = store(s, req, "fixture_line_ups", "fixture_id", fixture.get("id").getAsInt(), teamId, players);
            return Reply.ok(200, "line_up", lineUp(s, teamId, rows, players));
        });

        s.route("POST", "team_member/players", req -> {
            req.user();
            return Reply.ok(200, "players", memberList(s, players(s, season(s, req), team(s, req))));
        });

        s.route("POST", "team_member/fixture_players", req -> {
            req.user();
            JsonObject fixture = s.found("fixtures", req.intParam("fixture_id"), "Fixture");
            return Reply.ok(200, "players", memberList(s, players(s, fixture.get("season_id").getAsInt(), side(fixture, req))));
        });
    }

    private static int season(LeagueServer s, Req req) {
        return s.found("seasons", req.intParam("season_id"), "Season").get("id").getAsInt();
    }

    private static int team(LeagueServer s, Req req) {
        return s.found("teams", req.intParam("team_id"), "Team").get("id").getAsInt();
    }

    /** The team_id of the request, which must be one of the fixture's two sides. */
    private static int side(JsonObject fixture, Req req) {
        int teamId = req.intParam("team_id");
        if (teamId != fixture.get("local_team_id").getAsInt() && teamId != fixture.get("visitor_team_id").getAsInt()) {
            throw new Req.Failure(422, "The team does not play this fixture.");
        }
        return teamId;
    }

    /** The active team_members rows of the team in the season. */
    private static List<JsonObject> players(LeagueServer s, int seasonId, int teamId) {
        List<JsonObject> players = new ArrayList<>();
        for (JsonElement e : s.table("team_members")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("team_id").getAsInt() == teamId && m.get("season_id").getAsInt() == seasonId && m.get("active").getAsBoolean()) players.add(m);
        }
        return players;
    }

    private static List<JsonObject> rows(LeagueServer s, String table, String key, int keyId, int teamId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(key).getAsInt() == keyId && row.get("team_id").getAsInt() == teamId) rows.add(row);
        }
        return rows;
    }

    /** How many players a side puts on the pitch: the number the team type starts with ("11 vs 11"). */
    private static int fullNumber(LeagueServer s, int teamId) {
        JsonObject type = s.find("team_types", s.find("teams", teamId).get("team_type_id").getAsInt());
        return Integer.parseInt(type.get("players").getAsString().split(" ")[0]);
    }

    /** Replaces the team's rows under keyId by the line_up_list the app sends: a JSON string of its TeamLineUp list. */
    private static List<JsonObject> store(LeagueServer s, Req req, String table, String key, int keyId, int teamId, List<JsonObject> players) {
        JsonArray list;
        try {
            list = JsonParser.parseString(req.required("line_up_list")).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Req.Failure(422, "The line up list must be a list.");
        }
        if (list.size() > fullNumber(s, teamId)) throw new Req.Failure(422, "The line-up has more players than the team type allows.");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject entry = e.getAsJsonObject();
            int memberId = entry.has("team_member") ? entry.getAsJsonObject("team_member").get("id").getAsInt() : 0;
            if (memberId != 0 && players.stream().noneMatch(p -> p.get("id").getAsInt() == memberId)) {
                throw new Req.Failure(422, "The selected team member is invalid.");
            }
            JsonObject row = new JsonObject();
            row.addProperty(key, keyId);
            row.addProperty("team_id", teamId);
            row.addProperty("team_member_id", memberId);
            row.addProperty("player_number", entry.get("player_number").getAsInt());
            row.addProperty("pos_x", entry.get("pos_x").getAsFloat());
            row.addProperty("pos_y", entry.get("pos_y").getAsFloat());
            rows.add(row);
        }
        s.table(table).asList().removeAll(rows(s, table, key, keyId, teamId));
        for (JsonObject row : rows) s.insert(table, row);
        return rows;
    }

    /** The line-up as LineUpActivity.parseLineUp reads it; the players not on the pitch are the subs. */
    private static JsonObject lineUp(LeagueServer s, int teamId, List<JsonObject> rows, List<JsonObject> players) {
        JsonArray main = new JsonArray();
        List<Integer> placed = new ArrayList<>();
        for (JsonObject row : rows) {
            int memberId = row.get("team_member_id").getAsInt();
            JsonObject entry = new JsonObject();
            for (String k : new String[]{"id", "team_id", "player_number", "pos_x", "pos_y"}) entry.add(k, row.get(k));
            JsonObject member = memberId == 0 ? null : s.find("team_members", memberId);
            entry.add("team_member", member == null ? JsonNull.INSTANCE : MembersApi.memberJson(s, member));
            main.add(entry);
            placed.add(memberId);
        }
        List<JsonObject> subs = new ArrayList<>();
        for (JsonObject p : players) if (!placed.contains(p.get("id").getAsInt())) subs.add(p);
        JsonObject lineUp = new JsonObject();
        lineUp.addProperty("full_number", fullNumber(s, teamId));
        lineUp.add("main_line_up_list", main);
        lineUp.add("sub_line_up_list", memberList(s, subs));
        return lineUp;
    }

    private static JsonArray memberList(LeagueServer s, List<JsonObject> members) {
        JsonArray list = new JsonArray();
        for (JsonObject m : members) list.add(MembersApi.memberJson(s, m));
        return list;
    }
}
