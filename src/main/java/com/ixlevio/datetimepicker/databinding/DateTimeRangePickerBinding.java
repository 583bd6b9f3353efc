/*
 * Holds the range picker's views, found by id when inflate builds the layout, and connects the two
 * time buttons to a LimitViewModel. Once setViewModel runs, each change to the start or end
 * date-time rewrites the label of the matching button.
 */
package com.ixlevio.datetimepicker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.ixlevio.R;
import com.ixlevio.viewmodel.LimitViewModel;
import com.squareup.timessquare.CalendarPickerView;

/** Binding for date_time_range_picker.xml: the toolbar, the calendar and the two time buttons. */
public final class DateTimeRangePickerBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final CalendarPickerView calendarPickerView;
  @NonNull
  public final Button startButton;
  @NonNull
  public final Button endButton;
  /**
   * Null until setViewModel is called, so getViewModel returns null before then.
   */
  private LimitViewModel viewModel;

  private DateTimeRangePickerBinding(@NonNull View root) {
    rootView = (LinearLayout) root;
    toolbar = root.findViewById(R.id.toolbar);
    calendarPickerView = root.findViewById(R.id.calendar_picker_view);
    startButton = root.findViewById(R.id.start_button);
    endButton = root.findViewById(R.id.end_button);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public LimitViewModel getViewModel() {
    return viewModel;
  }

  /** The time buttons show the chosen start and end as they change. */
  public void setViewModel(LimitViewModel viewModel) {
    this.viewModel = viewModel;
    // observeForever has no lifecycle owner, so these observers stay registered until removed, and
    // each further call to setViewModel adds another pair.
    viewModel.getStartDateTime().observeForever(start -> startButton.setText(
        rootView.getContext().getString(R.string.range_start_at, start.toString("dd MMM yyyy, HH:mm"))));
    viewModel.getEndDateTime().observeForever(end -> endButton.setText(
        rootView.getContext().getString(R.string.range_end_at, end.toString("dd MMM yyyy, HH:mm"))));
  }

  @NonNull
  public static DateTimeRangePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return new DateTimeRangePickerBinding(inflater.inflate(R.layout.date_time_range_picker, null, false));
  }
}
