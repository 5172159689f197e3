package com.zalmenex.vastufy.retrofit

import com.zalmenex.vastufy.Backend
import com.zalmenex.vastufy.utils.prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendTest {

    @Before
    fun setUp() = Backend.start()

    @Test
    fun registerLoginPlaceThreePlacementsAndScore() {
        val api = GetRetrofit.api()
        val email = "asha${System.nanoTime()}@example.org"
        val registered = api.userRegister(email, "secret12", "Asha", "F", "", "19800", "Pune", "18.52", "73.85", "")
            .execute().body()!!
        assertEquals("Y", registered.details.successFlag)

        val login = api.userLogin(email, "secret12").execute().body()!!
        assertEquals("Y", login.details.successFlag)
        prefs.userToken = login.details.userToken

        val place = api.insertProfiles("Home").execute().body()!!
        val placeId = place.details.profileId
        assertTrue(placeId.isNotEmpty())

        val placements = """[{"Item":"KITCHEN","Position":"SE"},{"Item":"POOJA","Position":"NE"},{"Item":"BEDROOM","Position":"N"}]"""
        val stored = api.storeScore(placements, placeId, "N").execute().body()!!
        assertEquals("Y", stored.successFlag)
        assertEquals("[BEDROOM, KITCHEN, POOJA]",
            api.storeScore("", placeId, "N").execute().body()!!.details.items.map { it.elementsKey }.sorted().toString())

        val score = api.vaastuScore(placeId).execute().body()!!.details.items
            .flatMap { it.innerItems }.first { it.score.isNotEmpty() }
        assertEquals(stored.details.overAllScore, score.score)
        assertTrue(score.scoreLevel in listOf("FAIR", "GOOD", "VERY_GOOD", "EXCELLENT"))
    }
}
