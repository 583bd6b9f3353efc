/*
 * Stand-in for the UserExperior session-recording SDK (com.userexperior:userexperior-android,
 * served only from the vendor's repository). No recording runs here, so the listener is kept and
 * never called, and there is no session URL.
 */
package com.userexperior;

import com.userexperior.interfaces.recording.UserExperiorListener;

public final class UserExperior {

  private static UserExperiorListener listener;

  private UserExperior() {
  }

  public static void setUserExperiorListener(UserExperiorListener userExperiorListener) {
    listener = userExperiorListener;
  }

  public static void startRecording(android.content.Context context, String appKey) {
  }

  public static void setUserIdentifier(String userIdentifier) {
  }

  public static void startScreen(String screenName) {
  }

  public static String getSessionUrl(String platform) {
    return null;
  }
}
