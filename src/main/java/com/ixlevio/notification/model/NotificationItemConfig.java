/*
 * Gson model for the details of one notification. It maps the short JSON keys photo, eid, txt, st
 * and bt onto descriptive fields with plain getters and setters.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationItemConfig {

  @SerializedName("photo")
  public String photoUrl;

  /**
   * Boxed Long, so a missing or null eid stays null instead of becoming 0. Unboxing it without a
   * check throws.
   */
  @SerializedName("eid")
  public Long entityId;
  @SerializedName("txt")
  public String text;
  @SerializedName("st")
  public String subtype;
  @SerializedName("bt")
  public String buttontype;

  public String getButtontype() {
    return buttontype;
  }

  public Long getEntityId() {
    return entityId;
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  public String getSubtype() {
    return subtype;
  }

  public String getText() {
    return text;
  }

  public void setButtontype(String buttontype) {
    this.buttontype = buttontype;
  }

  public void setEntityId(Long entityId) {
    this.entityId = entityId;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public void setSubtype(String subtype) {
    this.subtype = subtype;
  }

  public void setText(String text) {
    this.text = text;
  }
}
