/*
 * Maps the server's JSON responses onto nested Kotlin data classes that Gson fills by reflection.
 * It also adds BranchJsonModel, a record whose defaults are pulled from device and preference
 * state when an instance is built. Most response types repeat one envelope of Details,
 * ServerCurrentTime, SuccessFlag, Timezone and Tz, and parsing goes from that envelope into a
 * Details block, then into Items and InnerItems. Each SerializedName string is the contract with a
 * JSON key, so Kotlin property names can change freely but the annotation strings cannot, and
 * unannotated properties bind by their own names. Apart from BranchJsonModel's defaults, the
 * classes hold no shared state and need no call order.
 */
package com.zalmenex.vastufy.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zalmenex.vastufy.App
import com.zalmenex.vastufy.utils.deviceOffset
import com.zalmenex.vastufy.utils.getAndroidID
import com.zalmenex.vastufy.utils.prefs
import java.util.ArrayList

/**
 * Holds no state; it only groups the response models.
 * Nested classes here are not declared inner, so they compile to static nested classes and Gson
 * can build them without a Models instance.
 */
object Models {
    /**
     * Envelope for the about content. Gson sets these vals through reflection, so a key absent
     * from the JSON leaves the matching property null even though its Kotlin type is non-null.
     * Code that reads details, contentList or items sees that null only when it touches the
     * property, not at parse time.
     */
    data class AboutModel(
        @SerializedName("Details") val details: Details, @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String, @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        /**
         * contentList decodes from a JSON array into a List. items decodes from a single JSON
         * object, not an array, even though its key is plural.
         */
        data class Details(
            @SerializedName("ContentList") val contentList: List<Content>, @SerializedName("Items") val items: Items,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {
            /**
             * Only description lacks a default, so Kotlin emits no no-arg constructor, and Gson
             * creates the object without running any constructor. The empty-string defaults for
             * Image, Title and Type therefore apply only when Kotlin code constructs a Content.
             * When a response omits those keys, the properties stay null.
             */
            data class Content(@SerializedName("Description") val description: String,
                               @SerializedName("Image") val image: String = "",
                               @SerializedName("Title") val title: String = "",
                               @SerializedName("Type") val type: String = "") {}

            /**
             * A single title and description pair, decoded from the Items object rather than from
             * a list.
             */
            data class Items(@SerializedName("Description") val description: String, @SerializedName("Title") val title: String)
        }
    }

    /**
     * Has no SerializedName, so Gson uses the capitalised property names as the JSON keys, and
     * renaming a property renames its key. Every parameter has a default, so Kotlin also emits a
     * no-arg constructor that Gson calls. As a result, defaults apply for missing keys, and the
     * device, location and token values are read from prefs and App.appContext each time an
     * instance is built without those arguments. The first ten properties, Id through InstallFlag,
     * are var and can change after construction; the rest are fixed once built.
     */
    data class BranchJsonModel(
        var Id: Long = 0,
        var Feature: String = "",
        var Channel: String = "",
        var Campaign: String = "",
        var ClickTimestamp: Long = 0,
        var FirstSession: String = "false",
        var LinkTitle: String = "",
        var JsonInput: String = "",
        var EventType: String = "",
        var InstallFlag: String = "N",
        val SubscribedFlag: String = "N",
        // Empty when there is no app context or no Android ID
        val DeviceId: String = App.appContext?.let { it.getAndroidID() } ?: "",
        val Latitude: String = prefs.latitude,
        val Longitude: String = prefs.longitude,
        val LocationOffset: String = prefs.locationOffset,
        val UserToken: String = prefs.userToken,
        val DeviceOffset: String = deviceOffset.toString(),
        val AppVersion: String = "1.0.9",
        val Platform: String = "Android"
    )

    /**
     * Same five-key envelope as the other responses. Its Details carries a list of Item records,
     * and each record is tagged with a Section string.
     */
    data class CalidrationModel(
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
        // Items is a JSON array decoded into a List. This SuccessFlag belongs to the Details block
        // and is read separately from the envelope's own SuccessFlag.
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Each entry has a title, a description, an image path string and the Section name it
             * belongs to. The image path is held as text, and nothing here loads or checks it.
             */
            data class Item(
                @SerializedName("Description")
                val description: String,
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String
            )
        }
    }

