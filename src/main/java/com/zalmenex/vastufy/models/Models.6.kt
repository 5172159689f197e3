package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

// Response models with their nested detail and item types.
class Models {
    data class OurAppListModel(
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
            /**
             * Gson does not run Kotlin null checks, so a key missing from the response leaves a
             * non-null String here holding null at runtime.
             */
            data class Item(
                @SerializedName("AndroidDownloadLink")
                val androidDownloadLink: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("IOSDownloadLink")
                val iOSDownloadLink: String,
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("Title")
                val title: String
            )
        }
    }

    /**
     * Same outer keys as OurAppListModel; only the nested Details and Item types differ.
     */
    data class PlacesModel(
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
            val items: ArrayList<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Keys such as ImagePath_WB and Item_Full_Name match only with their exact casing and
             * underscores.
             */
            data class Item(
                @SerializedName("Item")
                val item: String,
                @SerializedName("Key")
                val key: String,
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("ImagePath_WB")
                val imagePath_WB: String,
                @SerializedName("Item_Full_Name")
                val item_Full_Name: String
            )
        }
    }

    data class ProfilesListModel(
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
    )

}
