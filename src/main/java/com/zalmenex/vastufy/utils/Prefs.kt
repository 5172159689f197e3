/*
 * Keeps the app's settings, flags, cached server text, location, purchase values and timestamps as
 * key–value pairs in one private SharedPreferences file. Each property is a thin wrapper. Its
 * getter reads one key with a fixed fallback, and its setter opens a fresh editor, writes that key
 * and calls apply. Apply updates the in-memory values at once and saves them to disk in the
 * background. The class keeps no state beyond the SharedPreferences handle, so every read sees the
 * latest write made through that handle. Only the email setter does more: it also passes a
 * non-empty address to Firebase Crashlytics and Analytics as the user id.
 */
package com.zalmenex.vastufy.utils

import android.content.Context
import android.content.SharedPreferences

import com.zalmenex.vastufy.App

import timber.log.Timber

/**
 * The Context is used only to open the store and is not kept as a field. Property names and stored
 * keys often differ in case or wording. A property can be renamed freely, but its key string must
 * stay the same or existing values will read back as their fallbacks.
 */
class Prefs(context: Context) {

    /**
     * Every property below reads and writes this one file, so renaming it would make all stored
     * values read back as their defaults.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("vastufy_prefs", Context.MODE_PRIVATE)

    /**
     * The first-time markers fall back to false, so on a fresh store each one reads false until
     * something sets it to true. The trailing semicolons on these four getters have no effect.
     */
    var  firstTimeIntroScreen: Boolean
        get() = prefs.getBoolean("firstTimeIntroScreen", false);
        set(value) = prefs.edit().putBoolean("firstTimeIntroScreen", value).apply()

    var  firstTimeLocationScreen: Boolean
        get() = prefs.getBoolean("firstTimeLocationScreen", false);
        set(value) = prefs.edit().putBoolean("firstTimeLocationScreen", value).apply()

    var  timelineNewTagViewed: Boolean
        get() = prefs.getBoolean("timelineNewTagViewed", false);
        set(value) = prefs.edit().putBoolean("timelineNewTagViewed", value).apply()
    var  canReadEvents: Boolean
        get() = prefs.getBoolean("canReadEvents", false);
        set(value) = prefs.edit().putBoolean("canReadEvents", value).apply()

    /**
     * The getter falls back to an empty string when no email is stored. The elvis only satisfies
     * the nullable return type of getString, because a non-null default is passed and the setter
     * never stores null.
     */
    var email: String
        get() = prefs.getString("email", "") ?: ""
        set(value) {
            // The address is saved before the two service calls, so the stored value is in place
            // even if both of them throw.
            prefs.edit().putString("email", value).apply()
            // An empty value, such as one written to clear the email, is stored but not passed on.
            // Any user id already given to the two services is left as it was.
            if(value.isNotEmpty()) {
                try {
                    // Crashlytics is reached through a nullable reference, so when that reference
                    // is null this call is simply skipped. Any exception is only logged at debug
                    // level through Timber and then dropped.
                    App.firebaseCrashlytics?.setUserId(value)
                } catch (e: Exception) {
                    Timber.d(e)
                }
                // A separate try block means a failure in the Crashlytics call cannot stop the
                // Analytics call, and the reverse also holds.
                try {
                    App.mFirebaseAnalytics.setUserId(value)
                }catch (e: Exception) {
                    Timber.d(e)
                }
            }

        }

    /**
     * Unlike most string values here, the two social links fall back to fixed non-empty addresses.
     * Callers therefore get a usable link before any value has been stored.
     */
    var instaLink: String
        get() = prefs.getString("InstaLink", "https://www.instagram.com/exampleapp/") ?: "https://www.instagram.com/exampleapp/"
        set(value) = prefs.edit().putString("InstaLink", value).apply()

    var facebookLink: String
        get() = prefs.getString("FacebookLink", "https://www.facebook.com/exampleapp") ?: "https://www.facebook.com/exampleapp"
        set(value) = prefs.edit().putString("FacebookLink", value).apply()

    /**
     * For this and the many other strings with an empty fallback, the getter cannot tell a key
     * that was never set from one set to an empty string. Both read back as "".
     */
    var userToken:String
        get() = prefs.getString("userToken", "") ?: ""
        set(value) = prefs.edit().putString("userToken", value).apply()

    var purchaseItems:String
        get() = prefs.getString("PurchaseItems", "") ?: ""
        set(value) = prefs.edit().putString("PurchaseItems", value).apply()


