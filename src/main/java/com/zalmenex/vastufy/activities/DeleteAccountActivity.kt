/*
 * Runs a two-step account deletion screen whose texts come from a JSON string passed in the intent
 * under "json". Step one shows a Delete button. Tapping it hides the bottom layout and reveals the
 * confirmation layout, where the user must type the server-supplied matching text. onCreate fills
 * matchingText and notmatched from the Step2 object, and the Set button reads both, so deletion
 * can only start once that parsing has succeeded. callDelete sends the stored user token through
 * the Retrofit api and hides the progress HUD in either callback.
 */
package com.zalmenex.vastufy.activities

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.databinding.ActivityDeleteAccountBinding
import com.zalmenex.vastufy.dialogs.ProgressHUD
import com.zalmenex.vastufy.models.Models
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.L
import com.zalmenex.vastufy.utils.NativeUtils
import com.zalmenex.vastufy.utils.gone
import com.zalmenex.vastufy.utils.gotoHomeActivity
import com.zalmenex.vastufy.utils.prefs
import com.zalmenex.vastufy.utils.visible
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteAccountActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDeleteAccountBinding
    /**
     * Stays empty if the JSON is blank, malformed or lacks Step2, and the Set button's check then
     * refuses to delete.
     */
    var matchingText: String = ""
    /**
     * Toasted on a mismatch; if parsing stopped before MismatchText, the toast shows empty text.
     */
    var notmatched: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // Start on step one: confirmation hidden, the Delete button's layout shown.
        binding.layDeleteConfirmation.gone()
        binding.layBottom.visible()

        binding.btnDelete.setOnClickListener { showDeleteAccount() }
        binding.ButtonSet.setOnClickListener {
            val enteredCode = binding.deleteCode.text
            // The typed code is trimmed and compared ignoring case, so " Delete " matches
            // "delete". With no server text to match, nothing is deleted.
            if (matchingText.isNotEmpty() && enteredCode.toString().trim().equals(matchingText, ignoreCase = true)) {
                callDelete()
            } else {
                Toast.makeText(this, notmatched, Toast.LENGTH_SHORT).show()
            }
        }
        binding.ButtonCancel.setOnClickListener { finish() }
        binding.tvCancel.setOnClickListener { finish() }

        // The fallback is a single space, not an empty string, so the isNotEmpty check passes and
        // JSONObject fails to parse it. The resulting JSONException is caught below, and the views
        // keep their layout defaults.
        val json = intent.getStringExtra("json") ?: " "
        L.m("json", json)
        try {
            if (json.isNotEmpty()) {
                val jsonObject = JSONObject(json)
                // getJSONObject and getString throw when a key is missing, so fields assigned
                // before the failing key keep their new values and later ones do not. For example,
                // a missing MismatchText still leaves matchingText set.
                val step1 = jsonObject.getJSONObject("Step1")
                val step2 = jsonObject.getJSONObject("Step2")
                binding.textViewTitle1.text = step1.getString("Title")
                binding.textaction1.text = step1.getString("Description")
                binding.btnDelete.text = step1.getString("ButtonText")
                binding.textViewTitle.text = step2.getString("Title")
                binding.textdesc.text = step2.getString("Description")
                matchingText = step2.getString("MatchingText")
                notmatched = step2.getString("MismatchText")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    private fun callDelete() {
        ProgressHUD.show(this)
        // The request is queued asynchronously; Retrofit on Android delivers the callbacks on the
        // main thread, so they can touch views and show toasts directly.
        val call = GetRetrofit.api().deleteaccount(prefs.userToken)
        call?.enqueue(object : Callback<Models.GeneralModel> {
            // On failure the progress indicator is hidden, the user is told to try again, and the
            // confirmation screen stays open.
            override fun onFailure(call: Call<Models.GeneralModel>, t: Throwable) {
                ProgressHUD.hide()
                t.printStackTrace()
                Toast.makeText(this@DeleteAccountActivity, getString(R.string.str_pls_try_again), Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<Models.GeneralModel>,
                response: Response<Models.GeneralModel>
            ) {
                ProgressHUD.hide()
                try {
                    // Only a successful response with SuccessFlag "Y" logs out and navigates home. Any
                    // other response shows the server's message, or try again, on the same screen.
                    if (response.isSuccessful && response.body()?.successFlag == "Y") {
                        // Logout runs before navigating so the home screen opens without the
                        // deleted account's session.
                        NativeUtils.logout(this@DeleteAccountActivity)
                        this@DeleteAccountActivity.gotoHomeActivity()
                    } else {
                        // ifEmpty turns a blank server message into null so the try-again string
                        // is shown instead.
                        Toast.makeText(this@DeleteAccountActivity, response.body()?.details?.message?.ifEmpty { null }
                            ?: getString(R.string.str_pls_try_again), Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        })
    }

    /**
     * Switches to step two by swapping which layout is visible; nothing is sent until the typed
     * text matches.
     */
    private fun showDeleteAccount(){
        binding.layDeleteConfirmation.visible()
        binding.layBottom.gone()
    }
}
