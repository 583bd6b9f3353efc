/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk:truecaller-sdk, served only from
 * JitPack). There is no Truecaller app here: a result handed on is never a shared profile, so the
 * registered callback only ever hears a failure, and one-tap login never succeeds on its own.
 */
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {

  private static TruecallerSDK instance;

  private final ITrueCallback callback;

  private TruecallerSDK(ITrueCallback callback) {
    this.callback = callback;
  }

  public static void init(ITrueCallback callback) {
    instance = new TruecallerSDK(callback);
  }

  public static TruecallerSDK getInstance() {
    if (instance == null) {
      instance = new TruecallerSDK(null);
    }
    return instance;
  }

  public static void clear() {
    instance = null;
  }

  public boolean isUsable() {
    return false;
  }

  public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
    if (callback != null) {
      callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_CLOSED_UNEXPECTEDLY));
    }
    return false;
  }
}
