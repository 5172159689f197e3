/*
 * Shows a vertical list of apps fetched from the server, each with an icon, title, description and
 * download link. onCreate inflates the view binding, records whether the screen was opened through
 * a VIEW intent that carries data, and then requests the list. The Retrofit callback builds the
 * RecyclerView adapter from the response. The toolbar back button and the system back both use the
 * recorded flag to choose between going to the home screen and normal back navigation.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityOurAppsListBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models.OurAppListModel
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.canOpenUrl
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class OurAppsListActivity : BaseActivity() {
    /**
     * Set only in onCreate. When true, both back paths go to the home activity instead of leaving
     * this screen in the usual way.
     */
    private var isOpenedFromPush = false
    private lateinit var binding: ActivityOurAppsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityOurAppsListBinding.inflate(layoutInflater)
            setContentView(binding.root)

            // Counts as an external open only when data is present and the action equals
            // ACTION_VIEW, ignoring case. Any other launch keeps the flag false.
            if (intent != null && intent.data != null && intent.action != null && intent.action!!.equals(
                    Intent.ACTION_VIEW, true
                )
            ) {
                isOpenedFromPush = true

            }
            binding.imgBack.setOnClickListener {
                if (isOpenedFromPush) gotoHomeActivity() else super@OurAppsListActivity.onBackPressed()
            }

            // Runs after the binding is set, because the response callback writes the adapter into
            // binding.recyclerView.
            getScoreDetails()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onBackPressed() {
        if (isOpenedFromPush) gotoHomeActivity() else super@OurAppsListActivity.onBackPressed()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun getScoreDetails() {
        // With no network, nothing is requested and no message is shown, so the list simply stays
        // empty.
        if (isNetworkAvailable()) {
            // The HUD is hidden in both onResponse and onFailure, so every request that is sent
            // closes it again.
            ProgressHUD.show(this)
            GetRetrofit.api().ourAppsList()
                .enqueue(object : Callback<OurAppListModel> {
                    override fun onResponse(
                        call: Call<OurAppListModel>,
                        response: Response<OurAppListModel>
                    ) {
                        try {
                            ProgressHUD.hide()
                            // A non-success status or a null body leaves the list empty without
                            // telling the user.
                            if (response.isSuccessful) {
                                response.body()?.let {
                                    val details = it.details

                                    val layoutManager = LinearLayoutManager(
                                        this@OurAppsListActivity,
                                        LinearLayoutManager.VERTICAL,
                                        false
                                    )
                                    binding.recyclerView.setHasFixedSize(true)
                                    binding.recyclerView.layoutManager = layoutManager
                                    // The adapter keeps the response's item list as given, and
                                    // that list's size becomes the item count.
                                    binding.recyclerView.adapter = RecyclerAdapter(details.items)

                                }
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    override fun onFailure(call: Call<OurAppListModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }
                })
        }
    }

    private inner class RecyclerAdapter(val items: List<OurAppListModel.Details.Item>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(parent.inflate(R.layout.layout_our_apps_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = items[position]
            holder.txtAppName.text = item.title
            holder.txtAppDes.text = item.description
            holder.imgAppIcon.load(item.imagePath!!)

            holder.txtDownload.setOnClickListener {
                // A null or empty link makes the tap do nothing. Otherwise canOpenUrl receives the
                // link.
                if (!item.androidDownloadLink.isNullOrEmpty()) {
                    this@OurAppsListActivity.canOpenUrl(item.androidDownloadLink)
                }
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Views are looked up once when a holder is created and reused each time it is rebound to
         * another position.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val imgAppIcon = v.findViewById<ImageView>(R.id.imgAppIcon)
            val txtAppName = v.findViewById<TextView>(R.id.txtAppName)
            val txtAppDes = v.findViewById<TextView>(R.id.txtAppDes)
            val txtDownload = v.findViewById<TextView>(R.id.txtDownload)
        }

    }

}
