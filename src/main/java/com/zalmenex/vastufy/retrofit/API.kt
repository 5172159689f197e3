/*
 * Declares the backend contract as a Retrofit interface. Each method maps one relative path to an
 * unexecuted Call whose JSON response Gson parses into a Models class. GET methods send their
 * arguments as URL query parameters, and @FormUrlEncoded POSTs send them as form fields.
 * sendBranchJson instead serializes a BranchJsonModel as the request body. Instances come from
 * GetRetrofit.api(), whose client appends device, location and token parameters to every request,
 * so these signatures carry only per-call values. The caller chooses execute() or enqueue().
 */
package com.zalmenex.vastufy.retrofit

import com.zalmenex.vastufy.models.Models

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface API {

    /**
     *  getsignificancedirectionlist
     *
     */
    @GET("dashboard/getsignificancedirectionlist") fun significanceListItem() : Call<Models.SignificanceListModel>

    /**
     *  getsignificancelist
     *
     */
    @GET("dashboard/getsignificancelist")
    fun significanceList(@Query("Direction") Direction: String?): Call<Models.SignificanceModel>

    /**
     *  addpushtoken
     *
     */
    @GET("app/addpushtoken")
    fun addPushToken(
        @Query("PushToken") PushToken: String?
    ): Call<Models.GeneralModel>


    /**
     *  getonboardusertoken
     *
     */
    @GET("user/getonboardusertoken")
    fun onboardUserCreation(@Query("Name") Name: String?): Call<Models.OnboardModel>

    /**
     *  userregister
     *
     */
    @FormUrlEncoded
    @POST("user/userregister")
    fun userRegister(
        @Field("Email") Email: String?,
        @Field("Password") Password: String?,
        @Field("ProfileName") ProfileName: String?,
        @Field("Gender") Gender: String?,
        @Field("DateOfBirth") DateOfBirth: String?,
        @Field("LocationOffset") LocationOffset: String?,
        @Field("Place") Place: String?,
        @Field("Latitude") Latitude: String?,
        @Field("Longitude") Longitude: String?,
        @Field("TimezoneId") TimezoneId: String?
    ): Call<Models.UserRegisterModel>

    /**
     *  userlogin
     *
     */
    @FormUrlEncoded
    @POST("user/userlogin")
    fun userLogin(
        @Field("Email") Email: String?,
        @Field("Password") Password: String?
    ): Call<Models.UserLoginModel>

    /**
     *  forgotpassword
     *
     */
    @GET("user/forgotpassword")
    fun forgotPassword(
        @Query("Email") Email: String?
    ): Call<Models.GeneralModel>

    /**
     *  deleteaccount
     *
     */
    @GET("user/getdeleteaccount")
    fun deleteaccount(
        @Query("Direction") Direction: String?
    ): Call<Models.GeneralModel>

    /**
     *  changepassword
     *
     */
    @FormUrlEncoded
    @POST("user/changepassword")
    fun changePassword(
        @Field("OldPassword") OldPassword: String?,
        @Field("NewPassword") NewPassword: String?
    ): Call<Models.GeneralModel>

    /**
     *  editusername
     *
     */
    @GET("user/editusername")
    fun updateUserName(@Query("Name") Name: String?): Call<Models.UpdateProfileModel>


    /**
     *  editprofile
     *
     */
    @GET("user/editprofile")
    fun updateProfile(
        @Query("Name") Name: String?,
        @Query("ProfileId") ProfileId: String?
    ): Call<Models.UpdateProfileModel>

    /**
     *  insertprofiles
     *
     */
    @GET("user/insertprofile")
    fun insertProfiles(@Query("ProfileName") ProfileName: String): Call<Models.InsertProfilesModel>

    /**
     *  deleteProfile
     *
     */
    @GET("user/deleteprofiles")
    fun deleteProfile(@Query("ProfileId") ProfileId: String): Call<Models.GeneralModel>

    /**
     *  compasscalibration
     *
     */
    @GET("dashboard/compasscalibration")
    fun calibrationDetails(): Call<Models.CalidrationModel>

    /**
     *  profilesList
     *
     */
    @GET("user/listprofiles")
    fun profilesList(): Call<Models.ProfilesListModel>

    /**
     *  getzoneguidlist
     *
     */
    @GET("dashboard/getzoneguidlist")
    fun zoneDetails(): Call<Models.ZoneDetailsModel>

    /**
     *  ourappslist
     *
     */
    @GET("dashboard/ourappslist")
    fun ourAppsList(): Call<Models.OurAppListModel>

    /**
     *  getScore
     *
     */
    @GET("app/getscorelist")
    fun vaastuScore(
        @Query("ProfileId") ProfileId: String,
    ): Call<Models.ScoreDetailsModel>


    /**
     *  store score
     *
     */
    @GET("app/getstoredirectionlist")
    fun storeScore(
        @Query("JsonInput") JsonInput: String?,
        @Query("ProfileId") ProfileId: String?,
        @Query("DirectionChangeFlag") DirectionChangeFlag: String?
    ): Call<Models.StoreScoreModel>


    /**
     *  undoremedies
     *
     */
    @GET("app/getremoveremediescomplete")
    fun undoRemedies(
        @Query("Direction") DirectionId: String,
        @Query("RemediesId") RemediesId: String,
        @Query("ProfileId") ProfileId: String
    ): Call<Models.RemediesCompleteModel>


    /**
     *  completeremedies
     *
     */
    @GET("app/getstoreremediescomplete")
    fun completeRemeids(
        @Query("ProfileId") ProfileId: String?,
        @Query("RemediesId") RemediesId: String?,
        @Query("Direction") Direction: String?
    ): Call<Models.RemediesCompleteModel>

    /**
     *  getremediesdetails
     *
     */
    @GET("app/getremediesdetails")
    fun remediesDetails(
        @Query("Direction") DirectionId: String,
        @Query("RemediesId") RemediesId: String,
        @Query("ProfileId") ProfileId: String
    ): Call<Models.RemediesDetailsModel>


    /**
     *  store purchase
     *
     */
    @GET("app/purchasedata")
    fun storePurchase(
        @Query("PurchaseJson") PurchaseJson: String?
    ): Call<Models.PurchaseModel>

    /**
     *  getsettingscreen
     *
     */
    @GET("dashboard/getsettingscreen")
    fun getSettings(): Call<Models.SettingsModel>


    /**
     *  placeitems
     *
     */
    @GET("app/placeitems")
    fun getPlaceItem(@Query("ProfileId") ProfileId: String): Call<Models.PlacesModel>


    /**
     *  getcategoryremedies list
     *
     */
    @GET("app/getcategoryremedieslist")
    fun categoryRemediesList(
        @Query("CategoryKey") CategoryKey: String,
        @Query("ProfileId") ProfileId: String
    ): Call<Models.CategoryRemediesList>

    /**
     *  getremedies list
     *
     */
    @GET("app/getremedieslist")
    fun remediesList(
        @Query("ProfileId") ProfileId: String,
    ): Call<Models.RemediesListModel>

    /**
     *  gethowtouse
     *
     */
    @GET("dashboard/howtouse")
    fun userTips(
    ): Call<Models.UserTipsModel>

    /**
     *  getAbout
     *
     */
    @GET("user/getabout")
    fun aboutDetails(
    ): Call<Models.AboutModel>

    /**
     * sendBranchJson
     *
     */
    @POST("Advertiser/addcampaigndata") fun sendBranchJson(@Body branchJson : Models.BranchJsonModel): Call<Models.ResponseModel>

}
