/*
 * Lets the user create a team: loads the available team types into a spinner, accepts an optional
 * logo, and uploads name, short name, note, type id and logo as one multipart request. onCreate
 * binds the views and starts the type request. The adapter wraps teamTypeStringList itself, so the
 * list is refilled in place and the adapter is then notified, while teamTypeList holds the
 * matching ids at the same positions. The logo travels from ImagePicker through launcher into
 * logoUri, and onCreateTeam reads it when building the upload.
 */
package com.gallemex.teammanager.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.gson.JsonObject
import com.gallemex.teammanager.R
import com.gallemex.teammanager.common.api.ApiClient
import com.gallemex.teammanager.common.utils.SharedPrefsUtils
import com.gallemex.teammanager.common.utils.UIUtils
import com.gallemex.teammanager.model.TeamType
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CreateTeamActivity : AppCompatActivity(), View.OnClickListener{

    private lateinit var ivLogo : CircleImageView
    private lateinit var etTeamName : EditText
    private lateinit var etTeamShortName :EditText
    private lateinit var etTeamNote :EditText
    private lateinit var spinTeamType :Spinner



    /**
     * Backed by the teamTypeStringList instance, which therefore has to be changed in place rather
     * than replaced.
     */
    lateinit var teamTypeAdapter: ArrayAdapter<String>
    var teamTypeList = ArrayList<TeamType>()
    var teamTypeStringList = ArrayList<String>()

    /**
     * Optional: it stays null until a pick succeeds, and then no logo part is sent.
     */
    private var logoUri : Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_team)

        initView()
        getTeamTypeList()
    }

    fun initView(){
        ivLogo = findViewById(R.id.iv_team_logo)
        etTeamName = findViewById(R.id.et_team_name)
        etTeamShortName = findViewById(R.id.et_team_short_name)
        etTeamNote = findViewById(R.id.et_team_note)
        spinTeamType = findViewById(R.id.spin_team_type)

        // Each row uses team_type_spin_item, while the open drop-down uses the platform's standard
        // item.
        teamTypeAdapter = ArrayAdapter(this, R.layout.team_type_spin_item, teamTypeStringList)
        teamTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinTeamType.adapter = teamTypeAdapter

        findViewById<View>(R.id.btn_create_team).setOnClickListener(this)
        findViewById<View>(R.id.iv_team_logo).setOnClickListener(this)
    }

    fun getTeamTypeList(){
        val userToken = SharedPrefsUtils.getUserToken(this)
        // Without a token the types are never loaded, so onCreateTeam later stops at the type
        // lookup.
        if(userToken==null)
            return
        UIUtils.showProgressDlg(this)
        ApiClient.getApiClient().getTeamTypeList("Bearer $userToken").enqueue(object: Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                UIUtils.hideProgressDlg(this@CreateTeamActivity)
                // Only a 200 with "success" true refills the lists; anything else leaves the
                // spinner unchanged and shows nothing.
                if(response.code()==200){
                    val dataRet = response.body()!!.asJsonObject
                    if(dataRet.get("success").asBoolean){
                        val team_type_list = dataRet.get("team_type_list").asJsonArray
                        teamTypeList.clear()
                        teamTypeStringList.clear()
                        for(teamType in team_type_list){
                            val teamTypeObject = teamType.asJsonObject

                            val teamTypeItem = TeamType()
                            teamTypeItem.id = if(teamTypeObject.get("id").isJsonNull) 0 else teamTypeObject.get("id").asInt
                            // The label shown for a type is read from the "players" field. A JSON
                            // null there gives a null label, which is still added so positions
                            // stay aligned.
                            teamTypeItem.team_type = if(teamTypeObject.get("players").isJsonNull) null else teamTypeObject.get("players").asString

                            teamTypeList.add(teamTypeItem)
                            teamTypeStringList.add(teamTypeItem.team_type)
                        }

                        // Needed because the adapter's list was changed in place; without this the
                        // spinner keeps its old rows.
                        teamTypeAdapter.notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A network failure only hides the dialog; the spinner stays empty.
                UIUtils.hideProgressDlg(this@CreateTeamActivity)
            }

        })
    }

    fun onCreateTeam(){
        val teamName = etTeamName.text.toString()
        val shortName = etTeamShortName.text.toString()
        val note = etTeamNote.text.toString()
        // Without a loaded type list (selectedItemPosition -1) there is no team type to send.
        val teamTypeId = teamTypeList.getOrNull(spinTeamType.selectedItemPosition)?.id ?: return

        // The team name is the only required text. Short name and note may be sent empty.
        if(teamName.isEmpty()) {
            Toast.makeText(this, "Please input Team Name", Toast.LENGTH_SHORT).show()
            return
        }

        val userToken = SharedPrefsUtils.getUserToken(this)
        if(userToken==null)
            return

        UIUtils.showProgressDlg(this)
        // Stays null when no logo was picked, and is passed to createTeam as null.
        var filePart : MultipartBody.Part? = null
        if(logoUri!=null) {
            // Reads the URI's path as a local file path, so the upload depends on the picker
            // returning a file-backed URI. The part name is "img_logo".
            val file = File(logoUri?.path!!)
            val fileReqBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
            filePart = MultipartBody.Part.createFormData("img_logo", file.name, fileReqBody)
        }
        val team_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), teamName)
        val short_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), shortName)
        val team_note = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), note)
        // The type id is sent as its decimal string, for example 3 becomes "3".
        val team_type_id = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), teamTypeId.toString())

        ApiClient.getApiClient().createTeam("Bearer $userToken", team_name, short_name, team_note, team_type_id, filePart).enqueue(object:Callback<ResponseBody>{
            // The screen closes once the team is created. An error code or a network or
            // conversion failure keeps it open and says so.
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                UIUtils.hideProgressDlg(this@CreateTeamActivity)
                // Any 2xx closes the screen. The member screen, by contrast, accepts only 201.
                if (response.isSuccessful) finish()
                else Toast.makeText(this@CreateTeamActivity, "Team not created", Toast.LENGTH_LONG).show()
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                UIUtils.hideProgressDlg(this@CreateTeamActivity)
                Toast.makeText(this@CreateTeamActivity, t.message, Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Same picker setup as for member photos: camera or gallery, oval free-style crop, at most
     * 1080 by 1080, and the result goes to launcher.
     */
    fun onPickImage(){
        ImagePicker.with(this)
            .provider(ImageProvider.BOTH)
            .crop()
            .cropOval()
            .cropFreeStyle()
            .maxResultSize(1080, 1080, false)
            .createIntentFromDialog { launcher.launch(it) }
    }

    /**
     * Registered during construction, as registerForActivityResult requires. A RESULT_OK with no
     * data intent would throw at it.data!!.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                logoUri = it.data!!.data
                ivLogo.setImageURI(logoUri)
            }

        }

    override fun onClick(v: View?) {
        // Routes clicks by view id; only the logo and the create button are registered in
        // initView.
        when(v!!.id){
            R.id.iv_team_logo -> {
                onPickImage()
            }
            R.id.btn_create_team -> {
                onCreateTeam()
            }
        }
    }
}
