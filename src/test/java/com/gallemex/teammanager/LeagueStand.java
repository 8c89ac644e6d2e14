package com.gallemex.teammanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import leaguestub.LeagueServer;

/**
 * The league API stand-in for tests: started once in-process on a free port, with ApiClient
 * pointed at it as the app's launcher does, and reset to its seed for each test.
 */
public final class LeagueStand {
    public static final String MANAGER_EMAIL = "manager@league.test";
    public static final String MANAGER_PASSWORD = "secret123";

    private static LeagueServer server;

    private LeagueStand() {
    }

    public static LeagueServer start() throws Exception {
        if (server == null) {
            server = new LeagueServer(Paths.get("stubs/server/seed.json"));
            String base = "http://127.0.0.1:" + server.start(0) + "/";
            ApiClient.base_server = base;
            ApiClient.base_url = base + "api/";
        }
        server.reset();
        return server;
    }

    /** Stores the seeded manager's login, as LoginActivity does, and returns the token. */
    public static String loginManager(Context context) throws Exception {
        return login(context, MANAGER_EMAIL);
    }

    /** The same for another seeded account (they share the manager's password). */
    public static String login(Context context, String email) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder().url(ApiClient.base_url + "auth/login")
                .post(okhttp3.RequestBody.create("{\"email\":\"" + email + "\",\"password\":\"" + MANAGER_PASSWORD + "\"}",
                        okhttp3.MediaType.get("application/json")))
                .build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            com.google.gson.JsonObject body = com.google.gson.JsonParser.parseString(response.body().string()).getAsJsonObject();
            SharedPrefsUtils.setUserEmail(context, email);
            SharedPrefsUtils.setUserId(context, body.get("user_id").getAsInt());
            SharedPrefsUtils.setUserToken(context, body.get("token").getAsString());
            SharedPrefsUtils.setRoleIdList(context, body.get("role_id_list").toString());
            return body.get("token").getAsString();
        }
    }

    /** Runs the main looper until every request has been answered and its callback has run. */
    public static void settle() throws InterruptedException {
        int quiet = 0;
        long deadline = System.currentTimeMillis() + 15_000;
        while (quiet < 5 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            quiet = server.inFlight() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }
}
