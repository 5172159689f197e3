package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

class Models {

    /**
     * Gson matches fields by the SerializedName keys, so Kotlin names can change but the key
     * strings must stay exactly as the JSON spells them, case included.
     */
    data class CategoryRemediesList(
        @SerializedName("Details")
        private val details: Details,
    ) {

        data class Details(
            @SerializedName("Score")
            private val score: String,
            @SerializedName("Title")
            private val title: String,
        ) {

            /**
             * A data class, so equality and hashCode cover every field, including the nested
             * InnerItem list.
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
                 * Gson fills these without calling the Kotlin constructor, so a key missing from
                 * the response leaves a non-null String as null at runtime. Flags, scores and ids
                 * stay as raw strings and are compared as text.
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

            data class LastUpdated(
                @SerializedName("Date")
                val date: String,
                @SerializedName("DateDisplayText")
                val dateDisplayText: String,
            )
        }
    }
}
