package com.gallemex.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gallemex.teammanager.activity.LineUpActivity;
import com.gallemex.teammanager.common.LINE_UP_TYPE;
import com.gallemex.teammanager.model.Game;
import com.skydoves.powerspinner.PowerSpinnerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LineUpActivityTest {

    @Before
    public void setUp() throws Exception {
        // start() resets the server to its seed on every call, so a line-up saved by one test is
        // never seen by the next.
        LeagueStand.start();
        // The manager's token and ids are stored in shared preferences before any activity is
        // created, so the screen starts signed in.
        LeagueStand.loginManager(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens team 1's season line-up and settles once, so the first responses arrive before a
     * season is chosen. It then selects the season at seasonIndex and settles again so that
     * season's data is loaded before the activity is returned.
     */
    private LineUpActivity teamLineUp(int seasonIndex) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineUpActivity.class)
                .putExtra("line_up_type", LINE_UP_TYPE.TEAM_LINE_UP).putExtra("team_id", 1);
        LineUpActivity activity = Robolectric.buildActivity(LineUpActivity.class, intent).setup().get();
        LeagueStand.settle();
        ((PowerSpinnerView) activity.findViewById(R.id.psv_season)).selectItemByIndex(seasonIndex);
        LeagueStand.settle();
        return activity;
    }

    /**
     * Collects every pitch marker's label in child order. Each child of vw_content is cast to a
     * LinearLayout whose second child is the label TextView, so the result looks like ["1. Luis
     * Garcia", "2. Marco Lopez"]; an empty pitch gives an empty list.
     */
    private static List<String> markers(LineUpActivity activity) {
        ViewGroup pitch = activity.findViewById(R.id.vw_content);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < pitch.getChildCount(); i++) {
            labels.add(((TextView) ((LinearLayout) pitch.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return labels;
    }

    @Test
    @Config(qualifiers = "de") // a decimal comma on the device
    public void teamLineUpIsArrangedSavedAndReloaded() throws Exception {
        LineUpActivity activity = teamLineUp(0);
        addPlayers(activity, 2);
        RecyclerView panel = activity.findViewById(R.id.rcv_line_up_player);
        // Adapter position 2 holds the first player row; the same position is used for the first
        // row in the later tests.
        PowerSpinnerView firstRow = panel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.psv_player);
        assertEquals("1. Luis Garcia", firstRow.getText().toString());
        ViewGroup pitch = activity.findViewById(R.id.vw_content);
        // Child 1 is the second marker; its row in the panel is adapter position 3, which is read
        // below.
        View marker = pitch.getChildAt(1);
        long t = SystemClock.uptimeMillis();
        // A down at (100, 100) followed by a move to (60, 40) drags the marker 40 px left and 60
        // px up. No ACTION_UP is sent.
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        marker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        // Bias is the marker's offset divided by the free room, so 0 is the left or top edge and 1
        // the right or bottom edge.
        float biasX = marker.getX() / (pitch.getWidth() - marker.getWidth());
        float biasY = marker.getY() / (pitch.getHeight() - marker.getHeight());
        // Both biases under 0.45 show that the drag moved the marker toward the top-left.
        assertTrue(biasX < 0.45f && biasY < 0.45f);
        LeagueStand.settle();
        View row = panel.findViewHolderForAdapterPosition(3).itemView;
        // Under the "de" qualifier the device uses a decimal comma, yet the X field must hold the
        // bias in Locale.US form, for example "0.32" and not "0,32".
        assertEquals(String.format(Locale.US, "%.2f", biasX), ((EditText) row.findViewById(R.id.et_pos_x)).getText().toString());

        // The dragged marker, placed from the panel, is drawn at the typed position.
        ((EditText) row.findViewById(R.id.et_pos_x)).setText("0.80");
        ((EditText) row.findViewById(R.id.et_pos_y)).setText("0.40");
        // After settling, the marker should be redrawn at the typed values. X 0.80 maps straight
        // to a horizontal bias of 0.80. Y 0.40 is expected at a vertical bias of 0.60 (1 − 0.40),
        // as the next assertions check.
        LeagueStand.settle();
        // The expected X is 0.80 of the free width, allowed to be off by one pixel.
        assertEquals(0.80f * (pitch.getWidth() - marker.getWidth()), marker.getX(), 1);
        assertEquals(0.60f * (pitch.getHeight() - marker.getHeight()), marker.getY(), 1);
        activity.findViewById(R.id.tv_save).performClick();
        LeagueStand.settle();
        // The screen finishes only after the save request has been answered, which is why the
        // check follows settle.
        assertTrue(activity.isFinishing());

        // A fresh activity loads the saved line-up from the server, not from the first screen's
        // state.
        LineUpActivity reloaded = teamLineUp(0);
        assertEquals(List.of("1. Luis Garcia", "2. Marco Lopez"), markers(reloaded));
        ConstraintLayout.LayoutParams moved = (ConstraintLayout.LayoutParams) ((ViewGroup) reloaded.findViewById(R.id.vw_content)).getChildAt(1).getLayoutParams();
        // The saved position comes back as ConstraintLayout biases: 0.80 across and 0.60 down,
        // within 0.001.
        assertEquals(0.80, moved.horizontalBias, 0.001);
        assertEquals(0.60, moved.verticalBias, 0.001);
    }

    @Test
    public void fixtureLineUpIsSavedAndReloaded() throws Exception {
        // A hand-built fixture 4 with team 2 at home and team 1 away. The intent's team_id of 1
        // selects the away side's line-up.
        Game game = new Game();
        game.id = 4;
        game.local_team_id = 2;
        game.visitor_team_id = 1;
        game.local_team_name = "Rivera United";
        game.visitor_team_name = "Gallos FC";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineUpActivity.class)
                .putExtra("line_up_type", LINE_UP_TYPE.FIXTURE_TEAM_LINE_UP).putExtra("game", game).putExtra("team_id", 1);
        LineUpActivity activity = Robolectric.buildActivity(LineUpActivity.class, intent).setup().get();
        LeagueStand.settle();
        // A fixture line-up hides the season spinner.
        assertEquals(View.GONE, activity.findViewById(R.id.psv_season).getVisibility());
        addPlayers(activity, 3);
        activity.findViewById(R.id.tv_save).performClick();
        LeagueStand.settle();
        assertTrue(activity.isFinishing());

        // The same intent is reused, so the reload asks for the same game and team.
        LineUpActivity reloaded = Robolectric.buildActivity(LineUpActivity.class, intent).setup().get();
        LeagueStand.settle();
        assertEquals(List.of("1. Luis Garcia", "2. Marco Lopez", "3. Diego Perez"), markers(reloaded));
        // the team's season line-up is another one
        assertEquals(List.of(), markers(teamLineUp(0)));
    }

    @Test
    public void aFullLineUpTakesNoMoreAndSubsGoInFirstAndBackLast() throws Exception {
        LineUpActivity activity = teamLineUp(0);
        addPlayers(activity, 12);
        // The twelfth click is refused with the "line-up full" toast, and the pitch keeps 11
        // markers, #1 to #11.
        assertEquals(activity.getString(R.string.alert_line_up_full), ShadowToast.getTextOfLatestToast());
        List<String> markers = markers(activity);
        assertEquals(11, markers.size());
        assertEquals("11. Sergio Reyes", markers.get(10));

        RecyclerView panel = activity.findViewById(R.id.rcv_line_up_player);
        // Removing the first row's player (#1) sends him to the subs.
        panel.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_remove).performClick();
        // Rows outside the visible area have no bound holder and findViewHolderForAdapterPosition
        // returns null, so the list is scrolled to its last row first.
        panel.scrollToPosition(panel.getAdapter().getItemCount() - 1);
        LeagueStand.settle();
        View lastSub = panel.findViewHolderForAdapterPosition(panel.getAdapter().getItemCount() - 1).itemView;
        // The removed #1 is now the last sub row.
        assertEquals("1", ((TextView) lastSub.findViewById(R.id.tv_player_number)).getText().toString());
        addPlayers(activity, 1);
        markers = markers(activity);
        // The re-added slot took #12 from the front of the subs, not the returning #1. Marker 0 is
        // #2 and marker 10 is "12. Tomas Cruz".
        assertEquals("2. Marco Lopez", markers.get(0));
        assertEquals("12. Tomas Cruz", markers.get(10));
    }

    @Test
    @Config(qualifiers = "h2000dp") // every row of the panel on screen
    public void aSubPickedForARowWithoutPlayerLeavesTheSubs() throws Exception {
        LineUpActivity activity = teamLineUp(0);
        addPlayers(activity, 1);
        RecyclerView panel = activity.findViewById(R.id.rcv_line_up_player);
        View row = panel.findViewHolderForAdapterPosition(2).itemView;
        ((EditText) row.findViewById(R.id.et_player_number)).setText("99"); // nobody wears 99
        PowerSpinnerView player = row.findViewById(R.id.psv_player);
        player.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the list opens (PowerSpinner lays it out in a post)
        // Index 4 in the spinner's list of subs #2–#15 is #5.
        player.selectItemByIndex(4); // #5, from the subs #2-#15
        LeagueStand.settle();

        // The picked sub fills the row, so the pitch shows only "5. Javier Ramirez".
        assertEquals(List.of("5. Javier Ramirez"), markers(activity));
        List<String> subs = new ArrayList<>();
        // The loop reads from position 5 to the end of the panel, where the sub rows are expected.
        // The tall screen keeps all of them bound.
        for (int position = 5; position < panel.getAdapter().getItemCount(); position++) {
            subs.add(((TextView) panel.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_player_number)).getText().toString());
        }
        // #5 has left the subs and #1 is in the line-up, so 13 numbers remain in order.
        assertEquals(List.of("2", "3", "4", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15"), subs);
    }

    @Test
    public void withNoSubsANewPlayerTakesTheNextFreeNumber() throws Exception {
        // Season index 1 has no players for team 1.
        LineUpActivity activity = teamLineUp(1); // no players of the team in that season
        addPlayers(activity, 2);
        // With nobody to fill them, both rows get free numbers, here 2 and 3, and empty names, so
        // the labels are "2. " and "3. ".
        assertEquals(List.of("2. ", "3. "), markers(activity));
    }

    @Test
    public void leavingAsksForConfirmation() throws Exception {
        LineUpActivity activity = teamLineUp(0);
        // onBackPressed is called directly. It must open the exit dialog rather than leave the
        // screen.
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.alert_exit_line_up), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button closes the dialog and keeps the screen open.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        LeagueStand.settle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LeagueStand.settle();
        assertTrue(activity.isFinishing());
    }

    private static void addPlayers(LineUpActivity activity, int count) throws Exception {
        for (int i = 0; i < count; i++) activity.findViewById(R.id.tv_add_player).performClick();
        // The looper clock stays still between the clicks, so one 100 ms advance covers every 40
        // ms task they queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the panel selects each row's player after 40 ms
    }
}
