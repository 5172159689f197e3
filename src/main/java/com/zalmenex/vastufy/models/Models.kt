package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

object Models {
    data class AboutModel(
        @SerializedName("Details") val details: Details, @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String, @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        data class Details(
            @SerializedName("ContentList") val contentList: List<Content>, @SerializedName("Items") val items: Items,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {
            /**
             * Description has no default, so Gson cannot call a no-argument constructor; a missing
             * Image, Title or Type then arrives as null rather than the empty-string default,
             * despite the non-null types.
             */
            data class Content(@SerializedName("Description") val description: String,
                               @SerializedName("Image") val image: String = "",
                               @SerializedName("Title") val title: String = "",
                               @SerializedName("Type") val type: String = "") {}

            data class Items(@SerializedName("Description") val description: String, @SerializedName("Title") val title: String)
        }
    }
}
