package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    /**
     * Gson fills these fields by reflection and skips Kotlin's null checks, so a key missing from
     * the response leaves a non-null property holding null.
     */
    data class RemediesCompleteModel(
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
         * SuccessFlag is read separately here and on the outer response, and the two values can
         * differ.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String,
            @SerializedName("ProfileName")
            val profileName: String,
            @SerializedName("UndoTitle")
            val undoTitle: String,
            @SerializedName("UndoDescription")
            val undoDescription: String){
            data class Item(
                @SerializedName("InnerItems")
                val innerItems: InnerItems,
                @SerializedName("Section")
                val section: String) {
                /**
                 * Keys must match the JSON exactly; "lastUpdated" is lower camel case while the
                 * other keys start upper case.
                 */
                data class InnerItems(
                    @SerializedName("lastUpdated")
                    val lastUpdated: List<LastUpdated>,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("ScoreLevel")
                    val scoreLevel: String,
                    @SerializedName("ScoreText")
                    val scoreText: String,
                    @SerializedName("SubText")
                    val subText: String,
                    @SerializedName("Title")
                    val title: String
                ){
                    data class LastUpdated(
                        @SerializedName("Date")
                        val date: String,
                        @SerializedName("DateDisplayText")
                        val dateDisplayText: String
                    )
                }
            }
        }
    }
}
