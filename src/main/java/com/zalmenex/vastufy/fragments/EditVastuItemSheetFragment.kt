/*
 * Shows a bottom sheet for editing the items placed in one compass direction, working on shared
 * state in CompassActivity's companion. placesItems fills a searchable two-row horizontal grid,
 * selectDirections picks the title, and selectList backs the vertical list of chosen items.
 * Tapping a grid item appends a map of its fields to selectList and refreshes the list and its
 * count; a row's delete icon removes that entry. Save sends a local "UPDATE" broadcast and
 * dismisses, while Cancel empties selectList first. initViews must finish before the search box is
 * typed in, since the text watcher calls adapter, which getItemDetails assigns at the end of
 * initViews.
 */
package com.zalmenex.vastufy.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.CompassActivity
import com.zalmenex.vastufy.activities.CompassActivity.Companion.placesItems
import com.zalmenex.vastufy.activities.CompassActivity.Companion.selectDirections
import com.zalmenex.vastufy.activities.CompassActivity.Companion.selectList
import com.zalmenex.vastufy.databinding.SheetEditvastuBinding
import com.zalmenex.vastufy.models.Models.PlacesModel
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.visible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import java.util.Locale

/**
 * Hosts three adapters: RecyclerAdapter for the searchable grid, EditItemAdpter for the chosen
 * items, and RecyclerPlaceItemAdapter for draggable item tiles.
 */
class EditVastuItemSheetFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; any access before that throws, so every view setup runs from
     * onViewCreated onward.
     */
    private lateinit var binding: SheetEditvastuBinding
    var filterList: ArrayList<PlacesModel.Details.Item> = arrayListOf()
    /**
     * Assigned in getItemDetails, the last step of initViews; the search watcher reaches the
     * grid's filter through it.
     */
    private lateinit var adapter: RecyclerAdapter

    /////////////////////////////broadcast////////////////////////////////////////////
    var compatibleReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Registered for "ADD_ITEM" in onViewCreated and unregistered in onDestroy; the body takes
        // no action on any intent it receives.
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect when called before onCreateDialog builds the dialog, so it
        // belongs here rather than in a later callback.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog by default.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface: DialogInterface ->
            val dialogV = dialogInterface as BottomSheetDialog
            // Looked up inside the show listener so the expanded state is set once the sheet is on
            // screen, instead of the sheet opening at its collapsed peek height.
            val bottomSheet = dialogV.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: FrameLayout(requireContext())
            val behavior = BottomSheetBehavior.from<View>(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED       // expand the sheet when shown
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without the container because the dialog, not a parent view group, attaches
        // this root.
        binding = SheetEditvastuBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views and adapters are set up before the receiver is registered, so a broadcast never
        // meets an unbound layout.
        initViews()
        val filter = IntentFilter("ADD_ITEM")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(compatibleReceiver, filter)

    }


    override fun onStart() {
        super.onStart()
    }


    override fun onDestroy() {
        super.onDestroy()
        try {
            // requireActivity throws once the fragment is detached, which can be the case by
            // onDestroy; the catch keeps that from crashing teardown.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(compatibleReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initViews() {
        try {
            binding.edtSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Filter runs performFiltering on a worker thread and posts publishResults
                    // back to the main thread, so the grid updates shortly after each edit.
                    adapter.filter.filter(s.toString())
                }

            })

            val animation = AnimationUtils.loadLayoutAnimation(
                activity, R.anim.layout_animation
            )
            binding.recyclerView.layoutAnimation = animation
            // Fixed size lets RecyclerView skip relayout of its own bounds when rows are added or
            // removed.
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

            binding.txtSave.setOnClickListener {
                // selectList keeps every addition and deletion made in the sheet; listeners for
                // "UPDATE" read it from there.
                LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("UPDATE"))
                dismiss()
            }

            binding.txtCancel.setOnClickListener {
                // Clears the whole shared list, including entries that were in it before the sheet
                // opened, not only this session's additions.
                CompassActivity.selectList.clear()
                dismiss()
            }

            // The adapter stores the same selectList object, so additions from the grid and
            // deletions from its own rows show up after a notify call.
            binding.recyclerView.adapter = EditItemAdpter(CompassActivity.selectDirections, CompassActivity.selectList)
            // The label shows the entry count in brackets; for example, three entries give the
            // rooms-added text followed by " (3)".
            binding.txtRoomsCount.text = getString(R.string.str_rooms_added) + " (" + CompassActivity.selectList.size + ")"

            // Maps the nine direction codes to their titles; any other value leaves the title as
            // the layout defines it.
            if (CompassActivity.selectDirections == "NW") {
                binding.imgTitle.text = getString(R.string.str_north_west)
            } else if (CompassActivity.selectDirections == "N") {
                binding.imgTitle.text = getString(R.string.str_north)
            } else if (CompassActivity.selectDirections == "NE") {
                binding.imgTitle.text = getString(R.string.str_north_east)
            } else if (CompassActivity.selectDirections == "W") {
                binding.imgTitle.text = getString(R.string.str_west)
            } else if (CompassActivity.selectDirections == "C") {
                binding.imgTitle.text = getString(R.string.str_center)
            } else if (CompassActivity.selectDirections == "E") {
                binding.imgTitle.text = getString(R.string.str_east)
            } else if (CompassActivity.selectDirections == "SW") {
                binding.imgTitle.text = getString(R.string.str_south_west)
            } else if (CompassActivity.selectDirections == "S") {
                binding.imgTitle.text = getString(R.string.str_south)
            } else if (CompassActivity.selectDirections == "SE") {
                binding.imgTitle.text = getString(R.string.str_south_east)
            }

            // Runs last so the adapter the search watcher needs exists by the time the user can
            // type.
            getItemDetails()
        } catch (e: Exception) {
            // Any failure here skips the rest of setup, including getItemDetails, so the grid and
            // adapter stay unset.
            e.printStackTrace()
        }
    }

    /**
     * Builds the grid of placeable items from placesItems and assigns adapter.
     */
    private fun getItemDetails() {
        val animation = AnimationUtils.loadLayoutAnimation(
            activity, R.anim.layout_animation
        )
        binding.recyclerHorizontal.layoutAnimation = animation
        // Two rows that scroll sideways; items fill each column top to bottom before moving to the
        // next.
        val gridLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.recyclerHorizontal.setHasFixedSize(true)
        binding.recyclerHorizontal.layoutManager = gridLayoutManager
        // A copy is passed because the filter clears and refills the adapter's list in place,
        // which would otherwise change placesItems itself.
        val mPlace: ArrayList<PlacesModel.Details.Item> = ArrayList()
        mPlace.addAll(placesItems)

        adapter = RecyclerAdapter(mPlace)
        binding.recyclerHorizontal.adapter = adapter


    }


    /**
     * items is the displayed list, rewritten by each filter pass; tempListAll is the full set that
     * every search runs against.
     */
    internal inner class RecyclerAdapter(
        val items: ArrayList<PlacesModel.Details.Item>
    ) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>(), Filterable {
        /**
         * Snapshot taken once at construction, so only the items present then are searchable.
         */
        val tempListAll: MutableList<PlacesModel.Details.Item> = ArrayList(items)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                parent.inflate(
                    R.layout.layout_stagared_list_item
                )
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder, @SuppressLint("RecyclerView") position: Int
        ) {
            val item = items[position]
            // The full name wins when present and non-empty; otherwise the short item name is
            // shown.
            if (item.item_Full_Name != null && item.item_Full_Name!!.isNotEmpty()) {
                holder.txtItemName.text = item.item_Full_Name
            } else {
                holder.txtItemName.text = item.item
            }

            // The imagePath_WB image wins when non-empty; otherwise imagePath is used and must be
            // non-null, or the !! throws.
            if (item.imagePath_WB != null && item.imagePath_WB!!.isNotEmpty()) {
                holder.imgPlaces.load(item.imagePath_WB!!)
            } else {
                holder.imgPlaces.load(item.imagePath!!)
            }

            holder.llRootlayer.setOnClickListener {
                // These keys must match the ones EditItemAdpter reads: ItemName, ItemFullName,
                // ImagePath and ImagePath_WB.
                val map = hashMapOf<String, String>()
                map["Item"] = item.key
                // Records the direction current at tap time, so every entry carries the direction
                // it was added under.
                map["Position"] = selectDirections
                map["ImagePath"] = item.imagePath!!
                map["ItemName"] = item.item
                map["ImagePath_WB"] = item.imagePath_WB
                map["ItemFullName"] = item.item_Full_Name



                println(":// checck key " + item.key)
                println(":// checck item $selectDirections")
                println(":// checck imagePath " + item.imagePath!!)
                println(":// checck item " + item.item)
                // Nothing checks for duplicates: tapping the same tile twice adds two rows.
                selectList.add(map)
                // A full refresh also rebinds the previous last row, which then gains its divider
                // now that it is no longer last.
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.txtRoomsCount.text = getString(R.string.str_rooms_added) + " (" + selectList.size + ")"
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgPlaces: ImageView = v.findViewById(R.id.imgPlaces)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)

            val llRootlayer: LinearLayout = v.findViewById(R.id.llRootlayer)
        }


        override fun getFilter(): Filter {
            return exampleFilter
        }

        private val exampleFilter: Filter = object : Filter() {
            // A blank or empty query returns the whole snapshot. Otherwise matching is a
            // case-insensitive substring test on item.item, which must be non-null; e.g. "  Bed "
            // becomes "bed" and matches "Bedroom".
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val filteredList: MutableList<PlacesModel.Details.Item> = ArrayList()

                if (constraint.isBlank() || constraint.isEmpty()) {
                    filteredList.addAll(tempListAll)
                } else {
                    // The trim predicate drops spaces and control characters at both ends before
                    // lowercasing.
                    val filterPattern = constraint.toString().trim { it <= ' ' }.lowercase()
                    for (item in tempListAll) {
                        if (item.item!!.lowercase(Locale.getDefault()).contains(filterPattern.lowercase())) {
                            filteredList.add(item)
                        }
                    }
                }

                val results = FilterResults()
                results.values = filteredList
                return results
            }


            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Only the displayed list is replaced; tempListAll is untouched, so clearing the
                // query brings every item back.
                items.clear()
                items.addAll((filterResults.values as Collection<PlacesModel.Details.Item>))
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Shows item tiles whose images start a drag on long press, for a drop target elsewhere to
     * receive.
     */
    internal inner class RecyclerPlaceItemAdapter(
        val items: List<PlacesModel.Details.Item>
    ) :
        RecyclerView.Adapter<RecyclerPlaceItemAdapter.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_place_items))
        }


        @SuppressLint("ClickableViewAccessibility")
        override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val item = items[position]
            if (item.item_Full_Name != null && item.item_Full_Name!!.isNotEmpty()) {
                holder.txtItemName.text = item.item_Full_Name
            } else {
                holder.txtItemName.text = item.item
            }

            if (item.imagePath_WB != null && item.imagePath_WB!!.isNotEmpty()) {
                holder.imgPlaces.load(item.imagePath_WB!!)
            } else {
                holder.imgPlaces.load(item.imagePath!!)
            }
            // Each bind sets a new listener, so a recycled holder always drags the item at its
            // current position.
            holder.imgPlaces.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    // start dragging the place item
                    val data = ClipData.newPlainText("Item", item.key)
                    // The ClipData carries the item key as text, and the item object travels as
                    // local state, which a drop target within this app reads through
                    // DragEvent.getLocalState.
                    v.startDragAndDrop(data, View.DragShadowBuilder(v), item, 0)
                    // Returning true consumes the long press, so no click or further handling
                    // follows it.
                    return true
                }
            })
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgPlaces: ImageView = v.findViewById(R.id.imgPlaces)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
        }
    }

