/*
 * Holds a tab's display fields and carries them across a Parcel. writeToParcel writes the fields
 * in the same order the Parcel constructor reads them, so the two must change together.
 */
package com.ixlevio.common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionableTab implements Parcelable {
  public String name;
  public int id;
  public byte type;
  public boolean rightDivider;
  public int size;
  public int color;
  public String subTitle;

  public int getColor() {
    return color;
  }

  /**
   * Reads in exactly the order writeToParcel writes: name, id, type, divider flag, size, color,
   * subtitle.
   */
  public ActionableTab(Parcel in) {
    name = in.readString();
    id = in.readInt();
    type = in.readByte();
    // The boolean travels as a byte; any nonzero value reads back as true.
    rightDivider = in.readByte() != 0;
    size = in.readInt();
    color = in.readInt();
    subTitle = in.readString();
  }

  /**
   * Used by Android to rebuild tabs, and arrays of tabs, from a Parcel.
   */
  public static final Creator<ActionableTab> CREATOR = new Creator<ActionableTab>() {
    @Override
    public ActionableTab createFromParcel(Parcel in) {
      return new ActionableTab(in);
    }

    @Override
    public ActionableTab[] newArray(int size) {
      return new ActionableTab[size];
    }
  };

  public void setColor(int color) {
    this.color = color;
  }

  public int getSize() {
    return size;
  }

  public void setSize(int size) {
    this.size = size;
  }

  /**
   * Leaves every field at its default: null strings, zero numbers and false.
   */
  public ActionableTab() {

  }

  public String getSubTitle() {
    return subTitle;
  }

  public void setSubTitle(String subTitle) {
    this.subTitle = subTitle;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public boolean isRightDivider() {
    return rightDivider;
  }

  public void setRightDivider(boolean rightDivider) {
    this.rightDivider = rightDivider;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public byte getType() {
    return type;
  }

  public void setType(byte type) {
    this.type = type;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeInt(id);
    dest.writeByte(type);
    // Written as 1 or 0 to match the nonzero check when reading.
    dest.writeByte((byte) (rightDivider ? 1 : 0));
    dest.writeInt(size);
    dest.writeInt(color);
    dest.writeString(subTitle);
  }
}
