package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    /**
     * Gson fills these fields without running the Kotlin constructor, so a key missing from the
     * response leaves a non-null String property holding null at runtime.
     */
    data class RemediesDetailsModel(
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
            val items: Items,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Every value, including flags and scores, is kept as a String, so callers do any
             * numeric or boolean conversion. The key "Details" here is a String, not the nested
             * object of the same name.
             */
            data class Items(
                @SerializedName("BannerPath")
                val bannerPath: String,
                @SerializedName("CategoryText")
                val categoryText: String,
                @SerializedName("CompletedFlag")
                val completedFlag: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("Details")
                val details: String,
                @SerializedName("DirectionName")
                val directionName: String,
                @SerializedName("IconsPath")
                val iconsPath: String,
                @SerializedName("Id")
                val id: String,
                @SerializedName("NoteDescription")
                val noteDescription: String,
                @SerializedName("NoteDisplayFlag")
                val noteDisplayFlag: String,
                @SerializedName("PointsColor")
                val pointsColor: String,
                @SerializedName("Score")
                val score: String,
                @SerializedName("Scoretext")
                val scoretext: String,
                @SerializedName("LimitMessage")
                val limitMessage: String,
                @SerializedName("LimitMessageHighLight")
                val limitMessageHighLight: String,
                @SerializedName("DirectionPopupFlag")
                val directionPopupFlag: String,
                @SerializedName("DirectionCompletedPopupFlag")
                val directionCompletedPopupFlag: String
            )
        }
    }

    data class RemediesListModel(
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
            val emptyMessage: String,

            @SerializedName("Items")
            val items: List<Item>,

            val successFlag: String,

            @SerializedName("lastUpdated")
            val lastUpdated: List<LastUpdated>,

            @SerializedName("Score")
            val score: String,

            val scoreText: String,

            val titleText: String,

            val scoreLevel: String,

            @SerializedName("ProfileName")
            val profileName: String,

            val title: String
        )
    }
}
