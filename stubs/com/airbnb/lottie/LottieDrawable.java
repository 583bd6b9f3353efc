/*
 * Stand-in for Lottie's LottieDrawable (com.airbnb.android:lottie, not served here): only the
 * repeat constants the app reads.
 */
package com.airbnb.lottie;

public class LottieDrawable {
  public static final int RESTART = 1;
  public static final int REVERSE = 2;
  public static final int INFINITE = -1;
}
