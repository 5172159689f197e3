package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

// Nested model classes for the remedies list: the details, their items,
// and the inner item and ad item records.
class Models {
    /**
     * Gson fills these fields by reflection without running the constructor's null checks, so a
     * JSON key that is absent leaves a non-null String or object property holding null.
     */
    class RemediesListModel(
        @SerializedName("Details")
        private val details: Details
    ) {
        class Details(
            @SerializedName("Items")
            private val items: List<Item>,
            @SerializedName("Score")
            private val score: String
        ) {
            /**
             * The "Items" key here decodes into one Items object, while the same key one level up
             * in Details decodes into a list.
             */
            class Item(
                @SerializedName("Items")
                private val items: Items,
                @SerializedName("Title")
                private val title: String
            ) {
                /**
                 * Every value, including ids, priorities, scores and flags, is typed as String.
                 * Comparing them as strings orders by text, so "10" sorts before "9".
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
                 * Because this is a data class, equality and hashCode cover all five ad fields.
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
        }
    }
}
