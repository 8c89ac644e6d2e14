/*
 * Collects a new child player's photo, name, birthday, number, season, parent and gender for the
 * team passed in the launching intent, then uploads them as one multipart request. onCreate reads
 * the team, binds the views and adapters, and starts three independent requests that fill the
 * season, parent and gender lists. Each callback clears a model list and its display-string list,
 * then refills both in the same loop, so the two lists share indices. addChildMember maps the
 * selected spinner positions back to model ids through those shared indices, checks every field,
 * and posts the form. A 201 reply closes the screen.
 */
package com.gallemex.teammanager.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DatePickerDialog
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import android.widget.DatePicker
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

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
import com.gallemex.teammanager.model.Gender
import com.gallemex.teammanager.model.Player
import com.gallemex.teammanager.model.Team

import de.hdodenhof.circleimageview.CircleImageView

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activity is its own click listener for the search button, the add button and the photo view;
 * onClick routes by view id.
 */
class AddNewChildMemberActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var ivMemberPhoto : CircleImageView
    private lateinit var etName : EditText
    private lateinit var etSearch : EditText
    private lateinit var tvBirthday : TextView
    private lateinit var etPlayerNumber : EditText
    private lateinit var btnAddMember : AppCompatButton
    private lateinit var psvSeason : PowerSpinnerView
    private lateinit var spinParent : Spinner
    private lateinit var spinGender : Spinner
    private lateinit var seasonAdapter : DefaultSpinnerAdapter
    /**
     * Both ArrayAdapters wrap the backing string lists themselves, so the request callbacks mutate
     * those lists and then call notifyDataSetChanged instead of building new adapters.
     */
    lateinit var parentAdapter : ArrayAdapter<String>
    lateinit var genderAdapter : ArrayAdapter<String>

    /**
     * Starts at the current date; the date picker opens on it and its listener writes the chosen
     * date back into it.
     */
    val calendarBirthday: Calendar = Calendar.getInstance()

    /**
     * Filled together, one entry per season, so psvSeason.selectedIndex indexes seasonList
     * directly.
     */
    val seasonNameList = arrayListOf<String>()
    val seasonList = arrayListOf<CSeason>()


    /**
     * Same pairing as the season lists: parentList[i] and parentEmailList[i] describe one parent,
     * and the same holds for genderList and genderStringList.
     */
    val parentList = arrayListOf<Player>()
    val parentEmailList = arrayListOf<String>()
    val genderList = arrayListOf<Gender>()
    val genderStringList = arrayListOf<String>()


    /**
     * Read from the intent; getSeasonList and addChildMember both use team!!.id, so starting this
     * screen without a "team" extra throws.
     */
    private var team : Team? = null

    /**
     * Stays null until the picker returns RESULT_OK, and addChildMember refuses to submit while it
     * is null.
     */
    private var photoUri: Uri? = null



    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_new_child_member)

        // Must run before getSeasonList, which needs the team id.
        getTeam()

        // Must run before the requests, because getParentList reads etSearch and the callbacks use
        // the adapters created here.
        initView()

        // The three calls are enqueued without waiting on each other, so their callbacks can
        // arrive in any order; each one touches only its own lists and spinner.
        getSeasonList()
        getParentList()
        getGenderList()

    }

    private fun getTeam() {
        team = intent.getParcelableExtra("team")
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        ivMemberPhoto = findViewById(R.id.iv_member_photo)
        etName = findViewById(R.id.et_child_name)
        etSearch = findViewById(R.id.et_search_parent)
        tvBirthday = findViewById(R.id.tv_birthday)
        etPlayerNumber = findViewById(R.id.et_player_number)
        btnAddMember = findViewById(R.id.btn_add_member)
        psvSeason = findViewById(R.id.psv_season)
        spinParent = findViewById(R.id.spin_parent)
        spinGender = findViewById(R.id.spin_gender)

        seasonAdapter = DefaultSpinnerAdapter(psvSeason)
        psvSeason.setSpinnerAdapter(seasonAdapter)

        parentAdapter =
            ArrayAdapter(this, R.layout.team_type_spin_item, parentEmailList)
        parentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinParent.adapter = parentAdapter

        genderAdapter =
            ArrayAdapter(this, R.layout.team_type_spin_item, genderStringList)
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinGender.adapter = genderAdapter


        findViewById<View>(R.id.btn_search).setOnClickListener(this)
        btnAddMember.setOnClickListener(this)
        ivMemberPhoto.setOnClickListener(this)

        // DatePicker months are zero-based like Calendar.MONTH, so the value passes straight
        // through; picking March gives month 2.
        val listener = DatePickerDialog.OnDateSetListener{ datePicker: DatePicker,
                                                           year: Int,
                                                           month : Int,
                                                           day : Int ->
            calendarBirthday.set(Calendar.YEAR, year)
            calendarBirthday.set(Calendar.MONTH, month)
            calendarBirthday.set(Calendar.DAY_OF_MONTH, day)
            updateBirthday()
        }

        // The dialog is preset from calendarBirthday, so reopening it shows the last chosen date
        // rather than today.
        tvBirthday.setOnClickListener{
            DatePickerDialog(
                this,
                R.style.date_picker_theme,
                listener,
                calendarBirthday.get(Calendar.YEAR),
                calendarBirthday.get(Calendar.MONTH),
                calendarBirthday.get(Calendar.DAY_OF_MONTH)
            ).show()
        }

    }

    /**
     * Locale.US keeps the yyyy-MM-dd output fixed whatever the device locale, e.g. 2015-03-07;
     * this text is what addChildMember sends as the birthday.
     */
    private fun updateBirthday() {
        val myFormat = "yyyy-MM-dd"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        tvBirthday.text = sdf.format(calendarBirthday.time)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onPickImage() {
        // Offers both image sources in a dialog, crops with oval and free-style options, caps the
        // result at 1080x1080, and hands the built intent to launcher.
        ImagePicker.with(this)
            .provider(ImageProvider.BOTH)
            .crop()
            .cropOval()
            .cropFreeStyle()
            .maxResultSize(1080, 1080, false)
            .createIntentFromDialog { launcher.launch(it) }
    }


    // Receives the picked image and shows it as the member photo
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A cancelled pick leaves the previous photo and photoUri unchanged.
        if (it.resultCode == Activity.RESULT_OK) {
            // addChildMember later builds a File from this uri's path for the upload.
            photoUri = it.data!!.data

            ivMemberPhoto.setImageURI(photoUri)
        }
    }

    private fun getSeasonList(){
        // When the stored token is not a String, no request is sent and no progress dialog is
        // shown.
        val strToken = SharedPrefsUtils.getUserToken(this)
        if (strToken is String){

            UIUtils.showProgressDlg(this@AddNewChildMemberActivity)

            val jsonObject = JsonObject()

            // The body is an empty JSON object, "{}"; the team id travels as a separate argument.
            val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            ApiClient.getApiClient().getSimpleSeasonList("Bearer $strToken", team!!.id,  requestBody)
                .enqueue(object : Callback<JsonObject> {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                        // Only status 200 with success true rebuilds the lists; any other reply
                        // leaves the earlier lists in place and shows nothing.
                        if (response.code() == 200) {
                            val responseBody = response.body()!!.asJsonObject

                            if (responseBody["success"].asBoolean){
                                val jsonArray = responseBody["season_list"].asJsonArray

                                seasonList.clear()
                                seasonNameList.clear()

                                for (item in jsonArray){
                                    val jsonObject = item.asJsonObject
                                    val season = CSeason()
                                    // A JSON null id becomes 0 and a null name stays null, yet the
                                    // season is still added to both lists.
                                    season.id = if (!jsonObject["id"].isJsonNull) jsonObject["id"].asInt else 0
                                    season.name = if (!jsonObject["name"].isJsonNull) jsonObject["name"].asString else null

                                    seasonList.add(season)
                                    seasonNameList.add(season.name)
                                }


                                // The power spinner takes its items through setItems, so it needs
                                // no notifyDataSetChanged as the other two spinners do.
                                psvSeason.setItems(seasonNameList)
                            }

                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                    }

                })
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private fun getParentList(){

        val strToken = SharedPrefsUtils.getUserToken(this)

        if (strToken is String){

            UIUtils.showProgressDlg(this@AddNewChildMemberActivity)

            // From onCreate this is usually empty text; the search button reruns the request with
            // whatever has been typed.
            val search = etSearch.text.toString()

            val jsonObject = JsonObject()
            jsonObject.addProperty("search_word", search)

            val requestBody = jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

            ApiClient.getApiClient().getParentList("Bearer $strToken", requestBody)
                .enqueue(object : Callback<JsonObject> {
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                        if (response.code() == 200) {
                            val responseBody = response.body()!!.asJsonObject

                            if (responseBody["success"].asBoolean){
                                val jsonArray = responseBody["parent_list"].asJsonArray

                                // Both lists are cleared before the refill, which keeps their
                                // indices aligned once notifyDataSetChanged runs.
                                parentList.clear()
                                parentEmailList.clear()

                                for (item in jsonArray){
                                    val jsonObject = item.asJsonObject

                                    val player = Player()

                                    // A parent with a null id gets 0, which addChildMember rejects
                                    // through its nParent <= 0 check.
                                    player.id = if (!jsonObject["id"].isJsonNull) jsonObject["id"].asInt else 0
                                    player.email = if (!jsonObject["email"].isJsonNull) jsonObject["email"].asString else null

                                    parentList.add(player)
                                    parentEmailList.add(player.email)
                                }
                                parentAdapter.notifyDataSetChanged()

                            }

                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                    }

                })
        }
    }


    private fun getGenderList(){
        val strToken = SharedPrefsUtils.getUserToken(this)
        if (strToken is String){

            UIUtils.showProgressDlg(this@AddNewChildMemberActivity)


            // Unlike the other two requests, this one sends only the authorization header and no
            // body.
            ApiClient.getApiClient().getGenderList("Bearer $strToken")
                .enqueue(object : Callback<JsonObject> {
                    @SuppressLint("NotifyDataSetChanged")
                    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                        if (response.code() == 200) {
                            val responseBody = response.body()!!.asJsonObject

                            if (responseBody["success"].asBoolean){
                                val jsonArray = responseBody["gender_list"].asJsonArray

                                genderList.clear()
                                genderStringList.clear()

                                for (item in jsonArray){
                                    val jsonObject = item.asJsonObject
                                    val gender = Gender()

                                    // A null id becomes 0, which addChildMember rejects through
                                    // nGender <= 0.
                                    gender.id = if (!jsonObject["id"].isJsonNull) jsonObject["id"].asInt else 0
                                    gender.gender = if (!jsonObject["gender"].isJsonNull) jsonObject["gender"].asString else null

                                    genderList.add(gender)
                                    genderStringList.add(gender.gender)
                                }


                                genderAdapter.notifyDataSetChanged()
                            }

                        }
                    }

                    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                        UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)
                    }

                })
        }
    }


    @SuppressLint("SimpleDateFormat")
    private fun addChildMember(){

        val strPlayerNumber = etPlayerNumber.text.toString()
        val strName = etName.text.toString()
        val strBirthDay = tvBirthday.text.toString()

        // A negative position means nothing is selected and maps to -1. A season is rejected only
        // at -1, so a season parsed with id 0 passes, while parent and gender also reject 0.
        val nSeason = if (psvSeason.selectedIndex < 0) -1 else seasonList[psvSeason.selectedIndex].id
        val nParent = if (spinParent.selectedItemPosition < 0) -1 else parentList[spinParent.selectedItemPosition].id
        val nGender = if (spinGender.selectedItemPosition < 0) -1 else genderList[spinGender.selectedItemPosition].id

        // The checks run in this order and stop at the first failure, so missing both a photo and
        // a name shows only the photo message.
        when{
            photoUri == null -> {
                Toast.makeText(this, R.string.require_member_photo, Toast.LENGTH_SHORT).show()
                return
            }
            nSeason == -1 -> {
                Toast.makeText(this, R.string.require_season_id, Toast.LENGTH_SHORT).show()
                return
            }
            nParent <= 0 -> {
                Toast.makeText(this, R.string.require_parent, Toast.LENGTH_LONG).show()
                return
            }
            nGender <= 0 -> {
                Toast.makeText(this, R.string.require_gender, Toast.LENGTH_LONG).show()
                return
            }
            // isEmpty does not trim, so a value of only spaces passes these checks.
            strPlayerNumber.isEmpty() -> {
                Toast.makeText(this, R.string.require_player_number, Toast.LENGTH_LONG).show()
                return
            }
            strName.isEmpty() -> {
                Toast.makeText(this, R.string.require_child_name, Toast.LENGTH_LONG).show()
                return
            }
            strBirthDay.isEmpty() -> {
                Toast.makeText(this, R.string.require_birthday, Toast.LENGTH_LONG).show()
                return
            }
        }

        val strToken = SharedPrefsUtils.getUserToken(this)
        if (strToken is String){
            // The button stays unclickable while the request is in flight and is re-enabled in
            // both callbacks, so a second tap cannot send a duplicate request.
            btnAddMember.isClickable = false

            UIUtils.showProgressDlg(this@AddNewChildMemberActivity)

            // The photo is sent as the "img_member" part under the file's own name.
            val file = File(photoUri!!.path)
            val fileReqBody = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
            val memberPhotoMultipart = MultipartBody.Part.createFormData("img_member", file.name, fileReqBody)

            // Each scalar field becomes its own text part; the role is always the fixed string
            // "1".
            val reqNSeason = nSeason.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqTeamId = team!!.id.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqName = strName.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqParentId = nParent.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqBirthday = strBirthDay.toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqGenderId = nGender.toString().toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqRole = "1".toRequestBody("multipart/form-data".toMediaTypeOrNull())
            val reqPlayerNumber = strPlayerNumber.toRequestBody("multipart/form-data".toMediaTypeOrNull())


            // The parts must match the order of createChildTeamMember's parameters, where the
            // player number comes before the role and the photo comes last.
            ApiClient.getApiClient().createChildTeamMember("Bearer $strToken", reqNSeason, reqTeamId, reqName, reqParentId, reqBirthday, reqGenderId, reqPlayerNumber, reqRole, memberPhotoMultipart).enqueue(object :
                    Callback<ResponseBody> {
                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)

                    // Only 201 counts as success; finish then returns to the previous screen
                    // without passing any result back.
                    if (response.code() == 201) {
                        Toast.makeText(this@AddNewChildMemberActivity, "Register Success", Toast.LENGTH_LONG).show()

                        finish()

                    } else {
                        // Falls back to the raw error body when it holds no message array
                        var strErrorMessage = ""
                        try {
                            if (response.errorBody() != null) {
                                // If reading the error body throws IOException, strErrorMessage
                                // stays empty and the toast shows blank text.
                                strErrorMessage = response.errorBody()!!.string()
                            }

                            val jsonObject = JSONObject(strErrorMessage)
                            val jsonArray = jsonObject.getJSONArray("message")
                            // For an error body such as {"message":["Number taken"]}, only the
                            // first entry, "Number taken", is shown.
                            strErrorMessage = jsonArray[0].toString()
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                        Toast.makeText(
                            this@AddNewChildMemberActivity,
                            strErrorMessage,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    // Runs after both success and error replies.
                    btnAddMember.isClickable = true
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    UIUtils.hideProgressDlg(this@AddNewChildMemberActivity)

                    // Reached when the request could not complete or its response could not be
                    // handled. The throwable is only logged, and the user sees a generic message.
                    Log.e("error:==", t.toString())
                    Toast.makeText(this@AddNewChildMemberActivity, "Invalid Data", Toast.LENGTH_LONG).show()

                    btnAddMember.isClickable = true
                }
            })
        }
    }

    override fun onClick(v: View?) {
        // v!! holds because this listener is registered only on the three views handled below.
        when (v!!.id) {
            R.id.btn_search -> {
                getParentList()
            }

            R.id.btn_add_member -> {
                addChildMember()

            }

            R.id.iv_member_photo -> {
                onPickImage()
            }
        }
    }
}
