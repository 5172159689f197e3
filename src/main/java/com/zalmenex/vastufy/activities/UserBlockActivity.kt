/*
 * Shows a blocked-user screen whose description comes from the "MESSAGE" string extra of the
 * launching intent.
 */
package com.zalmenex.vastufy.activities

import android.os.Bundle
import com.zalmenex.vastufy.base.BaseActivity
import com.zalmenex.vastufy.databinding.ActivityUserBlockBinding

class UserBlockActivity : BaseActivity() {


    private lateinit var binding: ActivityUserBlockBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserBlockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {

            val data = intent.getStringExtra("MESSAGE")
            // A missing extra gives null, which is shown as an empty description.
            txtDescripton.text = data ?: ""

        }
    }
}
