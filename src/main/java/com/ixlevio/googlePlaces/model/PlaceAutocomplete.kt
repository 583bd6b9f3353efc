/*
 * Mutable holder pairing a searched string with one suggestion's place id, area and address.
 */
package com.ixlevio.googlePlaces.model

data class PlaceAutocomplete(

    var searchedString: String,

    var placeId: CharSequence,

    var area: CharSequence,

    var address: CharSequence)
