/*
 * Shows a bottom sheet that fetches calibration details from the API and shows the title and
 * description of the details section. onCreate applies the theme, onCreateDialog expands the sheet
 * when it is shown, onCreateView inflates the binding, and onViewCreated calls initViews.
 * initViews wires Cancel and Done, then starts loadData. loadData shows a progress HUD before the
 * asynchronous request and hides it in both the success and the failure callback. Either button
 * closes the sheet, and when the "ACTION" argument is "TIPS" it then opens a ZoneSheetFragment.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetCalibrationDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class CalibrationSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetCalibrationDetailsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet =
                d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?
            BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext())).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SheetCalibrationDetailsBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    fun initViews() {
        try {
            // With no arguments or no "ACTION" key this becomes "", so the buttons only close the
            // sheet.
            val action = arguments?.getString("ACTION") ?: ""

            binding.txtCancel.setOnClickListener {
                // Both buttons act the same way. The new sheet is shown through the activity's
                // fragment manager, so it is hosted by the activity and not by this sheet that is
                // closing. Matching ignores case, so "tips" also opens the zone sheet.
                dismiss()

                if (action.equals("TIPS", ignoreCase = true)) {
                    val zoneSheetFragment = ZoneSheetFragment()
                    zoneSheetFragment.show(activity?.supportFragmentManager!!, zoneSheetFragment.tag)
                }
            }
            binding.txtDone.setOnClickListener {
                dismiss()

                if (action.equals("TIPS", ignoreCase = true)) {
                    val zoneSheetFragment = ZoneSheetFragment()
                    zoneSheetFragment.show(activity?.supportFragmentManager!!, zoneSheetFragment.tag)
                }
            }

            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadData() {
        // With no network nothing is requested and no HUD or message appears, so the sheet keeps
        // its layout defaults.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            // The request runs off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, which is why they can update the binding directly.
            GetRetrofit.api().calibrationDetails().enqueue(object : Callback<Models.CalidrationModel> {
                override fun onResponse(
                    call: Call<Models.CalidrationModel>,
                    response: Response<Models.CalidrationModel>
                ) {
                    try {
                        // The HUD is hidden first, so it closes even if reading the response
                        // throws below.
                        ProgressHUD.hide()

                        // A non-2xx response leaves the sheet unchanged without any message.
                        if (response.isSuccessful) {
                            // A successful response with an empty body throws here; the catch
                            // below logs it.
                            val model = response.body()!!

                            binding.animationView.visible()
                            // Only items whose section is "DETAILS" change the text, and a later
                            // one overwrites an earlier one. For example, items [MAIN_IMAGE,
                            // DETAILS "A", DETAILS "B"] end with title and description from "B".
                            model.details.items.forEach {
                                if (it.section != "MAIN_IMAGE") {
                                    if (it.section == "DETAILS") {
                                        binding.txtTitle.text = it.title
                                        binding.txtDescripton.text = it.description
                                    }
                                }
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        // Any error while showing the response is logged at debug level only, and
                        // the user sees no error.
                        Timber.d(e)
                    }
                }

                // Network or conversion failures close the HUD and are logged, leaving the sheet
                // in its default state.
                override fun onFailure(call: Call<Models.CalidrationModel>, t: Throwable) {
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }
}
