// Part of the league REST API stand-in (see LeagueServer).
package leaguestub;

class MembersApi {

    static void register(LeagueServer s) {
    }
}
