package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {


    /**
     * Gson fills these fields reflectively, bypassing the Kotlin constructor, so a key missing
     * from the response leaves a non-null property holding null. Keys match case-sensitively.
     */
    public data class SettingsModel (
        @SerializedName("Details"           ) val details           : Details,
        @SerializedName("ServerCurrentTime" ) val serverCurrentTime : String,
        @SerializedName("SuccessFlag"       ) val successFlag       : String,
        @SerializedName("Timezone"          ) val timezone          : String,
        @SerializedName("Tz"                ) val tz                : String
    )

    /**
     * The nesting mirrors the response: Details.Items is an array, and each element pairs a
     * Section with one Items object.
     */
    class ScoreDetailsModel(
        @SerializedName("Details") val details: Details
    ) {

        data class Details(
            @SerializedName("Items") val items: List<Item>
        ) {

            data class Item(
                @SerializedName("Section") val section: String,
                @SerializedName("Items") val items: Items
            ) {

                data class InnerItem(
                    @SerializedName("Description") val description: String,
                    @SerializedName("InsightsList") val insightsList: List<Insights>,
                    @SerializedName("lastUpdated") val lastUpdated: List<LastUpdated>,
                    @SerializedName("Score") val score: String,
                    @SerializedName("ScoreText") val scoreText: String,
                    @SerializedName("TitleText") val titleText: String,
                    @SerializedName("ScoreLevel") val scoreLevel: String
                ) {

                    data class Insights(
                        @SerializedName("DescriptionItems") val descriptionItems: DescriptionItems,
                        @SerializedName("Details") val details: String,
                        @SerializedName("Score") val score: String,
                        @SerializedName("Section") val section: String,
                        @SerializedName("ImagePath") val imagePath: String,
                        @SerializedName("ScoreDisplayDirection") val scoreDisplayDirection: String,
                        @SerializedName("DirectionElements") val directionElements: String
                    ) {

                        data class DescriptionItems(
                            @SerializedName("Color") val color: String,
                            @SerializedName("HighlightText") val highlightText: String,
                            @SerializedName("Text") val text: String
                        )
                    }

                    data class LastUpdated(
                        @SerializedName("Date") val date: String,
                        @SerializedName("DateDisplayText") val dateDisplayText: String
                    )
                }

                /**
                 * This is a single object per section, not a list, despite the plural name.
                 */
                data class Items(
                    @SerializedName("AdsSubTitle") val adsSubTitle: String,
                    @SerializedName("AdsTitle") val adsTitle: String,
                    @SerializedName("AdsType") val adsType: String,
                    @SerializedName("AdsUrl") val adsUrl: String,
                    @SerializedName("ImagePath") val imagePath: String
                )
            }
        }
    }

}
