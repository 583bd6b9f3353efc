package com.ixlevio.notification.model;

import m.h.e.v.c;

/**
 * Both fields stay null unless assigned, so either getter can return null.
 */
public class NotificationDataConfig {

  @c("t")
  public String type;
  @c("d")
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
