/*
 * Checks the app-wide handling of a refused user. A login as an account the test server blocks
 * must start UserBlockActivity from the application context, show the server's message there and
 * leave the token empty. The intent is read from the application's queue of started activities and
 * awaited, because it follows the login answer.
 */
package com.zalmenex.vastufy.retrofit

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.R
import com.zalmenex.vastufy.activities.UserBlockActivity
import com.zalmenex.vastufy.activities.freshApp
import com.zalmenex.vastufy.activities.home
import com.zalmenex.vastufy.fragments.LoginSheetFragment
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalResponseHandlerTest {

    @Test
    fun aUserTheServerRefusesSeesUserBlockWithItsMessage() {
        freshApp()
        val home = home()
        home.findViewById<View>(R.id.txtLogin).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = home.supportFragmentManager.fragments.filterIsInstance<LoginSheetFragment>().single().requireView()
        // The test server answers a login with this e-mail by blocking the account.
        login.findViewById<EditText>(R.id.edtEmail).setText("blocked@vastufy.test")
        login.findViewById<EditText>(R.id.edtPassword).setText("secret12")
        login.findViewById<View>(R.id.btnLogin).performClick()

        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var block: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so block keeps the first one found
        // and later polls cannot overwrite it with null.
        Backend.waitUntil { block = block ?: app.nextStartedActivity; block != null }
        assertEquals(UserBlockActivity::class.java.name, block!!.component!!.className)
        val screen = Robolectric.buildActivity(UserBlockActivity::class.java, block).setup().get()
        assertEquals("This account has been suspended. Write to support@vastufy.test if you think this is a mistake.",
            screen.findViewById<TextView>(R.id.txtDescripton).text.toString())
        // The refused login leaves no token behind.
        assertEquals("", prefs.userToken)
    }
}
