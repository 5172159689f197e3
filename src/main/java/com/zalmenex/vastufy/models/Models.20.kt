package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

/**
 * Nested classes here are not declared inner, so they compile to static nested classes and Gson
 * can build them without a Models instance.
 */
class Models {

/**
 * Gson fills these properties by reflection, so a key missing from the JSON leaves a null in a
 * non-null Kotlin type without any error.
 */
class StoreScoreModel(
    @SerializedName("Details")
    private val details: Details,
    @SerializedName("SuccessFlag")
    private val successFlag: String
) {
    /**
     * This SuccessFlag is read from inside Details and is separate from the top-level one; the two
     * keys may differ.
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
             * Each value is mapped by its exact JSON key, so renaming a property keeps working but
             * changing an annotation string does not.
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

}
