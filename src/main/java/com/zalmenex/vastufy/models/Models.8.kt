package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {
    class ProfilesListModel {

        class Details(

            @SerializedName("Items") private val items: List<Item>
        ) {

            /**
             * Gson fills these fields by reflection, so a key absent from the JSON can leave a
             * non-null Kotlin property holding null.
             */
            data class Final(
                @SerializedName("AdBannerFlag")
                val adBannerFlag: String,
                @SerializedName("AdButtonFlag")
                val adButtonFlag: String,
                @SerializedName("AdTextFlag")
                val adTextFlag: String,
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Items")
                val items: Items,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String
            ) {
                /**
                 * Flags, coordinates, limits and scores arrive as strings; parse them before doing
                 * arithmetic or comparisons.
                 */
                data class InnerItem(
                    @SerializedName("DirectionPlaceFlag")
                    val directionPlaceFlag: String,
                    @SerializedName("EditEnableFlag")
                    val editEnableFlag: String,
                    @SerializedName("EditLimit")
                    val editLimit: String,
                    @SerializedName("Gender")
                    val gender: String,
                    @SerializedName("lastUpdated")
                    val lastUpdated: LastUpdated,
                    @SerializedName("Latitude")
                    val latitude: String,
                    @SerializedName("LimitText")
                    val limitText: String,
                    @SerializedName("LocationOffset")
                    val locationOffset: String,
                    @SerializedName("PinnedFlag")
                    val pinnedFlag: String,
                    @SerializedName("Place")
                    val place: String,
                    @SerializedName("ProfileId")
                    val profileId: String,
                    @SerializedName("ProfileName")
                    val profileName: String,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("ScoreLevel")
                    val scoreLevel: String,
                    @SerializedName("UserToken")
                    val userToken: String
                ) {
                    /**
                     * Its key is "lastUpdated" in lower camel case, unlike its sibling keys, so
                     * keep the casing when renaming.
                     */
                    data class LastUpdated(
                        @SerializedName("Date")
                        val date: String,
                        @SerializedName("DateDisplayText")
                        val dateDisplayText: String
                    )
                }

                /**
                 * At this level "Items" maps to a single object, while in Details the same key
                 * maps to a list.
                 */
                data class Items(
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }
        }
    }
}
