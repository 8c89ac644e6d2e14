/*
 * Declares the server's HTTP endpoints as Retrofit calls; ApiClient turns this interface into the
 * live implementation, and each method returns an unexecuted Call that the caller runs with
 * execute or enqueue. Paths have no leading slash, so each resolves under the client's base URL
 * after its api/ segment. Methods returning JsonObject have the whole JSON reply parsed by the
 * Gson converter, while multipart uploads and calendar downloads return a raw ResponseBody for the
 * caller to read and close. Apart from login, signup and the two calendar downloads, every call
 * sends the token as its Authorization header.
 */
package com.gallemex.teammanager.common.api;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

public interface ApiInterface {
    /**
     * The caller-built RequestBody is sent as given, with its own content type, and no
     * Authorization header is attached, unlike the token-protected calls.
     */
    @POST("auth/login")
    Call<JsonObject> login(
            @Body RequestBody body
    );

    @POST("auth/signup")
    Call<JsonObject> signup(
            @Body RequestBody body
    );

    @POST("auth/me")
    Call<JsonObject> me(
            @Header("Authorization") String authToken
    );

    @POST("team/my_teams")
    Call<JsonObject> myTeams(
            @Header("Authorization") String authToken
    );

    @POST("team/{id}/get_simple_season_list")
    Call<JsonObject> getSimpleSeasonList(
            @Header("Authorization") String authToken,
            @Path("id") int team_id,
            @Body RequestBody body
    );

    @GET("team/seasons/{id}")
    Call<JsonObject> getSeasons(
            @Header("Authorization") String authToken,
            @Path("id") int team_id
    );

    /**
     * Ids fill the path in template order: getLastGames(token, 7, 3) requests team/last_games/7/3,
     * team first, then season.
     */
    @GET("team/last_games/{id}/{season_id}")
    Call<JsonObject> getLastGames(
            @Header("Authorization") String authToken,
            @Path("id") int team_id,
            @Path("season_id") int season_id
    );

    @GET("team/upcoming_games/{id}/{season_id}")
    Call<JsonObject> getUpcomingGames(
            @Header("Authorization") String authToken,
            @Path("id") int team_id,
            @Path("season_id") int season_id
    );

    /**
     * Here the season precedes the team: getTeamLineUp(token, 3, 7) requests team/3/7/line_up, the
     * opposite order from the games routes above.
     */
    @GET("team/{season_id}/{team_id}/line_up")
    Call<JsonObject> getTeamLineUp(
            @Header("Authorization") String authToken,
            @Path("season_id") int season_id,
            @Path("team_id") int team_id
    );

    /**
     * Same path as getTeamLineUp, told apart only by the POST method; the line-up goes in the
     * body.
     */
    @POST("team/{season_id}/{team_id}/line_up")
    Call<JsonObject> storeTeamLineUp(
            @Header("Authorization") String authToken,
            @Path("season_id") int season_id,
            @Path("team_id") int team_id,
            @Body RequestBody body
    );

    /**
     * The fixture variant passes its ids as query parameters, e.g. fixture_id=12&team_id=5,
     * whereas storeFixtureTeamLineUp below carries everything in its body.
     */
    @GET("fixture/team_line_up")
    Call<JsonObject> getFixtureTeamLineUp(
            @Header("Authorization") String authToken,
            @Query("fixture_id") int fixture_id,
            @Query("team_id") int team_id
    );