    /**
     * Yes/no values in this group are stored as strings with "N" as the fallback. A reader must
     * compare the text rather than test a Boolean, and nothing here limits the stored text to "Y"
     * or "N".
     */
    var subscriptionFlag: String
        get() = prefs.getString("SubscriptionFlag", "N") ?: "N"
        set(value) = prefs.edit().putString("SubscriptionFlag", value).apply()

    var addprofileFlag: String
        get() = prefs.getString("AddprofileFlag", "N") ?: "N"
        set(value) = prefs.edit().putString("AddprofileFlag", value).apply()

    var subscriptionText: String
        get() = prefs.getString("SubscriptionText", "") ?: ""
        set(value) = prefs.edit().putString("SubscriptionText", value).apply()

    var subscriptionTitle: String
        get() = prefs.getString("SubscriptionTitle", "") ?: ""
        set(value) = prefs.edit().putString("SubscriptionTitle", value).apply()

    var settingsPremiumTitle: String
        get() = prefs.getString("SettingsPremiumTitle", "") ?: ""
        set(value) = prefs.edit().putString("SettingsPremiumTitle", value).apply()

    var settingsPremiumSubTitle: String
        get() = prefs.getString("SettingsPremiumSubTitle", "") ?: ""
        set(value) = prefs.edit().putString("SettingsPremiumSubTitle", value).apply()

    var shareSubject: String
        get() = prefs.getString("ShareSubject", "") ?: ""
        set(value) = prefs.edit().putString("ShareSubject", value).apply()

    var reportEmail: String
        get() = prefs.getString("ReportEmail", "") ?: ""
        set(value) = prefs.edit().putString("ReportEmail", value).apply()

    var shareText: String
        get() = prefs.getString("ShareText", "") ?: ""
        set(value) = prefs.edit().putString("ShareText", value).apply()

    var boardUserToken:String
        get() = prefs.getString("BoardUserToken", "") ?: ""
        set(value) = prefs.edit().putString("BoardUserToken", value).apply()

    var termsService: String
        get() = prefs.getString("TermsService", "") ?: ""
        set(value) = prefs.edit().putString("TermsService", value).apply()

    var privacyPolicy: String
        get() = prefs.getString("PrivacyPolicy", "") ?: ""
        set(value) = prefs.edit().putString("PrivacyPolicy", value).apply()

    var learnMoreLink: String
        get() = prefs.getString("LearnMoreLink", "") ?: ""
        set(value) = prefs.edit().putString("LearnMoreLink", value).apply()

    /**
     * The About value falls back to a fixed address rather than an empty string. It is never blank
     * unless some caller stores an empty string.
     */
    var about: String
        get() = prefs.getString("About", "https://app.example/terms") ?: "https://app.example/terms"
        set(value) = prefs.edit().putString("About", value).apply()

    var boardProfileId:String
        get() = prefs.getString("BoardProfileId", "") ?: ""
        set(value) = prefs.edit().putString("BoardProfileId", value).apply()

    var boardUserName:String
        get() = prefs.getString("BoardUserName", "") ?: ""
        set(value) = prefs.edit().putString("BoardUserName", value).apply()
    var primaryProfileFlag: String
        get() = prefs.getString("PrimaryProfileFlag", "N") ?: "N"
        set(value) = prefs.edit().putString("PrimaryProfileFlag", value).apply()

    var primaryPlacesFlag: String
        get() = prefs.getString("PrimaryPlacesFlag", "N") ?: "N"
        set(value) = prefs.edit().putString("PrimaryPlacesFlag", value).apply()

    var logoutFlag: String
        get() = prefs.getString("LogoutFlag", "N") ?: "N"
        set(value) = prefs.edit().putString("LogoutFlag", value).apply()

    var premiumTitle: String
        get() = prefs.getString("PremiumTitle", "") ?: ""
        set(value) = prefs.edit().putString("PremiumTitle", value).apply()

    var premiumSubTitle: String
        get() = prefs.getString("PremiumSubTitle", "") ?: ""
        set(value) = prefs.edit().putString("PremiumSubTitle", value).apply()

    /**
     * The redeem fallback is a bare host with no scheme, and it is returned exactly as written.
     */
    var redeemUrl: String
        get() = prefs.getString("RedeemUrl", "redeem.example") ?: "redeem.example"
        set(value) = prefs.edit().putString("RedeemUrl", value).apply()

    var pushToken: String
        get() = prefs.getString("pushToken", "") ?: ""
        set(value) = prefs.edit().putString("pushToken", value).apply()

    var channelId:String
        get() = prefs.getString("channelId", "") ?: ""
        set(value) = prefs.edit().putString("channelId", value).apply()

    var profileId:String
        get() = prefs.getString("profileId", "") ?: ""
        set(value) = prefs.edit().putString("profileId", value).apply()

