/* Stand-in for Google Mobile Ads' AdSize (com.google.android.gms:play-services-ads, which needs an AdMob application id and Google's servers): the adaptive banner size the dashboard computes. */
package com.google.android.gms.ads;

import android.content.Context;

/** A banner's size in dp. */
public final class AdSize {
  private final int width;
  private final int height;

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** An anchored adaptive banner: the given width, about a sixth as tall (50 to 90 dp). */
  public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
    return new AdSize(width, Math.max(50, Math.min(90, width / 6)));
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
