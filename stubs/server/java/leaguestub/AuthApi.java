// Part of the league REST API stand-in (see LeagueServer): accounts and bearer tokens.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AuthApi {

    static void register(LeagueServer s) {
        s.route("POST", "auth/signup", req -> {
            String email = req.required("email");
            String password = req.required("password");
            if (!password.equals(req.param("password_confirmation"))) {
                throw new Req.Failure(422, "The password confirmation does not match.");
            }
            if (findByEmail(s, email) != null) throw new Req.Failure(422, "The email has already been taken.");
            JsonObject user = new JsonObject();
            for (String key : new String[]{"user_name", "first_name", "last_name", "phone_number", "second_contact_name",
                    "second_contact_phone", "second_contact_email", "address", "city", "state", "zip_code", "country"}) {
                user.addProperty(key, req.param(key));
            }
            user.addProperty("email", email);
            user.addProperty("password", password);
            JsonArray roles = new JsonArray();
            roles.add(req.intParam("role_id"));
            user.add("role_id_list", roles);
            s.insert("users", user);
            return session(s, 201, user);
        });

        s.route("POST", "auth/login", req -> {
            JsonObject user = findByEmail(s, req.required("email"));
            if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                throw new Req.Failure(401, "Invalid email or password.");
            }
            return session(s, 200, user);
        });

        s.route("POST", "auth/me", req -> {
            JsonObject user = req.user();
            return Reply.ok(200, "user", publicUser(user), "role_id_list", user.get("role_id_list"));
        });
    }

    private static Reply session(LeagueServer s, int status, JsonObject user) {
        int id = user.get("id").getAsInt();
        return Reply.ok(status, "user_id", id, "email", user.get("email").getAsString(),
                "token", s.issueToken(id), "role_id_list", user.get("role_id_list"));
    }

    static JsonObject findByEmail(LeagueServer s, String email) {
        for (JsonElement e : s.table("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equalsIgnoreCase(email)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user without the password. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }
}
