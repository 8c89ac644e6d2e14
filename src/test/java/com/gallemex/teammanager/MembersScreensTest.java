/*
 * Exercises the members screen, a member's profile and edit screens, and the two invitation forms,
 * all against the league server's seeded team. Most tests open the members screen through
 * MembersFlow with its first season chosen. editMember goes one step further, to a member's
 * profile and its edit screen. saveEdit then hands the edit's result back to the profile, so the
 * reloaded profile can be checked. The fields profile and edit carry those two screens from
 * editMember to saveEdit and the assertions.
 */
package com.gallemex.teammanager;

import static com.gallemex.teammanager.MembersFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.gallemex.teammanager.activity.EditMemberActivity;
import com.gallemex.teammanager.activity.InviteMemberActivity;
import com.gallemex.teammanager.activity.InviteParentActivity;
import com.gallemex.teammanager.activity.MemberProfileActivity;
import com.gallemex.teammanager.activity.MembersActivity;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 11, 12, 15 and 18: members, a member's profile and edit, invitations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked photo is a real JPEG that ImageView decodes
public class MembersScreensTest {
    /**
     * Kept alive next to the edit screen because saveEdit delivers the edit's result to this
     * profile, which then reloads the member.
     */
    private MemberProfileActivity profile;
    private EditMemberActivity edit;

    @Before
    public void setUp() throws Exception {
        start();
    }

    @After
    public void tearDown() {
        end();
    }

    /** The profile of the active member at this row, and its edit screen. */
    private void editMember(int row) throws Exception {
        MembersActivity m = openMembers();
        ((ListView) m.findViewById(R.id.lv_active_members)).performItemClick(null, row, row);
        // The profile is built from the intent the row click started, so it gets the member the
        // list passed along.
        profile = Robolectric.buildActivity(MemberProfileActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
        edit = open(profile, R.id.ll_member_edit, EditMemberActivity.class);
    }

    /** Saves the edit and returns to the profile, which reloads the member. */
    private void saveEdit() throws Exception {
        // The update toast is asserted first, so a refused update fails here and not on the
        // profile's stale text.
        assertEquals("Update Success", submit(edit, R.id.btn_update_member));
        // Hands the profile a result for the edit's own intent, as if the edit had closed;
        // RESULT_CANCELED with no data still makes the profile reload.
        shadowOf(profile).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null);
        LeagueStand.settle();
    }

