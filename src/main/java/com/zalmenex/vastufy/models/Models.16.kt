package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {
    data class SettingsModel(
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
         * Counts and flags such as profileCount, maxmumCount and the Flag fields stay strings as
         * received, so callers parse or compare them as text. SuccessFlag is read here and on
         * SettingsModel as two separate values.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("PrivacyPolicy")
            val privacyPolicy: String,
            @SerializedName("LearnMoreLink")
            val learnMoreLink: String,
            @SerializedName("ProfileCount")
            val profileCount: String,
            @SerializedName("ReportEmail")
            val reportEmail: String,
            @SerializedName("ShareSubject")
            val shareSubject: String,
            @SerializedName("ShareText")
            val shareText: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("TermsService")
            val termsService: String,
            @SerializedName("About")
            val about: String = "",
            @SerializedName("MaximumCount")
            val maxmumCount: String = "",
            @SerializedName("AddprofileFlag")
            val addprofileFlag: String = "",
            @SerializedName("SubscriptionFlag")
            val subscriptionFlag: String = "",
            @SerializedName("SubscriptionText")
            val subscriptionText: String = "",
            @SerializedName("MasterProfileId")
            val masterProfileId: String = "",
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String = "",
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String = "",
            @SerializedName("LogoutFlag")
            val logoutFlag: String = "",
            @SerializedName("PremiumTitle")
            val premiumTitle: String = "",
            @SerializedName("PremiumSubTitle")
            val premiumSubTitle: String = "",
            @SerializedName("SubscriptionTitle")
            val subscriptionTitle: String = "",
            @SerializedName("SettingsPremiumTitle")
            val settingsPremiumTitle: String = "",
            @SerializedName("SettingsPremiumSubTitle")
            val settingsPremiumSubTitle: String = "",
            @SerializedName("NoCompassSupport")
            val noCompassSupport: String = "",
            @SerializedName("Instagram")
            val instagram: String = "",
            @SerializedName("Facebook")
            val facebook: String = "",
            @SerializedName("DeleteAccountSet")
            val deleteAccountSet: DeleteAccountSet
        ) {
            data class DeleteAccountSet(
                @SerializedName("Content")
                val content: String,
                @SerializedName("Title")
                val title: String
            )

            // Title is the only property here without a Kotlin default, so constructing an Item in
            // code needs at least a title.
            data class Item(
                @SerializedName("Title")
                val title: String,
                @SerializedName("Description")
                val description: String = "",
                @SerializedName("Image")
                val image : String = "",
                @SerializedName("Link")
                val link: String = "",
            )
        }
    }

}