    /**
     * Its Details holds a score summary for one profile and the remedy rows grouped by section.
     * Score values arrive as strings, so arithmetic on them needs a conversion first; for example,
     * "72".toInt() gives 72.
     */
    data class CategoryRemediesList(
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
         * The lastUpdated key starts with a lower-case l, unlike the other keys. Gson matches keys
         * case-sensitively, so the annotation must keep that exact spelling. Here lastUpdated is a
         * list, and EmptyMessage arrives beside Items whatever the list holds.
         */
        data class Details(
            @SerializedName("EmptyMessage")
            val emptyMessage: String,
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("lastUpdated")
            val lastUpdated: List<LastUpdated>,
            @SerializedName("Score")
            val score: String,
            @SerializedName("ScoreText")
            val scoreText: String,
            @SerializedName("TitleText")
            val titleText: String,
            @SerializedName("ScoreLevel")
            val scoreLevel: String,
            @SerializedName("ProfileName")
            val profileName: String,
            @SerializedName("Title")
            val title: String
        ) {

            /**
             * Groups InnerItem rows under one Section and Title. The trailing comma after title is
             * allowed by Kotlin and changes nothing.
             */
            data class Item(
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String,
            ) {

                /**
                 * One remedy row. Every field, flags included, is a String, so flags such as
                 * CompleteFlag and NoteDisplayFlag are compared as text rather than as booleans.
                 * The keys Iconspath and Scoretext keep the server's lower-case letters, and
                 * changing those annotation strings would stop the properties binding.
                 */
                data class InnerItem(
                    @SerializedName("CategoryText")
                    val categoryText: String,
                    @SerializedName("CompleteFlag")
                    val completeFlag: String,
                    @SerializedName("Details")
                    val details: String,
                    @SerializedName("Direction")
                    val direction: String,
                    @SerializedName("DirectionName")
                    val directionName: String,
                    @SerializedName("Iconspath")
                    val iconspath: String,
                    @SerializedName("Id")
                    val id: String,
                    @SerializedName("NoteDescription")
                    val noteDescription: String,
                    @SerializedName("NoteDisplayFlag")
                    val noteDisplayFlag: String,
                    @SerializedName("PointsColor")
                    val pointsColor: String,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("Scoretext")
                    val scoretext: String,
                    @SerializedName("Text")
                    val text: String,
                    @SerializedName("Title")
                    val title: String,
                    @SerializedName("LimitMessage")
                    val limitMessage: String,
                    @SerializedName("DirectionPopupFlag")
                    val directionPopupFlag: String,
                    @SerializedName("LimitMessageHighLight")
                    val limitMessageHighLight: String,
                    @SerializedName("LimitImagePath")
                    val limitImagePath: String,
                    @SerializedName("LimitIcon")
                    val limitIcon: String,
                    @SerializedName("DirectionCompletedPopupFlag")
                    val directionCompletedPopupFlag: String,
                )
            }

            /**
             * Pairs a raw Date string with separate display text. Neither value is parsed into a
             * date type here.
             */
            data class LastUpdated(
                @SerializedName("Date")
                val date: String,
                @SerializedName("DateDisplayText")
                val dateDisplayText: String,
            )
        }
    }

