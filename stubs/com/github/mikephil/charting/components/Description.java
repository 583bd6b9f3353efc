/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
  private String text = "Description Label";

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }
}
