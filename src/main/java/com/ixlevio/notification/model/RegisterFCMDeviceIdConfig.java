/*
 * Gson body that describes this device and its push token, with each field sent under the JSON key
 * in its annotation. Every field is a String, so versions and screen size must already be
 * formatted as text. Under Gson's default settings, any field left null is dropped from the
 * output.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class RegisterFCMDeviceIdConfig {

  @SerializedName("token")
  public String deviceToken;
  /**
   * The annotation key, not the field name, sets the wire name. osVersion goes out as
   * android_version and androidVersion as app_version, so set each field from the value its key
   * names.
   */
  @SerializedName("android_version")
  public String osVersion;
  @SerializedName("app_version")
  public String androidVersion;
  @SerializedName("device_product")
  public String product;

  @SerializedName("device_brand")
  public String brand;
  @SerializedName("device_model")
  public String model;
  @SerializedName("device_manufacturer")
  public String manufacturer;
  @SerializedName("screen_size")
  public String screenSize;
  @SerializedName("network_provider")
  public String networkProvider;
  @SerializedName("network_type")
  public String networkType;
  /**
   * macAddress is sent as device_identifier, and whatever string is stored here is what the server
   * receives under that key.
   */
  @SerializedName("device_identifier")
  public String macAddress;
  @SerializedName("last_known_location")
  public String location;

  /**
   * data is one opaque string, so the caller must serialize any structured content into it before
   * sending.
   */
  @SerializedName("data")
  public String data;

  public String getAndroidVersion() {
    return androidVersion;
  }

  public String getBrand() {
    return brand;
  }

  public String getData() {
    return data;
  }

  public String getDeviceToken() {
    return deviceToken;
  }

  public String getLocation() {
    return location;
  }

  public String getMacAddress() {
    return macAddress;
  }

  public String getManufacturer() {
    return manufacturer;
  }

  public String getModel() {
    return model;
  }

  public String getNetworkProvider() {
    return networkProvider;
  }

  public String getNetworkType() {
    return networkType;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getProduct() {
    return product;
  }

  public String getScreenSize() {
    return screenSize;
  }

  public void setAndroidVersion(String androidVersion) {
    this.androidVersion = androidVersion;
  }

  public void setBrand(String brand) {
    this.brand = brand;
  }

  public void setData(String data) {
    this.data = data;
  }

  public void setDeviceToken(String deviceToken) {
    this.deviceToken = deviceToken;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setMacAddress(String macAddress) {
    this.macAddress = macAddress;
  }

  public void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public void setNetworkProvider(String networkProvider) {
    this.networkProvider = networkProvider;
  }

  public void setNetworkType(String networkType) {
    this.networkType = networkType;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public void setScreenSize(String screenSize) {
    this.screenSize = screenSize;
  }
}
