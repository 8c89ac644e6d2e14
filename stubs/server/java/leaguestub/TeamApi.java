// Part of the league REST API stand-in (see LeagueServer): teams and their types.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

class TeamApi {

    static void register(LeagueServer s) {
        s.route("POST", "team/my_teams", req -> {
            int userId = req.user().get("id").getAsInt();
            JsonArray teams = new JsonArray();
            for (JsonElement e : s.table("teams")) {
                JsonObject team = e.getAsJsonObject();
                if (team.get("owner_id").getAsInt() == userId) teams.add(teamJson(s, team));
            }
            return Reply.ok(200, "teams", teams);
        });

        s.route("POST", "team/{id}/get_simple_season_list", req -> {
            req.user();
            JsonArray seasons = new JsonArray();
            for (JsonObject season : seasonsOf(s, req.intParam("id"))) {
                JsonObject item = new JsonObject();
                item.add("id", season.get("id"));
                item.add("name", season.get("name"));
                seasons.add(item);
            }
            return Reply.ok(200, "season_list", seasons);
        });
    }

    /** The seasons with a division that the team plays in. */
    static List<JsonObject> seasonsOf(LeagueServer s, int teamId) {
        List<JsonObject> seasons = new ArrayList<>();
        for (JsonElement e : s.table("seasons")) {
            for (JsonElement d : e.getAsJsonObject().getAsJsonArray("divisions")) {
                if (d.getAsJsonObject().getAsJsonArray("team_ids").contains(new JsonPrimitive(teamId))) {
                    seasons.add(e.getAsJsonObject());
                    break;
                }
            }
        }
        return seasons;
    }

    /** A team as the app's Team model reads it: team_type is the type's label. */
    static JsonObject teamJson(LeagueServer s, JsonObject team) {
        JsonObject out = team.deepCopy();
        JsonObject type = s.find("team_types", team.get("team_type_id").getAsInt());
        out.addProperty("team_type", type == null ? null : type.get("players").getAsString());
        return out;
    }
}