    // Response models (GeneralModel, InsertProfilesModel, OnboardModel and their Details classes),
    // each a data class whose fields map to the server's JSON keys through SerializedName.
    data class GeneralModel(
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
         * The smallest Details block: a Message and a SuccessFlag of its own, separate from the
         * envelope's SuccessFlag.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    /**
     * Same envelope. Its Details reports a ProfileId together with several flag strings and a
     * message.
     */
    data class InsertProfilesModel(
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
         * PrimaryProfileFlag and PrimaryPlacesFlag use the same keys as in OnboardModel,
         * ScoreDetailsModel, SettingsModel and UserRegisterModel, but each model declares its own
         * Details type for them.
         */
        data class Details(
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("ProfileId")
            val profileId: String,
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String,
            @SerializedName("MasterFlag")
            val masterFlag: String,
            @SerializedName("Message")
            val message: String
        )
    }

    /**
     * Its Details returns a BoardUserToken and a BoardProfileId, plus the primary profile and
     * places flag pair, all as strings.
     */
    data class OnboardModel(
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
         * boardUserToken and boardProfileId bind to keys with the Board prefix. A property name
         * can drop that prefix only if its SerializedName string keeps it.
         */
        data class Details(
            @SerializedName("BoardUserToken")
            val boardUserToken: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("BoardProfileId")
            val boardProfileId: String,
            @SerializedName("PrimaryProfileFlag")
            val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag")
            val primaryPlacesFlag: String
        )
    }

    // Response models with their nested detail and item types.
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
        /**
         * Items decodes as a List of app entries, and this SuccessFlag is read separately from the
         * envelope's SuccessFlag.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Each entry holds separate Android and iOS download link strings. Nothing in this
             * class chooses between them.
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
     * Same envelope around a Details block whose Items list is declared as ArrayList.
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
        /**
         * Items is declared as java.util.ArrayList rather than List. Gson fills it with an
         * ArrayList, so callers get a mutable list, and changing that list in place changes what
         * this model holds.
         */
        data class Details(
            @SerializedName("Items")
            val items: ArrayList<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * The keys ImagePath_WB and Item_Full_Name contain underscores, and the Kotlin
             * properties imagePath_WB and item_Full_Name copy that spelling. Renaming the
             * properties is possible as long as the SerializedName strings stay the same.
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

    /**
     * Its Details holds two lists whose entries share one set of profile fields. FinalList wraps
     * the entries in sections that also carry ad data, while Items lists them directly.
     */
    data class ProfilesListModel (

        @SerializedName("Details") val details : Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime : String,
        @SerializedName("SuccessFlag") val successFlag : String,
        @SerializedName("Timezone") val timezone : String,
        @SerializedName("Tz") val tz : String
    ) {

        /**
         * MaximumCount and ProfileCount arrive as strings, so comparing them needs conversion
         * first. For example, "3".toInt() < "5".toInt() is true, while comparing the raw strings
         * "10" and "9" as text puts "10" first.
         */
        data class Details (

            @SerializedName("AddprofileFlag") val addprofileFlag : String,
            @SerializedName("BoardUserFlag") val boardUserFlag : String,
            @SerializedName("FinalList") val finalList : List<Final>,
            @SerializedName("Items") val items : List<Item>,
            @SerializedName("MaximumCount") val maximumCount : String,
            @SerializedName("ProfileCount") val profileCount : String,
            @SerializedName("SuccessFlag") val successFlag : String
        ) {

            /**
             * One section of FinalList. Title and Section name it, InnerItems holds its profile
             * rows, and Items is a single ad record that arrives together with the three Ad flag
             * strings.
             */
            data class Final(
                @SerializedName("AdBannerFlag")
                val adBannerFlag: String,
                @SerializedName("AdButtonFlag")
                val adButtonFlag: String,
                @SerializedName("AdTextFlag")
                val adTextFlag: String,
                @SerializedName("InnerItems")
                val innerItems: List<InnerItem>,
                @SerializedName("Items")
                val items: Items,
                @SerializedName("Section")
                val section: String,
                @SerializedName("Title")
                val title: String
            ) {
                /**
                 * Has the same fields as the flat Item below, but its lastUpdated decodes into its
                 * own LastUpdated class. Values from the two lists are therefore different types
                 * and need field-by-field copying to move between them. Here lastUpdated is a
                 * single object, not a list as in the remedies models.
                 */
                data class InnerItem(
                    @SerializedName("DirectionPlaceFlag")
                    val directionPlaceFlag: String,
                    @SerializedName("EditEnableFlag")
                    val editEnableFlag: String,
                    @SerializedName("EditLimit")
                    val editLimit: String,
                    @SerializedName("Gender")
                    val gender: String,
                    @SerializedName("lastUpdated")
                    val lastUpdated: LastUpdated,
                    @SerializedName("Latitude")
                    val latitude: String,
                    @SerializedName("LimitText")
                    val limitText: String,
                    @SerializedName("LocationOffset")
                    val locationOffset: String,
                    @SerializedName("PinnedFlag")
                    val pinnedFlag: String,
                    @SerializedName("Place")
                    val place: String,
                    @SerializedName("ProfileId")
                    val profileId: String,
                    @SerializedName("ProfileName")
                    val profileName: String,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("ScoreLevel")
                    val scoreLevel: String,
                    @SerializedName("UserToken")
                    val userToken: String
                ) {
                    /**
                     * A Date string with display text, decoded from a single JSON object.
                     */
                    data class LastUpdated(
                        @SerializedName("Date")
                        val date: String,
                        @SerializedName("DateDisplayText")
                        val dateDisplayText: String
                    )
                }

                /**
                 * A single ad record with a type, title, subtitle, URL and image path, all held as
                 * strings.
                 */
                data class Items(
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }

            /**
             * Its lastUpdated uses LastUpdatedX, which has the same two keys as
             * Final.InnerItem.LastUpdated but is a distinct type.
             */
            data class Item(
                @SerializedName("DirectionPlaceFlag")
                val directionPlaceFlag: String,
                @SerializedName("EditEnableFlag")
                val editEnableFlag: String,
                @SerializedName("EditLimit")
                val editLimit: String,
                @SerializedName("Gender")
                val gender: String,
                @SerializedName("lastUpdated")
                val lastUpdated: LastUpdatedX,
                @SerializedName("Latitude")
                val latitude: String,
                @SerializedName("LimitText")
                val limitText: String,
                @SerializedName("LocationOffset")
                val locationOffset: String,
                @SerializedName("PinnedFlag")
                val pinnedFlag: String,
                @SerializedName("Place")
                val place: String,
                @SerializedName("ProfileId")
                val profileId: String,
                @SerializedName("ProfileName")
                val profileName: String,
                @SerializedName("Score")
                val score: String,
                @SerializedName("ScoreLevel")
                val scoreLevel: String,
                @SerializedName("UserToken")
                val userToken: String
            ) {
                /**
                 * Binds the same Date and DateDisplayText keys as the other lastUpdated classes in
                 * this file.
                 */
                data class LastUpdatedX(
                    @SerializedName("Date")
                    val date: String,
                    @SerializedName("DateDisplayText")
                    val dateDisplayText: String
                )
            }
        }

        /**
         * Written out by hand, so the data class does not generate its own toString. It produces
         * the same ClassName(name=value, ...) text that the generated one would, and details
         * prints through the nested data classes' generated toString. A property added to the
         * constructor appears in this output only if it is also added to this string.
         */
        override fun toString(): String {
            return "ProfilesListModel(details=$details, serverCurrentTime=$serverCurrentTime, successFlag=$successFlag, timezone=$timezone, tz=$tz)"
        }
    }

    /**
     * Same envelope. Its Details lists purchase records alongside a SubscriptionFlag string.
     */
    data class PurchaseModel(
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
            @SerializedName("PurchaseItems")
            val purchaseItems: List<PurchaseItem>,
            @SerializedName("SubscriptionFlag")
            val subscriptionFlag: String,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Each purchase is an order id, a purchase id and a purchase token, all held as opaque
             * strings.
             */
            data class PurchaseItem(
                @SerializedName("OrderId")
                val orderId: String,
                @SerializedName("PurchaseId")
                val purchaseId: String,
                @SerializedName("PurchaseToken")
                val purchaseToken: String
            )
        }
    }

    /**
     * Same envelope. Its Details adds undo title and description texts, a message and a profile
     * name to the item list.
     */
    data class RemediesCompleteModel(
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
         * The Details constructor's closing brace sits on the same line as its last parameter.
         * This is only layout; Item is still nested inside Details.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("Message")
            val message: String,
            @SerializedName("ProfileName")
            val profileName: String,
            @SerializedName("UndoTitle")
            val undoTitle: String,
            @SerializedName("UndoDescription")
            val undoDescription: String){
            /**
             * Here InnerItems is a single object, not a list as in the other remedies models. Gson
             * would fail on a JSON array under this key.
             */
            data class Item(
                @SerializedName("InnerItems")
                val innerItems: InnerItems,
                @SerializedName("Section")
                val section: String) {
                /**
                 * Holds the score fields for the section and a lastUpdated list, all as strings.
                 */
                data class InnerItems(
                    @SerializedName("lastUpdated")
                    val lastUpdated: List<LastUpdated>,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("ScoreLevel")
                    val scoreLevel: String,
                    @SerializedName("ScoreText")
                    val scoreText: String,
                    @SerializedName("SubText")
                    val subText: String,
                    @SerializedName("Title")
                    val title: String
                ){
                    data class LastUpdated(
                        @SerializedName("Date")
                        val date: String,
                        @SerializedName("DateDisplayText")
                        val dateDisplayText: String
                    )
                }
            }
        }
    }

    /**
     * Same envelope. Details.Items is a single object holding the full record for one remedy.
     */
    data class RemediesDetailsModel(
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
            val items: Items,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ) {
            /**
             * Shares most keys with CategoryRemediesList's InnerItem, but two spellings differ.
             * The completion key here is CompletedFlag rather than CompleteFlag, and the icon key
             * is IconsPath with a capital P rather than Iconspath. Code that copies values between
             * the two classes must map these by hand.
             */
            data class Items(
                @SerializedName("BannerPath")
                val bannerPath: String,
                @SerializedName("CategoryText")
                val categoryText: String,
                @SerializedName("CompletedFlag")
                val completedFlag: String,
                @SerializedName("Description")
                val description: String,
                @SerializedName("Details")
                val details: String,
                @SerializedName("DirectionName")
                val directionName: String,
                @SerializedName("IconsPath")
                val iconsPath: String,
                @SerializedName("Id")
                val id: String,
                @SerializedName("NoteDescription")
                val noteDescription: String,
                @SerializedName("NoteDisplayFlag")
                val noteDisplayFlag: String,
                @SerializedName("PointsColor")
                val pointsColor: String,
                @SerializedName("Score")
                val score: String,
                @SerializedName("Scoretext")
                val scoretext: String,
                @SerializedName("LimitMessage")
                val limitMessage: String,
                @SerializedName("LimitMessageHighLight")
                val limitMessageHighLight: String,
                @SerializedName("DirectionPopupFlag")
                val directionPopupFlag: String,
                @SerializedName("DirectionCompletedPopupFlag")
                val directionCompletedPopupFlag: String
            )
        }
    }

