// Part of the league REST API stand-in (see LeagueServer): one HTTP reply.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

class Reply {
    final int status;
    final byte[] body;
    final String type;

    Reply(int status, byte[] body, String type) {
        this.status = status;
        this.body = body;
        this.type = type;
    }

    static Reply json(int status, JsonElement json) {
        return new Reply(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json");
    }

    /** {"success":true} with the given members added. */
    static Reply ok(int status, Object... keysAndValues) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object v = keysAndValues[i + 1];
            String k = (String) keysAndValues[i];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v == null ? null : v.toString());
        }
        return json(status, o);
    }

    /** The error shape the app reads: {"message":["..."]}. */
    static Reply error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        JsonArray msg = new JsonArray();
        msg.add(message);
        o.add("message", msg);
        return json(status, o);
    }
}
