/*
 * Plays a looping animation and, when launched with both a "type" and a "content" extra, opens the
 * content string as a URI: "web" uses a plain view intent, while "deep_link" also clears the task,
 * and both then finish. On each resume it posts a 2.5-second check on the shared handler: a
 * getStarted preference of "Y" leads home only when deeplink_path is empty, and any other value
 * opens GetStartActivity in a cleared task. Exceptions in both paths are logged through Timber and
 * swallowed.
 */
package com.zalmenex.vastufy.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivitySplashBinding
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.prefs
import timber.log.Timber

class SplashActivity : BaseActivity() {

    private lateinit var binding: ActivitySplashBinding
    /**
     * Built with no looper argument, so it uses the looper of the thread that creates the
     * activity; onResume posts to it and onPause empties it.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
            binding = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(binding.root)

            binding.animationView.playAnimation()
            binding.animationView.loop(true)

            // A type other than "web" or "deep_link" falls through without finishing, so the
            // splash stays up for the delayed check in onResume.
            if (intent != null && intent.hasExtra("type") && intent.hasExtra("content")) {
                val strType = intent.getStringExtra("type")
                val strContent = intent.getStringExtra("content")
                if (strType == "web") {
                    println(":// weblink $strContent")
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(strContent)))
                    // Finishing inside onCreate skips onStart and onResume, so no delayed
                    // navigation is posted for this launch.
                    finish()
                } else if (strType == "deep_link") {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(strContent)
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()

                }

            } else {
                println(":// content not received ")
            }
        } catch (e: Exception) {
            Timber.d(e)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // After the splash delay, go home if onboarding is done and no deep link is pending; otherwise show onboarding.
        // onPause drops a delay that has not ended, so only the latest resume navigates.
        handler.postDelayed({
            try {
                // Any value other than the exact string "Y", null included, takes the onboarding
                // branch.
                if (prefs.getStarted == "Y") {

                    // With onboarding done but a non-empty deeplink_path, nothing is started here
                    // and the splash stays on screen.
                    if (deeplink_path.isNullOrEmpty())
                        this@SplashActivity.gotoHomeActivity()
                } else {
                    startActivity(
                        Intent(
                            this, GetStartActivity::class.java
                        ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }, 2500)

    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacksAndMessages(null)
    }
}
