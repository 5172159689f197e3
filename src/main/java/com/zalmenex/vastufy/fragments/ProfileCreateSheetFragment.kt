/*
 * Shows a bottom sheet with one name field, set up from its "ACTION", "NAME" and "PROFILEID"
 * arguments, that saves the trimmed name through one of several Retrofit calls. initViews reads
 * the arguments into the action, name and profileId fields. The save click reads action to pick
 * the call, and updateProperty also sends profileId. Save stays dimmed and unclickable while the
 * trimmed text is blank. Results go out as a local "UPDATE" broadcast, prefs values, toasts or a
 * CompassActivity launch. initViews forces the host activity's keyboard mode to always-visible,
 * and onDestroyView restores the mode it saved.
 */
package com.zalmenex.vastufy.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.CompassActivity
import com.zalmenex.vastufy.databinding.SheetCreateProfileBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.API
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.toast
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ProfileCreateSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetCreateProfileBinding
    /**
     * Filled from arguments in initViews, with "" when an argument is absent; action chooses the
     * title, the prefilled text and which request save sends.
     */
    var action:String = ""
    var name:String = ""
    /**
     * Read only by updateProperty, which sends it with the new name.
     */
    var profileId:String = ""
    // The host window's keyboard mode before the sheet set it, given back when the sheet goes.
    private var hostSoftInputMode: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate, before onCreateDialog builds the dialog, so the custom bottom sheet
        // theme is used for it.
        setStyle(
            STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Each time the dialog shows, the sheet is put in the expanded state, so the field and
        // save button open fully rather than half-collapsed.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext())).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root returned here becomes the sheet content that initViews wires up.
        binding = SheetCreateProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStop() {
        super.onStop()
        // Hides the keyboard whenever the sheet stops, including when the app goes to the
        // background.
        hideKeyboardFrom(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setSoftInputMode leaves the attribute as it is for 0 (unspecified), so it is set itself.
        hostSoftInputMode?.let { mode -> activity?.window?.let { it.attributes = it.attributes.apply { softInputMode = mode } } }
    }

    /**
     * Uses the window token of the fragment's root view. With no view the token is null, so
     * nothing is hidden. Any exception is only logged and never reaches the caller.
     */
    fun hideKeyboardFrom(context: Context) {
        try {
            val imm: InputMethodManager =
                context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            var view: View? = null
            if (this.view != null && this.view?.rootView != null) {
                view = this.view?.rootView
            }
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    fun initViews() {
        try {

            // Missing arguments leave empty strings. An empty action ends in addProfiles at save
            // time.
            action = arguments?.getString("ACTION") ?: ""

            name = arguments?.getString("NAME") ?: ""

            profileId = arguments?.getString("PROFILEID") ?: ""

            println("://"+" action $action")
            println("://"+" name $name")

            // This check is an exact, case-sensitive match, unlike the save click. The name is
            // prefilled and save is enabled here, but the check after the save listener later sets
            // clickability again from the text, so an empty name leaves save unclickable at full
            // alpha.
            if( action.equals("EDIT_PROPERTY")){
                binding.txtTitle.setText(getString(R.string.str_edit_property))
                binding.edtName.setText(name)
                binding.txtDescripton.setVisibility(View.INVISIBLE);
                binding.txtSave.setAlpha(1f);
                binding.txtSave.setClickable(true);
            }

            // Asks the sheet's own window to show the keyboard once it has focus.
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

            binding.edtName.requestFocus()

            // The host mode is saved and replaced only if the field really took focus. Otherwise
            // hostSoftInputMode stays null and onDestroyView restores nothing.
            if( binding.edtName.isFocused) {
                hostSoftInputMode = activity?.window?.attributes?.softInputMode
                activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }

            binding.imgClose.setOnClickListener {
                hideKeyboardFrom(requireContext())
                dismiss()
            }


            binding.edtName.setOnClickListener {
                binding.lineView.setBackgroundColor(resources.getColor(R.color.white))
            }

            // Added after the EDIT_PROPERTY prefill, so that setText does not run this watcher,
            // but the later UPDATE prefill does.
            binding.edtName.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int,
                                               count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int,
                                           before: Int, count: Int) {
                    // Trimmed length decides the state. For example, "  " trims to "" and gives
                    // alpha 0.7 and not clickable, while " Home " gives alpha 1 and clickable.
                    if( binding.edtName.text.toString().trim().length>0){
                        binding.txtSave.setAlpha(1f);
                        binding.txtSave.setClickable(true);
                    }else{
                        binding.txtSave.setAlpha(0.7f);
                        binding.txtSave.setClickable(false);
                    }
                }
            })

            // Repeats the watcher's check when an editor action comes in.
            binding.edtName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        println("://"+" edit called ")
                    }
                    if( binding.edtName.text.toString().trim().length>0){
                        binding.txtSave.setAlpha(1f);
                        binding.txtSave.setClickable(true);
                    }else{
                        binding.txtSave.setAlpha(0.7f);
                        binding.txtSave.setClickable(false);
                    }
                    // Returning false leaves the action unconsumed, so the framework's default
                    // handling of the action still runs.
                    return false
                }
            })

            // Case-insensitive dispatch on action. Any value other than UPDATE or EDIT_PROPERTY,
            // including "", sends an insert.
            binding.txtSave.setOnClickListener {
                if( action.equals("INSERT", ignoreCase = true)){
                    addProfiles()
                }else if( action.equals("UPDATE", ignoreCase = true)){
                    updateUserName()
                }else if( action.equals("EDIT_PROPERTY", ignoreCase = true)){
                    updateProperty()
                }else{
                    addProfiles()
                }
            }
            // Setting the listener made save clickable; it stays off until the field holds a name.
            binding.txtSave.setClickable(binding.edtName.text.toString().trim().length>0)

            // In UPDATE mode the field is filled from prefs.profileName, which updateUserName
            // writes after a successful save. The lines after it force save on even if that stored
            // name is blank.
            if( action.equals("UPDATE", ignoreCase = true)){
                binding.txtTitle.setText(getString(R.string.str_update_name))
                binding.txtDescripton.setVisibility(View.INVISIBLE);
                binding.txtSave.setText(getString(R.string.str_update))
                binding.edtName.setText(prefs.profileName)
                binding.txtSave.setAlpha(1f);
                binding.txtSave.setClickable(true);
            }




        } catch (e: Exception) {
            // An exception here skips every remaining setup step after the throwing one and is
            // only printed.
            e.printStackTrace()
        }
    }

    /**
     * Does nothing, with no message, when NativeUtils reports no network. Otherwise it shows the
     * HUD and sends the trimmed name as a new profile.
     */
    private fun addProfiles() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api: API = GetRetrofit.api()
            api.insertProfiles(binding.edtName.text.toString().trim()).enqueue(object :
                Callback<Models.InsertProfilesModel> {
                override fun onResponse(call: Call<Models.InsertProfilesModel>, response: Response<Models.InsertProfilesModel>) {
                    try {
                        ProgressHUD.hide()
                        // A non-2xx response or a null body only hides the HUD, and the sheet
                        // stays open.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                // Only the flag "Y" counts as success. Any other value toasts the
                                // server's message, and the sheet stays open for another try.
                                if( it.successFlag.equals("Y")){
                                    hideKeyboardFrom(requireContext())
                                    dismiss()
                                    // Listeners get an "UPDATE" broadcast with no extras.
                                    // updateProperty's version carries the new name as "NAME".
                                    var intent = Intent("UPDATE")
                                    LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
                                    // These !! throw if details or either flag is null. The catch
                                    // only logs it, after the keyboard was hidden, the sheet
                                    // dismissed and the broadcast sent, and CompassActivity is not
                                    // started.
                                    prefs.primaryProfileFlag = it.details?.primaryProfileFlag!!
                                    prefs.primaryPlacesFlag= it.details?.primaryPlacesFlag!!
                                    val compassIntent = Intent(activity, CompassActivity::class.java)
                                    // Opens the compass on its tips view for the profile id the
                                    // server returned.
                                    compassIntent.putExtra("OPEN","TIPS")
                                    compassIntent.putExtra("ProfileId",it.details?.profileId)
                                    startActivity(compassIntent)
                                }else{
                                    activity?.let { it1 -> it1.toast(it.details?.message!!) }
                                }

                            }
                        }


                    } catch (e: Exception) {
                        Timber.d(e)
                    }

                }

                // A transport failure only hides the HUD and logs, leaving the sheet open with the
                // typed name.
                override fun onFailure(call: Call<Models.InsertProfilesModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }


    /**
     * Renames the profile in profileId to the trimmed name. Unlike addProfiles, it dismisses the
     * sheet after every response and after a failure.
     */
    private fun updateProperty() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api: API = GetRetrofit.api()
            api.updateProfile(binding.edtName.text.toString().trim(),
                profileId
              ).enqueue(object :
                Callback<Models.UpdateProfileModel> {
                override fun onResponse(call: Call<Models.UpdateProfileModel>, response: Response<Models.UpdateProfileModel>) {
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            // A null body or null details throws here. The catch then skips
                            // dismiss, so the sheet stays open.
                            var data = response.body()!!
                            if( data.details!!.successFlag.equals("Y") ){

                                // A blank server message shows no toast on success or on failure.
                                if( !data.details!!.message.isNullOrEmpty()) {
                                    activity?.let { it1 -> it1.toast(data.details!!.message!!) }
                                }
                                // The broadcast carries the saved name as "NAME", so a listener
                                // can show it without refetching.
                                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(
                                    Intent("UPDATE").putExtra("NAME", binding.edtName.text.toString().trim()))

                            }else{
                                if( !data.details!!.message.isNullOrEmpty()) {
                                    activity?.let { it1 -> it1.toast(data.details!!.message!!) }
                                }
                            }
                        }

                        // Runs for HTTP errors too, so a non-2xx reply closes the sheet without
                        // any message.
                        dismiss()
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }

                override fun onFailure(call: Call<Models.UpdateProfileModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                    dismiss()
                }
            })
        }
    }


    /**
     * Saves the trimmed name through updateUserName. On "Y" it stores the name in
     * prefs.profileName, which UPDATE mode prefills next time. It sends no broadcast.
     */
    private fun updateUserName() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api: API = GetRetrofit.api()
            api.updateUserName(binding.edtName.text.toString().trim()).enqueue(object :
                Callback<Models.UpdateProfileModel> {
                override fun onResponse(call: Call<Models.UpdateProfileModel>, response: Response<Models.UpdateProfileModel>) {
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            var data = response.body()!!
                            if( data.details!!.successFlag.equals("Y") ){

                                if( !data.details!!.message.isNullOrEmpty()) {
                                    activity?.let { it1 -> it1.toast(data.details!!.message!!) }
                                }
                                prefs.profileName = binding.edtName.text.toString().trim()
                            }else{
                                if( !data.details!!.message.isNullOrEmpty()) {
                                    activity?.let { it1 -> it1.toast(data.details!!.message!!) }
                                }
                            }
                        }

                        // Dismisses after any response that reaches here, whatever the flag.
                        dismiss()
                    } catch (e: Exception) {
                        Timber.d(e)
                    }

                }

                override fun onFailure(call: Call<Models.UpdateProfileModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                    dismiss()
                }
            })
        }
    }

    /**
     * Sends the trimmed name to onboardUserCreation. On "Y" it stores the returned token, profile
     * id and flags plus the typed name in prefs, then opens the compass tips view without a
     * ProfileId extra.
     */
    private fun createProfile() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val api: API = GetRetrofit.api()
            api.onboardUserCreation(binding.edtName.text.toString().trim()).enqueue(object :
                Callback<Models.OnboardModel> {
                override fun onResponse(call: Call<Models.OnboardModel>, response: Response<Models.OnboardModel>) {
                    try {
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            var data = response.body()!!
                            // With null details the safe call yields null, which does not equal
                            // "Y". Like any other flag, this does nothing and shows no message.
                            if( data.details?.successFlag.equals("Y") ){
                                println("://"+" profile created ")
                                prefs.boardUserToken = data.details!!.boardUserToken
                                prefs.boardProfileId = data.details!!.boardProfileId
                                prefs.boardUserName = binding.edtName.text.toString().trim()
                                prefs.primaryProfileFlag = data.details!!.primaryProfileFlag
                                prefs.primaryPlacesFlag = data.details!!.primaryPlacesFlag
                                val compassIntent = Intent(activity, CompassActivity::class.java)
                                compassIntent.putExtra("OPEN","TIPS")
                                startActivity(compassIntent)
                                hideKeyboardFrom(requireContext())
                                // Dismisses only on success. Other replies and failures leave the
                                // sheet open.
                                dismiss()
                            }
                        }


                    } catch (e: Exception) {
                        Timber.d(e)
                    }

                }

                override fun onFailure(call: Call<Models.OnboardModel>, t: Throwable) {
                    // A failure hides the HUD and logs without dismissing, so the name can be sent
                    // again.
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
}