    // ---------- Remedies ----------
    // Nested model classes for the remedies list: the details, their items,
    // and the inner item and ad item records.
    @Keep
    data class RemediesListModel(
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
        @Keep
        data class ResponseModel(

            @SerializedName("Details") var details: Details,
            @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
            @SerializedName("SuccessFlag") val success_flag: String,
            @SerializedName("Timezone") val timezone: String,
            @SerializedName("Tz") val _tz: String
        )

        /**
         * Here lastUpdated is a list keyed in lower case, and Score and ScoreLevel are strings
         * that sit beside the sectioned Items.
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
             * One section: InnerItems holds its remedy rows, and Items is the single ad record
             * that arrives with the three Ad flag strings.
             */
            data class Item(
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("AdTextFlag") val adTextFlag: String,
                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Items") val items: Items,
                @SerializedName("Section") val section: String,
                @SerializedName("Title") val title: String
            ) {
                /**
                 * Adds Category, CategoryImage, ImagePath and Priority to the fields of
                 * CategoryRemediesList's InnerItem, keeping the same Iconspath and Scoretext key
                 * spellings. Priority is a string, so ordering by it as text puts "10" before "9";
                 * convert it to a number before sorting.
                 */
                data class InnerItem(
                    @SerializedName("Category")
                    val category: String,
                    @SerializedName("CategoryImage")
                    val categoryImage: String,
                    @SerializedName("CategoryText")
                    val categoryText: String,
                    @SerializedName("CompleteFlag")
                    val completeFlag: String,
                    @SerializedName("Details")
                    val details: String,
                    @SerializedName("Direction")
                    val direction: String,
                    @SerializedName("DirectionName")
                    val directionName: String,
                    @SerializedName("DirectionPopupFlag")
                    val directionPopupFlag: String,
                    @SerializedName("LimitMessageHighLight")
                    val limitMessageHighLight: String,
                    @SerializedName("LimitImagePath")
                    val limitImagePath: String,
                    @SerializedName("LimitIcon")
                    val limitIcon: String,
                    @SerializedName("Iconspath")
                    val iconspath: String,
                    @SerializedName("Id")
                    val id: String,
                    @SerializedName("ImagePath")
                    val imagePath: String,
                    @SerializedName("LimitMessage")
                    val limitMessage: String,
                    @SerializedName("NoteDescription")
                    val noteDescription: String,
                    @SerializedName("NoteDisplayFlag")
                    val noteDisplayFlag: String,
                    @SerializedName("PointsColor")
                    val pointsColor: String,
                    @SerializedName("Priority")
                    val priority: String,
                    @SerializedName("Score")
                    val score: String,
                    @SerializedName("Scoretext")
                    val scoretext: String,
                    @SerializedName("Text")
                    val text: String,
                    @SerializedName("Title")
                    val title: String,
                    @SerializedName("DirectionCompletedPopupFlag")
                    val directionCompletedPopupFlag: String
                )
                /**
                 * The same five ad keys appear in ProfilesListModel, ScoreDetailsModel,
                 * SettingsModel and SignificanceModel, and each model declares its own class for
                 * them.
                 */
                data class Items(
                    @SerializedName("AdsSubTitle")
                    val adsSubTitle: String,
                    @SerializedName("AdsTitle")
                    val adsTitle: String,
                    @SerializedName("AdsType")
                    val adsType: String,
                    @SerializedName("AdsUrl")
                    val adsUrl: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }

            @Keep
           data class TypesAndReversedType(

                @SerializedName("Type") val type: String,
                @SerializedName("ReversedType") val reversedType: String
            )

            @Keep
            data class LastUpdated(
                @SerializedName("Date") val date: String,
                @SerializedName("DateDisplayText") val dateDisplayText: String
            )
        }
    }

