/*
 * Edits the user's profile. The form is filled from a profile stored as JSON under
 * PROFILE_RESPONSE, or fetched through sessionViewModel when none is stored. Saving validates the
 * fields, sends them as a map to updateProfile, rewrites both the stored profile and the login
 * JSON, and posts UPDATE_PROFILE on EventBus. A new photo goes through a permission check, a
 * camera or gallery chooser and a crop activity, then an upload whose returned URL is kept for the
 * next save. Fields such as calendar, gender, userBio and profileImageUrl carry state between the
 * listeners, the dialogs and submitProfile.
 */
package com.jalvivel.ui.activity

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.android.camera.CropImageIntentBuilder
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppUtils
import com.jalvivel.helper.FilePathResolver
import com.jalvivel.helper.FileUtils
import com.jalvivel.helper.ImageLoader
import com.jalvivel.helper.PhotoPicker
import com.jalvivel.response.CountryResponse
import com.jalvivel.response.LoginResponse
import com.jalvivel.response.ProfileResponse
import com.jalvivel.db.entity.ImageUploadResponse
import com.jalvivel.ui.adapter.CountryAdapter
import com.jalvivel.ui.base.BaseActivity
import com.jalvivel.ui.fragment.CameraGalleryDialogFragment
import com.makeramen.roundedimageview.RoundedImageView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class EditProfileActivity : BaseActivity(), OnItemClickListener, CameraGalleryDialogFragment.OnCameraOptionSelectedListener {
    /**
     * URL of the current profile image. bindProfile sets it from the stored profile and
     * uploadProfileImage from the upload reply; submitProfile sends it under the key image.
     */
    var profileImageUrl = ""
    /**
     * Sent as-is by submitProfile. The radio group listener replaces it with "Male", "Female" or
     * "Other", and bindProfile replaces it when the profile has a gender.
     */
    var gender = "male"
    /**
     * Set by bindProfile from the profile's birth date. The date-set listener field splits it on
     * '-' into day, month and year pieces.
     */
    var birthDate = ""
    var userBio = ""
    lateinit var dateSetListener: DatePickerDialog.OnDateSetListener
    var profileResponse: ProfileResponse? = null
    /**
     * Holds the current country dialog so that onItemClick can dismiss it once a row is tapped.
     */
    var dialog: AlertDialog? = null
    /**
     * Filled by loadCountries and shared by every country dialog. Search filtering builds a new
     * list for the adapter and never changes this one.
     */
    val countries = ArrayList<CountryResponse.DataItem>()
    lateinit var adapter : CountryAdapter
    /**
     * Set by onItemClick. Only its name reaches the screen, through the country field that
     * submitProfile reads.
     */
    private var selectedCountry: CountryResponse.DataItem?  = null
    /**
     * Backs the date of birth: it gives the picker its starting date, and updateDobField formats
     * it into edt_dob. It holds the current date until a date is picked.
     */
    val calendar = Calendar.getInstance()
    /**
     * Posts the delayed reopening of the image chooser after permission is granted. The
     * no-argument Handler binds to the looper of the thread that builds the activity.
     */
    private val handler2 = Handler()

    /**
     * Shared by the camera, gallery and crop steps. After each result its photoPath is read again
     * to find the file to crop, show and upload.
     */
    private val cameraHelper = PhotoPicker()
    /**
     * Records which chooser option was taken last, either "Camera" or "Gallery".
     */
    private var cameraSource = ""
    /**
     * Refreshed from cameraHelper.photoPath in each activity result before a file Uri is built
     * from it.
     */
    private var currentPhotoPath: String? = ""

    // 3: progress over the content, 1: loading finished, 0: content hidden while loading
    private fun setLoading(loadingState: Int, message: String) {
        // Values other than 0, 1 and 3 match no branch and leave both views as they are. State 1
        // is the only one that hides relative_progress.
        when (loadingState) {
            3 -> {
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.VISIBLE
            }
            1 -> {
                findViewById<NestedScrollView>(R.id.scrollView).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.GONE
            }
            0 -> {
                findViewById<NestedScrollView>(R.id.scrollView).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds the screen in a fixed order: the layout first, because every findViewById below needs
     * it. Then the photo helper is wired and the country request starts. The listeners are
     * attached next, and last the profile is bound from the stored JSON or fetched.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        AppUtils.hideKeyboard(findViewById(R.id.iv_edit_profile))
        // The calls chain, so the helper learns both the activity that launches its intents and
        // the view that shows the chosen photo.
        cameraHelper.setActivity(this).setImageView(findViewById(R.id.iv_edit_profile))
        // Starts with the form visible. fetchProfile switches to state 0 if the profile has to
        // come from the network.
        setLoading(1, "")

        // Countries are requested once here. A country dialog opened before the reply arrives
        // shows whatever countries has in it at that moment.
        loadCountries()

        findViewById<AppCompatImageView>(R.id.toolbar_back).setOnClickListener {
            finish()
        }

        // The listener ignores the focus flag, so both gaining and losing focus ask for the
        // keyboard.
        findViewById<TextInputEditText>(R.id.edt_twitter_url).setOnFocusChangeListener { _, _ ->
            AppUtils.showKeyboard(this)
        }

        findViewById<TextInputEditText>(R.id.edt_linkedin_url).setOnFocusChangeListener { _, _ ->
            AppUtils.showKeyboard(this)
        }

        // The toolbar_setting icon acts as the save action for the whole form.
        findViewById<AppCompatImageView>(R.id.toolbar_setting).setOnClickListener {
            submitProfile()
        }
        // A stored profile that Gson parses to a non-null object is shown at once, with no network
        // call. Otherwise fetchProfile loads it and binds it when the reply comes.
        profileResponse = Gson().fromJson(getAppPreferences().getString("PROFILE_RESPONSE"), ProfileResponse::class.java)
        if (profileResponse == null) {
            fetchProfile()
        } else {
            bindProfile(profileResponse!!)
        }

        /**Pick a profile photo from the camera or the gallery*/
        findViewById<RoundedImageView>(R.id.iv_edit_profile).setOnClickListener {
            // The photo and the camera icon share this flow. With permission the chooser opens at
            // once; without it, permission is requested and onRequestPermissionsResult reopens the
            // chooser.
            if (hasStorageAndCameraPermission()) {
                AppUtils.hideKeyboard(findViewById(R.id.iv_edit_profile))
                openImagePicker()
            } else {
                requestStorageAndCameraPermission()
            }
        }
        findViewById<AppCompatImageView>(R.id.iv_camera).setOnClickListener {
            if (hasStorageAndCameraPermission()) {
                AppUtils.hideKeyboard(findViewById(R.id.iv_camera))
                openImagePicker()
            } else {
                requestStorageAndCameraPermission()
            }
        }

        // When a profile is loaded, the picked year, month and day are ignored. The calendar is
        // then set from birthDate, read as day, month and year pieces split on '-'. Without a
        // profile, the picked values are used as given.
        dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            if (profileResponse != null) {
                val dobArr = birthDate.split("-")

                calendar.set(Calendar.YEAR, dobArr[2].toInt())
                calendar.set(Calendar.MONTH, dobArr[1].toInt())
                calendar.set(Calendar.DAY_OF_MONTH, dobArr[0].toInt())
            } else {
                calendar.set(Calendar.YEAR, year)
                calendar.set(Calendar.MONTH, month)
                calendar.set(Calendar.DATE, dayOfMonth)
            }
            updateDobField()
        }

        // Within onCreate, Kotlin resolves dateSetListener to this local, so the edt_dob picker
        // below uses it. It copies the picked year, month and day straight into calendar before
        // reformatting the field.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateDobField()
        }

        // Each tap opens a new picker at the date calendar holds now.
        findViewById<AppCompatEditText>(R.id.edt_dob).setOnClickListener {
            DatePickerDialog(
                    this,
                    dateSetListener,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        // The ?. call skips the listener when the layout has no rgrp_gender. Any checked id other
        // than the two radio ids maps to "Other".
        findViewById<RadioGroup>(R.id.rgrp_gender)?.setOnCheckedChangeListener { _, i ->
            gender = if (R.id.rbtn_male == i) {
                "Male"
            } else if (R.id.rbtn_female == i) {
                "Female"
            } else {
                "Other"
            }
        }

        // Each tap inflates a new dialog and a new adapter over the shared countries list. dialog
        // keeps the latest one so that onItemClick can close it.
        findViewById<TextInputEditText>(R.id.edt_select_country_edit).setOnClickListener {
            val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_country_selection, null)
            val dialogBuilder = AlertDialog.Builder(this).setView(dialogView)
            dialog = dialogBuilder.show()
            setupRecyclerView(
                    dialogView.findViewById(R.id.recyclerview_select_country),
                    LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            )
            // The activity is both the context and the OnItemClickListener, so a tapped row lands
            // in onItemClick.
            adapter = CountryAdapter(this, countries, this)
            dialogView.findViewById<RecyclerView>(R.id.recyclerview_select_country).adapter = adapter
            dialogView.findViewById<AppCompatTextView>(R.id.tv_ok).setOnClickListener {
                dialog?.dismiss()
            }

            dialogView.findViewById<ImageView>(R.id.image_close).setOnClickListener {
                dialog?.dismiss()
            }

            // Clearing empties the search box and gives the adapter the full list again.
            dialogView.findViewById<ImageView>(R.id.image_clear).setOnClickListener {
                dialogView.findViewById<AppCompatEditText>(R.id.edit_search).setText("")
                adapter.setItems(countries)
            }
            dialogView.findViewById<AppCompatEditText>(R.id.edit_search).addTextChangedListener(object : TextWatcher {
                // Filters on each edit with a substring match on name that ignores case. For
                // example, typing "ind" keeps "India" and "Indonesia". An empty query matches
                // every country.
                override fun afterTextChanged(s: Editable?) {
                    val mArray = ArrayList<CountryResponse.DataItem>()
                    countries.forEachIndexed { index, dataItem ->
                        if (dataItem.name.toLowerCase().contains(s.toString().toLowerCase())) {
                            mArray.add(dataItem)
                        }
                    }
                    adapter.setItems(mArray)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // The description field is edited only through this dialog. The field and userBio are
        // written back only when submit passes the empty check.
        findViewById<TextInputEditText>(R.id.edt_desc).setOnClickListener {
            val dialog = Dialog(this, R.style.Theme_Dialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val dialogLayout = layoutInflater.inflate(R.layout.layout_custom_popup_brifbio, null, false)
            // Pre-fills the dialog with the field's trimmed text, then puts the cursor at the end
            // of that text.
            dialogLayout.findViewById<TextInputEditText>(R.id.edt_brifbio_desc).setText(findViewById<TextInputEditText>(R.id.edt_desc).text.toString().trim())
            dialogLayout.findViewById<TextInputEditText>(R.id.edt_brifbio_desc).setSelection(findViewById<TextInputEditText>(R.id.edt_desc).text.toString().trim().length)
            dialogLayout.findViewById<AppCompatTextView>(R.id.tv_brifbio_submit).setOnClickListener {
                // An empty or whitespace-only bio shows the invalid_desc toast and leaves the
                // dialog open.
                if (TextUtils.isEmpty(dialogLayout.findViewById<TextInputEditText>(R.id.edt_brifbio_desc).text.toString().trim()))
                {
                    AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), getString(R.string.invalid_desc))
                } else {
                    // Both are set together, so what the field shows matches the userBio that
                    // submitProfile sends.
                    userBio = dialogLayout.findViewById<TextInputEditText>(R.id.edt_brifbio_desc).text.toString().trim()
                    findViewById<TextInputEditText>(R.id.edt_desc).setText(userBio)
                    AppUtils.hideKeyboard(dialogLayout.findViewById<AppCompatTextView>(R.id.tv_brifbio_submit))
                    dialog.dismiss()
                }
            }

            dialogLayout.findViewById<AppCompatImageView>(R.id.image_brifbio_cross).setOnClickListener {
                AppUtils.hideKeyboard(dialogLayout.findViewById<AppCompatTextView>(R.id.tv_brifbio_submit))
                dialog.dismiss()
            }

            dialog.setContentView(dialogLayout)
            // Back presses and outside taps are turned off, so only the submit and cross buttons
            // close this dialog.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }

    /**
     * Only request code 200 is handled, and only grantResults[0] is checked.
     * hasStorageAndCameraPermission then checks again before the chooser reopens after one second,
     * unless the activity is finishing or destroyed by then.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            200 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (hasStorageAndCameraPermission()) {
                    handler2.postDelayed({
                        if (!isFinishing && !isDestroyed) {
                            openImagePicker()
                        }
                    }, 1000)
                }
            } else {
                // Reached on a denial and also on an empty grantResults array.
                AppUtils.showPermissionDialog(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Analytics.logger
                .logScreenView(this, "Edit Profile", getClientId())
    }

    /**
     * setActive(true) is called before the chooser is shown, and the 600 result calls
     * setActive(false). The chooser reports the user's pick through onCameraOptionSelected.
     */
    public fun openImagePicker() {
        setActive(true)
        CameraGalleryDialogFragment.FACTORY.newInstance(2).show(supportFragmentManager, "camera_gallery")
    }

    private fun uploadProfileImage(file: File) {
        if (isConnected()) {
            val requestFile = RequestBody.create(MediaType.parse("image/*"), file)
            val fileToUpload = MultipartBody.Part.createFormData("profile_pic", file.name, requestFile)
            commonViewModel.uploadImage(deviceIdPref, fileToUpload).observe(this, object : Observer<ImageUploadResponse?> {
                override fun onChanged(response: ImageUploadResponse?) {
                    // A null response changes nothing on screen, not even the loading state.
                    if (response != null) {
                        if (response.status.code == 200) {
                            profileImageUrl = response.data?.message!!

                            ImageLoader.loader.loadUrlWithScale(
                                    this@EditProfileActivity,
                                    profileImageUrl,
                                    findViewById(R.id.iv_edit_profile)
                            )
                            setLoading(1, "")
                            // Other listeners are told at once, before the form itself is saved.
                            EventBus.getDefault().post("UPDATE_PROFILE")
                            findViewById<TextView>(R.id.tv_upload_img).visibility = View.GONE
                        } else {
                            setLoading(1, "")
                            if (!TextUtils.isEmpty(response.status.message)) {
                                AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), response.status.message)
                            }
                        }
                    }
                }
            })
        } else {
            AppUtils.showToast(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.no_internet), "SETTINGS"
            )
        }
    }

    /**
     * The pattern matches the split on '-' in the date-set listener field. Locale.US keeps the
     * digits ASCII; for example, 5 March 1990 formats as "05-03-1990".
     */
    private fun updateDobField() {
        val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.US)
        findViewById<AppCompatEditText>(R.id.edt_dob).setText(dateFormat.format(calendar.time))
    }

    /**
     * validateProfile returns a string resource id. Any id other than R.string.valid is shown as a
     * toast, and nothing is sent.
     */
    private fun submitProfile() {
        val validationError = sessionViewModel.validateProfile(
                findViewById<AppCompatEditText>(R.id.edt_first_name).text.toString(),
                findViewById<AppCompatEditText>(R.id.edt_last_name).text.toString(),
                findViewById<AppCompatEditText>(R.id.edt_email_sign).text.toString(),
                findViewById<TextInputEditText>(R.id.edt_select_country_edit).text.toString().trim(),
                findViewById<TextInputEditText>(R.id.edt_mobile).text.toString(),
                findViewById<AppCompatEditText>(R.id.edt_company_name).text.toString(),
                findViewById<AppCompatEditText>(R.id.edt_designation).text.toString()
        )
        //If Error
        if (validationError != R.string.valid) {
            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), getString(validationError))
        } else if (isConnected()) {
            // Progress shows over the form, and the observer sets state 1 again for every reply,
            // null included.
            setLoading(3, "")
            // The keys are the form names sent to updateProfile. Text fields are trimmed, while
            // gender, user_bio and image come from fields of this activity.
            val data = HashMap<String, String>()
            data["first_name"] = findViewById<AppCompatEditText>(R.id.edt_first_name).text.toString().trim()
            data["last_name"] = findViewById<AppCompatEditText>(R.id.edt_last_name).text.toString().trim()
            data["email"] = findViewById<AppCompatEditText>(R.id.edt_email_sign).text.toString().trim()
            data["company"] = findViewById<AppCompatEditText>(R.id.edt_company_name).text.toString().trim()
            data["designation"] = findViewById<AppCompatEditText>(R.id.edt_designation).text.toString().trim()
            data["country"] = findViewById<TextInputEditText>(R.id.edt_select_country_edit).text.toString().trim()
            data["phone_number"] = findViewById<TextInputEditText>(R.id.edt_mobile).text.toString().trim()
            data["gender"] = gender
            data["birth_date"] = findViewById<AppCompatEditText>(R.id.edt_dob).text.toString().trim()
            data["display_name"] = findViewById<TextInputEditText>(R.id.edt_display_name).text.toString().trim()
            // The bio sent is userBio, which comes from the bio dialog or the loaded profile.
            data["user_bio"] = userBio
            data["user_twitter_url"] = findViewById<TextInputEditText>(R.id.edt_twitter_url).text.toString().trim()
            data["linkedin_url"] = findViewById<TextInputEditText>(R.id.edt_linkedin_url).text.toString().trim()
            data["other_profile_url"] = findViewById<TextInputEditText>(R.id.edt_other_profile_url).text.toString().trim()
            data["image"] = profileImageUrl
            sessionViewModel.updateProfile(deviceIdPref, data).observe(this, object : Observer<ProfileResponse?> {
                override fun onChanged(response: ProfileResponse?) {
                    setLoading(1, "")
                    if (response != null) {
                        if (response.status.code == 200) {
                            // The reply replaces the stored profile. The stored login copy gets
                            // the new image, names and email, so both stored copies agree before
                            // UPDATE_PROFILE is posted and the screen closes.
                            getAppPreferences().putString("PROFILE_RESPONSE", Gson().toJson(response))
                            val loginRepsonse = Gson().fromJson(getAppPreferences().getString("LOGIN_RESPONSE"), LoginResponse::class.java)
                            loginRepsonse.data?.image = profileImageUrl
                            loginRepsonse.data?.firstName = findViewById<AppCompatEditText>(R.id.edt_first_name).text.toString().trim()
                            loginRepsonse.data?.lastName = findViewById<AppCompatEditText>(R.id.edt_last_name).text.toString().trim()
                            loginRepsonse.data?.userEmail = findViewById<AppCompatEditText>(R.id.edt_email_sign).text.toString().trim()
                            getAppPreferences().putString("LOGIN_RESPONSE", Gson().toJson(loginRepsonse))
                            EventBus.getDefault().post("UPDATE_PROFILE")
                            AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), response.status.message)
                            finish()
                        } else {
                            if (!TextUtils.isEmpty(response.status.message)) {
                                AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), response.status.message)
                            }
                        }
                    }
                }
            })
        } else {
            // With no connection, the progress is cleared and a toast is shown with "SETTINGS"
            // passed to it.
            setLoading(1, "")
            AppUtils.showToast(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.no_internet), "SETTINGS"
            )
        }
    }

    /**
     * Hides the form while loading. The id comes from userId.toInt(), which throws
     * NumberFormatException for text that is not a number. Without a connection the loading state
     * stays at 0.
     */
    private fun fetchProfile() {
        setLoading(0, "")

        if (isConnected()) {
            sessionViewModel.getProfile(deviceIdPref, userId.toInt()).observe(this, object : Observer<ProfileResponse?> {
                override fun onChanged(response: ProfileResponse?) {
                    setLoading(1, "")
                    if (response != null) {
                        if (response.status.code == 200) {
                            // The profile is stored before binding, because bindProfile fills the
                            // form from the stored JSON rather than from its argument.
                            getAppPreferences().putString("PROFILE_RESPONSE", Gson().toJson(response))
                            bindProfile(response)
                        } else {

                            if (!TextUtils.isEmpty(response.status.message)) {
                                AppUtils.showToastIfNotEmpty(findViewById(android.R.id.content), response.status.message)
                            }
                        }
                    }
                }
            })
        } else {
            AppUtils.showToast(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.no_internet), "SETTINGS"
            )
        }
    }

    /**
     * Country rows call back here: the dialog closes and the chosen name fills the country field.
     * item is cast without a check, so a non-country item throws ClassCastException.
     */
    override fun onItemClick(position: Int, view: View, item: Any) {
        dialog?.dismiss()
        AppUtils.hideKeyboard(view)
        selectedCountry = item as CountryResponse.DataItem
        findViewById<TextInputEditText>(R.id.edt_select_country_edit).setText(selectedCountry?.name)
    }

    /**
     * Keeps the argument in profileResponse, but fills the form from the JSON read again from
     * PROFILE_RESPONSE. Both callers store or read that JSON first, so the two match.
     */
    fun bindProfile(profileResponse: ProfileResponse) {
        this.profileResponse = profileResponse
        val pr = Gson().fromJson(getAppPreferences().getString("PROFILE_RESPONSE"), ProfileResponse::class.java)
        // A missing or empty image shows the upload hint instead.
        if (!TextUtils.isEmpty(pr?.data?.image)) {
            ImageLoader.loader.loadUrlWithScale(this, pr?.data?.image!!, findViewById(R.id.iv_edit_profile))
            profileImageUrl = pr?.data?.image!!
            findViewById<TextView>(R.id.tv_upload_img).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_upload_img).visibility = View.VISIBLE
        }
        findViewById<AppCompatEditText>(R.id.edt_first_name).setText(pr?.data?.firstName)
        findViewById<AppCompatEditText>(R.id.edt_last_name).setText(pr?.data?.lastName)
        findViewById<AppCompatEditText>(R.id.edt_email_sign).setText(pr?.data?.userEmail)
        findViewById<AppCompatEditText>(R.id.edt_company_name).setText(pr?.data?.company)
        findViewById<AppCompatEditText>(R.id.edt_designation).setText(pr?.data?.designation)
        findViewById<TextInputEditText>(R.id.edt_select_country_edit).setText(pr?.data?.country)
        findViewById<TextInputEditText>(R.id.edt_mobile).setText(pr?.data?.phoneNumber)
        findViewById<AppCompatEditText>(R.id.edt_dob).setText(pr?.data?.birthDate)
        // A missing gender keeps the current value; a missing birth date or bio becomes empty.
        gender =  pr?.data?.gender ?: gender
        birthDate =  pr?.data?.birthDate ?: ""
        userBio =  pr?.data?.userBio ?: ""
        // Matching is exact and case-sensitive, and a value that matches none of the three leaves
        // the radio group as it was. Checking a button fires the group listener, which sets gender
        // to the same value.
        if (pr?.data?.gender.equals("Male")) {
            findViewById<RadioButton>(R.id.rbtn_male).isChecked = true
        } else if (pr?.data?.gender.equals("Female")) {
            findViewById<RadioButton>(R.id.rbtn_female).isChecked = true
        } else if (pr?.data?.gender.equals("Other")) {
            findViewById<RadioButton>(R.id.rbtn_others).isChecked = true
        }
        findViewById<TextInputEditText>(R.id.edt_nickname).setText(pr?.data?.userNicename)
        findViewById<TextInputEditText>(R.id.edt_display_name).setText(pr?.data?.displayName)
        findViewById<TextInputEditText>(R.id.edt_desc).setText(pr?.data?.userBio)
        findViewById<TextInputEditText>(R.id.edt_linkedin_url).setText(pr?.data?.linkedinUrl)
        findViewById<TextInputEditText>(R.id.edt_other_profile_url).setText(pr?.data?.otherProfileUrl)
        findViewById<TextInputEditText>(R.id.edt_twitter_url).setText(pr?.data?.userTwitterUrl)
    }

    /**
     * Option 0 starts the camera capture and option 1 the gallery; any other value does nothing.
     * Both results come back through onActivityResult.
     */
    override fun onCameraOptionSelected(option: Int) {
        when (option) {
            0 -> {
                cameraSource = "Camera"
                cameraHelper.dispatchCaptureIntent()
            }
            1 -> {
                cameraSource = "Gallery"
                cameraHelper.openGallery()
            }
        }
    }

    override fun onNetworkStateChanged(isConnected: Boolean) {

    }

    /**
     * Adds every country from a code 200 reply to the shared list. hideProgress runs for any
     * reply, and a code 200 reply with null data throws at the !! operator.
     */
    fun loadCountries() {
        if (isConnected()) {
            sessionViewModel.getCountries().observe(this, object : Observer<CountryResponse?> {
                override fun onChanged(response: CountryResponse?) {
                    hideProgress()
                    if (response != null && response.status.code == 200) {
                        countries.addAll(response.data!!)
                    }
                }
            })
        } else {
            AppUtils.showToast(
                    this,
                    findViewById(android.R.id.content),
                    getString(R.string.no_internet), "SETTINGS"
            )
        }
    }

    /**
     * Only RESULT_OK is handled, so cancelled results are dropped. Results 700 and 600 both end by
     * starting the cropper with request 710, and the 710 result uploads the crop.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The intent's Uri is resolved to a file path and copied into a fresh file from
                // cameraHelper. That copy is both the source and the output of a 200 by 200 crop.
                700 -> {
                    if (data != null) {
                        try {

                            val photoFile: File?
                            photoFile = cameraHelper.createImageFile(this)
                            // Any exception while resolving, copying or building the crop intent
                            // is caught and logged, and no crop is started.
                            val filepath = File(FilePathResolver.getPath(this, data.data))
                            FileUtils.copy(filepath, photoFile)
                            currentPhotoPath = cameraHelper.photoPath
                            val outputUri = Uri.fromFile(File(currentPhotoPath))
                            val dummyOut = Uri.fromFile(File(currentPhotoPath))
                            val crop = CropImageIntentBuilder(200, 200, outputUri)
                            crop.setOutlineColor(ContextCompat.getColor(this, R.color.colorPrimary))
                            crop.setSourceImage(dummyOut)
                            startActivityForResult(crop.getIntent(this), 710)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            AppUtils.logMessage("ex", ex.toString())
                        }
                    }
                }
                // This result reads no intent data: the image is taken from
                // cameraHelper.photoPath, and a null path ends the handling here.
                600 -> {
                    setActive(false)
                    currentPhotoPath = cameraHelper.photoPath
                    if (currentPhotoPath == null) return
                    try {
                        val outputUri = Uri.fromFile(File(currentPhotoPath))
                        val dummyOut = Uri.fromFile(File(currentPhotoPath))
                        val crop = CropImageIntentBuilder(200, 200, outputUri)
                        crop.setOutlineColor(ContextCompat.getColor(this, R.color.colorPrimary))
                        crop.setSourceImage(dummyOut)
                        startActivityForResult(crop.getIntent(this), 710)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        AppUtils.logMessage("ex", ex.toString())
                    }
                }

                // The cropped image is written back to photoPath, so the same path is shown and
                // uploaded. A null data intent skips both.
                710 -> {
                    if (data != null) {
                        currentPhotoPath = cameraHelper.photoPath
                        AppUtils.logMessage("GALLERY_NEW", "onActivityResult: file path : $currentPhotoPath")
                        cameraHelper.showPhoto("")
                        uploadProfileImage(File(cameraHelper.photoPath))
                    }
                }
            }
        }
    }
}