    @Test
    public void job11_membersShowsTheSeasonsActiveAndOtherMembersAndTheAddMenu() throws Exception {
        MembersActivity m = openMembers();
        // Checks the first season's lists: 15 active members ending with Lucia Ortiz, and one
        // inactive member.
        assertEquals(15, names(m, R.id.lv_active_members).size());
        assertEquals("Lucia Ortiz", names(m, R.id.lv_active_members).get(14));
        assertEquals("[Pablo Mendez]", names(m, R.id.lv_inactive_members).toString());
        m = recreateMembers(); // a rotation: the restored pages get the team and the season chosen
        // The rebuilt screen must still answer a season choice: season 0 gives the same 15 rows
        // and season 1 gives none.
        season(m, 0);
        assertEquals(15, names(m, R.id.lv_active_members).size());
        season(m, 1);
        assertEquals(0, names(m, R.id.lv_active_members).size());

        m.findViewById(R.id.fab_member_add).performClick();
        // With the manager logged in, the add menu shows the child and parent entries too.
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_member_add_existing_child).getVisibility());
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_invite_parent).getVisibility());
    }

    @Test
    public void job12_profileDialsAndShowsTheMemberAgainAfterAnEdit() throws Exception {
        editMember(0);
        assertEquals("Luis Garcia", text(profile, R.id.tv_player_name));
        assertEquals("Active", text(profile, R.id.tv_status));
        profile.findViewById(R.id.iv_phone).performClick();
        // The phone icon dials the member's stored number, so the started intent's data is tel:
        // followed by it.
        assertEquals("tel:5550002", shadowOf(profile).getNextStartedActivity().getDataString());

        fill(edit, R.id.et_player_number, "21", R.id.et_phone, "5559999", R.id.et_last_name, "Garza");
        saveEdit();
        assertEquals("Luis Garza", text(profile, R.id.tv_player_name));
        assertEquals("21", text(profile, R.id.tv_player_number));
        assertEquals("5559999", text(profile, R.id.tv_phone));
    }

    @Test
    public void aMemberWithoutAPhoneIsNeitherCalledNorTexted() throws Exception {
        // Oscar Ortiz has no phone, so neither icon may start any activity; one null check covers
        // both taps.
        editMember(13);
        assertEquals("Oscar Ortiz", text(profile, R.id.tv_player_name));
        profile.findViewById(R.id.iv_phone).performClick();
        profile.findViewById(R.id.iv_message).performClick();
        assertNull(shadowOf(profile).getNextStartedActivity());
    }

    @Test
    public void job15_inviteMemberRecordsOneInvitationPerEmail() throws Exception {
        // Runs the same invitation twice: the first is sent, and the second, with the same email,
        // is refused by the server.
        for (String toast : new String[]{"Invite Sent", "This email has already been invited to the team."}) {
            InviteMemberActivity invite = openForm(R.id.fab_invite_member, InviteMemberActivity.class);
            fill(invite, R.id.et_invite_email, "new.player@league.test");
            assertEquals(toast, submit(invite, R.id.btn_invite_member));
            // Only a sent invite closes the form; after the refusal it stays open.
            assertEquals(toast.equals("Invite Sent"), invite.isFinishing());
        }
    }

    @Test
    public void job18_inviteParentShowsTheServersRefusalThenSends() throws Exception {
        InviteParentActivity invite = openForm(R.id.fab_invite_parent, InviteParentActivity.class);
        fill(invite, R.id.et_invite_email, "not-an-email");
        // The server's validation text is shown as the toast, and the form can be resent with a
        // valid address.
        assertEquals("The email must be a valid email address.", submit(invite, R.id.btn_invite_parent));
        fill(invite, R.id.et_invite_email, "new.parent@league.test");
        assertEquals("Invite Sent", submit(invite, R.id.btn_invite_parent));
    }

    @Test
    public void onlyTeamManagersSeeTheInviteActions() throws Exception {
        // With the stored role list set to [14], the add menu keeps the add-child entry but hides
        // both invite entries.
        SharedPrefsUtils.setRoleIdList(RuntimeEnvironment.getApplication(), "[14]");
        MembersActivity m = openMembers();
        m.findViewById(R.id.fab_member_add).performClick();
        assertEquals(View.VISIBLE, m.findViewById(R.id.tv_member_add_new_child).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.tv_invite_member).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.tv_invite_parent).getVisibility());
    }

    @Test
    public void aChildMemberIsEditedThroughUpdateChildWithItsNewPhoto() throws Exception {
        editMember(14);
        // The last active row is a child, so its edit screen hides the first name and locks the
        // user name.
        assertEquals(View.GONE, edit.findViewById(R.id.et_first_name).getVisibility());
        assertFalse(edit.findViewById(R.id.et_user_name).isEnabled());
        pickPhoto(edit);
        fill(edit, R.id.et_player_number, "30");
        saveEdit();

        assertEquals("30", text(profile, R.id.tv_player_number));
        // Reads member 15's record from the server and takes the child's photo path from it.
        String photo = JsonParser.parseString(fetch("api/team_member/15")).getAsJsonObject().getAsJsonObject("team_member")
                .getAsJsonObject("child").get("img_member_thumb").getAsString();
        // fetch returns null unless the server answers 200, so the new photo's path must really be
        // served.
        assertNotNull(fetch(photo));
    }

    @Test
    public void editRequiresTheUserName() throws Exception {
        editMember(0);
        // An emptied user name stops the update before anything is sent.
        fill(edit, R.id.et_user_name, "");
        assertEquals("Please input the user name", submit(edit, R.id.btn_update_member));
    }
}