    var masterProfileId:String
        get() = prefs.getString("masterProfileId", "") ?: ""
        set(value) = prefs.edit().putString("masterProfileId", value).apply()

    var tooltipShown: String
        get() = prefs.getString("TooltipShown", "") ?: ""
        set(value) = prefs.edit().putString("TooltipShown", value).apply()

    var noCompassSupport: String
        get() = prefs.getString("NoCompassSupport", "") ?: ""
        set(value) = prefs.edit().putString("NoCompassSupport", value).apply()

    /**
     * Reads "N" until something stores another value, like the other string flags.
     */
    var getStarted: String
        get() = prefs.getString("GetStarted", "N") ?: "N"
        set(value) = prefs.edit().putString("GetStarted", value).apply()

    var primaryLocationOffset:String
        get() = prefs.getString("primaryLocationOffset", "") ?: ""
        set(value) = prefs.edit().putString("primaryLocationOffset", value).apply()
    var primaryLatitude:String
        get() = prefs.getString("primaryLatitude", "") ?: ""
        set(value) = prefs.edit().putString("primaryLatitude", value).apply()
    var primaryLongitude:String
        get() = prefs.getString("primaryLongitude", "") ?: ""
        set(value) = prefs.edit().putString("primaryLongitude", value).apply()
    var primaryPlace:String
        get() = prefs.getString("primaryPlace", "") ?: ""
        set(value) = prefs.edit().putString("primaryPlace", value).apply()
    /**
     * Counts are strings that fall back to "0". A caller converting with toInt gets 0 on a fresh
     * store, but a stored empty or non-numeric string would throw on that conversion.
     */
    var profileCount:String
        get() = prefs.getString("profileCount", "0") ?: "0"
        set(value) = prefs.edit().putString("profileCount", value).apply()
    var maxProfileCount:String
        get() = prefs.getString("maxProfileCount", "0") ?: "0"
        set(value) = prefs.edit().putString("maxProfileCount", value).apply()

    var profileName:String
        get() = prefs.getString("profileName", "") ?: ""
        set(value) = prefs.edit().putString("profileName", value).apply()

    var profileImage:String
        get() = prefs.getString("profileImage", "") ?: ""
        set(value) = prefs.edit().putString("profileImage", value).apply()

    var muhurthaTitle:String
        get() = prefs.getString("muhurthaTitle", "") ?: ""
        set(value) = prefs.edit().putString("muhurthaTitle", value).apply()

    /**
     * This value is stored under appUserMode, not userMode. Any lookup through the raw prefs
     * handle must use that key.
     */
    var userMode:String
        get() = prefs.getString("appUserMode", "") ?: ""
        set(value) = prefs.edit().putString("appUserMode", value).apply()

    var  transitMode:String
        get() = prefs.getString("transitMode", "") ?: ""
        set(value) = prefs.edit().putString("transitMode", value).apply()


    /**
     * These feature switches fall back to true, so each feature reads as on until something
     * explicitly stores false.
     */
    var isDeviceLocationEnabled: Boolean
        get() = prefs.getBoolean("isDeviceLocationEnabled", true)
        set(value) = prefs.edit().putBoolean("isDeviceLocationEnabled", value).apply()

    var isPanchapakshiEnabled: Boolean
        get() = prefs.getBoolean("isPanchapakshiEnabled", true)
        set(value) = prefs.edit().putBoolean("isPanchapakshiEnabled", value).apply()

    var isHoraEnabled: Boolean
        get() = prefs.getBoolean("isHoraEnabled", true)
        set(value) = prefs.edit().putBoolean("isHoraEnabled", value).apply()

    var isMomentsEnabled: Boolean
        get() = prefs.getBoolean("isMomentsEnabled", true)
        set(value) = prefs.edit().putBoolean("isMomentsEnabled", value).apply()


    /**
     * The current-location fields parallel the primary-location ones but use separate keys.
     * Writing one set leaves the other untouched.
     */
    var  latitude:String
        get() = prefs.getString("latitude", "") ?: ""
        set(value) = prefs.edit().putString("latitude", value).apply()

    var longitude:String
        get() = prefs.getString("longitude", "") ?: ""
        set(value) = prefs.edit().putString("longitude", value).apply()

    var locationOffset:String
        get() = prefs.getString("locationOffset", "") ?: ""
        set(value) = prefs.edit().putString("locationOffset", value).apply()

    var city:String
        get() = prefs.getString("city", "") ?: ""
        set(value) = prefs.edit().putString("city", value).apply()

    var state:String
        get() = prefs.getString("state", "") ?: ""
        set(value) = prefs.edit().putString("state", value).apply()

