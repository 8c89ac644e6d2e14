/*
 * Lets the user edit one team member received through the launching intent, and sends the changes
 * to the server as a multipart request. onCreate reads the member, binds the views and fills them.
 * A tap on the photo opens an image picker; its result arrives in launcher and is kept in
 * photoUri. A tap on the update button goes down one of two upload paths, chosen by whether the
 * member has a user_id or a child_id. Both paths share photoUri, the stored token and the button's
 * clickable state, which is off while a request is in flight; a 200 reply closes the screen, and
 * any other reply shows the server's message.
 */
package com.gallemex.teammanager.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.gallemex.teammanager.R
import com.gallemex.teammanager.common.api.ApiClient
import com.gallemex.teammanager.common.utils.SharedPrefsUtils
import com.gallemex.teammanager.common.utils.UIUtils
import com.gallemex.teammanager.model.TeamMember

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * One click handler serves both the photo and the update button, dispatched by view id in onClick.
 */
class EditMemberActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set by getTeamMember, which onCreate calls before any method that reads it.
     */
    private lateinit var teamMember: TeamMember
    private lateinit var ivMemberPhoto: CircleImageView
    private lateinit var etPlayerNumber: EditText
    private lateinit var etUserName: EditText
    private lateinit var etFirstName: EditText
    private lateinit var etLastName: EditText
    private lateinit var btnUpdateMember: AppCompatButton
    private lateinit var etPhoneNumber: EditText
    private lateinit var etEmailAddress: EditText
    /**
     * Stays null until the picker returns RESULT_OK; while null, neither upload path attaches an
     * image part.
     */
    private var photoUri: Uri? = null

    /**
     * Registered as a property initializer so that it exists before the activity starts, which the
     * Activity Result API requires. Any result code other than RESULT_OK, such as a cancelled
     * picker, leaves photoUri and the shown image unchanged.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    // The !! throws if an OK result carries no intent.
                    photoUri = it.data!!.data
                    ivMemberPhoto.setImageURI(photoUri)
                }
            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_member)
        // Order matters: the member must be read and the views bound before showMemberData touches
        // either lateinit field.
        getTeamMember()
        initView()
        showMemberData()
    }

    private fun getTeamMember() {
        // The !! makes the activity throw on open if the "team_member" extra is absent.
        teamMember = intent.getParcelableExtra("team_member")!!
    }

    private fun initView() {
        ivMemberPhoto = findViewById(R.id.iv_member_photo)
        etPlayerNumber = findViewById(R.id.et_player_number)
        etUserName = findViewById(R.id.et_user_name)
        etFirstName = findViewById(R.id.et_first_name)
        etLastName = findViewById(R.id.et_last_name)
        etEmailAddress = findViewById(R.id.et_email)
        etPhoneNumber = findViewById(R.id.et_phone)
        // Email is shown but can't be edited, and updateMember never sends it.
        etEmailAddress.isEnabled = false
        btnUpdateMember = findViewById(R.id.btn_update_member)
        btnUpdateMember.setOnClickListener(this)
        ivMemberPhoto.setOnClickListener(this)
    }

    private fun showMemberData() {
        UIUtils.setMemberImage(this, teamMember, ivMemberPhoto)
        etUserName.setText(teamMember.user_name)
        etEmailAddress.setText(teamMember.user_email)
        etPlayerNumber.setText(teamMember.player_number.toString())
        etFirstName.setText(teamMember.first_name)
        etLastName.setText(teamMember.last_name)
        etPhoneNumber.setText(teamMember.user_phone)

        // For a child entry (child_id > 0), email, names and phone are hidden and the user name is
        // locked. Only the player number and the photo stay editable, and these are what
        // updateMemberChild sends.
        if (teamMember.child_id > 0) {
            etEmailAddress.visibility = View.GONE
            etFirstName.visibility = View.GONE
            etLastName.visibility = View.GONE
            etPhoneNumber.visibility = View.GONE
            etUserName.isEnabled = false
        }
    }

    /**
     * user_id is checked first, so a member with both ids positive takes the user path. A member
     * with neither id positive gets no request and no message.
     */
    private fun onUpdate() {
        if (teamMember.user_id > 0) {
            updateMember()
        } else if (teamMember.child_id > 0) {
            updateMemberChild()
        }
    }

    /**
     * Player number and user name are required. First name, last name and phone may be empty and
     * are then sent as empty strings.
     */
    private fun updateMember() {
        val player_number: String = etPlayerNumber.text.toString()
        val userName: String = etUserName.text.toString()
        val firstName: String = etFirstName.text.toString()
        val lastName: String = etLastName.text.toString()
        val phone: String = etPhoneNumber.text.toString()

        if (player_number.isEmpty()) {
            Toast.makeText(this, R.string.require_player_number, Toast.LENGTH_LONG)
                .show()
            return
        }
        if (userName.isEmpty()) {
            Toast.makeText(this, R.string.require_user_name, Toast.LENGTH_LONG)
                .show()
            return
        }
        var filePart: MultipartBody.Part? = null
        val token: String? = SharedPrefsUtils.getUserToken(this)
        // With no stored token the method returns silently: the button stays clickable and no
        // progress dialog appears.
        token?.let {
            // Kept unclickable until a callback runs, so repeated taps can't send duplicate
            // requests.
            btnUpdateMember.isClickable = false
            UIUtils.showProgressDlg(this)

            photoUri?.let {
                // The image file is built from the picked URI's path and sent under the part name
                // "img_member".
                val img = File(it.path)
                val requestBody: RequestBody =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
                filePart = MultipartBody.Part.createFormData("img_member", img.name, requestBody)
            }
            // Each text value becomes its own form part. The arguments passed to updateTeamMember
            // must keep the order of that method's parameters.
            val member_id =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    teamMember.id.toString()
                )
            val team_id = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamMember.team_id.toString()
            )
            // The initializer still refers to the outer String player_number; a local isn't in
            // scope inside its own initializer. From this line on, the name means the RequestBody.
            val player_number = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                player_number
            )
            val user_id = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamMember.user_id.toString()
            )
            val first_name = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                firstName
            )
            val last_name = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                lastName
            )

            val user_name = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                userName
            )
            val phone_number = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                phone
            )

            // The token is sent as a Bearer authorization value.
            ApiClient.getApiClient().updateTeamMember(
                "Bearer $token",
                member_id,
                team_id,
                player_number,
                user_id,
                first_name,
                last_name,
                user_name,
                phone_number,
                filePart
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        UIUtils.hideProgressDlg(this@EditMemberActivity)
                        // Only exactly 200 counts as success; a 201 or 204 goes to the error
                        // branch.
                        if (response.code() == 200) {
                            Toast.makeText(this@EditMemberActivity, "Update Success", Toast.LENGTH_LONG)
                                .show()
                            runOnUiThread(Runnable {
                                finish()
                            })
                        } else {
                            // Expects an error body such as {"message":["Name taken","x"]}, from
                            // which "Name taken" is shown. If the body reads but isn't in that
                            // shape, the JSONException is caught and the raw body text is shown
                            // instead.
                            var errorMsg = ""
                            try {
                                if (response.errorBody() != null) {
                                    errorMsg = response.errorBody()!!.string()
                                }
                                errorMsg = JSONObject(errorMsg).getJSONArray("message").get(0).toString()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            Toast.makeText(this@EditMemberActivity, errorMsg, Toast.LENGTH_LONG)
                                .show()
                        }
                        // Restored in both branches, including after finish has been requested on
                        // success.
                        btnUpdateMember.isClickable = true
                    }

                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        UIUtils.hideProgressDlg(this@EditMemberActivity)
                        // Reached for transport-level problems such as no connection or a timeout,
                        // not for HTTP error codes.
                        Log.e("error:==", "$t")
                        Toast.makeText(this@EditMemberActivity, "Invalid Data", Toast.LENGTH_LONG)
                            .show()
                        btnUpdateMember.isClickable = true
                    }
                })
        }

    }


    /**
     * Only the player number is validated here, because the other text fields are hidden for child
     * entries. The request carries the member id, team id, player number, child id and an optional
     * image.
     */
    private fun updateMemberChild() {
        val player_number: String = etPlayerNumber.text.toString()
        if (player_number.isEmpty()) {
            Toast.makeText(this, R.string.require_player_number, Toast.LENGTH_LONG)
                .show()
            return
        }
        var filePart: MultipartBody.Part? = null
        val token: String? = SharedPrefsUtils.getUserToken(this)
        // As in updateMember, a missing token skips the request without any feedback.
        token?.let {
            btnUpdateMember.isClickable = false
            UIUtils.showProgressDlg(this)

            photoUri?.let {
                val img = File(it.path)
                val requestBody: RequestBody =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
                filePart = MultipartBody.Part.createFormData("img_member", img.name, requestBody)
            }
            val member_id =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    teamMember.id.toString()
                )
            val team_id = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamMember.team_id.toString()
            )
            val player_number = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                player_number
            )
            // The child id takes the place of the user id and personal fields sent by
            // updateMember.
            val child_id = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamMember.child_id.toString()
            )

            // The argument order must match the parameters of updateTeamMemberChild.
            ApiClient.getApiClient().updateTeamMemberChild(
                "Bearer $token",
                member_id,
                team_id,
                player_number,
                child_id,
                filePart
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        UIUtils.hideProgressDlg(this@EditMemberActivity)
                        // The same exact-200 rule and error-message parsing as in updateMember
                        // apply.
                        if (response.code() == 200) {
                            Toast.makeText(this@EditMemberActivity, "Update Success", Toast.LENGTH_LONG)
                                .show()
                            runOnUiThread(Runnable {
                                finish()
                            })
                        } else {
                            var errorMsg = ""
                            try {
                                if (response.errorBody() != null) {
                                    errorMsg = response.errorBody()!!.string()
                                }
                                errorMsg = JSONObject(errorMsg).getJSONArray("message").get(0).toString()
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            Toast.makeText(this@EditMemberActivity, errorMsg, Toast.LENGTH_LONG)
                                .show()
                        }
                        btnUpdateMember.isClickable = true
                    }

                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        UIUtils.hideProgressDlg(this@EditMemberActivity)
                        Log.e("error:==", "$t")
                        Toast.makeText(this@EditMemberActivity, "Invalid Data", Toast.LENGTH_LONG)
                            .show()
                        btnUpdateMember.isClickable = true
                    }
                })
        }

    }

    /**
     * The picker dialog offers both camera and gallery, an oval free-style crop and a maximum size
     * of 1080 by 1080. The resulting intent is handed to launcher, whose callback stores the
     * choice.
     */
    private fun onPickImage() {
        ImagePicker.with(this).provider(ImageProvider.BOTH).crop()
            .cropOval().cropFreeStyle().maxResultSize(1080, 1080, false)
            .createIntentFromDialog {
                launcher.launch(it)
            }
    }

    /**
     * Any other view id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_update_member -> onUpdate()
            R.id.iv_member_photo -> onPickImage()
        }
    }


}
