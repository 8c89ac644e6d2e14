// Part of the league REST API stand-in (see LeagueServer): a team's games (upcoming, last, in a
// date range), its seasons and score, and the schedule as an iCalendar file. A fixture's date is
// today plus its day_offset, at its time; it is upcoming while that moment is still ahead.
package leaguestub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

class GamesApi {
    private static final DateTimeFormatter GAME_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ICS_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

    static void register(LeagueServer s) {
        s.route("GET", "team/seasons/{id}", req -> {
            req.user();
            int teamId = req.intParam("id");
            JsonArray seasons = new JsonArray();
            for (JsonObject season : TeamApi.seasonsOf(s, teamId)) {
                JsonArray divisions = new JsonArray();
                for (JsonElement d : season.getAsJsonArray("divisions")) {
                    if (!d.getAsJsonObject().getAsJsonArray("team_ids").contains(new JsonPrimitive(teamId))) continue;
                    JsonObject division = new JsonObject();
                    division.add("id", d.getAsJsonObject().get("id"));
                    division.add("name", d.getAsJsonObject().get("name"));
                    divisions.add(division);
                }
                JsonObject item = new JsonObject();
                item.add("id", season.get("id"));
                item.add("competition_id", season.get("competition_id"));
                item.add("name", season.get("name"));
                // The app parses the structure a second time, from a string.
                item.addProperty("season_structure", divisions.toString());
                seasons.add(item);
            }
            return Reply.ok(200, "seasons", seasons);
        });

        s.route("GET", "team/upcoming_games/{id}/{season_id}", req -> {
            req.user();
            LocalDateTime now = LocalDateTime.now();
            return Reply.ok(200, "upcoming_games", games(s, req.intParam("id"), req.intParam("season_id"),
                    f -> kickoff(f).isAfter(now), false));
        });

        s.route("GET", "team/last_games/{id}/{season_id}", req -> {
            req.user();
            LocalDateTime now = LocalDateTime.now();
            return Reply.ok(200, "last_games", games(s, req.intParam("id"), req.intParam("season_id"),
                    f -> !kickoff(f).isAfter(now), true));
        });

        s.route("POST", "team/games_in_range", req -> {
            req.user();
            LocalDate start = date(req, "start_date");
            LocalDate end = date(req, "end_date");
            return Reply.ok(200, "all_games", games(s, req.intParam("team_id"), req.intParam("season_id"), f -> {
                LocalDate day = kickoff(f).toLocalDate();
                return !day.isBefore(start) && !day.isAfter(end);
            }, false));
        });

        s.route("POST", "team/score", req -> {
            req.user();
            int teamId = req.intParam("team_id");
            int seasonId = req.intParam("season_id");
            int divisionId = req.intParam("grade_id");
            int played = 0, won = 0, drawn = 0, lost = 0, gf = 0, ga = 0;
            for (JsonObject f : fixtures(s, teamId, seasonId)) {
                if (f.get("division_id").getAsInt() != divisionId || !isPlayed(f)) continue;
                boolean home = f.get("local_team_id").getAsInt() == teamId;
                int own = Integer.parseInt(f.get(home ? "local_result" : "visitor_result").getAsString().trim());
                int other = Integer.parseInt(f.get(home ? "visitor_result" : "local_result").getAsString().trim());
                played++;
                gf += own;
                ga += other;
                if (own > other) won++;
                else if (own == other) drawn++;
                else lost++;
            }
            JsonObject scores = new JsonObject();
            scores.addProperty("team_id", teamId);
            scores.addProperty("played", played);
            scores.addProperty("won", won);
            scores.addProperty("drawn", drawn);
            scores.addProperty("lost", lost);
            scores.addProperty("gf", gf);
            scores.addProperty("ga", ga);
            scores.addProperty("gd", gf - ga);
            scores.addProperty("points", 3 * won + drawn);
            return Reply.ok(200, "scores", scores);
        });

        // No bearer token here: a calendar app subscribes to this link as it is.
        s.route("GET", "schedule/calendar", req -> {
            List<Integer> teamIds = new ArrayList<>();
            String name;
            if (req.param("tid") != null) {
                JsonObject team = s.found("teams", decodeId(req.param("tid")), "Team");
                teamIds.add(team.get("id").getAsInt());
                name = team.get("name").getAsString();
            } else if (req.param("mid") != null) {
                JsonObject user = s.found("users", decodeId(req.param("mid")), "Manager");
                for (JsonElement e : s.table("teams")) {
                    JsonObject team = e.getAsJsonObject();
                    if (team.get("owner_id").getAsInt() == user.get("id").getAsInt()) teamIds.add(team.get("id").getAsInt());
                }
                name = "Teams of " + user.get("first_name").getAsString() + " " + user.get("last_name").getAsString();
            } else {
                throw new Req.Failure(422, "The tid or mid field is required.");
            }
            List<JsonObject> fixtures = new ArrayList<>();
            for (JsonElement e : s.table("fixtures")) {
                JsonObject f = e.getAsJsonObject();
                if (teamIds.contains(f.get("local_team_id").getAsInt()) || teamIds.contains(f.get("visitor_team_id").getAsInt())) fixtures.add(f);
            }
            fixtures.sort(Comparator.comparing(GamesApi::kickoff));
            return new Reply(200, ics(s, name, fixtures).getBytes(StandardCharsets.UTF_8), "text/calendar; charset=utf-8");
        });
    }

