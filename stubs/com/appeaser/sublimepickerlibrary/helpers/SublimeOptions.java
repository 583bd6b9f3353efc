/*
 * Stand-in for SublimePicker's SublimeOptions (com.appeaser.sublimepickerlibrary, JitPack only):
 * holds the options the app sets; the app's own SublimePickerDialogFragment reads them.
 */
package com.appeaser.sublimepickerlibrary.helpers;

public class SublimeOptions {

  public enum Picker { DATE_PICKER, TIME_PICKER, REPEAT_OPTION_PICKER, INVALID }

  public static final int ACTIVATE_DATE_PICKER = 0x01;
  public static final int ACTIVATE_TIME_PICKER = 0x02;
  public static final int ACTIVATE_RECURRENCE_PICKER = 0x04;

  private Picker pickerToShow = Picker.DATE_PICKER;
  private int displayOptions = ACTIVATE_DATE_PICKER;
  private long minDate = Long.MIN_VALUE;
  private long maxDate = Long.MAX_VALUE;
  private boolean canPickDateRange;

  public SublimeOptions setPickerToShow(Picker picker) {
    this.pickerToShow = picker;
    return this;
  }

  public Picker getPickerToShow() {
    return pickerToShow;
  }

  public SublimeOptions setDisplayOptions(int displayOptions) {
    this.displayOptions = displayOptions;
    return this;
  }

  public int getDisplayOptions() {
    return displayOptions;
  }

  /** The first and the last day that can be picked, in epoch milliseconds. */
  public SublimeOptions setDateRange(long minDate, long maxDate) {
    this.minDate = minDate;
    this.maxDate = maxDate;
    return this;
  }

  public long[] getDateRange() {
    return new long[] {minDate, maxDate};
  }

  public SublimeOptions setCanPickDateRange(boolean canPickDateRange) {
    this.canPickDateRange = canPickDateRange;
    return this;
  }

  public boolean canPickDateRange() {
    return canPickDateRange;
  }
}
