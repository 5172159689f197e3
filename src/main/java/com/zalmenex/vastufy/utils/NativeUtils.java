/*
 * Static helpers for Branch analytics and referral links, plus small preference, connectivity and
 * text-formatting utilities. branchEvent logs a purchase or trial start to Branch using location
 * and user fields read from UtilsKt.getPrefs(). For purchases it also logs a custom event named
 * after the purchase. It then passes a JSON summary to sendBranchJson, which adds it to the app's
 * Branch JSON and posts that to the backend through Retrofit. Every event reads the static
 * GOOGLE_ADID, which is empty until something assigns it. logout clears the stored user fields.
 */
package com.zalmenex.vastufy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalmenex.vastufy.App;
import com.zalmenex.vastufy.models.Models;
import com.zalmenex.vastufy.retrofit.GetRetrofit;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.SharingHelper;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ProductCategory;
import io.branch.referral.util.ShareSheetStyle;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class NativeUtils {
    /**
     * For a trial the event becomes START_TRIAL and price is forced to 0. Any exception is logged
     * and swallowed, so the caller never learns whether anything was sent.
     */
    public static void branchEvent(Context context, double price, String purchaseName, String productSKU, String transactionId, boolean bTrialEvent) {
        try {
            double lat = 0, lng = 0;
            BRANCH_STANDARD_EVENT eventName = BRANCH_STANDARD_EVENT.PURCHASE;
            if (bTrialEvent) {
                eventName = BRANCH_STANDARD_EVENT.START_TRIAL;
                price = 0;
            }
            // Coordinates are read only when a latitude is stored, and longitude is then parsed
            // too. If either value fails to parse, the exception jumps to the outer catch before
            // logEvent, so nothing at all is sent for this purchase.
            if (!UtilsKt.getPrefs().getLatitude().isEmpty()) {
                lat = Double.parseDouble(UtilsKt.getPrefs().getLatitude());
                lng = Double.parseDouble(UtilsKt.getPrefs().getLongitude());
            }

            // The stored city fills the first two address arguments and the country fills the last
            // two.
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle("vastufy in-app")
                    .setContentMetadata(new ContentMetadata()
                            .setAddress(UtilsKt.getPrefs().getCity(), UtilsKt.getPrefs().getCity()
                                    , UtilsKt.getPrefs().getState(), UtilsKt.getPrefs().getCountry(), UtilsKt.getPrefs().getCountry())
                            .setSku(productSKU)
                            .setProductName(purchaseName)
                            .setLocation(lat, lng)
                            .setProductBrand("Vastufy_android")
                            .setProductCategory(ProductCategory.APPAREL_AND_ACCESSORIES)
                            .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                            .setProductVariant("android_variant")
                            .setQuantity(1.0)
                            .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));

            BranchEvent branchEvent = new BranchEvent(eventName)
                    .setRevenue(price)
                    .setTransactionID(transactionId)
                    .addContentItems(branchUniversalObject)
                    .addCustomDataProperty("PurchaseName", purchaseName)
                    .addCustomDataProperty("DeviceId", UtilsKt.getAndroidID(App.Companion.getAppContext()))
                    .addCustomDataProperty("AppVersion", "1.0.9")
                    .addCustomDataProperty("Platform", "Android")
                    .addCustomDataProperty("UserToken", UtilsKt.getPrefs().getUserToken())
                    .addCustomDataProperty("Email", UtilsKt.getPrefs().getEmail())
                    .addCustomDataProperty("GOOGLE_ADID", GOOGLE_ADID);

            branchEvent.logEvent(context);
            // Only purchases also get the separate custom event named by purchaseName.
            if (!bTrialEvent) {
                logBranchEvent(context, purchaseName);
            }

            // The JSON upload has its own try, so a failure here cannot undo the Branch event
            // already logged. The server receives the event type as the first argument of
            // sendBranchJson, while the JSON's eventName field is always "PURCHASE". Revenue
            // becomes text, so a trial gives "0.0".
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("eventName", "PURCHASE");
                jsonObject.put("revenue", "" + price);
                jsonObject.put("currency", "");
                jsonObject.put("transaction_id", "" + transactionId);

                JSONObject customData = new JSONObject();
                customData.put("PurchaseName", purchaseName);
                customData.put("DeviceId", UtilsKt.getAndroidID(App.Companion.getAppContext()));
                customData.put("AppVersion", "1.0.9");
                customData.put("Platform", "Android");
                customData.put("UserToken", UtilsKt.getPrefs().getUserToken());
                customData.put("Email", UtilsKt.getPrefs().getEmail());
                customData.put("GOOGLE_ADID", GOOGLE_ADID);
                jsonObject.put("custom_data", customData);

                sendBranchJson(eventName.getName(), jsonObject);
            } catch (Exception e) {
                Timber.d(e);
            }
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Passes an empty viewedItem, so no ViewedItem property is added.
     */
    public static void logBranchEvent(Context context, String purchaseName) {
        logBranchEvent(context, purchaseName, "");
    }

    /**
     * Uses purchaseName itself as the event name. ViewedItem is added only when it is non-empty,
     * and a null viewedItem throws at isEmpty. The stored email doubles as the customer event
     * alias.
     */
    public static void logBranchEvent(Context context, String purchaseName, String viewedItem) {
        BranchEvent branchEvent = new BranchEvent(purchaseName);
        if (!viewedItem.isEmpty())
            branchEvent.addCustomDataProperty("ViewedItem", viewedItem);
        branchEvent.addCustomDataProperty("PurchaseName", purchaseName);
        branchEvent.addCustomDataProperty("DeviceId", UtilsKt.getAndroidID(App.Companion.getAppContext()));
        branchEvent.addCustomDataProperty("AppVersion", "1.0.9");
        branchEvent.addCustomDataProperty("Platform", "Android");
        branchEvent.addCustomDataProperty("UserToken", UtilsKt.getPrefs().getUserToken());
        branchEvent.addCustomDataProperty("Email", UtilsKt.getPrefs().getEmail());
        branchEvent.addCustomDataProperty("GOOGLE_ADID", GOOGLE_ADID);
        branchEvent.setCustomerEventAlias(UtilsKt.getPrefs().getEmail());
        branchEvent.logEvent(context);
    }

    /**
     * Shared mutable value that each event reads when it is built, so events logged before it is
     * set carry an empty string.
     */
    public static String GOOGLE_ADID = "";

    /**
     * The fresh-install flag is read and then set to "N" before the "~id" check. The first call
     * therefore uses up the flag even when nothing is sent.
     */
    public static void sendBranchJson(String eventName, JSONObject eventDetails) {
        try {
            JSONObject branch_json = App.Companion.getBranch_json();
            Models.BranchJsonModel deviceModel = new Models.BranchJsonModel();
            deviceModel.setInstallFlag(UtilsKt.getPrefs().isFreshInstall());
            UtilsKt.getPrefs().setFreshInstall("N");

            // If the Branch data has no "~id", nothing is posted.
            if (!branch_json.has("~id"))
                return;
            if (eventDetails != null)
                branch_json.put("EventDetails", eventDetails);
            deviceModel.setJsonInput(branch_json.toString());
            deviceModel.setEventType(eventName);
            // If a present field has the wrong type, for example a "~id" that can't be read as a
            // long, the remaining fields are skipped but the request is still sent.
            try {
                if (branch_json.has("~id"))
                    deviceModel.setId(branch_json.getLong("~id"));
                if (branch_json.has("~feature"))
                    deviceModel.setFeature(branch_json.getString("~feature"));
                if (branch_json.has("~channel"))
                    deviceModel.setChannel(branch_json.getString("~channel"));
                if (branch_json.has("~campaign"))
                    deviceModel.setCampaign(branch_json.getString("~campaign"));
                if (branch_json.has("+click_timestamp"))
                    deviceModel.setClickTimestamp(branch_json.getLong("+click_timestamp"));
                if (branch_json.has("+is_first_session"))
                    deviceModel.setFirstSession(branch_json.getBoolean("+is_first_session") + "");
                if (branch_json.has("$link_title"))
                    deviceModel.setLinkTitle(branch_json.getString("$link_title"));
            } catch (Exception e) {
                Timber.d(e);
            }

            // enqueue runs the request asynchronously, so this method returns before the backend
            // answers.
            Call<Models.ResponseModel> request = GetRetrofit.api().sendBranchJson(deviceModel);

            request.enqueue(new Callback<Models.ResponseModel>() {
                @Override
                public void onResponse(Call<Models.ResponseModel> call
                        , Response<Models.ResponseModel> response) {
                    // Retrofit calls onResponse for any HTTP reply, error statuses included, so
                    // the flag is set whenever the server answers at all.
                    App.Companion.setBranchJsonUploaded(true);
                }

                @Override
                public void onFailure(Call<Models.ResponseModel> call, Throwable t) {
                }
            });
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    public interface ListenerProfileDefaultLocation {
        void onSuccess();

        void onFailure();
    }

    /**
     * Builds a public referral object that carries the referrer's name, email and token as
     * metadata, with a campaign label containing the email, and opens Branch's share sheet. The
     * share callbacks are empty, so this method never sees whether or where the link was shared.
     */
    public static void genLink(Activity activity, String userName, String userEmail, String token) {
        try {
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setTitle("Check out the vastufy app")
                    .setContentDescription("Hi, l’ve been using this amazing app called vastufy which tells me if my day is Green, Amber or Red + many features that are personalized to help manage my time better - I think you’d like it, try it out and see for yourself :)")
                    .setContentImageUrl("https://api.homeapp.example/images/logo.png")
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .addContentMetadata("referredByName", userName)
                    .addContentMetadata("referredByEmail", userEmail)
                    .addContentMetadata("referredByUserToken", token);
            LinkProperties linkProperties = new LinkProperties()
                    .setCampaign("Referrals - Email = " + userEmail)
                    .addControlParameter("$desktop_url", "https://api.homeapp.example");

            ShareSheetStyle shareSheetStyle = new ShareSheetStyle(activity, "Check out the vastufy app",
                    "Hi, l’ve been using this amazing app called vastufy which tells me if my day is Green, Amber or Red + many features that are personalized to help manage my time better - I think you’d like it, try it out and see for yourself :) ")
                    .setCopyUrlStyle(activity.getDrawable(android.R.drawable.ic_menu_send), "Copy", "Added to clipboard")
                    .setMoreOptionStyle(activity.getDrawable(android.R.drawable.ic_menu_more), "Show more")
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.WHATS_APP)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.FACEBOOK_MESSENGER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.INSTAGRAM)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.TWITTER)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.EMAIL)
                    .addPreferredSharingOption(SharingHelper.SHARE_WITH.MESSAGE)
                    .setAsFullWidthStyle(true)
                    .setSharingTitle("Refer");

            branchUniversalObject.showShareSheet(activity,
                    linkProperties,
                    shareSheetStyle,
                    new Branch.BranchLinkShareListener() {
                        @Override
                        public void onShareLinkDialogLaunched() {
                        }

                        @Override
                        public void onShareLinkDialogDismissed() {
                        }

                        @Override
                        public void onLinkShareResponse(String sharedLink, String sharedChannel, BranchError error) {
                        }

                        @Override
                        public void onChannelSelected(String channelName) {
                        }
                    }, new Branch.IChannelProperties() {
                        // Every channel gets the same title and message, whatever channel is
                        // passed in.
                        @Override
                        public String getSharingTitleForChannel(String channel) {
                            return "Check out the vastufy app";
                        }

                        @Override
                        public String getSharingMessageForChannel(String channel) {
                            return "Hi, l’ve been using this amazing app called vastufy which tells me if my day is Green, Amber or Red + many features that are personalized to help manage my time better - I think you’d like it, try it out and see for yourself :)";
                        }
                    });
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * Pretty-prints JSON one character at a time, with one tab per nesting level. It does not
     * track quoted strings, so brackets and commas inside values also break lines. For example,
     * {"a":[1,2]} becomes a leading newline, then "{", then a line "\t"a":", then "\t[", then
     * "\t\t1," and "\t\t2", then "\t]" and "}".
     */
    public static String JsonAsString(String strData) {
        String strFormat = "";
        StringBuilder strJsonFormat = new StringBuilder();
        final String INDENT_STEP = "\t";
        char ch;
        for (int nLen = strData.length(), i = 0; i < nLen; i++) {
            ch = strData.charAt(i);
            switch (ch) {
                case '[':
                case '{':
                    strJsonFormat.append("\n").append(strFormat).append(ch).append("\n");
                    strFormat += INDENT_STEP;
                    strJsonFormat.append(strFormat);
                    break;
                case ']':
                case '}':
                    // Removes one tab of indentation. At depth zero nothing matches, so an extra
                    // closing bracket cannot make the indent negative.
                    strFormat = strFormat.replaceFirst(INDENT_STEP, "");
                    strJsonFormat.append("\n").append(strFormat).append(ch);
                    break;
                case ',':
                    strJsonFormat.append(ch).append("\n").append(strFormat);
                    break;
                default:
                    strJsonFormat.append(ch);
                    break;
            }
        }
        return strJsonFormat.toString();
    }

    /**
     * Reads the alarm time from the "DailyInsight_Pref" file and returns "8:00:00" when none has
     * been stored.
     */
    public static String getAlarm(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DailyInsight_Pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString("alarm_24f", "8:00:00");
    }

    public static void setAlarm(Context context, String data) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DailyInsight_Pref", Context.MODE_PRIVATE);
        // apply writes in the background, so an immediate getAlarm still sees the new value in
        // memory.
        sharedPreferences.edit().putString("alarm_24f", data).apply();
    }

    /**
     * Returns false when there is no active network or on any exception. A network that is still
     * connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                //noinspection ConstantConditions
                isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            // treated as no network
        }
        return isConnected;
    }

    /**
     * Empties the stored user, profile, board and flag values and the social login entries. An
     * exception partway through leaves the later values as they were.
     */
    public static void logout(Context context) {
        try {
            UtilsKt.getPrefs().setPushToken("");
            UtilsKt.getPrefs().setUserToken("");
            UtilsKt.getPrefs().setEmail("");
            UtilsKt.getPrefs().setProfileId("");
            UtilsKt.getPrefs().setProfileName("");
            UtilsKt.getPrefs().setProfileImage("");
            UtilsKt.getPrefs().setLastGoldenMomentNotificationTime("");
            UtilsKt.getPrefs().setBoardUserToken("");
            UtilsKt.getPrefs().setBoardProfileId("");
            UtilsKt.getPrefs().setBoardUserName("");
            UtilsKt.getPrefs().setPrimaryProfileFlag("");
            UtilsKt.getPrefs().setPrimaryPlacesFlag("");
            UtilsKt.getPrefs().setSubscriptionFlag("");
            UtilsKt.getPrefs().setAddprofileFlag("");
            UtilsKt.getPrefs().setMasterProfileId("");
            Pricing.clearAll();
            SharedPreferences sharedPreferences = context.getSharedPreferences("DailyInsight_Pref",
                    Context.MODE_PRIVATE);
            // Each line opens and applies its own edit, so the two keys are written separately.
            sharedPreferences.edit().putString("SNId", "").apply();
            sharedPreferences.edit().putString("SNAccessToken", "").apply();
        } catch (Exception e) {
            Timber.d(e);
        }
    }
}
