/*
 * Shows account settings with a back button and two rows, each of which opens a dialog fragment.
 * An ACTION argument picks the fragment's mode: "UPDATE" for ProfileCreateSheetFragment and
 * "CHANGE_PASS" for SignUpSheetFragment.
 */
package com.zalmenex.vastufy.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.vastufy.databinding.ActivityAccountSettingsBinding
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.fragments.SignUpSheetFragment
import timber.log.Timber

class AccountSettingsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAccountSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    /* Init all views */
    fun initViews() {
        try {
            binding.imgBack.setOnClickListener {
                onBackPressed()
            }

            binding.llAbout.setOnClickListener {
                val bundle = Bundle()
                // Passed in the arguments Bundle, so the value stays with the fragment if it is
                // recreated.
                bundle.putString("ACTION", "UPDATE")
                val fragment = ProfileCreateSheetFragment()
                fragment.arguments = bundle
                // fragment.tag is still null before show, so the fragment is added with no tag.
                fragment.show(
                    this@AccountSettingsActivity.supportFragmentManager,
                    fragment.tag
                )
            }
            // Same pattern as above, opening SignUpSheetFragment with ACTION "CHANGE_PASS".
            binding.rlChangePassword.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("ACTION", "CHANGE_PASS")
                val fragment = SignUpSheetFragment()
                fragment.arguments = bundle
                fragment.show(
                    this@AccountSettingsActivity.supportFragmentManager,
                    fragment.tag
                )
            }
        } catch (e: Exception) {
            // Only logged; any listeners set before the exception stay in place.
            Timber.d(e)
        }
    }
}
