// Part of the league REST API stand-in (see LeagueServer).
package leaguestub;

class GamesApi {

    static void register(LeagueServer s) {
    }
}