    /**
     * The bare envelope, without Details. Its property names equal the JSON keys. Because every
     * parameter has a default, Kotlin emits a no-arg constructor that Gson runs, so a missing key
     * stays an empty string rather than null. Gson skips unknown keys such as Details, so this
     * class can read just the status fields of any envelope in this file.
     */
    @Keep
    data class ResponseModel(
        val SuccessFlag: String = "",
        val ServerCurrentTime: String = "",
        val Timezone: String = "",
        val Tz: String = ""
    )

    /**
     * Same envelope. Its Details holds sectioned score breakdowns, a ScoreCategory list of plain
     * strings and the profile flags.
     */
    @Keep
    data class ScoreDetailsModel(

        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        /**
         * ScoreCategory decodes as List<String>, so each entry is a bare string with no nested
         * fields.
         */
        @Keep
        data class Details(

            @SerializedName("Items") val items: List<Item>,
            @SerializedName("ScoreCategory") val scoreCategory: List<String>,
            @SerializedName("SuccessFlag") val successFlag: String,
            @SerializedName("PrimaryProfileFlag") val primaryProfileFlag: String,
            @SerializedName("PrimaryPlacesFlag") val primaryPlacesFlag: String,
            @SerializedName("ProfileName") val profileName: String
        ) {
            /**
             * A section with its scored InnerItem rows and one ad record that arrives with the
             * three Ad flag strings.
             */
            @Keep
            data class Item(

                @SerializedName("InnerItems") val innerItems: List<InnerItem>,
                @SerializedName("Section") val section: String,
                @SerializedName("Items") val items: Items,
                @SerializedName("AdBannerFlag") val adBannerFlag: String,
                @SerializedName("AdButtonFlag") val adButtonFlag: String,
                @SerializedName("AdTextFlag") val adTextFlag: String,
                @SerializedName("Title") val title: String
            ) {

                /**
                 * One scored entry. Score, ScoreText, TitleText and ScoreLevel summarize it,
                 * InsightsList breaks it down, and lastUpdated is a list.
                 */
                data class InnerItem(
                    @SerializedName("Description") val description: String,
                    @SerializedName("InsightsList") val insightsList: List<Insights>,
                    @SerializedName("lastUpdated") val lastUpdated: List<LastUpdated>,
                    @SerializedName("Score") val score: String,
                    @SerializedName("ScoreText") val scoreText: String,
                    @SerializedName("TitleText") val titleText: String,
                    @SerializedName("ScoreLevel") val scoreLevel: String
                ) {

                    /**
                     * DescriptionItems is a single object. ScoreDisplayDirection and
                     * DirectionElements are plain strings rather than nested types.
                     */
                    data class Insights(
                        @SerializedName("DescriptionItems") val descriptionItems: DescriptionItems,
                        @SerializedName("Details") val details: String,
                        @SerializedName("Score") val score: String,
                        @SerializedName("Section") val section: String,
                        @SerializedName("ImagePath") val imagePath: String,
                        @SerializedName("ScoreDisplayDirection") val scoreDisplayDirection: String,
                        @SerializedName("DirectionElements") val directionElements: String
                    ) {

                        /**
                         * A colour string with highlight text and body text. Nothing here parses
                         * the colour value.
                         */
                        data class DescriptionItems(
                            @SerializedName("Color") val color: String,
                            @SerializedName("HighlightText") val highlightText: String,
                            @SerializedName("Text") val text: String
                        )
                    }

                    /**
                     * The usual Date and DateDisplayText pair, here one entry of a list.
                     */
                    data class LastUpdated(
                        @SerializedName("Date") val date: String,
                        @SerializedName("DateDisplayText") val dateDisplayText: String
                    )
                }

                /**
                 * The ad record for this section, with the same five keys used by the other ad
                 * classes.
                 */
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

    //#region Settings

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
         * Only the nine fields before About lack defaults, so Kotlin emits no no-arg constructor
         * and Gson builds the object without one. The empty-string defaults from About through
         * Facebook therefore apply only when Kotlin code constructs Details; a response missing
         * those keys leaves them null. DeleteAccountSet has no default, and the key MaximumCount
         * binds to the property maxmumCount.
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
            // A settings section with its own list of rows, a SubText and one ad record with its
            // three Ad flag strings.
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
            )

            // Each row is a Key string with a title and an image path.
            data class InnerItem(
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("Key")
                val key: String,
                @SerializedName("Title")
                val title: String
            )

            // Holds exactly two steps, Step1 and Step2, and both decode into the same Step shape.
            data class DeleteAccountSet(
                @SerializedName("Step1")
                val step1: Step,
                @SerializedName("Step2")
                val step2: Step
            ) {
                /**
                 * MatchingText and MismatchText are plain strings returned with the step; this
                 * model does no comparison itself.
                 */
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

            // The settings copy of the five-key ad record, declared as its own class.
            data class Items(
                @SerializedName("AdsSubTitle") val adsSubTitle: String,
                @SerializedName("AdsTitle") val adsTitle: String,
                @SerializedName("AdsType") val adsType: String,
                @SerializedName("AdsUrl") val adsUrl: String,
                @SerializedName("ImagePath") val imagePath: String
            )
        }
    }

    //#endregion

    data class SignificanceModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {
        /**
         * Items decodes as a List, and this SuccessFlag is read separately from the envelope's
         * SuccessFlag.
         */
        data class Details(
            @SerializedName("Items") val items: List<Item>,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {
            data class Item(
                @field:SerializedName("AdBannerFlag")
                val adBannerFlag: String,

                @field:SerializedName("AdButtonFlag")
                val adButtonFlag: String,

                @field:SerializedName("AdTextFlag")
                val adTextFlag: String,

                @field:SerializedName("Description")
                val description: String,

                @field:SerializedName("DirectionPlace")
                val directionPlace: String,

                @field:SerializedName("ElementFlag")
                val elementFlag: String,

                @field:SerializedName("ElementItems")
                val elementItems: ElementItems,

                @field:SerializedName("Elements_InnerItems")
                val elementsInnerItems: List<ElementsInnerItem>,

                @field:SerializedName("Items")
                val innerItems: InnerItems,

                @field:SerializedName("EffectsItems")
                val effectsItems: List<String>,

                @field:SerializedName("PlanetFlag")
                val planetFlag: String,

                @field:SerializedName("PlanetItems")
                val planetItems: PlanetItems,

                @field:SerializedName("Section")
                val section: String,

                @field:SerializedName("ShortDescription")
                val shortDescription: String,

                @field:SerializedName("SubText")
                val subText: String,

                @field:SerializedName("Title")
                val title: String,

                @field:SerializedName("ZoneText")
                val zoneText: String,
            ) {

                // A single element name with its image path, decoded from the ElementItems object.
                data class ElementItems(
                    @field:SerializedName("ElementName")
                    val elementName: String,

                    @field:SerializedName("ImagePath")
                    val imagePath: String,
                )

                // One named image from the Elements_InnerItems list.
                data class ElementsInnerItem(
                    @field:SerializedName("ImagePath")
                    val imagePath: String,

                    @field:SerializedName("Name")
                    val name: String,
                )

                // A single planet name with its image path, decoded from the PlanetItems object.
                data class PlanetItems(
                    @field:SerializedName("ImagePath")
                    val imagePath: String,

                    @field:SerializedName("PlanetName")
                    val planetName: String,
                )

                // The ad record reached through the key Items. Its class name differs from the
                // Items classes used elsewhere, but the five keys are the same.
                data class InnerItems(
                    @field:SerializedName("AdsSubTitle")
                    val adsSubTitle: String,

                    @field:SerializedName("AdsTitle")
                    val adsTitle: String,

                    @field:SerializedName("AdsType")
                    val adsType: String,

                    @field:SerializedName("AdsUrl")
                    val adsUrl: String,

                    @field:SerializedName("ImagePath")
                    val imagePath: String,
                )

            }
        }
    }

    /**
     * Same envelope. Its Details holds a title, a description and a list of key, full name and
     * image entries.
     */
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
            /**
             * The Key and FullName strings come straight from the JSON, and Image is an image
             * reference held as text.
             */
            data class Item(
                @SerializedName("FullName") val fullName: String,
                @SerializedName("Image") val image: String,
                @SerializedName("Key") val key: String
            )
        }
    }

/**
 * Declared at column zero but still nested in Models, so it is referred to as
 * Models.StoreScoreModel. It is a plain class rather than a data class, so it gets no generated
 * equals, hashCode, toString or copy, and two instances compare by identity. Its envelope has only
 * Details and SuccessFlag, so Gson ignores any ServerCurrentTime, Timezone or Tz keys.
 */
class StoreScoreModel(
    @SerializedName("Details")
    val details: Details,
    @SerializedName("SuccessFlag")
    val successFlag: String
) {
    /**
     * Reports overall, category and completed-remedies scores as strings, alongside per-direction
     * values. EditLimit, EditEnableFlag and LimitText use the same keys as ProfilesListModel's
     * profile rows.
     */
    data class Details(
        @SerializedName("CategoryValue")
        val categoryValue: List<CategoryValue>,
        @SerializedName("CompletedRemediesScore")
        val completedRemediesScore: String,
        @SerializedName("Items")
        val items: List<Item>,
        @SerializedName("OverAllScore")
        val overAllScore: String,
        @SerializedName("OverallCategoryScore")
        val overallCategoryScore: String,
        @SerializedName("ProfileName")
        val profileName: String,
        @SerializedName("SuccessFlag")
        val successFlag: String,
        @SerializedName("EditLimit")
        val editLimit: String,
        @SerializedName("EditEnableFlag")
        val editEnableFlag: String,
        @SerializedName("LimitText")
        val limitText: String
    ) {

        /**
         * One direction, named by Direction and DirectionKey, with its CategoryScore and the
         * InnerItems scored within it.
         */
        data class CategoryValue(
            @SerializedName("CategoryScore")
            val categoryScore: String,
            @SerializedName("Direction")
            val direction: String,
            @SerializedName("DirectionKey")
            val directionKey: String,
            @SerializedName("InnerItems")
            val innerItems: List<InnerItem>
        ) {
            /**
             * The key ImagePath_WB binds to imagePathWB here, while PlacesModel's Item binds the
             * same key to imagePath_WB. Only the SerializedName string decides which key is read.
             */
            data class InnerItem(
                @SerializedName("Elements")
                val elements: String,
                @SerializedName("ElementsKey")
                val elementsKey: String,
                @SerializedName("Id")
                val id: String,
                @SerializedName("ImagePath")
                val imagePath: String,
                @SerializedName("ImagePath_WB")
                val imagePathWB: String,
                @SerializedName("Score")
                val score: String,
                @SerializedName("Item_Full_Name")
                val item_Full_Name: String
            )
        }

        /**
         * A flat direction and element pair with its score. Unlike CategoryValue.InnerItem, it has
         * no Id or Item_Full_Name.
         */
        data class Item(
            @SerializedName("Direction")
            val direction: String,
            @SerializedName("DirectionKey")
            val directionKey: String,
            @SerializedName("Elements")
            val elements: String,
            @SerializedName("ElementsKey")
            val elementsKey: String,
            @SerializedName("ImagePath")
            val imagePath: String,
            @SerializedName("ImagePath_WB")
            val imagePathWB: String,
            @SerializedName("Score")
            val score: String
        )
    }
}

