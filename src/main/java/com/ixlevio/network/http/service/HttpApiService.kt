/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds an implementation that turns
 * each call into a request: @Path values fill URL segments, @Query values go into the query
 * string, @Body objects are serialized by the configured converter, and @Field or @Part values
 * make form-encoded or multipart bodies. Every member only returns a Call, so nothing is sent
 * until the caller runs execute or enqueue, and each Call runs once; clone it to retry. Paths
 * carry no leading slash, so they resolve against the path of the base URL set on the Retrofit
 * builder.
 */
package com.ixlevio.network.http.service

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.*

/** The app's backend API. */
interface HttpApiService {
    // Reports (ReportRepository, MovementReportRepository); times in seconds
    @GET("v1/vehicles/{id}/reports/hourly")
    fun getVehicleHourlyReport(@Path("id") vehicleId: Long, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<List<com.ixlevio.reports.hourly.HourlyReportRequestResponse>>

    @GET("v1/vehicles/{id}/reports/speed")
    fun getSpeedReport(@Path("id") vehicleId: Long, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<List<com.ixlevio.reports.speed.SpeedReportRequestResponse>>

    @GET("v1/vehicles/{id}/reports/stoppage")
    fun getVehicleStoppageReport(@Path("id") vehicleId: Long, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<List<com.ixlevio.reports.stoppage.StoppageReportRequestResponse>>

    // Takes only the vehicle id, with no time window, unlike the report calls around it.
    @GET("v1/vehicles/{id}/reports/cards")
    fun getMiVehicleReport(@Path("id") vehicleId: Long): Call<List<com.ixlevio.reports.model.ReportCardData>>

    // Same window as the other reports plus an input_type number; the answer is one object, not a
    // list as with the hourly, speed and stoppage reports.
    @GET("v1/vehicles/{id}/reports/input")
    fun getVehicleInputReport(@Path("id") vehicleId: Long, @Query("input_type") inputType: Int, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<com.ixlevio.reports.input.InputRequestResponse>

    // Keyed by asset id rather than vehicle id, with the report kind sent as the type query
    // number.
    @GET("v1/assets/{id}/reports")
    fun getAssetReport(@Path("id") assetId: Long, @Query("type") type: Int, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<com.ixlevio.reports.asset.model.AssetInputResponse>

    @GET("v1/vehicles/{id}/reports/obd_fuel_card")
    fun getOBDInputCardData(@Path("id") vehicleId: Long): Call<com.ixlevio.reports.obd_fuel.model.OBDFuelSensorCardResponse>

    // The interval goes out beside the window, so start 0, end 3600 and interval 15 send
    // start_time=0&end_time=3600&interval=15, an hour-long window with a 15-minute interval value.
    @GET("v1/vehicles/{id}/reports/obd_fuel")
    fun getOBDReportData(@Path("id") vehicleId: Long, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long, @Query("interval") intervalMinutes: Int): Call<List<com.ixlevio.reports.obd_fuel.model.OBDReportResponse>>

    @GET("v1/vehicles/{id}/reports/movement")
    fun getMovementReport(@Path("id") vehicleId: Long, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<List<com.ixlevio.reports.movement.model.MovementRequestResponse>>

    // The id is nullable here, but Retrofit refuses a null @Path value, so a null id makes the
    // request fail before anything is sent; the same holds for every nullable path id in this
    // interface.
    @GET("v1/vehicles/{id}/history")
    fun getVehicleHistoryData(@Path("id") vehicleId: Long?, @Query("start_time") startTime: Long, @Query("end_time") endTime: Long): Call<com.ixlevio.vehicle1.history.HistoryData>

    // Fuel widget and articles (FuelRepository)
    @GET("v1/articles")
    fun getArticles(): Call<List<com.ixlevio.fuel.widget.model.Article>>

    // Read into Gson's LinkedTreeMap, which keeps the JSON keys in the order they arrive, each key
    // mapping to a list of Data.
    @GET("v1/fuel/prices")
    fun getFuelBackend(): Call<com.google.gson.internal.LinkedTreeMap<String, List<app.fuel.model.Data>>>

    // FCM token and notification events
    @POST("v1/fcm/devices")
    fun registerDeviceIdToken(@Body config: com.ixlevio.notification.model.RegisterFCMDeviceIdConfig): Call<okhttp3.ResponseBody>

    // The device id goes into the path and Retrofit percent-encodes it, so a slash inside it is
    // sent as %2F instead of adding a path segment.
    @DELETE("v1/fcm/devices/{device_id}")
    fun deleteFCMToken(@Path("device_id") deviceId: String): Call<okhttp3.ResponseBody>

    // Posted as a JSON body; the ResponseBody result is left unparsed, and a caller that reads it
    // must close it to free the connection, as with every ResponseBody call here.
    @POST("v1/notifications/events")
    fun sendNotificationEvents(@Body events: com.ixlevio.notification.model.NotificationEventDTO): Call<okhttp3.ResponseBody>

    // Start-up, country codes, rating, sensors
    @GET("v1/initial_data")
    fun getInitialData(): Call<com.ixlevio.initlializer.model.InitialDataModel>

    @GET("v1/country_codes")
    fun getCountryCodes(): Call<List<com.ixlevio.common.model.CountryCodesModel>>

    @POST("v1/ratings")
    fun postRating(@Body ratingPostReqModel: com.ixlevio.common.model.RatingPostReqModel): Call<com.ixlevio.common.model.RatingPostResModel>

    @GET("v1/vehicles/{id}/sensors")
    fun getVehicleCurrentSensorValues(@Path("id") vehicleId: Long): Call<com.ixlevio.sensor.model.SensorsDataResponseModel>

    // A POST used to fetch data: the request model travels as the JSON body rather than as query
    // values.
    @POST("v1/fuel/statistics")
    fun getFuelStatisticVehicleData(@Body request: com.ixlevio.sensor.model.FuelStatisticRequestModel): Call<com.ixlevio.sensor.model.FuelStatisticResponseData>

    // Retrofit repeats a list query once per element, so ids [3, 7] with count 5 become
    // ids=3&ids=7&count=5; an empty list sends no ids key at all.
    @GET("v1/sensors")
    fun getBatchSensors(@Query("ids") ids: List<Long>, @Query("count") count: Int): Call<com.ixlevio.sensor.model.SensorAllVehicleResponse>

    // capacity is written with its string form on a POST with an empty body, so 45.5f goes out as
    // capacity=45.5.
    @POST("v1/vehicles/{id}/fuel_capacity")
    fun postAddFuelCapacity(@Path("id") vehicleId: Long, @Query("capacity") capacity: Float): Call<com.ixlevio.sensor.model.FuelCapacityResponse>

    // Same list expansion as getBatchSensors: ids [1, 2] become ids=1&ids=2.
    @GET("v1/prepaid_cards")
    fun getCards(@Query("ids") ids: List<Long>): Call<List<com.ixlevio.landing.cardfragment.model.CardConfig>>

    @GET("v1/prepaid_cards/{id}")
    fun getCard(@Path("id") id: Long): Call<com.ixlevio.landing.cardfragment.model.CardConfig>

    // Unlike the passbook and load-request calls below, which take an Int wallet type, this path
    // takes the type as a String.
    @GET("v1/wallets/{type}")
    fun getWallet(@Path("type") type: String): Call<com.ixlevio.landing.dashboard.model.wallet.Wallet>

    // Vehicles (VehicleStateRepository, VehicleRepository, LocationFragmentViewModel, EtaFetcher, NalRequester)
    @get:GET("v1/vehicle_states")
    val vehicleStates: Call<com.ixlevio.vehicle1.model.VehicleStateResponseModel>

    // Fills the Location model, whose coordinates arrive as strings and are turned into numbers
    // only when getLatLng is called.
    @GET("v1/vehicles/{id}/live_location")
    fun getVehicleLiveLocation(@Path("id") vehicleId: Long?): Call<com.ixlevio.landing.vehiclefragment.model.Location>

    @GET("v1/vehicles/{id}/device_details")
    fun getDeviceDetails(@Path("id") vehicleId: Long?): Call<com.ixlevio.vehicle1.model.DeviceDetailResponseModel>

    @GET("v1/vehicles/{id}/icon")
    fun getVehicleIconById(@Path("id") vehicleId: Long?): Call<com.ixlevio.vehicle1.model.VehicleIcon>

    // The single-vehicle form; setAllVehicleIcon below sends the same request model to a path
    // without an id.
    @PUT("v1/vehicles/{id}/icon")
    fun setVehicleIconById(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel): Call<com.ixlevio.vehicle1.model.VehicleIconResponseModel>

    @PUT("v1/vehicles/icon")
    fun setAllVehicleIcon(@Body request: com.ixlevio.vehicle1.model.ChangeVehicleIconRequestModel): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @PUT("v1/vehicles/{id}/display_number")
    fun setVehicleDisplayNumber(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.vehicle1.model.DisplayNumberEditRequestModel): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    // A POST with no body, the vehicle id being its only input; mobilizeVehicle below is the
    // counterpart on a sibling path.
    @POST("v1/vehicles/{id}/immobilize")
    fun immobilizeVehicle(@Path("id") vehicleId: Long): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @POST("v1/vehicles/{id}/mobilize")
    fun mobilizeVehicle(@Path("id") vehicleId: Long): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @GET("v1/vehicles/{id}/mobilizer_status")
    fun getMobilizerStatus(@Path("id") vehicleId: Long): Call<app.obbelor.request.MobilizerStatusResponse>

    // Vehicle data, history, share link and card actions (FleetRepository)
    @GET("v1/vehicles/{id}")
    fun getVehicleDetailFromId(@Path("id") vehicleId: Long?): Call<com.ixlevio.landing.vehiclefragment.model.Vehicle>

    // Shares its name with the overload below; this one posts a JSON array of ids, e.g. [12, 15],
    // while the no-argument form sends no ids at all.
    @POST("v1/vehicles/batch")
    fun getUnfetchedVehicleData(@Body vehicleIds: List<Long>): Call<List<com.ixlevio.landing.vehiclefragment.model.Vehicle>>

    @GET("v1/vehicles/unfetched")
    fun getUnfetchedVehicleData(): Call<List<com.ixlevio.landing.vehiclefragment.model.Vehicle>>

    // The expiry goes out as a plain number named in seconds, so a caller holding milliseconds
    // must divide by 1000 first, e.g. 4600000 becomes expires_at=4600.
    @POST("v1/vehicles/{id}/share_link")
    fun shareLocationLinkGeneration(@Path("id") vehicleId: Long?, @Query("expires_at") expiresAtSeconds: Long): Call<com.ixlevio.vehicle1.sharelocation.model.ShareLocationResponse>

    // The query keys here are start and end, not the start_time and end_time of the report calls
    // above.
    @GET("v1/vehicles/{id}/polyline")
    fun getVehiclePolylineData(@Path("id") vehicleId: Long, @Query("start") start: Long, @Query("end") end: Long): Call<com.ixlevio.vehicle1.history.PolylineList>

    @GET("v1/vehicles/{id}/timeline")
    fun getVehicleTimeLineData(@Path("id") vehicleId: Long, @Query("start") start: Long, @Query("end") end: Long): Call<com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse>

    // Overload that adds a summary number; the three-argument form leaves summary off the URL
    // entirely.
    @GET("v1/vehicles/{id}/timeline")
    fun getVehicleTimeLineData(@Path("id") vehicleId: Long, @Query("start") start: Long, @Query("end") end: Long, @Query("summary") summary: Int): Call<com.ixlevio.vehicle1.history.timelineresponsemodel.TimeLineResponse>

    @GET("v1/vehicles/{id}/geofence_history")
    fun getGeofenceHistoryData(@Path("id") vehicleId: Long, @Query("start") start: Long, @Query("end") end: Long): Call<com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory>

    // Same pairing as the timeline calls: this overload adds summary, the one above omits it.
    @GET("v1/vehicles/{id}/geofence_history")
    fun getGeofenceHistoryData(@Path("id") vehicleId: Long, @Query("start") start: Long, @Query("end") end: Long, @Query("summary") summary: Int): Call<com.ixlevio.vehicle1.history.geofencehistorymodel.GeofenceHistory>

    // The coordinates travel as a JSON array of strings in the body, not as query values; how they
    // are laid out inside it is up to the caller.
    @POST("v1/addresses")
    fun getCurrentAddress(@Body coordinates: ArrayList<String>): Call<com.ixlevio.vehicle1.history.GetCoordinateAddress>

    @GET("v1/market_cards")
    fun getMarketCards(): Call<com.ixlevio.landing.dashboard.model.offercard.MarketCardResponse>

    // block and unblock differ only in the final path segment, and both decode a
    // CardDetailResponse.
    @POST("v1/cards/{id}/block")
    fun blockCard(@Path("id") cardId: Long?): Call<com.ixlevio.cards.model.CardDetailResponse>

    @POST("v1/cards/{id}/unblock")
    fun unblockCard(@Path("id") cardId: Long?): Call<com.ixlevio.cards.model.CardDetailResponse>

    // withdrawMoney and addMoney send the same CardTransactionRequest body and differ only in the
    // final path segment.
    @POST("v1/cards/{id}/withdraw")
    fun withdrawMoney(@Path("id") cardId: Long?, @Body request: com.ixlevio.cards.model.CardTransactionRequest): Call<com.ixlevio.cards.model.CardDetailResponse>

    @POST("v1/cards/{id}/add_money")
    fun addMoney(@Path("id") cardId: Long?, @Body request: com.ixlevio.cards.model.CardTransactionRequest): Call<com.ixlevio.cards.model.CardDetailResponse>

    // Removal is a POST with no body, while the update below is a PUT carrying the new vehicle.
    @POST("v1/cards/{id}/vehicle/remove")
    fun removeVehicleNumber(@Path("id") cardId: Long?): Call<com.ixlevio.cards.service.CardDefaultResponse>

    @PUT("v1/cards/{id}/vehicle")
    fun updateVehicle(@Path("id") cardId: Long?, @Body request: com.ixlevio.cards.service.ChangeVehicleRequest): Call<com.ixlevio.cards.service.CardDefaultResponse>

    @PUT("v1/cards/{id}/notifying_number")
    fun changeMobileNumber(@Path("id") cardId: Long?, @Body request: com.ixlevio.cards.model.MobileNumberChangeRequest): Call<com.ixlevio.cards.service.CardDefaultResponse>

    // Pages through the passbook with two numbers, e.g. from=0&to=20.
    @GET("v1/cards/{id}/passbook")
    fun paginate(@Path("id") cardId: Long?, @Query("from") start: Int, @Query("to") end: Int): Call<com.ixlevio.cards.model.CardPassbook>

    @GET("v1/dashboard/cards")
    fun getDashboardCards(): Call<com.ixlevio.landing.dashboard.model.performance.DashboardDynamicCardsModel>

    @GET("v1/companies")
    fun getCompanies(): Call<List<com.ixlevio.vehicle1.duty.model.Company>>

    // The same Company type is sent as the body and read back as the response.
    @POST("v1/vehicles/{id}/duty")
    fun assignDuty(@Path("id") vehicleId: Long, @Body company: com.ixlevio.vehicle1.duty.model.Company): Call<com.ixlevio.vehicle1.duty.model.Company>

    @POST("v1/contacts")
    fun uploadContacts(@Body upload: app.contact.data.ContactUpload): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    // Returns ContactInfo, whose phone_number and email_id keys Gson maps onto its two fields.
    @GET("v1/contact_info")
    fun getContactInfo(): Call<com.ixlevio.landing.landingdashboard.model.ContactInfo>

    // Form-encoded with a single field; Retrofit skips a null field, so a null referrerId posts an
    // empty form.
    @FormUrlEncoded
    @POST("v1/referrer_details")
    fun updateReferrerDetails(@Field("referrer_id") referrerId: String?): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    // Both coordinates go out as Double text, e.g. 10.5 and 20.25 as lat=10.5&long=20.25.
    @GET("v1/vehicles/{id}/eta")
    fun getETAInfo(@Path("id") vehicleId: Long?, @Query("lat") latitude: Double, @Query("long") longitude: Double): Call<com.ixlevio.vehicle1.eta.model.ETAResponse>

    // Same lat and long keys as getETAInfo plus an integer radius; it shares the name getVehicles
    // with the map call further down and is told apart by its three arguments.
    @GET("v1/vehicles/nearest")
    fun getVehicles(@Query("lat") latitude: Double, @Query("long") longitude: Double, @Query("radius") radius: Int): Call<List<com.ixlevio.prisavel.model.VehicleLocation>>

    // Drivers (DriverDataManager)
    @GET("v1/drivers")
    fun getAllDrivers(): Call<List<com.ixlevio.drivers.model.base.DriverModel>>

    // A null list drops vehicle_ids from the URL, while [1, 2] sends vehicle_ids=1&vehicle_ids=2.
    @GET("v1/drivers/batch")
    fun getDrivers(@Query("vehicle_ids") vehicleIds: List<Long>?): Call<List<com.ixlevio.drivers.model.base.DriverModel>>

    @GET("v1/drivers/{id}")
    fun getDriver(@Path("id") driverId: Long?): Call<com.ixlevio.drivers.model.base.DriverModel>

    @POST("v1/drivers")
    fun createDriverRequest(@Body request: com.ixlevio.drivers.model.creation.DriverCreateRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    // Reuses DriverCreateRequest, so the create and update bodies share one shape and one response
    // type.
    @PUT("v1/drivers/{id}")
    fun updateDriver(@Path("id") driverId: Long?, @Body request: com.ixlevio.drivers.model.creation.DriverCreateRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    // changeDriver and removeDriverRequest send the same ChangeDriverRequest body, to .../driver
    // and .../driver/remove.
    @POST("v1/vehicles/{id}/driver")
    fun changeDriver(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.drivers.model.creation.ChangeDriverRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    @POST("v1/vehicles/{id}/driver/remove")
    fun removeDriverRequest(@Path("id") vehicleId: Long?, @Body request: com.ixlevio.drivers.model.creation.ChangeDriverRequest): Call<com.ixlevio.drivers.model.creation.DriverCreateResponse>

    // Vehicle documents (DocumentRepository)
    @GET("v1/document_types")
    fun getDocumentCategories(): Call<List<com.ixlevio.document.model.category.DocumentCategory>>

    @POST("v1/document_types")
    fun createDocumentCategory(@Body request: com.ixlevio.document.service.model.DocumentCategoryRequest): Call<com.ixlevio.document.service.model.DocumentCategoryResponse>

    @GET("v1/vehicles/{vehicle_id}/documents")
    fun getVehicleDocumentInit(@Path("vehicle_id") vehicleId: Long?): Call<List<com.ixlevio.document.model.Document>>

    // Two path values: the vehicle id and the document id, the latter a String.
    @GET("v1/vehicles/{vehicle_id}/documents/{id}")
    fun getVehicleSingleDocument(@Path("vehicle_id") vehicleId: Long?, @Path("id") documentId: String?): Call<com.ixlevio.document.model.Document>

    // Call<Void> drops the response body, so success can be read from the status code alone.
    @DELETE("v1/vehicles/{vehicle_id}/documents/{id}/attachments/{attachment_id}")
    fun removeAttachment(@Path("vehicle_id") vehicleId: Long?, @Path("id") documentId: String?, @Path("attachment_id") attachmentId: String?): Call<Void>

    // Each element of files is added as its own part, already carrying its name and headers, so an
    // empty list uploads no files.
    @Multipart
    @POST("v1/vehicles/{vehicle_id}/documents/{id}/attachments")
    fun uploadMultipleFilesDynamic(@Path("vehicle_id") vehicleId: Long?, @Path("id") documentId: String?, @Part files: List<okhttp3.MultipartBody.Part>): Call<Any>

    // The document part is converted by the configured converter and sent before the file parts;
    // updateDocument below sends the same two kinds of part with PUT to the document's own path.
    @Multipart
    @POST("v1/vehicles/{vehicle_id}/documents")
    fun createDocument(@Path("vehicle_id") vehicleId: Long?, @Part("document") document: String, @Part files: List<okhttp3.MultipartBody.Part>): Call<Any>

    @Multipart
    @PUT("v1/vehicles/{vehicle_id}/documents/{id}")
    fun updateDocument(@Path("vehicle_id") vehicleId: Long?, @Path("id") documentId: String?, @Part("document") document: String, @Part files: List<okhttp3.MultipartBody.Part>): Call<Any>

    // Issues (IssuesRepository)
    @GET("v1/issues/categories")
    fun getIssueCategories(@Query("vehicle_id") vehicleId: Long?): Call<List<com.ixlevio.reportIssue.models.SelectIssuesModel>>

    @GET("v1/issues")
    fun getExistingIssues(@Query("vehicle_id") vehicleId: Long?): Call<List<com.ixlevio.reportIssue.models.ExistingIssuesModel>>

    // Each PartMap key becomes a part name with its RequestBody supplying the content type;
    // attachments follow as separate parts.
    @Multipart
    @POST("v1/issues")
    fun submitIssue(@PartMap params: HashMap<String, okhttp3.RequestBody>, @Part attachments: List<okhttp3.MultipartBody.Part>): Call<okhttp3.ResponseBody>

    // Helpdesk (SupportRepository), service requests (FormUploader)
    @POST("v1/support_queries")
    fun sendUserSupportQueryToServer(@Body request: com.ixlevio.support.model.SupportRequestModel): Call<org.json.JSONObject>

    @POST("v1/service_requests")
    fun uploadServiceRequestForm(@Body request: vehicle.form.model.FormUploadObj): Call<okhttp3.ResponseBody>

    // Subscription renewal (VehicleRenewalRepository)
    @get:GET("v1/renewals/pending")
    val pendingRenewals: Call<com.ixlevio.vehicle1.model.ExpiredExpiringVehicleListModel>

    // Retrofit repeats a list field per element, so ids [4, 9] post
    // vehicle_ids[]=4&vehicle_ids[]=9 with the brackets percent-encoded; a null email or phone
    // number is left out of the form.
    @FormUrlEncoded
    @POST("v1/renewals")
    fun sendVehicleRenewalRequest(@Field("vehicle_ids[]") vehicleIds: List<Long>, @Field("name") name: String, @Field("email") email: String?, @Field("phone_number") phoneNumber: String?): Call<com.ixlevio.common.model.MessageSuccessErrorModel>

    // This vehicle id is a String, unlike the Long ids of the other vehicle paths.
    @GET("v1/vehicles/{id}/distance_travelled")
    fun getDistanceTravelled(@Path("id") id: String): Call<com.ixlevio.vehicle1.model.DistanceTravelledModel>

    // Consent agreement (ConsentRepository)
    @GET("v1/consent")
    fun getShowConsentDialog(): Call<consent.model.ShowConsentDialogResponse>

    // Same path as the GET above; only the method tells reading from sending.
    @POST("v1/consent")
    fun sendConsent(@Body request: consent.model.ConsentRequest): Call<consent.model.BasicSuccessResponse>

    // TaltaZo tags (TaltazoHttpApiService)
    @POST("v1/taltazo/bulk_request")
    fun sendBulkTaltazoRequest(@Body vehicleNumbers: List<String>): Call<com.ixlevio.taltazo.model.TaltazoBulkResponse>

    // The ids go out as a JSON array of strings in the body, e.g. ["a1", "b2"].
    @POST("v1/taltazo/batch")
    fun getUnfetchedTaltazoData(@Body ids: List<String>): Call<List<com.ixlevio.taltazo.model.TaltaZo>>

    @GET("v1/taltazo/{id}")
    fun getTaltazoDetailInfo(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltaZo>

    @POST("v1/taltazo/{id}/confirm")
    fun confirmTaltazo(@Path("id") id: String): Call<app.taltazo.certificate.TaltazoConfirmResponse>

    // page and page_size are sent as given, e.g. page=2&page_size=20.
    @GET("v1/taltazo/{id}/transactions")
    fun getTaltazoTransactions(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") pageSize: Int): Call<List<com.ixlevio.wallet.model.NewPassbookData>>

    @GET("v1/taltazo/npci_classes")
    fun getNpciClasses(): Call<List<com.ixlevio.taltazo_new.model.NPCIClassModel>>

    @POST("v1/taltazo/{id}/application")
    fun sendFastApplication(@Path("id") taltazoId: String, @Body sendTaltazoApplication: com.ixlevio.fuel.SendTaltazoApplication): Call<okhttp3.ResponseBody>

    // Block and unblock differ only in the final path segment and both leave the answer as an
    // unparsed ResponseBody.
    @POST("v1/taltazo/{id}/block")
    fun blockTaltazo(@Path("id") id: String): Call<okhttp3.ResponseBody>

    @POST("v1/taltazo/{id}/unblock")
    fun unblockTaltazo(@Path("id") id: String): Call<okhttp3.ResponseBody>

    // GET lists and POST adds on the same delivery_addresses path; the update below adds an Int
    // id, while the TaltaZo ids elsewhere are Strings.
    @GET("v1/taltazo/delivery_addresses")
    fun getDeliveryAddressList(): Call<List<com.ixlevio.taltazo_new.model.DeliveryAddressModel>>

    @POST("v1/taltazo/delivery_addresses")
    fun addDeliveryAddress(@Body deliveryAddressRequest: app.address.request.DeliveryAddressRequest): Call<com.ixlevio.taltazo_new.model.DeliveryAddressResponse>

    @PUT("v1/taltazo/delivery_addresses/{id}")
    fun updateDeliveryAddress(@Path("id") id: Int, @Body deliveryAddressRequest: app.address.request.DeliveryAddressRequest): Call<com.ixlevio.taltazo_new.model.DeliveryAddressResponse>

    // The four certificate calls share the v1/taltazo/{id}/certificate prefix: exists, generate,
    // download and user_details.
    @GET("v1/taltazo/{id}/certificate/exists")
    fun getTaltazoCertiExists(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltazoCertiExists>

    @POST("v1/taltazo/{id}/certificate")
    fun getTaltazoCertiGenerate(@Path("id") id: String, @Body taltazoGenerateCerti: com.ixlevio.taltazo.model.TaltazoGenerateCerti): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @GET("v1/taltazo/{id}/certificate/download")
    fun getTaltazoCertiDownload(@Path("id") id: String): Call<com.ixlevio.taltazo.model.TaltazoCertiDownloadResponse>

    @GET("v1/taltazo/{id}/certificate/user_details")
    fun getTaltazoCertiUserDetails(@Path("id") id: String): Call<com.ixlevio.taltazo.model.FastCertificateUserDetails>

    // Multipart: the PartMap fields first, then every attachment part in list order.
    @Multipart
    @POST("v1/taltazo/applications")
    fun postTaltazoPayment(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part attachments: ArrayList<okhttp3.MultipartBody.Part>): Call<com.ixlevio.taltazo_new.model.TaltazoApplicationResponse>

    // Retrofit adds parts in parameter order, so the deleteAttachments parts precede the new
    // attachments in the same body.
    @Multipart
    @PUT("v1/taltazo/applications")
    fun updateTaltazoPayment(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part deleteAttachments: List<okhttp3.MultipartBody.Part>, @Part attachments: ArrayList<okhttp3.MultipartBody.Part>): Call<com.ixlevio.taltazo_new.model.TaltazoApplicationResponse>

    @GET("v1/taltazo/banner")
    fun getTaltazoBannerData(): Call<com.ixlevio.taltazo.model.TaltazoBannerCampaignModel>

    // TaltaZo spending limits (LimitingTaltazoApiService)
    @POST("v1/taltazo/{id}/limit/deactivate")
    fun deactivateLimit(@Path("id") id: String): Call<okhttp3.ResponseBody>

    // createNewLimit and reapplyLimit send the same CreateLimitModel body; only the trailing
    // reapply segment differs.
    @POST("v1/taltazo/{id}/limit")
    fun createNewLimit(@Path("id") id: String, @Body createLimitModel: app.taltazo.inject.form.CreateLimitModel): Call<okhttp3.ResponseBody>

    // Paged like the transactions call, with page and page_size query values.
    @GET("v1/taltazo/{id}/limit")
    fun getLimitDetails(@Path("id") id: String, @Query("page") page: Int, @Query("page_size") size: Int): Call<app.taltazo.inject.form.LimitDetailsResponse>

    @POST("v1/taltazo/{id}/limit/reapply")
    fun reapplyLimit(@Path("id") id: String, @Body createLimitModel: app.taltazo.inject.form.CreateLimitModel): Call<okhttp3.ResponseBody>

    // Wallets and their passbooks (app.wallet.repository.WalletRepository)
    @GET("v1/wallets/{type}/passbook")
    fun getWalletPassbook(@Path("type") walletType: Int, @Query("from") from: Int, @Query("to") to: Int): Call<List<com.ixlevio.wallet.model.WalletPassbookData>>

    // Each filters entry becomes a form field, then vehicle_numbers is repeated per vehicle and
    // left out when the list is null; Retrofit rejects a null key or value inside filters.
    @FormUrlEncoded
    @POST("v1/wallets/{type}/passbook/search")
    fun getYesWalletPassbook(@Path("type") walletType: Int, @Query("from") from: Int, @Query("to") to: Int, @FieldMap filters: HashMap<String, String>, @Field("vehicle_numbers") vehicles: List<String>?): Call<com.ixlevio.wallet.model.WalletModel>

    @GET("v1/taltazo/vehicles")
    fun getTaltazoVehicles(): Call<com.ixlevio.wallet.vehicleSelection.model.TaltazoVehicles>

    // KYC for TaltaZo (KycRepository)
    @GET("v1/kyc")
    fun getKycDetails(): Call<com.ixlevio.taltazo.kycFlow.model.KycDetailResponse>

    // The three image parts are nullable and Retrofit skips a null part, so only the images
    // present are uploaded; postIssue below sends the same parts with POST.
    @Multipart
    @PUT("v1/kyc")
    fun updateKycDetails(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part panImage: okhttp3.MultipartBody.Part?, @Part aadharFrontImage: okhttp3.MultipartBody.Part?, @Part aadharBackImage: okhttp3.MultipartBody.Part?): Call<com.ixlevio.taltazo.kycFlow.model.KycDetailResponse>

    @Multipart
    @POST("v1/kyc")
    fun postIssue(@PartMap partMap: HashMap<String, okhttp3.RequestBody>, @Part panImage: okhttp3.MultipartBody.Part?, @Part aadharFrontImage: okhttp3.MultipartBody.Part?, @Part aadharBackImage: okhttp3.MultipartBody.Part?): Call<com.ixlevio.taltazo.kycFlow.model.KycDetailResponse>

    // Wallet passbook report (PassbookApiClient)
    @FormUrlEncoded
    @POST("v1/wallet/passbook/report")
    fun createPassbookReport(@FieldMap filters: HashMap<String, String>, @Field("vehicle_numbers") vehicles: List<String>?): Call<com.ixlevio.wallet.model.PassbookReportResponse>

    // A report token fills the path here and in sendPassbookReportToEmail below.
    @GET("v1/wallet/passbook/report/{token}")
    fun getPassbookDownloadUrl(@Path("token") token: String): Call<com.ixlevio.wallet.model.PassbookDownloadUrlResponse>

    @FormUrlEncoded
    @POST("v1/wallet/passbook/report/{token}/email")
    fun sendPassbookReportToEmail(@Path("token") token: String, @Field("email") email: String): Call<consent.model.BasicSuccessResponse>

    // The vehicle number is sent as typed; Retrofit percent-encodes spaces and other reserved
    // characters in query values.
    @GET("v1/taltazo/applications/status")
    fun checkVehicleTaltazoApplicationStatus(@Query("vehicle_number") vehicleNumber: String): Call<com.ixlevio.taltazo_new.model.TaltazoVehicleApplicationStatusModel>

    // Sign-in, profile, geofences, onboarding (OtpLoginService, UserRepository, GeofenceRepository, LanguageSyncManager, FleetUploader, AppInitializerApiService)
    @GET("v1/brand_profile")
    fun getBrandProfile(): Call<app.initializer.api.BrandProfile>

    @POST("v1/login")
    fun validateUser(@Body credentials: com.ixlevio.user.login.model.Credentials): Call<com.ixlevio.user.login.model.LoginData>

    // A POST whose inputs ride in the query string while its body stays empty.
    @POST("v1/login/number")
    fun validateNumber(@Query("country_code") countryCode: String, @Query("number") number: String): Call<com.ixlevio.user.data.model.ValidateNumberResponse>

    @POST("v1/login/truecaller")
    fun loginWithTrueCaller(@Body model: com.ixlevio.user.login.model.TrueCallerLoginModel): Call<com.ixlevio.user.login.model.SignInOtpResponse>

    // resend_otp is written as true or false beside the number, again on a POST with an empty
    // body.
    @POST("v1/phone_numbers")
    fun addPhoneNumber(@Query("resend_otp") resendOtp: Boolean, @Query("country_code") countryCode: String, @Query("number") number: String): Call<com.ixlevio.user.data.model.AddNumberResponse>

    @POST("v1/phone_numbers/{id}/otp")
    fun getOTP(@Path("id") phoneId: Long?): Call<com.ixlevio.user.data.model.AddNumberResponse>

    // The OTP and device identifier travel as query values on a POST, and a null phone id fails
    // the request before sending.
    @POST("v1/phone_numbers/{id}/otp/verify")
    fun validateOtp(@Path("id") phoneId: Long?, @Query("otp") otp: String, @Query("device_identifier") deviceId: String): Call<com.ixlevio.user.login.model.SignInOtpResponse>

    @GET("v1/user")
    fun getUserData(): Call<com.ixlevio.user.data.model.UserDataResponse>

    // The body is nullable in the signature, but Retrofit refuses a null @Body, so a null user
    // fails the request.
    @PUT("v1/user")
    fun updateUser(@Body user: com.ixlevio.user.data.model.UserDataResponse?): Call<com.ixlevio.user.data.model.UserUpdateResponse>

    @GET("v1/user/units")
    fun getUnitsList(): Call<com.ixlevio.user.data.model.UnitsListModel>

    @PUT("v1/user/unit")
    fun updateUnitForUser(@Body request: com.ixlevio.user.data.model.UnitChangeRequest): Call<com.ixlevio.user.data.model.UnitChangeResponse>

    // Sent as a query value on a PUT with no body.
    @PUT("v1/user/timezone")
    fun setUserTimezone(@Query("timezone") timezone: String): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @GET("v1/timezones")
    fun getTimezones(): Call<com.ixlevio.user.data.model.TimezoneModel>

    @GET("v1/regions")
    fun getRegions(): Call<List<com.ixlevio.user.data.model.RegionsModel>>

    // A null region id drops region_id from the URL, leaving a PUT with no inputs.
    @PUT("v1/user/region")
    fun setRegion(@Query("region_id") regionId: String?): Call<com.ixlevio.taltazo.model.SuccessMessageResponse>

    @PUT("v1/user/language")
    fun setUserLanguage(@Body model: com.ixlevio.language.Model.UserLanguageModel): Call<okhttp3.ResponseBody>

    @POST("v1/user/fleet_info")
    fun uploadFleetOnboardData(@Body model: app.fleet.model.FleetModel): Call<okhttp3.ResponseBody>

    // All three values are always sent; an empty query string still goes out as query= with no
    // value.
    @GET("v1/geofences")
    fun getPolygons(@Query("query") query: String, @Query("offset") offset: Int, @Query("count") count: Int): Call<List<com.ixlevio.user.geofence.model.Geofence>>

    // createPolygon and updatePolygon send the same GeofenceBuilder body and decode the same
    // CreateGeofenceRes; the update adds an Int id.
    @POST("v1/geofences")
    fun createPolygon(@Body builder: com.ixlevio.user.geofence.model.GeofenceBuilder): Call<com.ixlevio.user.geofence.model.CreateGeofenceRes>

    @PUT("v1/geofences/{id}")
    fun updatePolygon(@Path("id") id: Int, @Body builder: com.ixlevio.user.geofence.model.GeofenceBuilder): Call<com.ixlevio.user.geofence.model.CreateGeofenceRes>

    // forgot, verify_otp and reset each take their own request model, and all three decode a
    // ResetPasswordResponse.
    @POST("v1/password/forgot")
    fun sendOTPResetPassword(@Body request: com.ixlevio.user.resetPassword.model.ForgotPasswordRequest): Call<com.ixlevio.user.resetPassword.model.ResetPasswordResponse>

    @POST("v1/password/verify_otp")
    fun postVerifyOTPResetPass(@Body request: com.ixlevio.user.resetPassword.model.VerifyAccountRequest): Call<com.ixlevio.user.resetPassword.model.ResetPasswordResponse>

    @POST("v1/password/reset")
    fun postResetPassword(@Body request: com.ixlevio.user.resetPassword.model.ResetPasswordRequest): Call<com.ixlevio.user.resetPassword.model.ResetPasswordResponse>

    @POST("v1/password/change")
    fun postChangePassword(@Body request: com.ixlevio.user.resetPassword.model.ChangePasswordRequest): Call<com.ixlevio.user.resetPassword.model.ChangePasswordResponse>

    @POST("v1/password/logout_others")
    fun logoutAfterChangePassword(@Body request: com.ixlevio.user.resetPassword.model.LogoutAccountRequest): Call<com.ixlevio.user.resetPassword.model.ResetPasswordResponse>

    // Payments: wallet top-up through the gateway and its status (app.core.dashboard.network.api.DashboardHttpApiService, PaymentHttpService, SelectPaymentModeViewModel)
    @GET("v1/wallet/pg_preferences")
    fun getPgPreferences(): Call<com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgResponseNew>

    // The amount is a Long query value, e.g. amount=500.
    @GET("v1/wallet/convenience_fee")
    fun getConvenienceFee(@Query("amount") amount: Long): Call<com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.ConvenienceFeeResponse>

    // This status check takes only a path id; checkTaltazoInvoice and checkUpiStatus decode the
    // same PgCheckStatusResponse.
    @GET("v1/payments/{txn_id}/status")
    fun checkTransactionStatus(@Path("txn_id") txnId: String): Call<com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse>

    @GET("v1/taltazo/invoices/{invoice_id}/status")
    fun checkTaltazoInvoice(@Path("invoice_id") invoiceId: String): Call<com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse>

    // Offline top-up requests (bank transfer proof) and the bank account to transfer to (LoadMoneyRequestController, LoadMoneyRequestListFragment, IxlevioAccountDetailController)
    @POST("v1/wallets/{type}/load_requests")
    fun sendFuelTransactionForm(@Path("type") walletType: Int, @Body details: com.ixlevio.dashboard.model.FuelTransactionDetails): Call<okhttp3.ResponseBody>

    // Same path as the POST above; GET lists the requests of the given wallet type.
    @GET("v1/wallets/{type}/load_requests")
    fun getLoadMoneyRequests(@Path("type") walletType: Int): Call<List<com.ixlevio.dashboard.moneyrequestlist.model.LoadMoneyRequest>>

    @GET("v1/wallets/{type}/account_detail")
    fun getIxlevioAccountDetail(@Path("type") walletType: Int): Call<com.ixlevio.dashboard.model.IxlevioDetails>

    // The dashboard's mileage/idling list, one page (PerformanceController); times in seconds, 0 for the timeframe's own
    @GET("v1/dashboard/performance")
    fun getPerformance(
        @Query("type") type: Int?, @Query("timeframe") filter: String?, @Query("report_type") reportType: String?,
        @Query("mode") mode: Int, @Query("query") query: String?, @Query("offset") offset: Int, @Query("limit") limit: Int,
        @Query("start_time") startTime: Long, @Query("end_time") endTime: Long
    ): Call<List<app.wallet.model.TruckMileageSummary>>

    // The all-vehicles map (app.ixdetix.VehicleRepository)
    @GET("v1/vehicles/locations")
    fun getVehicles(): Call<List<app.vehicle.model.VehicleMapItem>>

    // Vehicle reminders (ReminderHttpService)
    @GET("v1/vehicles/{id}/reminders")
    fun getReminders(@Path("id") vehicleId: Long): Call<List<com.ixlevio.reminder.model.Reminder>>

    // Two methods post to the same reminders path with different body types, so the server
    // receives whichever model the caller picks; both decode ReminderUpdateResponse.
    @POST("v1/vehicles/{id}/reminders")
    fun addReminder(@Path("id") vehicleId: Long, @Body request: com.ixlevio.reminder.service.model.otherexpiry.ReminderAddUpdateRequest): Call<com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse>

    @POST("v1/vehicles/{id}/reminders")
    fun addServiceReminder(@Path("id") vehicleId: Long, @Body request: com.ixlevio.reminder.service.model.service.ServiceReminderAddRequest): Call<com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse>

    // Same pairing for edits: one PUT path, two body types, one response type.
    @PUT("v1/reminders/{reminder_id}")
    fun editReminder(@Path("reminder_id") reminderId: Long, @Body request: com.ixlevio.reminder.service.model.otherexpiry.ReminderEditUpdateRequest): Call<com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse>

    @PUT("v1/reminders/{reminder_id}")
    fun editServiceReminder(@Path("reminder_id") reminderId: Long, @Body request: com.ixlevio.reminder.service.model.service.ServiceReminderUpdateRequest): Call<com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse>

    // A DELETE that still decodes a ReminderUpdateResponse body.
    @DELETE("v1/reminders/{reminder_id}")
    fun deleteReminder(@Path("reminder_id") reminderId: Long): Call<com.ixlevio.reminder.service.model.otherexpiry.ReminderUpdateResponse>

    // Home dashboard: banners, marketplace offers and the in-app campaign (app.wallet.repository.WalletRepository)
    @GET("v1/dashboard/banners")
    fun getBanners(): Call<app.banner.BannerListResponse>

    // A null filter drops the query, so the request goes to v1/dashboard/offers with no
    // parameters.
    @GET("v1/dashboard/offers")
    fun getOffers(@Query("filter") filter: String?): Call<app.banner.BannerListResponse>

    @GET("v1/dashboard/campaign")
    fun getCampaign(): Call<com.ixlevio.landing.dashboard.model.InAppNotifResponse>

    // The only status check that posts a body; the unique id is percent-encoded into the path.
    @POST("v1/payments/upi/{unique_id}/status")
    fun checkUpiStatus(@Path("unique_id") uniqueId: String, @Body body: com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusBody): Call<com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse>
}
