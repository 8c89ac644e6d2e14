/*
 * Screen that invites a parent by email to the team passed in the launching intent. Tapping the
 * button checks the email field, then posts the team id and email with the stored bearer token. A
 * 201 reply shows a confirmation and closes the screen, any other status shows the first server
 * message, and a transport failure shows a generic message. The button is disabled while the
 * request is in flight.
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

public class InviteParentActivity extends AppCompatActivity implements View.OnClickListener {
    private Team team;

    private EditText etInviteEmail;
    private AppCompatButton btnInviteParent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_parent);

        initView();

        getTeam();
    }

    void initView(){
        etInviteEmail = findViewById(R.id.et_invite_email);
        btnInviteParent = findViewById(R.id.btn_invite_parent);
        btnInviteParent.setOnClickListener(this);
    }

    void getTeam() {
        Intent intent = getIntent();
        // Assumes the intent carries a Team parcelable under "team"; inviteParent reads team.id
        // from it.
        team = intent.getParcelableExtra("team");
    }

    void inviteParent() {
        String inviteEmail = etInviteEmail.getText().toString();
        // Only an empty field is rejected; the text is neither trimmed nor checked for email
        // format before it is sent.
        if(inviteEmail == null || inviteEmail.isEmpty()) {
            Toast.makeText(this, R.string.require_user_email, Toast.LENGTH_LONG).show();
            return;
        }
        String userToken = SharedPrefsUtils.getUserToken(this);
        // Without a stored token nothing is sent and no message is shown; the button stays
        // enabled.
        if (userToken == null) return;
        // The button stays unclickable until a callback runs, which stops a double tap from
        // sending two invites.
        btnInviteParent.setClickable(false);
        UIUtils.showProgressDlg(this);
        RequestBody postParams;
        JsonObject object = new JsonObject();
        object.addProperty("team_id", team.id);
        // The address goes out under parent_email, alongside the team id.
        object.addProperty("parent_email", inviteEmail);
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().inviteParent("Bearer "+userToken, postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                String errMsg = "";
                UIUtils.hideProgressDlg(InviteParentActivity.this);
                // Only 201 is success; for any other status the error body is expected to hold a
                // "message" array whose first entry is shown, or the raw body text when it cannot
                // be parsed that way.
                if(response.code() == 201) {
                    Toast.makeText(InviteParentActivity.this, "Invite Sent", Toast.LENGTH_LONG).show();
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
                    Toast.makeText(InviteParentActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }
                // Re-enabled after every response, whether or not the invite succeeded.
                btnInviteParent.setClickable(true);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No usable response arrived; the cause is logged and a generic message is shown.
                UIUtils.hideProgressDlg(InviteParentActivity.this);
                Log.e("error:==", t.toString());
                Toast.makeText(InviteParentActivity.this, "Invalid Data", Toast.LENGTH_LONG).show();
                btnInviteParent.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_invite_parent) {
            inviteParent();
        }

    }
}
