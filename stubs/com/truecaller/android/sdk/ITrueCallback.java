/*
 * Stand-in for the Truecaller SDK's profile callback (see TruecallerSDK).
 */
package com.truecaller.android.sdk;

public interface ITrueCallback {
  void onSuccessProfileShared(TrueProfile trueProfile);

  void onFailureProfileShared(TrueError trueError);

  void onVerificationRequired(TrueError trueError);
}
