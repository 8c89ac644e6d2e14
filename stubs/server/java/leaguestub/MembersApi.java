// Part of the league REST API stand-in (see LeagueServer): team members (players and children) by
// team and season, member photos, the players, children and parents to pick from, genders, and
// invitations.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.UUID;

class MembersApi {

    static void register(LeagueServer s) {
        s.route("POST", "team_member/active_players", req -> Reply.ok(200, "active_players", members(s, req, true)));

        s.route("POST", "team_member/inactive_players", req -> Reply.ok(200, "inactive_players", members(s, req, false)));

        s.route("GET", "team_member/{id}", req -> {
            req.user();
            return Reply.ok(200, "team_member", memberJson(s, s.found("team_members", req.intParam("id"), "Team member")));
        });

        s.route("POST", "team_member/create", req -> {
            req.user();
            JsonObject team = s.found("teams", req.intParam("team_id"), "Team");
            int seasonId = req.intParam("season_id");
            for (String key : new String[]{"user_name", "email", "address", "city", "state", "zip_code", "country"}) req.required(key);
            if (AuthApi.findByEmail(s, req.param("email")) != null) throw new Req.Failure(422, "The email has already been taken.");
            int number = freeNumber(s, req, team.get("id").getAsInt(), seasonId, 0);
            JsonObject user = new JsonObject();
            for (String key : new String[]{"user_name", "email", "first_name", "last_name", "phone_number", "second_contact_name",
                    "second_contact_phone", "second_contact_email", "address", "city", "state", "zip_code", "country"}) {
                user.addProperty(key, req.param(key));
            }
            // An account the member can't log in to yet: made by the manager, not verified.
            user.addProperty("password", UUID.randomUUID().toString());
            JsonArray roles = new JsonArray();
            roles.add(14);
            user.add("role_id_list", roles);
            user.addProperty("verified", 0);
            savePhoto(s, req, user, true);
            s.insert("users", user);
            return Reply.ok(201, "team_member", memberJson(s, addRow(s, team, seasonId, user.get("id").getAsInt(), 0, number)));
        });

        s.route("POST", "team_member/create_child", req -> {
            req.user();
            JsonObject team = s.found("teams", req.intParam("team_id"), "Team");
            int seasonId = req.intParam("season_id");
            JsonObject child = new JsonObject();
            child.addProperty("name", req.required("name"));
            JsonObject parent = s.find("users", req.intParam("parent_id"));
            if (parent == null || !hasRole(parent, 15)) throw new Req.Failure(422, "The selected parent is invalid.");
            if (s.find("genders", req.intParam("gender_id")) == null) throw new Req.Failure(422, "The selected gender is invalid.");
            child.addProperty("birthday", req.required("age"));
            child.addProperty("gender_id", req.intParam("gender_id"));
            child.addProperty("parent_id", parent.get("id").getAsInt());
            child.addProperty("active", "1".equals(req.param("active")) ? 1 : 0);
            int number = freeNumber(s, req, team.get("id").getAsInt(), seasonId, 0);
            savePhoto(s, req, child, true);
            s.insert("children", child);
            return Reply.ok(201, "team_member", memberJson(s, addRow(s, team, seasonId, 0, child.get("id").getAsInt(), number)));
        });

        s.route("POST", "team_member/update", req -> {
            req.user();
            JsonObject row = s.found("team_members", req.intParam("id"), "Team member");
            JsonObject user = s.find("users", req.intParam("member_user_id"));
            if (user == null || row.get("user_id").getAsInt() != user.get("id").getAsInt()) {
                throw new Req.Failure(422, "The selected member is invalid.");
            }
            user.addProperty("user_name", req.required("user_name"));
            row.addProperty("player_number", freeNumber(s, req, row.get("team_id").getAsInt(), row.get("season_id").getAsInt(), row.get("id").getAsInt()));
            user.addProperty("first_name", req.param("first_name"));
            user.addProperty("last_name", req.param("last_name"));
            user.addProperty("phone_number", req.param("phone_number"));
            savePhoto(s, req, user, false);
            return Reply.ok(200, "team_member", memberJson(s, row));
        });

        s.route("POST", "team_member/update_child", req -> {
            req.user();
            JsonObject row = s.found("team_members", req.intParam("id"), "Team member");
            JsonObject child = s.find("children", req.intParam("member_child_id"));
            if (child == null || row.get("child_id").getAsInt() != child.get("id").getAsInt()) {
                throw new Req.Failure(422, "The selected member is invalid.");
            }
            row.addProperty("player_number", freeNumber(s, req, row.get("team_id").getAsInt(), row.get("season_id").getAsInt(), row.get("id").getAsInt()));
            savePhoto(s, req, child, false);
            return Reply.ok(200, "team_member", memberJson(s, row));
        });

        // Players (role 14) and children not yet in the team, in any season.
        s.route("POST", "team_member/available_players", req -> {
            req.user();
            int teamId = req.intParam("team_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (hasRole(user, 14) && !inTeam(s, teamId, "user_id", user) && matches(req, user, "user_name", "email", "first_name", "last_name")) {
                    list.add(pick(user, "id", "email"));
                }
            }
            return Reply.ok(200, "player_list", list);
        });

