/*
 * Shows a team passed in through the intent and lets the user edit its name, short name, notes,
 * type and logo, then uploads them as a multipart request. onCreate binds the views with every
 * input disabled, reads the team and asks the server for the list of team types. Only when that
 * list arrives are the fields filled and the spinner set to the team's type. Tapping the edit icon
 * switches the form to edit mode, and a successful update switches it back. teamTypeList and
 * teamTypeStringList are filled side by side, so a spinner position maps to a TeamType id.
 */
package com.gallemex.teammanager.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton

import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.gson.JsonObject
import com.gallemex.teammanager.R
import com.gallemex.teammanager.common.api.ApiClient
import com.gallemex.teammanager.common.utils.SharedPrefsUtils
import com.gallemex.teammanager.common.utils.UIUtils
import com.gallemex.teammanager.model.Team
import com.gallemex.teammanager.model.TeamType

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamProfileActivity : AppCompatActivity(), View.OnClickListener {
    private lateinit var team: Team
    private lateinit var ivTeamLogo: CircleImageView
    private lateinit var etTeamName: EditText
    private lateinit var etTeamShortName: EditText
    private lateinit var etTeamNote: EditText
    private lateinit var ivEdit: ImageView
    private lateinit var spinTeamType: Spinner
    private lateinit var btnUpdate: AppCompatButton
    /**
     * Holds a picked logo until the next update; while null, no logo part is sent.
     */
    private var logoUri: Uri? = null
    /**
     * Wraps teamTypeStringList itself, so clearing and refilling that list and then calling
     * notifyDataSetChanged refreshes the spinner.
     */
    lateinit var teamTypeAdapter: ArrayAdapter<String>
    var teamTypeStringList = arrayListOf<String>()
    /**
     * Parallel to teamTypeStringList: index i in both lists describes the same team type.
     */
    var teamTypeList = arrayListOf<TeamType>()

    /**
     * Only RESULT_OK changes the logo; a cancelled picker leaves logoUri and the image unchanged.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultCallback<ActivityResult> {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    logoUri = it.data!!.data
                    ivTeamLogo.setImageURI(logoUri)
                }
            }
        })


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_team_profile)
        // initView must come first because the team-type callback uses the adapter and the views.
        // getTeam runs before the request is sent, so team is set before the response can read it.
        initView()
        getTeam()
        getTeamTypeList()

    }

    private fun initView() {
        ivTeamLogo = findViewById(R.id.iv_team_logo)
        etTeamName = findViewById(R.id.et_team_name)
        etTeamShortName = findViewById(R.id.et_team_short_name)
        etTeamNote = findViewById(R.id.et_team_note)
        ivEdit = findViewById(R.id.iv_edit)
        spinTeamType = findViewById(R.id.spin_team_type)
        btnUpdate = findViewById(R.id.btn_update_team)
        // The form opens read-only; setEditable(true) from the edit icon unlocks it.
        etTeamName.isEnabled = false
        etTeamShortName.isEnabled = false
        etTeamNote.isEnabled = false
        spinTeamType.isEnabled = false

        teamTypeAdapter =
            ArrayAdapter(this, R.layout.team_type_spin_item, teamTypeStringList)
        teamTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinTeamType.adapter = teamTypeAdapter

        ivTeamLogo.isEnabled = false
        btnUpdate.setOnClickListener(this)
        // This looks up the same view already held in ivEdit.
        findViewById<ImageView>(R.id.iv_edit).setOnClickListener(this)
        ivTeamLogo.setOnClickListener(this)
    }

    /**
     * With no token nothing is requested, and the fields stay blank. A non-200 code, success=false
     * or a failure also leaves them blank, since they are only filled on the success path.
     */
    private fun getTeamTypeList() {
        val token: String? = SharedPrefsUtils.getUserToken(this)
        token?.let {
            UIUtils.showProgressDlg(this)
            ApiClient.getApiClient().getTeamTypeList("Bearer $token")
                .enqueue(object : Callback<JsonObject?> {
                    override fun onResponse(
                        call: Call<JsonObject?>,
                        response: Response<JsonObject?>
                    ) {
                        UIUtils.hideProgressDlg(this@TeamProfileActivity)
                        if (response.code() == 200) {
                            // The !! throws if a 200 reply has no body.
                            val jsonObject = response.body()!!.asJsonObject
                            val successed = jsonObject["success"].asBoolean
                            if (successed) {
                                val jsonArray = jsonObject["team_type_list"].asJsonArray
                                // Both lists are cleared before refilling, so a repeated load
                                // doesn't duplicate entries.
                                teamTypeList.clear()
                                teamTypeStringList.clear()
                                for (element in jsonArray) {
                                    val teamTypeObject = element.asJsonObject
                                    val item = TeamType()
                                    // A JSON null id becomes 0, and a null "players" value becomes
                                    // a null label. The spinner text comes from "players".
                                    item.id = if (!teamTypeObject["id"].isJsonNull) teamTypeObject["id"].asInt else 0
                                    item.team_type = if (!teamTypeObject["players"].isJsonNull) teamTypeObject["players"].asString else null
                                    teamTypeList.add(item)
                                    // Added to both lists at the same index, which keeps the
                                    // position-to-id mapping that onUpdateTeam relies on.
                                    teamTypeStringList.add(item.team_type)
                                }

                                teamTypeAdapter.notifyDataSetChanged()
                                if (team.img_logo_thumb != null)
                                    UIUtils.setTeamLogoImage(this@TeamProfileActivity, team, ivTeamLogo)
                                etTeamName.setText(team.name)
                                etTeamShortName.setText(team.short_name)
                                etTeamNote.setText(team.notes)
                                // Selects the entry whose label equals team.team_type.
                                spinTeamType.setSelection(teamTypeAdapter.getPosition(team.team_type))
                            }
                        }
                    }

                    override fun onFailure(
                        call: Call<JsonObject?>,
                        t: Throwable
                    ) {
                        // The fields stay blank because only the success path fills them.
                        UIUtils.hideProgressDlg(this@TeamProfileActivity)
                    }
                })
        }
    }

    private fun getTeam() {
        // The !! makes the activity throw on open if the "team" extra is absent.
        team = intent.getParcelableExtra("team")!!
    }

    /**
     * The update button and the edit icon are never visible at the same time: edit mode shows the
     * button and hides the icon, and view mode does the reverse. The inputs and the logo follow
     * the same flag.
     */
    private fun setEditable(isEdit: Boolean) {
        btnUpdate.visibility = if (isEdit) View.VISIBLE else View.GONE
        ivEdit.visibility = if (isEdit) View.GONE else View.VISIBLE
        ivTeamLogo.isEnabled = isEdit
        etTeamName.isEnabled = isEdit
        etTeamShortName.isEnabled = isEdit
        etTeamNote.isEnabled = isEdit
        spinTeamType.isEnabled = isEdit
    }

    /**
     * Uses the same picker settings as member editing; the result reaches launcher, which stores
     * it in logoUri.
     */
    private fun onPickImage() {
        ImagePicker.with(this).provider(ImageProvider.BOTH).crop()
            .cropOval().cropFreeStyle().maxResultSize(1080, 1080, false)
            .createIntentFromDialog {
                launcher.launch(it)
            }
    }

    /**
     * Only the team name is required; the short name and notes may be empty and are sent as empty
     * strings.
     */
    private fun onUpdateTeam() {
        val teamName: String = etTeamName.text.toString()
        val teamShortName: String = etTeamShortName.text.toString()
        val teamNote: String = etTeamNote.text.toString()

        // teamTypeList and teamTypeStringList are filled in the same order, so the spinner
        // position indexes the matching TeamType. Without a loaded list there is none to send.
        val team_type_id = teamTypeList.getOrNull(spinTeamType.selectedItemPosition)?.id ?: return
        if (teamName.isEmpty()) {
            Toast.makeText(this, "Please input Team Name", Toast.LENGTH_SHORT)
                .show()
            return
        }
        var filePart: MultipartBody.Part? = null
        val token: String? = SharedPrefsUtils.getUserToken(this)
        // With no stored token, the method does nothing and gives no feedback.
        token?.let {
            UIUtils.showProgressDlg(this)

            logoUri?.let {
                // The logo file is built from the picked URI's path and sent under the part name
                // "img_logo".
                val img = File(it.path)
                val requestBody: RequestBody =
                    RequestBody.create("multipart/form-data".toMediaTypeOrNull(), img)
                filePart = MultipartBody.Part.createFormData("img_logo", img.name, requestBody)
            }
            val team_id =
                RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    team.id.toString()
                )
            val team_name = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamName
            )
            val team_short_name = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamShortName
            )
            val team_notes = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                teamNote
            )
            // The type goes as its id in text form; for example, a selected TeamType with id 3 is
            // sent as "3".
            val team_type = RequestBody.create(
                "multipart/form-data".toMediaTypeOrNull(),
                team_type_id.toString()
            )

            // The arguments must keep the order of updateTeam's parameters, and the token is sent
            // as a Bearer value.
            ApiClient.getApiClient().updateTeam(
                "Bearer $token",
                team_id,
                team_name,
                team_short_name,
                team_notes,
                team_type,
                filePart
            )
                .enqueue(object : Callback<ResponseBody?> {
                    override fun onResponse(
                        call: Call<ResponseBody?>,
                        response: Response<ResponseBody?>
                    ) {
                        // A saved update returns to view mode. An error code keeps the form
                        // editable and says so; a network failure keeps it editable silently.
                        UIUtils.hideProgressDlg(this@TeamProfileActivity)
                        if (response.isSuccessful) setEditable(false)
                        else Toast.makeText(this@TeamProfileActivity, "Team not updated", Toast.LENGTH_LONG).show()
                    }

                    override fun onFailure(
                        call: Call<ResponseBody?>,
                        t: Throwable
                    ) {
                        UIUtils.hideProgressDlg(this@TeamProfileActivity)
                    }
                })
        }
    }

    /**
     * Any other view id is ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_update_team -> onUpdateTeam()
            R.id.iv_edit -> setEditable(true)
            R.id.iv_team_logo -> {
                onPickImage()
            }
        }
    }


}