    /**
     * Same envelope. Its Details returns a UserToken, a MasterProfileId, a profile count and the
     * limit stored under the key MaximumCount.
     */
    data class UserLoginModel(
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
         * MaximumCount binds to maxProfileLimit here, while SettingsModel binds the same key to
         * maxmumCount. Both values arrive as strings.
         */
        data class Details(
            @SerializedName("Email")
            val email: String,
            @SerializedName("MasterProfileId")
            val masterProfileId: String,
            @SerializedName("MaximumCount")
            val maxProfileLimit: String,
            @SerializedName("ProfileCount")
            val profileCount: String,
            @SerializedName("ProfileName")
            val profileName: String,
            @SerializedName("SuccessFlag")
            val successFlag: String,
            @SerializedName("UserToken")
            val userToken: String,
            @SerializedName("Message")
            val message: String,
            @SerializedName("SubscriptionFlag")
            val subscriptionFlag: String,
            @SerializedName("UserName")
            val userName: String
        )
    }

    /**
     * Same envelope, with the smallest Details block of a message and a flag.
     */
    data class UpdateProfileModel(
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
         * Has the same two keys as GeneralModel.Details but is a distinct type, so one cannot be
         * passed where the other is expected.
         */
        data class Details(
            @SerializedName("Message")
            val message: String,
            @SerializedName("SuccessFlag")
            val successFlag: String
        )
    }