        s.route("POST", "team_member/available_child_list", req -> {
            req.user();
            int teamId = req.intParam("team_id");
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("children")) {
                JsonObject child = e.getAsJsonObject();
                if (!inTeam(s, teamId, "child_id", child) && matches(req, child, "name")) list.add(pick(child, "id", "name"));
            }
            return Reply.ok(200, "child_list", list);
        });

        s.route("POST", "team_member/add_player", req -> addExisting(s, req, "users", "user_id"));

        s.route("POST", "team_member/add_child", req -> addExisting(s, req, "children", "child_id"));

        s.route("POST", "team_member/parent_list", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("users")) {
                JsonObject user = e.getAsJsonObject();
                if (hasRole(user, 15) && matches(req, user, "user_name", "email", "first_name", "last_name")) list.add(pick(user, "id", "email"));
            }
            return Reply.ok(200, "parent_list", list);
        });

        s.route("POST", "team_member/gender_list", req -> {
            req.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : s.table("genders")) {
                JsonObject gender = new JsonObject();
                gender.add("id", e.getAsJsonObject().get("id"));
                gender.add("gender", e.getAsJsonObject().get("name"));
                list.add(gender);
            }
            return Reply.ok(200, "gender_list", list);
        });

        s.route("POST", "team_member/invite_member", req -> invite(s, req, "member_user_email", "member"));

        s.route("POST", "team_member/invite_parent", req -> invite(s, req, "parent_email", "parent"));
    }

    /** The team's members of the season sent, active or not. */
    private static JsonArray members(LeagueServer s, Req req, boolean active) {
        req.user();
        int teamId = req.intParam("team_id");
        int seasonId = req.intParam("season_id");
        JsonArray list = new JsonArray();
        for (JsonElement e : s.table("team_members")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("team_id").getAsInt() == teamId && row.get("season_id").getAsInt() == seasonId
                    && row.get("active").getAsBoolean() == active) {
                list.add(memberJson(s, row));
            }
        }
        return list;
    }

    /** add_player and add_child: player_user_id names the user or the child. */
    private static Reply addExisting(LeagueServer s, Req req, String table, String key) {
        req.user();
        JsonObject team = s.found("teams", req.intParam("team_id"), "Team");
        int seasonId = req.intParam("season_id");
        JsonObject who = s.find(table, req.intParam("player_user_id"));
        if (who == null || (table.equals("users") && !hasRole(who, 14))) throw new Req.Failure(422, "The selected player is invalid.");
        for (JsonElement e : s.table("team_members")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("team_id").equals(team.get("id")) && row.get("season_id").getAsInt() == seasonId && row.get(key).equals(who.get("id"))) {
                throw new Req.Failure(422, "The player is already a member of this team.");
            }
        }
        int number = freeNumber(s, req, team.get("id").getAsInt(), seasonId, 0);
        int id = who.get("id").getAsInt();
        return Reply.ok(201, "team_member", memberJson(s, addRow(s, team, seasonId, key.equals("user_id") ? id : 0, key.equals("child_id") ? id : 0, number)));
    }

    /** Only the team's manager invites; one invitation per email, team and kind. */
    private static Reply invite(LeagueServer s, Req req, String emailKey, String kind) {
        JsonObject user = req.user();
        JsonObject team = s.found("teams", req.intParam("team_id"), "Team");
        if (!team.get("owner_id").equals(user.get("id"))) throw new Req.Failure(403, "Only the team manager can send invitations.");
        String email = req.required(emailKey).trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Req.Failure(422, "The email must be a valid email address.");
        for (JsonElement e : s.table("invitations")) {
            JsonObject inv = e.getAsJsonObject();
            if (inv.get("team_id").equals(team.get("id")) && inv.get("kind").getAsString().equals(kind) && inv.get("email").getAsString().equalsIgnoreCase(email)) {
                throw new Req.Failure(422, "This email has already been invited to the team.");
            }
        }
        JsonObject inv = new JsonObject();
        inv.add("team_id", team.get("id"));
        inv.addProperty("email", email);
        inv.addProperty("kind", kind);
        inv.add("invited_by", user.get("id"));
        return Reply.ok(201, "invitation", s.insert("invitations", inv));
    }

    /** The player_number sent, unless another member of the team holds it in that season. */
    private static int freeNumber(LeagueServer s, Req req, int teamId, int seasonId, int exceptRowId) {
        int number = req.intParam("player_number");
        for (JsonElement e : s.table("team_members")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("team_id").getAsInt() == teamId && row.get("season_id").getAsInt() == seasonId
                    && row.get("player_number").getAsInt() == number && row.get("id").getAsInt() != exceptRowId) {
                throw new Req.Failure(422, "The player number has already been taken.");
            }
        }
        return number;
    }

    private static JsonObject addRow(LeagueServer s, JsonObject team, int seasonId, int userId, int childId, int number) {
        JsonObject row = new JsonObject();
        row.add("team_id", team.get("id"));
        row.addProperty("season_id", seasonId);
        row.addProperty("user_id", userId);
        row.addProperty("child_id", childId);
        row.addProperty("player_number", number);
        row.addProperty("active", true);
        return s.insert("team_members", row);
    }

    /** The uploaded img_member becomes the photo (and its thumb) of the user or child. */
    private static void savePhoto(LeagueServer s, Req req, JsonObject owner, boolean required) {
        Req.Part part = req.files.get("img_member");
        if (part == null || part.data.length == 0) {
            if (required) throw new Req.Failure(422, "The img member field is required.");
            return;
        }
        String path = s.saveFile("members", part);
        owner.addProperty("img_member", path);
        owner.addProperty("img_member_thumb", path);
    }

    private static boolean inTeam(LeagueServer s, int teamId, String key, JsonObject who) {
        for (JsonElement e : s.table("team_members")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("team_id").getAsInt() == teamId && row.get(key).equals(who.get("id"))) return true;
        }
        return false;
    }

    private static boolean hasRole(JsonObject user, int role) {
        return user.getAsJsonArray("role_id_list").contains(new JsonPrimitive(role));
    }

    /** A blank search_word matches everything; otherwise one of the fields contains it. */
    private static boolean matches(Req req, JsonObject row, String... keys) {
        String word = req.param("search_word");
        if (word == null || word.trim().isEmpty()) return true;
        for (String key : keys) {
            String value = str(row, key);
            if (value != null && value.toLowerCase().contains(word.trim().toLowerCase())) return true;
        }
        return false;
    }

    private static JsonObject pick(JsonObject row, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, row.has(key) ? row.get(key) : JsonNull.INSTANCE);
        return out;
    }

    private static String str(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() ? row.get(key).getAsString() : null;
    }

    /** A team_members row with its user, child and team, as the member screens read it. */
    static JsonObject memberJson(LeagueServer s, JsonObject row) {
        JsonObject out = row.deepCopy();
        JsonObject user = s.find("users", row.get("user_id").getAsInt());
        JsonObject child = s.find("children", row.get("child_id").getAsInt());
        JsonObject team = s.find("teams", row.get("team_id").getAsInt());
        if (user != null) {
            JsonObject u = new JsonObject();
            u.add("id", user.get("id"));
            u.addProperty("name", str(user, "user_name"));
            u.addProperty("email", str(user, "email"));
            u.addProperty("first_name", str(user, "first_name"));
            u.addProperty("last_name", str(user, "last_name"));
            String full = ((str(user, "first_name") == null ? "" : str(user, "first_name")) + " "
                    + (str(user, "last_name") == null ? "" : str(user, "last_name"))).trim();
            u.addProperty("full_name", full.isEmpty() ? str(user, "user_name") : full);
            u.addProperty("phone", str(user, "phone_number"));
            u.addProperty("verified", user.has("verified") ? user.get("verified").getAsInt() : 1);
            u.addProperty("img_member", str(user, "img_member"));
            u.addProperty("img_member_thumb", str(user, "img_member_thumb"));
            out.add("user", u);
        } else {
            out.add("user", JsonNull.INSTANCE);
        }
        if (child != null) {
            JsonObject c = pick(child, "id", "name", "birthday", "gender_id", "parent_id", "img_member", "img_member_thumb");
            c.addProperty("active", child.has("active") ? child.get("active").getAsInt() : 1);
            out.add("child", c);
        } else {
            out.add("child", JsonNull.INSTANCE);
        }
        JsonObject t = new JsonObject();
        t.add("id", team.get("id"));
        t.add("name", team.get("name"));
        t.add("user_id", team.get("owner_id"));
        t.add("players_id", team.get("team_type_id"));
        out.add("team", t);
        return out;
    }
}
