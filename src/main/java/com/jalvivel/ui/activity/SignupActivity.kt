/*
 * Runs the sign-up screen: it loads a country list, lets the user pick a country from a searchable
 * dialog, checks the form and sends it as a sign-up request. A successful response is stored in
 * preferences before the dashboard opens. When clientId is empty, the device must be registered
 * first; the signupPending flag links the click handler to onDeviceRegistered so the tap completes
 * after registration. The relative_progress overlay is shown while registration or a request is
 * running and is hidden again by the callbacks. Back, and both login links, return to
 * LoginActivity and finish this screen.
 */
package com.jalvivel.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.Gson
import com.jalvivel.R
import com.jalvivel.callback.OnItemClickListener
import com.jalvivel.helper.Analytics
import com.jalvivel.helper.AppConfig
import com.jalvivel.helper.AppUtils
import com.jalvivel.model.DeviceRegisterResponse
import com.jalvivel.response.CountryResponse
import com.jalvivel.ui.adapter.CountryAdapter
import com.jalvivel.ui.base.BaseActivity
import java.util.Locale

class SignupActivity:BaseActivity(), OnItemClickListener {
    /**
     * Set only by onItemClick; submitSignup reads the country from the text field, not from this
     * value.
     */
    private var selectedCountry:CountryResponse.DataItem?=null
     /**
      * Filled by the loadCountries observer each time it gets a 200 response; the picker adapter,
      * the search filter and the clear button all read this same list.
      */
     val countries=ArrayList<CountryResponse.DataItem>()
    /**
     * Points to the most recently opened country picker, so onItemClick and the picker buttons
     * dismiss that one.
     */
    var dialog: AlertDialog?=null
    /**
     * Assigned only when the picker opens; the search and clear handlers that use it live inside
     * that dialog, so it is set before they can run.
     */
    lateinit var adapter:CountryAdapter
    // Set by a sign-up tap that had to register the device first.
    private var signupPending = false
    /**
     * Left empty: connectivity is read through isConnected at each action instead.
     */
    override fun onNetworkStateChanged(isConnected: Boolean) {

    }

    /**
     * The success flag is not checked here, so a waiting tap goes on to submitSignup either way;
     * submitSignup still validates the form before sending anything.
     */
    override fun onDeviceRegistered(
        success: Boolean,
        deviceRegisterResponse: DeviceRegisterResponse
    ) {
        super.onDeviceRegistered(success, deviceRegisterResponse)
        // A sign-up tap made before the device was registered waits behind the overlay: go on with it.
        if (signupPending) {
            // Cleared before submitting so that a later registration callback cannot submit the
            // same form again.
            signupPending = false
            // Hidden here; submitSignup shows the overlay again only if validation passes and the
            // device is online.
            findViewById<RelativeLayout>(R.id.relative_progress).visibility = View.GONE
            submitSignup()
        }
    }

