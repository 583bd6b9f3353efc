package com.ixlevio.network.http.service;

import com.ixlevio.fuel.pumps.model.NearByStations;

import w.a0.e;
import w.a0.r_2;
import w.d;

public interface GoogleApiService {

    /**
     * radius is an int, so only whole values can be sent.
     */
    @e("place/nearbysearch/json")
    d<NearByStations> getNearByFuelStations(@r_2("key") String key, @r_2("location") String location,
                                                 @r_2("radius") int radius, @r_2("keyword") String keyword,
                                                 @r_2("type") String type);

    /**
     * The detail response is typed as Object, so callers receive it untyped.
     */
    @e("place/details/json")
    d<Object> getPlaceDetail(@r_2("key") String key, @r_2("placeid") String placeid);

}
