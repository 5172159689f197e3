package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {
    data class SignificanceModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        data class Details(
            @SerializedName("Items") val items: List<Item>,
            @SerializedName("SuccessFlag") val successFlag: String
        )
    }

    data class SignificanceListModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        data class Details(
            @SerializedName("Description") val description: String,
            @SerializedName("Items") val items: List<Item>,
            @SerializedName("SuccessFlag") val successFlag: String,
            @SerializedName("Title") val title: String
        ) {
            data class Item(
                @SerializedName("FullName") val fullName: String,
                @SerializedName("Image") val image: String,
                @SerializedName("Key") val key: String
            )
        }
    }

    class SettingsModel {
        /**
         * Every parameter has a default, so Kotlin emits a no-arg constructor and a payload
         * without "Items" ends up with an empty list.
         */
        class Details (@SerializedName("Items") private val items: List<Items> = arrayListOf()){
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