    /**
     * Always goes to LoginActivity and finishes, rather than using the default back-stack
     * behaviour.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)
        // Starts hidden; nothing in onCreate shows it, and the loadCountries observer hides it
        // again.
        findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE
        loadCountries()
        // Registers at launch, passing false, while the sign-up tap passes true; offline, only a
        // toast is shown and registration is left to the tap.
        if (TextUtils.isEmpty(clientId)){
            if (isConnected){
                registerDeviceSilently(false)
            }else{
                AppUtils.showToast(this, findViewById<View>(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
            }

        }
        // Without a client id, this tap registers the device first and shows the progress overlay;
        // onDeviceRegistered then submits the signup.
        findViewById<CardView>(R.id.card_signup).setOnClickListener {
            if (TextUtils.isEmpty(clientId)){
                if (isConnected){
                    findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.VISIBLE
                    signupPending = true
                    registerDeviceSilently(true)
                }else{
                    AppUtils.showToast(this, findViewById<View>(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
                }
            }else{
                submitSignup()
            }

        }
        findViewById<AppCompatTextView>(R.id.tv_already_have_account).setOnClickListener {
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }
        findViewById<AppCompatTextView>(R.id.txt_login).setOnClickListener {
            startActivity(Intent(this,LoginActivity::class.java))
            finish()
        }
        // Each tap inflates a new dialog and creates a new adapter over the shared countries list.
        findViewById<TextInputEditText>(R.id.edt_select_country).setOnClickListener {
            val dialogView: View = LayoutInflater.from(this)
                .inflate(R.layout.layout_country_selection, null)
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                .setView(dialogView)
            dialog = builder.show()

            setupRecyclerView(dialogView.findViewById<RecyclerView>(R.id.recyclerview_select_country),
                LinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    false
                )
            )
            adapter = CountryAdapter(this, countries, this)
            dialogView.findViewById<RecyclerView>(R.id.recyclerview_select_country).adapter=adapter
            dialogView.findViewById<AppCompatTextView>(R.id.tv_ok).setOnClickListener {
                dialog?.dismiss()
            }
            dialogView.findViewById<ImageView>(R.id.image_close).setOnClickListener {
                dialog?.dismiss()
            }

            // Emptying the search box also fires afterTextChanged, which rebuilds the full list
            // and hides this button; setItems here then sets the full list again.
            dialogView.findViewById<ImageView>(R.id.image_clear)
                .setOnClickListener {
                    dialogView.findViewById<AppCompatEditText>(R.id.edit_search)
                        .setText("")
                    if (countries!=null) {
                     adapter.setItems(countries)
                    }
                }
            dialogView.findViewById<ImageView>(R.id.image_close).setOnClickListener {
                dialog?.dismiss()
            }

            dialogView.findViewById<AppCompatEditText>(R.id.edit_search).addTextChangedListener(
                object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    // Keeps the items whose name contains the typed text, ignoring case in the
                    // default locale; for example, "ia" matches "India". Empty text matches every
                    // item because contains("") is true, so deleting the text shows the whole list
                    // again.
                    override fun afterTextChanged(s: Editable?) {
                        val filteredlist = ArrayList<CountryResponse.DataItem>()

                        // running a for loop to compare elements.
                        for (item in countries!!) {
                            // checking if the entered string matched with any item of our recycler view.
                            if (item.name.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))) {
                                // if the item is matched we are
                                // adding it to our filtered list.
                                filteredlist.add(item)
                            }
                        }
                        adapter.setItems(filteredlist)
                        if (!TextUtils.isEmpty(s.toString())) {
                            dialogView.findViewById<ImageView>(R.id.image_clear)
                                .visibility = View.VISIBLE
                        } else {
                            dialogView.findViewById<ImageView>(R.id.image_clear)
                                .visibility = View.GONE
                        }
                    }

                })

        }
        // Opens the page in WebViewNormalActivity using the url and title extras; this activity is
        // not finished, so Back returns to the form.
        findViewById<AppCompatTextView>(R.id.tv_terms_of_use).setOnClickListener {
            val intent=Intent(this,WebViewNormalActivity::class.java)
            intent.putExtra("url",AppConfig.accessor.termsUrl)
            intent.putExtra("title","Terms Of Use")
            startActivity(intent)
        }
        findViewById<AppCompatTextView>(R.id.tv_privacy_policy).setOnClickListener {
            val intent=Intent(this,WebViewNormalActivity::class.java)
            intent.putExtra("url",AppConfig.accessor.privacyUrl)
            intent.putExtra("title","Privacy Policy")
            startActivity(intent)
        }



    }
    /**
     * Logged on every resume with the current clientId, which is still empty until registration
     * completes.
     */
    override fun onResume() {
        super.onResume()
        Analytics.logger.logScreenView(this, "Sign Up", clientId)
    }
    /**
     * The observer is tied to this activity's lifecycle and appends data only when the status code
     * is 200; data!! throws if a 200 response has no data. When offline, only a toast is shown,
     * the list stays empty, and the picker opens with no items.
     */
    fun loadCountries(){
        if (isConnected){
            sessionViewModel.countries.observe(this,{ response ->
            findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE
            if (response!=null){
                if (response.status.code==200){
                   countries?.addAll(response.data!!)
                }
            }
        })
        }else{
            AppUtils.showToast(this, findViewById<View>(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
        }

    }
    /**
     * The adapter must pass a CountryResponse.DataItem as obj, or the cast throws; the name
     * written into the field is what validation and the request read.
     */
    override fun onItemClick(position: Int, view: View, obj: Any) {
     dialog?.dismiss()
     selectedCountry=obj as CountryResponse.DataItem
     findViewById<TextInputEditText>(R.id.edt_select_country).setText(selectedCountry?.name)
    }
    /**
     * validateSignUp returns a string resource id, with R.string.valid meaning the form passed;
     * any other id is shown as the error message, and a null id throws at status!!.
     */
    fun submitSignup(){
        val status=sessionViewModel.validateSignUp(findViewById<AppCompatEditText>(R.id.edt_first_name).text.toString()
        ,findViewById<AppCompatEditText>(R.id.edt_last_name).text.toString()
        ,findViewById<AppCompatEditText>(R.id.edt_email_sign).text.toString(),
        findViewById<TextInputEditText>(R.id.edt_password_sign).text.toString(),findViewById<TextInputEditText>(R.id.edt_confirm_password).text.toString(),
            findViewById<TextInputEditText>(R.id.edt_select_country).text.toString(),findViewById<TextInputEditText>(R.id.edt_mobile).text.toString(),
            findViewById<AppCompatEditText>(R.id.edt_company_name).text.toString(),findViewById<AppCompatEditText>(R.id.edt_designation).text.toString())
        if (status!=R.string.valid){
            val message=getString(status!!)
            AppUtils.showToastIfNotEmpty(findViewById<View>(android.R.id.content),message)
        }else{
            if (isConnected){
                findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.VISIBLE
                // The request is built by reading each field from its view again, under the keys
                // the sign-up call receives.
                val params = HashMap<String, String>()
                params["first_name"]=findViewById<AppCompatEditText>(R.id.edt_first_name).text.toString()
                params["last_name"]=findViewById<AppCompatEditText>(R.id.edt_last_name).text.toString()
                params["email"]=findViewById<AppCompatEditText>(R.id.edt_email_sign).text.toString()
                params["password"]=findViewById<TextInputEditText>(R.id.edt_password_sign).text.toString()
                params["company"]=findViewById<AppCompatEditText>(R.id.edt_company_name).text.toString()
                params["designation"]=findViewById<AppCompatEditText>(R.id.edt_designation).text.toString()
                params["country"]=findViewById<TextInputEditText>(R.id.edt_select_country).text.toString()
                params["phone_number"]=findViewById<TextInputEditText>(R.id.edt_mobile).text.toString()
                // A 201 response counts as success; user_id and auth_token are forced non-null, so
                // a 201 response without them throws before anything is stored.
                sessionViewModel.signUp(params).observe(this,{response->
                findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE
                if (response!=null){
                   if (response.status.code==201){
                        // Stores the whole response as JSON, plus the user id and the token under
                        // AppConfig's token key; SHOW_NOTIFICATION is set to true.
                        appPreferences.putString("LOGIN_RESPONSE", Gson().toJson(response).toString())
                        appPreferences.putString("USER_ID", response.data?.user_id!!)
                        appPreferences.putString(AppConfig.accessor.tokenKey, response.data?.auth_token!!)
                        appPreferences.putBoolean("SHOW_NOTIFICATION", true)
                        if (!TextUtils.isEmpty(response.status.message)){
                            AppUtils.showToastIfNotEmpty(findViewById<View>(android.R.id.content),response.status.message)
                        }
                        // Finishing here keeps Back on the dashboard from returning to the filled
                        // form.
                        startActivity(Intent(this, DashboardActivity::class.java))
                        finish()
                    }else{
                        // The overlay was already hidden at the top of the observer; the form
                        // stays as it is so the user can correct it and tap again.
                        findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE
                        if (!TextUtils.isEmpty(response.status.message)){
                            AppUtils.showToastIfNotEmpty(findViewById<View>(android.R.id.content),response.status.message)
                        }


                    }

                }
            })
            }else{
                // Offline after validation passes: a toast is shown and the overlay is hidden, so
                // the next tap starts over.
                AppUtils.showToast(this, findViewById<View>(android.R.id.content), getString(R.string.no_internet), "SETTINGS")
                findViewById<RelativeLayout>(R.id.relative_progress).visibility=View.GONE
            }


        }

    }


}
