package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

// Holds the user register and user tips response models, with their nested detail,
// item and inner item classes.
class Models{
    data class UserRegisterModel(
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
    ){
        /**
         * Gson fills these fields reflectively rather than through the constructor, so a key
         * missing from the response leaves its field null despite the non-null type.
         */
        data class Details(
            @SerializedName("Email")
            val email: String,
            @SerializedName("MasterProfileId")
            val masterProfileId: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("UserToken")
            val userToken: String,
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String,
            @SerializedName("Message")
            val message: String,
            @SerializedName("UserName")
            val userName: String
        )
    }

    /**
     * The flags arrive as strings, so checks on them compare text rather than booleans.
     */
    data class UserTipsModel(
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
    ){
        /**
         * Items keeps the order of the JSON array, and an empty array gives an empty list.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ){
            data class Item(
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String,
                @SerializedName("VideoPath")
                val videoPath: String
            ){
                data class InnerItem(
                    @SerializedName("Description")
                    val description: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }
        }
    }
}
