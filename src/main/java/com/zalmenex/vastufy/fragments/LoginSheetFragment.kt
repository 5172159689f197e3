/*
 * Shows a bottom sheet that signs a user in with email and password or, once switched to
 * forgot-password mode, requests a password reset for the email. initViews, run from
 * onViewCreated, forces the keyboard open, saves the host window's earlier soft input mode so
 * onDestroyView can put it back, and wires the buttons. The login button validates the fields,
 * checks the network and calls userLogin or forgotPassword, each of which enqueues a Retrofit call
 * behind a ProgressHUD that every reply or failure hides. A successful login stores the account
 * details in prefs, sends a local "UPDATE" broadcast and then either navigates into the app or
 * opens the purchase sheet, depending on the stored subscription flag.
 */
package com.zalmenex.vastufy.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetLoginDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.appNavigation
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class LoginSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: SheetLoginDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        bottomSheetDialog.setOnShowListener { dialogInterface ->
            val parentLayoutId = com.google.android.material.R.id.design_bottom_sheet
            var bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<FrameLayout>(parentLayoutId)

            if (bottomSheet == null) {
                // If the bottom sheet view is not found, create a new one
                bottomSheet = FrameLayout(requireContext())
            }

            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetLoginDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Only the forgot-password link sets this, and nothing here sets it back to false, so once
     * switched the sheet stays in reset mode until it is created again.
     */
    var isForgotPassword = false

    // The host window's keyboard mode before the sheet set it, given back when the sheet goes.
    private var hostSoftInputMode: Int? = null

    /**
     * super.onStop runs inside the try, so an exception from it or from hiding the keyboard is
     * printed rather than thrown.
     */
    override fun onStop() {
        try {
            super.onStop()
            hideKeyboardFrom(requireContext())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        // A mode is put back only if one was captured in initViews, which happens only when the
        // email field actually took focus.
        super.onDestroyView()
        // setSoftInputMode leaves the attribute as it is for 0 (unspecified), so it is set itself.
        hostSoftInputMode?.let { mode -> activity?.window?.let { it.attributes = it.attributes.apply { softInputMode = mode } } }
    }

    fun initViews() {
        try {
            // This affects the sheet's own dialog window; the host activity's window is changed
            // separately below.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            binding.edtEmail.requestFocus()

            // The host mode is saved only here, just before it is overwritten, so
            // hostSoftInputMode stays null when focus fails and onDestroyView then leaves the host
            // window untouched.
            if (binding.edtEmail.isFocused) {
                hostSoftInputMode = activity?.window?.attributes?.softInputMode
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

            binding.imgClose.setOnClickListener {
                hideKeyboardFrom(requireContext())
                dismiss()
            }

            binding.txtForgotPass.setOnClickListener {
                isForgotPassword = true
                // INVISIBLE hides the password row and the link row but keeps their space, so the
                // sheet keeps its height while the title and button are relabelled.
                binding.llForgotPassLayer.visibility = View.INVISIBLE
                binding.llPassword.visibility = View.INVISIBLE
                binding.btnLogin.text = getString(R.string.str_submit)
                binding.txtTitle.text = getString(R.string.forgot_password)
            }

            binding.btnLogin.setOnClickListener {
                if (isForgotPassword) {
                    if (!isValidEmail(binding.edtEmail.text.toString().trim { it <= ' ' })) {
                     Toast.makeText(activity, getString(R.string.str_forgot_valid_mail),Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }

                    // When no network is reported the click ends here with no message of its own.
                    if (NativeUtils.isNetworkAvailable(activity))
                        forgotPassword()
                } else {
                    if (!isValidEmail(binding.edtEmail.text.toString().trim { it <= ' ' })){
                        Toast.makeText(activity, getString(R.string.str_valid_email),Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }else if (binding.edtPassword.text.toString().trim { it <= ' ' }.isEmpty()){
                        Toast.makeText(activity, getString(R.string.str_enter_password),Toast.LENGTH_LONG).show()
                        return@setOnClickListener
                    }

                    if (NativeUtils.isNetworkAvailable(activity))
                        userLogin()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun hideKeyboardFrom(context: Context) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the root of this fragment's view; when the view is already gone the
        // token passed is null.
        imm.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
    }

    /**
     * This works from the activity alone and never reads this fragment's view, unlike
     * hideKeyboardFrom.
     */
    fun hideKeyboard(activity: Activity) {
        val imm: InputMethodManager = activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0)
    }

    private fun isValidEmail(target: CharSequence?): Boolean {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches()
    }

    private fun userLogin() {
        // The network is checked again here, so userLogin does nothing offline even when called
        // from somewhere other than the login button.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api = GetRetrofit.api()
            // Both fields are trimmed of surrounding whitespace before they are sent.
            api.userLogin(binding.edtEmail.text?.trim().toString(), binding.edtPassword.text?.trim().toString())
                .enqueue(object : Callback<Models.UserLoginModel> {
                    override fun onResponse(call: Call<Models.UserLoginModel>, response: Response<Models.UserLoginModel>) {
                        // The HUD is hidden first on every reply; a non-successful HTTP status or
                        // a null body then ends the callback with no message.
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            response.body()?.let { userLogin ->
                                val details = userLogin.details
                                // Only an exact, case-sensitive "Y" counts as success here, while
                                // the subscription check below ignores case.
                                if (userLogin.successFlag == "Y") {
                                    prefs.userToken = details.userToken
                                    prefs.email = details.email
                                    prefs.profileName = details.userName
                                    prefs.masterProfileId = details.masterProfileId
                                    prefs.profileCount = details.profileCount
                                    prefs.maxProfileCount = details.maxProfileLimit
                                    // The flag is overwritten only when the reply carries a
                                    // non-empty one, so a null or empty value keeps the stored
                                    // flag, which then picks the path below.
                                    if (details.subscriptionFlag?.isNotEmpty() == true)
                                        prefs.subscriptionFlag = details.subscriptionFlag

                                    println(":// profileCount " + prefs.profileCount)
                                    println(":// master profile id " + prefs.subscriptionFlag)

                                    dismiss()

                                    // A subscription flag of "Y" in any case leads into the app.
                                    // Any other value opens the purchase sheet. Both paths first
                                    // send the local "UPDATE" broadcast. A sheet closed before the
                                    // reply has no activity, so it only stores and broadcasts.
                                    if (prefs.subscriptionFlag.equals("Y", ignoreCase = true)) {
                                        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("UPDATE"))
                                        activity?.let {
                                            it.appNavigation(it)
                                        }
                                    } else {
                                        LocalBroadcastManager.getInstance(App.appContext).sendBroadcast(Intent("UPDATE"))

                                        activity?.let {
                                            val purchaseFragment = PurchaseFragment()
                                            purchaseFragment.show(it.supportFragmentManager,
                                                purchaseFragment.tag)
                                        }
                                    }

                                } else if (details.message?.isNotEmpty() == true) {
                                    activity?.let {
                                        it.toast(details.message)
                                    }
                                }
                            }
                        }
                    }

                    // Transport or parsing failures are only logged, and the sheet stays open for
                    // another try.
                    override fun onFailure(call: Call<Models.UserLoginModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    private fun forgotPassword() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            // As in userLogin, nothing is sent and no HUD appears when the network check fails.
            ProgressHUD.show(activity)
            if (NativeUtils.isNetworkAvailable(activity)) {
                ProgressHUD.show(activity)
                val api = GetRetrofit.api()
                // The email is sent as typed, without the trim that the click handler used when
                // validating it.
                api.forgotPassword(binding.edtEmail.text.toString()).enqueue(object : Callback<Models.GeneralModel> {
                    override fun onResponse(call: Call<Models.GeneralModel>, response: Response<Models.GeneralModel>) {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            response.body()?.let { model ->
                                if (model.successFlag == "Y") {
                                    this@LoginSheetFragment.activity?.let {
                                        it.toast(model.details.message)
                                    }
                                   dismiss()
                                } else {
                                    this@LoginSheetFragment.activity?.let {
                                        it.toast(
                                            model.details.message
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // The HUD is hidden and the error logged; the user is shown nothing.
                    override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
            }
        }
    }
}
