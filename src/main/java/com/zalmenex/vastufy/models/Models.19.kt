package com.zalmenex.vastufy.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Models(

    @SerializedName("Item")
    val item: SignificanceModel,
) {

    class SignificanceModel(
        @field:SerializedName("Data")
        val data: Details

    ) {

        /**
         * Only items is declared nullable here, so an absent or null "Items" array must be checked
         * before use.
         */
        class Details(
            @field:SerializedName("Items")
            val items: List<Item>?,
        ) {

            /**
             * Gson fills these by reflection and does not enforce Kotlin non-null types, so a key
             * missing from the JSON leaves a non-null property null at runtime. The flags arrive
             * as strings, not booleans.
             */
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
                val items: List<String>,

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

                data class ElementItems(
                    @field:SerializedName("ElementName")
                    val elementName: String,

                    @field:SerializedName("ImagePath")
                    val imagePath: String,
                )

                data class ElementsInnerItem(
                    @field:SerializedName("ImagePath")
                    val imagePath: String,

                    @field:SerializedName("Name")
                    val name: String,
                )

                data class PlanetItems(
                    @field:SerializedName("ImagePath")
                    val imagePath: String,

                    @field:SerializedName("PlanetName")
                    val planetName: String,
                )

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
}
