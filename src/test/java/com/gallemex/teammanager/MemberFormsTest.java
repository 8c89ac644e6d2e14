/*
 * Drives the add forms reached from the members screen's add menu: a new member, an existing
 * member, a new child and an existing child. It also checks the messages that stop incomplete
 * forms. Each test walks the app through MembersFlow. openForm reaches the form from the members
 * screen with its first season chosen, fill and choose set the fields, and submit returns the
 * toast that follows the tap. backToMembers then reads the refreshed active list. setUp and
 * tearDown bracket every test, so no screen outlives the test that built it.
 */
package com.gallemex.teammanager;

import static com.gallemex.teammanager.MembersFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

import com.gallemex.teammanager.activity.AddExistingChildMemberActivity;
import com.gallemex.teammanager.activity.AddExistingMemberActivity;
import com.gallemex.teammanager.activity.AddNewChildMemberActivity;
import com.gallemex.teammanager.activity.AddNewTeamMemberActivity;
import com.gallemex.teammanager.activity.InviteMemberActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 13, 14, 16 and 17: the add forms of the members screen, and their required fields. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is a real JPEG that ImageView decodes
public class MemberFormsTest {

    @Before
    public void setUp() throws Exception {
        // Starts the league server and logs the manager in before any activity is built, because
        // every screen here loads its data with the manager's token.
        start();
    }

    @After
    public void tearDown() {
        // Destroys the members screen this test opened, so the next openForm starts from a new
        // screen and not from fragments kept in the adapter's static fields.
        end();
    }

    /** Checks the spinner's items and picks one. */
    private static void choose(Spinner spinner, String items, int index) {
        // Builds the shown items as one comma-joined string, so a spinner holding "Male" and
        // "Female" gives "Male,Female".
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < spinner.getCount(); i++) shown.append(i > 0 ? "," : "").append(spinner.getItemAtPosition(i));
        // Fails before anything is selected when an item is missing, extra or out of order.
        assertEquals(items, shown.toString());
        // The index counts from 0 in the checked list, so index 1 of "Male,Female" selects Female.
        spinner.setSelection(index);
    }

    @Test
    public void job13_addNewMemberWithPhotoJoinsTheActivePlayers() throws Exception {
        AddNewTeamMemberActivity form = openForm(R.id.fab_member_add_new, AddNewTeamMemberActivity.class);
        season(form, 0);
        pickPhoto(form);
        fill(form, R.id.et_player_number, "23", R.id.et_user_name, "kiko", R.id.et_first_name, "Kiko", R.id.et_last_name, "Vega",
                R.id.et_email, "kiko.vega@league.test", R.id.et_address, "2 Elm St", R.id.et_city, "Springfield",
                R.id.et_state, "IL", R.id.et_zip_code, "62701", R.id.et_country, "USA");
        // The success toast only appears once the server has accepted every field and the photo,
        // so it stands for the whole registration.
        assertEquals("Register Success", submit(form, R.id.btn_create_member));
        // backToMembers resumes the members screen, which reloads its lists, so the new member
        // must appear among the active names.
        assertTrue(backToMembers().contains("Kiko Vega"));
    }

    @Test
    public void job14_addExistingMemberFindsThePlayerAndRefusesATakenNumber() throws Exception {
        AddExistingMemberActivity form = openForm(R.id.fab_member_add_existing, AddExistingMemberActivity.class);
        // The player spinner is filled only by the search, so the search must run before choose
        // reads it.
        fill(form, R.id.et_search, "dario");
        submit(form, R.id.btn_search);
        choose(form.findViewById(R.id.spin_player), "dario.ramos@league.test", 0);
        season(form, 0);
        fill(form, R.id.et_player_number, "1");
        // A number already worn in the team is refused first, and the form stays usable for the
        // second try with a free number.
        assertEquals("The player number has already been taken.", submit(form, R.id.btn_add_member));
        fill(form, R.id.et_player_number, "18");
        assertEquals("Added Success", submit(form, R.id.btn_add_member));
        assertTrue(backToMembers().contains("Dario Ramos"));
    }

    @Test
    public void job16_addNewChildWithParentGenderBirthdayAndPhoto() throws Exception {
        AddNewChildMemberActivity form = openForm(R.id.fab_member_add_new_child, AddNewChildMemberActivity.class);
        // Checks that the gender choices are exactly Male and Female, then picks Female.
        choose(form.findViewById(R.id.spin_gender), "Male,Female", 1);
        fill(form, R.id.et_search_parent, "felipe");
        submit(form, R.id.btn_search);
        choose(form.findViewById(R.id.spin_parent), "parent@league.test", 0);
        form.findViewById(R.id.tv_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months count from 0, so month 4 is May and the field must read
        // 2016-05-20.
        date.updateDate(2016, 4, 20);
        date.onClick(date, DialogInterface.BUTTON_POSITIVE);
        assertEquals("2016-05-20", text(form, R.id.tv_birthday));
        season(form, 0);
        pickPhoto(form);
        fill(form, R.id.et_child_name, "Sofia Ortiz", R.id.et_player_number, "24");
        assertEquals("Register Success", submit(form, R.id.btn_add_member));
        assertTrue(backToMembers().contains("Sofia Ortiz"));
    }

    @Test
    public void job17_addExistingChildOffersTheChildrenNotInTheTeam() throws Exception {
        AddExistingChildMemberActivity form = openForm(R.id.fab_member_add_existing_child, AddExistingChildMemberActivity.class);
        // Only children not yet in the team are offered, so a single name proves the team's
        // children are filtered out.
        choose(form.findViewById(R.id.spin_player), "Tomas Ortiz", 0);
        season(form, 0);
        fill(form, R.id.et_player_number, "25");
        assertEquals("Added Success", submit(form, R.id.btn_add_member));
        assertTrue(backToMembers().contains("Tomas Ortiz"));
    }

    @Test
    public void requiredFieldsStopTheFormsWithTheirMessages() throws Exception {
        AddNewTeamMemberActivity member = openForm(R.id.fab_member_add_new, AddNewTeamMemberActivity.class);
        // The new-member form checks the season before the photo, so the first submit stops at the
        // season and the second, with a season, stops at the photo.
        assertEquals("Please select the season", submit(member, R.id.btn_create_member));
        season(member, 0);
        assertEquals("Please select the member photo", submit(member, R.id.btn_create_member));

        AddNewChildMemberActivity child = openForm(R.id.fab_member_add_new_child, AddNewChildMemberActivity.class);
        // The child form checks in the other order, photo first, so picking a photo moves the
        // message on to the season.
        assertEquals("Please select the member photo", submit(child, R.id.btn_add_member));
        pickPhoto(child);
        assertEquals("Please select the season", submit(child, R.id.btn_add_member));

        AddExistingMemberActivity existing = openForm(R.id.fab_member_add_existing, AddExistingMemberActivity.class);
        season(existing, 0);
        ((Spinner) existing.findViewById(R.id.spin_player)).setSelection(0);
        // With a season and a player chosen, an empty number is the first missing field.
        assertEquals("Please input the player number", submit(existing, R.id.btn_add_member));

        InviteMemberActivity invite = openForm(R.id.fab_invite_member, InviteMemberActivity.class);
        // The invite form needs only the email, so an empty form stops at it.
        assertEquals("Please input the email", submit(invite, R.id.btn_invite_member));
    }
}
