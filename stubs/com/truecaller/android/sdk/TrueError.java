/*
 * Stand-in for the Truecaller SDK's error (see TruecallerSDK).
 */
package com.truecaller.android.sdk;

public class TrueError {
  public static final int ERROR_TYPE_TRUECALLER_CLOSED_UNEXPECTEDLY = 10;

  private final int errorType;

  public TrueError(int errorType) {
    this.errorType = errorType;
  }

  public int getErrorType() {
    return errorType;
  }
}
