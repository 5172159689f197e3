/*
 * Shows one remedy in a bottom sheet, fetched from the server by the ids passed in the fragment
 * arguments, and lets the user mark it completed or revert it. onViewCreated runs initViews, which
 * copies the arguments into fields and starts loadRemediesDetails. That reply fills the views and
 * stores directionCompletedPopupFlag, which the complete and undo handlers later read to pick
 * their branch. Those handlers call the server with the same ids, send a local "UPDATE" broadcast
 * on success and close this sheet. They then open either a RemediesCompletedSheetFragment filled
 * from the reply or, for an undo, an alert. Every call runs only while
 * NativeUtils.isNetworkAvailable is true and shows ProgressHUD until its callback runs.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.drawable.DrawableCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetRemediesDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models.RemediesCompleteModel
import com.zalmenex.vastufy.models.Models.RemediesDetailsModel
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.toast
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class RemediesDetailsFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView and read by initViews and by every Retrofit callback, so nothing may
     * touch it before the view is inflated.
     */
    private lateinit var binding: SheetRemediesDetailsBinding
    /**
     * profileId, remediesId and direction are filled from arguments in initViews and passed to all
     * three server calls; a missing argument leaves an empty string, which is sent as is.
     */
    var profileId: String = ""
    var remediesId: String = ""
    var direction: String = ""
    var type: String = ""
    var category: String = ""
    /**
     * Copied from the details reply and compared case-sensitively; it stays empty until that reply
     * succeeds, so a complete or undo reply handled before then takes the branch for a value other
     * than "Y".
     */
    var directionCompletedPopupFlag: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before onCreateDialog builds the dialog for the custom bottom sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs setupRatio each time the dialog is shown, once the sheet container is in the
        // dialog's content.
        dialog.setOnShowListener { setupRatio(dialog) }
        return dialog
    }

    /**
     * Finds the Material container with id design_bottom_sheet and sets its behavior to
     * STATE_EXPANDED, so the sheet opens at full height instead of its collapsed peek height; a
     * null lookup is replaced by a new FrameLayout.
     */
    private fun setupRatio(bottomSheetDialog: BottomSheetDialog) {
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout? ?: FrameLayout(
                requireContext()
            )
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the dialog attaches the returned root itself.
        binding = SheetRemediesDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Any exception while reading arguments, starting the load or wiring clicks is printed and
     * swallowed, so the sheet stays open with whatever listeners were set before it.
     */
    fun initViews() {
        try {
            profileId = arguments?.getString("ProfileId") ?: ""
            type = arguments?.getString("Type") ?: ""
            category = arguments?.getString("Category") ?: ""
            direction = arguments?.getString("Direction") ?: ""
            remediesId = arguments?.getString("RemediesId") ?: ""
            // Only enqueues the request, so the click listeners below are set before any reply is
            // handled on the main thread.
            loadRemediesDetails()
            binding.txtCancel.setOnClickListener { dismiss() }
            // Both buttons pass the values read above; which of the two is visible is decided by
            // completedFlag in the details reply.
            binding.txtCompleted.setOnClickListener { completeRemeidies(remediesId, direction) }
            binding.txtRevert.setOnClickListener { undoRemedies(remediesId, direction) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without a network nothing is requested and no message is shown, so the views keep their
     * inflated state.
     */
    private fun loadRemediesDetails() {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // Argument order here is direction, remediesId, profileId, unlike completeRemeids,
            // which takes profileId first.
            GetRetrofit.api()
                .remediesDetails(direction, remediesId, profileId)
                .enqueue(object : Callback<RemediesDetailsModel> {
                    override fun onResponse(
                        call: Call<RemediesDetailsModel>,
                        response: Response<RemediesDetailsModel>
                    ) {
                        ProgressHUD.hide()
                        try {
                            if (response.isSuccessful) {
                                // A successful status with no body returns early, with the HUD
                                // already hidden.
                                val mData = response.body() ?: return
                                // Views are filled only for an exact "Y"; any other flag, such as
                                // "y" or "N", leaves the sheet as inflated with no message.
                                if (mData.successFlag == "Y") {

                                    binding.imgTopBg.load(mData.details.items.bannerPath)
                                    binding.imgRemediesIcon.load(mData.details.items.iconsPath)
                                    // Kept for the later complete and undo replies, which branch
                                    // on this value.
                                    directionCompletedPopupFlag =
                                        mData.details.items.directionCompletedPopupFlag
                                    // Matched ignoring case, so "y" shows the note, while
                                    // completedFlag below needs an exact "Y".
                                    if (mData.details.items.noteDisplayFlag.equals("Y", true)) {
                                        binding.imgInfoIcon.visible()
                                        binding.txtInfoDes.visible()
                                        binding.viewDivider.visible()
                                        binding.txtInfoDes.text = mData.details.items.noteDescription
                                    } else {
                                        binding.imgInfoIcon.gone()
                                        binding.txtInfoDes.gone()
                                        binding.viewDivider.gone()
                                    }
                                    // Exactly one action button is shown: "Y" shows Revert, and
                                    // anything else, including "y", shows Completed.
                                    if (mData.details.items.completedFlag == "Y") {
                                        binding.txtCompleted.gone()
                                        binding.txtRevert.visible()
                                    } else {
                                        binding.txtCompleted.visible()
                                        binding.txtRevert.gone()
                                    }
                                    binding.txtScore.text = mData.details.items.scoretext
                                    // Built as the direction name, a space, then the localized
                                    // remedy string, e.g. "North" + " " + that string.
                                    binding.txtDirections.text =
                                        mData.details.items.directionName + " " + getString(R.string.str_remedy)
                                    binding.txtremedies.text = mData.details.items.description
                                    binding.txtDescripton.text = mData.details.items.details
                                    // Color.parseColor throws IllegalArgumentException for a
                                    // string it cannot parse, such as an empty one. The catch
                                    // below logs it, llManinLayout is then not made visible, and
                                    // the views set above keep their new values.
                                    DrawableCompat.setTint(binding.txtScore.background, Color.parseColor(mData.details.items.pointsColor))
                                    binding.txtScore.setTextColor(Color.parseColor(mData.details.items.pointsColor))
                                    binding.llManinLayout.visible()
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    override fun onFailure(call: Call<RemediesDetailsModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * Marks the remedy done on the server. On success the sheet is dismissed before the body is
     * read, so the rest runs on a dismissed fragment, which is why activity is checked before each
     * use.
     */
    private fun completeRemeidies(remediesId: String, direction: String) {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // Parameter order is profileId, remediesId, direction.
            GetRetrofit.api()
                .completeRemeids(profileId, remediesId, direction)
                .enqueue(object : Callback<RemediesCompleteModel> {
                    override fun onResponse(
                        call: Call<RemediesCompleteModel>,
                        response: Response<RemediesCompleteModel>
                    ) {
                        // Hiding the HUD is the first step, so it is hidden before anything in the
                        // handler can throw.
                        try {
                            ProgressHUD.hide()
                            if (response.isSuccessful) {
                                dismiss()
                                // An empty body throws here, and the catch asks the user to
                                // try again.
                                val mData: RemediesCompleteModel = response.body()!!
                                // "N" in any case shows the server message as a toast and nothing
                                // more; every other value counts as success.
                                if (mData.details.successFlag.equals("N", true)) {
                                    if (activity != null) {
                                        activity?.toast(mData.details.message)
                                    }
                                } else {
                                    // complete remedies
                                    if (directionCompletedPopupFlag == "Y") {
                                        // Receivers registered on LocalBroadcastManager for action
                                        // "UPDATE" with the app context get this in both branches;
                                        // it carries no extras.
                                        val intent_update = Intent("UPDATE")
                                        LocalBroadcastManager.getInstance(App.appContext)
                                            .sendBroadcast(intent_update)
                                    } else {

                                        val intent_update = Intent("UPDATE")
                                        LocalBroadcastManager.getInstance(App.appContext)
                                            .sendBroadcast(intent_update)

                                        //bundle
                                        val mBundle: Bundle = Bundle()
                                        // Items are matched by section name ignoring case. A later
                                        // item with the same section overwrites the keys set by an
                                        // earlier one, and a section that never appears adds no
                                        // keys.
                                        mData.details.items.forEach {

                                            // score
                                            if (it.section.equals("SCORESECTION", true)) {
                                                mBundle.putString("Score", it.innerItems.score)
                                                mBundle.putString(
                                                    "ScoreLevel",
                                                    it.innerItems.scoreLevel
                                                )
                                                mBundle.putString(
                                                    "ScoreText",
                                                    it.innerItems.scoreText
                                                )
                                                // firstOrNull gives null for an empty lastUpdated
                                                // list, so the key is then stored with a null value
                                                // rather than left out.
                                                mBundle.putString(
                                                    "LastUpdatedDate",
                                                    it.innerItems.lastUpdated.firstOrNull()?.dateDisplayText
                                                )
                                            }

                                            // success content
                                            if(it.section.equals("SUCCESSCONTENT",true))
                                            {
                                                mBundle.putString("SuccessTitle", it.innerItems.title)
                                                mBundle.putString("SuccessDes", it.innerItems.subText)
                                            }
                                        }
                                        // With one SCORESECTION and one SUCCESSCONTENT item the
                                        // bundle ends with seven keys: Score, ScoreLevel,
                                        // ScoreText, LastUpdatedDate, SuccessTitle, SuccessDes and
                                        // PropertyName.
                                        mBundle.putString(
                                            "PropertyName",
                                            mData.details.profileName
                                        )
                                        // The new sheet receives its content only through these
                                        // arguments.
                                        val mSheet = RemediesCompletedSheetFragment()
                                        mSheet.arguments = mBundle
                                        // Shown through the activity's fragment manager, so the
                                        // new sheet does not depend on this one, which is already
                                        // dismissed. A sheet closed before the reply has no activity
                                        // and shows none.
                                        activity?.let { mSheet.show(it.supportFragmentManager, mSheet.tag) }
                                        dismiss()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Reached for a null body or any other exception in the handler. The
                            // toast uses the application context, so it can show after this sheet
                            // is gone.
                            Timber.d(e)
                            Toast.makeText(App.appContext, R.string.str_pls_try_again, Toast.LENGTH_SHORT).show()
                        }
                    }

                    // Network or response-parsing failures only hide the HUD and log; the sheet
                    // stays open and the user sees no message.
                    override fun onFailure(call: Call<RemediesCompleteModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }

                })
        }
    }

    /**
     * Reverts a completed remedy by the same steps as completeRemeidies, except that a "Y"
     * directionCompletedPopupFlag ends in an alert with the server's undo title and description
     * instead of a bare broadcast.
     */
    private fun undoRemedies(remediesId: String, direction: String) {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // Parameter order is direction, remediesId, profileId, the same as the details call.
            GetRetrofit.api()
                .undoRemedies(direction, remediesId, profileId)
                .enqueue(object : Callback<RemediesCompleteModel> {
                    override fun onResponse(
                        call: Call<RemediesCompleteModel>,
                        response: Response<RemediesCompleteModel>
                    ) {
                        try {
                            ProgressHUD.hide()
                            if (response.isSuccessful) {
                                // As in completeRemeidies, the sheet closes first, and a null body
                                // throws into the catch below, which shows the retry toast.
                                dismiss()
                                val mData: RemediesCompleteModel = response.body()!!
                                if (mData.details.successFlag.equals("N", true)) {
                                    if (activity != null) {
                                        activity?.toast(mData.details.message)
                                    }
                                } else {
                                    // Unlike completion, "Y" here leads to the alert and not to a
                                    // plain broadcast.
                                    if (directionCompletedPopupFlag == "Y") {
                                        // undo remedies
                                        val intent_update = Intent("UPDATE")
                                        LocalBroadcastManager.getInstance(App.appContext)
                                            .sendBroadcast(intent_update)
                                        //show alert
                                        dismiss()
                                        // showLimitAlert needs the activity, which a sheet
                                        // closed before the reply no longer has.
                                        if (activity != null) showLimitAlert(
                                            mData.details.undoTitle,
                                            mData.details.undoDescription
                                        )
                                    } else {
                                        val intent_update = Intent("UPDATE")
                                        LocalBroadcastManager.getInstance(App.appContext)
                                            .sendBroadcast(intent_update)
                                        //bundle
                                        val mBundle: Bundle = Bundle()
                                        // Builds the same bundle as completeRemeidies, so the
                                        // summary sheet gets identical keys after an undo.
                                        mData.details.items.forEach {

                                            // score
                                            if (it.section.equals("SCORESECTION", true)) {
                                                mBundle.putString("Score", it.innerItems.score)
                                                mBundle.putString(
                                                    "ScoreLevel",
                                                    it.innerItems.scoreLevel
                                                )
                                                mBundle.putString(
                                                    "ScoreText",
                                                    it.innerItems.scoreText
                                                )
                                                mBundle.putString(
                                                    "LastUpdatedDate",
                                                    it.innerItems.lastUpdated.firstOrNull()?.dateDisplayText
                                                )
                                            }

                                            // success content
                                            if(it.section.equals("SUCCESSCONTENT",true))
                                            {
                                                mBundle.putString("SuccessTitle", it.innerItems.title)
                                                mBundle.putString("SuccessDes", it.innerItems.subText)
                                            }
                                        }
                                        mBundle.putString(
                                            "PropertyName",
                                            mData.details.profileName
                                        )
                                        val mSheet = RemediesCompletedSheetFragment()
                                        mSheet.arguments = mBundle
                                        activity?.let { mSheet.show(it.supportFragmentManager, mSheet.tag) }
                                        dismiss()
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                            Toast.makeText(App.appContext, R.string.str_pls_try_again, Toast.LENGTH_SHORT).show()
                        }
                    }

                    override fun onFailure(call: Call<RemediesCompleteModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }

                })
        }
    }

    /**
     * Shows a modal alert that back and outside taps cannot close; only the OK button dismisses
     * it.
     */
    fun showLimitAlert(title: String, message: String) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so
        // callers must check activity first, as the undo handler does.
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setMessage(message)
            .setCancelable(false)
            .setNeutralButton(
                getString(R.string.str_ok)
            ) { dialog, id ->
                //dismiss
                dialog.dismiss()
            }
        // Built on the activity, so the alert stays up after this sheet has been dismissed.
        val alert: AlertDialog? = builder.create()
        alert?.show()
    }
}
