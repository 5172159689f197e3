package com.zalmenex.vastufy.models

import com.google.gson.annotations.SerializedName

/**
 * Holds no state; it only groups the response models.
 */
class Models
{
    // Gson sets these fields by reflection, so a key missing from the JSON leaves a field null
    // even though its Kotlin type is non-null.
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
         * maxProfileLimit binds to "MaximumCount". Both counts arrive as strings, so comparing
         * profileCount with maxProfileLimit needs parsing first.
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

    // Same outer fields as UserLoginModel; only Details differs.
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
        data class Details(
            @SerializedName("Message")
            val message: String,
            @SerializedName("SuccessFlag")
            val successFlag: String
        )
    }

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
         * energyAnalysis and sightRemedy bind to "WaterFlowAngle" and "SightLines", not to their
         * own names.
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
            val energyAnalysis: String,

            @SerializedName("Message")
            val message: String,

            @SerializedName("RoomName")
            val roomName: String,

            @SerializedName("SightLines")
            val sightRemedy: String,



        )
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

}
