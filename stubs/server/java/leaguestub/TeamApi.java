// Part of the league REST API stand-in (see LeagueServer): teams and their types.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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

        s.route("POST", "team/type_list", req -> {
            req.user();
            JsonArray types = new JsonArray();
            for (JsonElement e : s.table("team_types")) types.add(e.getAsJsonObject().deepCopy());
            return Reply.ok(200, "team_type_list", types);
        });

        // A created team belongs to its creator and so shows in the creator's team/my_teams.
        s.route("POST", "team/create", req -> {
            JsonObject team = new JsonObject();
            team.addProperty("owner_id", req.user().get("id").getAsInt());
            team.add("img_logo", JsonNull.INSTANCE);
            team.add("img_logo_thumb", JsonNull.INSTANCE);
            team.add("team_color", JsonNull.INSTANCE);
            fillTeam(s, req, team);
            return Reply.ok(201, "team", teamJson(s, s.insert("teams", team)));
        });

        s.route("POST", "team/update", req -> {
            int userId = req.user().get("id").getAsInt();
            JsonObject team = s.found("teams", req.intParam("id"), "Team");
            if (team.get("owner_id").getAsInt() != userId) throw new Req.Failure(403, "This action is unauthorized.");
            fillTeam(s, req, team);
            return Reply.ok(200, "team", teamJson(s, team));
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

    /**
     * The form fields of team/create and team/update: name (required), short_name, notes,
     * players_id (the team type's id) and an optional img_logo upload, stored and served back as
     * both img_logo and img_logo_thumb. Checked before anything changes.
     */
    private static void fillTeam(LeagueServer s, Req req, JsonObject team) {
        String name = req.required("name");
        int typeId = req.intParam("players_id");
        if (s.find("team_types", typeId) == null) throw new Req.Failure(422, "The selected players id is invalid.");
        team.addProperty("name", name);
        team.addProperty("short_name", req.param("short_name"));
        team.addProperty("notes", req.param("notes"));
        team.addProperty("team_type_id", typeId);
        Req.Part logo = req.files.get("img_logo");
        if (logo != null) {
            String path = s.saveFile("team_logos", logo);
            team.addProperty("img_logo", path);
            team.addProperty("img_logo_thumb", path);
        }
    }

    /** A team as the app's Team model reads it: team_type is the type's label. */
    static JsonObject teamJson(LeagueServer s, JsonObject team) {
        JsonObject out = team.deepCopy();
        JsonObject type = s.find("team_types", team.get("team_type_id").getAsInt());
        out.addProperty("team_type", type == null ? null : type.get("players").getAsString());
        return out;
    }
}
