/*
 * Runs a four-page onboarding pager of drawable images, with a title and description per page. It
 * ends by storing getStarted "Y" in prefs and opening the home screen. currentPage is shared
 * state: the page-change listener updates it on every selected page, and the Next button reads it
 * to move one page forward or, past the last page, to finish. setSelectPostionString maps a page
 * index to its strings, and the dots indicator follows the same pager. All setup in onCreate sits
 * inside one try that only prints errors.
 */
package com.zalmenex.vastufy.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityGetStartBinding
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.prefs

class GetStartActivity : BaseActivity() {

    /**
     * Index of the page shown. Only onPageSelected changes it, so a Next tap advances it
     * indirectly through the listener after currentItem is set.
     */
    var currentPage: Int = 0

    /**
     * The list order is the page order, and its size decides the page count and which page is
     * last. setSelectPostionString has exactly four cases to match these four images.
     */
    var landImages = listOf(
        R.drawable.screen1,
        R.drawable.screen_2,
        R.drawable.screen3,
        R.drawable.screen4
    )

    private lateinit var binding: ActivityGetStartBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivityGetStartBinding.inflate(layoutInflater)
            val view = binding.root
            setContentView(view)

            binding.txtNext.setOnClickListener(View.OnClickListener {
                // Example with pages 0 to 3: on page 2, nextView is 3, which is less than 4, so
                // the pager moves to page 3 and the label becomes Done. On page 3, nextView is 4,
                // so onboarding finishes.
                val nextView = currentPage + 1
                if (nextView < landImages.size) {
                    binding.viewPager.currentItem = nextView
                    if (nextView == landImages.size - 1) {
                        binding.txtNext.text = getString(R.string.str_done)
                    } else {
                        binding.txtNext.text = getString(R.string.str_next)
                    }
                } else {
                    // Next on the last page and Skip both store the same flag before leaving.
                    prefs.getStarted = "Y"
                    gotoHomeActivity()
                }
            })

            binding.txtSkip.setOnClickListener {
                prefs.getStarted = "Y"
                gotoHomeActivity()
            }

            binding.viewPager.adapter = LandingPageAdapter(this, landImages)
            // currentItem is 0 on a freshly set adapter, so this shows the page-one texts; the
            // next two lines set the same strings again.
            setSelectPostionString(binding.viewPager.currentItem)
            binding.txtTitle.setText(getString(R.string.str_land_1_title))
            binding.txtDescription.text = getString(R.string.str_land_1_desc)


            binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                // Fires both for swipes and when the Next button sets currentItem, which keeps
                // currentPage and the texts in step either way.
                override fun onPageSelected(position: Int) {
                    try {
                        setSelectPostionString(position)
                        currentPage = position
                        // A swipe shows the same Next/Done label as the Next button sets.
                        binding.txtNext.text = getString(if (position == landImages.size - 1) R.string.str_done else R.string.str_next)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // Runs on every scroll frame, so this prints repeatedly during a swipe.
                    println(":// selected position")
                }
            })
            // Bound after the adapter is set so the indicator can read the page count.
            binding.springDotsIndicator.setViewPager(binding.viewPager)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Any index outside 0 to 3 leaves the current title and description unchanged.
     */
    private fun setSelectPostionString(viewPostion: Int) {
        when (viewPostion) {
            0 -> {
                binding.txtTitle.text = getString(R.string.str_land_1_title)
                binding.txtDescription.text = getString(R.string.str_land_1_desc)
            }
            1 -> {
                binding.txtTitle.text = getString(R.string.str_land_2_title)
                binding.txtDescription.text = getString(R.string.str_land_2_desc)
            }
            2 -> {
                binding.txtTitle.text = getString(R.string.str_land_3_title)
                binding.txtDescription.text = getString(R.string.str_land_3_desc)
            }
            3 -> {
                binding.txtTitle.text = getString(R.string.str_land_4_title)
                binding.txtDescription.text = getString(R.string.str_land_4_desc)
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun onStop() {
        try {
            super.onStop()
        }
        catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Each page inflates layout_landingpage_item and uses its image as the background of
     * animation_view.
     */
    class LandingPageAdapter(private val mContext: Context, val itemsImage: List<Int>) :
        PagerAdapter() {
        var selectedImage = 1

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(mContext)
            val layout = inflater
                .inflate(
                    R.layout.layout_landingpage_item,
                    collection,
                    false
                ) as ViewGroup
            val backgroundImage = itemsImage[position]

            val resultImageView =
                layout.findViewById<ImageView>(R.id.animation_view)
            resultImageView.setBackgroundResource(backgroundImage)
            // The adapter adds the page view itself and returns that view as the page key.
            // isViewFromObject matches by identity, and destroyItem removes that same view.
            collection.addView(layout)
            return layout
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            collection.removeView(view as View)
        }

        override fun getCount(): Int {
            return itemsImage.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }
}
