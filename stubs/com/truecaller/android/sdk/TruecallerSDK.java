/*
 * Stand-in for the Truecaller SDK (com.truecaller.android.sdk:truecaller-sdk, served only from
 * JitPack). There is no Truecaller app here: a result handed on is a shared profile only when a
 * test's own call (answerNextVerificationWith) gave one for it; otherwise the registered callback
 * hears a failure, so one-tap login never succeeds on its own.
 */
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

public class TruecallerSDK {

  private static TruecallerSDK instance;

  /** The profile the next verification shares, set only by a test's own call; used once. */
  private static TrueProfile nextProfile;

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

  /** For a test: the next verification (the result handed on) shares this profile, as Truecaller would. */
  public static void answerNextVerificationWith(TrueProfile profile) {
    nextProfile = profile;
  }

  public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
    TrueProfile profile = nextProfile;
    nextProfile = null;
    if (callback != null && profile != null) {
      callback.onSuccessProfileShared(profile);
      return true;
    }
    if (callback != null) {
      callback.onFailureProfileShared(new TrueError(TrueError.ERROR_TYPE_TRUECALLER_CLOSED_UNEXPECTEDLY));
    }
    return false;
  }
}
