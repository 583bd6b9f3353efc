/*
 * Stand-in for the Truecaller SDK's shared profile (see TruecallerSDK).
 */
package com.truecaller.android.sdk;

public class TrueProfile {
  public String phoneNumber;
  public String countryCode;
  public String firstName;
  public String lastName;
}
