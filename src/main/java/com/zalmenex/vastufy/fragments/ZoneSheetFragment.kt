/*
 * Shows a bottom sheet that steps through zone detail items fetched from the server, one item at a
 * time. When the view is created, initViews wires the close, skip, next and play buttons and then
 * calls loadData. loadData enqueues the zoneDetails request behind a progress HUD and, if the list
 * that comes back is non-empty, replaces details and renders the item at selPosition. Each Next
 * tap advances selPosition and renders the next item, and a tap past the last item dismisses the
 * sheet.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.SheetZoneDetailsBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ZoneSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: SheetZoneDetailsBinding
    /**
     * Index into details of the item on screen. It starts at 0 and only Next changes it, so the
     * first render in loadData and the later taps share it.
     */
    var selPosition = 0
    /**
     * Empty until a successful response arrives. Until then a Next tap makes the check 1 < 0 fail,
     * so the sheet dismisses.
     */
    var details = ArrayList<Models.ZoneDetailsModel.Details.Item>()
    var landImages = listOf(R.drawable.zone1, R.drawable.zone2, R.drawable.zone3)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before onCreateDialog builds the dialog, so the custom
        // theme reaches that dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            // Open the sheet fully expanded; fall back to a detached view if the sheet is missing
            BottomSheetBehavior.from(bottomSheet ?: FrameLayout(requireContext())).state =
                BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is inflated with the fragment's own layoutInflater and is not attached to
        // container; the fragment hosts the returned root.
        binding = SheetZoneDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    fun initViews() {
        // Any exception during setup is printed, and the sheet stays open with whatever listeners
        // were set before the failure.
        try {

            binding.imgClose.setOnClickListener {
                dismiss()
            }

            binding.txtSkip.setOnClickListener {
                dismiss()
            }

            binding.txtNext.setOnClickListener {
                // The pre-increment advances the position before the comparison. With 3 items,
                // taps move 0→1 and 1→2, then the third tap makes selPosition 3 and dismisses.
                if (++selPosition < details.size) {
                    // landImages is indexed by the same position as details; an item past its end
                    // keeps the image shown before.
                    landImages.getOrNull(selPosition)?.let { binding.imgZone.setImageResource(it) }
                    // replace wraps every occurrence of the highlight text in bold. For example,
                    // title "Your North zone" with highlight "North" becomes "Your <b>North</b>
                    // zone".
                    val titleHtml = details[selPosition].title.replace(
                        details[selPosition].titleHighLightText,
                        "<b>" + details[selPosition].titleHighLightText + "</b>")
                    // The two-argument Html.fromHtml exists from API 24 (N) onward; older releases
                    // use the single-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.txtTitle.text = Html.fromHtml(titleHtml, Html.FROM_HTML_MODE_COMPACT)
                    } else {
                        binding.txtTitle.text = Html.fromHtml(titleHtml)
                    }
                    binding.txtDescripton.text = details[selPosition].subText
                    // Left alignment is applied from the second item on. The first render in
                    // loadData leaves the layout's gravity as it is.
                    binding.txtDescripton.gravity = Gravity.LEFT
                } else {
                    dismiss()
                }
            }

            binding.imgPlayIcon.setOnClickListener {
                val fragment = UserTipsFragment()
                // The tips sheet is shown through the activity's fragment manager, as a separate
                // dialog rather than a child of this sheet.
                fragment.show(activity?.supportFragmentManager!!, fragment.tag)
            }

            loadData()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadData() {
        // When offline, no request is made and no HUD is shown, so details stays empty.
        if (NativeUtils.isNetworkAvailable(activity)) {
            ProgressHUD.show(activity)
            val call = GetRetrofit.api().zoneDetails()
            call.enqueue(object : Callback<Models.ZoneDetailsModel> {
                override fun onResponse(call: Call<Models.ZoneDetailsModel>, response: Response<Models.ZoneDetailsModel>) {
                    try {
                        // The HUD is hidden before the success check, so it closes for error
                        // responses too.
                        ProgressHUD.hide()
                        if (response.isSuccessful) {
                            val model = response.body()!!
                            // The whole list is replaced by the response's items.
                            details = model.details.items

                            if (details.size > 0) {
                                // The image is always the first entry, while the text uses
                                // selPosition, which is 0 unless Next was tapped before the
                                // response arrived.
                                binding.imgZone.setImageResource(landImages[0])
                                val titleHtml = details[selPosition].title.replace(
                                    details[selPosition].titleHighLightText,
                                    "<b>" + details[selPosition].titleHighLightText + "</b>")
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.txtTitle.text = Html.fromHtml(titleHtml, Html.FROM_HTML_MODE_COMPACT)
                                } else {
                                    binding.txtTitle.text = Html.fromHtml(titleHtml)
                                }
                                binding.txtDescripton.text = details[selPosition].subText
                            }
                        }
                    } catch (e: Exception) {
                        // Failures while reading the body or rendering are logged at debug level.
                        Timber.d(e)
                    }
                }

                override fun onFailure(call: Call<Models.ZoneDetailsModel>, t: Throwable) {
                    // On network failure the HUD closes and details keeps its previous contents.
                    ProgressHUD.hide()
                    Timber.d(t)
                }
            })
        }
    }

    /**
     * Binds user-tip inner items into layout_usertips_row_item rows, each showing a description
     * and an image from imagePath.
     */
    private inner class RecyclerAdapter(val items: List<Models.UserTipsModel.Details.Item.InnerItem>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val v = parent.inflate(R.layout.layout_usertips_row_item)
            return ViewHolder(v)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                holder.txtDescripton.text = item.description

                // Any exception while binding, including one from a null imagePath, is logged, so
                // one bad row does not stop the others.
                holder.imgTipIcon.load(item.imagePath!!)
            } catch (e: Exception) {
                Timber.d(e)
            }
        }

        override fun getItemCount() = items.size

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            /**
             * The views are looked up once per holder, so each bind reuses them.
             */
            val imgTipIcon = v.findViewById<ImageView>(R.id.imgTipIcon)
            val txtDescripton = v.findViewById<TextView>(R.id.txtDescripton)
        }
    }
}
