/*
 * Exercises the account settings sheets end to end against the local backend. sheet() goes from
 * settings into AccountSettingsActivity, taps a row and returns the single sheet of the given
 * type. send() fills the change-password form and returns the toast it shows. The tests then log
 * in directly through the API to confirm that the server stored the new name and password, or kept
 * the old password.
 */
package com.zalmenex.vastufy.activities

import android.os.Looper
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.fragments.ProfileCreateSheetFragment
import com.zalmenex.vastufy.fragments.SignUpSheetFragment
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    @Before
    fun setUp() = freshApp()

    /**
     * Each call opens a fresh settings and account screen, so the fragment found is the one this
     * tap added. single() fails if there are none or several.
     */
    private fun <T : DialogFragment> sheet(row: Int, type: Class<T>): T {
        val settings = settings()
        settings.findViewById<View>(R.id.llAccountSettings).performClick()
        val account = next(settings, AccountSettingsActivity::class.java)
        account.findViewById<View>(row).performClick()
        // Idling the main looper commits the sheet's fragment transaction before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle()
        return account.supportFragmentManager.fragments.filterIsInstance(type).single()
    }

    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id).setText(text)

    /** Fills the change-password form, sends it and waits for the toast it shows. */
    private fun SignUpSheetFragment.send(old: String, new: String, confirm: String): String {
        // Counting toasts before the click lets the wait end on a new toast even when its text
        // repeats an earlier one.
        val shown = ShadowToast.shownToastCount()
        type(R.id.edtOldPass, old); type(R.id.edtNewPassword, new); type(R.id.edtConfirmNewPass, confirm)
        requireView().findViewById<View>(R.id.btnChangePass).performClick()
        Backend.waitUntil { ShadowToast.shownToastCount() > shown }
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun changeUserNameAndPassword() {
        val email = signIn("Asha")
        // Tapping R.id.llAbout on the account screen opens the name sheet, prefilled with the name
        // used to sign in.
        val name = sheet(R.id.llAbout, ProfileCreateSheetFragment::class.java)
        assertEquals("Asha", name.requireView().findViewById<EditText>(R.id.edtName).text.toString())
        name.type(R.id.edtName, "Asha Rao")
        name.requireView().findViewById<View>(R.id.txtSave).performClick()
        // Waits until prefs hold the new name, then checks the toast shown with it.
        Backend.waitUntil { prefs.profileName == "Asha Rao" }
        assertEquals("Your name has been updated.", ShadowToast.getTextOfLatestToast())

        val password = sheet(R.id.rlChangePassword, SignUpSheetFragment::class.java)
        // SignUpSheetFragment doubles as the password form here, with the name field hidden and
        // the new password masked.
        assertEquals(false, password.requireView().findViewById<View>(R.id.edtName).isShown)
        assertTrue(password.requireView().findViewById<EditText>(R.id.edtNewPassword).transformationMethod is PasswordTransformationMethod)
        assertEquals("Your password has been changed.", password.send("secret12", "newpass1", "newpass1"))
        // A successful change dismisses the sheet.
        assertEquals(false, password.isAdded)
        // A fresh login with the new password returns the updated name, showing that both changes
        // reached the server.
        val login = GetRetrofit.api().userLogin(email, "newpass1").execute().body()!!.details
        assertEquals("Y" to "Asha Rao", login.successFlag to login.userName)
    }

    @Test
    fun passwordChangeRefusesAMismatchedConfirmationAndAWrongOldPassword() {
        val email = signIn()
        val password = sheet(R.id.rlChangePassword, SignUpSheetFragment::class.java)
        // Both refusals show their own message. The original password "secret12" still logs in
        // afterwards, so neither attempt changed anything.
        assertEquals("The passwords do not match", password.send("secret12", "newpass1", "newpass2"))
        assertEquals("Your current password is incorrect.", password.send("wrong1", "newpass1", "newpass1"))
        assertEquals("Y", GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details.successFlag)
    }
}
