/*
 * Stand-in for RichPath's RichPath (com.github.tarek360.RichPath:richpath, served only from
 * JitPack): one named path of a RichPathView, keeping its fill and stroke colours.
 */
package com.richpath;

public class RichPath {

  private int fillColor;
  private int strokeColor;

  public int getFillColor() {
    return fillColor;
  }

  public void setFillColor(int fillColor) {
    this.fillColor = fillColor;
  }

  public int getStrokeColor() {
    return strokeColor;
  }

  public void setStrokeColor(int strokeColor) {
    this.strokeColor = strokeColor;
  }
}
