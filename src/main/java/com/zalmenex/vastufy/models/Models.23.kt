package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Holds no state; it only groups the nested response classes.
 */
class Models {

    // Zone details response: the details block plus server time and timezone info.
    data class ZoneDetailsModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {

        /**
         * Gson fills these by reflection and ignores Kotlin nullability, so a missing "Items" key
         * leaves items null.
         */
        data class Details(
            @SerializedName("Items") val items: ArrayList<Item>,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {

            /**
             * JSON keys must match exactly, including the "HighLight" casing; property names can
             * change freely.
             */
            data class Item(
                @SerializedName("ImagePath") val imagePath: String,
                @SerializedName("Section") val section: String,
                @SerializedName("SubText") val subText: String,
                @SerializedName("Title") val title: String,
                @SerializedName("TitleHighLightText") val titleHighLightText: String
            )
        }
    }
}
