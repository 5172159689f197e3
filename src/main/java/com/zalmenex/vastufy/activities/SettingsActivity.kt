/*
 * Builds the settings screen and turns each row into an entry point to another screen, an outside
 * app or a system page. onCreate inflates the binding and calls initViews once. initViews wires
 * every click listener and fills the labels from prefs. onResume refreshes only the profile name,
 * so a name changed while this screen was in the background shows when the user returns. Each
 * listener reads prefs at tap time rather than at setup, so links and texts always use the current
 * stored values.
 */
package com.zalmenex.vastufy.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivitySettingsBinding
import com.zalmenex.vastufy.fcmpush.NotificationsPermissionActivity
import com.zalmenex.vastufy.fragments.PurchaseFragment
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoActivity
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.share
import timber.log.Timber

class SettingsActivity : BaseActivity() {

    /**
     * Assigned in onCreate before initViews runs; any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
    }

    override fun onResume() {
        // super.onResume sits inside the try, so an exception from it or from the binding is
        // printed and swallowed instead of crashing the screen.
        try {
            super.onResume()
            binding.txtProfileName.text = prefs.profileName
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViews() {
        try {
            // Inside binding.apply, this refers to the binding, so the activity is captured here
            // for use as the Intent context and launcher.
            val activity = this
            binding.apply {
                rlPremium.setOnClickListener {
                    val purchaseFragment = PurchaseFragment()
                    // A new fragment is made on each tap; its tag is still null before it is
                    // shown, so it is added with a null tag.
                    purchaseFragment.show(supportFragmentManager, purchaseFragment.tag)
                }
                // Hide account-related options when no user is logged in
                if (prefs.userToken.isNullOrEmpty() == true) {
                    llLogout?.gone()
                    lldelete?.gone()
                    llUserLogedInLayer?.gone()
                }
                imgBack.setOnClickListener {
                    onBackPressed()
                }

                imageInstagram.setOnClickListener {
                    try {
                        val uri: Uri =
                            Uri.parse(prefs.instaLink)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
                lldelete.setOnClickListener {
                    val intent =
                        Intent(activity, DeleteAccountActivity::class.java)
                    // The receiving activity must read this value under the same "json" key.
                    intent.putExtra("json", prefs.deleteAccountSet)
                    activity.startActivity(intent)
                }

                imageFacebook.setOnClickListener {
                    try {
                        val uri: Uri =
                            Uri.parse(prefs.facebookLink)
                        startActivity(Intent(Intent.ACTION_VIEW, uri))
                    } catch (e: Exception) {
                        Timber.d(e)
                    }
                }
                txtProfileName.text = prefs.profileName
                txtPremium.text = prefs.settingsPremiumTitle
                txtPremiumDes.text = prefs.settingsPremiumSubTitle
                // The text is built by concatenation, e.g. profileCount 2 and maxProfileCount 5
                // give "(2/5)".
                tvProfileCount.text = "(" + prefs.profileCount + "/" + prefs.maxProfileCount + ")"

                // If any step below throws, the listeners after it are left unwired and the email
                // stays unset, while those wired above keep working.
                try {
                    println(":// privacy policy " + prefs.privacyPolicy)
                    // As with the Instagram link, a link no app can open makes the tap do nothing.
                    llPrivacyPolicy.setOnClickListener {
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(prefs.privacyPolicy)
                                )
                            )
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }
                    llAccountSettings.setOnClickListener {
                        startActivity(
                            Intent(
                                activity,
                                AccountSettingsActivity::class.java
                            )
                        )
                    }

                    llHelp.setOnClickListener {
                        try {
                            // EXTRA_EMAIL and EXTRA_CC expect String arrays, so even a single
                            // address is wrapped in an array.
                            val recipient = arrayOf(prefs.reportEmail)
                            val carbon_copy = arrayOf("")
                            val intent = Intent(Intent.ACTION_SEND)
                            intent.data = Uri.parse("mailto:")
                            intent.type = "message/rfc822"
                            intent.putExtra(Intent.EXTRA_EMAIL, recipient)
                            intent.putExtra(Intent.EXTRA_CC, carbon_copy)
                            intent.putExtra(
                                Intent.EXTRA_SUBJECT,
                                " vastufy - Android - V1.0.9 Report a Problem"
                            )
                            intent.putExtra(Intent.EXTRA_TEXT, "")
                            // Only a missing mail handler is answered with a toast; any other
                            // exception reaches the outer catch and is only logged.
                            try {
                                startActivity(
                                    Intent.createChooser(
                                        intent,
                                        "Send mail..."
                                    )
                                )
                            } catch (ex: ActivityNotFoundException) {
                                Toast.makeText(
                                    activity,
                                    getString(R.string.str_no_email),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }

                    llRateApp.setOnClickListener {
                        try {
                            startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.packageName)
                                )
                            )
                        } catch (e: Exception) {
                            Timber.d(e)
                        }
                    }
                    llAbout.setOnClickListener {
                        startActivity(
                            Intent(
                                activity,
                                AboutActivity::class.java
                            )
                        )
                    }

                    llShareApps.setOnClickListener {
                        // Two newlines are appended to the stored share text before it is handed
                        // to share.
                        share(
                            null,
                            prefs.shareSubject,
                            prefs.shareText + "\n\n"
                        )

                    }

                    llNotifications.setOnClickListener {
                        // Only an explicit false opens the system page; any other value takes the
                        // else branch.
                        if (prefs.notificationPermission == false) {
                            // The package URI names this app, so the system opens this app's
                            // details page rather than a generic list.
                            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
                        }else{
                            // Below API 33 (TIRAMISU) this branch does nothing, so the tap has no
                            // effect on older devices.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                activity.gotoActivity(NotificationsPermissionActivity::class)
                            }
                        }
                    }

                    llLogout.setOnClickListener {
                        // Logout runs before navigating, so the home screen starts with the user
                        // already logged out.
                        NativeUtils.logout(activity)
                        activity.gotoHomeActivity()
                    }

                    // Set last in the block, so an exception in any earlier step leaves the email
                    // label unfilled.
                    binding.txtEmail.text = prefs.email
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }
        } catch (e: Exception) {
            Timber.d(e)
        }

    }
}
