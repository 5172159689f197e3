package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {


    /**
     * Gson builds these without running the constructor, so a key missing from the response leaves
     * a non-null property null at runtime.
     */
    data class CalidrationModel(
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
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            data class Item(
                @SerializedName("Description")
                val description: String,
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String
            )
        }
    }

    /**
     * Flags and scores are typed as String, so callers compare text rather than booleans or
     * numbers.
     */
    data class CategoryRemediesList(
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
         * "lastUpdated" is the one camelCase key here; giving it the PascalCase form of the others
         * would leave that list null.
         */
        data class Details(
            @SerializedName("EmptyMessage")
            val emptyMessage: String,
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("lastUpdated")
            val lastUpdated: List<LastUpdated>,
            @SerializedName("Score")
            val score: String,
            @SerializedName("ScoreText")
            val scoreText: String,
            @SerializedName("TitleText")
            val titleText: String,
            @SerializedName("ScoreLevel")
            val scoreLevel: String,
            @SerializedName("ProfileName")
            val profileName: String,
            @SerializedName("Title")
            val title: String
        )
    }


}
