/*
 * Checks the Overview screen's three tabs for team 1: upcoming games, last games and team stats.
 * The data comes from the league server's seed. openTeamScreen reaches a team screen the way a
 * user does. It taps team 1 in MainActivity, picks an entry from its menu, starts the resulting
 * intent and selects a tab. Because the pager adapters keep fragments in static fields, setUp
 * clears those fields before each test and tearDown destroys the opened screen.
 * ScheduleScreensTest reuses openTeamScreen and forgetPagerFragments.
 */
package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.gallemex.teammanager.activity.MainActivity;
import com.gallemex.teammanager.activity.MatchPreviewActivity;
import com.gallemex.teammanager.activity.MatchResultActivity;
import com.gallemex.teammanager.activity.OverviewActivity;
import com.gallemex.teammanager.model.Game;
import com.gallemex.teammanager.view.adapter.OverviewPagerAdapter;
import com.gallemex.teammanager.view.adapter.SchedulePagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;

/** Jobs 6-8: the Overview tabs of team 1 (Gallos FC) against the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class OverviewScreensTest {
    /**
     * Holds whichever screen the test opened; tearDown takes it through pause, stop and destroy
     * only when one was set.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        LeagueStand.start();
        LeagueStand.loginManager(RuntimeEnvironment.getApplication());
        // Runs after the login and before any screen is built, so each test's pagers create their
        // fragments again.
        forgetPagerFragments();
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys the opened screen so its fragments are released before the
        // next test clears the static fields.
        if (screen != null) screen.pause().stop().destroy();
    }

    /**
     * The pager adapters keep their fragments (and so the spinners' saved choices) in static fields
     * for the whole process: each test starts with new ones.
     */
    static void forgetPagerFragments() throws Exception {
        // Clears both adapters, Overview and Schedule, so this helper serves both test classes.
        for (Class<?> adapter : new Class<?>[]{OverviewPagerAdapter.class, SchedulePagerAdapter.class}) {
            for (Field field : adapter.getDeclaredFields()) {
                // Only static fields typed as a Fragment or a subclass are cleared; other static
                // fields are left as they are.
                if (Modifier.isStatic(field.getModifiers()) && Fragment.class.isAssignableFrom(field.getType())) {
                    // setAccessible lets the reflection write fields that are not public.
                    field.setAccessible(true);
                    // A static field takes a null receiver, and the second null drops the kept
                    // fragment.
                    field.set(null, null);
                }
            }
        }
    }

    /** Opens the screen (the item of MainActivity's team menu) for team 1, at the given tab. */
    static <T extends Activity> ActivityController<T> openTeamScreen(Class<T> type, int item, int tab) throws Exception {
        // MainActivity lists the teams, and row 0 is team 1, Gallos FC.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        LeagueStand.settle();
        ((ListView) main.get().findViewById(R.id.lv_team)).performItemClick(null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        // The menu item's click only queues an intent, so the intent is taken here and started by
        // hand.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        // MainActivity is destroyed once its intent is taken, leaving only the team screen for
        // tearDown.
        main.pause().stop().destroy();
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        ((TabLayout) controller.get().findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The tab is selected before settling, so the chosen page's data has loaded when the
        // caller reads it.
        LeagueStand.settle();
        return controller;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String kickoff(int dayOffset) {
        // Builds the expected date text; with dayOffset 7 it is the date a week from today
        // followed by 18:00:00, matching the seeded kickoff.
        return LocalDate.now().plusDays(dayOffset) + " 18:00:00";
    }

    /** Wins, draws, losses, GF, GA, GD as shown. */
    private String shownStats() {
        // The decor view reaches every view in the window, so the stats ids are found whichever
        // page holds them.
        View stats = screen.get().getWindow().getDecorView();
        return String.join(" ", text(stats, R.id.tv_win_cnt), text(stats, R.id.tv_draw_cnt),
                text(stats, R.id.tv_loses_cnt), text(stats, R.id.tv_gf), text(stats, R.id.tv_ga), text(stats, R.id.tv_gd));
    }

    @Test
    public void upcomingListsTheFutureGamesAndOpensTheirPreview() throws Exception {
        screen = openTeamScreen(OverviewActivity.class, 0, 0);
        ListView list = screen.get().findViewById(R.id.lv_upcoming_games);

        // Three future games are listed; the first row is the home game against Rivera United a
        // week from today.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Rivera United", text(row, R.id.tv_local_team_name));
        assertEquals(kickoff(7), text(row, R.id.tv_date));

        list.performItemClick(null, 0, 0);
        Intent preview = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MatchPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the whole Game as a parcel, so its id and local team color must survive
        // the parcel.
        Game game = preview.getParcelableExtra("game");
        assertEquals(4, game.id);
        assertEquals("#E53935", game.local_team_color);
    }

    @Test
    public void aRotatedOverviewShowsItsTabsAgain() throws Exception {
        screen = openTeamScreen(OverviewActivity.class, 0, 2);
        // The rotation keeps the stats tab and must still show the same counts, proving the
        // restored pages reload their data.
        screen.recreate();
        LeagueStand.settle();
        assertEquals("1 1 1 5 4 1", shownStats());
        ((TabLayout) screen.get().findViewById(R.id.tab_layout)).getTabAt(0).select();
        LeagueStand.settle();
        assertEquals(3, ((ListView) screen.get().findViewById(R.id.lv_upcoming_games)).getAdapter().getCount());
    }

    @Test
    public void lastGamesShowResultsLatestFirstAndOpenTheMatchResult() throws Exception {
        screen = openTeamScreen(OverviewActivity.class, 0, 1);
        ListView list = screen.get().findViewById(R.id.lv_last_games);

        // Five past games are listed, and row 0, the most recent, is 3-1.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("3 - 1", text(list.getAdapter().getView(0, null, list), R.id.tv_game_result));

        list.performItemClick(null, 0, 0);
        Intent result = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(MatchResultActivity.class.getName(), result.getComponent().getClassName());
        Game game = result.getParcelableExtra("game");
        // The result screen receives game 1 with its match info, so the local goals read 3.
        assertEquals(1, game.id);
        assertEquals(3, game.match_info.local_goal);
    }

    @Test
    public void teamStatsShowTheFirstSeasonsCounts() throws Exception {
        screen = openTeamScreen(OverviewActivity.class, 0, 2);

        // 2026 Fall, Division A: 3-1 won, 2-2 away drawn, 0-1 lost; the future games don't count.
        assertEquals("1 1 1 5 4 1", shownStats());

        // 2026 Spring, on its first division (Division A): Gallos FC 1-0 Rivera United.
        ((Spinner) screen.get().findViewById(R.id.spin_season)).setSelection(1);
        LeagueStand.settle();
        assertEquals("Division A", ((Spinner) screen.get().findViewById(R.id.spin_division)).getSelectedItem());
        // For that one game, 1-0, the stats show 1 win, no draws or losses, 1 goal for, 0 against,
        // and a difference of 1.
        assertEquals("1 0 0 1 0 1", shownStats());
    }

    @Test
    public void statsFollowTheChosenDivisionAndCountGoalsFromTheTeamsSide() throws Exception {
        screen = openTeamScreen(OverviewActivity.class, 0, 2);
        ((Spinner) screen.get().findViewById(R.id.spin_season)).setSelection(1);
        LeagueStand.settle();
        Spinner division = screen.get().findViewById(R.id.spin_division);
        // The second season has two divisions, and Division A comes first.
        assertEquals(2, division.getCount());

        division.setSelection(1);
        LeagueStand.settle();

        // 2026 Spring, Cup: one away game, Sur Rovers 1-4 Gallos FC.
        assertEquals("Cup", division.getSelectedItem());
        // Goals are counted from Gallos FC's side even away: the 1-4 gives GF 4, GA 1 and GD 3.
        assertEquals("1 0 0 4 1 3", shownStats());
    }
}
