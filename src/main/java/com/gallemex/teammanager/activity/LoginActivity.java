/*
 * Login screen that first tries to skip itself: if a token is stored, it asks the server for the
 * current user and, on a 200 with success true and a user object, refreshes the stored role list
 * and opens the main screen. Otherwise the user enters an email and password. A 200 reply to the
 * login call stores the email, user id, token and role list in shared preferences before moving
 * on, while any other status shows the first server message. Opening the main screen finishes this
 * activity, so back does not return here, and the sign-up button opens the registration screen.
 */
package com.gallemex.teammanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.gallemex.teammanager.R;
import com.gallemex.teammanager.common.api.ApiClient;
import com.gallemex.teammanager.common.utils.SharedPrefsUtils;
import com.gallemex.teammanager.common.utils.UIUtils;
import com.gallemex.teammanager.databinding.ActivityLoginBinding;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {
    private ActivityLoginBinding binding;

    private EditText etEmail, etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View binding inflates the layout, yet initView still looks the views up by id.
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initView();
        // Runs after initView, so the form is ready if there is no token or the stored token turns
        // out to be invalid.
        checkToken();
    }

    @Override
    public boolean onSupportNavigateUp() {
        return super.onSupportNavigateUp();
    }

    void initView(){
        etEmail = findViewById(R.id.et_email);
        etPassword = findViewById(R.id.et_password);

        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.btn_signup).setOnClickListener(this);
    }

    void checkToken() {
        String userToken = SharedPrefsUtils.getUserToken(this);
        // With no stored token, the form is simply left for the user to fill in.
        if(userToken == null) return;
        UIUtils.showProgressDlg(this);
        ApiClient.getApiClient().me("Bearer "+userToken).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(LoginActivity.this);
                // Any status other than 200, a false flag or a missing user object leaves the user
                // on the form without a message, and the stored token is not cleared.
                if(response.code() == 200) {
                    JsonObject jsonObject = response.body().getAsJsonObject();
                    boolean success = jsonObject.get("success").getAsBoolean();
                    if (success) {
                        JsonObject user = jsonObject.getAsJsonObject("user");
                        if(user != null) {
                            // role_id_list is saved as the JSON text of the element, so an array
                            // is stored as its serialised form such as "[1,3]", not as parsed
                            // values.
                            SharedPrefsUtils.setRoleIdList(LoginActivity.this, jsonObject.get("role_id_list").toString());
                            goToMainActivity();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(LoginActivity.this);
            }
        });
    }

    void onLogin() {
        String email = etEmail.getText().toString();
        String password = etPassword.getText().toString();
        // The email and password are sent as typed, with no local checks, so the server decides
        // whether they are acceptable.
        UIUtils.showProgressDlg(this);
        RequestBody postParams;
        JsonObject object = new JsonObject();
        object.addProperty("email", email);
        object.addProperty("password", password);
        postParams = RequestBody.create(object.toString(), MediaType.parse("application/json; charset=utf-8"));
        ApiClient.getApiClient().login(postParams).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                UIUtils.hideProgressDlg(LoginActivity.this);
                // On 200 the body is read for email, user_id, token and role_id_list; each of
                // these fields must be present, since they are read directly without a null check.
                if(response.code() == 200) {
                    Toast.makeText(LoginActivity.this, "Login Success", Toast.LENGTH_LONG).show();
                    JsonObject jsonObject = response.body().getAsJsonObject();

                    SharedPrefsUtils.setUserEmail(LoginActivity.this, jsonObject.get("email").getAsString());
                    SharedPrefsUtils.setUserId(LoginActivity.this, jsonObject.get("user_id").getAsInt());
                    // The stored token is what the other screens send in the Bearer header and
                    // what checkToken reads on the next launch.
                    SharedPrefsUtils.setUserToken(LoginActivity.this, jsonObject.get("token").getAsString());
                    SharedPrefsUtils.setRoleIdList(LoginActivity.this, jsonObject.get("role_id_list").toString());
                    goToMainActivity();

                } else {
                    // The error body is expected as {"message": [...]}; the first entry is shown,
                    // or the raw body text if it does not parse that way.
                    String errMsg = "";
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

                    Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                UIUtils.hideProgressDlg(LoginActivity.this);
                Log.e("error:==", t.toString());
                // No credentials were checked: the transport failure itself is shown.
                Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Opens sign-up on top of this screen without finishing it, so back returns to the login form.
     */
    void onSignUp() {
        startActivity(new Intent(this, SignUpActivity.class));
    }

    /**
     * finish() removes the login screen from the back stack once the main screen has been started.
     */
    void goToMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            onLogin();
        } else if (id == R.id.btn_signup) {
            onSignUp();
        }
    }
}
