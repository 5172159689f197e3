package com.zalmenex.vastufy.activities

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Vibrator
import android.view.DragEvent
import android.view.View
import android.widget.ImageView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityCompassBinding
import com.zalmenex.vastufy.fragments.CalibrationSheetFragment
import com.zalmenex.vastufy.fragments.ZoneSheetFragment
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.springAnimation
import com.zalmenex.vastufy.utils.visible

/**
 * Screen where items are dragged into a 3×3 grid of directions (NW to SE, with C as centre). Each
 * direction is split into four cells, and items are dragged back out onto a remove layer to clear
 * them.
 */
class CompassActivity : BaseActivity(), SensorEventListener, View.OnDragListener {
    private lateinit var mSensorManager: SensorManager

    var vibrator: Vibrator?=null

    /**
     * Filled in initViews with the 36 image views, each of which gets the long-press drag
     * listener.
     */
    private var imageList = arrayListOf<ImageView>()


    /**
     * One list per direction. Each map is one placed item with keys Item, Position, ImagePath,
     * ItemName, ItemFullName and ImagePath_WB, appended by the cell drop handlers.
     */
    private var northWestList= arrayListOf<HashMap<String,String>>()
    private var northList= arrayListOf<HashMap<String,String>>()
    private var northEastList= arrayListOf<HashMap<String,String>>()
    private var westList= arrayListOf<HashMap<String,String>>()
    private var centerList= arrayListOf<HashMap<String,String>>()
    private var eastList= arrayListOf<HashMap<String,String>>()
    private var southWestList= arrayListOf<HashMap<String,String>>()
    private var southList= arrayListOf<HashMap<String,String>>()
    private var southEastList= arrayListOf<HashMap<String,String>>()
    /**
     * "Y", ignoring case, allows editing; any other value sends taps and long-presses to the limit
     * alert.
     */
    private var editEnableFlag: String=""
    /**
     * May contain "#CHARTLIMIT#", which is replaced by editLimit before display. It must be
     * non-null whenever the disabled-path alert is shown.
     */
    private var limitText: String?=""
    private var editLimit: String=""
    /**
     * Starts at "N". It is set to "Y" by any drop on a cell and by any drag event on the remove
     * layer.
     */
    private var DirectionChangeFlag: String="N"

    private lateinit var binding: ActivityCompassBinding
    /**
     * false until the first edit tap shows the limit alert, or set to true up front by the
     * OPEN=TIPS launch.
     */
    private var editLimitShown = false

