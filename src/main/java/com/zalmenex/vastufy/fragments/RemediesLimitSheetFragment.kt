/*
 * initViews takes the remedy identifiers and display texts from the arguments, shows them, and
 * wires the complete button. That button calls the completion API with the stored profileId,
 * remediesId and direction. The four var fields are the state shared between initViews and the
 * network callback, and they stay empty until initViews runs. The callback hides the progress HUD
 * first. It then either shows the server's refusal and closes, or broadcasts an update, packs the
 * score and success sections into a bundle for RemediesCompletedSheetFragment, shows that sheet
 * and closes this one.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetRemediesLimitBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models.RemediesCompleteModel
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.bold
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

/**
 * Bottom sheet the remedies lists open instead of RemediesDetailsFragment for a remedy that is not
 * completed yet and whose direction asks for a popup first (directionCompletedPopupFlag "Y"). It
 * shows the limit message (MESSAGE, its HIGHLIGHT part in bold) over BG_IMAGE with ICON, and lets
 * the user complete the remedy (Direction, RemediesId, ProfileId, Type as for the details sheet).
 * A successful completion broadcasts "UPDATE" and leads on to RemediesCompletedSheetFragment.
 */
class RemediesLimitSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetRemediesLimitBinding
    /**
     * Filled from the ProfileId argument in initViews and sent with every completion request; it
     * is empty if the argument is missing.
     */
    var profileId: String = ""
    var remediesId: String = ""
    var direction: String = ""
    var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet =
                dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Opens the sheet fully expanded instead of at its peek height.
            BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext())).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SheetRemediesLimitBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * All arguments are read first, so the fields hold their values before the complete button can
     * be tapped.
     */
    fun initViews() {
        try {
            profileId = arguments?.getString("ProfileId") ?: ""
            type = arguments?.getString("Type") ?: ""
            direction = arguments?.getString("Direction") ?: ""
            remediesId = arguments?.getString("RemediesId") ?: ""
            val message = arguments?.getString("MESSAGE") ?: ""
            val highlight = arguments?.getString("HIGHLIGHT") ?: ""
            val bgImage = arguments?.getString("BG_IMAGE") ?: ""
            val icon = arguments?.getString("ICON") ?: ""

            binding.txtDescripton.text = message.bold(highlight)
            // A Lottie file plays as an animation; any other image is loaded like the other
            // sheets' banners (the animation view is an ImageView).
            if (bgImage.endsWith(".json", true)) {
                // Also reached for names such as plan.JSON, since the check ignores case. A
                // failure to load the animation is only logged.
                binding.animationView.setFailureListener { Timber.d(it) }
                binding.animationView.setAnimationFromUrl(bgImage)
                binding.animationView.playAnimation()
            } else if (bgImage.isNotEmpty()) {
                // Reached for any other non-empty value. An empty BG_IMAGE takes neither branch
                // and keeps the layout's image.
                binding.animationView.load(bgImage)
            }
            // An empty ICON hides the icon view instead of leaving the layout's image showing.
            if (icon.isNotEmpty()) {
                binding.imgInfoIcon.load(icon)
                binding.imgInfoIcon.visible()
            } else {
                binding.imgInfoIcon.gone()
            }
            // The sheet has no separate note; the message above is the whole text.
            binding.txtInfoDes.gone()
            binding.viewDivider.gone()
            // The lists open this sheet only for remedies not completed yet, so only completing
            // is offered, as RemediesDetailsFragment does for such an item.
            binding.txtCompleted.visible()
            binding.txtRevert.gone()
            binding.llManinLayout.visible()

            // Closing sends nothing, so the remedy stays not completed.
            binding.imgClose.setOnClickListener { dismiss() }
            // Passes the fields set above. profileId is read from its field inside
            // completeRemedies.
            binding.txtCompleted.setOnClickListener { completeRemedies(remediesId, direction) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Without network, nothing is sent and no message is shown. With network, it shows the
     * progress HUD, and every path of the callback hides that HUD before doing anything else.
     */
    private fun completeRemedies(remediesId: String, direction: String) {
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            GetRetrofit.api()
                .completeRemeids(profileId, remediesId, direction)
                .enqueue(object : Callback<RemediesCompleteModel> {
                    override fun onResponse(
                        call: Call<RemediesCompleteModel>,
                        response: Response<RemediesCompleteModel>
                    ) {
                        try {
                            ProgressHUD.hide()
                            // A non-2xx response does nothing further and leaves this sheet open.
                            if (response.isSuccessful) {
                                // A missing body throws here; the catch below only logs it, and
                                // the sheet stays open.
                                val mData: RemediesCompleteModel = response.body()!!
                                // Only "N" (any case) counts as failure, as in the details sheet.
                                if (mData.details.successFlag.equals("N", true)) {
                                    activity?.toast(mData.details.message)
                                    dismiss()
                                } else {
                                    // Sent before the completed sheet opens, so receivers of
                                    // UPDATE can refresh their lists while it shows.
                                    LocalBroadcastManager.getInstance(requireActivity())
                                        .sendBroadcast(Intent("UPDATE"))
                                    // This sheet was the popup the direction asked for, so the
                                    // result goes on to the completed sheet.
                                    val mBundle = Bundle()
                                    // Only the SCORESECTION and SUCCESSCONTENT sections are
                                    // copied. If one appears twice, the later item wins. A missing
                                    // section leaves its keys out, and the completed sheet shows
                                    // those as empty text.
                                    mData.details.items.forEach {
                                        if (it.section.equals("SCORESECTION", true)) {
                                            mBundle.putString("Score", it.innerItems.score)
                                            mBundle.putString("ScoreLevel", it.innerItems.scoreLevel)
                                            mBundle.putString("ScoreText", it.innerItems.scoreText)
                                            // lastUpdated may be empty; firstOrNull then stores
                                            // null, which the completed sheet shows as empty.
                                            mBundle.putString(
                                                "LastUpdatedDate",
                                                it.innerItems.lastUpdated.firstOrNull()?.dateDisplayText
                                            )
                                        }
                                        if (it.section.equals("SUCCESSCONTENT", true)) {
                                            mBundle.putString("SuccessTitle", it.innerItems.title)
                                            mBundle.putString("SuccessDes", it.innerItems.subText)
                                        }
                                    }
                                    mBundle.putString("PropertyName", mData.details.profileName)
                                    val mSheet = RemediesCompletedSheetFragment()
                                    mSheet.arguments = mBundle
                                    // Shown on the activity's fragment manager rather than this
                                    // sheet's child manager, so it stays open after the dismiss
                                    // below removes this sheet.
                                    mSheet.show(requireActivity().supportFragmentManager, mSheet.tag)
                                    dismiss()
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    // Network or parsing failures hide the HUD and are logged. The sheet stays
                    // open, so the user can tap complete again.
                    override fun onFailure(call: Call<RemediesCompleteModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }
}
