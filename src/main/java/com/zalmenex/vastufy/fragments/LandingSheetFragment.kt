/*
 * Shows a landing bottom sheet that leads the user to sign up, to sign in, or to the privacy
 * policy page. onCreate applies the custom sheet theme, onCreateDialog makes the sheet open fully
 * expanded, and onCreateView inflates the binding that initViews wires up after onViewCreated. The
 * sign-up and sign-in buttons each show their own sheet on the activity's fragment manager and
 * then dismiss this one, so the landing sheet is replaced rather than stacked.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetLandingpageDetailsBinding
import com.zalmenex.vastufy.utils.prefs
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import timber.log.Timber

class LandingSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: SheetLandingpageDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val bottomSheetDialog = dialog as BottomSheetDialog
        // The state is set from the show listener, so the sheet opens at full height instead of
        // its collapsed peek height.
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
        // The binding is lateinit, so initViews must only run after this has returned, which
        // onViewCreated guarantees.
        binding = SheetLandingpageDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }


    private fun initViews() {
        // Any exception while wiring the listeners is printed and swallowed, so a failure leaves
        // the sheet shown with only the listeners set before it.
        try {
            binding.imgClose.setOnClickListener {
                dismiss()
            }

            binding.txtPrivacyPolicy.setOnClickListener {
                try {
                    // The URL is read from prefs on each click, so a changed value takes effect
                    // without reopening the sheet; a failure to start the activity is only logged.
                    activity?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(prefs.privacyPolicy)))
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            binding.txtCreateAccount.setOnClickListener {
                val signUpFragment = SignUpSheetFragment()
                // The new sheet goes on the activity's fragment manager, not this fragment's child
                // manager, so it stays on screen after dismiss() removes this sheet.
                signUpFragment.show(requireActivity().supportFragmentManager, signUpFragment.tag)
                dismiss()
            }

            binding.txtSignIn.setOnClickListener {
                val loginFragment = LoginSheetFragment()
                loginFragment.show(requireActivity().supportFragmentManager, loginFragment.tag)
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
