/*
 * Collects a new team member's details and photo for the team passed in the launching intent, and
 * uploads them as one multipart request. onCreate binds the views, reads the team, then loads that
 * team's seasons into the spinner, so getTeam has to run before getSeasonList, which dereferences
 * the team. seasonList and seasonNameList are rebuilt together, so a spinner index maps straight
 * to a season id. The photo comes from ImagePicker through launcher into photoUri.
 * createTeamMember checks the form and posts it, closing the screen on a 201 and otherwise showing
 * the server's message.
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.github.drjacky.imagepicker.ImagePicker
import com.github.drjacky.imagepicker.constant.ImageProvider
import com.google.gson.JsonObject
import com.skydoves.powerspinner.DefaultSpinnerAdapter
import com.skydoves.powerspinner.PowerSpinnerView
import com.gallemex.teammanager.R
import com.gallemex.teammanager.common.api.ApiClient
import com.gallemex.teammanager.common.utils.SharedPrefsUtils
import com.gallemex.teammanager.common.utils.UIUtils
import com.gallemex.teammanager.model.CSeason
import com.gallemex.teammanager.model.Team
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import java.io.IOException
import java.util.ArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddNewTeamMemberActivity : AppCompatActivity(), View.OnClickListener{

    /**
     * Stays null if the intent has no "team" extra; getSeasonList and createTeamMember both use
     * team!!, so a missing extra throws there.
     */
    private var team : Team? = null

    private lateinit var ivMemberPhoto : CircleImageView

    private lateinit var etPlayerNumber :EditText
    private lateinit var etUserName :EditText
    private lateinit var etFirstName :EditText
    private lateinit var etLastName :EditText
    private lateinit var etEmailAddress :EditText
    private lateinit var etPhoneNumber :EditText
    private lateinit var etSecondContactName :EditText
    private lateinit var etSecondContactPhone :EditText
    private lateinit var etSecondContactEmail :EditText
    private lateinit var etAddress :EditText
    private lateinit var etCity :EditText
    private lateinit var etState :EditText
    private lateinit var etZipCode :EditText
    private lateinit var etCountry :EditText

    private lateinit var psvSeason: PowerSpinnerView

    private lateinit var seasonAdapter: DefaultSpinnerAdapter
    /**
     * Kept in step with seasonNameList: entry i here is the season shown at spinner index i.
     */
    var seasonList = ArrayList<CSeason>()
    var seasonNameList = ArrayList<String>()

    private lateinit var btnCreateMember : AppCompatButton

    /**
     * Set only by launcher after a successful pick. It is required before upload, and its path is
     * read as a local file path.
     */
    private var photoUri : Uri? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_team_member)

        initView()
        // Must come before getSeasonList, because the season request is built from team!!.id.
        getTeam()
        getSeasonList()
    }

    fun initView(){
        ivMemberPhoto = findViewById(R.id.iv_member_photo)

        etPlayerNumber = findViewById(R.id.et_player_number)
        etUserName = findViewById(R.id.et_user_name)
        etFirstName = findViewById(R.id.et_first_name)
        etLastName = findViewById(R.id.et_last_name)
        etEmailAddress = findViewById(R.id.et_email)
        etPhoneNumber = findViewById(R.id.et_phone)
        etSecondContactName = findViewById(R.id.et_second_contact_name)
        etSecondContactPhone = findViewById(R.id.et_second_contact_phone)
        etSecondContactEmail = findViewById(R.id.et_second_contact_email)
        etAddress= findViewById(R.id.et_address)
        etCity = findViewById(R.id.et_city)
        etState = findViewById(R.id.et_state)
        etZipCode = findViewById(R.id.et_zip_code)
        etCountry = findViewById(R.id.et_country)

        psvSeason = findViewById(R.id.psv_season)

        btnCreateMember = findViewById(R.id.btn_create_member)
        btnCreateMember.setOnClickListener(this)

        ivMemberPhoto.setOnClickListener(this)

        // The adapter is attached while empty; getSeasonList fills it later with setItems.
        seasonAdapter = DefaultSpinnerAdapter(psvSeason)
        psvSeason.setSpinnerAdapter(seasonAdapter)
    }

    fun getTeam(){
        team = intent.getParcelableExtra("team")
    }

    fun getSeasonList(){
        val userToken = SharedPrefsUtils.getUserToken(this)
        // With no stored token the seasons are never loaded, so no season can be picked and
        // createTeamMember stops at its season check.
        if(userToken==null)
            return
        UIUtils.showProgressDlg(this)
        // The request body is an empty JSON object; the team is identified only by the id
        // argument.
        val body = JsonObject().toString().toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )
        ApiClient.getApiClient().getSimpleSeasonList("Bearer $userToken", team!!.id, body).enqueue(object: Callback<JsonObject>{
            override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                UIUtils.hideProgressDlg(this@AddNewTeamMemberActivity)
                // Only a 200 with "success" true changes the lists. Any other code, or "success"
                // false, leaves the spinner as it was and shows nothing.
                if(response.code()==200){
                    val dataRet = response.body()!!.asJsonObject
                    if(dataRet.get("success").asBoolean){
                        val season_list = dataRet.get("season_list").asJsonArray
                        // Both lists are cleared together so a repeated load neither duplicates
                        // entries nor lets the indexes drift apart.
                        seasonList.clear()
                        seasonNameList.clear()
                        for(season in season_list){
                            val seasonObject = season.asJsonObject

                            val seasonItem = CSeason()
                            // A JSON null id becomes 0. Since 0 is not -1, such a season passes
                            // the check in createTeamMember and is sent as season 0.
                            seasonItem.id = if(seasonObject.get("id").isJsonNull) 0 else seasonObject.get("id").asInt
                            // A JSON null name is stored as null and still added to the name list,
                            // so positions stay aligned.
                            seasonItem.name = if(seasonObject.get("name").isJsonNull) null else seasonObject.get("name").asString

                            seasonList.add(seasonItem)
                            seasonNameList.add(seasonItem.name)
                        }

                        psvSeason.setItems(seasonNameList)

                    }
                }
            }

            override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                // A network failure only hides the dialog; the spinner stays empty.
                UIUtils.hideProgressDlg(this@AddNewTeamMemberActivity)
            }

        })
    }

    fun createTeamMember(){
        val playerNumber = etPlayerNumber.text.toString()
        val userName = etUserName.text.toString()
        val firstName = etFirstName.text.toString()
        val lastName = etLastName.text.toString()
        val email = etEmailAddress.text.toString()
        val phoneNumber = etPhoneNumber.text.toString()
        val secondContactName = etSecondContactName.text.toString()
        val secondContactPhone= etSecondContactPhone.text.toString()
        val secondContactEmail = etSecondContactEmail.text.toString()
        val address = etAddress.text.toString()
        val city = etCity.text.toString()
        val state = etState.text.toString()
        val zipCode = etZipCode.text.toString()
        val country = etCountry.text.toString()

        // Turns the spinner position into a season id, with -1 meaning nothing is selected. For
        // example, selectedIndex 2 gives seasonList[2].id, and selectedIndex -1 gives -1.
        val seasonId : Int = if(psvSeason.selectedIndex<0) -1 else seasonList.get(psvSeason.selectedIndex).id
        if(seasonId == -1){
            Toast.makeText(this, R.string.require_season_id, Toast.LENGTH_SHORT).show()
            return
        }

        // The checks run in a fixed order and stop at the first failure, so only one message shows
        // at a time. First name, last name, phone and the second-contact fields are never checked
        // and may be sent empty.
        if(photoUri==null){
            Toast.makeText(this, R.string.require_member_photo, Toast.LENGTH_SHORT).show()
            return
        }
        if(playerNumber.isEmpty()){
            Toast.makeText(this, R.string.require_player_number, Toast.LENGTH_LONG).show();
            return;
        }
        if (email.isEmpty()) {
            Toast.makeText(this, R.string.require_user_email, Toast.LENGTH_LONG).show();
            return;
        }
        if (userName.isEmpty()) {
            Toast.makeText(this, R.string.require_user_name, Toast.LENGTH_LONG).show();
            return;
        }
        if (address.isEmpty()) {
            Toast.makeText(this, R.string.require_address, Toast.LENGTH_LONG).show();
            return;
        }
        if (city.isEmpty()) {
            Toast.makeText(this, R.string.require_city, Toast.LENGTH_LONG).show();
            return;
        }
        if (state.isEmpty()) {
            Toast.makeText(this, R.string.require_state, Toast.LENGTH_LONG).show();
            return;
        }
        if (zipCode.isEmpty()) {
            Toast.makeText(this, R.string.require_zip_code, Toast.LENGTH_LONG).show();
            return;
        }
        if (country.isEmpty()) {
            Toast.makeText(this, R.string.require_country, Toast.LENGTH_LONG).show();
            return;
        }

        // A missing token returns silently, before the button is disabled or the dialog is shown.
        val userToken = SharedPrefsUtils.getUserToken(this) ?: return

        // Blocks a second submit while the request is in flight; both callbacks turn clicks back
        // on.
        btnCreateMember.isClickable = false
        UIUtils.showProgressDlg(this)
        // Reads the URI's path as a file path, so the upload depends on the picker returning a
        // file-backed URI.
        val file = File(photoUri?.path!!)
        val fileReqBody = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        // The photo goes under the part name "img_member" and keeps the picked file's name.
        val filePart = MultipartBody.Part.createFormData("img_member", file.name, fileReqBody)
        // Each text value, including the numeric ids converted to decimal strings, becomes its own
        // part with the same media type.
        val season_id = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), seasonId.toString())
        val team_id = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), team!!.id.toString())
        val f_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), firstName)
        val l_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), lastName)
        val u_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), userName)
        val phone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), phoneNumber)
        val mail = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), email)
        val p_number = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), playerNumber)
        val s_contact_name = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), secondContactName)
        val s_contact_phone = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), secondContactPhone)
        val s_contact_mail = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), secondContactEmail)
        val m_address = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), address)
        val m_city = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), city)
        val m_state = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), state)
        val m_zip = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), zipCode)
        val m_country = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), country)
        // The arguments are positional, so their order has to match the parameter order of
        // createTeamMember on the API client.
        ApiClient.getApiClient().createTeamMember(
            "Bearer ${userToken}",
            season_id,
            team_id,
            f_name,
            l_name,
            u_name,
            phone,
            mail,
            p_number,
            s_contact_name,
            s_contact_phone,
            s_contact_mail,
            m_address,
            m_city,
            m_state,
            m_zip,
            m_country,
            filePart
        ).enqueue(object: Callback<ResponseBody>{
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                UIUtils.hideProgressDlg(this@AddNewTeamMemberActivity)
                // Only a 201 counts as success. A 200 or any other 2xx goes to the error branch
                // and shows a message instead of closing the screen.
                if(response.code()==201){
                    Toast.makeText(this@AddNewTeamMemberActivity,"Register Success", Toast.LENGTH_LONG).show()
                    finish()
                }
                else{
                    // Shows the first entry of a "message" array in the error JSON. With no error
                    // body, reason stays "" and JSONObject("") throws, so an empty toast appears.
                    // With a body that is not JSON, the parse throws before the assignment and the
                    // raw body text is shown.
                    var reason = ""
                    try{
                        if (response.errorBody() != null)
                            reason = response.errorBody()!!.string()
                        reason = JSONObject(reason).getJSONArray("message").get(0).toString()
                    }
                    catch (e: JSONException){
                        e.printStackTrace()
                    }
                    catch (e: IOException){
                        e.printStackTrace()
                    }
                    Toast.makeText(this@AddNewTeamMemberActivity, reason, Toast.LENGTH_LONG).show()
                }
                // Runs on every response path, including after finish() has been called.
                btnCreateMember.isClickable = true
            }

            // Covers network errors and responses that cannot be converted. The cause is only
            // logged, and the user sees a generic message.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                UIUtils.hideProgressDlg(this@AddNewTeamMemberActivity)
                Log.e("error:==", t.toString())
                Toast.makeText(this@AddNewTeamMemberActivity,"Invalid Data", Toast.LENGTH_LONG).show()
                btnCreateMember.isClickable = true
            }

        })

    }

    /**
     * Registered in a property initializer, during construction, because registerForActivityResult
     * must be called before the activity starts. A RESULT_OK with no data intent would throw at
     * it.data!!.
     */
    val launcher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                photoUri = it.data!!.data
                ivMemberPhoto.setImageURI(photoUri)
            }

        }

    /**
     * Offers camera or gallery, then an oval, free-style crop capped at 1080 by 1080. The picker's
     * intent is handed to launcher, which receives the result.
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

    override fun onClick(v: View?) {

        // Dispatches on the clicked view's id. Only the two views registered in initView send
        // clicks here.
        when(v!!.id){
            R.id.btn_create_member ->{
               createTeamMember()
            }
            R.id.iv_member_photo ->{
                onPickImage()

            }
        }
    }


}