    /**
     * details is typed DetailsBenefits rather than a nested Details class, but the JSON key is
     * still Details.
     */
    data class BenefitsModel(

        @SerializedName("Details")
        val details: DetailsBenefits,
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
         * PlanetsVibration has no SerializedName, so Gson reads it from the JSON key
         * "PlanetsVibration" and renaming that property changes the key it binds to.
         */
        data class DetailsBenefits(
            @SerializedName("EmptyMessage")
            val emptyMessage: String,

            @SerializedName("EnvironmentBalanceOfPrakriti")
            val environmentBalance: String,

            @SerializedName("MentalBalanceOfPrakriti")
            val mentalBalance: String,

            val PlanetsVibration: PlanetsVibration,

            @SerializedName("WaterFlowAngle")
            val waterFlowAngle: String,

            @SerializedName("Message")
            val message: String,

            @SerializedName("RoomName")
            val roomName: String,

            @SerializedName("SightLines")
            val sightLines: String,



        )
        /**
         * Nine string values, one for each SerializedName key from Mercury to Ketu, decoded from
         * the PlanetsVibration object.
         */
        data class PlanetsVibration(

            @SerializedName("Mercury")
            val mercury: String,

            @SerializedName("Sun")
            val sun: String,

            @SerializedName("Jupiter")
            val jupiter: String,

            @SerializedName("Venus")
            val venus: String,

            @SerializedName("Rahu")
            val rahu: String,

            @SerializedName("Moon")
            val moon: String,

            @SerializedName("Saturn")
            val saturn: String,

            @SerializedName("Mars")
            val mars: String,

            @SerializedName("Ketu")
            val ketu: String

        )
    }

