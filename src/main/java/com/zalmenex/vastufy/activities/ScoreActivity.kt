/*
 * Shows a profile's score screen: it fetches score details for a profile id and builds the page
 * from the returned sections, in the order the server lists them. onCreate reads defaults from
 * prefs and notes whether the screen was opened by a VIEW intent. onStart runs initViews, which
 * lets intent extras override those defaults, wires the back and boost buttons, and starts the
 * request. The response callback fills llContainer with a score block, insight lists and ad
 * blocks, then grows the score layer open. RecyclerAdapter draws each insight row, and
 * setMessageWithClickableLink turns the row's trailing "more info" text into a link that opens
 * SignificanceDetailsFragment.
 */
package com.zalmenex.vastufy.activities

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityScoreBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.LandingSheetFragment
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.fragments.SignificanceDetailsFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.visible

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class ScoreActivity : BaseActivity() {

    /**
     * Starts as prefs.masterProfileId in onCreate and may be replaced by the "ProfileId" extra in
     * initViews. It is the id sent to vaastuScore and forwarded to RemediesListActivity, and it is
     * an empty string when neither source gives one.
     */
    var proifileId: String = ""
    /**
     * Set only in onCreate, for an intent that has data and a VIEW action. Both the system back
     * press and the on-screen back arrow read it to go home instead of popping this screen.
     */
    private var isOpenedFromPush: Boolean = false
    /**
     * Filled from prefs, then from the "ProfileName" extra; the name label on screen is set from
     * the response's details.profileName instead.
     */
    var profileName: String = ""
    private lateinit var binding: ActivityScoreBinding

    /**
     * Any exception here, including one from inflating the binding, is printed and not rethrown,
     * so the activity carries on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityScoreBinding.inflate(layoutInflater)
            setContentView(binding.root)

            proifileId = prefs.masterProfileId ?: ""
            profileName = prefs.profileName ?: ""

            // The action match ignores case, so "android.intent.action.VIEW" in any casing counts;
            // an intent without data never sets the flag, whatever its action.
            if (intent != null && intent.data != null && intent.action != null) {
                if (intent.action!!.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                    isOpenedFromPush = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * initViews, and with it the network request, runs again each time the activity becomes
     * visible, not only once after onCreate.
     */
    override fun onStart() {
        super.onStart()
        initViews()
    }

    /**
     * When the screen came from a VIEW intent there may be nothing beneath it in the back stack,
     * so back goes to the home activity instead.
     */
    override fun onBackPressed() {
        if (isOpenedFromPush) {
            this@ScoreActivity.gotoHomeActivity()
        } else super.onBackPressed()
    }


    /**
     * Extras are read here rather than in onCreate, so a "ProfileId" or "ProfileName" extra always
     * overrides the prefs values, on every start.
     */
    private fun initViews() {
        try {
            if (intent.hasExtra("ProfileId"))
                proifileId = intent.getStringExtra("ProfileId") ?: ""
            if (intent.hasExtra("ProfileName"))
                profileName = intent.getStringExtra("ProfileName") ?: ""

            // Mirrors onBackPressed: a VIEW-intent launch goes home, otherwise the normal back
            // behaviour runs.
            binding.imgBack.setOnClickListener { view ->
                if (this.isOpenedFromPush) {
                    this@ScoreActivity.gotoHomeActivity()
                } else super.onBackPressed()
            }

            // The button keeps its layout text for a null or empty token and shows the remedies
            // label only when a token is present.
            prefs.userToken?.let {
                if (it.isNotEmpty()) {
                    binding.txtBoostScore.text = getString(R.string.str_remedies)
                }
            }
            // Routing: a non-empty token with subscriptionFlag "Y" (any case) opens
            // RemediesListActivity with the profile id. A non-empty token without it shows
            // PurchaseFragment. An empty token or a null one shows LandingSheetFragment.
            // SELECTED_FEATURE is set before any of the three.
            binding.txtBoostScore.setOnClickListener { view ->
                App.SELECTED_FEATURE = "REMEDIES_LIST"
                prefs.userToken?.let {
                    if (it.isNotEmpty()) {
                        if (prefs.subscriptionFlag.equals("Y", true)) {
                            val mIntent = Intent(this@ScoreActivity, RemediesListActivity::class.java)
                            mIntent.putExtra("ProfileId", proifileId)
                            startActivity(mIntent)
                        } else {
                            val fragment = PurchaseFragment()
                            fragment.show(
                                supportFragmentManager,
                                fragment.tag
                            )
                        }
                    } else {
                        val fragment = LandingSheetFragment()
                        fragment.show(
                            supportFragmentManager,
                            fragment.tag
                        )
                    }
                } ?: run {
                    val fragment = LandingSheetFragment()
                    fragment.show(
                        supportFragmentManager,
                        fragment.tag
                    )
                }
            }
            // Runs last, so the listeners above are in place before the request starts.
            scoreDetails()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With no network the method returns without a request, a progress indicator or a message.
     * Otherwise the HUD shows until either callback hides it, and the result is drawn on the main
     * thread through enqueue.
     */
    private fun scoreDetails() {
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().vaastuScore(proifileId)
                .enqueue(object : Callback<Models.ScoreDetailsModel> {
                    override fun onResponse(
                        call: Call<Models.ScoreDetailsModel>,
                        response: Response<Models.ScoreDetailsModel>
                    ) {
                        ProgressHUD.hide()
                        // A non-2xx response, a null body or a successFlag other than "Y" only
                        // hides the HUD and leaves the page as it was.
                        if (response.isSuccessful) {
                            val model = response.body()
                            if (model != null && model.successFlag == "Y") {
                                // Clearing first keeps repeated onStart calls from stacking a
                                // second copy of every section.
                                binding.llContainer.removeAllViews()
                                val childView =
                                    layoutInflater.inflate(R.layout.layout_score_content, null)
                                val rlScoreLayer =
                                    childView.findViewById<RelativeLayout>(R.id.rlScoreLayer)
                                val txtProfileName =
                                    childView.findViewById<TextView>(R.id.txtProfileName)
                                val txtScore = childView.findViewById<TextView>(R.id.txtOverAllScore)
                                val txtMaxScoreDes =
                                    childView.findViewById<TextView>(R.id.txtMaxScoreDes)
                                val txtUpdatedDate =
                                    childView.findViewById<TextView>(R.id.txtUpdatedDate)
                                val imgScore = childView.findViewById<ImageView>(R.id.imgScore)

                                // Made visible and faded in here, then made visible again and
                                // height-animated after the loop.
                                rlScoreLayer.visible()
                                rlScoreLayer.startAnimation(
                                    AnimationUtils.loadAnimation(
                                        this@ScoreActivity,
                                        R.anim.landing_fade_in
                                    )
                                )
                                val details =
                                    model.details

                                txtProfileName.setText(details!!.profileName)
                                // Both primary flags are copied into prefs on each successful
                                // load, so other screens read the latest values.
                                prefs.primaryProfileFlag = model.details.primaryProfileFlag
                                prefs.primaryPlacesFlag = model.details.primaryPlacesFlag

                                // Each item appends its view to llContainer in list order, so the
                                // server's item order is the page order. An item with an unknown
                                // section adds nothing.
                                for (data in details.items) {

                                    // The two section names here are matched case-sensitively,
                                    // while the ADS_ sections below ignore case.
                                    if (data!!.section.equals("SCORESECTION")) {
                                        txtScore.text = "${data.innerItems[0].score}"
                                        // Only innerItems[0] is read. A scoreLevel other than the
                                        // four listed keeps whatever image the layout already has.
                                        if (data.innerItems[0].scoreLevel.equals("FAIR")) {
                                            imgScore.setImageDrawable(
                                                getDrawable(
                                                    R.drawable.fair_active
                                                )
                                            )
                                        } else if (data.innerItems[0].scoreLevel.equals("GOOD")) {
                                            imgScore.setImageDrawable(
                                                getDrawable(
                                                    R.drawable.good_active
                                                )
                                            )
                                        } else if (data.innerItems[0].scoreLevel.equals("VERY_GOOD")) {
                                            imgScore.setImageDrawable(
                                                getDrawable(
                                                    R.drawable.vgood_active
                                                )
                                            )
                                        } else if (data.innerItems[0].scoreLevel.equals("EXCELLENT")) {
                                            imgScore.setImageDrawable(
                                                getDrawable(
                                                    R.drawable.excellent_active
                                                )
                                            )
                                        }

                                        // The update date shown is the first entry of lastUpdated.
                                        txtMaxScoreDes.text = data.innerItems[0].scoreText
                                        txtUpdatedDate.text =
                                            data.innerItems[0].lastUpdated!![0]!!.dateDisplayText
                                        // The score block is attached only when a SCORESECTION
                                        // item arrives; until then childView is built but not on
                                        // screen.
                                        binding.llContainer.addView(childView)
                                    } else if (data.section.equals("INSIGHTSECTION")) {

                                        // Each INSIGHTSECTION item adds its own block, with a
                                        // title, a description and a list of its first inner
                                        // item's insights.
                                        val inflateView =
                                            layoutInflater.inflate(R.layout.layout_insights_item, null)
                                        val txtTitle = inflateView.findViewById<TextView>(R.id.txtTitle)
                                        val txtDescripton =
                                            inflateView.findViewById<TextView>(R.id.txtDescripton)
                                        val recyclerView =
                                            inflateView.findViewById<RecyclerView>(R.id.recyclerView)
                                        txtTitle.text = data.innerItems[0].titleText
                                        txtDescripton.text = data.innerItems[0].description

                                        val mLayoutManager = LinearLayoutManager(
                                            this@ScoreActivity,
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        )
                                        // The list is vertical and fixed-size, and every row is
                                        // built by RecyclerAdapter from insightsList.
                                        recyclerView.setHasFixedSize(true)
                                        recyclerView.layoutManager = mLayoutManager
                                        recyclerView.adapter =
                                            RecyclerAdapter(data.innerItems[0].insightsList)
                                        binding.llContainer.addView(inflateView)

                                    } else if (data.section.equals("ADS_IMAGE", true)) {
                                        // A banner is added only when adBannerFlag is "Y" (any
                                        // case). The image, link and visible container are set
                                        // only when adsType is "Image"; with another type the
                                        // block is still added with llBannerAds left as the layout
                                        // has it.
                                        if (data.adBannerFlag.equals("Y", true)) {
                                            val childView =
                                                layoutInflater.inflate(
                                                    R.layout.layout_banner_ads,
                                                    null
                                                )
                                            val imgAds: ImageView = childView.findViewById(R.id.imgAds)
                                            val llBannerAds: LinearLayout =
                                                childView.findViewById(R.id.llBannerAds)
                                            // Stays empty unless the Image branch fills it, and
                                            // the click listener passes whatever value it holds to
                                            // canOpenUrl.
                                            var url = ""
                                            data.items.let {
                                                data.items.adsType?.let {
                                                    if (data.items.adsType!!.equals(
                                                            "Image",
                                                            true
                                                        )
                                                    ) {
                                                        imgAds.load(data.items.imagePath!!)
                                                        url = data.items.adsUrl!!
                                                        llBannerAds.visible()
                                                    }
                                                }
                                            }
                                            imgAds.setOnClickListener { this@ScoreActivity.canOpenUrl(url) }
                                            binding.llContainer.addView(childView)
                                            println("://" + " banner add ${data.section}")
                                        }
                                    } else if (data.section.equals("ADS_BUTTON", true)) {
                                        // A button ad is added when adButtonFlag is "Y". Its title
                                        // and link are set only for adsType "Button"; otherwise
                                        // the button keeps its layout text and an empty url.
                                        if (data.adButtonFlag.equals("Y", true)) {
                                            val childView = layoutInflater.inflate(
                                                R.layout.layout_button_ads,
                                                null
                                            )
                                            val btnAds: TextView = childView.findViewById(R.id.btnAds)
                                            var url = ""
                                            data.items.let {
                                                data.items.adsType?.let {
                                                    if (data.items.adsType!!.equals(
                                                            "Button",
                                                            true
                                                        )
                                                    ) {
                                                        btnAds.text = data.items.adsTitle!!
                                                        url = data.items.adsUrl!!
                                                    }
                                                }
                                            }
                                            btnAds.setOnClickListener { this@ScoreActivity.canOpenUrl(url) }
                                            binding.llContainer.addView(childView)
                                        }
                                    } else if (data.section.equals("ADS_TEXT", true)) {
                                        // Unlike the banner and button ads, this block reads
                                        // adsTitle, adsSubTitle, imagePath and adsUrl without
                                        // checking adsType. adsTitle fills both the name label and
                                        // the open button.
                                        if (data.adTextFlag.equals("Y", true)) {
                                            val childView = layoutInflater.inflate(
                                                R.layout.layout_appopen_ad,
                                                null
                                            )
                                            val txtAppName: TextView =
                                                childView.findViewById(R.id.txtAppName)
                                            val txtShortDes: TextView =
                                                childView.findViewById(R.id.txtShortDes)
                                            val btnOpen: TextView = childView.findViewById(R.id.btnOpen)
                                            val imgAppLogo: ImageView =
                                                childView.findViewById(R.id.imgAppLogo)
                                            var url = ""
                                            txtAppName.text = data.items.adsTitle!!
                                            txtShortDes.text = data.items.adsSubTitle!!
                                            btnOpen.text = data.items.adsTitle!!
                                            imgAppLogo.load(data.items.imagePath!!)
                                            url = data.items.adsUrl!!
                                            btnOpen.setOnClickListener { this@ScoreActivity.canOpenUrl(url) }
                                            binding.llContainer.addView(childView)
                                        }
                                    }

                                }
                                // Runs even if the loop added no score block, since rlScoreLayer
                                // belongs to the inflated childView either way.
                                rlScoreLayer.visible()

                                // Expand the score layer from zero to its measured height
                                rlScoreLayer.post {
                                    // Posting defers this until after a layout pass, when
                                    // measuredHeight is known. For a measured height of 600 px,
                                    // the height goes from 0 to 600 over 800 ms, roughly 300 px at
                                    // the midpoint of a linear run.
                                    val valueAnimator =
                                        ValueAnimator.ofInt(0, rlScoreLayer.measuredHeight)
                                    valueAnimator.addUpdateListener { valueAnimator ->
                                        val value = valueAnimator.animatedValue as Int
                                        val layoutParams = rlScoreLayer.layoutParams
                                        layoutParams.height = value
                                        // Assigning layoutParams back makes the view lay out
                                        // again; changing the height field alone would not redraw
                                        // at the new size.
                                        rlScoreLayer.layoutParams = layoutParams


                                    }
                                    valueAnimator.duration = 800
                                    valueAnimator.start()


                                }

                            }
                        }

                    }

                    // A network or parsing failure only hides the HUD and logs the error; the page
                    // stays as it was.
                    override fun onFailure(call: Call<Models.ScoreDetailsModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }


    /**
     * An inner class so rows can call the activity's getString and setMessageWithClickableLink. It
     * holds the list it is given and draws one row per insight.
     */
    private inner class RecyclerAdapter(val items: List<Models.ScoreDetailsModel.Details.Item.InnerItem.Insights>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                parent.inflate(
                    R.layout.layout_score_item
                )
            )
        }

        /**
         * An exception while binding one row, such as a null imagePath or section, is logged, and
         * that row keeps whatever the earlier steps had already set.
         */
        override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
            try {

                val insightsItem = items[pos]

                // Exactly one corner label is written, chosen by scoreDisplayDirection. An
                // unmatched direction writes none. A reused row first clears the earlier row's.
                for (label in listOf(holder.txtLeftTop, holder.txtLeftCenter, holder.txtLeftBottom, holder.txtRightTop, holder.txtRightCenter, holder.txtRightBottom)) label.text = ""
                if (insightsItem.scoreDisplayDirection == "LEFT_TOP")
                    holder.txtLeftTop.setText(insightsItem.score.toString())
                else if (insightsItem.scoreDisplayDirection == "LEFT_CENTER")
                    holder.txtLeftCenter.setText(insightsItem.score.toString())
                else if (insightsItem.scoreDisplayDirection == "LEFT_BOTTOM")
                    holder.txtLeftBottom.setText(insightsItem.score.toString())
                else if (insightsItem.scoreDisplayDirection == "RIGHT_TOP")
                    holder.txtRightTop.setText(insightsItem.score.toString())
                else if (insightsItem.scoreDisplayDirection == "RIGHT_CENTER")
                    holder.txtRightCenter.setText(insightsItem.score.toString())
                else if (insightsItem.scoreDisplayDirection == "RIGHT_BOTTOM")
                    holder.txtRightBottom.setText(insightsItem.score.toString())

                // imagePath, section and descriptionItems are required non-null for each row.
                holder.imgDirections.load(insightsItem.imagePath!!)

                // Appending the "more info" string guarantees that setMessageWithClickableLink
                // finds it in the text and makes it clickable.
                holder.txtDirDes.text = insightsItem.details + getString(R.string.str_more_info)
                // The row's section is the key handed to SignificanceDetailsFragment when the link
                // is tapped.
                setMessageWithClickableLink(holder.txtDirDes, insightsItem.section!!)
                // Shows directionElements as its toString() text.
                holder.txtDirctions.text = insightsItem.directionElements.toString()
                // Highlight the given part of the description in colour
                holder.txtDirScoreDes.text = Html.fromHtml(insightsItem.descriptionItems!!.text.replace(insightsItem.descriptionItems!!.highlightText.toString(),"<font color='#FF7056'>${insightsItem.descriptionItems!!.highlightText}</font>" ))
                // The divider is hidden only under the last row; with 3 items, pos 2 hides it. The
                // else branch restores it when a recycled last-row view is reused for an earlier
                // position.
                if (pos == items.size - 1){
                    holder.viewDivider.gone()
                }else{
                    holder.viewDivider.visible()
                }

            } catch (e: Exception) {
                Timber.d(e)
            }

        }

        /**
         * One row per insight; an empty list draws no rows.
         */
        override fun getItemCount(): Int = items.size

        /**
         * Looks up each row's views once, when the holder is created, so binding does not search
         * the layout again.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtLeftTop: TextView = v.findViewById(R.id.txtLeftTop)
            val txtLeftCenter: TextView = v.findViewById(R.id.txtLeftCenter)
            val txtLeftBottom: TextView = v.findViewById(R.id.txtLeftBottom)
            val txtRightTop: TextView = v.findViewById(R.id.txtRightTop)
            val txtRightCenter: TextView = v.findViewById(R.id.txtRightCenter)
            val txtRightBottom: TextView = v.findViewById(R.id.txtRightBottom)
            val txtDirScoreDes: TextView = v.findViewById(R.id.txtDirScoreDes)
            val txtDirctions: TextView = v.findViewById(R.id.txtDirctions)
            val txtDirDes: TextView = v.findViewById(R.id.txtDirDes)
            val imgDirections: ImageView = v.findViewById(R.id.imgDirections)
            val viewDivider: View = v.findViewById(R.id.viewDivider)
        }

    }


    // Makes the "more info" part of the text open the significance details for the given key
    fun setMessageWithClickableLink(textView: TextView, key: String) {
        // Rebuilds the TextView's current text as a SpannableString, so any spans it already had
        // are dropped.
        val strText = textView.text.toString()
        // Each tap makes a new SignificanceDetailsFragment whose arguments carry the key under
        // "Key".
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val bundle = Bundle().apply {
                    putString("Key", key)
                }
                val fragment = SignificanceDetailsFragment()
                fragment.arguments = bundle
                fragment.show(
                    supportFragmentManager,
                    fragment.tag
                )
            }
        }

        val spannableString = SpannableString(strText)
        // Uses the first occurrence, so if the details text already contains the "more info"
        // string, that earlier spot becomes the link. For "AB" plus a 9-character suffix, start is
        // 2 and end is 11.
        val start: Int = strText.indexOf(getString(R.string.str_more_info), 0, false)
        val end: Int = start + getString(R.string.str_more_info).length
        // Exclusive on both ends, so text later inserted at either edge is not pulled into the
        // link.
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannableString
        // Without LinkMovementMethod, taps on the span never reach its onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        // Removes the tint that would otherwise flash over the link when it is pressed.
        textView.highlightColor = Color.TRANSPARENT
    }

    /**
     * A View that draws the QUOTE text along a circular path with fixed pixel positions, so it
     * ignores its own size and the screen density.
     */
    class GraphicsView(context: Context) : View(context) {

        private val circle: Path
        private val cPaint: Paint
        private val tPaint: Paint

        init {
            Color.argb(127, 255, 0, 255)
            circle = Path()
            // A circle centred at (230, 350) with radius 150, drawn clockwise; its circumference
            // is about 942 px, which is the length the text is placed along.
            circle.addCircle(230f, 350f, 150f, Path.Direction.CW)
            cPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            cPaint.style = Paint.Style.STROKE
            cPaint.color = Color.LTGRAY
            cPaint.strokeWidth = 3f
            tPaint = Paint(Paint.ANTI_ALIAS_FLAG)
            tPaint.style = Paint.Style.FILL_AND_STROKE
            tPaint.color = Color.BLACK
            tPaint.textSize = 50.0f
        }

        override fun onDraw(canvas: Canvas) {
            // The horizontal offset of 485 puts the text start about halfway round the 942 px
            // circumference. The vertical offset of 20 moves it off the line itself, and only
            // tPaint is used here, so cPaint's outline is never drawn.
            canvas.drawTextOnPath(QUOTE, circle, 485f, 20f, tPaint)
        }

        companion object {
            private const val QUOTE = "Excelle"
        }
    }
}
