package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

// Response models (GeneralModel, InsertProfilesModel, OnboardModel and their Details classes),
// each a data class whose fields map to the server's JSON keys through SerializedName.
class Models {


    /**
     * Gson fills these fields by reflection, so a key missing from the JSON leaves a non-null
     * String field holding null despite its declared type.
     */
    data class GeneralModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("ServerCurrentTime")
        val serverCurrentTime: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("Timezone")
        val timezone: String,
        @SerializedName("Tz")
        val tz: String
    ) {
        /**
         * Each model nests its own Details class, so refer to them qualified, as
         * GeneralModel.Details, to pick the right shape.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    data class InsertProfilesModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("ServerCurrentTime")
        val serverCurrentTime: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("Timezone")
        val timezone: String,
        @SerializedName("Tz")
        val tz: String
    ) {
        /**
         * Flags are kept as strings, not booleans, so compare them as text. This SuccessFlag is
         * separate from the one on the enclosing model.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("ProfileId")
            val profileId: String,
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String,
            @SerializedName("MasterFlag")
            val masterFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    data class OnboardModel(
        @SerializedName("Details")
        val details: Details,
        @SerializedName("ServerCurrentTime")
        val serverCurrentTime: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("Timezone")
        val timezone: String,
        @SerializedName("Tz")
        val tz: String
    ) {
        data class Details(
            @SerializedName("BoardUserToken")
            val boardUserToken: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("BoardProfileId")
            val boardProfileId: String,
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String
        )
    }
}
