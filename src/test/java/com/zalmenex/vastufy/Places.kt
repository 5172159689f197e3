package com.zalmenex.vastufy

import com.zalmenex.vastufy.retrofit.GetRetrofit
import com.zalmenex.vastufy.utils.prefs
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.util.ReflectionHelpers

/** A fresh user signed in through the app's API, and its places. */
object Places {
    const val THREE = """[{"Item":"KITCHEN","Position":"SE"},{"Item":"LIVING","Position":"NE"},{"Item":"MAIN_DOOR","Position":"N"}]"""

    /**
     * The backend replacement and a fresh LocalBroadcastManager (its process-wide instance would
     * keep earlier tests' receivers).
     */
    fun start() {
        Backend.start()
        ReflectionHelpers.setStaticField(LocalBroadcastManager::class.java, "mInstance", null)
    }

    fun signedIn() {
        start()
        val email = "p${System.nanoTime()}@example.org"
        GetRetrofit.api().userRegister(email, "secret12", "Asha", "F", "", "19800", "Pune", "18.52", "73.85", "").execute()
        prefs.userToken = GetRetrofit.api().userLogin(email, "secret12").execute().body()!!.details.userToken
    }

    /** Signs in a fresh user with one place "Home" holding these placements; returns the place's id. */
    fun signedInWithPlace(vararg placements: String): String {
        signedIn()
        val id = GetRetrofit.api().insertProfiles("Home").execute().body()!!.details.profileId
        for (p in placements) GetRetrofit.api().storeScore(p, id, "N").execute()
        return id
    }
}
