/*
 * Shows a bottom sheet that either registers a new account or, when started with the ACTION
 * argument CHANGE_PASS, changes the password, switching which layout layer is visible.
 * onViewCreated calls initViews, which wires the field checks. A passing check leads to signUp or
 * changePassword; each enqueues a Retrofit call and shows ProgressHUD until the callback hides it.
 * The place of birth comes back from LocationSearchActivity through onActivityResult, which fills
 * pob_st, lat and lon and then asks GetUTC for the offset that signUp sends. The host activity's
 * keyboard mode is saved when the sheet raises it and restored in onDestroyView.
 */
package com.zalmenex.vastufy.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.LocationSearchActivity
import com.zalmenex.vastufy.databinding.SheetSignupDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.GetUTC
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.toast
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SignUpSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetSignupDetailsBinding
    var email: String = ""
    var type: String = ""
    /**
     * Joined with tob_st by a single space into the one birth date-time value that signUp sends.
     */
    private var dob_st: String = ""
    /**
     * Set with lon from the LATITUDE and LONGITUDE extras in onActivityResult; while lat is empty,
     * GetUTC is not called.
     */
    private var lat: String = ""
    private var lon: String = ""
    private var tob_st: String = ""
    /**
     * UTC offset for the picked place, sent by signUp; it stays empty until the GetUTC callback
     * writes it.
     */
    private var locationOffset: String = ""
    private var pob_st: String = ""
    /**
     * Holds Male until the radio group reports a change; after that it holds the checked button's
     * label text, not a fixed code.
     */
    var gender: String = "Male"
    var profileName: String = ""
    var profileId: String = ""
    /**
     * Read from the ACTION argument in initViews and compared case-insensitively with CHANGE_PASS.
     */
    var action: String = ""
    // The host window's keyboard mode before the sheet set it, given back when the sheet goes.
    private var hostSoftInputMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so the custom theme is applied
        // here rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The listener runs when the dialog is shown, by which point the design_bottom_sheet
            // container exists in the dialog's view tree.
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext()))
                .state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater and no parent, so the root is returned
        // unattached for the fragment to add itself.
        binding = SheetSignupDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // Hiding the keyboard on stop keeps it from staying up over the host once the sheet is no
        // longer visible.
        hideKeyboardFrom(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setSoftInputMode leaves the attribute as it is for 0 (unspecified), so it is set itself.
        hostSoftInputMode?.let { mode -> activity?.window?.let { it.attributes = it.attributes.apply { softInputMode = mode } } }
    }

    fun hideKeyboardFrom(context: Context) {
        try {
            val imm: InputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            // view can be null after the view is destroyed, so the token expression is null-safe;
            // any exception is only logged.
            imm.hideSoftInputFromWindow(view?.getRootView()?.getWindowToken(), 0)
        } catch (e: Exception) {
            Timber.d(e)
        }

    }

    fun initViews() {
        try {
            // The sheet's own window is asked to show the keyboard when it opens, and edtName
            // takes focus so that it receives the typing.
            dialog?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
            )
            binding.edtName.requestFocus()
            // The host's mode is saved and then forced to ALWAYS_VISIBLE only when the focus
            // request succeeded; saving before changing is what lets onDestroyView put it back.
            if (binding.edtName.isFocused()) {
                hostSoftInputMode = activity?.window?.attributes?.softInputMode
                activity?.window?.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                )
            }

            // The checked button's text becomes gender, so the value sent is whatever label that
            // button shows.
            binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
                if (checkedId == R.id.radioMale) {
                    gender = binding.radioMale.text.toString()
                } else if (checkedId == R.id.radioFemale) {
                    gender = binding.radioFemale.text.toString()
                } else if (checkedId == R.id.radioNotBinary) {
                    gender = binding.radioNotBinary.text.toString()
                }
            }
            // The place search answers request 10, which onActivityResult reads.
            binding.txtPlace.setOnClickListener {
                startActivityForResult(Intent(activity, LocationSearchActivity::class.java), 10)
            }

            binding.btnSignup.setOnClickListener {
                // The checks run in the order name, email, password and stop at the first failure
                // with a long toast; if all pass but NativeUtils reports no network, nothing
                // happens.
                if (binding.edtName.text.toString().trim().length == 0) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_hint_name),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (!isValidEmail(binding.edtEmail.text.toString().trim())) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_valid_email),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (binding.edtPassword.text.toString().trim().length == 0) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_password),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (NativeUtils.isNetworkAvailable(activity)) {
                    signUp()
                }
            }

            binding.imgClose.setOnClickListener(View.OnClickListener {
                hideKeyboardFrom(requireContext())
                dismiss()
            })

            // Sign-up is the default mode; only the CHANGE_PASS action hides the sign-up layer,
            // shows the change-password layer and retitles the header.
            action = arguments?.getString("ACTION") ?: ""
            if (action.equals("CHANGE_PASS", true)) {
                binding.llSignupLayer.gone()
                binding.llChangePassLayer.visible()
                binding.txtSignUp.text = getString(R.string.str_change_password)
            }
        } catch (e: Exception) {
            // An exception here skips the rest of this block, but the second try block below still
            // wires the change-password button.
            e.printStackTrace()
        }
        try {

            binding.btnChangePass.setOnClickListener {
                // The same first-failure order applies: old, new, confirm, then equality of the
                // trimmed new and confirm values; for example "abc " and "abc" count as matching.
                if (binding.edtOldPass.text.toString().trim().count() == 0) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_oldpassword),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (binding.edtNewPassword.text.toString().trim().count() == 0) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_newpass),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (binding.edtConfirmNewPass.text.toString().trim().count() == 0) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_enter_confirm_password),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (binding.edtNewPassword.text.toString().trim() !=
                    binding.edtConfirmNewPass.text.toString().trim()
                ) {
                    Toast.makeText(
                        activity,
                        getString(R.string.str_not_match_password),
                        Toast.LENGTH_LONG
                    ).show()
                } else if (NativeUtils.isNetworkAvailable(activity)) {
                    changePassword()
                }
            }

            binding.imgClose.setOnClickListener(View.OnClickListener {
                hideKeyboardFrom(requireContext())
                dismiss()
            })
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    private fun changePassword() {
        // The network is checked again even though the button handler already did, so the method
        // does nothing offline even if it is called directly.
        if (NativeUtils.isNetworkAvailable(activity)){
            ProgressHUD.show(activity)
            // The confirm field is sent as the new password; the button handler only calls this
            // method after checking that it equals edtNewPassword once both are trimmed.
            val req = GetRetrofit.api().changePassword(
                binding.edtOldPass.text.toString().trim(),binding.edtConfirmNewPass.text.toString().trim())
            req.enqueue(object : Callback<Models.GeneralModel> {
                override fun onResponse(
                    call: Call<Models.GeneralModel>,
                    response: Response<Models.GeneralModel>
                ) {
                    try {
                        // The HUD is hidden before the body is read, so it goes away even if
                        // reading the body throws.
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (result != null) {
                                println(":// change pass "+result.details.successFlag)
                                println(":// change pass "+result.details.message)
                                // Only a successFlag of exactly Y closes the sheet; any other flag
                                // leaves it open and shows the server message, while a non-2xx
                                // response or a null body shows nothing.
                                if (result.details.successFlag == "Y") {
                                    activity?.toast(result.details.message)
                                    dismiss()
                                } else
                                    activity?.toast(result.details.message)
                            }
                        }
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }

                override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                    // Network or conversion failures only hide the HUD and log the error; the user
                    // sees no message.
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    private fun signUp() {
        // Guarded by a network check in the same way as changePassword; the place is sent as the
        // text that onActivityResult put into txtPlace.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // E-mail and password are sent trimmed, as they were checked and as login sends them.
            val req = GetRetrofit.api().userRegister(
                binding.edtEmail.text.toString().trim(),
                binding.edtPassword.text.toString().trim(),
                binding.edtName.text.toString().trim(),
                gender,
                "$dob_st $tob_st",
                locationOffset,
                binding.txtPlace.text.toString(),
                lat,
                lon,
                "")


            req.enqueue(object : Callback<Models.UserRegisterModel> {
                override fun onResponse(
                    call: Call<Models.UserRegisterModel>,
                    response: Response<Models.UserRegisterModel>
                ) {
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            val result = response.body()
                            if (result != null) {
                                // On success the token, email, profile id and flags from the
                                // response are stored in prefs before the sheet is dismissed;
                                // profileName comes from the typed name, not from the response.
                                if (result.successFlag == "Y") {
                                    prefs.userToken = result.details.userToken
                                    prefs.email = result.details.email
                                    prefs.masterProfileId = result.details.masterProfileId
                                    prefs.profileName = binding.edtName.text.toString().trim()
                                    prefs.primaryProfileFlag = result.details.primaryProfileFlag
                                    prefs.primaryPlacesFlag = result.details.primaryPlacesFlag

                                    dismiss()
                                    // The next sheet is shown on the activity's fragment manager
                                    // because this fragment has just been dismissed; the !! throws
                                    // if the activity is gone, and the catch below only logs that.
                                    val createProfScreen = ProfileCreateSheetFragment()
                                    createProfScreen.show(activity?.supportFragmentManager!!,
                                        createProfScreen.tag)
                                } else {
                                    // A failure message is shown only when it is non-empty;
                                    // otherwise the sheet stays open without feedback.
                                    if (!result.details.message.isNullOrEmpty()) {
                                        activity?.toast(result.details.message)
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Timber.d(e)
                    }
                }

                override fun onFailure(call: Call<Models.UserRegisterModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * The match result is negated and then flipped back, so this returns true exactly when the
     * text matches EMAIL_ADDRESS, and false for null.
     */
    private fun isValidEmail(target: CharSequence?): Boolean {
        var valid = false
        if (target != null) {
            valid = !android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches()
            if (valid) valid = false else valid = true
        }
        return valid
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK answer to request 10 is read; a cancelled search keeps the previous
        // place, lat and lon.
        if (resultCode == Activity.RESULT_OK && requestCode == 10) {
            try {
                pob_st = data?.getStringExtra("PLACE") ?: ""
                lat = data?.getStringExtra("LATITUDE") ?: ""
                lon = data?.getStringExtra("LONGITUDE") ?: ""
                binding.txtPlace.text = pob_st

                // The offset is looked up only when a latitude came back; its callback writes
                // locationOffset later, so signUp sends whatever value is there when the button is
                // pressed.
                if (NativeUtils.isNetworkAvailable(activity) && lat.isNotEmpty()) {
                    GetUTC(activity, lat, lon) { utcOffset ->
                        locationOffset = utcOffset
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

}