    /**
     * Wires the compass screen: profile id, tooltips, the optional tips sheet, the 36 drop cells
     * and their image views, long-press dragging, tap handlers per direction, and the remove
     * layer. binding must be set before the call; otherwise the first binding access throws and
     * the catch leaves the screen unwired.
     */
    fun initViews(){
        try {
            // profileId comes from the ProfileId extra when present, otherwise from
            // prefs.masterProfileId. An extra that is present but not a string reads as null and
            // becomes "".
            if(intent.hasExtra("ProfileId")){
                profileId = intent.getStringExtra("ProfileId") ?: ""
            }
            else{
                profileId = prefs.masterProfileId
            }
            binding.llViewGuide.setOnClickListener {
                val callScreen = ZoneSheetFragment()
                callScreen.show(supportFragmentManager, callScreen.tag)
            }
            // The tooltip layer shows until prefs.tooltipShown is "Y". Only tapping the second
            // tooltip stores that value, so dismissing just the first one leaves the layer to
            // appear again next time.
            if(prefs.tooltipShown!="Y"){
                binding.rlToolTipLayer.visible()
                binding.rlToolTip1.setOnClickListener {
                    println(":// click received ")
                    binding.rlToolTip1.gone()
                }

                binding.rlToolTip2.setOnClickListener {
                    println(":// click received1 ")
                    binding.rlToolTip2.gone()
                    binding.rlToolTipLayer.gone()
                    // Storing "Y" here is what keeps the tooltip layer hidden on later visits.
                    prefs.tooltipShown = "Y"
                }
            }


            // OPEN=TIPS, compared ignoring case (a missing value compares false), opens the
            // calibration sheet with ACTION=TIPS. It also presets editLimitShown, so bubble and
            // region taps skip the one-time alert, and makes txtCheckScore clickable at full
            // opacity.
            if(intent.hasExtra("OPEN") &&
                intent.getStringExtra("OPEN").equals("TIPS",true)){
                editLimitShown = true
                var bundle = Bundle()
                bundle.putString("ACTION","TIPS")
                val callCalibration = CalibrationSheetFragment()
                callCalibration.arguments = bundle
                callCalibration.show(supportFragmentManager, callCalibration.tag)
                binding.txtCheckScore.isClickable = true
                binding.txtCheckScore.alpha = 1f
            }
            binding.imgBack.setOnClickListener {
                // super skips any onBackPressed override in this class and runs BaseActivity's.
                super.onBackPressed()
            }

            // A null service here makes the cast throw, and the catch below then skips every setup
            // step after this one.
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            getPredictionDetails()
            mSensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager


            var llNWTopLeft=binding.llNWTopLeft
            var llNWTopRight=binding.llNWTopRight
            var llNWBottomLeft=binding.llNWBottomLeft
            var llNWBottomRight=binding.llNWBottomRight

            var llNTopLeft=binding.llNTopLeft
            var llNTopRight=binding.llNTopRight
            var llNBottomLeft=binding.llNBottomLeft
            var llNBottomRight=binding.llNBottomRight

            var llNETopLeft=binding.llNETopLeft
            var llNETopRight=binding.llNETopRight
            var llNEBottomLeft=binding.llNEBottomLeft
            var llNEBottomRight=binding.llNEBottomRight

            var llWTopLeft=binding.llWTopLeft
            var llWTopRight=binding.llWTopRight
            var llWBottomLeft=binding.llWBottomLeft
            var llWBottomRight=binding.llWBottomRight

            var llCTopLeft=binding.llCTopLeft
            var llCTopRight=binding.llCTopRight
            var llCBottomLeft=binding.llCBottomLeft
            var llCBottomRight=binding.llCBottomRight

            var llETopLeft=binding.llETopLeft
            var llETopRight=binding.llETopRight
            var llEBottomLeft=binding.llEBottomLeft
            var llEBottomRight=binding.llEBottomRight

            var llSWTopLeft=binding.llSWTopLeft
            var llSWTopRight=binding.llSWTopRight
            var llSWBottomLeft=binding.llSWBottomLeft
            var llSWBottomRight=binding.llSWBottomRight

            var llSTopLeft=binding.llSTopLeft
            var llSTopRight=binding.llSTopRight
            var llSBottomLeft=binding.llSBottomLeft
            var llSBottomRight=binding.llSBottomRight

            var llSETopLeft=binding.llSETopLeft
            var llSETopRight=binding.llSETopRight
            var llSEBottomLeft=binding.llSEBottomLeft

            // 36 cells, four per direction in the order NW, N, NE, W, C, E, SW, S, SE, each group
            // ordered TopLeft, TopRight, BottomLeft, BottomRight. The drop listeners below are
            // attached to each of them.
            setLayoutList(listOf(
                llNWTopLeft,llNWTopRight,llNWBottomLeft,llNWBottomRight,
                llNTopLeft,llNTopRight,llNBottomLeft,llNBottomRight,
                llNETopLeft,llNETopRight,llNEBottomLeft,llNEBottomRight,
                llWTopLeft,llWTopRight,llWBottomLeft,llWBottomRight,
                llCTopLeft,llCTopRight,llCBottomLeft,llCBottomRight,
                llETopLeft,llETopRight,llEBottomLeft,llEBottomRight,
                llSWTopLeft,llSWTopRight,llSWBottomLeft,llSWBottomRight,
                llSTopLeft,llSTopRight,llSBottomLeft,llSBottomRight,
                llSETopLeft,llSETopRight,llSEBottomLeft,binding.llSEBottomRight))

            var imgNWTopLeft=binding.imgNWTopLeft
            var imgNWTopRight=binding.imgNWTopRight
            var imgNWBottomLeft=binding.imgNWBottomLeft
            var imgNWBottomRight=binding.imgNWBottomRight
            // Each direction's image group keeps the same corner order as its cells.
            setNWimglist(listOf(imgNWTopLeft,imgNWTopRight,imgNWBottomLeft,imgNWBottomRight))

            var imgNTopLeft=binding.imgNTopLeft
            var imgNTopRight=binding.imgNTopRight
            var imgNBottomLeft=binding.imgNBottomLeft
            var imgNBottomRight=binding.imgNBottomRight
            setNimglist(listOf(imgNTopLeft,imgNTopRight,imgNBottomLeft,imgNBottomRight))

            var imgNETopLeft=binding.imgNETopLeft
            var imgNETopRight=binding.imgNETopRight
            var imgNEBottomLeft=binding.imgNEBottomLeft
            var imgNEBottomRight=binding.imgNEBottomRight
            setNEimglist(listOf(imgNETopLeft,imgNETopRight,imgNEBottomLeft,imgNEBottomRight))

            var imgWTopLeft=binding.imgWTopLeft
            var imgWTopRight=binding.imgWTopRight
            var imgWBottomLeft=binding.imgWBottomLeft
            var imgWBottomRight=binding.imgWBottomRight
            setWimglist(listOf(imgWTopLeft,imgWTopRight,imgWBottomLeft,imgWBottomRight))

            var imgCTopLeft=binding.imgCTopLeft
            var imgCTopRight=binding.imgCTopRight
            var imgCBottomLeft=binding.imgCBottomLeft
            var imgCBottomRight=binding.imgCBottomRight
            setCimglist(listOf(imgCTopLeft,imgCTopRight,imgCBottomLeft,imgCBottomRight))

            var imgETopLeft=binding.imgETopLeft
            var imgETopRight=binding.imgETopRight
            var imgEBottomLeft=binding.imgEBottomLeft
            var imgEBottomRight=binding.imgEBottomRight
            setEimglist(listOf(imgETopLeft,imgETopRight,imgEBottomLeft,imgEBottomRight))

            var imgSWTopLeft=binding.imgSWTopLeft
            var imgSWTopRight=binding.imgSWTopRight
            var imgSWBottomLeft=binding.imgSWBottomLeft
            var imgSWBottomRight=binding.imgSWBottomRight
            setSWimglist(listOf(imgSWTopLeft,imgSWTopRight,imgSWBottomLeft,imgSWBottomRight))

            var imgSTopLeft=binding.imgSTopLeft
            var imgSTopRight=binding.imgSTopRight
            var imgSBottomLeft=binding.imgSBottomLeft
            var imgSBottomRight=binding.imgSBottomRight
            setSimglist(listOf(imgSTopLeft,imgSTopRight,imgSBottomLeft,imgSBottomRight))

            var imgSETopLeft=binding.imgSETopLeft
            var imgSETopRight=binding.imgSETopRight
            var imgSEBottomLeft=binding.imgSEBottomLeft
            var imgSEBottomRight=binding.imgSEBottomRight
            setSEimglist(listOf(imgSETopLeft,imgSETopRight,imgSEBottomLeft,imgSEBottomRight))

            // imageList receives the 36 image views in the same direction order as the cells. It
            // is never cleared here, so a second call to initViews appends them again.
            imageList.addAll(getNWimglist())
            imageList.addAll(getNimglist())
            imageList.addAll(getNEimglist())
            imageList.addAll(getWimglist())
            imageList.addAll(getCimglist())
            imageList.addAll(getEimglist())
            imageList.addAll(getSWimglist())
            imageList.addAll(getSimglist())
            imageList.addAll(getSEimglist())


            // Long-pressing a placed item starts dragging it, carrying its details in an intent
            for(view in imageList){
                // All 36 image views share this listener logic; the pressed view's id decides
                // which direction list is searched.
                view.setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(v: View?): Boolean {

                            // Editing needs the flag to equal "Y", ignoring case. This path reads
                            // it through getEditEnableFlag, while the tap handlers read the field
                            // directly.
                            if(getEditEnableFlag().equals("Y",true)){

                              // With editing enabled, the first long-press only shows the limit
                              // alert and sets the flag. Dragging starts from the next long-press
                              // on.
                              if(!getEditLimitShown()){
                                  setEditLimitShown(true)
                                  // The alert text is the limit text with every "#CHARTLIMIT#"
                                  // replaced by the edit limit; for example, "Up to #CHARTLIMIT#
                                  // edits" with limit "5" gives "Up to 5 edits". A null limit text
                                  // makes the !! throw.
                                  showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,
                                      profileId)
                                  // Returning true consumes the long-press, so no drag starts this
                                  // time.
                                  return true
                              }


                                // A 30 ms pulse marks the start of the drag.
                                vibrator?.vibrate(30)


                          // The pressed view's id is recorded before the drag. v must be non-null
                          // here, or the !! throws.
                          setSelectedImgId(v?.id!!)

                  // Filled below from the direction list entry whose Item equals the pressed
                  // view's tag. If no entry matches, the drag carries an intent with no extras. If
                  // several match, each is passed in turn and receives the previous result.
                  var intent= Intent()



                           if(v!=null && v.id==R.id.imgNWTopLeft){
                               // The four NW image views search northWestList; each later group
                               // searches its own direction's list.
                               northWestList.forEach {
                                   // The tag compared here was set from the drag's Key when an
                                   // item was dropped into this cell, and the map's Item holds the
                                   // same key.
                                   if(binding.imgNWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWTopRight){
                               northWestList.forEach {
                                   if(binding.imgNWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWBottomLeft){
                               northWestList.forEach {
                                   if(binding.imgNWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNWBottomRight){
                               northWestList.forEach {
                                   if(binding.imgNWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNTopLeft){
                               // North image views search northList.
                               northList.forEach {
                                   if(binding.imgNTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNTopRight){
                               northList.forEach {
                                   if(binding.imgNTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNBottomLeft){
                               northList.forEach {
                                   if(binding.imgNBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNBottomRight){
                               northList.forEach {
                                   if(binding.imgNBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNETopLeft){
                               // North-east image views search northEastList.
                               northEastList.forEach {
                                   if(binding.imgNETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNETopRight){
                               northEastList.forEach {
                                   if(binding.imgNETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNEBottomLeft){
                               northEastList.forEach {
                                   if(binding.imgNEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgNEBottomRight){
                               northEastList.forEach {
                                   if(binding.imgNEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWTopLeft){
                               // West image views search westList.
                               westList.forEach {
                                   if(binding.imgWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWTopRight){
                               westList.forEach {
                                   if(binding.imgWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWBottomLeft){
                               westList.forEach {
                                   if(binding.imgWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgWBottomRight){
                               westList.forEach {
                                   if(binding.imgWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCTopLeft){
                               // Centre image views search centerList.
                               centerList.forEach {
                                   if(binding.imgCTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCTopRight){
                               centerList.forEach {
                                   if(binding.imgCTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCBottomLeft){
                               centerList.forEach {
                                   if(binding.imgCBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgCBottomRight){
                               centerList.forEach {
                                   if(binding.imgCBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgETopLeft){
                               // East image views search eastList.
                               eastList.forEach {
                                   if(binding.imgETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgETopRight){
                               eastList.forEach {
                                   if(binding.imgETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgEBottomLeft){
                               eastList.forEach {
                                   if(binding.imgEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgEBottomRight){
                               eastList.forEach {
                                   if(binding.imgEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWTopLeft){
                               // South-west image views search southWestList.
                               southWestList.forEach {
                                   if(binding.imgSWTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWTopRight){
                               southWestList.forEach {
                                   if(binding.imgSWTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWBottomLeft){
                               southWestList.forEach {
                                   if(binding.imgSWBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSWBottomRight){
                               southWestList.forEach {
                                   if(binding.imgSWBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSTopLeft){
                               // South image views search southList.
                               southList.forEach {
                                   if(binding.imgSTopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSTopRight){
                               southList.forEach {
                                   if(binding.imgSTopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSBottomLeft){
                               southList.forEach {
                                   if(binding.imgSBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSBottomRight){
                               southList.forEach {
                                   if(binding.imgSBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSETopLeft){
                               // South-east image views search southEastList.
                               southEastList.forEach {
                                   if(binding.imgSETopLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSETopRight){
                               southEastList.forEach {
                                   if(binding.imgSETopRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSEBottomLeft){
                               southEastList.forEach {
                                   if(binding.imgSEBottomLeft.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }
                           else if(v!=null && v.id==R.id.imgSEBottomRight){
                               southEastList.forEach {
                                   if(binding.imgSEBottomRight.tag==it.get("Item")){
                                       intent=pickImageDetilsIntent(intent, it)
                                   }
                               }
                           }


                    // Wraps the item's details intent in a ClipData labelled "Intent"
                    val dragData = ClipData.newIntent("Intent", intent)
                    // The local state passed below is the pressed view itself. The drop handlers
                    // cast it back to ImageView to copy its image and clear it.
                    var view = v

                    // Creates a new DragShadowBuilder object based on a ImageView object's appearance.
                    val myShadow = View.DragShadowBuilder(view)

                    // Starts the drag
                    view?.startDrag(
                        dragData,   // the data to be dragged
                        myShadow,   // the drag shadow builder
                        view,       // local state: the dragged view, read back on drop
                        0           // no flags

                    )
                  }
                    else{
                      // With editing disabled, the limit alert is shown instead of a drag. The
                      // flag is passed as the third argument, where the enabled path passes
                      // profileId.
                      showLimitAlert("",getLimitText()?.replace("#CHARTLIMIT#",getEditLimit())!!,getEditEnableFlag())
                  }
                        // Returning true consumes the long-press in every branch that reaches
                        // here.
                        return true
                    }


                })
            }

            // Tapping a direction's bubble opens the edit options with that direction's code,
            // bubble view and list. With editing enabled, the first tap only shows the one-time
            // limit alert. editLimitShown starts false unless the activity was opened with
            // OPEN=TIPS.
            binding.txtNWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        // Enabled path: the text comes from getDetails() and profileId is passed
                        // third.
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NW",binding.txtNWBubbles,northWestList)
                }
                else{
                    // Disabled path: the text comes from the fields limitText and editLimit, and
                    // the flag is passed third. A null limitText makes the !! throw.
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }

            }

            // The N, NE, W, C, E, SW, S and SE bubbles follow the same rule with their own codes
            // and lists.
            binding.txtNBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","N",binding.txtNBubbles,northList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtNEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NE",binding.txtNEBubbles,northEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","W",binding.txtWBubbles,westList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtCBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","C",binding.txtCBubbles,centerList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","E",binding.txtEBubbles,eastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSWBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SW",binding.txtSWBubbles,southWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","S",binding.txtSBubbles,southList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.txtSEBubbles.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SE",binding.txtSEBubbles,southEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            // The region containers repeat the bubble handlers. Tapping a region behaves like
            // tapping its bubble, with the same code, bubble view and list.
            binding.llNorthWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NW",binding.txtNWBubbles,northWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlNorth.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","N",binding.txtNBubbles,northList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlNorthEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","NE",binding.txtNEBubbles,northEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","W",binding.txtWBubbles,westList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlCenter.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","C",binding.txtCBubbles,centerList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","E",binding.txtEBubbles,eastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlSouthWest.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SW",binding.txtSWBubbles,southWestList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            binding.rlSouth.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","S",binding.txtSBubbles,southList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }

            // rlSothEast opens the SE options with txtSEBubbles and southEastList.
            binding.rlSothEast.setOnClickListener {
                if(editEnableFlag.equals("Y",true)){
                    if(!editLimitShown) {
                        editLimitShown = true
                        showLimitAlert("",getDetails().getLimitText()?.replace("#CHARTLIMIT#",getDetails().getEditLimit())!!,profileId)
                        return@setOnClickListener
                    }
                    showEditOptons("","SE",binding.txtSEBubbles,southEastList)
                }
                else{
                    showLimitAlert("",limitText?.replace("#CHARTLIMIT#",editLimit)!!,editEnableFlag)
                }
            }


            // Dropping an already placed item on the remove layer clears it from its cell
            binding.rlDropRemoveLayer.setOnDragListener { v, event ->
                if(event.action == DragEvent.ACTION_DROP) {

                    println(":// drop image ")
                    var drawable=(event.localState as ImageView).drawable
                    // The first clip item holds the intent built by the long-press handler.
                    val item: ClipData.Item = event.clipData.getItemAt(0)

                    // Gets the intent from the item.
                    val dragData = item.intent

                    // Only drags started from a placed cell carry Action FROM_EXIST; any other
                    // drag dropped here clears nothing. The clip item must hold an intent, since
                    // hasExtra is called on it directly.
                    if(dragData.hasExtra("Action") &&
                       dragData.getStringExtra("Action").equals("FROM_EXIST",true)) {
                        val draggedLayout: ImageView = event.localState as ImageView
                        // Resets the source cell so it shows nothing and its tag no longer equals
                        // the moved item's key.
                        draggedLayout.tag = ""
                        draggedLayout.contentDescription = ""
                        draggedLayout.background=null
                        draggedLayout.setImageDrawable(null)

                        // removeImage receives the cleared view's id and the dragged intent; the
                        // view is already empty when it runs.
                        removeImage(draggedLayout.id, dragData!!)

                    }
                }
                // These two lines run for every drag event this layer receives, not only the drop.
                // A drag that only starts, passes over or ends still sets the flag to "Y" and
                // calls buttonAction.
                DirectionChangeFlag="Y"
                buttonAction()
                // Returning true for every action, including ACTION_DRAG_STARTED, keeps this layer
                // registered for the drag, so ACTION_DROP can reach it.
                return@setOnDragListener true;
            }

           // These listeners only log. setOnClickListener also makes each cell clickable, so a tap
           // on a cell is handled by the cell itself.
           for(v in getLayoutList()){
                v.setOnClickListener {
                    println(":// event click ")
                }
            }

            // Dropping an item on a cell places it there and records it in that direction's list
            getLayoutList().forEach { v ->

                v.setOnDragListener(object : View.OnDragListener {
                    override fun onDrag(view:View,event: DragEvent): Boolean {
                        println(":// event action "+event.action)
                        if(event.action == DragEvent.ACTION_DROP) {

                            println(":// drop image-1 ")
                            // The local state is the ImageView handed to startDrag on long-press.
                            // If a drag's local state is null or not an ImageView, this cast
                            // throws.
                            val draggedLayout: ImageView = event.localState as ImageView
                            // The drawable is read before the source cell is cleared below. When
                            // an item is moved onto its own cell, clearing sets this same view's
                            // drawable to null, so reading it afterwards would copy an empty
                            // image.
                            var drawable=draggedLayout.drawable
                            var item: ClipData.Item ?= null
                            var intent: Intent
                                item= event.clipData.getItemAt(0)
                                // Gets the intent from the item.
                                intent = item.intent
                            var imagePath = ""
                            var itemName = ""
                            var itemFullName = ""
                            var image_wb = ""


                            // An item dragged out of another cell carries Action FROM_EXIST. Its
                            // source cell is emptied and removeImage runs before the target is
                            // filled, so a move takes the item out of its old place first and then
                            // adds it to the new one.
                            if(intent.hasExtra("Action") &&
                                    intent.getStringExtra("Action").equals("FROM_EXIST",true)) {

                                println(":// remove drop image-1 "+intent.getStringExtra("Action"))

                                draggedLayout.tag = ""
                                draggedLayout.contentDescription = ""
                                draggedLayout.background=null
                                draggedLayout.setImageDrawable(null)

                                // removeImage receives the source view's id and the dragged intent
                                // after that view has been emptied.
                                removeImage(draggedLayout.id, intent)
                            }
                            else{
                                // A drag without FROM_EXIST leaves its source view as it was; only
                                // the target cell is filled below.
                                println(":// remove drop image-2 "+intent.getStringExtra("Action"))
                            }

                                // A missing Key extra leaves the target image view's tag null,
                                // while the other four extras fall back to empty strings.
                                var key=intent.getStringExtra("Key")
                                imagePath = intent.getStringExtra("ImagePath") ?: ""
                                itemName = intent.getStringExtra("ItemName") ?: ""
                                itemFullName = intent.getStringExtra("ItemFullName") ?: ""
                                image_wb = intent.getStringExtra("ImagePath_WB") ?: ""


                            // One fresh map per drop, holding Item (the key), Position (the
                            // direction code), ImagePath, ItemName, ItemFullName and ImagePath_WB.
                            // The long-press lookup later finds it again by comparing a cell's tag
                            // with Item.
                            var dataMap= HashMap<String,String>()

                            // Set before the when, so a drop on any cell, whatever its id, marks
                            // the directions as changed.
                            DirectionChangeFlag="Y"
                            // Each cell id maps to the image view with the same direction and
                            // corner (llNWTopLeft to imgNWTopLeft), to that direction's list and
                            // to its bubble counter. An id not listed here changes nothing, but
                            // the animation and buttonAction below still run.
                            when (view.id) {

                                // North-west cells: the image view's tag becomes the dragged key
                                // and its contentDescription the code "NW". Both are copied into
                                // the map before it is appended to northWestList.
                                R.id.llNWTopLeft -> {
                                    binding.imgNWTopLeft.setImageDrawable(drawable)
                                    binding.imgNWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNWTopLeft.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    // The map is added before countBubbles and updateViews run, so
                                    // both see the list including this entry. Every drop appends
                                    // one more map.
                                    northWestList.add(dataMap)


                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWTopRight -> {
                                    binding.imgNWTopRight.setImageDrawable(drawable)
                                    binding.imgNWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNWTopRight.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWBottomLeft -> {
                                    binding.imgNWBottomLeft.setImageDrawable(drawable)
                                    binding.imgNWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNWBottomLeft.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                R.id.llNWBottomRight -> {
                                    binding.imgNWBottomRight.setImageDrawable(drawable)
                                    binding.imgNWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNWBottomRight.contentDescription="NW"

                                    dataMap.put("Item",binding.imgNWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northWestList.add(dataMap)
                                    countBubbles(binding.txtNWBubbles, northWestList)
                                    updateViews("NW",northWestList)
                                }
                                // North cells set the code "N" and feed northList and txtNBubbles,
                                // in the same order as the NW cells.
                                R.id.llNTopLeft -> {
                                    binding.imgNTopLeft.setImageDrawable(drawable)
                                    binding.imgNTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNTopLeft.contentDescription="N"

                                    dataMap.put("Item",binding.imgNTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNTopRight -> {
                                    binding.imgNTopRight.setImageDrawable(drawable)
                                    binding.imgNTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNTopRight.contentDescription="N"

                                    dataMap.put("Item",binding.imgNTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNBottomLeft -> {
                                    binding.imgNBottomLeft.setImageDrawable(drawable)
                                    binding.imgNBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNBottomLeft.contentDescription="N"

                                    dataMap.put("Item",binding.imgNBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                R.id.llNBottomRight -> {
                                    binding.imgNBottomRight.setImageDrawable(drawable)
                                    binding.imgNBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNBottomRight.contentDescription="N"

                                    dataMap.put("Item",binding.imgNBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northList.add(dataMap)
                                    countBubbles(binding.txtNBubbles, northList)
                                    updateViews("N",northList)
                                }
                                // North-east cells set the code "NE" and feed northEastList and
                                // txtNEBubbles.
                                R.id.llNETopLeft -> {
                                    binding.imgNETopLeft.setImageDrawable(drawable)
                                    binding.imgNETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNETopLeft.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNETopRight -> {
                                    binding.imgNETopRight.setImageDrawable(drawable)
                                    binding.imgNETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgNETopRight.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgNETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNEBottomLeft -> {
                                    binding.imgNEBottomLeft.setImageDrawable(drawable)
                                    binding.imgNEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgNEBottomLeft.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgNEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                R.id.llNEBottomRight -> {
                                    binding.imgNEBottomRight.setImageDrawable(drawable)
                                    binding.imgNEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgNEBottomRight.contentDescription="NE"

                                    dataMap.put("Item",binding.imgNEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgNEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    northEastList.add(dataMap)
                                    countBubbles(binding.txtNEBubbles, northEastList)
                                    updateViews("NE",northEastList)
                                }
                                // West cells set the code "W" and feed westList and txtWBubbles.
                                R.id.llWTopLeft -> {
                                    binding.imgWTopLeft.setImageDrawable(drawable)
                                    binding.imgWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgWTopLeft.contentDescription="W"

                                    dataMap.put("Item",binding.imgWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWTopRight -> {
                                    binding.imgWTopRight.setImageDrawable(drawable)
                                    binding.imgWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgWTopRight.contentDescription="W"

                                    dataMap.put("Item",binding.imgWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWBottomLeft -> {
                                    binding.imgWBottomLeft.setImageDrawable(drawable)
                                    binding.imgWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgWBottomLeft.contentDescription="W"

                                    dataMap.put("Item",binding.imgWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                R.id.llWBottomRight -> {
                                    binding.imgWBottomRight.setImageDrawable(drawable)
                                    binding.imgWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgWBottomRight.contentDescription="W"

                                    dataMap.put("Item",binding.imgWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    westList.add(dataMap)
                                    countBubbles(binding.txtWBubbles, westList)
                                    updateViews("W",westList)
                                }
                                // Centre cells set the code "C" and feed centerList and
                                // txtCBubbles.
                                R.id.llCTopLeft -> {
                                    binding.imgCTopLeft.setImageDrawable(drawable)
                                    binding.imgCTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgCTopLeft.contentDescription="C"

                                    dataMap.put("Item",binding.imgCTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgCTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCTopRight -> {
                                    binding.imgCTopRight.setImageDrawable(drawable)
                                    binding.imgCTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgCTopRight.contentDescription="C"

                                    dataMap.put("Item",binding.imgCTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgCTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCBottomLeft -> {
                                    binding.imgCBottomLeft.setImageDrawable(drawable)
                                    binding.imgCBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgCBottomLeft.contentDescription="C"

                                    dataMap.put("Item",binding.imgCBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgCBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                R.id.llCBottomRight -> {
                                    binding.imgCBottomRight.setImageDrawable(drawable)
                                    binding.imgCBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgCBottomRight.contentDescription="C"

                                    dataMap.put("Item",binding.imgCBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgCBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    centerList.add(dataMap)
                                    countBubbles(binding.txtCBubbles, centerList)
                                    updateViews("C",centerList)
                                }
                                // East cells set the code "E" and feed eastList and txtEBubbles.
                                R.id.llETopLeft -> {
                                    binding.imgETopLeft.setImageDrawable(drawable)
                                    binding.imgETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgETopLeft.contentDescription="E"

                                    dataMap.put("Item",binding.imgETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llETopRight -> {
                                    binding.imgETopRight.setImageDrawable(drawable)
                                    binding.imgETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgETopRight.contentDescription="E"

                                    dataMap.put("Item",binding.imgETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llEBottomLeft -> {
                                    binding.imgEBottomLeft.setImageDrawable(drawable)
                                    binding.imgEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgEBottomLeft.contentDescription="E"

                                    dataMap.put("Item",binding.imgEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                R.id.llEBottomRight -> {
                                    binding.imgEBottomRight.setImageDrawable(drawable)
                                    binding.imgEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgEBottomRight.contentDescription="E"

                                    dataMap.put("Item",binding.imgEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    eastList.add(dataMap)
                                    countBubbles(binding.txtEBubbles, eastList)
                                    updateViews("E",eastList)
                                }
                                // South-west cells set the code "SW" and feed southWestList and
                                // txtSWBubbles.
                                R.id.llSWTopLeft -> {
                                    binding.imgSWTopLeft.setImageDrawable(drawable)
                                    binding.imgSWTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSWTopLeft.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSWTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWTopRight -> {
                                    binding.imgSWTopRight.setImageDrawable(drawable)
                                    binding.imgSWTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSWTopRight.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSWTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWBottomLeft -> {
                                    binding.imgSWBottomLeft.setImageDrawable(drawable)
                                    binding.imgSWBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSWBottomLeft.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSWBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                R.id.llSWBottomRight -> {
                                    binding.imgSWBottomRight.setImageDrawable(drawable)
                                    binding.imgSWBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSWBottomRight.contentDescription="SW"

                                    dataMap.put("Item",binding.imgSWBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSWBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southWestList.add(dataMap)
                                    countBubbles(binding.txtSWBubbles, southWestList)
                                    updateViews("SW",southWestList)
                                }
                                // South cells set the code "S" and feed southList and txtSBubbles.
                                R.id.llSTopLeft -> {
                                    binding.imgSTopLeft.setImageDrawable(drawable)
                                    binding.imgSTopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSTopLeft.contentDescription="S"

                                    dataMap.put("Item",binding.imgSTopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSTopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSTopRight -> {
                                    binding.imgSTopRight.setImageDrawable(drawable)
                                    binding.imgSTopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSTopRight.contentDescription="S"

                                    dataMap.put("Item",binding.imgSTopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSTopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSBottomLeft -> {
                                    binding.imgSBottomLeft.setImageDrawable(drawable)
                                    binding.imgSBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSBottomLeft.contentDescription="S"

                                    dataMap.put("Item",binding.imgSBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                R.id.llSBottomRight -> {
                                    binding.imgSBottomRight.setImageDrawable(drawable)
                                    binding.imgSBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSBottomRight.contentDescription="S"

                                    dataMap.put("Item",binding.imgSBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southList.add(dataMap)
                                    countBubbles(binding.txtSBubbles, southList)
                                    updateViews("S",southList)
                                }
                                // South-east cells set the code "SE" and feed southEastList and
                                // txtSEBubbles.
                                R.id.llSETopLeft -> {
                                    binding.imgSETopLeft.setImageDrawable(drawable)
                                    binding.imgSETopLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSETopLeft.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSETopLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSETopLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSETopRight -> {
                                    binding.imgSETopRight.setImageDrawable(drawable)
                                    binding.imgSETopRight.tag=intent.getStringExtra("Key")
                                    binding.imgSETopRight.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSETopRight.tag.toString())
                                    dataMap.put("Position",binding.imgSETopRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSEBottomLeft -> {
                                    binding.imgSEBottomLeft.setImageDrawable(drawable)
                                    binding.imgSEBottomLeft.tag=intent.getStringExtra("Key")
                                    binding.imgSEBottomLeft.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSEBottomLeft.tag.toString())
                                    dataMap.put("Position",binding.imgSEBottomLeft.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                                R.id.llSEBottomRight -> {
                                    binding.imgSEBottomRight.setImageDrawable(drawable)
                                    binding.imgSEBottomRight.tag=intent.getStringExtra("Key")
                                    binding.imgSEBottomRight.contentDescription="SE"

                                    dataMap.put("Item",binding.imgSEBottomRight.tag.toString())
                                    dataMap.put("Position",binding.imgSEBottomRight.contentDescription.toString())
                                    dataMap.put("ImagePath",imagePath)
                                    dataMap.put("ItemName",itemName)
                                    dataMap.put("ItemFullName",itemFullName)
                                    dataMap.put("ImagePath_WB",image_wb)

                                    southEastList.add(dataMap)
                                    countBubbles(binding.txtSEBubbles, southEastList)
                                    updateViews("SE",southEastList)
                                }
                            }

                            // The bounce is applied to the cell that received the drop.
                            // buttonAction then runs after the direction list has changed.
                            springAnimation(this@CompassActivity,view as View)
                            buttonAction()
                        }

                        // Returning true on ACTION_DRAG_STARTED makes the cell a drop target for
                        // this drag. Returning false there would stop later events, the drop
                        // included, from arriving.
                        return true;
                    }

                })
            }

            getScoreDetails("")
            // Runs once with the state in place before any drag, while DirectionChangeFlag still
            // holds its starting value unless a drag event has already arrived.
            buttonAction()



        } catch (e: Exception) {
            // Only exceptions thrown during setup land here, and they stop all remaining wiring.
            // Listener bodies run later on user events, outside this try.
            e.printStackTrace()
        }

    }

}
