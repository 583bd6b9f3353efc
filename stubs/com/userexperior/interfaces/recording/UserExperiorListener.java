/*
 * Stand-in for the UserExperior SDK's recording listener (see com.userexperior.UserExperior).
 */
package com.userexperior.interfaces.recording;

public interface UserExperiorListener {
  void onUserExperiorStarted();
}