    // Holds the user register and user tips response models, with their nested detail,
    // item and inner item classes.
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
         * Returns the UserToken, email, user name and MasterProfileId, together with the primary
         * profile and places flags.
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
     * Same envelope. Its Details holds a list of tip sections.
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
         * Items decodes as a List of sections, with a SuccessFlag separate from the envelope's.
         */
        data class Details(
            @SerializedName("Items")
            val items: List<Item>,
            @SerializedName("SuccessFlag")
            val successFlag: String
        ){
            /**
             * Each section carries one VideoPath string and a list of description and image rows.
             */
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
                /**
                 * A single tip, made of a description and an image path string.
                 */
                data class InnerItem(
                    @SerializedName("Description")
                    val description: String,
                    @SerializedName("ImagePath")
                    val imagePath: String
                )
            }
        }
    }

    // Zone details response: the details block plus server time and timezone info.
    data class ZoneDetailsModel(
        @SerializedName("Details") val details: Details,
        @SerializedName("ServerCurrentTime") val serverCurrentTime: String,
        @SerializedName("SuccessFlag") val successFlag: String,
        @SerializedName("Timezone") val timezone: String,
        @SerializedName("Tz") val tz: String
    ) {

        /**
         * Items is declared as java.util.ArrayList, so callers get a mutable list backed by the
         * model itself, as in PlacesModel.
         */
        data class Details(
            @SerializedName("Items") val items: ArrayList<Item>,
            @SerializedName("SuccessFlag") val successFlag: String
        ) {

            /**
             * TitleHighLightText arrives beside Title as a separate string. Nothing in this class
             * links the two values.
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