//////////////////////////Edit the Vastu selected item//////////////////////////////////////////////////


    private inner class EditItemAdpter(
        var directions: String,
        val items: ArrayList<HashMap<String, String>>
    ) : RecyclerView.Adapter<EditItemAdpter.ViewHolder>() {
        /**
         * Rows come from layout_place_edit_items, which must hold every view that ViewHolder looks
         * up.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditItemAdpter.ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_place_edit_items))
        }


        override fun onBindViewHolder(holder: EditItemAdpter.ViewHolder, position: Int) {
            val item = items.get(position)
            // Reads the map written by RecyclerAdapter's click handler; a missing or empty full
            // name falls back to the short name.
            if (item["ItemFullName"].isNullOrEmpty()) {
                holder.txtItemName.setText(item["ItemName"])
            } else {
                holder.txtItemName.setText(item["ItemFullName"])
            }


            // A missing or empty imagePath_WB value falls back to ImagePath.
            if (item["ImagePath_WB"].isNullOrEmpty()) {
                holder.imgItem.load(item["ImagePath"])

            } else {
                holder.imgItem.load(item["ImagePath_WB"])

            }
            holder.imgDeleteIcon.setOnClickListener {
                // The row's index when tapped; a row already removed, still animating out, has none.
                val position = holder.bindingAdapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                // Each of the nine branches removes the same index from selectList, which is also
                // this adapter's items list.
                if (directions == "NW") {
                    selectList.removeAt(position)
                } else if (directions == "N") {
                    selectList.removeAt(position)
                } else if (directions == "NE") {
                    selectList.removeAt(position)
                } else if (directions == "W") {
                    selectList.removeAt(position)
                } else if (directions == "C") {
                    selectList.removeAt(position)
                } else if (directions == "E") {
                    selectList.removeAt(position)
                } else if (directions == "SW") {
                    selectList.removeAt(position)
                } else if (directions == "S") {
                    selectList.removeAt(position)
                } else if (directions == "SE") {
                    selectList.removeAt(position)
                }

                // Animates the removed row out; the list was already changed above, as
                // RecyclerView requires.
                notifyItemRemoved(position)
                // Rebinds every row from position onward so their dividers use the shifted
                // indexes; e.g. deleting index 1 of 4 rebinds rows 1 to 3 with indexes 1 and 2.
                notifyItemRangeChanged(position, selectList.size)
                // Deleting the last row makes the row above it the last, which drops its divider.
                if (position == selectList.size && position > 0) notifyItemChanged(position - 1)
                // Keeps the count label in step with the list after each deletion.
                binding.txtRoomsCount.text = getString(R.string.str_rooms_added) + " (" + selectList.size + ")"
            }

            // Only the last row hides its divider; with three rows, position 2 has none and
            // positions 0 and 1 show it.
            if (position == items.size - 1) {
                holder.viewDivider.gone()
            } else {
                holder.viewDivider.visible()
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * All four views must exist in the row layout, or findViewById returns null into a
         * non-null field and binding fails.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgItem: ImageView = v.findViewById(R.id.imgItem)
            val imgDeleteIcon: ImageView = v.findViewById(R.id.imgDeleteIcon)
            val txtItemName: TextView = v.findViewById(R.id.txtItemName)
            val viewDivider: View = v.findViewById(R.id.viewDivider)

        }
    }


}
