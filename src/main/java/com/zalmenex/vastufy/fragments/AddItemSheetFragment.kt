/*
 * Shows a bottom sheet that lists the entries of CompassActivity.placesItems and, when Save is
 * tapped, sends the fragment's jsonArray as a string in a local "ADD_ITEM" broadcast before
 * closing. onCreate applies the sheet theme, onCreateDialog makes the sheet open fully expanded,
 * and onCreateView inflates the binding. onViewCreated then calls initViews, which wires the
 * buttons and ends by calling getPredictionDetails to attach the list adapter. Nothing in this
 * file adds to jsonArray, so the broadcast carries whatever array the fragment holds when Save is
 * tapped, and an empty array by default.
 */
package com.zalmenex.vastufy.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.CompassActivity
import com.zalmenex.vastufy.databinding.SheetAddPlacesBinding
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.json.JSONArray

class AddItemSheetFragment : BottomSheetDialogFragment() {
    private lateinit var binding: SheetAddPlacesBinding
    /**
     * Public and mutable, so code that holds the fragment can replace or fill it before Save. Its
     * toString() form is what the Save broadcast carries.
     */
    var jsonArray: JSONArray = JSONArray()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme must be set here, before onCreateDialog builds the dialog, or it has no effect
        // on that dialog.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog
        dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The bottom sheet view only exists once the dialog is shown. Setting STATE_EXPANDED there
        // makes the sheet open at full height instead of its collapsed peek height.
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
        binding = SheetAddPlacesBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    fun initViews() {
        // Exceptions thrown while wiring the list and buttons are printed and swallowed.
        // getPredictionDetails is called after the try block, so errors raised there still
        // propagate.
        try {
            val controller =
                AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation)
            binding.recyclerView.layoutAnimation = controller

            // getPredictionDetails sets the layout animation, fixed size and layout manager again
            // right after this, so its values are the ones in effect.
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

            binding.txtSave.setOnClickListener {
                // The broadcast stays inside the app process. A receiver registered for the
                // "ADD_ITEM" action reads the array string from the extra with the same key.
                LocalBroadcastManager.getInstance(requireActivity())
                    .sendBroadcast(Intent("ADD_ITEM").putExtra("ADD_ITEM", jsonArray.toString()))
                // The sheet closes only after the broadcast has been sent; Cancel closes it
                // without sending anything.
                dismiss()
            }
            binding.txtCancel.setOnClickListener {
                dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        getPredictionDetails()
    }

    private fun getPredictionDetails() {
        val controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation)
        binding.recyclerView.layoutAnimation = controller

        val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = linearLayoutManager

        // The adapter keeps the list object that CompassActivity.placesItems refers to at this
        // moment. Later changes to that list are shown only if the adapter is notified of them.
        binding.recyclerView.adapter = RecyclerPlaceItemAdapter(CompassActivity.placesItems)
    }

    /**
     * One row per item, showing the item's name and its image.
     */
    private inner class RecyclerPlaceItemAdapter(val items: List<Models.PlacesModel.Details.Item>) :
        RecyclerView.Adapter<RecyclerPlaceItemAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_add_places_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val itemModel = items[position]

            holder.apply {
                txtItemName.text = itemModel.item
                // Every item must have a non-null imagePath, or binding that row throws a
                // NullPointerException.
                imgPlaces.load(itemModel.imagePath!!)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Looks the row views up once per holder, so binding a recycled row does not search the
         * layout again.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgPlaces: ImageView = v.findViewById(R.id.imgPlaces)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
        }
    }

    private inner class EditItemAdpter(
        var directions: String,
        val items: ArrayList<HashMap<String, String>>,
    ) :
        RecyclerView.Adapter<EditItemAdpter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_place_edit_items))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val model = items[position]

            holder.apply {
                txtItemName.text = model["ItemName"]
                imgItem.load(model["ImagePath"])
            }

            holder.imgDeleteIcon.setOnClickListener {
                if (directions == "NW") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "N") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "NE") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "W") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "C") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "E") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "SW") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "S") {
                    CompassActivity.selectList.removeAt(position)
                } else if (directions == "SE") {
                    CompassActivity.selectList.removeAt(position)
                }

                notifyItemRemoved(position)
                notifyItemRangeChanged(position, CompassActivity.selectList.size)
            }

            if (position == items.size - 1) {
                holder.viewDivider.gone()
            } else {
                holder.viewDivider.visible()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgItem: ImageView = v.findViewById(R.id.imgItem)
            val imgDeleteIcon: ImageView = v.findViewById(R.id.imgDeleteIcon)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
            val viewDivider: View = v.findViewById(R.id.viewDivider)
        }
    }
}
