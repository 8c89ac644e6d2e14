// Part of the league REST API stand-in (see LeagueServer).
package leaguestub;

class LineUpApi {

    static void register(LeagueServer s) {
    }
}
