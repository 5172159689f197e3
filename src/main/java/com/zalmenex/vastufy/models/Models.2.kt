package com.zalmenex.vastufy.models

import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.utils.deviceOffset
import com.zalmenex.vastufy.utils.getAndroidID
import com.zalmenex.vastufy.utils.prefs

/**
 * The nested class is not inner, so it needs no Models instance.
 */
class Models {

    /**
     * Defaults are evaluated on each construction, so an instance keeps the prefs, device offset
     * and Android ID from when it was built. Later pref changes don't reach it.
     */
    data class BranchJsonModel(
        var Id: Long = 0,
        var Feature: String = "",
        var Channel: String = "",
        var Campaign: String = "",
        var ClickTimestamp: Long = 0,
        var FirstSession: String = "false",
        var LinkTitle: String = "",
        var JsonInput: String = "",
        var EventType: String = "",
        var InstallFlag: String = "N",
        val SubscribedFlag: String = "N",
        // Empty when there is no app context or no Android ID
        val DeviceId: String = App.appContext?.let { getAndroidID(it) } ?: "",
        val Latitude: String = prefs.latitude,
        val Longitude: String = prefs.longitude,
        val LocationOffset: String = prefs.locationOffset,
        val UserToken: String = prefs.userToken,
        val DeviceOffset: String = deviceOffset.toString(),
        val AppVersion: String = "1.0.9",
        val Platform: String = "Android"
    )

}