    @POST("fixture/team_line_up")
    Call<JsonObject> storeFixtureTeamLineUp(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @GET("team/{id}")
    Call<JsonObject> getTeam(
            @Header("Authorization") String authToken,
            @Path("id") int team_id
    );

    @GET("team_member/{id}")
    Call<JsonObject> getTeamMember(
            @Header("Authorization") String authToken,
            @Path("id") int team_member_id
    );

    /**
     * Each text field is its own form part named by its annotation, so numbers such as
     * player_number must be wrapped as RequestBody text by the caller. The file part takes no name
     * in its annotation and must carry its own headers. Retrofit leaves out any part passed as
     * null.
     */
    @Multipart
    @POST("team_member/update")
    Call<ResponseBody> updateTeamMember(
            @Header("Authorization") String authToken,
            @Part("id") RequestBody id,
            @Part("team_id") RequestBody team_id,
            @Part("player_number") RequestBody player_number,
            @Part("member_user_id") RequestBody member_user_id,
            @Part("first_name") RequestBody first_name,
            @Part("last_name") RequestBody last_name,
            @Part("user_name") RequestBody user_name,
            @Part("phone_number") RequestBody phone_number,
            @Part MultipartBody.Part file
    );

    /**
     * The child variant sends only id, team, number and child-id parts plus the file, with no name
     * or phone parts.
     */
    @Multipart
    @POST("team_member/update_child")
    Call<ResponseBody> updateTeamMemberChild(
            @Header("Authorization") String authToken,
            @Part("id") RequestBody id,
            @Part("team_id") RequestBody team_id,
            @Part("player_number") RequestBody player_number,
            @Part("member_child_id") RequestBody member_child_id,
            @Part MultipartBody.Part file
    );

    /**
     * Active and inactive lists use separate endpoints with the same shape: the token header plus
     * a caller-built body.
     */
    @POST("team_member/active_players")
    Call<JsonObject> getActivePlayers(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/inactive_players")
    Call<JsonObject> getInActivePlayers(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/parent_list")
    Call<JsonObject> getParentList(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/add_child")
    Call<JsonObject> AddChild(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/fixture_players")
    Call<JsonObject> getFixturePlayers(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/players")
    Call<JsonObject> getPlayers(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/available_players")
    Call<JsonObject> getAvailablePlayerList(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/available_child_list")
    Call<JsonObject> getAvailableChildList(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/add_player")
    Call<JsonObject> addPlayer(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team/score")
    Call<JsonObject> getTeamScore(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    /**
     * Like getGenderList, this is a POST with no body, so an empty body is sent.
     */
    @POST("team/type_list")
    Call<JsonObject> getTeamTypeList(
            @Header("Authorization") String authToken
    );

    @POST("team/games_in_range")
    Call<JsonObject> getGamesInRange(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/gender_list")
    Call<JsonObject> getGenderList(
            @Header("Authorization") String authToken
    );

    @POST("team_member/invite_available_members")
    Call<JsonObject> getInviteAvailableMembers(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/invite_available_parents")
    Call<JsonObject> getInviteAvailableParents(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/invite_member")
    Call<JsonObject> inviteMember(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team_member/invite_parent")
    Call<JsonObject> inviteParent(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    @POST("team/update_team_color")
    Call<JsonObject> updateTeamColor(
            @Header("Authorization") String authToken,
            @Body RequestBody body
    );

    /**
     * players_id is one text part, so any multi-value content must be serialised into it; this
     * call differs from createTeam only by the leading id part.
     */
    @Multipart
    @POST("team/update")
    Call<ResponseBody> updateTeam(
            @Header("Authorization") String authToken,
            @Part("id") RequestBody id,
            @Part("name") RequestBody name,
            @Part("short_name") RequestBody short_name,
            @Part("notes") RequestBody notes,
            @Part("players_id") RequestBody players_id,
            @Part MultipartBody.Part file
    );

    /**
     * Same parts as updateTeam without id; the reply is raw, so the caller parses any JSON itself.
     */
    @Multipart
    @POST("team/create")
    Call<ResponseBody> createTeam(
            @Header("Authorization") String authToken,
            @Part("name") RequestBody name,
            @Part("short_name") RequestBody short_name,
            @Part("notes") RequestBody notes,
            @Part("players_id") RequestBody players_id,
            @Part MultipartBody.Part file
    );

    /**
     * Sixteen text parts plus a file, each a RequestBody; a field passed as null is left out of
     * the request.
     */
    @Multipart
    @POST("team_member/create")
    Call<ResponseBody> createTeamMember(
            @Header("Authorization") String authToken,
            @Part("season_id") RequestBody season_id,
            @Part("team_id") RequestBody team_id,
            @Part("first_name") RequestBody first_name,
            @Part("last_name") RequestBody last_name,
            @Part("user_name") RequestBody user_name,
            @Part("phone_number") RequestBody phone_number,
            @Part("email") RequestBody email,
            @Part("player_number") RequestBody player_number,
            @Part("second_contact_name") RequestBody second_contact_name,
            @Part("second_contact_phone") RequestBody second_contact_phone,
            @Part("second_contact_email") RequestBody second_contact_email,
            @Part("address") RequestBody address,
            @Part("city") RequestBody city,
            @Part("state") RequestBody state,
            @Part("zip_code") RequestBody zip_code,
            @Part("country") RequestBody country,
            @Part MultipartBody.Part file
    );

    /**
     * age, gender_id and active are text parts too, so the caller converts them to strings first.
     */
    @Multipart
    @POST("team_member/create_child")
    Call<ResponseBody> createChildTeamMember(
            @Header("Authorization") String authToken,
            @Part("season_id") RequestBody season_id,
            @Part("team_id") RequestBody team_id,
            @Part("name") RequestBody name,
            @Part("parent_id") RequestBody parent_id,
            @Part("age") RequestBody age,
            @Part("gender_id") RequestBody gender_id,
            @Part("player_number") RequestBody player_number,
            @Part("active") RequestBody active,
            @Part MultipartBody.Part file
    );


    /**
     * These referee lookups are GETs keyed only by the fixture_id query parameter, e.g.
     * fixture_id=12.
     */
    @GET("referee/get_team_officials")
    Call<JsonObject> getTeamOfficials(
            @Header("Authorization") String authToken,
            @Query("fixture_id") int fixture_id
    );

    @GET("referee/get_team_member_list_with_log")
    Call<JsonObject> getTeamMemberListWithLog(
            @Header("Authorization") String authToken,
            @Query("fixture_id") int fixture_id
    );

    @GET("referee/get_match_log_list")
    Call<JsonObject> getMatchLogList(
            @Header("Authorization") String authToken,
            @Query("fixture_id") int fixture_id
    );

    @Streaming
    @GET("schedule/calendar")
    Call<ResponseBody> getTeamCalendar(
            @Query("tid") String team_id
    );

    /**
     * Same path as getTeamCalendar; only the query key differs, mid instead of tid, and both ids
     * are strings.
     */
    @Streaming
    @GET("schedule/calendar")
    Call<ResponseBody> getManagerCalendar(
            @Query("mid") String manager_id
    );

}
