package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {
    /**
     * Gson fills these by the quoted JSON keys and may skip the constructor, so a missing key
     * leaves null in a non-null property.
     */
    data class ProfilesListModel (

        @SerializedName("Details") val details : Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime : String,
        @SerializedName("SuccessFlag") val successFlag : String,
        @SerializedName("Timezone") val timezone : String,
        @SerializedName("Tz") val tz : String
    ) {

        /**
         * Counts and flags arrive as strings and must be parsed before numeric comparison.
         */
        data class Details (

            @SerializedName("AddprofileFlag") val addprofileFlag : String,
            @SerializedName("BoardUserFlag") val boardUserFlag : String,
            @SerializedName("FinalList") val finalList : List<Final>,
            @SerializedName("Items") val items : List<Item>,
            @SerializedName("MaximumCount") val maximumCount : String,
            @SerializedName("ProfileCount") val profileCount : String,
            @SerializedName("SuccessFlag") val successFlag : String
        )

        override fun toString(): String {
            return "ProfilesListModel(details=$details, serverCurrentTime=$serverCurrentTime, successFlag=$successFlag, timezone=$timezone, tz=$tz)"
        }
    }
}
