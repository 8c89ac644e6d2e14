/*
 * Collects registration fields, checks only that the password is non-empty and matches its
 * confirmation, and posts every field as JSON to the signup endpoint. On HTTP 201 it saves the
 * email, user id, token and role id list to shared preferences and replaces itself with
 * MainActivity. Any other status shows the first entry of the error body's "message" array, and a
 * transport failure shows a generic toast. The sign-up button stays unclickable while a request is
 * in flight; either callback makes it clickable again.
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

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SignUpActivity extends AppCompatActivity implements View.OnClickListener {

    private AppCompatButton btnSignUp;
    private EditText etUserName, etFirstName, etLastName, etEmailAddress, etPhoneNumber,
            etSecondContactName, etSecondContactPhone, etSecondContactEmail,
            etAddress, etCity, etState, etZipCode, etCountry,
            etPassword, etPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        initView();
    }

    void initView() {
        etUserName = findViewById(R.id.et_user_name);
        etFirstName = findViewById(R.id.et_first_name);
        etLastName = findViewById(R.id.et_last_name);
        etEmailAddress = findViewById(R.id.et_email);
        etPhoneNumber = findViewById(R.id.et_phone);
        etSecondContactName = findViewById(R.id.et_second_contact_name);
        etSecondContactPhone = findViewById(R.id.et_second_contact_phone);
        etSecondContactEmail = findViewById(R.id.et_second_contact_email);
        etAddress = findViewById(R.id.et_address);
        etCity = findViewById(R.id.et_city);
        etState = findViewById(R.id.et_state);
        etZipCode = findViewById(R.id.et_zip_code);
        etCountry = findViewById(R.id.et_country);
        etPassword = findViewById(R.id.et_password);
        etPasswordConfirm = findViewById(R.id.et_password_confirm);

        btnSignUp = findViewById(R.id.btn_signup);

        btnSignUp.setOnClickListener(this);
    }

    /**
     * finish() takes the sign-up screen off the back stack, so pressing Back in MainActivity does
     * not return here.
     */
    void goToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);

        finish();
    }

    void onSignUp() {
        String user_name = etUserName.getText().toString();
        String first_name = etFirstName.getText().toString();
        String last_name = etLastName.getText().toString();
        String user_email = etEmailAddress.getText().toString();
        String phone_number = etPhoneNumber.getText().toString();
        String second_contact_name = etSecondContactName.getText().toString();
        String second_contact_phone = etSecondContactPhone.getText().toString();
        String second_contact_email = etSecondContactEmail.getText().toString();
        String address = etAddress.getText().toString();
        String city = etCity.getText().toString();
        String state = etState.getText().toString();
        String zip_code = etZipCode.getText().toString();
        String country = etCountry.getText().toString();
        String password = etPassword.getText().toString();
        String password_confirmation = etPasswordConfirm.getText().toString();

        // The only check made before sending. For example, "abc" against "abd" shows the toast and
        // returns before the button is disabled. Every other field is sent as typed, even when it
        // is blank.
        if (password.isEmpty() || !password.equals(password_confirmation)) {
            Toast.makeText(this, "Please confirm the password", Toast.LENGTH_LONG).show();
            return;
        }

        // Making the button unclickable blocks a second submission while the call runs. onResponse
        // and onFailure both restore it, including on the success path after goToMainActivity.
        btnSignUp.setClickable(false);
        UIUtils.showProgressDlg(this);
        JsonObject postdata = new JsonObject();
        postdata.addProperty("user_name", user_name);
        // Every account created here is sent with the same fixed role_id.
        postdata.addProperty("role_id", 13);
        postdata.addProperty("email", user_email);
        postdata.addProperty("first_name", first_name);
        postdata.addProperty("last_name", last_name);
        postdata.addProperty("phone_number", phone_number);
        postdata.addProperty("second_contact_name", second_contact_name);
        postdata.addProperty("second_contact_phone", second_contact_phone);
        postdata.addProperty("second_contact_email", second_contact_email);
        postdata.addProperty("address", address);
        postdata.addProperty("city", city);
        postdata.addProperty("state", state);
        postdata.addProperty("zip_code", zip_code);
        postdata.addProperty("country", country);
        postdata.addProperty("password", password);
        postdata.addProperty("password_confirmation", password_confirmation);
        RequestBody body = RequestBody.create(postdata.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().signup(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(SignUpActivity.this);
                // Only 201 is treated as success; any other code, including 200, goes to the error
                // branch.
                if (response.code() == 201) {
                    Toast.makeText(SignUpActivity.this, "Signup Success", Toast.LENGTH_LONG).show();

                    JsonObject res = response.body().getAsJsonObject();
                    SharedPrefsUtils.setUserEmail(SignUpActivity.this, res.get("email").getAsString());
                    SharedPrefsUtils.setUserId(SignUpActivity.this, res.get("user_id").getAsInt());
                    SharedPrefsUtils.setUserToken(SignUpActivity.this, res.get("token").getAsString());
                    // role_id_list is stored as its JSON text through toString() rather than being
                    // parsed here.
                    SharedPrefsUtils.setRoleIdList(SignUpActivity.this, res.get("role_id_list").toString());

                    goToMainActivity();
                } else {
                    // errStr holds whatever text has been read so far. For example, a body of
                    // {"message":["Email taken"]} produces a toast saying "Email taken". If the
                    // body is not JSON with a message array, the caught exception leaves errStr as
                    // the raw body text, or empty when there was no error body.
                    String errStr = "";
                    try {
                        if (response.errorBody() != null) {
                            errStr = response.errorBody().string();
                        }
                        JSONObject jsonObject = new JSONObject(errStr);
                        JSONArray jsonArray = jsonObject.getJSONArray("message");
                        errStr = jsonArray.get(0).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(SignUpActivity.this, errStr, Toast.LENGTH_LONG).show();
                }
                btnSignUp.setClickable(true);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(SignUpActivity.this);
                // onFailure covers calls that got no HTTP response at all, such as network errors,
                // so there is no status or error body to show.
                Log.e("error:==", t.toString());
                Toast.makeText(SignUpActivity.this, "Invalid Data", Toast.LENGTH_LONG).show();
                btnSignUp.setClickable(true);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the sign-up button is registered in initView, so this single case covers every
        // click this listener receives.
        switch (id) {
            case R.id.btn_signup:
                onSignUp();
                break;
        }
    }
}
