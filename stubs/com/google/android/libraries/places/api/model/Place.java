/* Stand-in for the Google Places SDK for Android (com.google.android.libraries.places:places, not served here; its client needs Google's servers): autocomplete and place details over the places registered with Places.registerPlace (none by default). */
package com.google.android.libraries.places.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/** A place: id, name, address and position. */
public class Place implements Parcelable {

  public enum Field { ID, NAME, LAT_LNG, ADDRESS }

  private final String id;
  private final String name;
  private final String address;
  private final LatLng latLng;

  public Place(String id, String name, String address, LatLng latLng) {
    this.id = id;
    this.name = name;
    this.address = address;
    this.latLng = latLng;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getAddress() {
    return address;
  }

  public LatLng getLatLng() {
    return latLng;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(address);
    dest.writeDouble(latLng == null ? Double.NaN : latLng.latitude);
    dest.writeDouble(latLng == null ? Double.NaN : latLng.longitude);
  }

  public static final Creator<Place> CREATOR = new Creator<Place>() {
    @Override
    public Place createFromParcel(Parcel in) {
      String id = in.readString();
      String name = in.readString();
      String address = in.readString();
      double lat = in.readDouble();
      double lng = in.readDouble();
      return new Place(id, name, address, Double.isNaN(lat) ? null : new LatLng(lat, lng));
    }

    @Override
    public Place[] newArray(int size) {
      return new Place[size];
    }
  };
}
