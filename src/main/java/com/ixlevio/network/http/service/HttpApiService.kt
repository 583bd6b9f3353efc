package com.ixlevio.network.http.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.*

/** The app's backend API. */
interface HttpApiService {
    // Vehicles (s1: VehicleStateRepository, VehicleRepository, LocationFragmentViewModel, EtaFetcher, NalRequester)
    @get:GET("v1/vehicle_states")
    val vehicleStates: Call<com.ixlevio.vehicle1.model.VehicleStateResponseModel>

    // Drivers (DriverDataManager)
    @GET("v1/drivers")
    fun getAllDrivers(): Call<List<com.ixlevio.drivers.model.base.DriverModel>>

    @GET("v1/drivers/batch")
    fun getDrivers(@Query("vehicle_ids") vehicleIds: List<Long>?): Call<List<com.ixlevio.drivers.model.base.DriverModel>>

    @GET("v1/drivers/{id}")
    fun getDriver(@Path("id") driverId: Long?): Call<com.ixlevio.drivers.model.base.DriverModel>

    @POST("v1/drivers")
    fun createDriverRequest(@Body request: com.ixlevio.drivers.model.creation.DriverCreateRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    @PUT("v1/drivers/{id}")
    fun updateDriver(@Path("id") driverId: Long?, @Body request: com.ixlevio.drivers.model.creation.DriverCreateRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    @POST("v1/vehicles/{id}/driver")
    fun changeDriver(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.drivers.model.creation.ChangeDriverRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    @POST("v1/vehicles/{id}/driver/remove")
    fun removeDriverRequest(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.drivers.model.creation.ChangeDriverRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    // Consent agreement (ConsentRepository)
    @GET("v1/consent")
    fun getShowConsentDialog(): Call<consent.model.ShowConsentDialogResponse>

    @POST("v1/consent")
    fun sendConsent(@Body request: consent.model.ConsentRequest): Call<consent.model.BasicSuccessResponse>

    // TaltaZo tags (TaltazoHttpApiService)
    @POST("v1/taltazo/bulk_request")
    fun sendBulkTaltazoRequest(@Body vehicleNumbers: List<String>): Call<com.ixlevio.taltazo.model.TaltazoBulkResponse>

    @GET("v1/taltazo")
    fun getUnfetchedTaltazoData(@Query("ids") ids: List<String>): Call<List<com.ixlevio.taltazo.model.TaltaZo>>

    @GET("v1/taltazo/{id}")
    fun getTaltazoDetailInfo(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltaZo>

    @POST("v1/taltazo/{id}/confirm")
    fun confirmTaltazo(@Path("id") id: String): Call<app.taltazo.certificate.TaltazoConfirmResponse>

    @GET("v1/taltazo/{id}/transactions")
    fun getTaltazoTransactions(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<com.ixlevio.wallet.model.NewPassbookData>>

    @GET("v1/taltazo/npci_classes")
    fun getNpciClasses(): Call<List<com.ixlevio.taltazo_new.model.NPCIClassModel>>

    @POST("v1/taltazo/{id}/application")
    fun sendFastApplication(@Path("id") taltazoId: String, @Body sendTaltazoApplication: com.ixlevio.fuel.SendTaltazoApplication): Call<okhttp3.ResponseBody>

    @POST("v1/taltazo/{id}/block")
    fun blockTaltazo(@Path("id") id: String): Call<okhttp3.ResponseBody>

    @POST("v1/taltazo/{id}/unblock")
    fun unblockTaltazo(@Path("id") id: String): Call<okhttp3.ResponseBody>

    @GET("v1/taltazo/delivery_addresses")
    fun getDeliveryAddressList(): Call<List<com.ixlevio.taltazo_new.model.DeliveryAddressModel>>

    @POST("v1/taltazo/delivery_addresses")
    fun addDeliveryAddress(@Body deliveryAddressRequest: app.address.request.DeliveryAddressRequest): Call<com.ixlevio.taltazo_new.model.DeliveryAddressResponse>

    @PUT("v1/taltazo/delivery_addresses/{id}")
    fun updateDeliveryAddress(@Path("id") id: Int, @Body deliveryAddressRequest: app.address.request.DeliveryAddressRequest): Call<com.ixlevio.taltazo_new.model.DeliveryAddressResponse>

    @GET("v1/taltazo/{id}/certificate/exists")
    fun getTaltazoCertiExists(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltazoCertiExists>

    @POST("v1/taltazo/{id}/certificate")
    fun getTaltazoCertiGenerate(@Path("id") id: String, @Body taltazoGenerateCerti: com.ixlevio.taltazo.model.TaltazoGenerateCerti): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @GET("v1/taltazo/{id}/certificate/download")
    fun getTaltazoCertiDownload(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse>

    @GET("v1/taltazo/{id}/certificate/user_details")
    fun getTaltazoCertiUserDetails(@Path("id") id: String): Call<com.ixlevio.taltazo.model.FastCertficateUserDetails>

    @Multipart
    @POST("v1/taltazo/applications")
    fun postTaltazoPayment(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part attachments: ArrayList<okhttp3.MultipartBody.Part>): Call<com.ixlevio.taltazo_new.model.TaltazoApplicationResponse>

    @Multipart
    @PUT("v1/taltazo/applications")
    fun updateTaltazoPayment(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part deleteAttachments: List<okhttp3.MultipartBody.Part>, @Part attachments: ArrayList<okhttp3.MultipartBody.Part>): Call<com.ixlevio.taltazo_new.model.TaltazoApplicationResponse>

    @GET("v1/taltazo/banner")
    fun getTaltazoBannerData(): Call<com.ixlevio.taltazo.model.TaltazoBannerCampaignModel>

    @GET("v1/taltazo/applications/status")
    fun checkVehicleTaltazoApplicationStatus(@Query("vehicle_number") vehicleNumber: String): Call<com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel>

    // Sign-in, profile, geofences, onboarding (s2: OtpLoginService, UserRepository, GeofenceRepository, LanguageSyncManager, FleetUploader, AppInitializerApiService)
    @GET("v1/brand_profile")
    fun getBrandProfile(): Call<app.initializer.api.BrandProfile>

    @POST("v1/login")
    fun validateUser(@Body credentials: com.ixlevio.user.login.model.Credentials): Call<com.ixlevio.user.login.model.LoginData>

    @POST("v1/login/number")
    fun validateNumber(@Query("country_code") countryCode: String, @Query("number") number: String): Call<com.ixlevio.user.data.model.ValidateNumberResponse>

    @POST("v1/login/truecaller")
    fun loginWithTrueCaller(@Body model: com.ixlevio.user.login.model.TrueCallerLoginModel): Call<com.ixlevio.user.login.model.SignInOtpResponse>

    @POST("v1/phone_numbers")
    fun addPhoneNumber(@Query("resend_otp") resendOtp: Boolean, @Query("country_code") countryCode: String, @Query("number") number: String): Call<com.ixlevio.user.data.model.AddNumberResponse>

    @POST("v1/phone_numbers/{id}/otp")
    fun getOTP(@Path("id") phoneId: Long?): Call<com.ixlevio.user.data.model.AddNumberResponse>

    @POST("v1/phone_numbers/{id}/otp/verify")
    fun validateOtp(@Path("id") phoneId: Long?, @Query("otp") otp: String, @Query("device_identifier") deviceId: String): Call<com.ixlevio.user.login.model.SignInOtpResponse>

    @GET("v1/user")
    fun getUserData(): Call<com.ixlevio.user.data.model.UserDataResponse>

    @PUT("v1/user")
    fun updateUser(@Body user: com.ixlevio.user.data.model.UserDataResponse?): Call<com.ixlevio.user.data.model.UserUpdateResponse>

    @GET("v1/user/units")
    fun getUnitsList(): Call<com.ixlevio.user.data.model.UnitsListModel>

    @PUT("v1/user/unit")
    fun updateUnitForUser(@Body request: com.ixlevio.user.data.model.UnitChangeRequest): Call<com.ixlevio.user.data.model.UnitChangeResponse>

    @PUT("v1/user/timezone")
    fun setUserTimezone(@Query("timezone") timezone: String): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @GET("v1/timezones")
    fun getTimezones(): Call<com.ixlevio.user.data.model.TimezoneModel>

    @GET("v1/regions")
    fun getRegions(): Call<List<com.ixlevio.user.data.model.RegionsModel>>

    @PUT("v1/user/region")
    fun setRegion(@Query("region_id") regionId: String?): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @PUT("v1/user/language")
    fun setUserLanguage(@Body model: com.ixlevio.language.Model.UserLanguageModel): Call<okhttp3.ResponseBody>

    @POST("v1/user/fleet_info")
    fun uploadFleetOnboardData(@Body model: app.fleet.model.FleetModel): Call<okhttp3.ResponseBody>

    @GET("v1/geofences")
    fun getPolygons(@Query("query") query: String, @Query("offset") offset: Int, @Query("count") count: Int): Call<List<com.ixlevio.user.geofence.model.Geofence>>

    @POST("v1/geofences")
    fun createPolygon(@Body builder: com.ixlevio.user.geofence.model.GeofenceBuilder): Call<com.ixlevio.user.geofence.model.CreateGeofenceRes>

    @PUT("v1/geofences/{id}")
    fun updatePolygon(@Path("id") id: Int, @Body builder: com.ixlevio.user.geofence.model.GeofenceBuilder): Call<com.ixlevio.user.geofence.model.CreateGeofenceRes>
}
