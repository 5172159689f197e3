/*
 * Shows a list of directions loaded from the API and opens a details dialog for the one the user
 * picks. onCreate first handles a view intent: any such launch marks the screen as opened from a
 * push, and a host of significancedirections shows SignificanceDetailsFragment with the key and
 * name taken from the query. A failed canOpenDeeplink check sends the user home and returns before
 * the list loads. loadData then fetches the list and sets the title, description and adapter. Rows
 * open the same fragment with the same "Key"/"Name" bundle, or AboutActivity for the ABOUT key.
 * While the push flag is set, back goes home instead of finishing.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivitySignificanceListBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.fragments.SignificanceDetailsFragment
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.canOpenDeeplink
import com.zalmenex.vastufy.utils.visible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class SignificanceListActivity : BaseActivity() {

    private lateinit var binding: ActivitySignificanceListBinding
    /**
     * Set for any ACTION_VIEW launch that carries data, whatever its host, so back and the back
     * arrow go home instead.
     */
    private var isOpenedFromPush = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySignificanceListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        var direrctionKey: String? = ""
        // A normal launch has no data, so this whole block is skipped and only the list is loaded.
        if (intent != null && intent.data != null && intent.action != null) {
            val action = intent.action
            if (action.equals(Intent.ACTION_VIEW, ignoreCase = true)) {
                isOpenedFromPush = true
                // A missing host becomes "", which matches nothing, so no dialog is shown.
                val host = intent?.data?.host ?: ""
                println(":// significance list $host")
                if (host == "significancedirections") {
                    val canOpen =
                        canOpenDeeplink("\"vastufy:\\/\\/significancedirections\"")
                    if (!canOpen) {
                        gotoHomeActivity()
                        return
                    }
                    // getQueryParameter returns null for a missing parameter; e.g. a query of
                    // key=N&name=North stores "N" and "North", and with no key the bundle holds a
                    // null Key.
                    direrctionKey = intent?.data?.getQueryParameter("key")
                    val direrctionName = intent?.data?.getQueryParameter("name")
                    val bundle = Bundle().apply {
                        putString("Key", direrctionKey)
                        putString("Name", direrctionName)
                    }
                    val directionDialog = SignificanceDetailsFragment()
                    directionDialog.arguments = bundle
                    // The dialog is shown over the activity and initiViews still runs afterwards,
                    // so the list loads beneath it.
                    directionDialog.show(supportFragmentManager, directionDialog.tag)
                }
            }
        }

        initiViews()
    }

    override fun onBackPressed() {
        if (isOpenedFromPush) {
            gotoHomeActivity()
        } else {
            super.onBackPressed()
        }
    }

    private fun initiViews() {
        try {
            binding.apply {

                imgBack.setOnClickListener {
                    if (isOpenedFromPush) {
                        gotoHomeActivity()
                    } else {
                        // This calls the overridden onBackPressed, which with the flag false ends
                        // in the normal super handling.
                        onBackPressed()
                    }
                }
            }

            loadData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun loadData() {
        // With no network no request is made and no message is shown, so the screen stays empty.
        if (isNetworkAvailable()) {
            ProgressHUD.show(this)
            GetRetrofit.api().significanceListItem()
                .enqueue(object : Callback<Models.SignificanceListModel> {
                    override fun onResponse(
                        call: Call<Models.SignificanceListModel>,
                        response: Response<Models.SignificanceListModel>
                    ) {
                        // Hidden before parsing, so the HUD is dismissed even when reading the
                        // body throws.
                        ProgressHUD.hide()
                        try {
                            if (response.isSuccessful) {
                                val model = response.body()
                                if (model != null) {
                                    // Only a "Y" flag fills the screen; any other flag or a null
                                    // body leaves it empty without notice.
                                    if (model.successFlag == "Y") {
                                        binding.txtTitle.text = model.details.title
                                        binding.txtDescripton.text = model.details.description
                                        // The layout animation is set before the adapter, so it
                                        // plays when the first rows are laid out.
                                        val resId: Int = R.anim.layout_animation
                                        val animation = AnimationUtils.loadLayoutAnimation(
                                            this@SignificanceListActivity,
                                            resId
                                        )
                                        binding.recyclerView.layoutAnimation = animation
                                        binding.recyclerView.itemAnimator = DefaultItemAnimator()
                                        binding.recyclerView.setHasFixedSize(true)
                                        binding.recyclerView.layoutManager =
                                            LinearLayoutManager(
                                                this@SignificanceListActivity,
                                                LinearLayoutManager.VERTICAL,
                                                false
                                            )

                                        binding.recyclerView.adapter =
                                            RecyclerAdapter(model.details.items)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    override fun onFailure(call: Call<Models.SignificanceListModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    /**
     * An inner class, so its click handler can use the activity's startActivity and
     * supportFragmentManager.
     */
    private inner class RecyclerAdapter(val items: List<Models.SignificanceListModel.Details.Item>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {

            val imgDirIcon: ImageView = v.findViewById(R.id.imgDirIcon)
            val txtDirection: TextView = v.findViewById(R.id.txtDirection)
            val llRootLayer: LinearLayout = v.findViewById(R.id.llRootLayer)
            val viewDivider: View = v.findViewById(R.id.viewDivider)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.significance_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                holder.imgDirIcon.load(item.image)
                holder.txtDirection.text = item.fullName

                holder.llRootLayer.setOnClickListener {
                    // The match is exact and case-sensitive; every other key opens the details
                    // dialog.
                    if (item.key.equals("ABOUT")) {
                        startActivity(Intent(this@SignificanceListActivity, AboutActivity::class.java))
                    } else {
                        val bundle = Bundle().apply {
                            putString("Key", item.key)
                            putString("Name", item.fullName)
                        }
                        val directionDialog = SignificanceDetailsFragment()
                        directionDialog.arguments = bundle
                        directionDialog.show(supportFragmentManager, directionDialog.tag)
                    }
                }
                // Recycled holders can keep a hidden divider, so both branches are needed; e.g.
                // with 5 items only position 4 hides it.
                if (position == items.size - 1) {
                    holder.viewDivider.gone()
                }else{
                    holder.viewDivider.visible()
                }

            } catch (e: Exception) {
                // A failing row is logged and left partly bound; the other rows still bind.
                Timber.d(e)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }
}
