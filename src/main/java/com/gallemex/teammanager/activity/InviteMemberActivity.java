/*
 * Screen that invites a user by email to join the team passed in the launching intent. The invite
 * button checks the email field, then posts the team id and email with the stored bearer token. A
 * 201 reply shows a confirmation and closes the screen, any other status shows the first server
 * message, and a transport failure shows a generic message. The button is disabled while a request
 * is in flight.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.model.Team;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteMemberActivity extends AppCompatActivity implements View.OnClickListener {
    private Team team;

    private EditText etInviteEmail;
    private AppCompatButton btnInviteMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_member);

        initView();

        getTeam();
    }

    void initView(){
        etInviteEmail = findViewById(R.id.et_invite_email);
        btnInviteMember = findViewById(R.id.btn_invite_member);
        btnInviteMember.setOnClickListener(this);
    }

    void getTeam() {
        Intent intent = getIntent();
        // Assumes the intent carries a Team parcelable under "team"; inviteMember reads team.id
        // from it.
        team = intent.getParcelableExtra("team");
    }

    void inviteMember() {
        String inviteEmail = etInviteEmail.getText().toString();
        // Only an empty field is rejected; the text is neither trimmed nor checked for email
        // format, so a value made only of spaces is sent as typed.
        if(inviteEmail == null || inviteEmail.isEmpty()) {
            Toast.makeText(this, R.string.require_user_email, Toast.LENGTH_LONG).show();
            return;
        }
        String userToken = SharedPrefsUtils.getUserToken(this);
        // Without a stored token the method returns silently, and the button is left enabled.
        if (userToken == null) return;
        // The button stays unclickable until a callback runs, so repeated taps cannot send the
        // same invite twice.
        btnInviteMember.setClickable(false);
        UIUtils.showProgressDlg(this);
        RequestBody postParams;
        JsonObject object = new JsonObject();
        // The body sends the team id with the invitee's address under member_user_email.
        object.addProperty("team_id", team.id);
        object.addProperty("member_user_email", inviteEmail);
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().inviteMember("Bearer "+userToken, postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String errMsg = "";
                UIUtils.hideProgressDlg(InviteMemberActivity.this);
                // Only 201 is success; for any other status the error body is expected to hold a
                // "message" array whose first entry is shown, falling back to the raw body text if
                // it cannot be parsed that way.
                if(response.code() == 201) {
                    Toast.makeText(InviteMemberActivity.this, "Invite Sent", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    try {
                        if(response.errorBody() != null)
                            errMsg = response.errorBody().string();

                        JSONObject jsonObj = new JSONObject(errMsg);
                        JSONArray msgArr = jsonObj.getJSONArray("message");
                        errMsg = msgArr.get(0).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(InviteMemberActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }
                // Re-enabled on both the success and the error path of a response; on success the
                // screen is already finishing.
                btnInviteMember.setClickable(true);
            }

            // A failure here means no usable response arrived; the cause is logged and a generic
            // message is shown.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(InviteMemberActivity.this);
                Log.e("error:==", t.toString());
                Toast.makeText(InviteMemberActivity.this, "Invalid Data", Toast.LENGTH_LONG).show();
                btnInviteMember.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_invite_member) {
            inviteMember();
        }

    }
}
