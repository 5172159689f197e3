package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    // ---------- Remedies ----------
    class RemediesListModel(@SerializedName("SuccessFlag") val successFlag: String) {
        /**
         * Gson matches these keys case-sensitively, so "lastUpdated" must stay lower camel case
         * while the others stay capitalised. Properties can be renamed freely.
         */
        data class Details(
            @SerializedName("Items") val items: List<Item>,
            @SerializedName("lastUpdated") val lastUpdated: List<LastUpdated>,
            @SerializedName("ProfileName") val profileName: String,
            @SerializedName("Score") val score: String,
            @SerializedName("ScoreLevel") val scoreLevel: String,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {
            /**
             * Flags and scores are strings, not booleans or numbers. "Items" here is a single
             * object, not a list as in Details.
             */
            data class Item(
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("AdTextFlag") val adTextFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Items") val items: Items,
                @SerializedName("Section") val section: String,
                @SerializedName("Title") val title: String
            )
        }
    }
}
