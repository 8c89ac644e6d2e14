// Part of the league REST API stand-in (see LeagueServer): teams and their types.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
    }

    /** A team as the app's Team model reads it: team_type is the type's label. */
    static JsonObject teamJson(LeagueServer s, JsonObject team) {
        JsonObject out = team.deepCopy();
        JsonObject type = s.find("team_types", team.get("team_type_id").getAsInt());
        out.addProperty("team_type", type == null ? null : type.get("players").getAsString());
        return out;
    }
}
