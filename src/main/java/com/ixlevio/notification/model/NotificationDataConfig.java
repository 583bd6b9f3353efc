/*
 * Gson model for a notification payload whose JSON uses short keys: t carries the type string and
 * d carries the nested item details. Either field is null when its key is missing.
 */
package com.ixlevio.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationDataConfig {

  @SerializedName("t")
  public String type;
  @SerializedName("d")
  public NotificationItemConfig notificationItemConfig;

  public NotificationItemConfig getNotificationItemConfig() {
    return notificationItemConfig;
  }

  public String getType() {
    return type;
  }

  public void setNotificationItemConfig(NotificationItemConfig notificationItemConfig) {
    this.notificationItemConfig = notificationItemConfig;
  }

  public void setType(String type) {
    this.type = type;
  }
}