    var country:String
        get() = prefs.getString("country", "") ?: ""
        set(value) = prefs.edit().putString("country", value).apply()

    /**
     * Timestamps read 0 until first written. Until then, the current time minus the stored value
     * simply equals the current time, which gives a very large gap in any elapsed-time check.
     */
    var  locationLastUpdateTimeStamp: Long
        get() = prefs.getLong("locationLastUpdateTimeStamp",0)
        set(value) =  prefs.edit().putLong("locationLastUpdateTimeStamp", value).apply()

    var  localNotificationLastUpdateTimeStamp: Long
        get() = prefs.getLong("localNotificationLastUpdateTimeStamp",0)
        set(value) =  prefs.edit().putLong("localNotificationLastUpdateTimeStamp", value).apply()

    /**
     * The stored key keeps a get prefix that the property name drops.
     */
    var  otherPlatformsPacksTimeStamp: Long
        get() = prefs.getLong("getOtherPlatformsPacksTimeStamp",0)
        set(value) =  prefs.edit().putLong("getOtherPlatformsPacksTimeStamp", value).apply()

    var  updatePriceTimeStamp: Long
        get() = prefs.getLong("updatePriceTimeStamp",0)
        set(value) =  prefs.edit().putLong("updatePriceTimeStamp", value).apply()

    /**
     * The viewed markers fall back to true, the reverse of the first-time markers above. A screen
     * reads as already viewed until something writes false.
     */
    var isDayViewed: Boolean
        get() = prefs.getBoolean("isDayViewed", true)
        set(value) = prefs.edit().putBoolean("isDayViewed", value).apply()

    var isGraphViewed: Boolean
        get() = prefs.getBoolean("isGraphViewed", true)
        set(value) = prefs.edit().putBoolean("isGraphViewed", value).apply()

    var isHomeViewed: Boolean
        get() = prefs.getBoolean("isHomeViewed", true)
        set(value) = prefs.edit().putBoolean("isHomeViewed", value).apply()

    var isPlannerViewed: Boolean
        get() = prefs.getBoolean("isPlannerViewed", true)
        set(value) = prefs.edit().putBoolean("isPlannerViewed", value).apply()

    var isRitualsViewed: Boolean
        get() = prefs.getBoolean("isRitualsViewed", true)
        set(value) = prefs.edit().putBoolean("isRitualsViewed", value).apply()


    var fcmToken:String
        get() = prefs.getString("fcmToken", "") ?: ""
        set(value) = prefs.edit().putString("fcmToken", value).apply()

    /**
     * Falls back to "N", so this reads as not sent until a caller stores another value.
     */
    var tokenSent: String
        get() = prefs.getString("TokenSent", "N") ?: "N"
        set(value) = prefs.edit().putString("TokenSent", value).apply()

    var  deferredDeeplink:String
        get() = prefs.getString("deferredDeeplink", "") ?: ""
        set(value) = prefs.edit().putString("deferredDeeplink", value).apply()

    /**
     * This is the only string flag here whose fallback is "Y". A store with no value for this key
     * reads as a fresh install.
     */
    var  isFreshInstall:String
        get() = prefs.getString("isFreshInstall", "Y") ?: "Y"
        set(value) = prefs.edit().putString("isFreshInstall", value).apply()

    var horaNotificationText:String
        get() = prefs.getString("horaNotificationText", "") ?: ""
        set(value) = prefs.edit().putString("horaNotificationText", value).apply()

    var  panchaPakshiNotificationText:String
        get() = prefs.getString("PanchaPakshiNotificationText", "") ?: ""
        set(value) = prefs.edit().putString("PanchaPakshiNotificationText", value).apply()

    var momentsNotificationText:String
        get() = prefs.getString("momentsNotificationText", "") ?: ""
        set(value) = prefs.edit().putString("momentsNotificationText", value).apply()

    /**
     * Both snooze bounds fall back to 0, so when neither has been set the start and end are equal.
     */
    var snoozeStartTime: Long
        get() = prefs.getLong("snoozeStartTime",0)
        set(value) =  prefs.edit().putLong("snoozeStartTime", value).apply()

    var snoozeEndTime: Long
        get() = prefs.getLong("snoozeEndTime",0)
        set(value) =  prefs.edit().putLong("snoozeEndTime", value).apply()

    /**
     * This time is kept as text, not as a Long like the timestamps above. Its format is whatever
     * the caller writes.
     */
    var lastGoldenMomentNotificationTime:String
        get() = prefs.getString("lastGoldenMomentNotificationTime", "") ?: ""
        set(value) = prefs.edit().putString("lastGoldenMomentNotificationTime", value).apply()

