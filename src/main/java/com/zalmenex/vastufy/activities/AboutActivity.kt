/*
 * Shows the About page. When the network is available, it fetches an AboutModel through Retrofit,
 * with a progress HUD shown until the call ends. A successful response whose successFlag is "Y"
 * sets up the RecyclerView, fills it from details.contentList through the inner RecyclerAdapter
 * and takes the page title from details.items.title. Each row hides its title, description or
 * image when that field is empty. Any other outcome is only logged or ignored, so the page stays
 * blank.
 */
package com.zalmenex.vastufy.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityAboutBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.inflate
import com.zalmenex.vastufy.utils.isNetworkAvailable
import com.zalmenex.vastufy.utils.load
import com.zalmenex.vastufy.utils.visible
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class AboutActivity : BaseActivity() {

    /**
     * Set in onCreate before intiViews runs; reading it earlier throws.
     */
    private lateinit var binding: ActivityAboutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must follow setContentView, since intiViews reads views through binding.
        intiViews()
    }

    /* Init all views */
    private fun intiViews() {
        try {

            binding.imgBack.setOnClickListener {
                onBackPressed()
            }

            getPredictionDetails()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /* Get About details through API */
    private fun getPredictionDetails() {
        // With no network nothing is requested and no message is shown, so the list stays empty.
        if (isNetworkAvailable()) {
            // The HUD is shown before enqueue and hidden in both callbacks, so it closes however
            // the call ends.
            ProgressHUD.show(this)
            val call: Call<Models.AboutModel> = GetRetrofit.api().aboutDetails()
            // The call runs in the background, and Retrofit on Android delivers these callbacks on
            // the main thread, so views can be changed here directly.
            call.enqueue(
                object : Callback<Models.AboutModel> {
                    override fun onFailure(call: Call<Models.AboutModel>, t: Throwable) {
                        ProgressHUD.hide()
                        Timber.d(t)
                    }

                    override fun onResponse(
                        call: Call<Models.AboutModel>,
                        response: Response<Models.AboutModel>
                    ) {
                        // Hidden before the body is read, so an exception while parsing cannot
                        // leave the HUD on screen.
                        ProgressHUD.hide()
                        try {
                            // A non-2xx status, a null body or a flag other than "Y" leaves the
                            // screen unchanged and logs nothing.
                            if (response.isSuccessful) {
                                val aboutModel = response.body()
                                if (aboutModel != null) {
                                    if (aboutModel.successFlag == "Y") {
                                        // Animate the list items as they are laid out
                                        val layoutAnimation = AnimationUtils.loadLayoutAnimation(
                                            this@AboutActivity,
                                            R.anim.layout_animation
                                        )
                                        // The animation is set before the adapter, so the first
                                        // layout animates the rows in.
                                        binding.recyclerView.layoutAnimation = layoutAnimation
                                        binding.recyclerView.itemAnimator = DefaultItemAnimator()
                                        binding.recyclerView.setHasFixedSize(true)
                                        val llm =
                                            LinearLayoutManager(this@AboutActivity, RecyclerView.VERTICAL, false)
                                        binding.recyclerView.layoutManager = llm

                                        binding.recyclerView.adapter =
                                            aboutModel.details.contentList.let {
                                                RecyclerAdapter(
                                                    it
                                                )
                                            }

                                        binding.txtPageTitle.text = aboutModel.details.items.title


                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Only logged; whatever was set before the exception stays on screen.
                            Timber.d(e)
                        }
                    }
                }
            )
        }
    }

    /* About Recyclerview Adapter */
    private inner class RecyclerAdapter(val items: List<Models.AboutModel.Details.Content>) :
        RecyclerView.Adapter<RecyclerAdapter.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Each row is inflated from about_list_item.
            return ViewHolder(parent.inflate(R.layout.about_list_item))
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val item = items[position]
                // Visibility depends on null or empty, but the text is set either way. For
                // example, a title of "" hides txtTitle and still sets its text to "".
                if (!item.title.isNullOrEmpty()) {
                    holder.txtTitle.visible()

                } else
                    holder.txtTitle.gone()

                // Text is set on every bind because holders are recycled, so the previous row's
                // text is replaced.
                holder.txtTitle.text = item.title

                if (!item.description.isNullOrEmpty()) {
                    holder.txtDescripton.visible()
                } else
                    holder.txtDescripton.gone()

                holder.txtDescripton.text = item.description

                // Because holders are reused, the else branch hides an image left from an earlier
                // row; a non-empty image loads before the view is shown.
                if (item.image.isNotEmpty()) {
                    holder.imgAbout.load(item.image)
                    holder.imgAbout.visible()
                } else {
                    holder.imgAbout.gone()
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.txtDescripton.text = item.description
                } else {
                    holder.txtDescripton.text = item.description
                }
            } catch (e: Exception) {
                // A failing row is logged and keeps whatever was bound before the exception.
                Timber.d(e)
            }
        }

        /**
         * Views are looked up once per holder and reused on every bind.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val txtTitle = v.findViewById<TextView>(R.id.txtTitle)
            val txtDescripton = v.findViewById<TextView>(R.id.txtDescripton)
            val imgAbout = v.findViewById<ImageView>(R.id.imgAbout)
        }
    }
}
