/*
 * Stand-in for Lottie's LottieAnimationView (com.airbnb.android:lottie, not served here): an
 * ImageView that keeps the animation asset name and repeat count it is given and draws nothing.
 */
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;

public class LottieAnimationView extends androidx.appcompat.widget.AppCompatImageView {

  private String animationName;
  private int repeatCount;
  private boolean playing;

  public LottieAnimationView(Context context) {
    super(context);
  }

  public LottieAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setAnimation(String assetName) {
    this.animationName = assetName;
  }

  public String getAnimationName() {
    return animationName;
  }

  public void setRepeatCount(int count) {
    this.repeatCount = count;
  }

  public int getRepeatCount() {
    return repeatCount;
  }

  public void playAnimation() {
    playing = true;
  }

  public void cancelAnimation() {
    playing = false;
  }

  public boolean isAnimating() {
    return playing;
  }
}
