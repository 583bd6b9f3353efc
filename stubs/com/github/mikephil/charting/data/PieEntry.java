/* Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart v3.0.x), which is not served here: the members the app calls; the views hold the data given and draw it plainly. */
package com.github.mikephil.charting.data;

/** A pie slice: its value (as y) and label. */
public class PieEntry extends Entry {
  private String label;

  public PieEntry(float value) {
    super(0f, value);
  }

  public PieEntry(float value, String label) {
    this(value);
    this.label = label;
  }

  public float getValue() {
    return getY();
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }
}
