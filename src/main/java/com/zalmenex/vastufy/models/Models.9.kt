package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    class ProfilesListModel {

        class Details {
            /**
             * Gson matches each key by exact, case-sensitive name, so "lastUpdated" stays
             * camel-case while the other keys start upper-case. A key missing from the JSON leaves
             * its field null despite the non-null Kotlin type.
             */
            data class Item(
                @SerializedName("DirectionPlaceFlag")
                val directionPlaceFlag: String,
                @SerializedName("EditEnableFlag")
                val editEnableFlag: String,
                @SerializedName("EditLimit")
                val editLimit: String,
                @SerializedName("Gender")
                val gender: String,
                @SerializedName("lastUpdated")
                val lastUpdated: LastUpdatedX,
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
                data class LastUpdatedX(
                    @SerializedName("Date")
                    val date: String,
                    @SerializedName("DateDisplayText")
                    val dateDisplayText: String
                )
            }
        }
    }

    /**
     * SuccessFlag appears both here and inside Details, and each is read from its own level of the
     * JSON. All flags are kept as strings, so they are compared as text.
     */
    data class PurchaseModel(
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
         * This Details is a separate type from ProfilesListModel.Details, so the two are not
         * interchangeable.
         */
        data class Details(
            @SerializedName("PurchaseItems")
            val purchaseItems: List<PurchaseItem>,
            @SerializedName("SubscriptionFlag")
            val subscriptionFlag: String,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            data class PurchaseItem(
                @SerializedName("OrderId")
                val orderId: String,
                @SerializedName("PurchaseId")
                val purchaseId: String,
                @SerializedName("PurchaseToken")
                val purchaseToken: String
            )
        }
    }
}
