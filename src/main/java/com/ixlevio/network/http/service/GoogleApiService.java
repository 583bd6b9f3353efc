/*
 * Retrofit interface for two GET endpoints whose relative paths resolve against the client's base
 * URL. Each method sends its arguments as query parameters.
 */
package com.ixlevio.network.http.service;

import com.ixlevio.fuel.pumps.model.NearByStations;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface GoogleApiService {

    /**
     * Returns a Call that does nothing until it is executed or enqueued. The configured converter
     * turns the response body into NearByStations.
     */
    @GET("place/nearbysearch/json")
    Call<NearByStations> getNearByFuelStations(@Query("key") String key, @Query("location") String location,
                                                 @Query("radius") int radius, @Query("keyword") String keyword,
                                                 @Query("type") String type);

    @GET("place/details/json")
    Call<Object> getPlaceDetail(@Query("key") String key, @Query("placeid") String placeid);

}
