/*
 * Shows one team member's profile, received as a "team_member" parcelable, and offers dial, SMS,
 * email, add-to-contacts and edit actions from the same screen. onCreate binds views and click
 * listeners, reads the member, then fills the views; every action reads the teamMember field. When
 * the edit screen returns, refreshTeamMemberData refetches the member from the API with the stored
 * token, overwrites teamMember's fields from the JSON in place and redraws through showMemberData.
 * The dial, SMS, email and contact actions return early for members whose user_id is 0.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.Constants;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.TeamMember;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberProfileActivity extends AppCompatActivity implements View.OnClickListener {
    private CircleImageView ivMemberPhoto;
    private TextView tvPlayerNumber, tvPlayerName, tvPhone, tvEmail, tvStatus;
    /**
     * Single state for the screen: set from the intent, then mutated field by field by
     * refreshTeamMemberData, so the same object is what the edit screen receives on the next edit.
     */
    private TeamMember teamMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_profile);

        initView();

        getTeamMember();

        // showMemberData reads teamMember without a null check, so the launching intent must carry
        // the "team_member" extra.
        showMemberData();
    }

    void initView() {
        ivMemberPhoto = findViewById(R.id.iv_member_photo);
        tvPlayerNumber = findViewById(R.id.tv_player_number);
        tvPlayerName = findViewById(R.id.tv_player_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvEmail = findViewById(R.id.tv_email);
        tvStatus = findViewById(R.id.tv_status);
        // All five views share onClick, which dispatches by view id.
        findViewById(R.id.ll_member_edit).setOnClickListener(this);
        findViewById(R.id.iv_phone).setOnClickListener(this);
        findViewById(R.id.iv_message).setOnClickListener(this);
        findViewById(R.id.iv_email).setOnClickListener(this);
        findViewById(R.id.btn_add_contract).setOnClickListener(this);
    }

    /**
     * Fetches the member by teamMember.id with a bearer token; with no stored token it does
     * nothing and the shown data stays as it is. The progress dialog opened here is closed in both
     * callbacks.
     */
    void refreshTeamMemberData() {
        final String token = SharedPrefsUtils.getUserToken(this);
        if (token != null) {
            UIUtils.showProgressDlg(MemberProfileActivity.this);

            Call<JsonObject> call_get_team_member = ApiClient.
                    getApiClient().getTeamMember("Bearer " + token, teamMember.id);
            call_get_team_member.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    UIUtils.hideProgressDlg(MemberProfileActivity.this);

                    // Only a 200 reply whose "success" is true and whose "team_member" is not JSON
                    // null changes anything; any other reply just leaves the dialog closed and the
                    // old data shown.
                    if (response.code() == 200) {
                        JsonObject object = response.body().getAsJsonObject();
                        if (object.get("success").getAsBoolean()) {
                            JsonObject team_member = object.get("team_member").isJsonNull() ? null :
                                    object.get("team_member").getAsJsonObject();
                            if (team_member != null) {
                                // Each JSON null maps to 0 for ids and numbers, so a member
                                // without a linked user ends with user_id 0, which the contact
                                // actions treat as having no account.
                                teamMember.id = team_member.get("id").isJsonNull() ? 0 :
                                        team_member.get("id").getAsInt();
                                teamMember.player_number = team_member.get("player_number").isJsonNull() ? 0 :
                                        team_member.get("player_number").getAsInt();
                                teamMember.team_id = team_member.get("team_id").isJsonNull() ? 0 :
                                        team_member.get("team_id").getAsInt();
                                teamMember.user_id = team_member.get("user_id").isJsonNull() ? 0 :
                                        team_member.get("user_id").getAsInt();
                                teamMember.child_id = team_member.get("child_id").isJsonNull() ? 0 :
                                        team_member.get("child_id").getAsInt();

                                JsonObject user = team_member.get("user").isJsonNull() ? null :
                                        team_member.get("user").getAsJsonObject();
                                if (user != null) {
                                    teamMember.user_name = user.get("name").isJsonNull() ? null :
                                            user.get("name").getAsString();
                                    teamMember.user_email = user.get("email").isJsonNull() ? null :
                                            user.get("email").getAsString();
                                    teamMember.first_name = user.get("first_name").isJsonNull() ? null :
                                            user.get("first_name").getAsString();
                                    teamMember.last_name = user.get("last_name").isJsonNull() ? null :
                                            user.get("last_name").getAsString();
                                    teamMember.full_name = user.get("full_name").isJsonNull() ? null :
                                            user.get("full_name").getAsString();
                                    teamMember.user_phone = user.get("phone").isJsonNull() ? null :
                                            user.get("phone").getAsString();
                                    // active is true only for a non-null verified equal to 1; 0 or
                                    // null both give inactive.
                                    teamMember.active = !user.get("verified").isJsonNull() &&
                                            user.get("verified").getAsInt() == 1;
                                    teamMember.img_member = user.get("img_member").isJsonNull() ? null :
                                            user.get("img_member").getAsString();
                                    teamMember.img_member_thumb = user.get("img_member_thumb").isJsonNull() ? null :
                                            user.get("img_member_thumb").getAsString();

                                }

                                // Parsed after user, so when both are present the child's name,
                                // active flag and images overwrite the user's, while phone, email
                                // and user_id keep the user's values. full_name is copied from
                                // name, as only "name" is read from the child.
                                JsonObject child = team_member.get("child").isJsonNull() ? null :
                                        team_member.get("child").getAsJsonObject();
                                if (child != null) {
                                    teamMember.user_name = child.get("name").isJsonNull() ? null :
                                            child.get("name").getAsString();
                                    teamMember.full_name = teamMember.user_name;
                                    teamMember.active = !child.get("active").isJsonNull() &&
                                            child.get("active").getAsInt() == 1;
                                    teamMember.img_member = child.get("img_member").isJsonNull() ? null :
                                            child.get("img_member").getAsString();
                                    teamMember.img_member_thumb = child.get("img_member_thumb").isJsonNull() ? null :
                                            child.get("img_member_thumb").getAsString();
                                }

                                JsonObject team = team_member.get("team").isJsonNull() ? null :
                                        team_member.get("team").getAsJsonObject();
                                if (team != null) {
                                    teamMember.team_name = team.get("name").isJsonNull() ? null :
                                            team.get("name").getAsString();
                                    // The team's user_id is stored as team_owner_id and its
                                    // players_id as team_type_id.
                                    teamMember.team_owner_id = team.get("user_id").isJsonNull() ? null :
                                            team.get("user_id").getAsInt();
                                    teamMember.team_type_id = team.get("players_id").isJsonNull() ? null :
                                            team.get("players_id").getAsInt();
                                }

                                // Redraws from the updated object, and runs only once the whole
                                // reply has been parsed.
                                showMemberData();
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // On network failure the previous data stays shown and nothing is reported to
                    // the user.
                    UIUtils.hideProgressDlg(MemberProfileActivity.this);
                }
            });

        }
    }

    void getTeamMember() {
        teamMember = getIntent().getParcelableExtra("team_member");
    }

    void showMemberData() {
        UIUtils.setMemberImage(this, teamMember, ivMemberPhoto);
        // A number that parsed as 0 from JSON null is shown as "0".
        tvPlayerNumber.setText(String.valueOf(teamMember.player_number));
        tvPlayerName.setText(teamMember.full_name);
        tvPhone.setText(teamMember.user_phone);
        tvEmail.setText(teamMember.user_email);
        // The badge's text and background both follow active, so an unverified user gets both the
        // inactive string and the inactive drawable.
        tvStatus.setText(teamMember.active ? R.string.status_active : R.string.status_inactive);
        tvStatus.setBackgroundResource(teamMember.active ? R.drawable.bg_status_active : R.drawable.bg_status_inactive);
    }

    void onPhone() {
        // A user_id of 0 is what a null "user_id" parses to. These contact actions do nothing for
        // such members, and calling or texting does nothing without a phone number.
        if (teamMember.user_id == 0 || teamMember.user_phone == null) return;

        String phone = teamMember.user_phone;
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
        startActivity(intent);
    }

    void onMessage() {
        if (teamMember.user_id == 0 || teamMember.user_phone == null) return;

        String phone = teamMember.user_phone;
        // The sms: URI with ACTION_VIEW opens a messaging app addressed to the member's number.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phone, null));
        startActivity(intent);
    }

    void onEmail() {
        if (teamMember.user_id == 0) return;

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL takes an array of recipients; here it holds only the member's address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{teamMember.user_email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "GalleMex - Team");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        // The message/rfc822 type narrows the chooser to apps that handle email, and createChooser
        // asks each time instead of using a default app.
        emailIntent.setType("message/rfc822");

        startActivity(Intent.createChooser(emailIntent, "Choose an Email client :"));
    }

    void onEditProfile() {
        Intent editProfileIntent = new Intent(this, EditMemberActivity.class);
        editProfileIntent.putExtra("team_member", teamMember);
        // onActivityResult matches this request code to trigger the refresh.
        startActivityForResult(editProfileIntent, Constants.ACTIVITY_REQUEST_TEAM_MEMBER_EDIT);
    }

    void addContract() {
        if (teamMember.user_id == 0) return;

        Intent contactIntent = new Intent(ContactsContract.Intents.SHOW_OR_CREATE_CONTACT, ContactsContract.Contacts.CONTENT_URI);
        // setData replaces the CONTENT_URI given above, so the contact lookup and creation are
        // keyed on this tel: URI; fromParts keeps a '#' in the number, and no number gives "tel:".
        contactIntent.setData(Uri.fromParts("tel", teamMember.user_phone == null ? "" : teamMember.user_phone, null));
        // NAME and EMAIL pre-fill the new-contact form when no existing contact matches the
        // number.
        contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, teamMember.full_name);
        contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, teamMember.user_email);
        startActivity(contactIntent);
    }

    @Override
    public void onClick(View v) {
        // Ids not listed match no case, so the click is ignored.
        switch (v.getId()) {
            case R.id.iv_phone:
                onPhone();
                break;
            case R.id.iv_email:
                onEmail();
                break;
            case R.id.iv_message:
                onMessage();
                break;
            case R.id.ll_member_edit:
                onEditProfile();
                break;
            case R.id.btn_add_contract:
                addContract();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh runs whatever resultCode is, including a cancel, and ignores data: changes
        // are reloaded from the server, not taken from the edit screen's result.
        if (requestCode == Constants.ACTIVITY_REQUEST_TEAM_MEMBER_EDIT) {
            refreshTeamMemberData();
        }
    }
}
