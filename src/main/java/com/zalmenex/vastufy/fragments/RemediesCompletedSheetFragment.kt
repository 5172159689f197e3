/*
 * Runs the usual bottom sheet lifecycle in order. onCreate picks the theme, onCreateDialog makes
 * the dialog open expanded, and onCreateView inflates the layout into binding. onViewCreated then
 * calls initViews to copy the arguments into the views and wire the three buttons. binding is set
 * only in onCreateView, so initViews must not run before it. The sheet keeps no other state; every
 * value is read from arguments each time the view is created.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetRemediesCompletedBinding
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import timber.log.Timber

/**
 * Result sheet shown by RemediesDetailsFragment after a remedy was completed or undone. It shows
 * the new score of the property (arguments Score, ScoreLevel, ScoreText, LastUpdatedDate,
 * PropertyName) under the success message (SuccessTitle, SuccessDes). Missing arguments show as
 * empty text.
 */
class RemediesCompletedSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetRemediesCompletedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before onCreateDialog so the dialog is built with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Runs each time the dialog shows, after its views exist, so the sheet container can be
        // found by the Material id.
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
        // Inflated without a container and not attached; the dialog fragment adds the returned
        // root itself.
        binding = SheetRemediesCompletedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * Any exception is logged and ends setup, so views and listeners after the failing line keep
     * their layout defaults.
     */
    fun initViews() {
        try {
            // A null arguments bundle blanks all six texts and leaves the layout's score image.
            binding.txtProfileName.text = arguments?.getString("PropertyName") ?: ""
            binding.txtTitle.text = arguments?.getString("SuccessTitle") ?: ""
            binding.txtDescripton.text = arguments?.getString("SuccessDes") ?: ""
            binding.txtOverAllScore.text = arguments?.getString("Score") ?: ""
            binding.txtMaxScoreDes.text = arguments?.getString("ScoreText") ?: ""
            binding.txtUpdatedDate.text = arguments?.getString("LastUpdatedDate") ?: ""
            // Same images as the score screen. Another level keeps the image set in the layout.
            when (arguments?.getString("ScoreLevel")) {
                "FAIR" -> binding.imgScore.setImageResource(R.drawable.fair_active)
                "GOOD" -> binding.imgScore.setImageResource(R.drawable.good_active)
                "VERY_GOOD" -> binding.imgScore.setImageResource(R.drawable.vgood_active)
                "EXCELLENT" -> binding.imgScore.setImageResource(R.drawable.excellent_active)
            }
            binding.imgClose.setOnClickListener { dismiss() }
            // The remedies list below has already refreshed through the "UPDATE" broadcast, so
            // Next only closes the sheet to go on with the next remedy.
            binding.txtNext.setOnClickListener { dismiss() }
            binding.txtHome.setOnClickListener {
                // The activity is taken before dismiss, so the home navigation still receives it
                // while the sheet is being removed.
                val act = activity
                dismiss()
                act.gotoHomeActivity()
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }
}
