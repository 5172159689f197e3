package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    //#region Settings

    data class SettingsModel(
        @SerializedName("Details")
        private val details: Details,
        @SerializedName("Message")
        private val message: String,
        @SerializedName("SuccessFlag")
        private val successFlag: String
    ) {
        /**
         * Gson sets these fields by reflection without running the constructor, so a key missing
         * from the JSON leaves a non-null String holding null at runtime. Flags and counts arrive
         * as strings, not booleans or numbers. Every field is private, so only code inside this
         * class can read them.
         */
        data class Details(
            @SerializedName("Items")
            private val items: List<Item>,
            @SerializedName("PrivacyPolicy")
            private val privacyPolicy: String,
            @SerializedName("LearnMoreLink")
            private val learnMoreLink: String,
            @SerializedName("ProfileCount")
            private val profileCount: String,
            @SerializedName("ReportEmail")
            private val reportEmail: String,
            @SerializedName("ShareSubject")
            private val shareSubject: String,
            @SerializedName("ShareText")
            private val shareText: String,
            @SerializedName("SuccessFlag")
            private val successFlag: String,
            @SerializedName("TermsService")
            private val termsService: String,
            @SerializedName("About")
            private val about: String,
            @SerializedName("MaximumCount")
            private val maxmumCount: String,
            @SerializedName("AddprofileFlag")
            private val addprofileFlag: String,
            @SerializedName("SubscriptionFlag")
            private val subscriptionFlag: String,
            @SerializedName("SubscriptionText")
            private val subscriptionText: String,
            @SerializedName("MasterProfileId")
            private val masterProfileId: String,
            @SerializedName("PrimaryPlacesFlag")
            private val primaryPlacesFlag: String,
            @SerializedName("PrimaryProfileFlag")
            private val primaryProfileFlag: String,
            @SerializedName("LogoutFlag")
            private val logoutFlag: String,
            @SerializedName("PremiumTitle")
            private val premiumTitle: String,
            @SerializedName("PremiumSubTitle")
            private val premiumSubTitle: String,
            @SerializedName("SubscriptionTitle")
            private val subscriptionTitle: String,
            @SerializedName("SettingsPremiumTitle")
            private val settingsPremiumTitle: String,
            @SerializedName("SettingsPremiumSubTitle")
            private val settingsPremiumSubTitle: String,
            @SerializedName("NoCompassSupport")
            private val noCompassSupport: String,
            @SerializedName("Instagram")
            private val instagram: String,
            @SerializedName("Facebook")
            private val facebook: String,
            @SerializedName("DeleteAccountSet")
            private val deleteAccountSet: DeleteAccountSet
        ) {
            // Unlike Details, these properties are public vals that callers can read directly.
            data class Item(
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Section")
                val section: String,
                @SerializedName("SubText")
                val subText: String,
                @SerializedName("Title")
                val title: String,
                @SerializedName("Items")
                val items: Items,
                @SerializedName("AdBannerFlag")
                val adBannerFlag: String,
                @SerializedName("AdButtonFlag")
                val adButtonFlag: String,
                @SerializedName("AdTextFlag")
                val adTextFlag: String
            ) {
                /**
                 * The key "Items" holds a different shape at each level: a list in Details, this
                 * object here, and a list of untyped values inside it. Gson fills List<Any> with
                 * its generic maps, lists, strings or Doubles, so callers must check each
                 * element's type.
                 */
                data class Items(
                    @SerializedName("Items")
                    private val items: List<Any>,
                    @SerializedName("Section")
                    private val section: String,
                    @SerializedName("SubText")
                    private val subText: String,
                    @SerializedName("Title")
                    private val title: String
                )
            }

            data class InnerItem(
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("Key")
                val key: String,
                @SerializedName("Title")
                val title: String
            )

            // Both steps share the one Step shape below.
            data class DeleteAccountSet(
                @SerializedName("Step1")
                val step1: Step,
                @SerializedName("Step2")
                val step2: Step
            ) {
                data class Step(
                    @SerializedName("Title")
                    val title: String,
                    @SerializedName("Description")
                    val description: String,
                    @SerializedName("ButtonText")
                    val buttonText: String,
                    @SerializedName("MatchingText")
                    val matchingText: String,
                    @SerializedName("MismatchText")
                    val mismatchText: String
                )
            }
        }
    }

    //#endregion

}
