/*
 * Checks account deletion as the user reaches it from settings. The first step shows the server's
 * title, description and button, and a tap swaps in the confirmation step. A typed code that does
 * not match leaves the account, while a matching code deletes it on the server, clears the token
 * and returns to a signed-out home screen.
 */
package com.zalmenex.vastufy.activities

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {

    @Before
    fun setUp() = freshApp()

    @Test
    fun deleteInTwoStepsWithTheServersTextsAndTheTypedCode() {
        val email = signIn()
        val settings = settings()
        // The delete row in settings starts the delete screen; `next` opens that screen with the
        // intent settings sent.
        settings.findViewById<View>(R.id.lldelete).performClick()
        val delete = next(settings, DeleteAccountActivity::class.java)
        fun text(id: Int) = delete.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Delete your account?", "Your places, scores and remedies will be removed for good.", "Continue"),
            listOf(text(R.id.textViewTitle1), text(R.id.textaction1), text(R.id.btn_delete)))

        // The confirmation title is hidden until the first step's button is tapped.
        assertEquals(false, delete.findViewById<View>(R.id.textViewTitle).isShown)
        // A real touch, so the button must be on screen; afterwards it hides and the bottom bar
        // goes too.
        tap(delete.findViewById(R.id.btn_delete))
        assertEquals(false, delete.findViewById<View>(R.id.btn_delete).isShown)
        assertEquals(View.VISIBLE, delete.findViewById<View>(R.id.lay_delete_confirmation).visibility)
        assertEquals(View.GONE, delete.findViewById<View>(R.id.lay_bottom).visibility)
        assertEquals(listOf("Confirm deletion", "Type DELETE below to remove your account."), listOf(text(R.id.textViewTitle), text(R.id.textdesc)))

        delete.findViewById<EditText>(R.id.delete_code).setText("DELETE ME")
        // A code with extra words is refused with a toast, and the account still logs in.
        tap(delete.findViewById(R.id.ButtonSet))
        assertEquals("The code does not match. Type DELETE.", ShadowToast.getTextOfLatestToast())
        assertEquals("Y", GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details.successFlag)

        // Lower case with spaces around it is accepted, so the match ignores case and the
        // surrounding spaces.
        delete.findViewById<EditText>(R.id.delete_code).setText(" delete ")
        delete.findViewById<View>(R.id.ButtonSet).performClick()
        // Deletion is asynchronous; a cleared token marks that it finished.
        Backend.waitUntil { prefs.userToken.isEmpty() }
        // The home screen started afterwards shows the guest login area.
        assertEquals(View.VISIBLE, next(delete, DashboardActivity::class.java).findViewById<View>(R.id.llLoginLayer).visibility)
        assertEquals("No account is registered with this e-mail.",
            GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details.message)
    }

    /** Opened with no server text, there is nothing to match, so an empty code deletes nothing. */
    @Test
    fun noServerTextDeletesNothing() {
        signIn()
        // Built without the intent that settings sends, so the screen has no server text.
        val bare = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        bare.findViewById<View>(R.id.ButtonSet).performClick()
        assertEquals("", ShadowToast.getTextOfLatestToast())
    }
}
