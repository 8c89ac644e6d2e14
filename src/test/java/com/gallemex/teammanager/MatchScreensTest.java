/*
 * Tests MatchPreviewActivity and MatchResultActivity on games built by hand to match the seed,
 * standing in for what the game lists hand over. game() fills every field from the TEAMS table.
 * open() passes the game as the "game" extra and settles. row() binds list rows directly, and
 * ownTeamColor reads the saved colour straight from the API with the token from setUp. The last
 * test reaches a result screen through an overview screen instead and uses the intent that screen
 * starts.
 */
package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.gallemex.teammanager.activity.LineUpActivity;
import com.gallemex.teammanager.activity.MatchPreviewActivity;
import com.gallemex.teammanager.activity.MatchResultActivity;
import com.gallemex.teammanager.activity.OverviewActivity;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.model.Game;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** Jobs 20 (match preview) and 22 (match result) against the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class MatchScreensTest {
    /**
     * Indexed by team id, with the empty row 0 so ids 1–4 index directly. The columns are name,
     * short name, colour and owner id; the owner id is kept as text and parsed in game().
     */
    private static final String[][] TEAMS = {{}, {"Gallos FC", "GAL", "#1E88E5", "1"},
            {"Rivera United", "RIV", "#E53935", "20"}, {"Norte Athletic", "NOR", "#43A047", "21"}, {"Sur Rovers", "SUR", "#FDD835", "22"}};
    /**
     * Set in setUp from the manager's login and used only by ownTeamColor.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        LeagueStand.start();
        token = LeagueStand.loginManager(RuntimeEnvironment.getApplication());
    }

    /** A seed fixture as the game lists hand it over (season 1, division A). */
    private static Game game(int id, int round, int dayOffset, int local, int visitor, String localResult, String visitorResult) {
        Game g = new Game();
        g.id = id;
        g.competition = "Springfield League";
        g.season = "2026 Fall";
        g.roundrobin = "Division A";
        g.venue = "Springfield Park";
        g.round = round;
        g.local_team_id = local;
        g.visitor_team_id = visitor;
        g.local_team_name = TEAMS[local][0];
        g.local_team_short_name = TEAMS[local][1];
        g.local_team_color = TEAMS[local][2];
        g.local_owner_id = Integer.parseInt(TEAMS[local][3]);
        g.visitor_team_name = TEAMS[visitor][0];
        g.visitor_team_short_name = TEAMS[visitor][1];
        g.visitor_team_color = TEAMS[visitor][2];
        g.visitor_owner_id = Integer.parseInt(TEAMS[visitor][3]);
        g.local_result = localResult;
        g.visitor_result = visitorResult;
        // The date is today plus dayOffset days, formatted with the default locale, at 18:00. For
        // example, 7 gives a game a week ahead and -7 one a week back.
        g.time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                .format(System.currentTimeMillis() + dayOffset * 86_400_000L) + " 18:00:00";
        g.referee = "Ana Beltran";
        g.half_time = 45;
        g.extra_half_time = 15;
        return g;
    }

    private static <T extends Activity> T open(Class<T> screen, Game game) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("game", game);
        // settle runs after setup so the screen's requests are answered before it is returned.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        LeagueStand.settle();
        return activity;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Row `position` of the Teams list, bound as the list binds it. */
    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position instead of using the laid-out ones.
        // This lets rows outside the visible area, such as row 17, be read.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private String ownTeamColor() throws Exception {
        // Calls team/my_teams with an empty POST body and the bearer token. It returns the
        // team_color of the first team in the "teams" array.
        okhttp3.Request request = new okhttp3.Request.Builder().url(ApiClient.base_url + "team/my_teams")
                .header("Authorization", "Bearer " + token).post(okhttp3.RequestBody.create(new byte[0])).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject()
                    .getAsJsonArray("teams").get(0).getAsJsonObject().get("team_color").getAsString();
        }
    }

    /** The colour a team's swatch is tinted with. */
    private static void assertSwatch(String color, Activity preview, int id) {
        // The swatch's background must carry a colour filter equal to the parsed colour in SRC_IN
        // mode.
        assertEquals(new PorterDuffColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_IN),
                preview.findViewById(id).getBackground().getColorFilter());
    }

    @Test
    public void previewShowsTheGameOpensALineUpAndSavesTheOwnColour() throws Exception {
        // Fixture 4, round 4, a week ahead, Rivera United (2) at home to Gallos FC (1), with no
        // result yet.
        Activity preview = open(MatchPreviewActivity.class, game(4, 4, 7, 2, 1, null, null));
        View screen = preview.getWindow().getDecorView();
        assertEquals("Rivera United", text(screen, R.id.tv_local_team_name));
        assertEquals("Gallos FC", text(screen, R.id.tv_visitor_team_name));
        assertEquals("Springfield League - 2026 Fall", text(screen, R.id.tv_competition_season));
        assertEquals("Division A", text(screen, R.id.tv_division));
        assertEquals("Round 4", text(screen, R.id.tv_round));
        assertEquals("Springfield Park", text(screen, R.id.tv_venue));
        // The date-and-time field is expected to show only "18:00".
        assertEquals("18:00", text(screen, R.id.tv_date_time));
        assertSwatch("#E53935", preview, R.id.vw_local_team_color);
        assertSwatch("#1E88E5", preview, R.id.vw_visitor_team_color);

        preview.findViewById(R.id.tv_visitor_line_up).performClick();
        // The visitor's line-up button opens the fixture line-up for game 4 and team 1.
        Intent lineUp = shadowOf(preview).getNextStartedActivity();
        assertEquals(LineUpActivity.class.getName(), lineUp.getComponent().getClassName());
        assertEquals(LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP, lineUp.getSerializableExtra("line_up_type"));
        assertEquals(4, ((Game) lineUp.getParcelableExtra("game")).id);
        assertEquals(1, lineUp.getIntExtra("team_id", -1));

        // Gallos FC, the visitor, is the manager's team: pick Green and save.
        preview.findViewById(R.id.vw_visitor_team_color).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        // Saving sends the picked colour to the server. The check after settle reads it back
        // through the API, not from the screen.
        preview.findViewById(R.id.tv_save).performClick();
        LeagueStand.settle();
        assertEquals("Team color saved", ShadowToast.getTextOfLatestToast());
        assertEquals("#43A047", ownTeamColor());
        assertSwatch("#E53935", preview, R.id.vw_local_team_color);
        // The home swatch keeps its colour, and only the visitor's changes.
        assertSwatch("#43A047", preview, R.id.vw_visitor_team_color);
    }

    @Test
    public void matchResultShowsTeamsMatchLogAndStats() throws Exception {
        // Fixture 1, a week back, with Gallos FC (1) beating Rivera United (2) 3–1.
        Activity result = open(MatchResultActivity.class, game(1, 3, -7, 1, 2, "3", "1"));
        View screen = result.getWindow().getDecorView();
        assertEquals("3 : 1", text(screen, R.id.tv_score));

        // Teams: Gallos FC first; #10 scored a penalty and assisted the first goal.
        RecyclerView teams = result.findViewById(R.id.rcv_team_info);
        // The first tab lists Gallos FC as three extra rows plus 15 player rows. The last row, 17,
        // carries the manager's name.
        assertEquals(3 + 15, teams.getAdapter().getItemCount());
        View raul = row(teams, 10);
        assertEquals("Raul Diaz", text(raul, R.id.tv_player_name));
        // Raul Diaz's first event is labelled " 51'". He has two events in all: the penalty goal
        // and the assist.
        assertEquals(" 51'", ((TextView) ((GridLayout) raul.findViewById(R.id.gl_event)).getChildAt(0)).getText().toString());
        assertEquals(2, ((GridLayout) raul.findViewById(R.id.gl_event)).getChildCount());
        assertEquals("Carlos Ruiz", text(row(teams, 17), R.id.tv_manager_name));
        ((TabLayout) result.findViewById(R.id.tl_team)).getTabAt(1).select();
        // Selecting the second tab rebinds the list for Rivera United: three extra rows plus 11
        // players, with the manager in row 13.
        assertEquals(3 + 11, teams.getAdapter().getItemCount());
        assertEquals("(C1) 27'", ((TextView) ((GridLayout) row(teams, 4).findViewById(R.id.gl_event)).getChildAt(0)).getText().toString());
        assertEquals("Emilio Vargas", text(row(teams, 13), R.id.tv_manager_name));

        // Match: newest first.
        ListView log = result.findViewById(R.id.lv_match_log);
        // The match log has eight entries, with index 0 the newest.
        assertEquals(8, log.getAdapter().getCount());
        assertEquals("4. Ivan Gomez (S7)", text(log.getAdapter().getView(0, null, log), R.id.tv_player_info));
        assertEquals("12. Tomas Cruz <> 7. Mateo Flores", text(log.getAdapter().getView(3, null, log), R.id.tv_player_info));
        assertEquals("9. Ivan Gomez << 10. Raul Diaz", text(log.getAdapter().getView(7, null, log), R.id.tv_player_info));

        // Stats: 4 goals (one own goal), 2 yellow cards, 1 red, no penalty kicks.
        int[] ids = {R.id.tv_goal_cnt, R.id.tv_own_goal_cnt, R.id.tv_penalty_attempts_cnt, R.id.tv_penalty_score_cnt,
                R.id.tv_penalty_fail_cnt, R.id.tv_yellow_card_cnt, R.id.tv_red_card_cnt};
        String[] counts = {"4", "1", "0", "0", "0", "2", "1"};
        // ids and counts are paired by index; each count is read from its field on the screen.
        for (int i = 0; i < ids.length; i++) assertEquals(counts[i], text(screen, ids[i]));
    }

    @Test
    public void onlyTheOwnSidesColourCanBeChanged() throws Exception {
        Activity preview = open(MatchPreviewActivity.class, game(4, 4, 7, 2, 1, null, null));
        // Gallos FC is the away side here, so tapping the home swatch must open no dialog.
        preview.findViewById(R.id.vw_local_team_color).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Norte Athletic v Sur Rovers: neither side is the manager's, so nothing can be saved.
        Activity other = open(MatchPreviewActivity.class, game(8, 4, 7, 3, 4, null, null));
        // Fixture 8 is between teams 3 and 4, neither of them the manager's, so the save button is
        // hidden.
        assertEquals(View.GONE, other.findViewById(R.id.tv_save).getVisibility());
    }

    @Test
    public void penaltyKicksCountApartFromGoals() throws Exception {
        // Fixture 300: Rivera United 1-1 Norte Athletic (one goal a penalty goal), then three
        // penalty kicks, two scored; opened from the Last games of Rivera United's manager.
        LeagueStand.login(RuntimeEnvironment.getApplication(), "emilio.vargas@league.test");
        OverviewScreensTest.forgetPagerFragments();
        Activity overview = OverviewScreensTest.openTeamScreen(OverviewActivity.class, 0, 1).get();
        ((ListView) overview.findViewById(R.id.lv_last_games)).performItemClick(null, 1, 1);
        // The result screen is built from the intent the overview started, so it gets the game
        // exactly as the app hands it over.
        Intent intent = shadowOf(overview).getNextStartedActivity();
        Activity result = Robolectric.buildActivity(MatchResultActivity.class, intent).setup().get();
        LeagueStand.settle();
        View screen = result.getWindow().getDecorView();
        assertEquals("1 : 1", text(screen, R.id.tv_score));
        // The shoot-out score, 2 : 0, is shown in its own field, which becomes visible.
        assertEquals("2 : 0", text(screen, R.id.tv_penalty_score));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_penalty_score).getVisibility());
        ListView log = result.findViewById(R.id.lv_match_log);
        assertEquals("8. Nico Morales", text(log.getAdapter().getView(0, null, log), R.id.tv_player_info));
        assertEquals("8. Bruno Chavez (X)", text(log.getAdapter().getView(1, null, log), R.id.tv_player_info));
        // The goal count includes the penalty goal scored in play. The three shoot-out kicks, two
        // scored and one missed, are counted only in the penalty fields.
        assertEquals("2", text(screen, R.id.tv_goal_cnt));
        assertEquals("0", text(screen, R.id.tv_own_goal_cnt));
        assertEquals("3", text(screen, R.id.tv_penalty_attempts_cnt));
        assertEquals("2", text(screen, R.id.tv_penalty_score_cnt));
        assertEquals("1", text(screen, R.id.tv_penalty_fail_cnt));
    }
}
