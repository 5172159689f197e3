package com.zalmenex.vastufy.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

class Models {
    @Keep
    class RemediesListModel {
        /**
         * Gson builds this without running the constructor, so a key missing from the JSON leaves
         * these non-null properties null anyway.
         */
        @Keep
        data class ResponseModel(

            @SerializedName("Details") var details: Details,
            @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
            @SerializedName("SuccessFlag") val success_flag: String,
            @SerializedName("Timezone") val timezone: String,
            @SerializedName("Tz") val _tz: String
        )

        /**
         * All fields are nullable with null defaults, so an absent key reads as null here rather
         * than failing later.
         */
        @Keep
        class Details {
            @SerializedName("SuccessFlag") var success_flag: String? = null
            @SerializedName("LastUpdated") private var lastUpdated: LastUpdated? = null
            @SerializedName("SuggestionList") var suggestionList: List<String>? = null
            @SerializedName("TypesAndReversedTypes") var typesAndReversedTypes: List<TypesAndReversedType>? = null
            @SerializedName("NextAcharyaDateDisplayText") var nextAcharyaDateDisplayText: String? = null

            @Keep
           data class TypesAndReversedType(

                @SerializedName("Type") val type: String,
                @SerializedName("ReversedType") val reversedType: String
            )

            @Keep
            data class LastUpdated(
                @SerializedName("Date") val date: String,
                @SerializedName("DateDisplayText") val dateDisplayText: String
            )
        }
    }

    /**
     * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can
     * call. Keys missing from the JSON then stay as empty strings instead of null.
     */
    @Keep
    data class ResponseModel(
        val SuccessFlag: String = "",
        val ServerCurrentTime: String = "",
        val Timezone: String = "",
        val Tz: String = ""
    )

    @Keep
    data class ScoreDetailsModel(

        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        @Keep
        data class Details(

            @SerializedName("Items") val items: List<Item>,
            @SerializedName("ScoreCategory") val scoreCategory: List<String>,
            @SerializedName("SuccessFlag") val successFlag: String,
            @SerializedName("PrimaryProfileFlag") val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag") val primaryPlacesFlag: String,
            @SerializedName("ProfileName") val profileName: String
        ) {
            @Keep
            data class Item(

                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String,
                @SerializedName("Items") val items: Items,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("AdTextFlag") val adTextFlag: String,
                @SerializedName("Title") val title: String
            )
        }
    }

}