    static LocalDateTime kickoff(JsonObject fixture) {
        return LocalDate.now().plusDays(fixture.get("day_offset").getAsInt()).atTime(LocalTime.parse(fixture.get("time").getAsString()));
    }

    private static boolean isPlayed(JsonObject f) {
        return !f.get("local_result").isJsonNull() && !f.get("visitor_result").isJsonNull();
    }

    /** The team's fixtures in the season (0: in every season), by kick-off. */
    private static List<JsonObject> fixtures(LeagueServer s, int teamId, int seasonId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table("fixtures")) {
            JsonObject f = e.getAsJsonObject();
            boolean plays = f.get("local_team_id").getAsInt() == teamId || f.get("visitor_team_id").getAsInt() == teamId;
            if (plays && (seasonId == 0 || f.get("season_id").getAsInt() == seasonId)) list.add(f);
        }
        list.sort(Comparator.comparing(GamesApi::kickoff));
        return list;
    }

    private static JsonArray games(LeagueServer s, int teamId, int seasonId, Predicate<JsonObject> keep, boolean latestFirst) {
        List<JsonObject> list = fixtures(s, teamId, seasonId);
        list.removeIf(keep.negate());
        if (latestFirst) list.sort(Comparator.<JsonObject, LocalDateTime>comparing(GamesApi::kickoff).reversed());
        JsonArray games = new JsonArray();
        for (JsonObject f : list) games.add(gameJson(s, f));
        return games;
    }

    private static LocalDate date(Req req, String name) {
        try {
            return LocalDate.parse(req.required(name).trim());
        } catch (DateTimeParseException e) {
            throw new Req.Failure(422, "The " + name + " is not a valid date.");
        }
    }

    /** The id the app sends Base64-encoded (with a trailing line break). */
    private static int decodeId(String base64) {
        try {
            return Integer.parseInt(new String(Base64.getMimeDecoder().decode(base64.trim()), StandardCharsets.UTF_8).trim());
        } catch (IllegalArgumentException e) {
            throw new Req.Failure(422, "Invalid schedule id.");
        }
    }

    private static JsonObject division(LeagueServer s, JsonObject season, int divisionId) {
        if (season != null) {
            for (JsonElement d : season.getAsJsonArray("divisions")) {
                if (d.getAsJsonObject().get("id").getAsInt() == divisionId) return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** A fixture as the game lists read it: the teams' names, logos, colours from the teams table. */
    static JsonObject gameJson(LeagueServer s, JsonObject f) {
        JsonObject season = s.find("seasons", f.get("season_id").getAsInt());
        JsonObject competition = season == null ? null : s.find("competitions", season.get("competition_id").getAsInt());
        JsonObject division = division(s, season, f.get("division_id").getAsInt());
        JsonObject g = new JsonObject();
        g.add("id", f.get("id"));
        g.addProperty("competition", competition == null ? null : competition.get("name").getAsString());
        g.addProperty("season", season == null ? null : season.get("name").getAsString());
        g.addProperty("roundrobin", division == null ? null : division.get("name").getAsString());
        g.add("venue", f.get("venue"));
        g.add("field", f.get("field"));
        g.add("round", f.get("round"));
        for (String side : new String[]{"local", "visitor"}) {
            JsonObject team = s.find("teams", f.get(side + "_team_id").getAsInt());
            g.add(side + "_team_id", f.get(side + "_team_id"));
            g.add(side + "_team_name", team.get("name"));
            g.add(side + "_team_short_name", team.get("short_name"));
            g.add(side + "_logo", team.get("img_logo"));
            g.add(side + "_logo_thumb", team.get("img_logo_thumb"));
            g.add(side + "_team_color", team.get("team_color"));
            g.add(side + "_owner_id", team.get("owner_id"));
            g.add(side + "_result", f.get(side + "_result"));
        }
        g.add("details", f.get("details"));
        g.addProperty("time", kickoff(f).format(GAME_TIME));
        g.add("published", f.get("published"));
        g.add("referee", f.get("referee"));
        g.addProperty("active_referee", f.has("active_referee") ? f.get("active_referee").getAsInt() : 0);
        // The app reads these flags as numbers: 1 is true.
        g.addProperty("has_extra_time", f.get("has_extra_time").getAsBoolean() ? 1 : 0);
        g.addProperty("has_penalty", f.get("has_penalty").getAsBoolean() ? 1 : 0);
        g.addProperty("is_rolling_sub", f.get("is_rolling_sub").getAsBoolean() ? 1 : 0);
        g.add("half_time", f.get("half_time"));
        g.add("extra_half_time", f.get("extra_half_time"));
        g.add("match_period_id", f.get("match_period_id"));
        g.addProperty("match_start_time", 0);
        if (isPlayed(f)) {
            g.addProperty("local_goal", Integer.parseInt(f.get("local_result").getAsString().trim()));
            g.addProperty("visitor_goal", Integer.parseInt(f.get("visitor_result").getAsString().trim()));
            // From the match log: each side's scored shoot-out kicks; extra time where the fixture
            // has it and its log goes past full time.
            int[] kicks = new int[2];
            boolean shootOut = false, pastFullTime = false;
            for (JsonObject row : MatchApi.logRows(s, f)) {
                pastFullTime |= row.get("time_sec").getAsInt() > 120 * f.get("half_time").getAsInt();
                if (!row.get("match_event").getAsString().equals("EVENT_PENALTY")) continue;
                shootOut = true;
                if (row.get("is_penalty_scored").getAsBoolean()) kicks[row.get("event_team").getAsString().equals("LOCAL_TEAM") ? 0 : 1]++;
            }
            g.addProperty("local_penalty_score", kicks[0]);
            g.addProperty("visitor_penalty_score", kicks[1]);
            g.addProperty("is_extra_time_played", f.get("has_extra_time").getAsBoolean() && pastFullTime ? 1 : 0);
            g.addProperty("is_penalty_played", shootOut ? 1 : 0);
            g.addProperty("match_status", "MATCH_FINISHED");
        } else {
            g.addProperty("match_status", "IDLE_FIRST");
        }
        return g;
    }

    /** An iCalendar (RFC 5545) with one event per fixture; times are local (floating). */
    private static String ics(LeagueServer s, String name, List<JsonObject> fixtures) {
        StringBuilder out = new StringBuilder();
        line(out, "BEGIN:VCALENDAR");
        line(out, "VERSION:2.0");
        line(out, "PRODID:-//League stand-in//Schedule//EN");
        line(out, "CALSCALE:GREGORIAN");
        line(out, "X-WR-CALNAME:" + text(name));
        String stamp = LocalDateTime.now(ZoneOffset.UTC).format(ICS_TIME) + "Z";
        for (JsonObject f : fixtures) {
            JsonObject g = gameJson(s, f);
            LocalDateTime start = kickoff(f);
            String summary = g.get("local_team_name").getAsString() + " vs " + g.get("visitor_team_name").getAsString();
            if (isPlayed(f)) summary += " (" + f.get("local_result").getAsString() + "-" + f.get("visitor_result").getAsString() + ")";
            line(out, "BEGIN:VEVENT");
            line(out, "UID:fixture-" + f.get("id").getAsInt() + "@league.test");
            line(out, "DTSTAMP:" + stamp);
            line(out, "DTSTART:" + start.format(ICS_TIME));
            line(out, "DTEND:" + start.plusMinutes(2L * f.get("half_time").getAsInt() + 15).format(ICS_TIME));
            line(out, "SUMMARY:" + text(summary));
            line(out, "LOCATION:" + text(f.get("venue").getAsString() + (f.get("field").isJsonNull() ? "" : ", " + f.get("field").getAsString())));
            line(out, "DESCRIPTION:" + text(g.get("competition").getAsString() + " - " + g.get("season").getAsString() + " - "
                    + g.get("roundrobin").getAsString() + " - Round " + g.get("round").getAsInt()));
            line(out, "END:VEVENT");
        }
        line(out, "END:VCALENDAR");
        return out.toString();
    }

    private static void line(StringBuilder out, String line) {
        out.append(line).append("\r\n");
    }

    private static String text(String value) {
        return value.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\n", "\\n");
    }
}