    var dummyQueryParamHome:String
        get() = prefs.getString("dummyQueryParamHome", "") ?: ""
        set(value) = prefs.edit().putString("dummyQueryParamHome", value).apply()

    var trialStatusFlag:String
        get() = prefs.getString("TrialStatusFlag", "") ?: ""
        set(value) = prefs.edit().putString("TrialStatusFlag", value).apply()

    var trialExpiredDateTime:String
        get() = prefs.getString("TrialExpiredDateTime", "") ?: ""
        set(value) = prefs.edit().putString("TrialExpiredDateTime", value).apply()

    var AWSBucketName:String
        get() = prefs.getString("AWSBucketName", "") ?: ""
        set(value) = prefs.edit().putString("AWSBucketName", value).apply()

    var AWSAccessKey:String
        get() = prefs.getString("AWSAccessKey", "") ?: ""
        set(value) = prefs.edit().putString("AWSAccessKey", value).apply()

    var AWSSecretKey:String
        get() = prefs.getString("AWSSecretKey", "") ?: ""
        set(value) = prefs.edit().putString("AWSSecretKey", value).apply()

    /**
     * The price fields fall back to a currency code and fixed display strings, while each Micros
     * partner falls back to "0". With no stored prices, a caller sees a priced label but a zero
     * micros amount.
     */
    var localCurrencyType:String
        get() = prefs.getString("localCurrencyType", "USD") ?: "USD"
        set(value) = prefs.edit().putString("localCurrencyType", value).apply()

    /**
     * In a Kotlin string literal, a $ followed by a digit does not start a template. These
     * fallbacks therefore hold the dollar sign as a literal character.
     */
    var singleprofilepack:String
        get() = prefs.getString("singleprofilepack", "$19.99") ?: "$19.99"
        set(value) = prefs.edit().putString("singleprofilepack", value).apply()

    var singleprofilepackMicros:String
        get() = prefs.getString("singleprofilepackMicros", "0") ?: "0"
        set(value) = prefs.edit().putString("singleprofilepackMicros", value).apply()

    var threeprofilepack:String
        get() = prefs.getString("threeprofilepack", "$29.99") ?: "$29.99"
        set(value) = prefs.edit().putString("threeprofilepack", value).apply()

    var threeprofilepackMicros:String
        get() = prefs.getString("threeprofilepackMicros", "0") ?: "0"
        set(value) = prefs.edit().putString("threeprofilepackMicros", value).apply()

    var sixprofilepack:String
        get() = prefs.getString("sixprofilepack", "$49.99") ?: "$49.99"
        set(value) = prefs.edit().putString("sixprofilepack", value).apply()

    var sixprofilepackMicros:String
        get() = prefs.getString("sixprofilepackMicros", "0") ?: "0"
        set(value) = prefs.edit().putString("sixprofilepackMicros", value).apply()

    var unlimitedprofilepack:String
        get() = prefs.getString("unlimitedprofilepack", "$9.99") ?: "$9.99"
        set(value) = prefs.edit().putString("unlimitedprofilepack", value).apply()

    var unlimitedprofilepackMicros:String
        get() = prefs.getString("unlimitedprofilepackMicros", "0") ?: "0"
        set(value) = prefs.edit().putString("unlimitedprofilepackMicros", value).apply()

    /**
     * The purchase token, product id and order id are separate keys written by separate apply
     * calls, so they are not updated as one unit. A reader between those writes can see a mix of
     * old and new values.
     */
    var purchaseToken: String
        get() = prefs.getString("PurchaseToken", "") ?: ""
        set(value) = prefs.edit().putString("PurchaseToken", value).apply()

    var productId: String
        get() = prefs.getString("ProductId", "") ?: ""
        set(value) = prefs.edit().putString("ProductId", value).apply()

    var orderId: String
        get() = prefs.getString("OrderId", "") ?: ""
        set(value) = prefs.edit().putString("OrderId", value).apply()

    var deleteAccountSet: String
        get() = prefs.getString("DeleteAccountSet", "") ?: ""
        set(value) = prefs.edit().putString("DeleteAccountSet", value).apply()

    /**
     * Both notification markers fall back to false, so a cleared store reads false for each until
     * something sets it.
     */
    var  notificationScreen: Boolean
        get() = prefs.getBoolean("notificationScreen", false)
        set(value) = prefs.edit().putBoolean("notificationScreen", value).apply()

    var  notificationPermission: Boolean
        get() = prefs.getBoolean("notificationPermission", false)
        set(value) = prefs.edit().putBoolean("notificationPermission", value).apply()
}
