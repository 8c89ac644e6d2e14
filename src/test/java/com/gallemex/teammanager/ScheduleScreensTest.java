/*
 * Checks team 1's schedule screen: the event search of the All events tab, and the link and
 * calendar download of the Export tab. Each test opens ScheduleActivity with openTeamScreen, using
 * the team menu's second entry and the wanted tab, after clearing the pagers' static fragments.
 * search picks both dates through their dialogs and taps search, then the list is read as game
 * ids. addToCalendar taps the download, waits for the view intent, and returns the saved calendar
 * file's text. The server field is also used as a lock, to hold the download's answer until the
 * screen is gone.
 */
package com.gallemex.teammanager;

import static com.gallemex.teammanager.OverviewScreensTest.openTeamScreen;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.gallemex.teammanager.activity.MatchPreviewActivity;
import com.gallemex.teammanager.activity.MatchResultActivity;
import com.gallemex.teammanager.activity.ScheduleActivity;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.Util;
import com.gallemex.teammanager.model.Game;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import leaguestub.LeagueServer;

/** Jobs 9-10: the All events and Export tabs of team 1's schedule against the stand-in's seed. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleScreensTest {
    /**
     * The application context, used for logging in, for the clipboard service and for the
     * copied-link string.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set by each test; tearDown destroys it unless the test has already done so and cleared it.
     */
    private ActivityController<ScheduleActivity> screen;
    /**
     * The league server returned by LeagueStand.start(), kept so a test can lock on it.
     */
    private LeagueServer server;

    @Before
    public void setUp() throws Exception {
        // Keeps the server start's return value for the download test's lock.
        server = LeagueStand.start();
        LeagueStand.loginManager(context);
        // Reuses the Overview tests' reflection so the schedule pager's kept fragments are dropped
        // as well.
        OverviewScreensTest.forgetPagerFragments();
    }

    @After
    public void tearDown() {
        if (screen != null) screen.pause().stop().destroy();
    }

    /**
     * Picks today plus dayOffset in the date field's dialog, so -14 is two weeks ago.
     */
    private void pickDate(int field, int dayOffset) {
        screen.get().findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate day = LocalDate.now().plusDays(dayOffset);
        // LocalDate months run from 1 to 12 and the dialog's from 0 to 11, hence the minus one.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the picked date is written into the field before the next step
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Searches the events from today + from to today + to (days). */
    private ListView search(int from, int to) throws Exception {
        // Both dates must be set before the search icon is tapped; the search reads them then.
        pickDate(R.id.et_start_date, from);
        pickDate(R.id.et_end_date, to);
        screen.get().findViewById(R.id.iv_search).performClick();
        LeagueStand.settle();
        return screen.get().findViewById(R.id.lv_events);
    }

    private static String ids(ListView list) {
        StringBuilder ids = new StringBuilder();
        // Joins the listed game ids with spaces; trim removes the last space, so an empty list
        // gives an empty string.
        for (int i = 0; i < list.getAdapter().getCount(); i++) ids.append(((Game) list.getAdapter().getItem(i)).id).append(' ');
        return ids.toString().trim();
    }

    private String addToCalendar() throws Exception {
        screen.get().findViewById(R.id.btn_add_to_calendar).performClick();
        // The download finishes off the main thread, so the test waits for the started activity
        // instead of reading it at once.
        assertTrue(LeagueStand.waitUntil(() -> shadowOf(screen.get()).peekNextStartedActivity() != null));
        Intent view = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The calendar is opened as application/ics, after the Downloaded toast.
        assertEquals("application/ics", view.getType());
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast());
        // Reads the file at the intent's data path, as UTF-8, so the caller can check the calendar
        // text.
        return new String(Files.readAllBytes(Paths.get(view.getData().getPath())), UTF_8);
    }

    private String link() {
        return ((EditText) screen.get().findViewById(R.id.et_link)).getText().toString();
    }

    @Test
    public void allEventsListsTheRangesGamesAndOpensResultOrPreview() throws Exception {
        // Menu entry 1 opens the schedule, and tab 1 is All events.
        screen = openTeamScreen(ScheduleActivity.class, 1, 1);
        ListView list = search(-14, 7);

        // Both ends count: 14 days ago (2-2 at Norte), 7 days ago (3-1), in 7 days (at Rivera).
        assertEquals("2 1 4", ids(list));
        // Row 0 is a past game, so it opens the match result.
        list.performItemClick(null, 0, 0);
        assertEquals(MatchResultActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        // Row 2 is still to come, so it opens the preview.
        list.performItemClick(null, 2, 2);
        assertEquals(MatchPreviewActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenSeasonNarrowsTheRangeAndAnInvertedRangeFindsNothing() throws Exception {
        screen = openTeamScreen(ScheduleActivity.class, 1, 1);
        // The Upcoming page has a season spinner too.
        View allEvents = (View) screen.get().findViewById(R.id.lv_events).getParent();
        ((PowerSpinnerView) allEvents.findViewById(R.id.psv_season)).selectItemByIndex(1);

        // Within the chosen season, a year back up to today finds games 7 and 20.
        assertEquals("7 20", ids(search(-365, 0)));
        // A start after the end finds nothing, so the list is empty.
        assertEquals("", ids(search(0, -365)));
    }

    @Test
    public void exportShowsAndCopiesTheLinkAndOpensTheDownloadedCalendar() throws Exception {
        screen = openTeamScreen(ScheduleActivity.class, 1, 2);
        screen.recreate(); // a rotation: the restored pages still know their team
        LeagueStand.settle();
        // The expected link is the API base, the calendar path and team id 1 as Base64 under tid.
        String link = ApiClient.base_url + "schedule/calendar?tid=" + Util.getBase64("1");
        assertEquals(link, link());

        // Copying puts the link on the clipboard as the first item and shows the copied-link
        // toast.
        screen.get().findViewById(R.id.btn_copy_link).performClick();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(context.getString(R.string.calendar_link_copied), ShadowToast.getTextOfLatestToast());

        String ics = addToCalendar();
        // The file must open with the calendar header using CRLF line ends and be named after the
        // team.
        assertTrue(ics, ics.startsWith("BEGIN:VCALENDAR\r\n") && ics.contains("X-WR-CALNAME:Gallos FC\r\n"));
        assertTrue(ics, ics.contains("SUMMARY:Gallos FC vs Rivera United (3-1)\r\n"));
        // Splitting on BEGIN:VEVENT gives one more piece than there are events, so the count is 8.
        assertEquals(8, ics.split("BEGIN:VEVENT").length - 1);
    }

    @Test
    public void leavingWhileTheCalendarDownloadsIsQuiet() throws Exception {
        screen = openTeamScreen(ScheduleActivity.class, 1, 2);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Records every uncaught exception in any thread, so a crash in the download's own thread
        // also fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        // Snapshots the running threads, so only threads started by this download are joined
        // later.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        try {
            synchronized (server) { // the stand-in answers under this lock: only once the screen is gone
                // Holding the lock keeps the server's answer back until the screen has been
                // destroyed, so the download finishes with no screen left.
                screen.get().findViewById(R.id.btn_add_to_calendar).performClick();
                screen.pause().stop().destroy();
            }
            // Cleared so tearDown does not destroy the screen a second time.
            screen = null;
            LeagueStand.settle();
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                // Unnamed threads get names starting with Thread-, so only new ones are joined,
                // each for up to 5 seconds.
                if (!before.contains(thread) && thread.getName().startsWith("Thread-")) thread.join(5000); // the file's writer
            }
        } finally {
            // Puts back the earlier handler even when the steps above throw, so later tests are
            // not affected.
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list prints any caught exceptions when the test fails.
        assertEquals(List.of(), crashes);
    }

    @Test
    public void allTeamScheduleLinksAndDownloadsTheManagersCalendar() throws Exception {
        screen = openTeamScreen(ScheduleActivity.class, 1, 2);
        ((Spinner) screen.get().findViewById(R.id.spin_schedule_type)).setSelection(1);
        // Choosing the second schedule type switches the link to the manager's own calendar.
        LeagueStand.settle();

        // The link now carries the manager's id 1 as Base64 under mid instead of tid.
        assertEquals(ApiClient.base_url + "schedule/calendar?mid=" + Util.getBase64("1"), link());
        // The downloaded calendar is named for the manager's teams.
        assertTrue(addToCalendar().contains("X-WR-CALNAME:Teams of Carlos Ruiz\r\n"));
    }
}
